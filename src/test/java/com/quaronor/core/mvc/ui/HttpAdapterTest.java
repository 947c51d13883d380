/*
 * Checks how admin actions land on views when run through the test base: a pager stores the page
 * number and row count in the session and reuses them on a later run with no parameters. Name
 * searches that lack a mandatory field return to the enquiry page with one mandatory-field message
 * and no search context. Unknown or empty action names land on the start page.
 */
package com.quaronor.core.mvc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quaronor.almadmin.AdminTestBase;
import com.quaronor.common.message.MessageCodes;
import com.quaronor.message.Message;

import org.junit.Test;

public class HttpAdapterTest extends AdminTestBase {

	@Test
	public void pagerBindsThePageIntoTheSessionAndLandsOnTheMapsTarget() throws Exception {
		assertEquals("/alm/SOH.jsp", run("sohProductPager", "pageNumber", "3", "pageRows", "25"));
		assertEquals("3", session.getAttribute("pageNumber").toString());
		assertEquals("25", session.getAttribute("pageRows").toString());

		// without parameters the page comes back from the session
		assertEquals("/alm/SOH.jsp", run("sohProductPager"));
		// The second run passes no parameters, so the 3 on the request must come from the session
		// written by the first run.
		assertEquals("3", request.getAttribute("pageNumber").toString());
	}

	@Test
	public void missingSearchFieldsReturnToTheEnquiryPageWithoutPerforming() throws Exception {
		assertEquals("/alm/order_enquiry.jsp", run("retNameSearch", "searchPattern", "smith"));
		assertMandatory();
		assertNull(request.getAttribute("searchContext"));

		// A blank searchPattern must count as missing too, not only an absent field.
		assertEquals("/alm/order_enquiry.jsp", run("supNameSearch", "stateId", "NSW", "searchPattern", ""));
		assertMandatory();
		assertNull(request.getAttribute("searchContext"));
	}

	/**
	 * Needs exactly one message, with the mandatory-field code, in the request's messages
	 * attribute; if that attribute is absent, reading its length throws instead of failing the
	 * assertion.
	 */
	private void assertMandatory() {
		Message[] messages = (Message[]) request.getAttribute("messages");
		assertEquals(1, messages.length);
		assertEquals(MessageCodes.MANDATORY_FIELD, messages[0].getCode());
	}

	@Test
	public void unknownOrNoActionLandsOnTheStartPage() throws Exception {
		assertEquals("/index.jsp", run("noSuchAction"));
		assertEquals("/index.jsp", run(""));
	}
}
