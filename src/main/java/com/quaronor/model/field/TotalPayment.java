package com.quaronor.model.field;

/**
 * A Currency of its own type: whole cents, shown as dollar text.
 */
public class TotalPayment extends Currency {

	public TotalPayment(int cents) {
		super(cents);
	}
}
