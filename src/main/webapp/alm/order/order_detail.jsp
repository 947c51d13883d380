<%@ page contentType="text/html" import="java.io.IOException,java.util.ArrayList,java.util.List,com.quaronor.alm.mvc.uifields.OrderWrapper,com.quaronor.alm.mvc.uifields.TurnInOrderDetailsListWrapper,com.quaronor.almadmin.mvc.uifields.CustomerWrapper,com.quaronor.almadmin.util.ui.ImageMaps,com.quaronor.almadmin.util.ui.ProductHelper,com.quaronor.model.segment.ProductView,com.quaronor.model.segment.ViewOrder,com.quaronor.model.segment.db.Customer" %>
<%@ include file="/alm/order/orders.jspf" %>
<%!
	/**
	 * The order's header and its lines: each line's status icon, and its product id as the link
	 * that opens the purchase history of that product for the order's customer.
	 */
	void printOrder(JspWriter out, ViewOrder order, String contextPath, String base) throws IOException
	{
		Customer owner = new Customer();
		owner.customerKey.pillarId = order.header.pillarId;
		owner.customerKey.stateId = order.header.stateId;
		owner.customerKey.customerId = order.header.customerId;
		List headers = new ArrayList();
		headers.add(order.header);
		printOrders(out, headers, base, false);
		if (order.lines.isEmpty()) {
			out.println("<p>The order has no lines.</p>");
			return;
		}
		ProductHelper helper = new ProductHelper();
		out.println("<table border=\"1\">");
		out.println("<tr><th>Line</th><th>Product</th><th>Description</th><th>Quantity</th><th>Status</th></tr>");
		for (int i = 0; i < order.lines.size(); i++) {
			ViewOrder.Line line = (ViewOrder.Line) order.lines.get(i);
			ProductView product = new ProductView();
			product.setProductId(line.productId);
			product.setProductDescription(line.productDescription);
			helper.setProduct(product);
			String status = "";
			for (int s = 0; s < ImageMaps.orderLineStatus.length; s++) {
				if (ImageMaps.orderLineStatus[s][0].equals(line.status))
					status = "<img src=\"" + contextPath + "/" + ImageMaps.orderLineStatus[s][1] + "\" alt=\""
							+ ImageMaps.orderLineStatus[s][2] + "\" title=\"" + ImageMaps.orderLineStatus[s][2] + "\"> "
							+ ImageMaps.orderLineStatus[s][2];
			}
			out.println("<tr><td>" + line.lineNumber + "</td>"
					+ "<td>" + helper.generateProductIdProductHistoryHtml(owner) + "</td>"
					+ "<td>" + line.productDescription + "</td>"
					+ "<td>" + line.quantity + "</td>"
					+ "<td>" + status + "</td></tr>");
		}
		out.println("</table>");
	}
%>
<%
	// The order of customerOrderDetail, or the turn-in order of turnInOrderDetail with the
	// unapproved orders that share its turn-in parent.
	String base = request.getContextPath() + "/almadmin/";
	CustomerWrapper customer = (CustomerWrapper) request.getAttribute("customer");
	Customer c = customer == null ? null : (Customer) customer.getValue();
	OrderWrapper order = (OrderWrapper) request.getAttribute("order");
	ViewOrder view = order == null ? null : (ViewOrder) order.getValue();
	TurnInOrderDetailsListWrapper turnInOrders = (TurnInOrderDetailsListWrapper) request.getAttribute("turnInOrderDetailsList");
%>
<html>
<head>
<title>Order detail</title>
<script type="text/javascript" src="<%= request.getContextPath() %>/media/scripts/popup.js"></script>
</head>
<body>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
<h1>Order detail</h1>
<% if (view == null) { %>
<p>No such order.</p>
<% } else { %>
<% if (c != null) { %>
<p>Customer <%= c.getCustomerKey().customerId %> (<%= c.getCustomerKey().stateId.getShortName() %>): <%= c.name %></p>
<% } %>
<% printOrder(out, view, request.getContextPath(), base); %>
<% if (turnInOrders != null && turnInOrders.getValue() != null) {
	List siblings = (List) turnInOrders.getValue(); %>
<h2>Unapproved orders of turn-in <%= view.header.trnParentId %></h2>
<% for (int i = 0; i < siblings.size(); i++) { %>
<h3>Order <%= ((ViewOrder) siblings.get(i)).header.getOrderKey().webOrderId %></h3>
<% printOrder(out, (ViewOrder) siblings.get(i), request.getContextPath(), base); %>
<% } %>
<% } %>
<% } %>
</body>
</html>
