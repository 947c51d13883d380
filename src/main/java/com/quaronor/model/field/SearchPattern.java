package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * A search pattern as plain text; this class adds no matching logic.
 */
public class SearchPattern extends FieldBase.StringProperty {

	public SearchPattern() {
	}

	public SearchPattern(String value) {
		super(value);
	}
}
