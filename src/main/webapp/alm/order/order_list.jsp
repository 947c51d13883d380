<%@ page contentType="text/html" import="java.util.ArrayList,java.util.List,com.quaronor.alm.mvc.uifields.OrderContext,com.quaronor.alm.mvc.uifields.OrderSummaryWrapper,com.quaronor.model.field.StateId,com.quaronor.model.segment.OrderSummary" %>
<%@ include file="/alm/order/orders.jspf" %>
<%
	// The order list of a customer (orderList) or of a supplier (supplierOrderList). The order
	// context is a status: only the orders of that status are listed, or all when it is empty.
	String base = request.getContextPath() + "/almadmin/";
	Object supplierId = request.getAttribute("supplierId");
	Object customerId = request.getAttribute("customerId");
	StateId stateId = (StateId) request.getAttribute("stateId");
	OrderContext orderContext = (OrderContext) request.getAttribute("orderContext");
	String context = orderContext == null ? "" : orderContext.getAsText();
	OrderSummaryWrapper orderSummary = (OrderSummaryWrapper) request.getAttribute("orderSummary");
	List orders = orderSummary == null || orderSummary.getValue() == null ? new ArrayList() : ((OrderSummary) orderSummary.getValue()).orders;
	List listed = new ArrayList();
	for (int i = 0; i < orders.size(); i++) {
		if (context.length() == 0 || context.equals(((OrderHeader) orders.get(i)).status))
			listed.add(orders.get(i));
	}
%>
<html>
<head><title>Order list</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
<h1>Order list of <%= supplierId != null ? "supplier " + supplierId : "customer " + customerId %>
(<%= stateId == null ? "" : stateId.getShortName() %>)<%= context.length() == 0 ? "" : ", status " + context %></h1>
<% printOrders(out, listed, base, false); %>
</body>
</html>
