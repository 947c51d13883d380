package com.quaronor.model.field.advertising;

import com.quaronor.core.mvc.FieldBase;

/** What an advertised product line targets; the text is the code stored in adpTargetType. */
public class AdTargetType extends FieldBase.StringProperty {

	public static final AdTargetType PRODUCT_ID = new AdTargetType("PO");
	public static final AdTargetType PARCELLIST_ID = new AdTargetType("PL");

	private AdTargetType(String code) {
		super(code);
	}
}
