package com.quaronor.model.field.advertising;

import com.quaronor.core.mvc.FieldBase;

/** Whether a target includes or excludes; the text is the code stored in adtIncOrExc. */
public class AdIncOrExc extends FieldBase.StringProperty {

	public static final AdIncOrExc INCLUDE = new AdIncOrExc("I");
	public static final AdIncOrExc EXCLUDE = new AdIncOrExc("E");

	private AdIncOrExc(String code) {
		super(code);
	}
}
