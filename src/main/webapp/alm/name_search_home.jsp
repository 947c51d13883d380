<%@ page contentType="text/html" import="java.util.List,com.quaronor.almadmin.mvc.uifields.CustomerWrapper,com.quaronor.almadmin.util.ui.PageHelper,com.quaronor.model.field.StateId,com.quaronor.model.segment.db.Customer" %>
<%
	// The customers found by retNameSearch or retSuburbSearch, each linking to its orders.
	String base = request.getContextPath() + "/almadmin/";
	CustomerWrapper customer = (CustomerWrapper) request.getAttribute("customer");
	List customers = customer == null ? null : (List) customer.getValue();
	StateId stateId = (StateId) request.getAttribute("stateId");
%>
<html>
<head><title>Customers found</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/alm/order_enquiry.jsp">Order enquiry</a></p>
<h1>Customers of <%= stateId == null ? "" : stateId.getShortName() %> matching "<%= request.getAttribute("searchPattern") %>"</h1>
<% if (customers == null || customers.isEmpty()) { %>
<p>No customer found.</p>
<% } else { %>
<table border="1">
<tr><th>Customer</th><th>Name</th><th>Suburb</th><th>State</th></tr>
<% for (int i = 0; i < customers.size(); i++) {
	Customer c = (Customer) customers.get(i); %>
<tr><td><a href="<%= base + PageHelper.generateCustomerOrdersRef(c) %>"><%= c.getCustomerKey().customerId %></a></td>
<td><%= c.name %></td><td><%= c.suburb == null ? "" : c.suburb %></td><td><%= c.getCustomerKey().stateId.getShortName() %></td></tr>
<% } %>
</table>
<% } %>
</body>
</html>
