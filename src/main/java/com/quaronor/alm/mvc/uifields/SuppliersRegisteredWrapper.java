/*
 * Gives the UI an object-valued field type of its own, and both of its constructors forward to
 * FieldBase.ObjectProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class SuppliersRegisteredWrapper extends FieldBase.ObjectProperty {

	public SuppliersRegisteredWrapper() {
		super();
	}

	public SuppliersRegisteredWrapper(final Object obj) {
		super(obj);
	}
}
