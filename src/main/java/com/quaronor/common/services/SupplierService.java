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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** Suppliers, their child suppliers, and the state stock settings. */
public class SupplierService
{
	public SupplierService()
	{
	}

	/** Null when there is no such supplier. */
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

	/** The ids (String) of the suppliers whose parent is this supplier; null when the supplier has no children. */
	public List findChildSupplierIds(PillarId pillarId, StateId stateId, SupplierId supplierId) throws SQLException
	{
		ArrayList rows = Database.query("SELECT supplier_id FROM supplier WHERE pillar_id = ? AND state_id = ? AND parent_supplier_id = ? ORDER BY supplier_id",
				pillarId.internalValue(), stateId.internalValue(), supplierId.internalValue());
		if (rows.isEmpty())
			return null;
		ArrayList ids = new ArrayList();
		for (int i = 0; i < rows.size(); i++)
			ids.add(((HashMap) rows.get(i)).get("supplier_id"));
		return ids;
	}

	/**
	 * The state with the time its stock data was last loaded (table state_stock). The name speaks of
	 * a stock percentage, but the callers read only that time. A state whose stock was never loaded
	 * comes back without a time.
	 */
	public State findStateStockPct(String stateId) throws SQLException
	{
		State state = new State();
		state.stateId.internalValue(stateId);
		HashMap row = Database.queryRow("SELECT stock_load_time FROM state_stock WHERE state_id = ?", stateId);
		if (row != null)
			state.timeStamp.internalValue((Date) row.get("stock_load_time"));
		return state;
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
