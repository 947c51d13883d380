/*
 * Holds a supplier representative keyed by pillar, state and rep id, with the rep's name and the
 * id of the supplier it belongs to. supplierId sits outside the key, so the key alone does not tie
 * the rep to a supplier.
 */
package com.quaronor.model.segment.db;

import com.quaronor.model.field.Name;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.field.SupplierRepId;

import java.io.Serializable;

/** A representative of a supplier. */
public class SupplierRep implements Serializable {

	public static class SupplierRepKey implements Serializable {
		public PillarId pillarId = new PillarId();
		public StateId stateId = new StateId();
		public SupplierRepId supplierRepId = new SupplierRepId();
	}

	public SupplierRepKey supplierRepKey = new SupplierRepKey();
	public Name name = new Name();
	public SupplierId supplierId = new SupplierId();

	public SupplierRepKey getSupplierRepKey() {
		return supplierRepKey;
	}
}
