<%@ page contentType="text/html" import="java.util.List,com.quaronor.alm.mvc.uifields.SupplierRepsWrapper,com.quaronor.almadmin.mvc.uifields.SupplierWrapper,com.quaronor.almadmin.util.ui.PageHelper,com.quaronor.model.segment.db.Supplier,com.quaronor.model.segment.db.SupplierRep" %>
<%
	// The supplier's reps, each linking to the turn-in orders it keyed.
	String base = request.getContextPath() + "/almadmin/";
	SupplierWrapper supplier = (SupplierWrapper) request.getAttribute("supplier");
	Supplier s = supplier == null ? null : (Supplier) supplier.getValue();
	SupplierRepsWrapper reps = (SupplierRepsWrapper) request.getAttribute("supplierRepsWrapper");
	List repList = reps == null ? null : (List) reps.getValue();
%>
<html>
<head><title>Supplier reps</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
<h1>Reps of supplier <%= s == null ? "" : s.getSupplierKey().supplierId + " (" + s.getSupplierKey().stateId.getShortName() + "): " + s.name %></h1>
<% if (repList == null || repList.isEmpty()) { %>
<p>No reps.</p>
<% } else { %>
<table border="1">
<tr><th>Rep</th><th>Name</th></tr>
<% for (int i = 0; i < repList.size(); i++) {
	SupplierRep rep = (SupplierRep) repList.get(i); %>
<tr><td><a href="<%= base + PageHelper.generateSupplierRepTIOSummaryRef(rep) %>"><%= rep.getSupplierRepKey().supplierRepId %></a></td><td><%= rep.name %></td></tr>
<% } %>
</table>
<% } %>
</body>
</html>
