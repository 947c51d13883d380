/*
 * Reads and writes a customer's rows through the static helpers of Database, turning each result
 * row (a HashMap keyed by lower-case column label) into a model object. Every query selects by
 * pillar, state and customer id; the mailbox, e-mail and major group methods take that key from
 * the Customer passed in, so that customer must carry a filled key. Lookups return null when no
 * row matches. SQL failures are wrapped in MetException, except in findCustomerMajorGroup, which
 * passes SQLException on. Each call opens its own connection through Database, and the class keeps
 * no state between calls.
 */
package com.quaronor.common.services;

import com.quaronor.common.message.MessageCodes;
import com.quaronor.exception.MetException;
import com.quaronor.message.MessageBase;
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
		HashMap row;
		try
		{
			// The SQL asks for state before customer, so the values are passed in that order even
			// though the method takes customer before state.
			row = Database.queryRow("SELECT * FROM customer WHERE pillar_id = ? AND state_id = ? AND customer_id = ?",
					pillarId.internalValue(), stateId.internalValue(), customerId.internalValue());
		}
		catch (SQLException e)
		{
			throw new MetException("Could not read the customer", e);
		}
		// Database.queryRow gives null when the query finds no row.
		if (row == null)
		{
			return null;
		}
		Customer customer = new Customer();
		// The key is filled from the row read, not from the arguments.
		customer.customerKey.pillarId.internalValue((String) row.get("pillar_id"));
		customer.customerKey.stateId.internalValue((String) row.get("state_id"));
		customer.customerKey.customerId.internalValue((String) row.get("customer_id"));
		customer.name.internalValue((String) row.get("name"));
		customer.suburb = (String) row.get("suburb");
		customer.email = (String) row.get("email");
		// Boolean.TRUE.equals makes a null or non-Boolean column read as false instead of failing.
		customer.showPricing.internalValue(Boolean.TRUE.equals(row.get("show_pricing")));
		return customer;
	}

	/** Note the argument order: pillar, state, customer. Null when there is none. */
	public CustomerProfile findCustomerProfile(PillarId pillarId, StateId stateId, CustomerId customerId) throws MetException
	{
		HashMap row;
		try
		{
			// Same key order as the SQL: pillar, state, customer.
			row = Database.queryRow("SELECT * FROM customer_profile WHERE pillar_id = ? AND state_id = ? AND customer_id = ?",
					pillarId.internalValue(), stateId.internalValue(), customerId.internalValue());
		}
		catch (SQLException e)
		{
			throw new MetException("Could not read the customer profile", e);
		}
		if (row == null)
		{
			return null;
		}
		CustomerProfile profile = new CustomerProfile();
		profile.pillarId.internalValue((String) row.get("pillar_id"));
		profile.stateId.internalValue((String) row.get("state_id"));
		profile.customerId.internalValue((String) row.get("customer_id"));
		profile.password.internalValue((String) row.get("password"));
		return profile;
	}

	public void updateCustomerProfile(CustomerProfile profile) throws MetException
	{
		try
		{
			// Only the password column changes. When no row has this key, zero rows change and the
			// method still returns normally, because the count Database.update gives back is not
			// used.
			Database.update("UPDATE customer_profile SET password = ? WHERE pillar_id = ? AND state_id = ? AND customer_id = ?",
					profile.password.internalValue(), profile.pillarId.internalValue(), profile.stateId.internalValue(), profile.customerId.internalValue());
		}
		catch (SQLException e)
		{
			throw new MetException("Could not save the customer profile", e);
		}
	}

	/** Creates the customer's mailbox, or changes it when there is one. */
	public void updateCustomerMailbox(Customer customer, MailboxId mailboxId, MailboxPassword mailboxPassword) throws MetException
	{
		Customer.CustomerKey key = customer.getCustomerKey();
		try
		{
			// MERGE with KEY updates the row whose pillar, state and customer id match, or inserts
			// one when none does, so a second call for the same customer replaces the mailbox id
			// and password.
			Database.update("MERGE INTO customer_mailbox (pillar_id, state_id, customer_id, mailbox_id, mailbox_password) KEY (pillar_id, state_id, customer_id) VALUES (?, ?, ?, ?, ?)",
					key.pillarId.internalValue(), key.stateId.internalValue(), key.customerId.internalValue(),
					mailboxId.internalValue(), mailboxPassword.internalValue());
		}
		catch (SQLException e)
		{
			throw new MetException("Could not save the customer mailbox", e);
		}
	}

	/** Null when the customer has no mailbox. */
	public CustomerMailbox findCustomerMailbox(Customer customer) throws MetException
	{
		Customer.CustomerKey key = customer.getCustomerKey();
		HashMap row;
		try
		{
			// Only the two mailbox columns are read, so the CustomerMailbox returned has no key
			// fields set.
			row = Database.queryRow("SELECT mailbox_id, mailbox_password FROM customer_mailbox WHERE pillar_id = ? AND state_id = ? AND customer_id = ?",
					key.pillarId.internalValue(), key.stateId.internalValue(), key.customerId.internalValue());
		}
		catch (SQLException e)
		{
			throw new MetException("Could not read the customer mailbox", e);
		}
		if (row == null)
		{
			return null;
		}
		CustomerMailbox mailbox = new CustomerMailbox();
		mailbox.mailboxId.internalValue((String) row.get("mailbox_id"));
		mailbox.mailboxPassword.internalValue((String) row.get("mailbox_password"));
		return mailbox;
	}

	/** Refuses an empty address or one without '@' with a message, and then stores nothing. */
	public ServiceResult updateCustomerEmail(Customer customer, Email email) throws MetException
	{
		ServiceResult result = new ServiceResult();
		String address = email == null ? null : email.internalValue();
		// Null and any address without '@' are refused. Only the presence of '@' is checked: "xy"
		// and "" are refused, while "x@" and "x@y" are stored.
		if (address == null || address.indexOf('@') < 0)
		{
			result.addMessage(new MessageBase(MessageCodes.INVALID_EMAIL, null, Email.class));
			// Returning here skips the update, so the stored e-mail stays as it was.
			return result;
		}
		Customer.CustomerKey key = customer.getCustomerKey();
		try
		{
			Database.update("UPDATE customer SET email = ? WHERE pillar_id = ? AND state_id = ? AND customer_id = ?",
					address, key.pillarId.internalValue(), key.stateId.internalValue(), key.customerId.internalValue());
		}
		catch (SQLException e)
		{
			throw new MetException("Could not save the customer e-mail", e);
		}
		// On success the result holds no message.
		return result;
	}

	/** The major group named by the customer's row, or null. */
	public MajorGroup findCustomerMajorGroup(Customer customer) throws SQLException
	{
		// An inner join, so a customer whose major_grp_id is null or matches no major_group row
		// for the same pillar and state yields null, just as a missing customer does.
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
