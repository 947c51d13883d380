/*
 * Checked exception carrying a message or a cause, or neither, for callers to handle.
 */
package com.quaronor.model.dao.exceptions;

public class AdTargetDaoException extends Exception {

	public AdTargetDaoException() {
	}

	public AdTargetDaoException(String message) {
		super(message);
	}

	public AdTargetDaoException(Throwable cause) {
		super(cause);
	}
}
