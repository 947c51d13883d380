/*
 * Eighteen fixed advertisement types, each a two-letter code in a string property; the private
 * constructor means no other AdType can be made outside this class. AdBooking keeps its type as a
 * plain String, so that text is not limited to these codes.
 */
package com.quaronor.model.field.advertising;

import com.quaronor.core.mvc.FieldBase;

/** The type of an advertisement; the text is the code stored in adbAdType. */
public class AdType extends FieldBase.StringProperty {

	/**
	 * The three national banner types differ only in code, N1 to N3.
	 */
	public static final AdType NATIONAL_BANNER_BUSINESS_ONE = new AdType("N1");
	public static final AdType NATIONAL_BANNER_BUSINESS_TWO = new AdType("N2");
	public static final AdType NATIONAL_BANNER_BUSINESS_THREE = new AdType("N3");
	public static final AdType STATE_BANNER = new AdType("SB");
	public static final AdType GROUP_BANNER = new AdType("GB");
	public static final AdType WEB_ONLY = new AdType("WO");
	public static final AdType WEB_EXPO = new AdType("WE");
	public static final AdType CLOSE_TO_DATE = new AdType("CD");
	public static final AdType END_RUN = new AdType("ER");
	public static final AdType DISTRIBUTION_DEAL = new AdType("DD");
	public static final AdType CLEARANCE_LINE = new AdType("CL");
	public static final AdType VINTAGE_WINNER = new AdType("VW");
	public static final AdType NEW_LINE = new AdType("NL");
	public static final AdType PROMOTION_PAGE = new AdType("PP");
	/**
	 * Codes of the TA_ types start with T: TG, TS and TW.
	 */
	public static final AdType TA_GROUP_BANNER = new AdType("TG");
	public static final AdType TA_STATE_BANNER = new AdType("TS");
	public static final AdType TA_WEB_ONLY = new AdType("TW");
	public static final AdType BANNER_ADS = new AdType("BA");

	private AdType(String code) {
		super(code);
	}
}
