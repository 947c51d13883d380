/*
 * A string property of its own type, made bare or from text.
 */
package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

public class BranchId extends FieldBase.StringProperty {

	public BranchId() {
	}

	public BranchId(String value) {
		super(value);
	}
}
