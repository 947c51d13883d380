/*
 * A description as its own string property, built bare or from text.
 */
package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

public class ProductDescription extends FieldBase.StringProperty {

	public ProductDescription() {
	}

	public ProductDescription(String value) {
		super(value);
	}
}
