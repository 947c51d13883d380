package com.quaronor.almadmin;

import com.opensymphony.xwork2.ActionContext;
import com.quaronor.common.services.Database;
import com.quaronor.config.Config;

import java.util.HashMap;

import org.apache.struts2.dispatcher.Dispatcher;
import org.apache.struts2.dispatcher.mapper.ActionMapping;
import org.junit.After;
import org.junit.Before;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

/** Runs advertising actions through struts.xml against a fresh in-memory database that the test fills. */
public abstract class StrutsTestBase {

	private static int databases;

	protected Dispatcher dispatcher;
	protected MockServletContext servletContext;
	protected MockHttpSession session;
	protected MockHttpServletRequest request;
	protected MockHttpServletResponse response;

	@Before
	public void startStruts() throws Exception {
		Config.JDBC_URL = "jdbc:h2:mem:struts" + (++databases)
				+ ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";
		servletContext = new MockServletContext();
		dispatcher = new Dispatcher(servletContext, new HashMap());
		dispatcher.init();
		Dispatcher.setInstance(dispatcher);
		session = new MockHttpSession();
	}

	@After
	public void stopStruts() {
		dispatcher.cleanup();
		Dispatcher.setInstance(null);
	}

	protected void sql(String statement, Object... params) throws Exception {
		Database.update(statement, params);
	}

	/**
	 * Runs the action's method (null for execute) with the parameters (name, value, ...);
	 * returns the view forwarded to, or null when the result forwards nowhere.
	 */
	protected String run(String action, String method, String... params) throws Exception {
		request = new MockHttpServletRequest(servletContext, "POST", "/admin/advertising/" + action + ".action");
		request.setContextPath("/admin");
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2)
			request.addParameter(params[i], params[i + 1]);
		response = new MockHttpServletResponse();
		dispatcher.serviceAction(request, response, servletContext, new ActionMapping(action, "/advertising", method, null));
		return response.getForwardedUrl();
	}

	/** The action that the last run created. */
	protected Object action() {
		return ActionContext.getContext().getActionInvocation().getAction();
	}
}
