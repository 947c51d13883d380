<%@ page contentType="text/html" %>
<%@ page import="com.quaronor.message.Message" %>
<%
	String base = request.getContextPath() + "/almadmin/";
	Object stateId = request.getAttribute("stateId");
	Object customerId = request.getAttribute("customerId");
	Object mailboxId = request.getAttribute("mailboxId");
	Object mailboxPassword = request.getAttribute("mailboxPassword");
	Message[] messages = (Message[]) request.getAttribute("messages");
	String state = stateId == null ? "" : stateId.toString();
	String customer = customerId == null ? "" : customerId.toString();
%>
<html>
<head><title>Customer administration</title></head>
<body>
<h1>Customer administration</h1>
<% if (messages != null) { %>
<ul>
<% for (int i = 0; i < messages.length; i++) { %>
	<li><%= messages[i].getText() %></li>
<% } %>
</ul>
<% } %>

<form action="<%= base %>customerFind" method="post">
	State <input name="stateId" value="<%= state %>">
	Customer id <input name="customerId" value="<%= customer %>">
	<input type="submit" value="Find">
</form>

<p>Mailbox id: <%= mailboxId == null ? "" : mailboxId %><br>
Mailbox password: <%= mailboxPassword == null ? "" : mailboxPassword %></p>

<form action="<%= base %>customerMailboxAdmin" method="post">
	<input type="hidden" name="stateId" value="<%= state %>">
	<input type="hidden" name="customerId" value="<%= customer %>">
	Mailbox id <input name="mailboxId">
	Mailbox password <input name="mailboxPassword">
	<input type="submit" value="Set mailbox">
</form>

<form action="<%= base %>customerPasswordAdmin" method="post">
	<input type="hidden" name="stateId" value="<%= state %>">
	<input type="hidden" name="customerId" value="<%= customer %>">
	New web password <input name="newPassword">
	<input type="submit" value="Set password">
</form>

<form action="<%= base %>customerEmailAdmin" method="post">
	<input type="hidden" name="stateId" value="<%= state %>">
	<input type="hidden" name="customerId" value="<%= customer %>">
	E-mail <input name="Email">
	<input type="submit" value="Set e-mail">
</form>
</body>
</html>
