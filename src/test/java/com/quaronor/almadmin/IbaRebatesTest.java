/*
 * Drives the IBA rebate admin actions against quarters, stores, suppliers and rating amounts
 * loaded before each test, then checks the PDF summaries and how report files are handled. Each
 * test calls run with an action name and parameter pairs. It then reads the page returned, request
 * or session attributes, the PDF bytes in the response, or the two temporary folders that the
 * setup points the report locations at. PDF checks extract the text of page 1 and match the
 * expected pieces in sequence through assertInOrder, so both content and row order are tested.
 */
package com.quaronor.almadmin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.quaronor.almadmin.mvc.uifields.IBASupplierPublishedRatingsWrapper;
import com.quaronor.almadmin.mvc.uifields.MsReportWrapper;
import com.quaronor.common.services.IBASupplierService;
import com.quaronor.config.Config;
import com.quaronor.model.segment.db.IBAQuarterConf;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IbaRebatesTest extends AdminTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File mcs;
	private File admin;

	@Before
	public void ratings() throws Exception {
		// Each test gets new, empty folders, so the file counts asserted later see only the files
		// that test itself creates.
		mcs = tmp.newFolder("mcs");
		admin = tmp.newFolder("admin");
		Config.MCS_REPORT_LOCATION = mcs.getPath() + File.separator;
		Config.IBA_REPORT_ADMIN_LOCATION = admin.getPath() + File.separator;
		// Only Q1 and Q2 are published, so the quarter pickers must list those two and never Q3.
		sql("INSERT INTO iba_quarter_conf VALUES ('Q1', '2024 Q1', TRUE), ('Q2', '2024 Q2', TRUE), ('Q3', '2024 Q3', FALSE)");
		// S2 has no street and S3 no suburb
		sql("INSERT INTO iba_store VALUES ('S1', '1', '1001', 'Corner Store', '1 High St', 'Carlton', 'Corner Pty'),"
				+ " ('S2', '2', '2001', 'Bay Shop', NULL, 'Brighton', NULL), ('S3', '2', '2002', 'Hill Mart', '5 Hill Rd', NULL, 'Hill')");
		// SUP1 exists in both states, which gives it a separate NSW row and VIC row in the
		// supplier summary.
		sql("INSERT INTO supplier (pillar_id, state_id, supplier_id, name) VALUES ('ALM', '1', 'SUP1', 'Acme'), ('ALM', '2', 'SUP1', 'Acme'), ('ALM', '2', 'SUP2', 'Bolt')");
		// Q1 amounts per store are S1 10.005, S2 20 + 5.05 = 25.05 and S3 30.10; the Q2 amount of
		// 99 must stay out of every Q1 report.
		sql("INSERT INTO iba_rating VALUES ('Q1', 'S1', 'CHQ'), ('Q1', 'S2', 'EFT'), ('Q1', 'S3', 'EFT'), ('Q2', 'S1', 'CHQ')");
		sql("INSERT INTO iba_rating_amount VALUES ('Q1', 'S1', 'SUP1', 10.005), ('Q1', 'S2', 'SUP1', 20), ('Q1', 'S2', 'SUP2', 5.05),"
				+ " ('Q1', 'S3', 'SUP2', 30.10), ('Q2', 'S1', 'SUP1', 99)");
	}

	@Test
	public void customerSummaryPicksAPublishedQuarterAndPrintsOneRowPerStoreWithTotals() throws Exception {
		// Without a quarterId the action forwards to the quarter picker instead of producing a
		// PDF.
		assertEquals("/iba/iba_customer_payment_summary.jsp", run("ibaCustomerPaymentSummary"));
		assertPublishedQuarters();

		String pdf = pdfText(run("ibaCustomerPaymentSummary", "quarterId", "Q1"));
		assertTrue(pdf, pdf.contains("Payment summary of customers for quarter 2024 Q1"));
		// Worked values: 10.005 rounds half up to 10.01, and 10.01 with GST is 11.011, which gives
		// 11.01; S2's 25.05 × 1.1 = 27.555 gives 27.56; S3's 30.10 gives 33.11; the columns sum to
		// 65.16 and 71.68. State 1 prints as NSW and state 2 as VIC.
		assertInOrder(pdf, new String[] {"NSW", "1001", "Corner Store", "1 High St, Carlton", "CHQ", "Corner Pty", "$ 10.01", "$ 11.01",
				"VIC", "2001", "Bay Shop", "Brighton", "EFT", "$ 25.05", "$ 27.56",
				"VIC", "2002", "Hill Mart", "5 Hill Rd", "EFT", "Hill", "$ 30.10", "$ 33.11",
				"Total Rebate", "$ 65.16", "$ 71.68"});
		// A missing street or suburb is dropped without a dangling comma, and Q2's 99 never
		// appears.
		assertTrue(pdf, pdf.indexOf("99.00") < 0 && pdf.indexOf(", Brighton") < 0 && pdf.indexOf("Hill Rd,") < 0);
	}

	@Test
	public void supplierSummaryPrintsOneRowPerSupplierAndStateWithTotals() throws Exception {
		assertEquals("/iba/iba_supplier_payment_summary.jsp", run("ibaSupplierPaymentSummary"));
		assertPublishedQuarters();

		String pdf = pdfText(run("ibaSupplierPaymentSummary", "quarterId", "Q1"));
		assertTrue(pdf, pdf.contains("Payment summary of suppliers for quarter 2024 Q1"));
		// SUP2 in VIC adds S2's 5.05 and S3's 30.10 into 35.15, and 35.15 with GST is 38.665,
		// which rounds up to 38.67.
		assertInOrder(pdf, new String[] {"NSW", "SUP1", "Acme", "$ 10.01", "$ 11.01", "VIC", "SUP1", "Acme", "$ 20.00", "$ 22.00",
				"VIC", "SUP2", "Bolt", "$ 35.15", "$ 38.67", "Total Rebate", "$ 65.16", "$ 71.68"});
	}

	@Test
	public void roundingIsHalfUpAndGstIsTenPercentToTheCent() {
		IBASupplierService service = new IBASupplierService();
		// 1.005 and 0.285 are not exact in binary, yet they still round half up to 1.01 and 0.29.
		assertEquals(1.01, service.round(1.005, 2), 0);
		assertEquals(0.29, service.round(0.285, 2), 0);
		assertEquals(1.23, service.round(1.234, 2), 0);
		// GST adds ten percent and then rounds: 1.15 gives 1.265 and then 1.27, and 10.01 gives
		// 11.011 and then 11.01.
		assertEquals(1.27, service.getPaymentInclGST(1.15), 0);
		assertEquals(11.01, service.getPaymentInclGST(10.01), 0);
	}

	@Test
	public void reportListEmptiesTheAdminFolderAndListsTheIbaAdminGroup() throws Exception {
		Files.write(new File(admin, "old.pdf").toPath(), "old".getBytes());
		// The group file holds one report name per line, and its blank line must not become an
		// entry.
		Files.write(new File(mcs, "IBAADMIN.txt").toPath(), "Store sales\n\nRebate statement\n".getBytes());

		assertEquals("/IBA_reports/IBA_reports_list.jsp", run("ibaFetchReportList"));
		assertArrayEquals(new String[] {"Store sales", "Rebate statement"},
				(String[]) ((MsReportWrapper) request.getAttribute("msReport")).getValue());
		// Fetching the list also clears files left in the admin folder.
		assertEquals(0, admin.list().length);
	}

	@Test
	public void fetchingAStoresReportSavesItInTheAdminFolder() throws Exception {
		new File(mcs, "Rebate statement").mkdir();
		Files.write(new File(mcs, "Rebate statement/S1.pdf").toPath(), "%PDF S1".getBytes());

		// The store's copy is read from <report name>/<store id>.pdf under the MCS location.
		assertEquals("/IBA_reports/IBA_reports_list.jsp", run("ibaFetchReportByStore", "ibaReportName", "Rebate statement", "ibaStoreId", "S1"));
		// A successful fetch leaves no failure code in the session.
		assertNull(session.getAttribute("ibaFetchReportByStoreSession"));
		File[] saved = admin.listFiles();
		assertEquals(1, saved.length);
		// The saved name joins the store id, the report name and a 14-digit timestamp.
		assertTrue(saved[0].getName(), saved[0].getName().matches("S1_Rebate statement_\\d{14}\\.pdf"));
		assertEquals("%PDF S1", new String(Files.readAllBytes(saved[0].toPath())));
	}

	@Test
	public void aStoreWithoutACopyOrANameLeavingTheFolderSavesNothing() throws Exception {
		run("ibaFetchReportByStore", "ibaReportName", "Rebate statement", "ibaStoreId", "S9");
		// S9 has no copy on the server, and the session flag reports this as "0".
		assertEquals("0", session.getAttribute("ibaFetchReportByStoreSession"));

		// the server has the copy, and the saved name would climb out of the admin folder through its folder S1_x
		tmp.newFolder("mcs", "x");
		tmp.newFolder("admin", "S1_x");
		tmp.newFolder("escape");
		Files.write(new File(tmp.getRoot(), "escape/S1.pdf").toPath(), "%PDF".getBytes());
		// mcs/x/../../escape/S1.pdf resolves to the file written above, while the save target
		// admin/S1_x/../../escape_<timestamp>.pdf would resolve into the temporary root.
		run("ibaFetchReportByStore", "ibaReportName", "x/../../escape", "ibaStoreId", "S1");
		// "-1" marks a refused save, which differs from the "0" for a missing copy.
		assertEquals("-1", session.getAttribute("ibaFetchReportByStoreSession"));
		// The admin folder still holds only S1_x, and the root holds only mcs, admin and escape,
		// so no file was written anywhere.
		assertEquals(1, admin.list().length);
		assertEquals(3, tmp.getRoot().list().length);
	}

	/**
	 * Both picker pages put the published quarters into the request, Q1 first and then Q2.
	 */
	private void assertPublishedQuarters() {
		List quarters = (List) ((IBASupplierPublishedRatingsWrapper) request.getAttribute("ibaSupplierPublishedRatingsWrapper")).getIbaPublishedQuarters();
		assertEquals(2, quarters.size());
		assertEquals("2024 Q1", ((IBAQuarterConf) quarters.get(0)).getQuarterText().internalValue());
		assertEquals("2024 Q2", ((IBAQuarterConf) quarters.get(1)).getQuarterText().internalValue());
	}

	private String pdfText(String forwardedTo) throws Exception {
		// A PDF action returns no page to forward to, because the document is the response body.
		assertNull(forwardedTo);
		assertEquals("application/pdf", response.getContentType());
		return new PdfTextExtractor(new PdfReader(response.getContentAsByteArray())).getTextFromPage(1);
	}

	/**
	 * Each part is searched from the end of the previous match. Repeated strings such as VIC must
	 * therefore appear once per row, and every part must follow the one before it. The failure
	 * message gives the offset where the search started.
	 */
	private static void assertInOrder(String text, String[] parts) {
		int at = 0;
		for (int i = 0; i < parts.length; i++) {
			int found = text.indexOf(parts[i], at);
			assertTrue(parts[i] + " after " + at + " in " + text, found >= 0);
			at = found + parts[i].length();
		}
	}
}
