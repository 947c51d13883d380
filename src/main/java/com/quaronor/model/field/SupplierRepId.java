package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * String property type with two constructors and no other behaviour.
 */
public class SupplierRepId extends FieldBase.StringProperty {

	public SupplierRepId() {
	}

	public SupplierRepId(String value) {
		super(value);
	}
}
