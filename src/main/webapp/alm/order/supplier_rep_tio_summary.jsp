<%@ page contentType="text/html" import="com.quaronor.alm.mvc.uifields.TurnInOrderSummarysWrapper,com.quaronor.model.field.StateId" %>
<%@ include file="/alm/order/orders.jspf" %>
<%
	// All turn-in orders keyed by the rep, each linking to its turn-in order detail.
	String base = request.getContextPath() + "/almadmin/";
	StateId stateId = (StateId) request.getAttribute("stateId");
	TurnInOrderSummarysWrapper turnIns = (TurnInOrderSummarysWrapper) request.getAttribute("turnInOrderSummarysWrapper");
%>
<html>
<head><title>Turn-in orders of a rep</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
<h1>Turn-in orders of rep <%= request.getAttribute("supplierRepId") %> (<%= stateId == null ? "" : stateId.getShortName() %>)</h1>
<% printOrders(out, turnIns == null ? null : (List) turnIns.getValue(), base, true); %>
</body>
</html>
