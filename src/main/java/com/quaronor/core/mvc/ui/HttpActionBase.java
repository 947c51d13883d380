package com.quaronor.core.mvc.ui;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** An action that is handed the request and response themselves. */
public abstract class HttpActionBase extends ActionBase {

	protected HttpServletRequest request;
	protected HttpServletResponse response;
}
