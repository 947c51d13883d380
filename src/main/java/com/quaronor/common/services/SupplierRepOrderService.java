package com.quaronor.common.services;

import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierRepId;
import com.quaronor.model.field.WebOrderId;
import com.quaronor.model.segment.OrderSummary;
import com.quaronor.model.segment.db.OrderHeader;
import com.quaronor.model.segment.db.Supplier;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turn-in orders keyed by supplier reps, and supplier order history. A turn-in order waits for
 * approval while order_header.approved is false.
 */
public class SupplierRepOrderService
{
	/** How many of the supplier's latest orders are its recent orders. */
	private static final int RECENT_ORDERS = 50;

	public SupplierRepOrderService()
	{
	}

	/** Null when there is no such order. */
	public OrderHeader findOrder(WebOrderId webOrderId) throws SQLException
	{
		HashMap row = Database.queryRow("SELECT * FROM order_header WHERE web_order_id = ?", webOrderId.internalValue());
		return row == null ? null : OrderService.toOrderHeader(row);
	}

	/** Unapproved OrderHeaders sharing the turn-in parent id. */
	public List findUnapprovedOrdersByTrnParentId(WebOrderId trnParentId) throws SQLException
	{
		return OrderService.toOrderSummary(Database.query("SELECT * FROM order_header WHERE trn_parent_id = ? AND approved = FALSE"
				+ " ORDER BY web_order_id", trnParentId.internalValue())).orders;
	}

	/** The supplier's latest orders, newest first; unapproved ones only when includeUnapproved. */
	public OrderSummary findRecentOrdersForSupplier(Supplier supplier, boolean includeUnapproved) throws SQLException
	{
		return OrderService.toOrderSummary(Database.query("SELECT * FROM order_header WHERE pillar_id = ? AND state_id = ? AND supplier_id = ?"
				+ (includeUnapproved ? "" : " AND approved = TRUE") + " ORDER BY order_date DESC, web_order_id DESC LIMIT ?",
				supplier.getSupplierKey().pillarId.internalValue(), supplier.getSupplierKey().stateId.internalValue(),
				supplier.getSupplierKey().supplierId.internalValue(), Integer.valueOf(RECENT_ORDERS)));
	}

	/** The supplier's orders that wait for approval, oldest first. */
	public List findAllUnapprovedOrdersForSupplier(Supplier supplier) throws SQLException
	{
		return OrderService.toOrderSummary(Database.query("SELECT * FROM order_header WHERE pillar_id = ? AND state_id = ? AND supplier_id = ?"
				+ " AND approved = FALSE ORDER BY order_date, web_order_id",
				supplier.getSupplierKey().pillarId.internalValue(), supplier.getSupplierKey().stateId.internalValue(),
				supplier.getSupplierKey().supplierId.internalValue())).orders;
	}

	/** All orders keyed by the rep, newest first. */
	public List findAllOrdersForSupplierRep(PillarId pillarId, StateId stateId, SupplierRepId supplierRepId) throws SQLException
	{
		return OrderService.toOrderSummary(Database.query("SELECT * FROM order_header WHERE pillar_id = ? AND state_id = ? AND supplier_rep_id = ?"
				+ " ORDER BY order_date DESC, web_order_id DESC",
				pillarId.internalValue(), stateId.internalValue(), supplierRepId.internalValue())).orders;
	}
}
