/*
 * Checked exception made bare, with a message, or wrapping a cause, which callers must catch or
 * declare.
 */
package com.quaronor.model.dao.exceptions;

public class AdSupplierContactDaoException extends Exception {

	public AdSupplierContactDaoException() {
	}

	public AdSupplierContactDaoException(String message) {
		super(message);
	}

	public AdSupplierContactDaoException(Throwable cause) {
		super(cause);
	}
}
