<%@ page contentType="text/html" import="java.util.*, com.quaronor.model.segment.*, com.quaronor.model.segment.db.Supplier, com.quaronor.model.field.StateId, com.quaronor.message.Message, com.quaronor.core.mvc.FieldBase" %>
<%!
	// what the action put out, else what an earlier action left in the session
	Object field(HttpServletRequest request, String name) {
		Object value = request.getAttribute(name);
		return value != null ? value : request.getSession().getAttribute(name);
	}
%>
<%
	Object supplier = request.getAttribute("supplier");
	StateId stateId = (StateId) field(request, "stateId");
	Object supplierId = field(request, "supplierId");
	Message[] messages = (Message[]) request.getAttribute("messages");
	FieldBase searchPattern = (FieldBase) request.getAttribute("searchPattern");
	FieldBase.ObjectProperty productSohWrapper = (FieldBase.ObjectProperty) field(request, "productSohWrapper");
	FieldBase.ObjectProperty productIdsWrapper = (FieldBase.ObjectProperty) field(request, "productIdsWrapper");
	FieldBase.ObjectProperty branchIdsWrapper = (FieldBase.ObjectProperty) field(request, "branchIdsWrapper");
	FieldBase.IntegerProperty pageNumber = (FieldBase.IntegerProperty) field(request, "pageNumber");
	FieldBase.IntegerProperty pageRows = (FieldBase.IntegerProperty) field(request, "pageRows");
	int rows = pageRows != null && pageRows.internalValue() > 0 ? pageRows.internalValue() : 20;
%>
<html>
<head><title>Stock on hand</title></head>
<body>
<h1>Stock on hand</h1>
<p>Supplier <%= supplierId %><% if (supplier != null) { %> <%= ((Supplier) ((FieldBase.ObjectProperty) supplier).getValue()).name %><% } %>,
state <%= stateId == null ? "" : stateId.getShortName() %></p>
<p>Stock last loaded: <%= field(request, "stocktimeStamp") %></p>
<% if (messages != null) for (int i = 0; i < messages.length; i++) { %>
<p class="message"><%= messages[i].getText() %></p>
<% } %>
<form action="sohProductSearch" method="get">
Product id or description: <input name="searchPattern" value="<%= searchPattern == null ? "" : searchPattern.getAsText() %>">
<input type="submit" value="Search">
</form>
<p><a href="stockOnHand">All products</a> | <a href="supplierBranchList">Lo40 report by branch</a></p>
<% if (request.getAttribute("searchContext") != null) { %>
<h2><%= request.getAttribute("searchContext") %>: <%= searchPattern %></h2>
<% } %>
<% if (productIdsWrapper != null && branchIdsWrapper != null && productSohWrapper != null) {
	List productIds = (List) productIdsWrapper.getValue();
	List branchIds = (List) branchIdsWrapper.getValue();
	HashMap productSoh = (HashMap) productSohWrapper.getValue();
	int shownPage = ProductSohViewWrapper.getPageShown(productIds.size(), pageNumber == null ? 1 : pageNumber.internalValue(), rows);
	List pageIds = ProductSohViewWrapper.getPage(productIds, shownPage, rows);
%>
<table border="1">
<tr><th>Product</th><th>Description</th>
<% for (int b = 0; b < branchIds.size(); b++) { %><th><%= branchIds.get(b) %></th><% } %>
</tr>
<% for (int p = 0; p < pageIds.size(); p++) {
	ProductSohView view = (ProductSohView) productSoh.get(pageIds.get(p)); %>
<tr><td><%= view.getProductId() %></td><td><%= view.getProductDescription() %></td>
<% for (int b = 0; b < branchIds.size(); b++) { %><td><%= view.getSoh((String) branchIds.get(b)) %></td><% } %>
</tr>
<% } %>
</table>
<p><%= productIds.size() %> products. Page <%= shownPage %>
<% if (shownPage > 1) { %> <a href="sohProductPager?pageNumber=<%= shownPage - 1 %>&amp;pageRows=<%= rows %>">Previous</a><% } %>
<% if (shownPage * rows < productIds.size()) { %> <a href="sohProductPager?pageNumber=<%= shownPage + 1 %>&amp;pageRows=<%= rows %>">Next</a><% } %>
</p>
<% } %>
</body>
</html>
