package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * The simplest string property subtype: two constructors, no added behaviour.
 */
public class Name extends FieldBase.StringProperty {

	public Name() {
	}

	public Name(String value) {
		super(value);
	}
}
