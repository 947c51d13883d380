/*
 * Checked exception; the cause constructor sets the message from cause.toString().
 */
package com.quaronor.model.dao.exceptions;

public class ProductDaoException extends Exception {

	public ProductDaoException() {
	}

	public ProductDaoException(String message) {
		super(message);
	}

	public ProductDaoException(Throwable cause) {
		super(cause);
	}
}
