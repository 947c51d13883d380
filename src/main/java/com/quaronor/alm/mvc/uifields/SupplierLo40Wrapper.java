/*
 * Gives the UI an object-valued field type of its own; both constructors forward to
 * FieldBase.ObjectProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class SupplierLo40Wrapper extends FieldBase.ObjectProperty {

	public SupplierLo40Wrapper() {
		super();
	}

	public SupplierLo40Wrapper(final Object obj) {
		super(obj);
	}
}
