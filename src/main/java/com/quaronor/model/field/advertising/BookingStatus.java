package com.quaronor.model.field.advertising;

import com.quaronor.core.mvc.FieldBase;

/** The status of a booking; the text is the code stored in adbStatus. */
public class BookingStatus extends FieldBase.StringProperty {

	public static final BookingStatus ACTIVE = new BookingStatus("A");
	public static final BookingStatus CANCELLED = new BookingStatus("C");

	private BookingStatus(String code) {
		super(code);
	}
}
