/*
 * Loads one web order for display in three steps. The order header gives the pillar, customer and
 * state ids; those ids find the customer; the customer and the order id find the view order. Both
 * results are wrapped for the page, and any exception becomes a MetException that carries the
 * cause.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.alm.mvc.uifields.OrderWrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.common.services.CustomerService;
import com.quaronor.common.services.OrderService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.WebOrderId;
import com.quaronor.model.segment.ViewOrder;
import com.quaronor.model.segment.db.Customer;
import com.quaronor.model.segment.db.OrderHeader;

public class CustomerOrderDetail extends ActionBase
{

	public WebOrderId webOrderId;

	public CustomerWrapper customer;
	public OrderWrapper order;

	public ActionTarget perform() throws MetException 
	{

		try
		{

			OrderService service = new OrderService();
			CustomerService custService = new CustomerService();

			OrderHeader orderHeader = service.findOrder(webOrderId);

			// A missing header makes the customer null, and a null customer makes the view null.
			// The page then gets two wrappers around null rather than an error.
			Customer customerObj = orderHeader == null ? null : custService.findCustomer(orderHeader.pillarId, orderHeader.customerId, orderHeader.stateId);
			customer = new CustomerWrapper(customerObj);

			ViewOrder view = customerObj == null ? null : service.findViewOrder((Customer)customer.getValue(), webOrderId);
			order = new OrderWrapper(view);
			
		}
		catch (Exception ex)
		{
			throw new MetException("Failed to locate Order!", ex);
		}

		return Targets.CUSTOMER_ORDER_DETAIL;

	}

}
