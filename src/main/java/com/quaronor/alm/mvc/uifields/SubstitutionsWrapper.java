/*
 * Gives the UI an object-valued field type of its own; both constructors forward to
 * FieldBase.ObjectProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class SubstitutionsWrapper extends FieldBase.ObjectProperty {

	public SubstitutionsWrapper() {
		super();
	}

	public SubstitutionsWrapper(final Object obj) {
		super(obj);
	}
}
