package com.quaronor.message;

public interface Message {

	String getCode();

	/** The text shown to the user. */
	String getText();
}
