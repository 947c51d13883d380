package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * Supplier id as text, as AdBooking and AdSupplierContact also keep it.
 */
public class SupplierId extends FieldBase.StringProperty {

	public SupplierId() {
	}

	public SupplierId(String value) {
		super(value);
	}
}
