/*
 * Exercises the parcel list create, update, delete and search actions. run gives the resulting
 * page, and action() exposes the action with its wrapper rows, names and errors. form builds the
 * parameters a list page posts, and rows reads back what reached ad_parcel_list, so each test
 * checks both what the page shows and what was stored. Product ids typed without leading zeros are
 * padded to six digits before the duplicate and validity checks see them.
 */
package com.quaronor.almadmin;

import static org.junit.Assert.*;

import com.opensymphony.xwork2.ActionSupport;
import com.quaronor.almadmin.mvc.actions.advertising.MaintainParcelList;
import com.quaronor.almadmin.mvc.actions.advertising.ParcelListSearch;
import com.quaronor.almadmin.mvc.actions.advertising.ParcelListUpdate;
import com.quaronor.common.services.Database;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

public class ParcelListsTest extends StrutsTestBase {

	/**
	 * FORM and EDIT are the create and update pages; NONE and LIST1 are the leading parameters
	 * that form prepends, and LIST1 names parcel list 1 for the update actions.
	 */
	private static final String FORM = "/advertising/parcelListCreate.jsp";
	private static final String EDIT = "/advertising/parcelListUpdate.jsp";
	private static final String[] NONE = {};
	private static final String[] LIST1 = { "adParcelList.adpParcelId", "1" };

	/** Supplier 100's products 000101-000106 in NSW; pack 12 in both branches, but 000105 has 6 and 000106 12 and 6. */
	@Before
	public void rows() throws Exception {
		sql("INSERT INTO supplier VALUES ('ALM', '1', '100', 'Acme Foods', NULL)");
		for (int p = 101; p <= 106; p++) {
			// Ids are stored six digits long, from 000101 to 000106.
			sql("INSERT INTO product VALUES ('ALM', '1', ?, '100', ?)", "000" + p, "Product " + p);
			sql("INSERT INTO product_pack_qty VALUES ('ALM', '1', ?, 'B1', ?)", "000" + p, p == 105 ? 6 : 12);
			sql("INSERT INTO product_pack_qty VALUES ('ALM', '1', ?, 'B2', ?)", "000" + p, p >= 105 ? 6 : 12);
		}
	}

	/** The list form's parameters: supplier 100, NSW, and the product ids in the first rows. */
	private String[] form(String[] head, String... products) {
		// The array holds name/value pairs: the head, then three fixed fields, then one pair per
		// product; form(LIST1, "101") has 2 + 6 + 2 = 10 entries.
		String[] params = new String[head.length + 6 + products.length * 2];
		System.arraycopy(head, 0, params, 0, head.length);
		int i = head.length;
		params[i++] = "adParcelList.adpSupplierId"; params[i++] = "100";
		params[i++] = "adParcelList.adpStateId"; params[i++] = "1";
		params[i++] = "adParcelList.adpDescription"; params[i++] = "Summer";
		for (int k = 0; k < products.length; k++) {
			// Product k goes into row k, so an empty string leaves that row blank while later rows
			// still fill.
			params[i++] = "parcelListWrapper[" + k + "].productId";
			params[i++] = products[k];
		}
		return params;
	}

	private String create(String... products) throws Exception {
		return run("maintainParcelList_create", null, form(NONE, products));
	}

	private String rows(int parcelId) throws Exception {
		// Returns the sorted ids joined by spaces, or an empty string when the list has no rows.
		ArrayList rows = Database.query("SELECT product_id FROM ad_parcel_list WHERE parcel_id = ? ORDER BY product_id", parcelId);
		String s = "";
		for (int i = 0; i < rows.size(); i++)
			s += ((HashMap) rows.get(i)).get("product_id") + " ";
		return s.trim();
	}

	private String errors() {
		// Formatted as a list, so no errors reads as [].
		return String.valueOf(((ActionSupport) action()).getActionErrors());
	}

	@Test
	public void inputShowsEmptyFormWith15Rows() throws Exception {
		assertEquals(FORM, run("maintainParcelList_input", null));
		MaintainParcelList a = (MaintainParcelList) action();
		// An empty form offers 15 product rows, none of them set.
		assertEquals(15, a.parcelListWrapper.length);
		assertNull(a.parcelListWrapper[0].getProductId());
	}

	@Test
	public void findSupplierName() throws Exception {
		assertEquals(FORM, run("maintainParcelList_findSupplierName", null, "adParcelList.adpSupplierId", "100", "adParcelList.adpStateId", "1"));
		assertEquals("Acme Foods", ((MaintainParcelList) action()).supplierName);
	}

	@Test
	public void populatePadsAndNamesProducts() throws Exception {
		// 101 and 0102 are both padded to six digits, and each is named from the product table.
		assertEquals(FORM, run("maintainParcelList_populate", null, form(NONE, "101", "0102")));
		MaintainParcelList a = (MaintainParcelList) action();
		assertEquals("000101", a.parcelListWrapper[0].getProductId());
		assertEquals("Product 102", a.parcelListWrapper[1].getProductName());
		assertEquals("[]", errors());
	}

	@Test
	public void populateFlagsDuplicateUnknownPackQtyAndEmptyList() throws Exception {
		// 101 and 000101 are the same product once padded.
		run("maintainParcelList_populate", null, form(NONE, "101", "000101"));
		assertEquals("[Duplicate ProductId: 000101]", errors());
		// An unknown product is flagged both in the errors and in its row's name.
		run("maintainParcelList_populate", null, form(NONE, "101", "999"));
		assertTrue(errors().contains("Please enter a Valid Product"));
		assertEquals("Invalid Product", ((MaintainParcelList) action()).parcelListWrapper[1].getProductName());
		// 000105 has pack 6 in every branch, unlike 101's 12; 000106 has 12 in B1 and 6 in B2.
		run("maintainParcelList_populate", null, form(NONE, "101", "105"));
		assertEquals("[Please enter Products with same Pack Qty 000105]", errors());
		run("maintainParcelList_populate", null, form(NONE, "101", "106"));
		assertEquals("[Can't use this Product as PackQty is not consistent for all the branches 000106]", errors());
		run("maintainParcelList_populate", null, form(NONE));
		assertEquals("[Please enter atleast 1 Product to create ParcelList]", errors());
	}

	@Test
	public void validateStopsCreate() throws Exception {
		// Validation errors return to the form and insert nothing.
		assertEquals(FORM, create("101", "101"));
		assertEquals("[Duplicate ProductId: 000101]", errors());
		assertEquals(FORM, create());
		assertEquals(0, Database.query("SELECT * FROM ad_parcel_list").size());
	}

	@Test
	public void productsMayStartInALaterRow() throws Exception {
		// Blank leading rows are skipped and do not count as an empty list.
		run("maintainParcelList_populate", null, form(NONE, "", "101", "102"));
		assertEquals("[]", errors());
		assertEquals("/advertising/parcelListSaved.jsp", create("", "", "103", "104"));
		assertEquals("000103 000104", rows(1));
	}

	@Test
	public void failedLookupStopsCreate() throws Exception {
		// With pack_qty gone the pack check's query fails, and the save returns to the form with a
		// retry message and stores nothing.
		sql("ALTER TABLE product_pack_qty DROP COLUMN pack_qty");
		assertEquals(FORM, create("101"));
		assertEquals("[The products could not be checked. Please try again.]", errors());
		assertEquals("", rows(1));
	}

	@Test
	public void createStoresOneRowPerProductUnderANewId() throws Exception {
		// The blank row is skipped, the three products share parcel id 1, and the next list gets
		// id 2.
		assertEquals("/advertising/parcelListSaved.jsp", create("101", "", "102", "103"));
		assertEquals(1, ((MaintainParcelList) action()).adParcelList.getAdpParcelId());
		assertEquals("000101 000102 000103", rows(1));
		create("104");
		assertEquals(2, ((MaintainParcelList) action()).adParcelList.getAdpParcelId());
		// Every stored row repeats the list's supplier, state and description.
		assertEquals(3, Database.query("SELECT * FROM ad_parcel_list WHERE parcel_id = 1 AND supplier_id = '100' AND state_id = '1' AND description = 'Summer'").size());
	}

	@Test
	public void cancelGoesToSearch() throws Exception {
		run("maintainParcelList_cancel", null);
		// Both cancel actions redirect to the search page.
		assertEquals("/admin/advertising/parcelListSearch.action", response.getRedirectedUrl());
		run("parcelListUpdate_cancel", null);
		assertEquals("/admin/advertising/parcelListSearch.action", response.getRedirectedUrl());
	}

	private Collection search(String criteria, String parameter) throws Exception {
		assertEquals("/advertising/parcelListSearch.jsp", run("parcelListSearch_search", null, "psw.searchCriteria", criteria, "psw.searchParameter", parameter));
		return ((ParcelListSearch) action()).getPsw().getParcelListSearchResults();
	}

	@Test
	public void searchByEachCriterionGivesOneRowPerList() throws Exception {
		assertEquals("/advertising/parcelListSearch.jsp", run("parcelListSearch", null));
		create("101", "102", "103");
		// One search per criterion: part of the description, the supplier id, part of the supplier
		// name in any case, and the state name.
		String[][] searches = { { "DESCRIPTION", "summ" }, { "SUPPLIER ID", "100" }, { "SUPPLIER NAME", "acme" }, { "STATE ID", "NSW" } };
		for (int i = 0; i < searches.length; i++) {
			Collection results = search(searches[i][0], searches[i][1]);
			// A list of three products still gives one result row.
			assertEquals(searches[i][0], 1, results.size());
			Object row = results.iterator().next();
			assertEquals("Acme Foods", property(row, "getSupplierName"));
			assertEquals(1, property(row, "getParcelListId"));
		}
		// No match leaves the results null rather than an empty collection.
		assertNull(search("STATE ID", "VIC"));
	}

	private Object property(Object row, String getter) throws Exception {
		java.lang.reflect.Method m = row.getClass().getMethod(getter);
		// setAccessible lets invoke work even when the row's class is not public.
		m.setAccessible(true);
		return m.invoke(row);
	}

	@Test
	public void searchRefusesNonNumericSupplierId() throws Exception {
		// A non-numeric supplier id gives a field error on textSearchParam, and the results stay
		// null.
		search("SUPPLIER ID", "abc");
		assertTrue(((ParcelListSearch) action()).getFieldErrors().containsKey("textSearchParam"));
		assertNull(((ParcelListSearch) action()).getPsw().getParcelListSearchResults());
	}

	@Test
	public void updateInputLoadsList() throws Exception {
		// The products are stored in reverse order but load back sorted by product id.
		create("102", "101");
		assertEquals(EDIT, run("parcelListUpdate_input", null, "parcelListId", "1"));
		ParcelListUpdate a = (ParcelListUpdate) action();
		assertEquals("Summer", a.adParcelList.getAdpDescription());
		assertEquals("Acme Foods", a.supplierName);
		assertEquals("000101", a.parcelListWrapper[0].getProductId());
		assertEquals("Product 102", a.parcelListWrapper[1].getProductName());
	}

	@Test
	public void updatePopulateAndValidate() throws Exception {
		// 3 pads to 000003, which is not a product.
		assertEquals(EDIT, run("parcelListUpdate_populate", null, form(NONE, "103", "3")));
		assertEquals("000003", ((ParcelListUpdate) action()).parcelListWrapper[1].getProductId());
		assertEquals("[Please enter a Valid Product]", errors());
		create("101");
		// A duplicate on update returns to the edit form and leaves list 1 unchanged.
		assertEquals(EDIT, run("parcelListUpdate_update", null, form(LIST1, "102", "102")));
		assertEquals("[Duplicate ProductId: 000102]", errors());
		assertEquals("000101", rows(1));
	}

	@Test
	public void updateReplacesRows() throws Exception {
		create("101", "102", "103");
		// The update replaces the list's rows: 102 goes, 104 comes in, and the blank row is
		// skipped.
		assertEquals("/advertising/parcelListSaved.jsp", run("parcelListUpdate_update", null,
				form(LIST1, "101", "", "103", "104")));
		assertEquals("000101 000103 000104", rows(1));
	}

	@Test
	public void deleteRefusesActiveList() throws Exception {
		create("101");
		create("102");
		create("103");
		// Booking 7 has status A and points at list 1 through product_id 1; booking 8 has status C
		// and points at list 2; both end five days ahead, and list 3 has no booking.
		sql("INSERT INTO ad_booking (booking_id, status, end_date) VALUES (7, 'A', DATEADD('DAY', 5, CURRENT_TIMESTAMP))");
		sql("INSERT INTO ad_booking (booking_id, status, end_date) VALUES (8, 'C', DATEADD('DAY', 5, CURRENT_TIMESTAMP))");
		sql("INSERT INTO ad_product (booking_id, product_id, target_type) VALUES (7, '1', 'PL'), (8, '2', 'PL')");
		// Only list 1, under the status A booking, is refused; lists 2 and 3 are deleted along
		// with their rows.
		assertEquals(EDIT, run("parcelListUpdate_delete", null, "adParcelList.adpParcelId", "1"));
		assertEquals("[Cannot delete an Active Parcel List]", errors());
		assertEquals("000101", rows(1));
		assertEquals("/advertising/parcelListDeleted.jsp", run("parcelListUpdate_delete", null, "adParcelList.adpParcelId", "2"));
		assertEquals("", rows(2));
		assertEquals("/advertising/parcelListDeleted.jsp", run("parcelListUpdate_delete", null, "adParcelList.adpParcelId", "3"));
		assertEquals("", rows(3));
	}
}
