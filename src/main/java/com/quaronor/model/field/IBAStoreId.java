package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * Own string property type; the id is kept as text, not a number.
 */
public class IBAStoreId extends FieldBase.StringProperty {

	public IBAStoreId() {
	}

	public IBAStoreId(String value) {
		super(value);
	}
}
