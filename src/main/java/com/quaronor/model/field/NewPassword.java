package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * String property type like the others here, built bare or from text.
 */
public class NewPassword extends FieldBase.StringProperty {

	public NewPassword() {
	}

	public NewPassword(String value) {
		super(value);
	}
}
