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
	/** The body of the next run as multipart/form-data, boundary b; null for a plain post. */
	private byte[] multipart;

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
		if (multipart != null) {
			request.setContentType("multipart/form-data; boundary=b");
			request.setContent(multipart);
		}
		dispatcher.serviceAction(multipart == null ? request : dispatcher.wrapRequest(request, servletContext), response, servletContext,
				new ActionMapping(action, "/advertising", method, null));
		return response.getForwardedUrl();
	}

	/** Like run(), posted as multipart/form-data that also carries the file (name, content) in the field uploadFile. */
	protected String upload(String action, String method, String fileName, String content, String... params) throws Exception {
		StringBuffer body = new StringBuffer();
		for (int i = 0; i < params.length; i += 2)
			body.append("--b\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n" + params[i + 1] + "\r\n");
		body.append("--b\r\nContent-Disposition: form-data; name=\"uploadFile\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + content + "\r\n--b--\r\n");
		multipart = body.toString().getBytes("UTF-8");
		try {
			return run(action, method);
		} finally {
			multipart = null;
		}
	}

	/** The action that the last run created. */
	protected Object action() {
		return ActionContext.getContext().getActionInvocation().getAction();
	}
}
