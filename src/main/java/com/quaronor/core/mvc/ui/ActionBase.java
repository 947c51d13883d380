package com.quaronor.core.mvc.ui;

import com.quaronor.exception.MetException;
import com.quaronor.message.Message;

/**
 * An action: its public fields are bound from the request by name before perform() and put out
 * by name after it. A new instance serves each request.
 */
public abstract class ActionBase implements Action {

	public Message[] messages;

	public abstract ActionTarget perform() throws MetException;

	public Message[] validate() throws MetException {
		return null;
	}

	public boolean requiresAuthentication() {
		return true;
	}
}
