<%@ page contentType="text/html" import="java.util.*, com.quaronor.core.mvc.FieldBase, com.quaronor.model.segment.ProductSohView, com.quaronor.model.segment.db.Supplier" %>
<%
	Supplier supplier = (Supplier) ((FieldBase.ObjectProperty) request.getAttribute("supplier")).getValue();
	String branchId = request.getAttribute("branchId").toString();
	List lo40 = (List) ((FieldBase.ObjectProperty) request.getAttribute("supplierLo40Wrapper")).getValue();
	HashMap productSoh = (HashMap) ((FieldBase.ObjectProperty) request.getAttribute("productSohWrapper")).getValue();
%>
<html>
<head><title>Lo40 report</title></head>
<body>
<h1>Lo40 report: branch <%= branchId %></h1>
<p>Supplier <%= supplier.getSupplierKey().supplierId %> <%= supplier.name %>, state <%= supplier.getSupplierKey().stateId.getShortName() %></p>
<p>Products whose stock on hand at the branch is below 40 % of what the branch normally holds.
Stock last loaded: <%= request.getAttribute("stocktimeStamp") %></p>
<table border="1">
<tr><th>Product</th><th>Description</th><th>Normal quantity</th><th>Stock on hand</th></tr>
<% for (int i = 0; i < lo40.size(); i++) {
	HashMap row = (HashMap) lo40.get(i);
	ProductSohView view = (ProductSohView) productSoh.get(row.get("product_id")); %>
<tr><td><%= row.get("product_id") %></td><td><%= row.get("description") %></td><td><%= row.get("normal_qty") %></td><td><%= view.getSoh(branchId) %></td></tr>
<% } %>
</table>
<p><a href="supplierBranchList">Branches</a> | <a href="stockOnHand">Stock on hand</a></p>
</body>
</html>
