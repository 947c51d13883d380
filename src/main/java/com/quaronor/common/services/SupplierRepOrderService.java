package com.quaronor.common.services;

import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierRepId;
import com.quaronor.model.field.WebOrderId;
import com.quaronor.model.segment.OrderSummary;
import com.quaronor.model.segment.db.OrderHeader;
import com.quaronor.model.segment.db.Supplier;

import java.util.List;

/** Turn-in orders keyed by supplier reps, and supplier order history. */
public class SupplierRepOrderService
{
	public SupplierRepOrderService()
	{
	}

	public OrderHeader findOrder(WebOrderId webOrderId)
	{
		throw new UnsupportedOperationException("SupplierRepOrderService.findOrder");
	}

	/** Unapproved OrderHeaders sharing the turn-in parent id. */
	public List findUnapprovedOrdersByTrnParentId(WebOrderId trnParentId)
	{
		throw new UnsupportedOperationException("SupplierRepOrderService.findUnapprovedOrdersByTrnParentId");
	}

	public OrderSummary findRecentOrdersForSupplier(Supplier supplier, boolean flag)
	{
		throw new UnsupportedOperationException("SupplierRepOrderService.findRecentOrdersForSupplier");
	}

	public List findAllUnapprovedOrdersForSupplier(Supplier supplier)
	{
		throw new UnsupportedOperationException("SupplierRepOrderService.findAllUnapprovedOrdersForSupplier");
	}

	public List findAllOrdersForSupplierRep(PillarId pillarId, StateId stateId, SupplierRepId supplierRepId)
	{
		throw new UnsupportedOperationException("SupplierRepOrderService.findAllOrdersForSupplierRep");
	}
}
