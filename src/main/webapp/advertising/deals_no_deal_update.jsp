<%@ page contentType="text/html" import="java.util.*,com.opensymphony.xwork2.ActionContext,com.quaronor.almadmin.mvc.actions.advertising.BookingNoDealUpdate,com.quaronor.model.dao.dto.*,com.quaronor.model.field.advertising.AdTargetType,com.quaronor.model.helper.BookingDetailWrapper" %>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
%>
<%
	BookingNoDealUpdate a = (BookingNoDealUpdate) ActionContext.getContext().getActionInvocation().getAction();
	AdProduct p = a.getAdProduct() == null ? new AdProduct() : a.getAdProduct();
	BookingDetailWrapper bdw = a.getBdw();
	List added = bdw == null ? null : bdw.getAdProductList();
	// the booking's stored products are walked one by one; it is saved at the last of them
	boolean last = bdw != null && "LAST".equals(bdw.getPosition());
%>
<html>
<head><title>Products, no deal</title></head>
<body>
<h1>Products of booking <%= bdw == null ? "" : String.valueOf(bdw.getAdBooking().getAdbBookingId()) %> (no deal)</h1>
<% for (Iterator i = a.getActionErrors().iterator(); i.hasNext();) { %>
<p class="error"><%= h(i.next()) %></p>
<% } %>
<% for (Iterator i = a.getFieldErrors().values().iterator(); i.hasNext();) { %>
<p class="error"><%= h(i.next()) %></p>
<% } %>
<% if (added != null && !added.isEmpty()) { %>
<p>Done so far:</p>
<ul>
<% for (Iterator i = added.iterator(); i.hasNext();) { AdProduct ap = (AdProduct) i.next(); %>
<li><%= h(ap.getAdpTargetType()) %> <%= h(ap.getAdpProductId()) %> <%= h(ap.getAdpLongDescription()) %> <%= h(ap.getAdpFileLocation()) %></li>
<% } %>
</ul>
<% } %>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/advertising/bookingNoDealUpdate_next.action">
<p>Target:
<select name="adProduct.adpTargetType">
<% for (Iterator i = a.getAdTargetTypes().iterator(); i.hasNext();) { AdTargetType t = (AdTargetType) i.next(); %>
<option value="<%= t.getAsText() %>" <%= t.getAsText().equals(p.getAdpTargetType()) ? "selected" : "" %>><%= "PL".equals(t.getAsText()) ? "parcel list" : "product" %></option>
<% } %>
</select></p>
<p>Product id: <input name="adProduct.adpProductId" value="<%= h(p.getAdpProductId()) %>">
<input type="submit" name="action:bookingNoDealUpdate_findProductName" value="Find product name">
name: <input name="productName" value="<%= h(a.getProductName()) %>" readonly></p>
<p>Parcel list:
<select name="parcelListId">
<% if (a.getParcelListIds() != null) for (Iterator i = a.getParcelListIds().iterator(); i.hasNext();) { AdParcelList pl = (AdParcelList) i.next(); %>
<option value="<%= pl.getAdpParcelId() %>" <%= String.valueOf(pl.getAdpParcelId()).equals(a.getParcelListId()) ? "selected" : "" %>><%= pl.getAdpParcelId() %> <%= h(pl.getAdpDescription()) %></option>
<% } %>
</select></p>
<p>Long description: <input name="adProduct.adpLongDescription" value="<%= h(p.getAdpLongDescription()) %>"></p>
<p>Maximum quantity a customer: <input name="adProduct.adpMaxQtyCust" value="<%= h(p.getAdpMaxQtyCust()) %>"></p>
<p>Expiry date: <input name="adProduct.adpExpiryDate" value="<%= h(p.getAdpExpiryDate()) %>"></p>
<p>Image: <%= h(p.getAdpFileLocation()) %> <input type="file" name="uploadFile"><input type="hidden" name="adProduct.adpFileLocation" value="<%= h(p.getAdpFileLocation()) %>"></p>
<p>
<% if (!last) { %><input type="submit" value="Next product"><% } %>
<% if (last) { %><input type="submit" name="action:bookingNoDealUpdate_newProduct" value="Add another product"><% } %>
<% if (last) { %><input type="submit" name="action:bookingNoDealUpdate_create" value="Save booking"><% } %>
<input type="submit" name="action:bookingNoDealUpdate_delete" value="Delete this product">
<input type="submit" name="action:bookingNoDealUpdate_cancel" value="Cancel">
</p>
</form>
</body>
</html>
