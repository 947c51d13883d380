package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * A line number kept as text, since it extends the string property.
 */
public class OrderLineNumber extends FieldBase.StringProperty {

	public OrderLineNumber() {
	}

	public OrderLineNumber(String value) {
		super(value);
	}
}
