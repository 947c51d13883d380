<%@ page contentType="text/html" %>
<%@ page import="com.quaronor.model.dao.dto.AdSupplierContact" %>
<%@ include file="common.jspf" %>
<% AdSupplierContact c = (AdSupplierContact) request.getAttribute("adSupplierContact"); %>
<html>
<head><title>Supplier contact</title></head>
<body>
<% if (c == null) { %>
<p>No contact.</p>
<% } else { %>
<table border="1">
<tr><td>Contact id</td><td><%= c.getAdsContactId() %></td></tr>
<tr><td>Business</td><td><%= h(c.getAdsBusinessId()) %></td></tr>
<tr><td>State</td><td><%= h(c.getAdsStateId()) %></td></tr>
<tr><td>Supplier id</td><td><%= h(c.getAdsSupplierId()) %></td></tr>
<tr><td>Name</td><td><%= h(c.getAdsSupplierName()) %></td></tr>
<tr><td>E-mail</td><td><%= h(c.getAdsEmail()) %></td></tr>
<tr><td>Phone</td><td><%= h(c.getAdsPhone()) %></td></tr>
<tr><td>Position</td><td><%= h(c.getAdsPosition()) %></td></tr>
</table>
<% } %>
</body>
</html>
