/*
 * Loads the recent orders of one supplier and wraps them in orderSummary for the
 * CUSTOMER_ORDER_HISTORY target. The supplier comes from an existing supplier wrapper, or from a
 * lookup by the submitted pillarId, stateId and supplierId. Here the submitted pillar is used
 * rather than PillarId.ALM, and lookup failures share the single outer catch.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.OrderSummaryWrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.common.services.SupplierRepOrderService;
import com.quaronor.common.services.SupplierService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.segment.db.Supplier;

public class SupplierOrderHistory extends ActionBase
{
	
	public SupplierId supplierId;
	public PillarId pillarId;
	public StateId stateId;
	public SupplierWrapper supplier;
	public OrderSummaryWrapper orderSummary;

	
	public ActionTarget perform() throws MetException
	{
		try
		{	
			SupplierService suppService = new SupplierService();
			Supplier supplierObject;
			// A wrapper already present wins, so supplierId is only consulted when no supplier
			// object was passed in.
			if (supplier == null)
				supplierObject = suppService.findSupplier(pillarId, stateId, supplierId);
			else
				supplierObject = (Supplier) supplier.getValue();
			//get all order summaries
			SupplierRepOrderService supservice = new SupplierRepOrderService();
			// When no supplier is resolved, the wrapper is built around null instead of querying,
			// so the target gets no orders rather than an error.
			orderSummary = new OrderSummaryWrapper(supplierObject == null ? null : supservice.findRecentOrdersForSupplier(supplierObject, false));
		}
		catch(Exception e)
		{			
			// Failures from the supplier lookup and the order query both end here with the cause
			// attached.
			throw new MetException("Failed to locate Orders for Supplier!", e);
		}
		return Targets.CUSTOMER_ORDER_HISTORY;
	}


}
