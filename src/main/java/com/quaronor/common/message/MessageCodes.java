package com.quaronor.common.message;

/** The message codes; each is also the message's text. */
public interface MessageCodes {

	String MANDATORY_FIELD = "Please fill in the mandatory field";

	String INVALID_EMAIL = "Please enter a valid e-mail address";
}
