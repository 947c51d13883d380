package com.quaronor.common.services;

import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.Email;
import com.quaronor.model.field.MailboxId;
import com.quaronor.model.field.MailboxPassword;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.segment.db.Customer;
import com.quaronor.model.segment.db.CustomerMailbox;
import com.quaronor.model.segment.db.CustomerProfile;
import com.quaronor.model.segment.db.MajorGroup;
import com.quaronor.service.ServiceResult;

/** Customers, their web-login profile, mailbox, e-mail and major group. */
public class CustomerService
{
	public CustomerService()
	{
	}

	/** Note the argument order: pillar, customer, state. Null when there is none. */
	public Customer findCustomer(PillarId pillarId, CustomerId customerId, StateId stateId)
	{
		throw new UnsupportedOperationException("CustomerService.findCustomer");
	}

	/** Note the argument order: pillar, state, customer. Null when there is none. */
	public CustomerProfile findCustomerProfile(PillarId pillarId, StateId stateId, CustomerId customerId)
	{
		throw new UnsupportedOperationException("CustomerService.findCustomerProfile");
	}

	public void updateCustomerProfile(CustomerProfile profile)
	{
		throw new UnsupportedOperationException("CustomerService.updateCustomerProfile");
	}

	public void updateCustomerMailbox(Customer customer, MailboxId mailboxId, MailboxPassword mailboxPassword)
	{
		throw new UnsupportedOperationException("CustomerService.updateCustomerMailbox");
	}

	public CustomerMailbox findCustomerMailbox(Customer customer)
	{
		throw new UnsupportedOperationException("CustomerService.findCustomerMailbox");
	}

	public ServiceResult updateCustomerEmail(Customer customer, Email email)
	{
		throw new UnsupportedOperationException("CustomerService.updateCustomerEmail");
	}

	public MajorGroup findCustomerMajorGroup(Customer customer)
	{
		throw new UnsupportedOperationException("CustomerService.findCustomerMajorGroup");
	}
}
