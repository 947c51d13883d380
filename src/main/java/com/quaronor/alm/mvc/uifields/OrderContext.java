/*
 * Gives the UI a string-valued field type of its own; both constructors forward to
 * FieldBase.StringProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class OrderContext extends FieldBase.StringProperty {

	public OrderContext() {
		super();
	}

	public OrderContext(final String text) {
		super(text);
	}
}
