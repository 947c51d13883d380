package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * String property type with only a no-argument constructor, so values come later.
 */
public class FinalPayment extends FieldBase.StringProperty {

	public FinalPayment() {
	}
}
