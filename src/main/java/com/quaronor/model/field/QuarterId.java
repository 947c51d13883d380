/*
 * Holds the id as text in its own string property type.
 */
package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

public class QuarterId extends FieldBase.StringProperty {

	public QuarterId() {
	}

	public QuarterId(String value) {
		super(value);
	}
}
