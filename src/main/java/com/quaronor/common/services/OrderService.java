/*
 * Reads web orders from order_header and order_line through Database. Rows are mapped by the
 * static helpers toOrderHeader and toOrderSummary. The findViewOrder variants first fetch the
 * header, then toViewOrder runs a second query for the lines; each query opens its own connection,
 * so the two are not in one transaction. The variant taking a Customer adds the customer key to
 * the header query.
 */
package com.quaronor.common.services;

import com.quaronor.model.field.WebOrderId;
import com.quaronor.model.segment.OrderSummary;
import com.quaronor.model.segment.ViewOrder;
import com.quaronor.model.segment.db.Customer;
import com.quaronor.model.segment.db.OrderHeader;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

/** Customer web orders: headers, full orders for display and order history. */
public class OrderService
{
	public OrderService()
	{
	}

	/** Null when there is no such order. */
	public OrderHeader findOrder(WebOrderId webOrderId) throws SQLException
	{
		HashMap row = Database.queryRow("SELECT * FROM order_header WHERE web_order_id = ?", webOrderId.internalValue());
		return row == null ? null : toOrderHeader(row);
	}

	/** The order with its lines, when it is the customer's; else null. */
	public ViewOrder findViewOrder(Customer customer, WebOrderId webOrderId) throws SQLException
	{
		// The customer key is part of the condition, so another customer's order id gives null,
		// the same as an unknown id.
		HashMap row = Database.queryRow("SELECT * FROM order_header WHERE web_order_id = ?"
				+ " AND pillar_id = ? AND state_id = ? AND customer_id = ?",
				webOrderId.internalValue(), customer.getCustomerKey().pillarId.internalValue(),
				customer.getCustomerKey().stateId.internalValue(), customer.getCustomerKey().customerId.internalValue());
		// Lines are only fetched once the header is found.
		return row == null ? null : toViewOrder(toOrderHeader(row));
	}

	/** The order with its lines, or null. */
	public ViewOrder findViewOrder(WebOrderId webOrderId) throws SQLException
	{
		// No customer check here: any existing order id is returned.
		OrderHeader header = findOrder(webOrderId);
		return header == null ? null : toViewOrder(header);
	}

	/** The customer's orders, newest first. */
	public OrderSummary findCustomerOrderSummary(Customer customer) throws SQLException
	{
		// web_order_id breaks ties between orders with the same order_date. No rows give an empty
		// summary.
		return toOrderSummary(Database.query("SELECT * FROM order_header WHERE pillar_id = ? AND state_id = ? AND customer_id = ?"
				+ " ORDER BY order_date DESC, web_order_id DESC",
				customer.getCustomerKey().pillarId.internalValue(), customer.getCustomerKey().stateId.internalValue(),
				customer.getCustomerKey().customerId.internalValue()));
	}

	private ViewOrder toViewOrder(OrderHeader header) throws SQLException
	{
		ViewOrder view = new ViewOrder();
		view.header = header;
		// The LEFT JOIN keeps lines with no matching product, and COALESCE gives them an empty
		// description. The product is matched on the header's pillar and state.
		ArrayList rows = Database.query("SELECT l.line_number, l.product_id, COALESCE(p.description, '') AS description, l.quantity, l.status"
				+ " FROM order_line l LEFT JOIN product p ON p.pillar_id = ? AND p.state_id = ? AND p.product_id = l.product_id"
				+ " WHERE l.web_order_id = ? ORDER BY l.line_number",
				header.pillarId.internalValue(), header.stateId.internalValue(), header.getOrderKey().webOrderId.internalValue());
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.get(i);
			ViewOrder.Line line = new ViewOrder.Line();
			// String.valueOf accepts a numeric line_number column. A null gives the text "null".
			line.lineNumber.internalValue(String.valueOf(row.get("line_number")));
			line.productId.internalValue((String) row.get("product_id"));
			line.productDescription.internalValue((String) row.get("description"));
			// A null quantity counts as 0.
			line.quantity = row.get("quantity") == null ? 0 : ((Number) row.get("quantity")).intValue();
			line.status = (String) row.get("status");
			view.lines.add(line);
		}
		return view;
	}

	/** The order header rows as an OrderSummary. */
	static OrderSummary toOrderSummary(ArrayList rows)
	{
		// Rows keep the order the query gave them.
		OrderSummary summary = new OrderSummary();
		for (int i = 0; i < rows.size(); i++)
			summary.orders.add(toOrderHeader((HashMap) rows.get(i)));
		return summary;
	}

	/** An order_header row as an OrderHeader. */
	static OrderHeader toOrderHeader(HashMap row)
	{
		OrderHeader header = new OrderHeader();
		header.getOrderKey().webOrderId.internalValue((String) row.get("web_order_id"));
		header.pillarId.internalValue((String) row.get("pillar_id"));
		header.stateId.internalValue((String) row.get("state_id"));
		header.customerId.internalValue((String) row.get("customer_id"));
		header.supplierId.internalValue((String) row.get("supplier_id"));
		// The cast needs the driver to return order_date as java.sql.Timestamp.
		header.orderDate = (Timestamp) row.get("order_date");
		header.status = (String) row.get("status");
		header.trnParentId.internalValue((String) row.get("trn_parent_id"));
		header.supplierRepId.internalValue((String) row.get("supplier_rep_id"));
		// A null or non-Boolean approved value reads as false.
		header.approved = Boolean.TRUE.equals(row.get("approved"));
		return header;
	}
}
