/*
 * Drives the advertising booking actions (load, update, search and the availability calendar) by
 * action and method name. Each test checks the view returned, the action's fields and errors, the
 * rows written and the mail sent. Before each test, two suppliers and one ALM contact are
 * inserted, and a GreenMail SMTP server starts on a free port; Config.SMTP_PORT points at that
 * port for the test and is restored afterwards. Dates are built relative to today with day and
 * iso, so the tests hold on any run date. booking inserts rows directly to set up clashes.
 */
package com.quaronor.almadmin;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.quaronor.almadmin.mvc.actions.advertising.AvailableBookingCalendar;
import com.quaronor.almadmin.mvc.actions.advertising.BookingLoad;
import com.quaronor.almadmin.mvc.actions.advertising.BookingSearch;
import com.quaronor.almadmin.mvc.actions.advertising.BookingUpdate;
import com.quaronor.almadmin.mvc.uifields.advertising.BookingCalendarDay;
import com.quaronor.almadmin.mvc.uifields.advertising.BookingSearchWrapper;
import com.quaronor.common.services.Database;
import com.quaronor.config.Config;
import com.quaronor.model.helper.BookingDetailWrapper;

import java.text.SimpleDateFormat;
import java.util.*;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.apache.struts2.dispatcher.Dispatcher;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The booking screens through struts.xml. File upload needs a multipart request and is not driven here. */
public class AdvertisingBookingsTest extends StrutsTestBase {

	/**
	 * The forwarded views: SAVED after a save succeeds, FORM when bookingLoad shows or re-shows
	 * its form, and EDIT when bookingUpdate shows or re-shows its edit page.
	 */
	static final String SAVED = "/advertising/bookingSaved.jsp", FORM = "/advertising/bookingLoad.jsp", EDIT = "/advertising/bookingUpdate.jsp";
	/**
	 * dynamicPort lets the server take whatever port is free, so the actual port is only known
	 * after start.
	 */
	GreenMail mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
	/**
	 * Read when the test object is built, before fill changes it, so stopMail can restore the
	 * configured port for later tests.
	 */
	String smtpPort = Config.SMTP_PORT;

	@Before
	public void fill() throws Exception {
		mail.start();
		// Must follow start, since the SMTP port is only known once the server is up.
		Config.SMTP_PORT = String.valueOf(mail.getSmtp().getPort());
		// Supplier 100 is Acme Wines and 200 is Bold Beers, both in pillar ALM and state 1.
		// Contact 1 is the ALM contact that the default form selects.
		sql("INSERT INTO supplier (pillar_id, state_id, supplier_id, name) VALUES ('ALM', '1', '100', 'Acme Wines'), ('ALM', '1', '200', 'Bold Beers')");
		sql("INSERT INTO ad_alm_contact (contact_id, name, email) VALUES (1, 'Ann Lee', 'ann@alm.test')");
	}

	@After
	public void stopMail() {
		// The port is restored even though stopping the server comes after it, so no later test
		// mails to a closed port.
		Config.SMTP_PORT = smtpPort;
		mail.stop();
	}

	/**
	 * Midnight of today plus offset days, in the default time zone. Calendar rolls an out-of-range
	 * day into the next month, so day(20) on the 15th lands early next month.
	 */
	static Date day(int offset) {
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE) + offset, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * The text for day(offset), the year-month-day date, a T, then 00:00:00, which is how the date
	 * parameters are posted.
	 */
	static String iso(int offset) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(day(offset));
	}

	/** The booking form's parameters, with overrides. */
	static String[] form(String... over) {
		// Defaults for an N1 ALM booking for supplier 100, running from tomorrow to three days
		// ahead with status A, supplier contact Sam Sup and ALM contact 1.
		String[] base = { "adBooking.adbBusinessId", "ALM", "adBooking.adbAdType", "N1", "adBooking.adbSupplierId", "100",
				"adBooking.adbDescription", "Summer banner", "adBooking.adbStartDate", iso(1), "adBooking.adbEndDate", iso(3),
				"adBooking.adbStatus", "A", "adBooking.adbComments", "", "adSupplierContact.adsStateId", "1",
				"adSupplierContact.adsSupplierName", "Sam Sup", "adSupplierContact.adsEmail", "sam@acme.test",
				"adSupplierContact.adsPosition", "Manager", "adSupplierContact.adsPhone", "0299", "adAlmContact.adaContactId", "1" };
		// Name to value. A LinkedHashMap keeps the base order, and an override of an existing name
		// replaces its value in place rather than adding a second parameter.
		LinkedHashMap m = new LinkedHashMap();
		// i walks both arrays as one run of pairs and j maps it back into whichever array holds
		// it. For example, form("adBooking.adbAdType", "SB") returns the base pairs with N1
		// changed to SB, and an unknown name is appended at the end. over must have an even
		// length.
		for (int i = 0; i < base.length + over.length; i += 2) {
			String[] a = i < base.length ? base : over;
			int j = i < base.length ? i : i - base.length;
			m.put(a[j], a[j + 1]);
		}
		ArrayList p = new ArrayList();
		for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			p.add(e.getKey());
			p.add(e.getValue());
		}
		return (String[]) p.toArray(new String[p.size()]);
	}

	/** A booking with its supplier contact of the same id. */
	void booking(int id, String business, String type, String supplier, int start, int end) throws Exception {
		// The supplier contact takes the booking's own id as its contact id, and the booking's
		// supp_contact_id is that id as text, so booking 7 uses contact 7.
		sql("INSERT INTO ad_supplier_contact VALUES (?, ?, 'ALM', '1', ?, 'Sam Sup', 'sam@acme.test', '0299', 'Manager')", id, business, supplier);
		sql("INSERT INTO ad_booking (booking_id, business_id, pillar_id, supplier_id, supp_contact_id, alm_contact_id, ad_type, description,"
				+ " start_date, end_date, status, comments) VALUES (?, ?, 'ALM', ?, ?, '1', ?, ?, ?, ?, 'A', '')",
				id, business, supplier, "" + id, type, "Banner " + id, day(start), day(end));
	}

	@Test
	public void newBookingFormListsContacts() throws Exception {
		booking(7, "ALM", "N2", "100", 1, 2);
		// A null method runs the action's default entry, which shows the empty form together with
		// its contact lists.
		assertEquals(FORM, run("bookingLoad", null));
		BookingLoad a = (BookingLoad) action();
		// The only supplier contact is the one booking 7 inserted.
		assertEquals(1, a.adSupplierContacts.size());
		assertEquals(1, a.adAlmContacts.size());
	}

	@Test
	public void createNationalBannerSavesContactAndMails() throws Exception {
		assertEquals(SAVED, run("bookingLoad", "create", form()));
		HashMap row = Database.queryRow("SELECT * FROM ad_booking");
		int id = ((BookingLoad) action()).adBooking.getAdbBookingId();
		assertEquals(row.get("booking_id"), id);
		// On create, the saved end is moved to 23:59 of the posted day, which is day(3) plus 1439
		// minutes (86,340,000 ms after midnight).
		assertEquals(day(3).getTime() + (23 * 60 + 59) * 60000L, ((Date) row.get("end_date")).getTime());
		HashMap contact = Database.queryRow("SELECT * FROM ad_supplier_contact");
		// The supplier contact is saved as a new row, and the booking refers to it by its id as
		// text.
		assertEquals("" + contact.get("contact_id"), row.get("supp_contact_id"));
		assertEquals("1", row.get("alm_contact_id"));
		assertEquals("ALM", contact.get("business_id"));

		// Two messages arrive because the mail has one To and one Cc recipient, and GreenMail
		// keeps a copy for each; it waits up to five seconds.
		assertTrue(mail.waitForIncomingEmail(5000, 2));
		MimeMessage sent = mail.getReceivedMessages()[0];
		assertEquals("sam@acme.test", sent.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("ann@alm.test", sent.getRecipients(Message.RecipientType.CC)[0].toString());
		String text = (String) sent.getContent();
		assertTrue(sent.getSubject().contains("booking " + id));
		assertTrue(text, text.contains("Booking id: " + id) && text.contains("Summer banner") && text.contains("Acme Wines")
				&& text.contains("Sam Sup") && text.contains("Ann Lee"));
	}

	@Test
	public void createOtherTypeGoesToTargetsWithWrapper() throws Exception {
		// With type SB, nothing is saved yet: the action redirects to the target page, so no view
		// is forwarded and run returns null.
		assertNull(run("bookingLoad", "create", form("adBooking.adbAdType", "SB")));
		assertEquals("/admin/advertising/bookingTarget_input.action", response.getRedirectedUrl());
		// The posted booking, the looked-up supplier name and the chosen ALM contact wait in the
		// session for the target page.
		BookingDetailWrapper bdw = (BookingDetailWrapper) session.getAttribute(BookingLoad.BDW_SESSION_KEY);
		assertEquals("SB", bdw.getAdBooking().getAdbAdType());
		assertEquals("Acme Wines", bdw.getSupplierName());
		assertEquals("ann@alm.test", bdw.getAdAlmContact().getAdaEmail());
		assertNull(Database.queryRow("SELECT * FROM ad_booking"));
	}

	@Test
	public void createValidationRules() throws Exception {
		// An N1 booking that runs from five days ago to five days ahead, so it overlaps the form's
		// default period.
		booking(5, "ALM", "N1", "100", -5, 5);
		// Every rule fails in one post: an unknown supplier, a start in the past, an end before
		// the start, blank contact fields and ALM contact 0. The period clash with booking 5 is
		// reported as the action error.
		assertEquals(FORM, run("bookingLoad", "create", form("adBooking.adbSupplierId", "999", "adBooking.adbStartDate", iso(-1),
				"adBooking.adbEndDate", iso(-2), "adSupplierContact.adsSupplierName", "", "adSupplierContact.adsEmail", "",
				"adSupplierContact.adsPosition", "", "adSupplierContact.adsPhone", "", "adAlmContact.adaContactId", "0")));
		BookingLoad a = (BookingLoad) action();
		assertEquals("[A booking of this type already exists for the business in this period.]", "" + a.getActionErrors());
		// The field names go through a TreeSet so that the comparison does not depend on map
		// order.
		assertEquals("[adAlmContact.adaContactId, adBooking.adbEndDate, adBooking.adbStartDate, adBooking.adbSupplierId, adSupplierContact.adsEmail,"
				+ " adSupplierContact.adsPhone, adSupplierContact.adsPosition, adSupplierContact.adsSupplierName]", "" + new TreeSet(a.getFieldErrors().keySet()));

		// Type N3 does not clash with booking 5's N1, so only the rule for comments on a cancelled
		// booking fails.
		assertEquals(FORM, run("bookingLoad", "create", form("adBooking.adbAdType", "N3", "adBooking.adbStatus", "C")));
		assertEquals("{adBooking.adbComments=[Comments are mandatory for a cancelled booking.]}", "" + ((BookingLoad) action()).getFieldErrors());
		// a save that fails (here on a blank end date) is reported on the form
		assertEquals(FORM, run("bookingLoad", "create", form("adBooking.adbEndDate", "")));
		assertEquals("[The booking could not be saved.]", "" + ((BookingLoad) action()).getActionErrors());
		// the same period for another business is free
		assertEquals(SAVED, run("bookingLoad", "create", form("adBooking.adbBusinessId", "HOP", "adBooking.adbStartDate", iso(0))));
		// Booking 5 and the HOP booking; none of the failed posts left a row.
		assertEquals(2, Database.query("SELECT * FROM ad_booking").size());
	}

	@Test
	public void aCancelledBookingFreesItsDays() throws Exception {
		// Days 0 to 3 overlap the form's default days 1 to 3, so the create below succeeding shows
		// that the cancelled row no longer blocks them.
		booking(5, "ALM", "N1", "100", 0, 3);
		sql("UPDATE ad_booking SET status = 'C', comments = 'Withdrawn' WHERE booking_id = 5");
		run("availableBookingCalendar", "searchAvailBooking", "adBooking.adbBusinessId", "ALM", "adBooking.adbAdType", "N1", "stateId", "1");
		// No calendar day shows the cancelled booking's hover text.
		for (Iterator it = ((AvailableBookingCalendar) action()).getBookingCalCol().iterator(); it.hasNext();)
			assertNull(((BookingCalendarDay) it.next()).getHoverInfo());
		assertEquals(SAVED, run("bookingLoad", "create", form()));
	}

	@Test
	public void supplierLookups() throws Exception {
		booking(7, "ALM", "N1", "100", 1, 2);
		assertEquals("/advertising/supplierName.jsp", run("bookingLoad", "findSupplierName", "adBooking.adbSupplierId", "100", "adSupplierContact.adsStateId", "1"));
		assertEquals("Acme Wines", ((BookingLoad) action()).supplierName);
		String[] names = { "adSupplierContact.adsSupplierId", "100", "adSupplierContact.adsStateId", "1" };
		assertEquals("/advertising/supplierContactNames.jsp", run("bookingLoad", "getSupplierContactNames", names));
		// Each contact comes back as a pair of name and contact id; contact 7 belongs to booking
		// 7.
		assertEquals("[[\"Sam Sup\",\"7\"]]", ((BookingLoad) action()).getSuppContactNames().toString());
		// bookingUpdate answers the same lookup with the same result.
		assertEquals("/advertising/supplierContactNames.jsp", run("bookingUpdate", "getSupplierContactNames", names));
		assertEquals("[[\"Sam Sup\",\"7\"]]", ((BookingUpdate) action()).getSuppContactNames().toString());
		assertEquals("/advertising/supplierContactDetail.jsp", run("bookingLoad", "retreiveSupplierContactDetails", "adSupplierContact.adsContactId", "7"));
		assertEquals("sam@acme.test", ((BookingLoad) action()).adSupplierContact.getAdsEmail());
		assertEquals("/advertising/supplierContactCombo.jsp", run("bookingLoad", "getSupplierContactCombo"));
		assertEquals(1, ((BookingLoad) action()).adSupplierContacts.size());
	}

	/**
	 * For each result, joins its booking id, supplier name and status. Active rows add nothing for
	 * status, and a cancelled one adds Cancel. If validation fails, returns the view followed by
	 * the names of the fields in error.
	 */
	String search(String criteria, String parameter) throws Exception {
		String view = run("bookingSearch", "search", "bsw.searchCriteria", criteria, "bsw.searchParameter", parameter);
		BookingSearch a = (BookingSearch) action();
		if (a.hasErrors()) return view + a.getFieldErrors().keySet();
		String ids = "";
		for (Iterator it = a.getBsw().getBookingSearchResults().iterator(); it.hasNext();) {
			BookingSearchWrapper.BookingSearchResult r = (BookingSearchWrapper.BookingSearchResult) it.next();
			ids += r.getBookingId() + r.getSupName() + r.getAdStatus();
		}
		return ids;
	}

	@Test
	public void searchByEachCriterion() throws Exception {
		booking(7, "ALM", "N2", "100", 1, 2);
		booking(8, "HOP", "N1", "200", 2, 3);
		// The default entry shows the empty search page.
		assertEquals("/advertising/bookingSearch.jsp", run("bookingSearch", null));
		assertEquals("7Acme Wines", search("SUPPLIER ID", "100"));
		// Supplier name and booking name match partly and without regard to case, so bold finds
		// Bold Beers.
		assertEquals("8Bold Beers", search("SUPPLIER NAME", "bold"));
		assertEquals("8Bold Beers", search("BOOKING ID", "8"));
		assertEquals("7Acme Wines", search("BOOKING NAME", "banner 7"));
		assertEquals("7Acme Wines", search("AD TYPE", "N2"));
		// A start-date search takes the date as dd/MM/yyyy.
		assertEquals("8Bold Beers", search("START DATE", new SimpleDateFormat("dd/MM/yyyy").format(day(2))));
		assertEquals("8Bold Beers", search("BUSINESS", "HOP"));
		// A non-numeric supplier or booking id, or a date that is not in dd/MM/yyyy form, fails on
		// textSearchParam.
		assertEquals("/advertising/bookingSearch.jsp[textSearchParam]", search("SUPPLIER ID", "abc"));
		assertEquals("/advertising/bookingSearch.jsp[textSearchParam]", search("BOOKING ID", "x"));
		assertEquals("/advertising/bookingSearch.jsp[textSearchParam]", search("START DATE", "2030-01-05"));
		sql("UPDATE ad_booking SET status = 'C', comments = 'Withdrawn' WHERE booking_id = 8");
		assertEquals("8Bold BeersCancel", search("BOOKING ID", "8"));
	}

	@Test
	public void editBooking() throws Exception {
		booking(7, "ALM", "N1", "100", 1, 2);
		booking(8, "ALM", "N1", "200", 8, 9);
		// Loading booking 7 fills the edit page with its row, its ALM contact, the supplier name,
		// state 1 shown as NSW, and the contact's email.
		assertEquals(EDIT, run("bookingUpdate", null, "bookingId", "7"));
		BookingUpdate a = (BookingUpdate) action();
		assertEquals("Banner 7", a.adBooking.getAdbDescription());
		assertEquals("Ann Lee", a.adAlmContact.getAdaName());
		assertEquals("Acme Wines NSW sam@acme.test", a.getSupplierName() + " " + a.getStateName() + " " + a.adSupplierContact.getAdsEmail());

		// The edit values are laid over the create defaults by form, so the type, supplier and
		// contacts stay as in the default form.
		String[] edit = { "adBooking.adbBookingId", "7", "adBooking.adbDescription", "Winter banner", "adBooking.adbStartDate", iso(2),
				"adBooking.adbEndDate", iso(6), "adSupplierContact.adsEmail", "new@acme.test" };
		assertEquals(SAVED, run("bookingUpdate", "update", form(edit)));
		HashMap row = Database.queryRow("SELECT * FROM ad_booking WHERE booking_id = 7");
		assertEquals("Winter banner", row.get("description"));
		// Unlike create, the update keeps the posted end date at midnight.
		assertEquals(day(2), new Date(((Date) row.get("start_date")).getTime()));
		assertEquals(day(6), new Date(((Date) row.get("end_date")).getTime()));
		// The booking stays linked to contact 7, whose email is changed in place rather than
		// through a new contact row.
		assertEquals("7", row.get("supp_contact_id"));
		assertEquals("new@acme.test", Database.queryRow("SELECT email FROM ad_supplier_contact WHERE contact_id = 7").get("email"));

		// Cancelling without comments fails, and an end of today falls before the default start of
		// tomorrow, giving the two field errors below.
		assertEquals(EDIT, run("bookingUpdate", "update", form("adBooking.adbBookingId", "7", "adBooking.adbStatus", "C", "adBooking.adbEndDate", iso(0))));
		assertEquals("[adBooking.adbComments, adBooking.adbEndDate]", "" + new TreeSet(((BookingUpdate) action()).getFieldErrors().keySet()));
		// moved onto the days of another national banner of the business
		assertEquals(EDIT, run("bookingUpdate", "update", form("adBooking.adbBookingId", "7", "adBooking.adbStartDate", iso(7), "adBooking.adbEndDate", iso(8))));
		assertEquals("[A booking of this type already exists for the business in this period.]", "" + ((BookingUpdate) action()).getActionErrors());

		// The target method saves nothing and puts the edited booking in the session under
		// BookingDetailWrapper before redirecting.
		assertNull(run("bookingUpdate", "target", form(edit)));
		assertEquals("/admin/advertising/bookingTarget_input.action", response.getRedirectedUrl());
		assertEquals("Winter banner", ((BookingDetailWrapper) session.getAttribute("BookingDetailWrapper")).getAdBooking().getAdbDescription());
	}

	@Test
	public void editOfATaGroupBannerCountsTheTaStateBannersOfItsNewDays() throws Exception {
		// A TG booking on days 1 to 2 and a TS booking of another supplier on days 5 to 6.
		booking(7, "ALM", "TG", "100", 1, 2);
		booking(8, "ALM", "TS", "200", 5, 6);
		// Both bookings target state 1; booking 7's row holds 01 where booking 8's holds NULL.
		sql("INSERT INTO ad_target VALUES (7, 'ALM', 'ALM', '1', '01', 'I'), (8, 'ALM', 'ALM', '1', NULL, 'I')");
		// Moving booking 7 onto days 5 and 6 puts it beside booking 8, which the action reports by
		// state name and booking id.
		assertEquals(EDIT, run("bookingUpdate", "update", form("adBooking.adbBookingId", "7", "adBooking.adbAdType", "TG",
				"adBooking.adbStartDate", iso(5), "adBooking.adbEndDate", iso(6))));
		String errors = "" + ((BookingUpdate) action()).getActionErrors();
		assertTrue(errors, errors.contains("No major groups available for state NSW due to BookingId - [8]"));
	}

	@Test
	public void calendarMarksBookedAndPastDays() throws Exception {
		// Booking 7 covers today for ALM; booking 8 covers tomorrow but for HOP, so the ALM
		// calendar ignores it.
		booking(7, "ALM", "N1", "100", 0, 0);
		booking(8, "HOP", "N1", "100", 1, 1);
		assertEquals("/advertising/bookingCalendar.jsp", run("availableBookingCalendar", null));
		assertEquals("/advertising/bookingCalendar.jsp", run("availableBookingCalendar", "searchAvailBooking",
				"adBooking.adbBusinessId", "ALM", "adBooking.adbAdType", "N1", "stateId", "1"));
		Collection days = ((AvailableBookingCalendar) action()).getBookingCalCol();
		// One entry per day of the current month.
		assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DATE), days.size());
		for (Iterator it = days.iterator(); it.hasNext();) {
			BookingCalendarDay d = (BookingCalendarDay) it.next();
			int cmp = d.getCalendarDate().compareTo(day(0));
			// Past days and today (booked by booking 7) show as booked, and later days as current.
			assertEquals(d.getCalendarDate() + "", cmp > 0 ? "current" : "booked", d.getCssStyle());
			// Only today carries hover text, the description of booking 7.
			assertEquals(cmp == 0 ? "Banner 7" : null, d.getHoverInfo());
		}
	}

	@Test
	public void calendarBooksAWebOnlyDayFromFiveProducts() throws Exception {
		Calendar today = Calendar.getInstance();
		// The days left after today in this month. On the last day of the month there is none, and
		// assumeTrue skips the test rather than failing it.
		int last = today.getActualMaximum(Calendar.DATE) - today.get(Calendar.DATE);
		org.junit.Assume.assumeTrue(last > 0);
		// A WO booking on the month's last day, so it falls inside the calendar shown.
		booking(9, "ALM", "WO", "100", last, last);
		// Products 000001 to 000004.
		for (int i = 1; i <= 4; i++)
			sql("INSERT INTO ad_product (booking_id, product_id) VALUES (9, ?)", "00000" + i);
		// With four products the day stays open; adding the fifth below marks it booked.
		assertEquals("current", webOnlyDay(last));
		sql("INSERT INTO ad_product (booking_id, product_id) VALUES (9, '000005')");
		assertEquals("booked", webOnlyDay(last));
	}

	/**
	 * The css style of the calendar day at offset, or null when that day is not in the calendar
	 * shown.
	 */
	String webOnlyDay(int offset) throws Exception {
		run("availableBookingCalendar", "searchAvailBooking", "adBooking.adbBusinessId", "ALM", "adBooking.adbAdType", "WO", "stateId", "1");
		for (Iterator it = ((AvailableBookingCalendar) action()).getBookingCalCol().iterator(); it.hasNext();) {
			BookingCalendarDay d = (BookingCalendarDay) it.next();
			if (d.getCalendarDate().equals(day(offset)))
				return d.getCssStyle();
		}
		return null;
	}

	@Test(timeout = 10000)
	public void calendarGoesOnPastAFailedProductCount() throws Exception {
		// the timeout runs the test in a thread of its own, which needs the dispatcher too
		Dispatcher.setInstance(dispatcher);
		// A WO booking for today and tomorrow, whose product count the calendar will try to read.
		booking(9, "ALM", "WO", "100", 0, 1);
		// With the column renamed, the product-count query fails. The calendar page must still be
		// forwarded within the ten-second limit.
		sql("ALTER TABLE ad_product ALTER COLUMN product_id RENAME TO pid");
		assertEquals("/advertising/bookingCalendar.jsp", run("availableBookingCalendar", "searchAvailBooking",
				"adBooking.adbBusinessId", "ALM", "adBooking.adbAdType", "WO", "stateId", "1"));
	}
}
