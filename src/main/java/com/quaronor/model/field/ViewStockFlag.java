package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * A flag kept as text, unlike the boolean ShowPricingFlag.
 */
public class ViewStockFlag extends FieldBase.StringProperty {

	public ViewStockFlag() {
	}

	public ViewStockFlag(String value) {
		super(value);
	}
}
