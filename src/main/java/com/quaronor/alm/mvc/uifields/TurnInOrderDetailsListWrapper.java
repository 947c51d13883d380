/*
 * Gives the UI an object-valued field type of its own, and both of its constructors forward to
 * FieldBase.ObjectProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class TurnInOrderDetailsListWrapper extends FieldBase.ObjectProperty {

	public TurnInOrderDetailsListWrapper() {
		super();
	}

	public TurnInOrderDetailsListWrapper(final Object obj) {
		super(obj);
	}
}
