/*
 * Holds a web order's header: its key, the owning pillar, customer and state, a parent order for
 * turn-in orders, status, date, supplier and rep, and an approval flag. Id fields start as empty
 * objects, while status and orderDate start null and approved starts false until the fields are
 * filled.
 */
package com.quaronor.model.segment.db;

import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.field.SupplierRepId;
import com.quaronor.model.field.WebOrderId;

import java.io.Serializable;
import java.util.Date;

/** The header of a web order. trnParentId is the order that a turn-in order belongs to. */
public class OrderHeader implements Serializable {

	public static class OrderKey implements Serializable {
		public WebOrderId webOrderId = new WebOrderId();
	}

	public OrderKey orderKey = new OrderKey();
	public PillarId pillarId = new PillarId();
	public CustomerId customerId = new CustomerId();
	public StateId stateId = new StateId();
	public WebOrderId trnParentId = new WebOrderId();
	public String status;
	public Date orderDate;
	public SupplierRepId supplierRepId = new SupplierRepId();
	public SupplierId supplierId = new SupplierId();
	public boolean approved;

	public OrderKey getOrderKey() {
		return orderKey;
	}
}
