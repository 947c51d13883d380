/*
 * Gives the UI an object-valued field type of its own; constructors forward to
 * FieldBase.ObjectProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class OrderWrapper extends FieldBase.ObjectProperty {

	public OrderWrapper() {
		super();
	}

	public OrderWrapper(final Object obj) {
		super(obj);
	}
}
