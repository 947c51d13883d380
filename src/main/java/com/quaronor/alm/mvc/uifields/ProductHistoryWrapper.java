/*
 * Gives the UI an object-valued field type of its own; both constructors forward to
 * FieldBase.ObjectProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class ProductHistoryWrapper extends FieldBase.ObjectProperty {

	public ProductHistoryWrapper() {
		super();
	}

	public ProductHistoryWrapper(final Object obj) {
		super(obj);
	}
}
