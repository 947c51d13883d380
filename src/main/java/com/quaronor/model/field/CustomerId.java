package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * Wraps a string in its own property type; takes a value optionally.
 */
public class CustomerId extends FieldBase.StringProperty {

	public CustomerId() {
	}

	public CustomerId(String value) {
		super(value);
	}
}
