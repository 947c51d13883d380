package com.quaronor.common.services;

import com.quaronor.model.segment.db.Supplier;

import java.util.List;

/** Supplier reps. */
public class SupplierRepService
{
	public SupplierRepService()
	{
	}

	/** SupplierRep elements. */
	public List findAllRepsForSupplier(Supplier supplier)
	{
		throw new UnsupportedOperationException("SupplierRepService.findAllRepsForSupplier");
	}
}
