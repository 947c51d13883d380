/*
 * Checked exception; with only a cause, its message is the cause's toString.
 */
package com.quaronor.model.dao.exceptions;

public class AdProductDaoException extends Exception {

	public AdProductDaoException() {
	}

	public AdProductDaoException(String message) {
		super(message);
	}

	public AdProductDaoException(Throwable cause) {
		super(cause);
	}
}
