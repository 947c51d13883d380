package com.quaronor.almadmin;

import static org.junit.Assert.fail;

import com.quaronor.almadmin.mvc.AdminController;
import com.quaronor.common.services.Database;
import com.quaronor.config.Config;

import com.quaronor.alm.mvc.uifields.OrderSummaryWrapper;
import com.quaronor.model.segment.OrderSummary;
import com.quaronor.model.segment.db.OrderHeader;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;

import org.junit.Before;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;

/** Runs the admin controller's actions against a fresh in-memory database that the test fills. */
public abstract class AdminTestBase {

	private static int databases;

	protected AdminController controller;
	protected MockHttpSession session;
	protected MockHttpServletRequest request;
	protected MockHttpServletResponse response;

	@Before
	public void startController() throws Exception {
		Config.JDBC_URL = "jdbc:h2:mem:admin" + (++databases)
				+ ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";
		controller = new AdminController();
		controller.init(new MockServletConfig());
		session = new MockHttpSession();
	}

	protected void sql(String statement, Object... params) throws Exception {
		Database.update(statement, params);
	}

	/** Runs the action with the parameters (name, value, name, value ...); returns the view forwarded to. */
	protected String run(String action, String... params) throws Exception {
		request = new MockHttpServletRequest("GET", "/admin/almadmin/" + action);
		request.setContextPath("/admin");
		request.setServletPath("/almadmin");
		request.setPathInfo("/" + action);
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2)
			request.addParameter(params[i], params[i + 1]);
		response = new MockHttpServletResponse();
		controller.service(request, response);
		return response.getForwardedUrl();
	}

	/** Runs the action and expects it to fail with an error page instead of showing its view. */
	protected void fails(String action, String... params) throws Exception {
		try {
			run(action, params);
			fail(action + " showed its page");
		} catch (ServletException expected) {
		}
	}

	/** The web order ids of the order summary that the last action put out. */
	protected List orderSummaryIds() {
		OrderSummary summary = (OrderSummary) ((OrderSummaryWrapper) request.getAttribute("orderSummary")).getValue();
		List ids = new ArrayList();
		for (int i = 0; i < summary.orders.size(); i++)
			ids.add(((OrderHeader) summary.orders.get(i)).getOrderKey().webOrderId.toString());
		return ids;
	}
}
