package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * A name as its own string property type, built bare or from text.
 */
public class MajorGroupName extends FieldBase.StringProperty {

	public MajorGroupName() {
	}

	public MajorGroupName(String value) {
		super(value);
	}
}
