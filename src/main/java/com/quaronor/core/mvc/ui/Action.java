/*
 * The contract between the controller and each request's action: validate, perform, and whether a
 * signed-in user is required.
 */
package com.quaronor.core.mvc.ui;

import com.quaronor.exception.MetException;
import com.quaronor.message.Message;

public interface Action {

	ActionTarget perform() throws MetException;

	Message[] validate() throws MetException;

	boolean requiresAuthentication();
}
