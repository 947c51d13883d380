/*
 * A checked exception, so callers must catch or declare it; three constructors.
 */
package com.quaronor.model.dao.exceptions;

public class AdParcelListDaoException extends Exception {

	public AdParcelListDaoException() {
	}

	public AdParcelListDaoException(String message) {
		super(message);
	}

	public AdParcelListDaoException(Throwable cause) {
		super(cause);
	}
}
