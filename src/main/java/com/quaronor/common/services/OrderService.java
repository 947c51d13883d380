package com.quaronor.common.services;

import com.quaronor.model.field.WebOrderId;
import com.quaronor.model.segment.OrderSummary;
import com.quaronor.model.segment.ViewOrder;
import com.quaronor.model.segment.db.Customer;
import com.quaronor.model.segment.db.OrderHeader;

/** Customer web orders: headers, full orders for display and order history. */
public class OrderService
{
	public OrderService()
	{
	}

	public OrderHeader findOrder(WebOrderId webOrderId)
	{
		throw new UnsupportedOperationException("OrderService.findOrder");
	}

	public ViewOrder findViewOrder(Customer customer, WebOrderId webOrderId)
	{
		throw new UnsupportedOperationException("OrderService.findViewOrder");
	}

	public ViewOrder findViewOrder(WebOrderId webOrderId)
	{
		throw new UnsupportedOperationException("OrderService.findViewOrder");
	}

	public OrderSummary findCustomerOrderSummary(Customer customer)
	{
		throw new UnsupportedOperationException("OrderService.findCustomerOrderSummary");
	}
}
