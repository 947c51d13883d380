<%@ page contentType="text/html" import="com.quaronor.almadmin.mvc.Actions,com.quaronor.message.Message,com.quaronor.model.field.StateId" %>
<%
	// The enquiry page: customer (retailer) searches by name and by suburb, and the supplier
	// search by name, each in a state. A search with a field missing comes back here.
	String base = request.getContextPath() + "/almadmin/";
	Message[] messages = (Message[]) request.getAttribute("messages");
	StringBuffer states = new StringBuffer("<option value=\"\"></option>");
	for (int i = 1; StateId.getShortName(i) != null; i++)
		states.append("<option value=\"").append(i).append("\">").append(StateId.getShortName(i)).append("</option>");
%>
<html>
<head><title>Order enquiry</title></head>
<body>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
<h1>Order enquiry</h1>
<% for (int i = 0; messages != null && i < messages.length; i++) { %>
<p><b><%= messages[i].getText() %></b></p>
<% } %>
<h2>Customer by name</h2>
<form action="<%= base + Actions.retNameSearch %>" method="get">
State <select name="stateId"><%= states %></select>
Name <input type="text" name="searchPattern">
<input type="submit" value="Search">
</form>
<h2>Customer by suburb</h2>
<form action="<%= base + Actions.retSuburbSearch %>" method="get">
State <select name="stateId"><%= states %></select>
Suburb <input type="text" name="searchPattern">
<input type="submit" value="Search">
</form>
<h2>Supplier by name</h2>
<form action="<%= base + Actions.supNameSearch %>" method="get">
State <select name="stateId"><%= states %></select>
Name <input type="text" name="searchPattern">
<input type="submit" value="Search">
</form>
</body>
</html>
