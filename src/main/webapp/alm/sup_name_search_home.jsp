<%@ page contentType="text/html" import="java.util.List,com.quaronor.almadmin.mvc.uifields.SupplierWrapper,com.quaronor.almadmin.util.ui.PageHelper,com.quaronor.model.field.StateId,com.quaronor.model.segment.db.Supplier" %>
<%
	// The suppliers found by supNameSearch, each linking to its orders.
	String base = request.getContextPath() + "/almadmin/";
	SupplierWrapper supplier = (SupplierWrapper) request.getAttribute("supplier");
	List suppliers = supplier == null ? null : (List) supplier.getValue();
	StateId stateId = (StateId) request.getAttribute("stateId");
%>
<html>
<head><title>Suppliers found</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/alm/order_enquiry.jsp">Order enquiry</a></p>
<h1>Suppliers of <%= stateId == null ? "" : stateId.getShortName() %> matching "<%= request.getAttribute("searchPattern") %>"</h1>
<% if (suppliers == null || suppliers.isEmpty()) { %>
<p>No supplier found.</p>
<% } else { %>
<table border="1">
<tr><th>Supplier</th><th>Name</th><th>State</th></tr>
<% for (int i = 0; i < suppliers.size(); i++) {
	Supplier s = (Supplier) suppliers.get(i); %>
<tr><td><a href="<%= base + PageHelper.generateSupplierOrdersRef(s) %>"><%= s.getSupplierKey().supplierId %></a></td>
<td><%= s.name %></td><td><%= s.getSupplierKey().stateId.getShortName() %></td></tr>
<% } %>
</table>
<% } %>
</body>
</html>
