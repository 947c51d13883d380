/*
 * The checked exception that services and actions throw, for example wrapping an SQLException.
 */
package com.quaronor.exception;

public class MetException extends Exception {

	public MetException(String message) {
		super(message);
	}

	public MetException(String message, Throwable cause) {
		super(message, cause);
	}

	public MetException(Throwable cause) {
		super(cause);
	}
}
