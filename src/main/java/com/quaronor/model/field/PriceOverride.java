package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * String property type with no value constructor; values are set after creation.
 */
public class PriceOverride extends FieldBase.StringProperty {

	public PriceOverride() {
	}
}
