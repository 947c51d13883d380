/*
 * Exercises the customer admin actions of the password admin page: find, mailbox, web password and
 * email. Each takes a state name and a customer id, and NSW and VIC resolve to state ids '1' and
 * '2', as the mailboxes found show. Tests check the request attributes the page gets, or read the
 * changed column back with column, and check that the other state's row of the same customer stays
 * as it was.
 */
package com.quaronor.almadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quaronor.common.message.MessageCodes;
import com.quaronor.common.services.Database;
import com.quaronor.message.Message;

import org.junit.Before;
import org.junit.Test;

public class CustomerAdminTest extends AdminTestBase {

	private static final String PAGE = "/alm/password_admin.jsp";

	@Before
	public void fill() throws Exception {
		// Customer 100 exists in both NSW and VIC with its own email and mailbox, so a wrong state
		// lookup would show up as the other state's values.
		sql("INSERT INTO customer (pillar_id, state_id, customer_id, name, email) VALUES ('ALM', '1', '100', 'Corner Store', 'old@shop.au')");
		sql("INSERT INTO customer (pillar_id, state_id, customer_id, name, email) VALUES ('ALM', '2', '100', 'Bay Store', 'bay@shop.au')");
		sql("INSERT INTO customer_profile VALUES ('ALM', '1', '100', 'secret')");
		sql("INSERT INTO customer_mailbox VALUES ('ALM', '1', '100', 'mbx100', 'pw100')");
		sql("INSERT INTO customer_mailbox VALUES ('ALM', '2', '100', 'mbx200', 'pw200')");
	}

	/**
	 * Reads one column of customer 100 in the given state id from the given table, through the row
	 * map keyed by column name.
	 */
	private Object column(String column, String table, String stateId) throws Exception {
		return Database.queryRow("SELECT " + column + " FROM " + table + " WHERE pillar_id = 'ALM' AND state_id = ? AND customer_id = '100'", stateId).get(column);
	}

	@Test
	public void findShowsTheCustomersOwnMailbox() throws Exception {
		assertEquals(PAGE, run("customerFind", "stateId", "NSW", "customerId", "100"));
		assertEquals("mbx100", request.getAttribute("mailboxId").toString());
		assertEquals("pw100", request.getAttribute("mailboxPassword").toString());

		run("customerFind", "stateId", "VIC", "customerId", "100");
		assertEquals("mbx200", request.getAttribute("mailboxId").toString());
		assertEquals("pw200", request.getAttribute("mailboxPassword").toString());
	}

	@Test
	public void mailboxAdminSetsTheMailboxThatTheNextFindShows() throws Exception {
		// With the NSW mailbox gone, the first admin call must create the row; the second call
		// then changes it, and find shows the new values.
		sql("DELETE FROM customer_mailbox WHERE state_id = '1'");
		assertEquals(PAGE, run("customerMailboxAdmin", "stateId", "NSW", "customerId", "100", "mailboxId", "new1", "mailboxPassword", "newpw"));
		assertEquals("new1", column("mailbox_id", "customer_mailbox", "1"));

		run("customerMailboxAdmin", "stateId", "NSW", "customerId", "100", "mailboxId", "new2", "mailboxPassword", "newpw2");
		run("customerFind", "stateId", "NSW", "customerId", "100");
		assertEquals("new2", request.getAttribute("mailboxId").toString());
		assertEquals("newpw2", request.getAttribute("mailboxPassword").toString());
		assertEquals("pw200", column("mailbox_password", "customer_mailbox", "2"));
	}

	@Test
	public void passwordAdminSetsTheWebPassword() throws Exception {
		assertEquals(PAGE, run("customerPasswordAdmin", "stateId", "NSW", "customerId", "100", "newPassword", "changed"));
		assertEquals("changed", column("password", "customer_profile", "1"));
	}

	@Test
	public void emailAdminSetsTheAddress() throws Exception {
		assertEquals(PAGE, run("customerEmailAdmin", "stateId", "NSW", "customerId", "100", "Email", "new@shop.au"));
		// A stored email leaves no messages attribute on the request.
		assertNull(request.getAttribute("messages"));
		assertEquals("new@shop.au", column("email", "customer", "1"));
		assertEquals("bay@shop.au", column("email", "customer", "2"));
	}

	@Test
	public void anUnknownCustomerChangesNothing() throws Exception {
		// QLD has no customer 100, and the counts below check that no row was created for state id
		// '3' by any of the three actions.
		run("customerMailboxAdmin", "stateId", "QLD", "customerId", "100", "mailboxId", "x", "mailboxPassword", "y");
		run("customerPasswordAdmin", "stateId", "QLD", "customerId", "100", "newPassword", "x");
		assertEquals(PAGE, run("customerEmailAdmin", "stateId", "QLD", "customerId", "100", "Email", "x@shop.au"));
		assertEquals(0L, Database.queryRow("SELECT COUNT(*) n FROM customer_mailbox WHERE state_id = '3'").get("n"));
		assertEquals(0L, Database.queryRow("SELECT COUNT(*) n FROM customer_profile WHERE state_id = '3'").get("n"));
		assertEquals(0L, Database.queryRow("SELECT COUNT(*) n FROM customer WHERE state_id = '3'").get("n"));
	}

	@Test
	public void aRefusedEmailComesBackAsMessagesAndIsNotStored() throws Exception {
		// Both an empty address and one without an at sign come back as exactly one invalid email
		// message, and the stored address stays as it was.
		String[] refused = { "", "no-at-sign" };
		for (int i = 0; i < refused.length; i++) {
			assertEquals(PAGE, run("customerEmailAdmin", "stateId", "NSW", "customerId", "100", "Email", refused[i]));
			Message[] messages = (Message[]) request.getAttribute("messages");
			assertEquals(1, messages.length);
			assertEquals(MessageCodes.INVALID_EMAIL, messages[0].getCode());
			assertEquals("old@shop.au", column("email", "customer", "1"));
		}
	}
}
