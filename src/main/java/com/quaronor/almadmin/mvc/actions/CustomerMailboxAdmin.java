/*
 * Writes a new mailbox id and password to an "ALM" customer found by customer and state id, then
 * returns the password admin target whether or not that customer exists.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.common.services.CustomerService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.MailboxId;
import com.quaronor.model.field.MailboxPassword;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.segment.db.Customer;

public class CustomerMailboxAdmin extends ActionBase
{
	public CustomerId customerId;
	public StateId stateId;
	public MailboxId mailboxId;
	public MailboxPassword mailboxPassword;
	
	public PillarId pillarId;

	public ActionTarget perform() throws MetException 
	{
		
		CustomerService service = new CustomerService();

		pillarId = new PillarId("ALM");

		Customer customer = service.findCustomer(pillarId, customerId, stateId);
		if (customer != null)
		{
			// Unlike the email action, nothing from this call is read back, so this action puts no
			// messages on the page.
			service.updateCustomerMailbox(customer, mailboxId, mailboxPassword);
		}

		return Targets.PASSWORD_ADMIN;

	}

}
