/*
 * Gives the UI a string-valued field type of its own; constructors forward to
 * FieldBase.StringProperty.
 */
package com.quaronor.alm.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class SearchContext extends FieldBase.StringProperty {

	public SearchContext() {
		super();
	}

	public SearchContext(final String text) {
		super(text);
	}
}
