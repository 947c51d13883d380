package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * Order id as text in its own string property type.
 */
public class WebOrderId extends FieldBase.StringProperty {

	public WebOrderId() {
	}

	public WebOrderId(String value) {
		super(value);
	}
}
