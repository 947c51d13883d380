package com.quaronor.common.services;

import com.quaronor.exception.MetException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.SearchPattern;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.segment.db.State;
import com.quaronor.model.segment.db.Supplier;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Suppliers, their child suppliers, and the state stock settings. */
public class SupplierService
{
	public SupplierService()
	{
	}

	/** Null when there is none. */
	public Supplier findSupplier(PillarId pillarId, StateId stateId, SupplierId supplierId) throws MetException
	{
		try {
			HashMap row = Database.queryRow("SELECT * FROM supplier WHERE pillar_id = ? AND state_id = ? AND supplier_id = ?",
					pillarId.internalValue(), stateId.internalValue(), supplierId.internalValue());
			return row == null ? null : toSupplier(row);
		} catch (SQLException e) {
			throw new MetException(e);
		}
	}

	/** Null when the supplier has no children. */
	public List findChildSupplierIds(PillarId pillarId, StateId stateId, SupplierId supplierId)
	{
		throw new UnsupportedOperationException("SupplierService.findChildSupplierIds");
	}

	public State findStateStockPct(String stateId)
	{
		throw new UnsupportedOperationException("SupplierService.findStateStockPct");
	}

	/** Supplier elements: those of the pillar and state whose name holds the pattern, in upper or lower case. */
	public List findSuppliersByName(PillarId pillarId, StateId stateId, SearchPattern searchPattern) throws SQLException
	{
		ArrayList rows = Database.query("SELECT * FROM supplier WHERE pillar_id = ? AND state_id = ? AND UPPER(name) LIKE ?"
				+ " ORDER BY name, supplier_id",
				pillarId.internalValue(), stateId.internalValue(), "%" + searchPattern.internalValue().toUpperCase() + "%");
		ArrayList suppliers = new ArrayList();
		for (int i = 0; i < rows.size(); i++)
			suppliers.add(toSupplier((HashMap) rows.get(i)));
		return suppliers;
	}

	private Supplier toSupplier(HashMap row)
	{
		Supplier supplier = new Supplier();
		supplier.getSupplierKey().pillarId.internalValue((String) row.get("pillar_id"));
		supplier.getSupplierKey().stateId.internalValue((String) row.get("state_id"));
		supplier.getSupplierKey().supplierId.internalValue((String) row.get("supplier_id"));
		supplier.name.internalValue((String) row.get("name"));
		supplier.parentSupplierId.internalValue((String) row.get("parent_supplier_id"));
		return supplier;
	}
}
