/*
 * Checks the order pages of one customer: the customer summary, order list, order history, order
 * detail and product history. It also follows the links that the page helpers build, to see that
 * they carry the customer and product they were built for. The fixture gives C1 orders O1, O2 and
 * O4, and C2 order O3. O4 has no lines, and C2 also bought P1, so a page that mixes up customers
 * or orders shows up. Each run replaces the request attributes that the assertions read.
 */
package com.quaronor.almadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quaronor.alm.mvc.uifields.OrderWrapper;
import com.quaronor.alm.mvc.uifields.ProductHistoryWrapper;
import com.quaronor.almadmin.mvc.uifields.BranchIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.almadmin.util.ui.PageHelper;
import com.quaronor.almadmin.util.ui.ProductHelper;
import com.quaronor.model.field.ProductId;
import com.quaronor.model.segment.ProductView;
import com.quaronor.model.segment.ViewOrder;
import com.quaronor.model.segment.db.Customer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class CustomerOrdersTest extends AdminTestBase {

	@Before
	public void fill() throws Exception {
		sql("INSERT INTO customer (pillar_id, state_id, customer_id, name, major_grp_id) VALUES ('ALM', '1', 'C1', 'Corner Cellar', 'G1'), ('ALM', '1', 'C2', 'Bay Liquor', 'G2')");
		sql("INSERT INTO major_group VALUES ('ALM', '1', 'G1', 'Metro'), ('ALM', '1', 'G2', 'Country')");
		// Branches are inserted as B2, B1 and B9 and come back as B1, B2, so the page lists only
		// the customer's state, in sorted order.
		sql("INSERT INTO branch (pillar_id, state_id, branch_id) VALUES ('ALM', '1', 'B2'), ('ALM', '1', 'B1'), ('ALM', '2', 'B9')");
		sql("INSERT INTO product (pillar_id, state_id, product_id, supplier_id, description) VALUES ('ALM', '1', 'P1', 'S1', 'Red wine'), ('ALM', '1', 'P2', 'S1', 'White wine')");
		// C1's orders are dated March, February and January, so the summary order O1, O2, O4 is
		// newest first.
		sql("INSERT INTO order_header (web_order_id, pillar_id, state_id, customer_id, order_date, status) VALUES "
				+ "('O1', 'ALM', '1', 'C1', '2024-03-01 10:00:00', 'SENT'), ('O2', 'ALM', '1', 'C1', '2024-02-01 10:00:00', 'OPEN'), "
				+ "('O3', 'ALM', '1', 'C2', '2024-03-02 10:00:00', 'SENT'), ('O4', 'ALM', '1', 'C1', '2024-01-01 10:00:00', 'OPEN')");
		sql("INSERT INTO order_line VALUES ('O1', 1, 'P1', 6, 'OOS'), ('O1', 2, 'P2', 3, 'C'), ('O2', 1, 'P1', 2, NULL), ('O3', 1, 'P1', 9, NULL)");
	}

	/** Runs the link as PageHelper builds it: action?name=value&... */
	private String follow(String link) throws Exception {
		// Splitting on ?, & and = with limit -1 keeps empty values in their slot. For example
		// "orderList?customerId=C1&x=" gives orderList, customerId, C1, x and an empty string,
		// passed as an action name then name and value pairs.
		String[] parts = link.split("[?&=]", -1);
		return run(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}


	@Test
	public void customerOrdersShowsTheCustomerOrdersMajorGroupAndBranches() throws Exception {
		assertEquals("/alm/customer_orders.jsp", run("customerOrders", "pillarId", "ALM", "stateId", "NSW", "customerId", "C1"));
		Customer customer = (Customer) ((CustomerWrapper) request.getAttribute("customer")).getValue();
		assertEquals("Corner Cellar", customer.name.toString());
		assertEquals(Arrays.asList("O1", "O2", "O4"), orderSummaryIds());
		assertEquals("Metro", request.getAttribute("majorGroupName").toString());
		assertEquals(Arrays.asList("B1", "B2"), ((BranchIdsWrapper) request.getAttribute("branchIdsWrapper")).getValue());
	}

	@Test
	public void unknownCustomerShowsNoCustomerAndNoOrders() throws Exception {
		assertEquals("/alm/customer_orders.jsp", run("customerOrders", "pillarId", "ALM", "stateId", "NSW", "customerId", "C9"));
		assertNull(((CustomerWrapper) request.getAttribute("customer")).getValue());
		assertNull(request.getAttribute("orderSummary"));

		// the order pages of an unknown customer or order show none
		assertEquals("/alm/order/order_list.jsp", run("orderList", "pillarId", "ALM", "stateId", "NSW", "customerId", "C9"));
		assertEquals("/alm/order/order_history.jsp", run("customerOrderHistory", "pillarId", "ALM", "stateId", "NSW", "customerId", "C9"));
		assertEquals("/alm/order/product_history.jsp", run("productHistory", "pillarId", "ALM", "stateId", "NSW", "customerId", "C9"));
		assertNull(((CustomerWrapper) request.getAttribute("customer")).getValue());
		assertNull(detail("O9"));
	}

	@Test
	public void orderPagesFailWhenTheOrdersCannotBeRead() throws Exception {
		// Dropping a column that each page reads makes the reads fail, and every page must then
		// fail rather than show an empty result.
		sql("ALTER TABLE order_header DROP COLUMN order_date");
		sql("ALTER TABLE order_line DROP COLUMN quantity");
		fails("orderList", "pillarId", "ALM", "stateId", "NSW", "customerId", "C1");
		fails("customerOrderHistory", "pillarId", "ALM", "stateId", "NSW", "customerId", "C1");
		fails("customerOrderDetail", "webOrderId", "O1");
		fails("productHistory", "pillarId", "ALM", "stateId", "NSW", "customerId", "C1");
	}

	@Test
	public void orderHistoryAndOrderListShowTheCustomerTheirLinkNames() throws Exception {
		// The wrapper of C1 is kept while C2's page runs, so the links built from it must still
		// name C1 and give C1's three orders.
		run("customerOrders", "pillarId", "ALM", "stateId", "NSW", "customerId", "C1");
		CustomerWrapper first = (CustomerWrapper) request.getAttribute("customer");
		// another customer's page in between must not change what the first one's links show
		run("customerOrders", "pillarId", "ALM", "stateId", "NSW", "customerId", "C2");

		assertEquals("/alm/order/order_history.jsp", follow(PageHelper.generateCustomerOrderHistory(first)));
		assertEquals(Arrays.asList("O1", "O2", "O4"), orderSummaryIds());

		assertEquals("/alm/order/order_list.jsp", follow(PageHelper.generateOrderListRef("OPEN", first)));
		assertEquals(Arrays.asList("O1", "O2", "O4"), orderSummaryIds());
		assertEquals("OPEN", request.getAttribute("orderContext").toString());
		assertEquals("C1", request.getAttribute("customerId").toString());
	}

	/**
	 * Runs the detail page for one order and returns its view order, or null when no such order
	 * exists.
	 */
	private ViewOrder detail(String webOrderId) throws Exception {
		assertEquals("/alm/order/order_detail.jsp", run("customerOrderDetail", "webOrderId", webOrderId));
		return (ViewOrder) ((OrderWrapper) request.getAttribute("order")).getValue();
	}

	@Test
	public void orderDetailShowsTheOrdersCustomerHeaderAndLines() throws Exception {
		ViewOrder order = detail("O1");
		assertEquals("Corner Cellar", ((Customer) ((CustomerWrapper) request.getAttribute("customer")).getValue()).name.toString());
		assertEquals("SENT", order.header.status);
		assertEquals(2, order.lines.size());
		ViewOrder.Line line = (ViewOrder.Line) order.lines.get(1);
		assertEquals("P2 White wine 3 C", line.productId + " " + line.productDescription + " " + line.quantity + " " + line.status);

		// an order with no lines still shows its header
		order = detail("O4");
		assertEquals("O4", order.header.getOrderKey().webOrderId.toString());
		assertEquals(0, order.lines.size());
	}

	/**
	 * Follows a product history link and returns its rows, each a map keyed by column name.
	 */
	private List historyRows(String link) throws Exception {
		assertEquals("/alm/order/product_history.jsp", follow(link));
		return (List) ((ProductHistoryWrapper) request.getAttribute("productHistory")).getValue();
	}

	@Test
	public void popupFromAnOrderLineShowsThatProductsHistoryOfTheOrdersCustomer() throws Exception {
		ViewOrder order = detail("O1");
		Customer customer = (Customer) ((CustomerWrapper) request.getAttribute("customer")).getValue();
		ViewOrder.Line line = (ViewOrder.Line) order.lines.get(0);
		ProductView product = new ProductView();
		product.setProductId(line.productId);
		ProductHelper helper = new ProductHelper();
		helper.setProduct(product);
		String html = helper.generateProductIdProductHistoryHtml(customer);
		// Cuts the link out of the popup script: 14 is the length of "launchWindow('", and the
		// link ends at "','popup'".
		String link = html.substring(html.indexOf("launchWindow('") + 14, html.indexOf("','popup'"));

		// C2 also bought P1, and C1 bought P2: neither shows
		List rows = historyRows(link);
		assertEquals(2, rows.size());
		assertEquals("O1 P1", ((HashMap) rows.get(0)).get("web_order_id") + " " + ((HashMap) rows.get(0)).get("product_id"));
		assertEquals("O2 P1", ((HashMap) rows.get(1)).get("web_order_id") + " " + ((HashMap) rows.get(1)).get("product_id"));
		assertEquals("Corner Cellar", ((Customer) ((CustomerWrapper) request.getAttribute("customer")).getValue()).name.toString());

		// without a product id: all products of the customer
		assertEquals(3, historyRows(PageHelper.generateProductHistoryRef(new ProductId(), customer)).size());
	}
}
