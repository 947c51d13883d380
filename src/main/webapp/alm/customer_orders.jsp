<%@ page contentType="text/html" import="java.util.ArrayList,java.util.List,com.quaronor.alm.mvc.uifields.OrderSummaryWrapper,com.quaronor.almadmin.mvc.uifields.BranchIdsWrapper,com.quaronor.almadmin.mvc.uifields.CustomerWrapper,com.quaronor.model.field.MajorGroupName,com.quaronor.model.field.ProductId,com.quaronor.model.segment.OrderSummary,com.quaronor.model.segment.db.Customer" %>
<%@ include file="/alm/order/orders.jspf" %>
<%
	String base = request.getContextPath() + "/almadmin/";
	CustomerWrapper customer = (CustomerWrapper) request.getAttribute("customer");
	Customer c = customer == null ? null : (Customer) customer.getValue();
	OrderSummaryWrapper orderSummary = (OrderSummaryWrapper) request.getAttribute("orderSummary");
	List orders = orderSummary == null || orderSummary.getValue() == null ? new ArrayList() : ((OrderSummary) orderSummary.getValue()).orders;
	MajorGroupName majorGroupName = (MajorGroupName) request.getAttribute("majorGroupName");
	BranchIdsWrapper branchIds = (BranchIdsWrapper) request.getAttribute("branchIdsWrapper");
%>
<html>
<head><title>Customer orders</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
<h1>Customer orders</h1>
<% if (c == null) { %>
<p>No such customer.</p>
<% } else { %>
<table border="1">
<tr><th>Customer</th><td><%= c.getCustomerKey().customerId %></td></tr>
<tr><th>Name</th><td><%= c.name %></td></tr>
<tr><th>Suburb</th><td><%= c.suburb == null ? "" : c.suburb %></td></tr>
<tr><th>State</th><td><%= c.getCustomerKey().stateId.getShortName() %></td></tr>
<tr><th>E-mail</th><td><%= c.email == null ? "" : c.email %></td></tr>
<tr><th>Major group</th><td><%= majorGroupName == null ? "" : majorGroupName.getAsText() %></td></tr>
<tr><th>Branches of the state</th><td><%= branchIds == null || branchIds.getValue() == null ? "" : branchIds.getValue() %></td></tr>
</table>
<p>
<a href="<%= base + PageHelper.generateOrderListRef("", customer) %>">Order list</a>
<%
	List statuses = new ArrayList();
	for (int i = 0; i < orders.size(); i++) {
		String status = ((OrderHeader) orders.get(i)).status;
		if (status != null && !statuses.contains(status))
			statuses.add(status);
	}
	for (int i = 0; i < statuses.size(); i++) {
%>
| <a href="<%= base + PageHelper.generateOrderListRef((String) statuses.get(i), customer) %>">Order list: <%= statuses.get(i) %></a>
<% } %>
| <a href="<%= base + PageHelper.generateCustomerOrderHistory(customer) %>">Order history</a>
| <a href="<%= base + PageHelper.generateProductHistoryRef(new ProductId(), c) %>">Purchase history</a>
</p>
<h2>Orders</h2>
<% printOrders(out, orders, base, false); %>
<% } %>
</body>
</html>
