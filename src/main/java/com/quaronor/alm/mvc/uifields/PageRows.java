/*
 * Gives the UI an integer-valued field type of its own; constructors forward to
 * FieldBase.IntegerProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class PageRows extends FieldBase.IntegerProperty {

	public PageRows() {
		super();
	}

	public PageRows(final int number) {
		super(number);
	}
}
