package com.quaronor.common.services;

import com.quaronor.exception.MetException;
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

import java.sql.SQLException;
import java.util.HashMap;

/** Customers, their web-login profile, mailbox, e-mail and major group. */
public class CustomerService
{
	public CustomerService()
	{
	}

	/** Note the argument order: pillar, customer, state. Null when there is none. */
	public Customer findCustomer(PillarId pillarId, CustomerId customerId, StateId stateId) throws MetException
	{
		try {
			HashMap row = Database.queryRow("SELECT * FROM customer WHERE pillar_id = ? AND state_id = ? AND customer_id = ?",
					pillarId.internalValue(), stateId.internalValue(), customerId.internalValue());
			if (row == null)
				return null;
			Customer customer = new Customer();
			customer.getCustomerKey().pillarId.internalValue((String) row.get("pillar_id"));
			customer.getCustomerKey().stateId.internalValue((String) row.get("state_id"));
			customer.getCustomerKey().customerId.internalValue((String) row.get("customer_id"));
			customer.name.internalValue((String) row.get("name"));
			customer.suburb = (String) row.get("suburb");
			customer.email = (String) row.get("email");
			customer.showPricing.internalValue(Boolean.TRUE.equals(row.get("show_pricing")));
			return customer;
		} catch (SQLException e) {
			throw new MetException(e);
		}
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

	/** The major group named by the customer's row, or null. */
	public MajorGroup findCustomerMajorGroup(Customer customer) throws SQLException
	{
		HashMap row = Database.queryRow("SELECT g.name FROM customer c JOIN major_group g ON g.pillar_id = c.pillar_id"
				+ " AND g.state_id = c.state_id AND g.major_grp_id = c.major_grp_id"
				+ " WHERE c.pillar_id = ? AND c.state_id = ? AND c.customer_id = ?",
				customer.getCustomerKey().pillarId.internalValue(), customer.getCustomerKey().stateId.internalValue(),
				customer.getCustomerKey().customerId.internalValue());
		if (row == null)
			return null;
		MajorGroup majorGroup = new MajorGroup();
		majorGroup.name.internalValue((String) row.get("name"));
		return majorGroup;
	}
}
