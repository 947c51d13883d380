package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * A string property type, built with no value or a given one.
 */
public class IBAReportName extends FieldBase.StringProperty {

	public IBAReportName() {
	}

	public IBAReportName(String value) {
		super(value);
	}
}
