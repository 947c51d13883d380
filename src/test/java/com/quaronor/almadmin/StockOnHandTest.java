/*
 * Checks the stock on hand pages for a NSW supplier S1 and for a parent P1 with two child
 * suppliers, using products, branches and stock rows loaded before each test. stockOnHand leaves
 * the product id list and a per-product stock map in the session. The search, pager and low-stock
 * actions then work from what an earlier run left there, so each test first runs stockOnHand or
 * supplierBranchList. Helpers read those session attributes back and rebuild the current page with
 * ProductSohViewWrapper.getPage.
 */
package com.quaronor.almadmin;

import static org.junit.Assert.assertEquals;

import com.quaronor.almadmin.mvc.uifields.BranchIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.ProductIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.ProductSohWrapper;
import com.quaronor.common.message.MessageCodes;
import com.quaronor.core.mvc.FieldBase;
import com.quaronor.message.Message;
import com.quaronor.model.segment.ProductSohView;
import com.quaronor.model.segment.ProductSohViewWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class StockOnHandTest extends AdminTestBase {

	@Before
	public void fill() throws Exception {
		// P1 owns no products itself; its children C1 and C2 own 400 and 500.
		sql("INSERT INTO supplier (pillar_id, state_id, supplier_id, name, parent_supplier_id) VALUES"
				+ " ('ALM', '1', 'S1', 'Solo', NULL), ('ALM', '1', 'P1', 'Parent', NULL),"
				+ " ('ALM', '1', 'C1', 'Child one', 'P1'), ('ALM', '1', 'C2', 'Child two', 'P1')");
		// Only B1 to B3 are NSW branches that hold stock; B9 holds none and V1 is in VIC.
		sql("INSERT INTO branch (pillar_id, state_id, branch_id, holds_stock) VALUES ('ALM', '1', 'B1', TRUE),"
				+ " ('ALM', '1', 'B2', TRUE), ('ALM', '1', 'B3', TRUE), ('ALM', '1', 'B9', FALSE), ('ALM', '2', 'V1', TRUE)");
		sql("INSERT INTO product (pillar_id, state_id, product_id, supplier_id, description) VALUES"
				+ " ('ALM', '1', '100', 'S1', 'Apple juice'), ('ALM', '1', '200', 'S1', 'Banana chips'),"
				+ " ('ALM', '1', '300', 'S1', 'Cherry jam'), ('ALM', '1', '400', 'C1', 'Date loaf'),"
				+ " ('ALM', '1', '500', 'C2', 'Egg noodles')");
		// There are no stock rows for 200 at B3, for 300 anywhere, or for 500.
		sql("INSERT INTO stock_on_hand (pillar_id, state_id, product_id, branch_id, soh) VALUES"
				+ " ('ALM', '1', '100', 'B1', 10), ('ALM', '1', '100', 'B2', 20), ('ALM', '1', '100', 'B3', 30),"
				+ " ('ALM', '1', '200', 'B1', 5), ('ALM', '1', '200', 'B2', 6), ('ALM', '1', '400', 'B1', 7)");
		sql("INSERT INTO state_stock (state_id, stock_load_time) VALUES ('1', TIMESTAMP '2024-03-05 06:30:00')");
	}

	private List ids() {
		return (List) ((ProductIdsWrapper) session.getAttribute("productIdsWrapper")).getValue();
	}

	private ProductSohView soh(String productId) {
		// The stock map is keyed by product id.
		return (ProductSohView) ((HashMap) ((ProductSohWrapper) session.getAttribute("productSohWrapper")).getValue()).get(productId);
	}

	@Test
	public void stockOnHandShowsEachProductsStockPerBranchAndTheLoadTime() throws Exception {
		assertEquals("/alm/SOH.jsp", run("stockOnHand", "stateId", "NSW", "supplierId", "S1"));
		assertEquals(Arrays.asList("100", "200", "300"), ids());
		// B9 and V1 are left out of the branch columns.
		assertEquals(Arrays.asList("B1", "B2", "B3"), ((BranchIdsWrapper) request.getAttribute("branchIdsWrapper")).getValue());
		assertEquals(20, soh("100").getSoh("B2"));
		assertEquals("Banana chips", soh("200").getProductDescription().toString());
		// The stored load time is shown as day/month/year hours:minutes.
		assertEquals("05/03/2024 06:30", request.getAttribute("stocktimeStamp").toString());
	}

	@Test
	public void aProductWithNoStockAtABranchShowsNone() throws Exception {
		run("stockOnHand", "stateId", "NSW", "supplierId", "S1");
		// A missing stock row reads as 0.
		assertEquals(0, soh("200").getSoh("B3"));
		assertEquals(0, soh("300").getSoh("B1"));
	}

	@Test
	public void aParentSupplierShowsItsChildSuppliersProducts() throws Exception {
		run("stockOnHand", "stateId", "NSW", "supplierId", "P1");
		// A parent's list holds its children's products: 400 from C1 and 500 from C2.
		assertEquals(Arrays.asList("400", "500"), ids());
		assertEquals(7, soh("400").getSoh("B1"));

		run("stockOnHand", "stateId", "NSW", "supplierId", "S1");
		// Switching back replaces the session list with S1's own products.
		assertEquals(Arrays.asList("100", "200", "300"), ids());
	}

	@Test
	public void productSearchNarrowsTheListAndNeedsAPattern() throws Exception {
		run("stockOnHand", "stateId", "NSW", "supplierId", "S1");
		assertEquals("/alm/SOH.jsp", run("sohProductSearch", "searchPattern", "JAM"));
		// The pattern matches either the description in any case or the product id. Each search
		// starts from the supplier's full list, so 20 finds 200 even though the previous search
		// had left only 300.
		assertEquals(Arrays.asList("300"), ids());
		assertEquals("/alm/SOH.jsp", run("sohProductSearch", "searchPattern", "20"));
		assertEquals(Arrays.asList("200"), ids());

		// An empty pattern gives a mandatory-field message and keeps the previous list.
		assertEquals("/alm/SOH.jsp", run("sohProductSearch", "searchPattern", ""));
		Message[] messages = (Message[]) request.getAttribute("messages");
		assertEquals(MessageCodes.MANDATORY_FIELD, messages[0].getCode());
		assertEquals(Arrays.asList("200"), ids());
	}

	@Test
	public void productSearchFailsWhenTheSupplierCannotBeRead() throws Exception {
		run("stockOnHand", "stateId", "NSW", "supplierId", "S1");
		// The search reads the supplier again, so a column missing from its table makes it fail.
		sql("ALTER TABLE supplier DROP COLUMN parent_supplier_id");
		fails("sohProductSearch", "searchPattern", "JAM");
	}

	@Test
	public void pagerMovesThroughTheProductsAndStopsAtTheLastPage() throws Exception {
		run("stockOnHand", "stateId", "NSW", "supplierId", "S1");
		// With three products at two per page, page 2 holds only 300.
		assertEquals("/alm/SOH.jsp", run("sohProductPager", "pageNumber", "2", "pageRows", "2"));
		assertEquals(Arrays.asList("300"), page());

		// Page 7 is past the end, and the last page is shown instead.
		run("sohProductPager", "pageNumber", "7", "pageRows", "2");
		assertEquals(Arrays.asList("300"), page());

		// a new query from the start page's form opens on its first page
		run("sohProductPager", "pageNumber", "2", "pageRows", "1");
		// P1 has two products at one row per page, and pageNumber 1 from the form starts again at
		// 400.
		run("stockOnHand", "stateId", "NSW", "supplierId", "P1", "pageNumber", "1");
		assertEquals(Arrays.asList("400"), page());
	}

	private int pageNumber() {
		return ((FieldBase.IntegerProperty) session.getAttribute("pageNumber")).internalValue();
	}

	private List page() {
		// Rebuilds the page from the session's list, page number and page size.
		return ProductSohViewWrapper.getPage(ids(), pageNumber(), ((FieldBase.IntegerProperty) session.getAttribute("pageRows")).internalValue());
	}

	@Test
	public void branchListShowsTheStateBranchesThatHoldStock() throws Exception {
		assertEquals("/alm/branch_list.jsp", run("supplierBranchList", "stateId", "NSW", "supplierId", "S1"));
		assertEquals(Arrays.asList("B1", "B2", "B3"), ((BranchIdsWrapper) request.getAttribute("branchIdsWrapper")).getValue());
	}

	@Test
	public void lo40ListsTheProductsBelowFortyPercentAtTheBranch() throws Exception {
		sql("INSERT INTO branch_stock_level (pillar_id, state_id, product_id, branch_id, normal_qty) VALUES"
				+ " ('ALM', '1', '100', 'B1', 50), ('ALM', '1', '200', 'B1', 10), ('ALM', '1', '300', 'B1', 20), ('ALM', '1', '100', 'B2', 60)");
		run("supplierBranchList", "stateId", "NSW", "supplierId", "S1");
		// supplierLo40 takes no supplier, so it works from the supplier given to the branch list
		// run before it.
		assertEquals("/alm/supplier_lo40_report.jsp", run("supplierLo40", "branchId", "B1"));
		List rows = (List) ((FieldBase.ObjectProperty) request.getAttribute("supplierLo40Wrapper")).getValue();
		// At B1, 100 has 10 of 50 (20%), 200 has 5 of 10 (50%) and 300 has 0 of 20 (0%), so 100
		// and 300 fall below forty percent; the B2 level for 100 is not read.
		assertEquals(2, rows.size());
		assertEquals("100", ((HashMap) rows.get(0)).get("product_id"));
		assertEquals("300", ((HashMap) rows.get(1)).get("product_id"));
		// After the report, the session stock map holds B1's 10 for product 100.
		assertEquals(10, soh("100").getSoh("B1"));
	}
}
