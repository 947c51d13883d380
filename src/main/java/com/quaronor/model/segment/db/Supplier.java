/*
 * Holds a supplier row keyed by pillar, state and supplier id, with its name and a parent supplier
 * id. The key and every field start as empty objects, not null.
 */
package com.quaronor.model.segment.db;

import com.quaronor.model.field.Name;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;

import java.io.Serializable;

/** A supplier. */
public class Supplier implements Serializable {

	public static class SupplierKey implements Serializable {
		public PillarId pillarId = new PillarId();
		public StateId stateId = new StateId();
		public SupplierId supplierId = new SupplierId();
	}

	public SupplierKey supplierKey = new SupplierKey();
	public Name name = new Name();
	public SupplierId parentSupplierId = new SupplierId();

	public SupplierKey getSupplierKey() {
		return supplierKey;
	}
}
