/*
 * Looks up one customer by pillar, state and customer id, then loads that customer's product
 * history, narrowed to a single product when productId is populated. pillarId, stateId, customerId
 * and productId are read as inputs. pageNumber, customer and productHistory are set for the
 * PRODUCT_HISTORY target to render.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.alm.mvc.uifields.PageNumber;
import com.quaronor.alm.mvc.uifields.ProductHistoryWrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.common.services.CustomerService;
import com.quaronor.common.services.ProductHistoryService;
import com.quaronor.core.mvc.FieldUtility;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.ProductId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.segment.db.Customer;

public class ProductHistory extends ActionBase
{
	
	public ProductId productId;
	public PillarId pillarId;
	public StateId stateId;
	public CustomerId customerId;
	public CustomerWrapper customer;
	public PageNumber pageNumber;
	public ProductHistoryWrapper productHistory;
	
	public ActionTarget perform() throws MetException
	{
		try
		{	
			//reset page number to 1
			pageNumber = new PageNumber(1);
			//get the product history, optionally limited to one product
			ProductHistoryService productService = new ProductHistoryService();
			// The wrapper is created before the customer lookup, so productHistory is never null
			// when the target is returned, even if no customer matches.
			productHistory = new ProductHistoryWrapper();
			//the customer named by the link
			customer = new CustomerWrapper(new CustomerService().findCustomer(pillarId, customerId, stateId));
			// When findCustomer yields no customer, productHistory keeps no value and
			// PRODUCT_HISTORY is still returned rather than an error.
			if (customer.getValue() != null) {
				if (FieldUtility.isFieldPopulated(productId))	{
					// The cast relies on the customer wrapper holding the Customer object that
					// findCustomer returned.
					productHistory.setValue(productService.findProductHistory((Customer) customer.getValue(), productId));
				} else {
					productHistory.setValue(productService.findProductHistory((Customer) customer.getValue()));
				}
			}
		}
		catch(Exception e)
		{			
			// Any failure from either lookup, including a failed cast, is rethrown as one
			// MetException with the original cause attached.
			throw new MetException("Failed to locate Product History!", e);
		}
		return Targets.PRODUCT_HISTORY;
	}

	public boolean requiresAuthentication()
	{
		return false;
	}

}
