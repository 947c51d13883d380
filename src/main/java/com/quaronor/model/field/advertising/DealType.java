/*
 * Defines the three deal kinds a booking can have as fixed instances whose text is the shown
 * label; outside code cannot make others.
 */
package com.quaronor.model.field.advertising;

import com.quaronor.core.mvc.FieldBase;

/** The kind of deal of a booking. */
public class DealType extends FieldBase.StringProperty {

	public static final DealType NO_DEAL = new DealType("No Deal");
	public static final DealType CASE_DEAL = new DealType("Case Deal");
	public static final DealType BONUS_DEAL = new DealType("Bonus Deal");

	private DealType(String code) {
		super(code);
	}
}
