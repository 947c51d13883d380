/*
 * Checks customer and supplier enquiries over customers, suppliers, reps and order headers loaded
 * before each test. T1–T4 carry a parent id and rep R1, and W1–W3 are approved orders with
 * neither. Tests either run an action directly or follow a link built by PageHelper, which is
 * turned back into an action name and parameters, so each link and the action it reaches are
 * tested together. found reduces listed entities to their ids, so results compare as plain lists
 * in the order the action returned them.
 */
package com.quaronor.almadmin;

import static org.junit.Assert.assertEquals;

import com.quaronor.alm.mvc.uifields.OrderWrapper;
import com.quaronor.alm.mvc.uifields.SupplierRepsWrapper;
import com.quaronor.alm.mvc.uifields.TurnInOrderDetailsListWrapper;
import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.almadmin.util.ui.PageHelper;
import com.quaronor.core.mvc.FieldBase;
import com.quaronor.model.segment.ViewOrder;
import com.quaronor.model.segment.db.Customer;
import com.quaronor.model.segment.db.OrderHeader;
import com.quaronor.model.segment.db.Supplier;
import com.quaronor.model.segment.db.SupplierRep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class OrderEnquiryTest extends AdminTestBase {

	@Before
	public void fill() throws Exception {
		// For smith, the name matches are C1 and C2 in NSW and C4 in VIC; for manly, the suburb
		// matches are C1 and C3 in NSW.
		sql("INSERT INTO customer (pillar_id, state_id, customer_id, name, suburb) VALUES ('ALM', '1', 'C1', 'The Smith Arms', 'Manly'), "
				+ "('ALM', '1', 'C2', 'Blacksmiths', 'Newtown'), ('ALM', '1', 'C3', 'Corner Cellar', 'Manly Vale'), ('ALM', '2', 'C4', 'Smithfield', 'Manly')");
		sql("INSERT INTO supplier (pillar_id, state_id, supplier_id, name) VALUES ('ALM', '1', 'S1', 'Hunter Vintners'), ('ALM', '1', 'S2', 'Harbour Brewing'), ('ALM', '2', 'S1', 'Hunter Vintners')");
		sql("INSERT INTO supplier_rep VALUES ('ALM', '1', 'R1', 'S1', 'Rita'), ('ALM', '1', 'R2', 'S2', 'Bob'), ('ALM', '2', 'R3', 'S1', 'Vic')");
		// T1 and T2 are unapproved under parent P1, T3 is approved under P1, and T4 is unapproved
		// under P2.
		sql("INSERT INTO order_header (web_order_id, pillar_id, state_id, customer_id, supplier_id, order_date, trn_parent_id, supplier_rep_id, approved) VALUES "
				+ "('T1', 'ALM', '1', 'C1', 'S1', '2024-05-01 10:00:00', 'P1', 'R1', FALSE), ('T2', 'ALM', '1', 'C1', 'S1', '2024-05-02 10:00:00', 'P1', 'R1', FALSE), "
				+ "('T3', 'ALM', '1', 'C1', 'S1', '2024-05-03 10:00:00', 'P1', 'R1', TRUE), ('T4', 'ALM', '1', 'C2', 'S1', '2024-05-04 10:00:00', 'P2', 'R1', FALSE), "
				+ "('W1', 'ALM', '1', 'C2', 'S1', '2024-04-01 10:00:00', NULL, NULL, TRUE), ('W2', 'ALM', '1', 'C2', 'S2', '2024-04-02 10:00:00', NULL, NULL, TRUE), "
				+ "('W3', 'ALM', '2', 'C4', 'S1', '2024-04-03 10:00:00', NULL, NULL, TRUE)");
		// T2's only line is product P2.
		sql("INSERT INTO order_line VALUES ('T1', 1, 'P1', 5, NULL), ('T2', 1, 'P2', 7, NULL)");
	}

	/**
	 * Splits on ?, & and =, so the first piece is the action name and the rest alternate name and
	 * value. Limit -1 keeps a trailing empty value: a?b=1&c= gives a, b, 1, c and an empty string.
	 */
	private String follow(String link) throws Exception {
		String[] parts = link.split("[?&=]", -1);
		return run(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

	private List found(String attribute) {
		List values = (List) ((FieldBase.ObjectProperty) request.getAttribute(attribute)).getValue();
		List ids = new ArrayList();
		for (int i = 0; i < values.size(); i++) {
			Object value = values.get(i);
			// Each item maps to its key's id by type; anything that is not a customer, supplier or
			// rep is cast to an order header.
			if (value instanceof Customer)
				ids.add(((Customer) value).getCustomerKey().customerId.toString());
			else if (value instanceof Supplier)
				ids.add(((Supplier) value).getSupplierKey().supplierId.toString());
			else if (value instanceof SupplierRep)
				ids.add(((SupplierRep) value).getSupplierRepKey().supplierRepId.toString());
			else
				ids.add(((OrderHeader) value).getOrderKey().webOrderId.toString());
		}
		return ids;
	}


	@Test
	public void customerNameSearchMatchesAnyPartInAnyCaseWithinTheState() throws Exception {
		// Matching ignores case and finds the pattern inside names, so Blacksmiths and The Smith
		// Arms both match SMITH, returned C2 first; C4 is left out because it is in VIC.
		assertEquals("/alm/name_search_home.jsp", run("retNameSearch", "stateId", "NSW", "searchPattern", "SMITH"));
		assertEquals(Arrays.asList("C2", "C1"), found("customer"));
		run("retNameSearch", "stateId", "VIC", "searchPattern", "smith");
		assertEquals(Arrays.asList("C4"), found("customer"));
		// No match gives an empty list, not a missing attribute.
		run("retNameSearch", "stateId", "NSW", "searchPattern", "zzz");
		assertEquals(Arrays.asList(), found("customer"));
	}

	@Test
	public void customerSuburbSearchFindsTheStatesCustomersOfTheSuburb() throws Exception {
		// manly also matches Manly Vale, so C3 is found with C1; C4 shares the suburb but is in
		// VIC.
		assertEquals("/alm/name_search_home.jsp", run("retSuburbSearch", "stateId", "NSW", "searchPattern", "manly"));
		assertEquals(Arrays.asList("C3", "C1"), found("customer"));
		// Item 1 is C1, and its link leads to its orders page, which puts that customer alone in
		// the same attribute.
		assertEquals("/alm/customer_orders.jsp", follow(PageHelper.generateCustomerOrdersRef((Customer) ((List) ((CustomerWrapper) request.getAttribute("customer")).getValue()).get(1))));
		assertEquals("The Smith Arms", ((Customer) ((CustomerWrapper) request.getAttribute("customer")).getValue()).name.toString());
	}

	@Test
	public void supplierNameSearchFindsTheStatesSuppliers() throws Exception {
		assertEquals("/alm/sup_name_search_home.jsp", run("supNameSearch", "stateId", "NSW", "searchPattern", "hunt"));
		assertEquals(Arrays.asList("S1"), found("supplier"));
		// S1 exists in both states, and the NSW search returns the state 1 row.
		assertEquals("1", ((Supplier) ((List) ((SupplierWrapper) request.getAttribute("supplier")).getValue()).get(0)).getSupplierKey().stateId.toString());
	}

	@Test
	public void supplierOrdersShowTheSupplierItsTurnInOrdersAndRecentOrders() throws Exception {
		assertEquals("/alm/supplier_orders.jsp", run("supplierOrders", "pillarId", "ALM", "stateId", "NSW", "supplierId", "S1"));
		SupplierWrapper supplier = (SupplierWrapper) request.getAttribute("supplier");
		assertEquals("Hunter Vintners", ((Supplier) supplier.getValue()).name.toString());
		// These are S1's unapproved orders with a parent (T1, T2, T4); the approved T3 is left
		// out.
		assertEquals(Arrays.asList("T1", "T2", "T4"), found("turnInOrderSummarysWrapper"));
		// The recent orders are S1's approved NSW orders; W2 belongs to S2 and W3 to VIC.
		assertEquals(Arrays.asList("T3", "W1"), orderSummaryIds());

		assertEquals("/alm/order/order_list.jsp", follow(PageHelper.generateSuppOrderListRef("", supplier)));
		assertEquals(Arrays.asList("T3", "W1"), orderSummaryIds());
		assertEquals("/alm/order/order_history.jsp", follow(PageHelper.generateSupplierOrderHistory(supplier)));
		assertEquals(Arrays.asList("T3", "W1"), orderSummaryIds());
		assertEquals("S1", request.getAttribute("supplierId").toString());

		// an unknown supplier's order pages show no orders
		assertEquals("/alm/order/order_list.jsp", run("supplierOrderList", "pillarId", "ALM", "stateId", "NSW", "supplierId", "S9"));
		assertEquals("/alm/order/order_history.jsp", run("supplierOrderHistory", "pillarId", "ALM", "stateId", "NSW", "supplierId", "S9"));
	}

	@Test
	public void searchesAndSupplierOrderPagesFailWhenTheirTablesCannotBeRead() throws Exception {
		// Each failure is forced by removing a column that the action's query reads.
		sql("ALTER TABLE order_header DROP COLUMN order_date");
		fails("supplierOrderList", "pillarId", "ALM", "stateId", "NSW", "supplierId", "S1");
		fails("supplierOrderHistory", "pillarId", "ALM", "stateId", "NSW", "supplierId", "S1");
		sql("ALTER TABLE customer DROP COLUMN suburb");
		fails("retSuburbSearch", "stateId", "NSW", "searchPattern", "manly");
		// a view reads the name, so it is renamed rather than dropped
		sql("ALTER TABLE supplier ALTER COLUMN name RENAME TO gone");
		fails("supNameSearch", "stateId", "NSW", "searchPattern", "hunt");
	}

	@Test
	public void turnInOrderDetailShowsTheOrderItsCustomerAndItsUnapprovedSiblings() throws Exception {
		assertEquals("/alm/order/order_detail.jsp", run("turnInOrderDetail", "webOrderId", "T2"));
		assertEquals("P2", ((ViewOrder.Line) ((ViewOrder) ((OrderWrapper) request.getAttribute("order")).getValue()).lines.get(0)).productId.toString());
		assertEquals("The Smith Arms", ((Customer) ((CustomerWrapper) request.getAttribute("customer")).getValue()).name.toString());
		// T3 is approved and T4 has another parent
		List siblings = (List) ((TurnInOrderDetailsListWrapper) request.getAttribute("turnInOrderDetailsList")).getValue();
		// The siblings are the unapproved orders under T2's parent P1, including T2 itself.
		assertEquals(2, siblings.size());
		assertEquals("T1", ((ViewOrder) siblings.get(0)).header.getOrderKey().webOrderId.toString());
		assertEquals("T2", ((ViewOrder) siblings.get(1)).header.getOrderKey().webOrderId.toString());
	}

	@Test
	public void supplierRepsLinkToTheTurnInOrdersTheyKeyed() throws Exception {
		// This action takes state id 1 directly rather than NSW; R2 works for S2 and R3 is in VIC,
		// so only R1 is listed.
		assertEquals("/alm/order/supplier_rep_list_for_invoice_history.jsp",
				run("supplierRepListForInvoiceHistory", "pillarId", "ALM", "stateId", "1", "supplierId", "S1"));
		assertEquals(Arrays.asList("R1"), found("supplierRepsWrapper"));
		SupplierRep rep = (SupplierRep) ((List) ((SupplierRepsWrapper) request.getAttribute("supplierRepsWrapper")).getValue()).get(0);

		assertEquals("/alm/order/supplier_rep_tio_summary.jsp", follow(PageHelper.generateSupplierRepTIOSummaryRef(rep)));
		// The rep's summary holds every order R1 keyed, including the approved T3, from T4 down to
		// T1.
		assertEquals(Arrays.asList("T4", "T3", "T2", "T1"), found("turnInOrderSummarysWrapper"));
	}
}
