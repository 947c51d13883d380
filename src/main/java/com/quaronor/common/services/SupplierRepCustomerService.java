package com.quaronor.common.services;

import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.SearchPattern;
import com.quaronor.model.field.StateId;

import java.util.List;

/** Customer (retailer) searches for supplier reps. */
public class SupplierRepCustomerService
{
	public SupplierRepCustomerService()
	{
	}

	/** Customer elements. */
	public List findCustomersByName(PillarId pillarId, StateId stateId, SearchPattern searchPattern)
	{
		throw new UnsupportedOperationException("SupplierRepCustomerService.findCustomersByName");
	}

	/** Customer elements. */
	public List findCustomersBySuburb(PillarId pillarId, StateId stateId, SearchPattern searchPattern)
	{
		throw new UnsupportedOperationException("SupplierRepCustomerService.findCustomersBySuburb");
	}
}
