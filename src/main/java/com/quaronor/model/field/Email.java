package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * Plain string property type; this class checks nothing about the text.
 */
public class Email extends FieldBase.StringProperty {

	public Email() {
	}

	public Email(String value) {
		super(value);
	}
}
