package com.quaronor.model.field.advertising;

/** Units of measure of a bonus. */
public class AdUOM {

	public static final String CARTONS = "C";
	public static final String UNITS = "U";
}
