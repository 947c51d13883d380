/*
 * Builds the purchase-history query from HISTORY, an optional product condition and ORDER, and
 * returns the rows from Database.query unchanged.
 */
package com.quaronor.common.services;

import com.quaronor.model.field.ProductId;
import com.quaronor.model.segment.db.Customer;

import java.sql.SQLException;
import java.util.List;

/**
 * A customer's purchase history: one row (HashMap) per order line, newest order first, with
 * web_order_id, order_date, product_id, description, quantity and status.
 */
public class ProductHistoryService
{
	/**
	 * The three placeholders take pillar, state and customer in that order. Products are matched
	 * on the header's pillar and state, and the LEFT JOIN keeps lines with no product.
	 */
	private static final String HISTORY = "SELECT h.web_order_id, h.order_date, l.product_id, COALESCE(p.description, '') AS description,"
			+ " l.quantity, l.status FROM order_header h JOIN order_line l ON l.web_order_id = h.web_order_id"
			+ " LEFT JOIN product p ON p.pillar_id = h.pillar_id AND p.state_id = h.state_id AND p.product_id = l.product_id"
			+ " WHERE h.pillar_id = ? AND h.state_id = ? AND h.customer_id = ?";

	/**
	 * Appended last, after any extra condition, because ORDER BY must follow the WHERE clause.
	 */
	private static final String ORDER = " ORDER BY h.order_date DESC, h.web_order_id DESC, l.line_number";

	public ProductHistoryService()
	{
	}

	public List findProductHistory(Customer customer, ProductId productId) throws SQLException
	{
		// The product id is passed fourth, to fill the placeholder of the added condition.
		return Database.query(HISTORY + " AND l.product_id = ?" + ORDER, customer.getCustomerKey().pillarId.internalValue(),
				customer.getCustomerKey().stateId.internalValue(), customer.getCustomerKey().customerId.internalValue(),
				productId.internalValue());
	}

	public List findProductHistory(Customer customer) throws SQLException
	{
		return Database.query(HISTORY + ORDER, customer.getCustomerKey().pillarId.internalValue(),
				customer.getCustomerKey().stateId.internalValue(), customer.getCustomerKey().customerId.internalValue());
	}
}
