/*
 * Builds the order summary for one customer and returns the order history target. The customer
 * comes from the customer wrapper when it is already set, and otherwise from a lookup by pillar,
 * customer and state id. A missing customer gives a summary wrapper around null. Any failure is
 * rethrown as MetException with the cause.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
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
import com.quaronor.model.segment.db.Customer;

public class CustomerOrderHistory extends ActionBase
{

	public CustomerId customerId;
	/**
	 * Unlike the actions that fix the pillar to "ALM", this action uses the pillar id as supplied.
	 */
	public PillarId pillarId;
	public StateId stateId;

	public CustomerWrapper customer;
	public OrderSummaryWrapper orderSummary;

	public ActionTarget perform() throws MetException 
	{

		try
		{

			Customer customerObject;
			CustomerService custService = new CustomerService();

			// A set wrapper takes priority, and in that case the three id fields are not consulted
			// at all.
			if (customer == null)
			{
				customerObject = custService.findCustomer(pillarId, customerId, stateId);
			}
			else
			{
				customerObject = (Customer)customer.getValue();
			}

			OrderService service = new OrderService();

			orderSummary = new OrderSummaryWrapper(customerObject == null ? null : service.findCustomerOrderSummary(customerObject));
			
		}
		catch (Exception ex)
		{
			throw new MetException("Failed to locate Orders for Customer!", ex);
		}

		return Targets.CUSTOMER_ORDER_HISTORY;

	}

}
