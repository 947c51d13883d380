<%@ page contentType="text/html" import="java.text.SimpleDateFormat,java.util.ArrayList,java.util.HashMap,java.util.List,com.quaronor.alm.mvc.uifields.ProductHistoryWrapper,com.quaronor.almadmin.mvc.uifields.CustomerWrapper,com.quaronor.model.field.ProductId,com.quaronor.model.segment.db.Customer" %>
<%
	// The customer's purchase history: of one product when productId is filled in, else of all.
	CustomerWrapper customer = (CustomerWrapper) request.getAttribute("customer");
	Customer c = customer == null ? null : (Customer) customer.getValue();
	ProductId productId = (ProductId) request.getAttribute("productId");
	ProductHistoryWrapper productHistory = (ProductHistoryWrapper) request.getAttribute("productHistory");
	List rows = productHistory == null || productHistory.getValue() == null ? new ArrayList() : (List) productHistory.getValue();
	SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy HH:mm");
%>
<html>
<head><title>Purchase history</title></head>
<body>
<h1>Purchase history</h1>
<% if (c == null) { %>
<p>No such customer.</p>
<% } else { %>
<p>Customer <%= c.getCustomerKey().customerId %> (<%= c.getCustomerKey().stateId.getShortName() %>): <%= c.name %></p>
<p><%= productId != null && productId.isPopulated() ? "Product " + productId : "All products" %></p>
<% if (rows.isEmpty()) { %>
<p>No purchases.</p>
<% } else { %>
<table border="1">
<tr><th>Date</th><th>Web order</th><th>Product</th><th>Description</th><th>Quantity</th><th>Status</th></tr>
<% for (int i = 0; i < rows.size(); i++) {
	HashMap row = (HashMap) rows.get(i); %>
<tr><td><%= row.get("order_date") == null ? "" : dates.format(row.get("order_date")) %></td>
<td><%= row.get("web_order_id") %></td>
<td><%= row.get("product_id") %></td>
<td><%= row.get("description") %></td>
<td><%= row.get("quantity") %></td>
<td><%= row.get("status") == null ? "" : row.get("status") %></td></tr>
<% } %>
</table>
<% } %>
<% } %>
</body>
</html>
