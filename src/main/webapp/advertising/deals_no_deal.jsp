<%@ page contentType="text/html" import="java.util.*,com.opensymphony.xwork2.ActionContext,com.quaronor.almadmin.mvc.actions.advertising.BookingNoDeal,com.quaronor.model.dao.dto.*,com.quaronor.model.field.advertising.AdTargetType" %>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
%>
<%
	BookingNoDeal a = (BookingNoDeal) ActionContext.getContext().getActionInvocation().getAction();
	AdProduct p = a.getAdProduct() == null ? new AdProduct() : a.getAdProduct();
	List added = a.getBdw() == null ? null : a.getBdw().getAdProductList();
%>
<html>
<head><title>Products, no deal</title></head>
<body>
<h1>Products of the booking (no deal)</h1>
<% for (Iterator i = a.getActionErrors().iterator(); i.hasNext();) { %>
<p class="error"><%= h(i.next()) %></p>
<% } %>
<% for (Iterator i = a.getFieldErrors().values().iterator(); i.hasNext();) { %>
<p class="error"><%= h(i.next()) %></p>
<% } %>
<% if (added != null && !added.isEmpty()) { %>
<p>Added so far:</p>
<ul>
<% for (Iterator i = added.iterator(); i.hasNext();) { AdProduct ap = (AdProduct) i.next(); %>
<li><%= h(ap.getAdpTargetType()) %> <%= h(ap.getAdpProductId()) %> <%= h(ap.getAdpLongDescription()) %> <%= h(ap.getAdpFileLocation()) %></li>
<% } %>
</ul>
<% } %>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/advertising/bookingNoDeal_next.action">
<p>Target:
<select name="adProduct.adpTargetType">
<% for (Iterator i = a.getAdTargetTypes().iterator(); i.hasNext();) { AdTargetType t = (AdTargetType) i.next(); %>
<option value="<%= t.getAsText() %>" <%= t.getAsText().equals(p.getAdpTargetType()) ? "selected" : "" %>><%= "PL".equals(t.getAsText()) ? "parcel list" : "product" %></option>
<% } %>
</select></p>
<p>Product id: <input name="adProduct.adpProductId" value="<%= h(p.getAdpProductId()) %>">
<input type="submit" name="action:bookingNoDeal_findProductName" value="Find product name">
name: <input name="productName" value="<%= p.getAdpProductId() == null ? "" : h(a.getProductName()) %>" readonly></p>
<p>Parcel list:
<select name="parcelListId">
<% if (a.getParcelListIds() != null) for (Iterator i = a.getParcelListIds().iterator(); i.hasNext();) { AdParcelList pl = (AdParcelList) i.next(); %>
<option value="<%= pl.getAdpParcelId() %>" <%= String.valueOf(pl.getAdpParcelId()).equals(a.getParcelListId()) ? "selected" : "" %>><%= pl.getAdpParcelId() %> <%= h(pl.getAdpDescription()) %></option>
<% } %>
</select></p>
<p>Long description: <input name="adProduct.adpLongDescription" value="<%= h(p.getAdpLongDescription()) %>"></p>
<p>Maximum quantity a customer: <input name="adProduct.adpMaxQtyCust" value="<%= h(p.getAdpMaxQtyCust()) %>"></p>
<p>Expiry date: <input name="adProduct.adpExpiryDate" value="<%= h(p.getAdpExpiryDate()) %>"></p>
<p>Image: <input type="file" name="uploadFile"></p>
<p>
<input type="submit" value="Add product">
<input type="submit" name="action:bookingNoDeal_create" value="Add product and save booking">
<input type="submit" name="action:bookingNoDeal_cancel" value="Cancel">
</p>
</form>
</body>
</html>
