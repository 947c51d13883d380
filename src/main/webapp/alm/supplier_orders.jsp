<%@ page contentType="text/html" import="java.util.ArrayList,java.util.List,com.quaronor.alm.mvc.uifields.OrderSummaryWrapper,com.quaronor.alm.mvc.uifields.TurnInOrderSummarysWrapper,com.quaronor.almadmin.mvc.uifields.SupplierWrapper,com.quaronor.model.segment.OrderSummary,com.quaronor.model.segment.db.Supplier" %>
<%@ include file="/alm/order/orders.jspf" %>
<%
	// The supplier, its turn-in orders that wait for approval, and its recent orders.
	String base = request.getContextPath() + "/almadmin/";
	SupplierWrapper supplier = (SupplierWrapper) request.getAttribute("supplier");
	Supplier s = supplier == null ? null : (Supplier) supplier.getValue();
	TurnInOrderSummarysWrapper turnIns = (TurnInOrderSummarysWrapper) request.getAttribute("turnInOrderSummarysWrapper");
	List unapproved = turnIns == null ? null : (List) turnIns.getValue();
	OrderSummaryWrapper orderSummary = (OrderSummaryWrapper) request.getAttribute("orderSummary");
	List orders = orderSummary == null || orderSummary.getValue() == null ? new ArrayList() : ((OrderSummary) orderSummary.getValue()).orders;
%>
<html>
<head><title>Supplier orders</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/">Start page</a> | <a href="<%= request.getContextPath() %>/alm/order_enquiry.jsp">Order enquiry</a></p>
<h1>Supplier orders</h1>
<% if (s == null) { %>
<p>No such supplier.</p>
<% } else { %>
<p>Supplier <%= s.getSupplierKey().supplierId %> (<%= s.getSupplierKey().stateId.getShortName() %>): <%= s.name %></p>
<p>
<a href="<%= base + PageHelper.generateSuppOrderListRef("", supplier) %>">Order list</a>
<%
	List statuses = new ArrayList();
	for (int i = 0; i < orders.size(); i++) {
		String status = ((OrderHeader) orders.get(i)).status;
		if (status != null && !statuses.contains(status))
			statuses.add(status);
	}
	for (int i = 0; i < statuses.size(); i++) {
%>
| <a href="<%= base + PageHelper.generateSuppOrderListRef((String) statuses.get(i), supplier) %>">Order list: <%= statuses.get(i) %></a>
<% } %>
| <a href="<%= base + PageHelper.generateSupplierOrderHistory(supplier) %>">Order history</a>
| <a href="<%= base + Actions.supplierRepListForInvoiceHistory + '?' + FieldMaps.pillarId + '=' + s.getSupplierKey().pillarId + '&' + FieldMaps.stateId + '=' + s.getSupplierKey().stateId + '&' + FieldMaps.supplierId + '=' + s.getSupplierKey().supplierId %>">Supplier reps</a>
</p>
<h2>Turn-in orders waiting for approval</h2>
<% printOrders(out, unapproved, base, true); %>
<h2>Recent orders</h2>
<% printOrders(out, orders, base, false); %>
<% } %>
</body>
</html>
