package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * String property type holding plain text, made bare or from a value.
 */
public class MailboxPassword extends FieldBase.StringProperty {

	public MailboxPassword() {
	}

	public MailboxPassword(String value) {
		super(value);
	}
}
