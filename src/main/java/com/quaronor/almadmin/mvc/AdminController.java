/*
 * Servlet front controller for the admin application: init loads FieldMaps and then Actions, and
 * service hands each request to the inherited dispatch. It forwards to whatever target URI
 * dispatch returns, with Targets.INDEX as the default target.
 */
package com.quaronor.almadmin.mvc;

import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.HttpAdapter;
import com.quaronor.util.system.Log;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AdminController extends HttpAdapter {

	@Override
	public void init(ServletConfig config) throws ServletException {
        super.init(config);
		
		// Instantiating each class runs its static initializers now rather than on the first
		// request. Any Exception caught is only logged, so init still completes.
		try {
			Log.info(this, "Loading Field mapping");
			new FieldMaps();
			Log.info(this, "Loading Action mapping");
			new Actions();
        } catch (Exception e) {
			Log.error(this, e);
		}
    } 

    public void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		String targetUri = dispatch(req, res);

		// When dispatch returns null, no forward happens and the response is left as dispatch
		// produced it.
		if (targetUri != null) {
			req.getRequestDispatcher(targetUri).forward(req, res);
		}
	}

	// Every request is treated as authenticated
	protected boolean isUserAuthenticated(HttpServletRequest request) {
		return true;
	}
	
	protected ActionTarget getDefaultTarget() {
		return Targets.INDEX;
	}
	
}
