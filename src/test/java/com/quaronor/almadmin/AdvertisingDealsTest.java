/*
 * Drives the advertising booking screens through their struts actions and checks the page each
 * step returns, its redirect, its action or field errors, or the rows it leaves in the database.
 * The target step checks the chosen states, major groups and branches against stored bookings of
 * overlapping dates. It then either saves the targets or redirects to the no deal, bonus deal or
 * case deal screen, whose next, create and delete steps write ad_product rows. Each test seeds
 * master data first, sets the session booking with bdw before any run, and reads tables back with
 * rows. In this data state ids '1', '2' and '3' stand for NSW, VIC and QLD, as the stored targets
 * show.
 */
package com.quaronor.almadmin;

import static org.junit.Assert.*;

import com.opensymphony.xwork2.ActionSupport;
import com.quaronor.almadmin.mvc.actions.advertising.*;
import com.quaronor.almadmin.mvc.uifields.advertising.*;
import com.quaronor.common.services.Database;
import com.quaronor.model.dao.dto.*;
import com.quaronor.model.helper.BookingDetailWrapper;

import java.io.File;
import java.sql.Timestamp;
import java.util.*;
import org.junit.Before;
import org.junit.Test;

/** Targets and deals of a booking, through struts.xml; the booking form's wrapper is put in the session here. */
public class AdvertisingDealsTest extends StrutsTestBase {

	/**
	 * Prefixes of request parameter names that address one state's entry in the target range map;
	 * tests append a field name such as includeAllGroups or targetBranches.branchId.
	 */
	static final String NSW = "targetRange.stateTargets['NSW'].", VIC = "targetRange.stateTargets['VIC'].";

	/**
	 * Major groups 01 to 03 and branch B1 belong to NSW and group 05 to VIC, so a test can pick
	 * groups that are in or out of a state. Products P1 Red and P2 White belong to supplier S1,
	 * the supplier of every session booking.
	 */
	@Before
	public void masterData() throws Exception {
		sql("INSERT INTO major_group VALUES ('ALM','1','01','Pubs'),('ALM','1','02','Clubs'),('ALM','1','03','Bars'),('ALM','2','05','Inns'),('ALM','9','88','Kiwi')");
		sql("INSERT INTO branch (pillar_id, state_id, branch_id, branch_desc) VALUES ('ALM','1','B1','Sydney'),('ALM','9','N1','Auckland')");
		sql("INSERT INTO product VALUES ('ALM','1','P1','S1','Red'),('ALM','1','P2','S1','White')");
	}

	/**
	 * Builds the session booking with the given ad type and id, dated 5 to 10 January 2030 so it
	 * overlaps every stored booking of booking(). Id 0 is used for a new booking and a stored id
	 * for an edit. Each call replaces the session attribute, and the wrapper is returned so a test
	 * can change it before the next run.
	 */
	BookingDetailWrapper bdw(String type, int id) {
		AdBooking b = new AdBooking();
		b.setAdbBookingId(id);
		b.setAdbAdType(type);
		b.setAdbBusinessId("ALM");
		b.setAdbPillarId("ALM");
		b.setAdbSupplierId("S1");
		b.setAdbStartDate(Timestamp.valueOf("2030-01-05 00:00:00"));
		b.setAdbEndDate(Timestamp.valueOf("2030-01-10 23:59:00"));
		AdSupplierContact c = new AdSupplierContact();
		c.setAdsStateId("1");
		c.setAdsSupplierName("Ann");
		BookingDetailWrapper w = new BookingDetailWrapper(b, null, null, null, c);
		session.setAttribute("BookingDetailWrapper", w);
		return w;
	}

	/** A stored booking of January 2030 with one target row. */
	void booking(int id, String type, String state, String group, String incOrExc) throws Exception {
		// The stored booking spans all of January 2030, so it always overlaps the session
		// booking's dates and takes part in the collision checks.
		sql("INSERT INTO ad_booking (booking_id, business_id, ad_type, start_date, end_date) VALUES (?, 'ALM', ?, '2030-01-01', '2030-01-31')", id, type);
		// Values go in table order: booking, business, pillar, state, major group, include or
		// exclude; a null group with 'I' stands for the whole state.
		sql("INSERT INTO ad_target VALUES (?, 'ALM', 'ALM', ?, ?, ?)", id, state, group, incOrExc);
	}

	/**
	 * Amounts are held in hundredths: a deal value of 150 reads back on the edit screen as 1.5.
	 * Description, supp_deal and uom are fixed, so only the given columns differ between rows.
	 */
	void product(int booking, String id, int dealId, int line, int dealValue, int bnsQty) throws Exception {
		sql("INSERT INTO ad_product (booking_id, product_id, target_type, deal_id, line_number, description, deal_value, supp_deal, bns_qty, uom) "
				+ "VALUES (?, ?, 'PO', ?, ?, 'd', ?, 10, ?, 'C')", booking, id, dealId, line, dealValue, bnsQty);
	}

	/** The columns of the rows, each row ending in ';'. */
	String rows(String columns, String from) throws Exception {
		// Column names must be separated by exactly ", " and match the keys of each row map. A
		// null column prints as "null" and an empty result gives "", so from may carry a WHERE or
		// ORDER BY.
		String[] names = columns.split(", ");
		StringBuffer s = new StringBuffer();
		for (Iterator i = Database.query("SELECT " + columns + " FROM " + from).iterator(); i.hasNext();) {
			HashMap row = (HashMap) i.next();
			for (int c = 0; c < names.length; c++)
				s.append(c == 0 ? "" : " ").append(row.get(names[c]));
			s.append(';');
		}
		return s.toString();
	}

	/**
	 * Gives "[]" when the last action raised no action error.
	 */
	String errors() {
		return ((ActionSupport) action()).getActionErrors().toString();
	}

	/** The target step of a new booking with deals: NSW, branch B1. */
	void toDeals(String dealType) throws Exception {
		bdw("WO", 0);
		// A WO booking with all NSW groups and branch B1 passes the target checks, so the response
		// redirects to the screen of the given deal type.
		run("bookingTarget_process", null, "adBooking.dealType", dealType, NSW + "includeAllGroups", "true", NSW + "targetBranches.branchId", "B1");
	}

	@Test
	public void targetInputShowsRangesAndMarksGroupsHeldByOtherBanners() throws Exception {
		// Group 01 is held by another booking for the same dates, so it is unavailable and
		// unticked; group 02 belongs to the edited booking 101, so it is available and ticked.
		booking(100, "GB", "1", "01", "I");
		booking(101, "GB", "1", "02", "I");
		bdw("GB", 101);
		assertEquals("/advertising/deals_target.jsp", run("bookingTarget_input", null));
		BookingTarget bt = (BookingTarget) action();
		StateTarget nsw = (StateTarget) bt.getTargetRange().getStateTargets().get("NSW");
		assertEquals("B1", ((TargetBranch) nsw.getTargetBranches().get(0)).getBranchId());
		TargetMajorGroup g01 = (TargetMajorGroup) nsw.getTargetMajorGroups().get(0), g02 = (TargetMajorGroup) nsw.getTargetMajorGroups().get(1);
		assertFalse(g01.getAvailable() || g01.getMarked());
		assertTrue(g02.getAvailable() && g02.getMarked());
		assertTrue(bt.hasSelectedMajorGrp("NSW"));
		assertFalse(bt.hasSelectedMajorGrp("VIC"));
	}

	@Test
	public void targetValidateRefusesEmptySelectionCollisionAndMissingBranch() throws Exception {
		bdw("SB", 0);
		// nothing ticked: the page posts only its hidden field
		assertEquals("/advertising/deals_target.jsp", run("bookingTarget_process", null, "targetRange.adType", "SB"));
		assertTrue(errors(), errors().contains("requires specific Target Audience. Please select Target/s."));
		// Asking to include groups in a state without naming any is refused.
		assertEquals("/advertising/deals_target.jsp", run("bookingTarget_process", null, NSW + "includeGroups", "true"));
		assertTrue(errors(), errors().contains("requires specification of Target Audience"));
		// A GB booking on NSW group 02 blocks this SB booking from taking all of NSW, and the
		// error names the blocking booking id.
		booking(100, "GB", "1", "02", "I");
		run("bookingTarget_process", null, NSW + "includeAllGroups", "true");
		assertTrue(errors(), errors().contains("Existing BookingId:100 contains targets that prevents NSW"));
		// Besides a target, a WO booking must name at least one branch.
		bdw("WO", 0);
		run("bookingTarget_process", null, "adBooking.dealType", "No Deal", VIC + "includeAllGroups", "true");
		assertTrue(errors(), errors().contains("Please Select Alteast One Branch"));
	}

	@Test
	public void targetProcessSavesBannersAndSendsOtherTypesToTheirDealScreen() throws Exception {
		bdw("SB", 0);
		// The new booking is stored as booking 1. The two NSW groups give two 'I' rows. The VIC
		// exclusion of 05 gives an 'E' row plus a whole-state 'I' row with a null group, hence
		// four rows.
		run("bookingTarget_process", null, NSW + "targetMajorGroups.majorGroupId", "01", NSW + "targetMajorGroups.majorGroupId", "02",
				VIC + "includeGroups", "false", VIC + "targetMajorGroups.majorGroupId", "05");
		assertEquals("1 ALM ALM 1 I 01;1 ALM ALM 1 I 02;1 ALM ALM 2 E 05;1 ALM ALM 2 I null;",
				rows("booking_id, business_id, pillar_id, state_id, inc_or_exc, mjr_grp_id", "ad_target ORDER BY 4, 5, 6"));
		// Saving booking 1 again replaces its target rows, so only the VIC whole-state row is left
		// and the updated page is shown.
		bdw("SB", 1);
		assertEquals("/advertising/deals_updated.jsp", run("bookingTarget_process", null, VIC + "includeAllGroups", "true"));
		assertEquals("2 I null;", rows("state_id, inc_or_exc, mjr_grp_id", "ad_target WHERE booking_id = 1"));
		toDeals("Bonus Deal");
		assertEquals("/admin/advertising/bookingBonusDeal_input.action", response.getRedirectedUrl());
		// The redirecting variant sends a saved no deal booking to the saved page rather than to a
		// deal screen.
		run("bookingTarget_processAndRedirect", null, "adBooking.dealType", "No Deal", NSW + "includeAllGroups", "true", NSW + "targetBranches.branchId", "B1");
		assertEquals("/admin/advertising/deals_saved.jsp", response.getRedirectedUrl());
		run("bookingTarget_cancel", null);
		assertEquals("/admin/index.jsp", response.getRedirectedUrl());
	}

	/**
	 * Next keeps the first product in hand, and only create writes the booking, its target, its
	 * branch and both products. No deal products get deal id 0 and value 0.
	 */
	@Test
	public void noDealTakesTwoProductsAndSavesTheBooking() throws Exception {
		toDeals("No Deal");
		assertEquals("/admin/advertising/bookingNoDeal_input.action", response.getRedirectedUrl());
		assertEquals("/advertising/deals_no_deal.jsp", run("bookingNoDeal_input", null));
		run("bookingNoDeal_findProductName", null, "adProduct.adpProductId", "P1");
		assertEquals("Red", ((BookingNoDeal) action()).getProductName());
		run("bookingNoDeal_next", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1", "productName", "Red");
		run("bookingNoDeal_create", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P2", "productName", "White");
		assertEquals("WO S1 1;", rows("ad_type, supplier_id, supp_contact_id", "ad_booking"));
		assertEquals("1 I;", rows("state_id, inc_or_exc", "ad_target"));
		assertEquals("B1;", rows("branch_id", "ad_target_branch"));
		assertEquals("P1 0 0;P2 0 0;", rows("product_id, deal_id, deal_value", "ad_product ORDER BY 1"));
	}

	@Test
	public void bonusDealTakesTwoProductsWithTheirDealRows() throws Exception {
		toDeals("Bonus Deal");
		assertEquals("/advertising/deals_bonus_deal.jsp", run("bookingBonusDeal_input", null));
		// Each product gets its own deal id, numbered from 1 in order of entry. A row's index
		// becomes its line_number, and the bonus UOM "u" is stored as "U".
		run("bookingBonusDeal_next", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1", "productName", "Red",
				"adProduct.adpBnsProductId", "P1", "qdw[0].dealId", "0", "qdw[0].dealDesc", "6+1", "qdw[0].minReqQty", "6", "qdw[0].bnsQty", "1", "qdw[0].bnsUOM", "u");
		run("bookingBonusDeal_create", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P2", "productName", "White",
				"adProduct.adpBnsProductId", "P1", "qdw[1].dealId", "1", "qdw[1].dealDesc", "12+2", "qdw[1].minReqQty", "12", "qdw[1].bnsQty", "2", "qdw[1].bnsUOM", "C");
		assertEquals("P1 1 0 6 1 U C N;P2 2 1 12 2 C C N;",
				rows("product_id, deal_id, line_number, req_qty, bns_qty, bns_uom, uom, exempt_bns", "ad_product ORDER BY 1"));
	}

	@Test
	public void caseDealOfANewBookingTakesTwoProducts() throws Exception {
		toDeals("Case Deal");
		assertEquals("/admin/advertising/bookingCaseDealUpdate_input.action", response.getRedirectedUrl());
		assertEquals("/advertising/deals_case_deal.jsp", run("bookingCaseDealUpdate_input", null));
		// Amounts are stored in hundredths: deal value 1.50 becomes 150 and vendor claim 0.5
		// becomes supp_deal 50. The second product's row has no minReqQty and is still accepted.
		run("bookingCaseDealUpdate_next", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1",
				"qdw[0].dealId", "0", "qdw[0].dealDesc", "case", "qdw[0].minReqQty", "1", "qdw[0].dealValue", "1.50", "qdw[0].vendorClaim", "0.5", "qdw[0].UOM", "C");
		run("bookingCaseDealUpdate_create", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P2",
				"qdw[0].dealId", "0", "qdw[0].dealDesc", "case", "qdw[0].dealValue", "2", "qdw[0].vendorClaim", "1", "qdw[0].UOM", "C");
		assertEquals("P1 1 150 50;P2 2 200 100;", rows("product_id, deal_id, deal_value, supp_deal", "ad_product ORDER BY 1"));
	}

	@Test
	public void caseDealEditBringsBackDealsByProductDeletesOneAndSaves() throws Exception {
		booking(100, "WO", "1", null, "I");
		product(100, "P1", 7, 0, 150, 0);
		product(100, "P1", 7, 1, 300, 0);
		product(100, "P2", 8, 0, 100, 0);
		// Both stored rows of deal 7 for P1 come back as the first two deal rows, with values 1.5
		// and 3.0 from 150 and 300.
		bdw("WO", 100).setBranchList(new ArrayList());
		run("bookingCaseDealUpdate_input", null);
		BookingCaseDealUpdate a = (BookingCaseDealUpdate) action();
		assertEquals("P1 1.5 3.0", a.getQdw()[0].getProductId() + " " + a.getQdw()[0].getDealValue() + " " + a.getQdw()[1].getDealValue());
		assertEquals("/advertising/deals_deleted.jsp", run("bookingCaseDealUpdate_delete", null, "adProduct.adpProductId", "P2"));
		// Create replaces P1's two rows with the one row sent, so only P1 at 175 is left after
		// P2's delete.
		assertEquals("/advertising/deals_updated.jsp", run("bookingCaseDealUpdate_create", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1",
				"qdw[0].dealId", "0", "qdw[0].dealDesc", "d", "qdw[0].dealValue", "1.75", "qdw[0].vendorClaim", "0.1", "qdw[0].UOM", "C"));
		assertEquals("P1 175;", rows("product_id, deal_value", "ad_product"));
	}

	@Test
	public void noDealEditBringsBackProductsDeletesOneAndSaves() throws Exception {
		booking(100, "WO", "1", null, "I");
		product(100, "P1", 0, 0, 0, 0);
		product(100, "P2", 0, 0, 0, 0);
		// Booking 101 also has P2, and its row must survive the delete and edit of booking 100.
		booking(101, "WO", "1", null, "I");
		product(101, "P2", 0, 0, 0, 0);
		bdw("WO", 100).setBranchList(new ArrayList());
		run("bookingNoDealUpdate_input", null);
		assertEquals("P1", ((BookingNoDealUpdate) action()).getAdProduct().getAdpProductId());
		assertEquals("/advertising/deals_deleted.jsp", run("bookingNoDealUpdate_delete", null, "adProduct.adpProductId", "P2"));
		assertEquals("/advertising/deals_updated.jsp", run("bookingNoDealUpdate_create", null, "adProduct.adpTargetType", "PO",
				"adProduct.adpProductId", "P1", "adProduct.adpLongDescription", "new"));
		assertEquals("100 P1 new;101 P2 null;", rows("booking_id, product_id, long_description", "ad_product ORDER BY 1"));

		// a booking left without products still opens
		booking(102, "WO", "1", null, "I");
		bdw("WO", 102);
		assertEquals("/advertising/deals_no_deal_update.jsp", run("bookingNoDealUpdate_input", null));
	}

	@Test
	public void eachCollisionCheckNamesWhatBlocks() throws Exception {
		// SB on all of NSW leaves no NSW group for GB. GB on VIC 05 blocks only that group. TS on
		// all of QLD blocks both a TG group and another TS booking there.
		booking(100, "SB", "1", null, "I");
		booking(101, "GB", "2", "05", "I");
		booking(102, "TS", "3", null, "I");
		bdw("GB", 0);
		run("bookingTarget_process", null, NSW + "targetMajorGroups.majorGroupId", "01");
		assertTrue(errors(), errors().contains("No major groups available for state NSW due to BookingId - [100]"));
		run("bookingTarget_process", null, VIC + "targetMajorGroups.majorGroupId", "05");
		assertTrue(errors(), errors().contains("The following VIC major group selection is unavailable for this booking period - [05]"));
		bdw("TG", 0);
		run("bookingTarget_process", null, "targetRange.stateTargets['QLD'].targetMajorGroups.majorGroupId", "07");
		assertTrue(errors(), errors().contains("No major groups available for state QLD due to BookingId - [102]"));
		bdw("TS", 0);
		run("bookingTarget_process", null, "targetRange.stateTargets['QLD'].includeAllGroups", "true");
		assertTrue(errors(), errors().contains("Existing BookingId:102"));
	}

	@Test
	public void includeAndExcludeOfMajorGroupsAgainstAnExclusion() throws Exception {
		// Booking 100 takes all of NSW except group 01, so including 02 collides, excluding 02
		// leaves one blocked group, and including only 01 passes.
		booking(100, "GB", "1", null, "I");
		sql("INSERT INTO ad_target VALUES (100, 'ALM', 'ALM', '1', '01', 'E')");
		bdw("GB", 0);
		run("bookingTarget_process", null, NSW + "targetMajorGroups.majorGroupId", "02");
		assertTrue(errors(), errors().contains("NSW major group selection is unavailable for this booking period - [02]"));
		run("bookingTarget_process", null, NSW + "includeGroups", "false", NSW + "targetMajorGroups.majorGroupId", "02");
		assertTrue(errors(), errors().contains("[1 major groups are unavailable in this Exclude Major Group selection.]"));
		run("bookingTarget_process", null, NSW + "targetMajorGroups.majorGroupId", "01");
		assertEquals("[]", errors());
	}

	@Test
	public void dealTypeIsReadBackFromTheStoredProducts() throws Exception {
		// The deal type is derived from the stored product: a deal value (150) gives Case Deal, a
		// bonus quantity (1) gives Bonus Deal, and neither gives No Deal.
		String[] types = { "No Deal", "Bonus Deal", "Case Deal" };
		for (int i = 0; i < 3; i++) {
			booking(100 + i, "WO", "1", null, "I");
			product(100 + i, "P1", 1, 0, i == 2 ? 150 : 0, i == 1 ? 1 : 0);
			bdw("WO", 100 + i);
			run("bookingTarget_input", null);
			assertEquals(types[i], ((BookingTarget) action()).getDealType());
		}
	}

	@Test
	public void bonusAndCaseDealRowsAreChecked() throws Exception {
		toDeals("Bonus Deal");
		// A bonus quantity needs a deal description, and the bonus UOM must be C or U.
		run("bookingBonusDeal_next", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1", "productName", "Red", "qdw[0].bnsQty", "1");
		assertTrue(errors(), errors().contains("Deal Desc is mandatory if Bns Qty is entered."));
		run("bookingBonusDeal_next", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1", "productName", "Red",
				"qdw[0].dealDesc", "x", "qdw[0].bnsQty", "1", "qdw[0].bnsUOM", "K");
		assertTrue(errors(), errors().contains("Valid values for Bonus UOM are C for carton or U for unit."));
		// A case deal row with a description and value needs a vendor claim. None of the refused
		// steps stores a product.
		run("bookingCaseDealUpdate_next", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1", "qdw[0].dealDesc", "x", "qdw[0].dealValue", "2");
		assertTrue(errors(), errors().contains("Vendor Claim is mandatory if Deal Desc is entered."));
		assertEquals("", rows("product_id", "ad_product"));
	}

	@Test
	public void anInvalidProductIdIsRefused() throws Exception {
		toDeals("No Deal");
		// P9 is not in the product table, so the edit screen refuses it and the name lookup
		// reports it as not found.
		run("bookingNoDealUpdate_next", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P9");
		assertTrue(errors(), errors().contains("Please enter valid Product Id."));
		run("bookingNoDeal_findProductName", null, "adProduct.adpProductId", "P9");
		assertEquals("Product not found.", ((BookingNoDeal) action()).getProductName());
	}

	@Test
	public void uploadsTakeImagesOnlyAndARefusedOneSavesNothing() throws Exception {
		// Uploads of every type of booking here land in media/products/WO under the web root. Any
		// offer.txt left from an earlier run is removed first, so the existence check below proves
		// the refused file was not written.
		File dir = new File(servletContext.getRealPath("/"), "media/products/WO");
		dir.mkdirs();
		new File(dir, "offer.txt").delete();
		// One form carries the fields of all three deal screens, so the same array serves each
		// step.
		String[] form = { "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1", "productName", "Red", "adProduct.adpBnsProductId", "P1",
				"qdw[0].dealId", "0", "qdw[0].dealDesc", "d", "qdw[0].minReqQty", "6", "qdw[0].bnsQty", "1", "qdw[0].bnsUOM", "U",
				"qdw[0].dealValue", "1", "qdw[0].vendorClaim", "1", "qdw[0].UOM", "C" };
		String[][] steps = { { "No Deal", "bookingNoDeal" }, { "No Deal", "bookingNoDealUpdate" }, { "Bonus Deal", "bookingBonusDeal" },
				{ "Case Deal", "bookingCaseDealUpdate" } };
		for (int i = 0; i < steps.length; i++) {
			toDeals(steps[i][0]);
			upload(steps[i][1] + "_next", null, "red.gif", "GIF89a", form);
			// The delete succeeds only if the GIF was written, and it clears the file for the next
			// step.
			assertTrue(steps[i][1], new File(dir, "red.gif").delete());
			// A non-image upload is refused on the file field, nothing is written, and no booking
			// is stored.
			upload(steps[i][1] + "_create", null, "offer.txt", "text", form);
			assertEquals(steps[i][1], "{adProduct.adpFileLocation=[Only gif, jpg, jpeg or png images can be uploaded.]}",
					((ActionSupport) action()).getFieldErrors().toString());
			assertFalse(steps[i][1], new File(dir, "offer.txt").exists());
			assertEquals(steps[i][1], "", rows("booking_id", "ad_booking"));
		}
	}

	@Test
	public void nonNumericDealRowsAndAMissingParcelListAreRefused() throws Exception {
		toDeals("Bonus Deal");
		// A non-numeric bonus quantity returns to the deal page with a field error on that row's
		// field.
		assertEquals("/advertising/deals_bonus_deal.jsp", run("bookingBonusDeal_next", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1", "productName", "Red",
				"qdw[0].dealDesc", "6+1", "qdw[0].minReqQty", "6", "qdw[0].bnsQty", "one", "qdw[0].bnsUOM", "U"));
		assertEquals("{qdw[0].bnsQty=[Min Req Qty and Bns Qty must be whole numbers.]}", ((ActionSupport) action()).getFieldErrors().toString());
		// "1,50" is not taken as an amount, since only a point is read as the decimal mark.
		assertEquals("/advertising/deals_case_deal.jsp", run("bookingCaseDealUpdate_next", null, "adProduct.adpTargetType", "PO", "adProduct.adpProductId", "P1",
				"qdw[0].dealDesc", "case", "qdw[0].dealValue", "1,50", "qdw[0].vendorClaim", "0.5", "qdw[0].UOM", "C"));
		assertTrue(((ActionSupport) action()).getFieldErrors().toString().contains("Deal Value and Vendor Claim must be amounts"));
		// the supplier has no parcel lists, so the page posts none
		assertEquals("/advertising/deals_no_deal.jsp", run("bookingNoDeal_next", null, "adProduct.adpTargetType", "PL"));
		assertTrue(errors(), errors().contains("Please select a parcel list."));
	}

	@Test
	public void caseDealEditShowsAllFifteenDealsOfAProduct() throws Exception {
		booking(100, "WO", "1", null, "I");
		for (int k = 0; k < 15; k++)
			product(100, "P1", 7, k, 100 * (k + 1), 0);
		bdw("WO", 100);
		run("bookingCaseDealUpdate_input", null);
		assertEquals("15.0", ((BookingCaseDealUpdate) action()).getQdw()[14].getDealValue());
	}

	@Test
	public void targetSubmitWithoutRangeFieldsIsRefused() throws Exception {
		// A post with no parameters at all gets the same refusal as one with only the hidden
		// field.
		bdw("SB", 0);
		assertEquals("/advertising/deals_target.jsp", run("bookingTarget_process", null));
		assertTrue(errors(), errors().contains("requires specific Target Audience. Please select Target/s."));
	}
}
