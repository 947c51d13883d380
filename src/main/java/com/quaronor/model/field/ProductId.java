/*
 * Product id as text, matching AdProduct's String adpProductId.
 */
package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

public class ProductId extends FieldBase.StringProperty {

	public ProductId() {
	}

	public ProductId(String value) {
		super(value);
	}
}
