package com.quaronor.common.services;

import com.quaronor.model.field.ProductId;
import com.quaronor.model.segment.db.Customer;

import java.util.List;

/** A customer's purchase history. */
public class ProductHistoryService
{
	public ProductHistoryService()
	{
	}

	public List findProductHistory(Customer customer, ProductId productId)
	{
		throw new UnsupportedOperationException("ProductHistoryService.findProductHistory");
	}

	public List findProductHistory(Customer customer)
	{
		throw new UnsupportedOperationException("ProductHistoryService.findProductHistory");
	}
}
