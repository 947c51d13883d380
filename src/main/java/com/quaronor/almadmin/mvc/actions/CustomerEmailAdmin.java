/*
 * Changes the stored email address of a customer in the "ALM" pillar, found by customer and state
 * id, and then returns the password admin target. An unknown customer is skipped without any
 * message.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.common.services.CustomerService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.Email;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.segment.db.Customer;
import com.quaronor.service.ServiceResult;

public class CustomerEmailAdmin extends ActionBase
{
	public CustomerId customerId;
	public StateId stateId;
	public Email Email;
	
	public PillarId pillarId;
	
	public ActionTarget perform() throws MetException 
	{
		
		CustomerService service = new CustomerService();
		
		pillarId = new PillarId("ALM");
		
		Customer customer = service.findCustomer(pillarId, customerId, stateId);
		if (customer != null)
		{

			ServiceResult result = service.updateCustomerEmail(customer, this.Email);

			// Only an error result is read; its messages go into the inherited messages field so
			// the page can show them.
			if (result.isInError())
			{
			    messages = result.getMessagesAsArray();
			}

		}

		return Targets.PASSWORD_ADMIN;

	}

}
