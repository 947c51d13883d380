/*
 * Looks up the customers of one pillar and state whose name or suburb contains a search pattern,
 * ignoring case, and turns each result row into a Customer. The two public finders differ only in
 * the column they pass to the private query. That query builds the LIKE pattern and maps the rows
 * in the order they come back: by name, then by customer id.
 */
package com.quaronor.common.services;

import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.SearchPattern;
import com.quaronor.model.field.StateId;
import com.quaronor.model.segment.db.Customer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Customer (retailer) searches for supplier reps. The pattern matches any part of the name or
 * suburb, in upper or lower case.
 */
public class SupplierRepCustomerService
{
	public SupplierRepCustomerService()
	{
	}

	/** Customer elements. */
	public List findCustomersByName(PillarId pillarId, StateId stateId, SearchPattern searchPattern) throws SQLException
	{
		return findCustomers("name", pillarId, stateId, searchPattern);
	}

	/** Customer elements. */
	public List findCustomersBySuburb(PillarId pillarId, StateId stateId, SearchPattern searchPattern) throws SQLException
	{
		return findCustomers("suburb", pillarId, stateId, searchPattern);
	}

	/** The customers of the pillar and state whose column holds the pattern, by name. */
	private List findCustomers(String column, PillarId pillarId, StateId stateId, SearchPattern searchPattern) throws SQLException
	{
		// The pattern is upper-cased and wrapped in %, so "ham" becomes "%HAM%" and matches
		// "Hampton" once UPPER is applied. The column name is joined into the SQL text rather than
		// bound, and the finders pass only "name" or "suburb".
		ArrayList rows = Database.query("SELECT * FROM customer WHERE pillar_id = ? AND state_id = ? AND UPPER(" + column + ") LIKE ?"
				+ " ORDER BY name, customer_id",
				pillarId.internalValue(), stateId.internalValue(), "%" + searchPattern.internalValue().toUpperCase() + "%");
		ArrayList customers = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.get(i);
			Customer customer = new Customer();
			customer.getCustomerKey().pillarId.internalValue((String) row.get("pillar_id"));
			customer.getCustomerKey().stateId.internalValue((String) row.get("state_id"));
			customer.getCustomerKey().customerId.internalValue((String) row.get("customer_id"));
			customer.name.internalValue((String) row.get("name"));
			customer.suburb = (String) row.get("suburb");
			customer.email = (String) row.get("email");
			// show_pricing counts as true only when the row holds Boolean.TRUE; null or any other
			// value gives false.
			customer.showPricing.internalValue(Boolean.TRUE.equals(row.get("show_pricing")));
			customers.add(customer);
		}
		return customers;
	}
}
