package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * A boolean property type, built only without a value.
 */
public class ShowPricingFlag extends FieldBase.BooleanProperty {

	public ShowPricingFlag() {
	}
}
