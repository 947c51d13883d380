package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

import java.math.BigDecimal;

/** An amount of money held in cents; its text is the amount in dollars, e.g. "1234.50". */
public class Currency extends FieldBase.IntegerProperty {

	public Currency(int cents) {
		super(cents);
	}

	public static int convertToCents(double dollars) {
		return (int) Math.round(dollars * 100);
	}

	public static double convertToDollarsAndCents(int cents) {
		return cents / 100.0;
	}

	public void setAsText(String text) {
		internalValue(convertToCents(Double.parseDouble(text.trim())));
	}

	public String getAsText() {
		return BigDecimal.valueOf(internalValue(), 2).toPlainString();
	}
}
