package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * String property type for an id, created bare or from a string.
 */
public class MailboxId extends FieldBase.StringProperty {

	public MailboxId() {
	}

	public MailboxId(String value) {
		super(value);
	}
}
