/*
 * Seven fixed statuses, each pairing a code with a display name; the private constructor means no
 * other status can be created outside this class.
 */
package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/** The status of an order line: the text is the short code, getLongName() the readable name. */
public class OrderLineStatus extends FieldBase.StringProperty {

	/**
	 * Codes are one to three letters, e.g. "OOS" here and "C" for CANCELLED.
	 */
	public static final OrderLineStatus OUT_OF_STOCK = new OrderLineStatus("OOS", "Out of stock");
	public static final OrderLineStatus PARTIAL_QTY = new OrderLineStatus("PQ", "Partial quantity");
	public static final OrderLineStatus NOT_IN_RANGE = new OrderLineStatus("NIR", "Not in range");
	public static final OrderLineStatus NOT_AVAILABLE = new OrderLineStatus("NA", "Not available");
	public static final OrderLineStatus CROSS_DOCKED = new OrderLineStatus("XD", "Cross docked");
	public static final OrderLineStatus XDOCKED_QA = new OrderLineStatus("XQ", "Cross docked, partial quantity");
	public static final OrderLineStatus CANCELLED = new OrderLineStatus("C", "Cancelled");

	private final String longName;

	/**
	 * Hands the code to the string property and keeps the long name, which is final.
	 */
	private OrderLineStatus(String code, String longName) {
		super(code);
		this.longName = longName;
	}

	public String getLongName() {
		return longName;
	}
}
