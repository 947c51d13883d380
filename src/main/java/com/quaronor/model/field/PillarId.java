/*
 * String property type with one shared constant, ALM.
 */
package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

public class PillarId extends FieldBase.StringProperty {

	public static final PillarId ALM = new PillarId("ALM");

	public PillarId() {
	}

	public PillarId(String value) {
		super(value);
	}

	/**
	 * Returns the stored text unchanged; for ALM that is "ALM".
	 */
	public String getShortName() {
		return internalValue();
	}
}
