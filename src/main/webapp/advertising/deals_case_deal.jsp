<%@ page contentType="text/html" import="java.util.*,com.opensymphony.xwork2.ActionContext,com.quaronor.almadmin.mvc.actions.advertising.BookingCaseDealUpdate,com.quaronor.almadmin.mvc.uifields.advertising.QDADealWrapper,com.quaronor.model.dao.dto.*,com.quaronor.model.field.advertising.AdTargetType,com.quaronor.model.helper.BookingDetailWrapper" %>
<%!
	static String h(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
%>
<%
	BookingCaseDealUpdate a = (BookingCaseDealUpdate) ActionContext.getContext().getActionInvocation().getAction();
	AdProduct p = a.getAdProduct() == null ? new AdProduct() : a.getAdProduct();
	BookingDetailWrapper bdw = a.getBdw();
	List added = bdw == null ? null : bdw.getAdProductList();
	boolean existing = bdw != null && bdw.getAdBooking().getAdbBookingId() > 0;
	// an existing booking's stored products are walked one by one; it is saved at the last of them
	boolean last = !existing || "LAST".equals(bdw.getPosition());
	QDADealWrapper[] qdw = a.getQdw();
%>
<html>
<head><title>Products, case deal</title></head>
<body>
<h1>Products of booking <%= existing ? String.valueOf(bdw.getAdBooking().getAdbBookingId()) : "(new)" %> (case deal)</h1>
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
<li><%= h(ap.getAdpProductId()) %>, deal <%= ap.getAdpDealId() %> line <%= ap.getAdpLineNumber() %>: <%= h(ap.getAdpDescription()) %>, <%= ap.getAdpDealValue() %> cents (vendor claim <%= ap.getAdpSuppDeal() %>) from <%= ap.getAdpReqQty() %> <%= h(ap.getAdpUom()) %></li>
<% } %>
</ul>
<% } %>
<form method="post" enctype="multipart/form-data" action="<%= request.getContextPath() %>/advertising/bookingCaseDealUpdate_next.action">
<p>Target:
<select name="adProduct.adpTargetType">
<% for (Iterator i = a.getAdTargetTypes().iterator(); i.hasNext();) { AdTargetType t = (AdTargetType) i.next(); %>
<option value="<%= t.getAsText() %>" <%= t.getAsText().equals(p.getAdpTargetType()) ? "selected" : "" %>><%= "PL".equals(t.getAsText()) ? "parcel list" : "product" %></option>
<% } %>
</select></p>
<p>Product id: <input name="adProduct.adpProductId" value="<%= h(p.getAdpProductId()) %>">
<input type="submit" name="action:bookingCaseDealUpdate_findProductName" value="Find product name">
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
<table>
<tr><th>Deal description</th><th>Minimum quantity</th><th>Unit</th><th>Deal value ($)</th><th>Vendor claim ($)</th></tr>
<% for (int k = 0; qdw != null && k < qdw.length; k++) { %>
<tr>
<td><input type="hidden" name="qdw[<%= k %>].dealId" value="<%= k %>"><input name="qdw[<%= k %>].dealDesc" value="<%= h(qdw[k].getDealDesc()) %>"></td>
<td><input name="qdw[<%= k %>].minReqQty" value="<%= h(qdw[k].getMinReqQty()) %>"></td>
<td><input name="qdw[<%= k %>].UOM" value="<%= h(qdw[k].getUOM()) %>"></td>
<td><input name="qdw[<%= k %>].dealValue" value="<%= h(qdw[k].getDealValue()) %>"></td>
<td><input name="qdw[<%= k %>].vendorClaim" value="<%= h(qdw[k].getVendorClaim()) %>"></td>
</tr>
<% } %>
</table>
<p>
<% if (!last) { %><input type="submit" value="Next product"><% } %>
<% if (!existing) { %><input type="submit" value="Add product"><% } %>
<% if (existing && last) { %><input type="submit" name="action:bookingCaseDealUpdate_newProduct" value="Add another product"><% } %>
<% if (last) { %><input type="submit" name="action:bookingCaseDealUpdate_create" value="Save booking"><% } %>
<% if (existing) { %><input type="submit" name="action:bookingCaseDealUpdate_delete" value="Delete this product"><% } %>
<input type="submit" name="action:bookingCaseDealUpdate_cancel" value="Cancel">
</p>
</form>
</body>
</html>
