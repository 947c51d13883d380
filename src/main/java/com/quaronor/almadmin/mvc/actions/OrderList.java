/*
 * Loads the order summary of one customer for the order list page. The customer comes from the
 * customer wrapper when it is already set, and otherwise from a lookup by pillar, customer and
 * state id. Exceptions are rethrown as MetException with the cause.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.alm.mvc.uifields.OrderContext;
import com.quaronor.alm.mvc.uifields.OrderSummaryWrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.common.services.CustomerService;
import com.quaronor.common.services.OrderService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.segment.OrderSummary;
import com.quaronor.model.segment.db.Customer;

public class OrderList extends ActionBase
{

	public CustomerId customerId;
	public PillarId pillarId;
	public StateId stateId;

	public CustomerWrapper customer;
	public OrderSummaryWrapper orderSummary;
	public OrderContext orderContext;

	public ActionTarget perform() throws MetException 
	{

		try
		{

			Customer customerObject;
			CustomerService custService = new CustomerService();

			// When the wrapper is set, the pillar, customer and state id fields are not consulted.
			if (this.customer == null)
				customerObject = custService.findCustomer(pillarId, customerId, stateId);
			else
				customerObject = (Customer)this.customer.getValue();

			OrderService service = new OrderService();

			OrderSummary orderSummaryObject = customerObject == null ? null : service.findCustomerOrderSummary(customerObject);
			// The summary wrapper is created empty and then given its value. That value is null
			// when no customer was found, so the page always receives a wrapper object once this
			// line runs.
			orderSummary = new OrderSummaryWrapper();
			orderSummary.setValue(orderSummaryObject);
			
		}
		catch (Exception ex)
		{
			throw new MetException("Failed to locate Orders for Customer!", ex);
		}

		return Targets.ORDER_LIST;

	}

}
