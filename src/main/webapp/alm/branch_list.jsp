<%@ page contentType="text/html" import="java.util.List, com.quaronor.almadmin.util.ui.PageHelper, com.quaronor.core.mvc.FieldBase, com.quaronor.model.field.BranchId, com.quaronor.model.field.StateId" %>
<%
	StateId stateId = (StateId) request.getAttribute("stateId");
	FieldBase.ObjectProperty branchIdsWrapper = (FieldBase.ObjectProperty) request.getAttribute("branchIdsWrapper");
	List branchIds = (List) branchIdsWrapper.getValue();
%>
<html>
<head><title>Branches</title></head>
<body>
<h1>Lo40 report: branches</h1>
<p>Supplier <%= request.getAttribute("supplierId") %>, state <%= stateId == null ? "" : stateId.getShortName() %></p>
<ul>
<% for (int i = 0; i < branchIds.size(); i++) { %>
<li><a href="<%= PageHelper.generateSupplierLo40(new BranchId((String) branchIds.get(i))) %>"><%= branchIds.get(i) %></a></li>
<% } %>
</ul>
<p><a href="stockOnHand">Stock on hand</a></p>
</body>
</html>
