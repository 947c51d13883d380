/*
 * Checked exception built bare, from a message, or around a cause, whose toString becomes its
 * message.
 */
package com.quaronor.model.dao.exceptions;

public class AdBookingDaoException extends Exception {

	public AdBookingDaoException() {
	}

	public AdBookingDaoException(String message) {
		super(message);
	}

	public AdBookingDaoException(Throwable cause) {
		super(cause);
	}
}
