/*
 * Pairs a mailbox id with its password. Both field objects are created empty with each instance
 * rather than left null.
 */
package com.quaronor.model.segment.db;

import com.quaronor.model.field.MailboxId;
import com.quaronor.model.field.MailboxPassword;

import java.io.Serializable;

/** The mailbox of a customer. */
public class CustomerMailbox implements Serializable {

	public MailboxId mailboxId = new MailboxId();
	public MailboxPassword mailboxPassword = new MailboxPassword();
}
