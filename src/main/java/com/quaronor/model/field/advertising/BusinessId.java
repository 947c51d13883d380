package com.quaronor.model.field.advertising;

import com.quaronor.core.mvc.FieldBase;

/** The business an advertisement runs for; the text is the code stored in adbBusinessId. */
public class BusinessId extends FieldBase.StringProperty {

	public static final BusinessId ALM = new BusinessId("ALM");
	public static final BusinessId HOP = new BusinessId("HOP");
	public static final BusinessId TLC = new BusinessId("TLC");
	public static final BusinessId ALC = new BusinessId("ALC");

	private BusinessId(String code) {
		super(code);
	}

	/** True for the Australian businesses; ALC is the New Zealand one. */
	public static boolean isAusBusiness(String busId) {
		return busId == null || !ALC.internalValue().equalsIgnoreCase(busId.trim());
	}
}
