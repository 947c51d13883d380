/*
 * Gives the UI an integer-valued field type of its own; constructors forward to
 * FieldBase.IntegerProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class PageNumber extends FieldBase.IntegerProperty {

	public PageNumber() {
		super();
	}

	public PageNumber(final int number) {
		super(number);
	}
}
