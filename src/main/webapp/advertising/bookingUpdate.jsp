<%@ page contentType="text/html" %>
<%@ page import="com.quaronor.model.dao.dto.*, com.quaronor.model.field.StateId" %>
<html>
<head><title>Edit advertising booking</title></head>
<body>
<h1>Edit advertising booking</h1>
<%@ include file="common.jspf" %>
<%
	AdBooking b = (AdBooking) request.getAttribute("adBooking");
	if (b == null) {
		b = new AdBooking();
	}
	AdSupplierContact s = (AdSupplierContact) request.getAttribute("adSupplierContact");
	if (s == null) {
		s = new AdSupplierContact();
	}
	AdAlmContact a = (AdAlmContact) request.getAttribute("adAlmContact");
	Collection list;
%>
<form method="post" action="<%= adv %>bookingUpdate_update.action" enctype="multipart/form-data">
<input type="hidden" name="adBooking.adbBookingId" value="<%= b.getAdbBookingId() %>">
<input type="hidden" name="adBooking.adbBusinessId" value="<%= h(b.getAdbBusinessId()) %>">
<input type="hidden" name="adBooking.adbAdType" value="<%= h(b.getAdbAdType()) %>">
<input type="hidden" name="adBooking.adbSupplierId" value="<%= h(b.getAdbSupplierId()) %>">
<table>
<tr><td>Booking id</td><td><%= b.getAdbBookingId() %></td></tr>
<tr><td>Business</td><td><%= h(b.getAdbBusinessId()) %></td></tr>
<tr><td>Ad type</td><td><%= h(b.getAdbAdType()) %></td></tr>
<tr><td>Supplier</td><td><%= h(b.getAdbSupplierId()) %> <%= h(request.getAttribute("supplierName")) %></td></tr>
<tr><td>State</td><td><select name="adSupplierContact.adsStateId">
<% list = (Collection) request.getAttribute("stateIds");
	for (Iterator it = list.iterator(); it.hasNext();) { StateId o = (StateId) it.next(); %><option value="<%= o.getAsText() %>"<%= sel(o, s.getAdsStateId()) %>><%= o.getShortName() %></option><% } %>
</select></td></tr>
<tr><td>Description</td><td><input name="adBooking.adbDescription" size="60" value="<%= h(b.getAdbDescription()) %>"></td></tr>
<tr><td>Start date (<%= datePattern %>)</td><td><input name="adBooking.adbStartDate" value="<%= b.getAdbStartDate() == null ? "" : dateFormat.format(b.getAdbStartDate()) %>"><%= fe(fieldErrors, "adBooking.adbStartDate") %></td></tr>
<tr><td>End date (<%= datePattern %>)</td><td><input name="adBooking.adbEndDate" value="<%= b.getAdbEndDate() == null ? "" : dateFormat.format(b.getAdbEndDate()) %>"><%= fe(fieldErrors, "adBooking.adbEndDate") %></td></tr>
<tr><td>Status</td><td><select name="adBooking.adbStatus">
<% list = (Collection) request.getAttribute("adStatus");
	for (Iterator it = list.iterator(); it.hasNext();) { Object o = it.next(); %><option<%= sel(o, b.getAdbStatus()) %>><%= o %></option><% } %>
</select> (A active, C cancelled)</td></tr>
<tr><td>Comments</td><td><textarea name="adBooking.adbComments"><%= h(b.getAdbComments()) %></textarea><%= fe(fieldErrors, "adBooking.adbComments") %></td></tr>
<tr><td>Page URL</td><td><input name="adBooking.adbPageUrl" value="<%= h(b.getAdbPageUrl()) %>"></td></tr>
<tr><td>Fee expected</td><td><input name="adBooking.adbFeeExpected" value="<%= h(b.getAdbFeeExpected()) %>"></td></tr>
<tr><td>Fee actual</td><td><input name="adBooking.adbFeeActual" value="<%= h(b.getAdbFeeActual()) %>"></td></tr>
<tr><td>Supplier reference</td><td><input name="adBooking.adbSuppRefId" value="<%= h(b.getAdbSuppRefId()) %>"></td></tr>
<tr><td>Image</td><td><%= h(b.getAdbFileLocation()) %> <input type="file" name="uploadFile"><%= fe(fieldErrors, "adBooking.adbFileLocation") %></td></tr>
<tr><td>Contact name</td><td><input name="adSupplierContact.adsSupplierName" value="<%= h(s.getAdsSupplierName()) %>"><%= fe(fieldErrors, "adSupplierContact.adsSupplierName") %></td></tr>
<tr><td>Contact e-mail</td><td><input name="adSupplierContact.adsEmail" value="<%= h(s.getAdsEmail()) %>"><%= fe(fieldErrors, "adSupplierContact.adsEmail") %></td></tr>
<tr><td>Contact position</td><td><input name="adSupplierContact.adsPosition" value="<%= h(s.getAdsPosition()) %>"><%= fe(fieldErrors, "adSupplierContact.adsPosition") %></td></tr>
<tr><td>Contact phone</td><td><input name="adSupplierContact.adsPhone" value="<%= h(s.getAdsPhone()) %>"><%= fe(fieldErrors, "adSupplierContact.adsPhone") %></td></tr>
<tr><td>ALM contact</td><td><%= a == null ? "" : h(a.getAdaName()) + " (" + h(a.getAdaEmail()) + ")" %></td></tr>
</table>
<input type="submit" value="Save">
<input type="submit" value="Targets" formaction="<%= adv %>bookingUpdate_target.action">
</form>
<form method="get" action="<%= adv %>bookingUpdate_getSupplierContactNames.action">
<input type="hidden" name="adSupplierContact.adsSupplierId" value="<%= h(b.getAdbSupplierId()) %>">
<input type="hidden" name="adSupplierContact.adsStateId" value="<%= h(s.getAdsStateId()) %>">
<input type="submit" value="Contacts of this supplier">
</form>
<p><a href="<%= adv %>bookingSearch.action">Booking search</a></p>
</body>
</html>
