package com.quaronor.common.services;

import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.SearchPattern;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.segment.db.State;
import com.quaronor.model.segment.db.Supplier;

import java.util.List;

/** Suppliers, their child suppliers, and the state stock settings. */
public class SupplierService
{
	public SupplierService()
	{
	}

	public Supplier findSupplier(PillarId pillarId, StateId stateId, SupplierId supplierId)
	{
		throw new UnsupportedOperationException("SupplierService.findSupplier");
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

	/** Supplier elements. */
	public List findSuppliersByName(PillarId pillarId, StateId stateId, SearchPattern searchPattern)
	{
		throw new UnsupportedOperationException("SupplierService.findSuppliersByName");
	}
}
