/*
 * Parcel id as text, unlike the int id in AdParcelList.
 */
package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

public class ParcelId extends FieldBase.StringProperty {

	public ParcelId() {
	}

	public ParcelId(String value) {
		super(value);
	}
}
