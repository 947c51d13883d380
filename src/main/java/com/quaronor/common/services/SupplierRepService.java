/*
 * Lists the reps of one supplier, matched on the supplier's pillar, state and id, as SupplierRep
 * objects ordered by name and then by rep id.
 */
package com.quaronor.common.services;

import com.quaronor.model.segment.db.Supplier;
import com.quaronor.model.segment.db.SupplierRep;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Supplier reps. */
public class SupplierRepService
{
	public SupplierRepService()
	{
	}

	/** SupplierRep elements: the reps of the supplier, by name. */
	public List findAllRepsForSupplier(Supplier supplier) throws SQLException
	{
		ArrayList rows = Database.query("SELECT * FROM supplier_rep WHERE pillar_id = ? AND state_id = ? AND supplier_id = ?"
				+ " ORDER BY name, supplier_rep_id",
				supplier.getSupplierKey().pillarId.internalValue(), supplier.getSupplierKey().stateId.internalValue(),
				supplier.getSupplierKey().supplierId.internalValue());
		ArrayList reps = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.get(i);
			SupplierRep rep = new SupplierRep();
			rep.getSupplierRepKey().pillarId.internalValue((String) row.get("pillar_id"));
			rep.getSupplierRepKey().stateId.internalValue((String) row.get("state_id"));
			rep.getSupplierRepKey().supplierRepId.internalValue((String) row.get("supplier_rep_id"));
			rep.name.internalValue((String) row.get("name"));
			// The rep's key holds pillar, state and rep id, so the supplier id is set on its own
			// field from the row.
			rep.supplierId.internalValue((String) row.get("supplier_id"));
			reps.add(rep);
		}
		return reps;
	}
}
