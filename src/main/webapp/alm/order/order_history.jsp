<%@ page contentType="text/html" import="java.util.ArrayList,java.util.List,com.quaronor.alm.mvc.uifields.OrderSummaryWrapper,com.quaronor.model.field.StateId,com.quaronor.model.segment.OrderSummary" %>
<%@ include file="/alm/order/orders.jspf" %>
<%
	// The order history of a customer (customerOrderHistory) or of a supplier (supplierOrderHistory).
	String base = request.getContextPath() + "/almadmin/";
	Object supplierId = request.getAttribute("supplierId");
	Object customerId = request.getAttribute("customerId");
	StateId stateId = (StateId) request.getAttribute("stateId");
	OrderSummaryWrapper orderSummary = (OrderSummaryWrapper) request.getAttribute("orderSummary");
	List orders = orderSummary == null || orderSummary.getValue() == null ? new ArrayList() : ((OrderSummary) orderSummary.getValue()).orders;
%>
<html>
<head><title>Order history</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
<h1>Order history of <%= supplierId != null ? "supplier " + supplierId : "customer " + customerId %>
(<%= stateId == null ? "" : stateId.getShortName() %>)</h1>
<% printOrders(out, orders, base, false); %>
</body>
</html>
