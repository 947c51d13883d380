<%@ page contentType="text/html" %>
<%@ page import="com.quaronor.model.dao.dto.*, com.quaronor.model.field.StateId" %>
<html>
<head><title>New advertising booking</title></head>
<body>
<h1>New advertising booking</h1>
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
<form method="post" action="<%= adv %>bookingLoad_create.action" enctype="multipart/form-data">
<table>
<tr><td>Business</td><td><select name="adBooking.adbBusinessId">
<% list = (Collection) request.getAttribute("adBusinessIds");
	for (Iterator it = list.iterator(); it.hasNext();) { Object o = it.next(); %><option<%= sel(o, b.getAdbBusinessId()) %>><%= o %></option><% } %>
</select></td></tr>
<tr><td>Ad type</td><td><select name="adBooking.adbAdType">
<% list = (Collection) request.getAttribute("adTypes");
	for (Iterator it = list.iterator(); it.hasNext();) { Object o = it.next(); %><option<%= sel(o, b.getAdbAdType()) %>><%= o %></option><% } %>
</select> (N1, N2, N3: national banners, saved here; other types go on to the targets)</td></tr>
<tr><td>Supplier id</td><td><input name="adBooking.adbSupplierId" value="<%= h(b.getAdbSupplierId()) %>"><%= fe(fieldErrors, "adBooking.adbSupplierId") %>
<% if (request.getAttribute("supplierName") != null && b.getAdbSupplierId() != null) { %> <%= h(request.getAttribute("supplierName")) %><% } %></td></tr>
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
<tr><td>Image</td><td><input type="file" name="uploadFile"><%= fe(fieldErrors, "adBooking.adbFileLocation") %></td></tr>
<tr><td>Supplier contact</td><td><select name="adSupplierContact.adsContactId"><option value="0">(new contact)</option>
<% list = (Collection) request.getAttribute("adSupplierContacts");
	for (Iterator it = list == null ? Collections.EMPTY_LIST.iterator() : list.iterator(); it.hasNext();) { AdSupplierContact c = (AdSupplierContact) it.next(); %><option value="<%= c.getAdsContactId() %>"<%= sel("" + c.getAdsContactId(), "" + s.getAdsContactId()) %>><%= h(c.getAdsSupplierName()) %> (supplier <%= h(c.getAdsSupplierId()) %>, <%= h(c.getAdsEmail()) %>)</option><% } %>
</select></td></tr>
<tr><td>Contact name</td><td><input name="adSupplierContact.adsSupplierName" value="<%= h(s.getAdsSupplierName()) %>"><%= fe(fieldErrors, "adSupplierContact.adsSupplierName") %></td></tr>
<tr><td>Contact e-mail</td><td><input name="adSupplierContact.adsEmail" value="<%= h(s.getAdsEmail()) %>"><%= fe(fieldErrors, "adSupplierContact.adsEmail") %></td></tr>
<tr><td>Contact position</td><td><input name="adSupplierContact.adsPosition" value="<%= h(s.getAdsPosition()) %>"><%= fe(fieldErrors, "adSupplierContact.adsPosition") %></td></tr>
<tr><td>Contact phone</td><td><input name="adSupplierContact.adsPhone" value="<%= h(s.getAdsPhone()) %>"><%= fe(fieldErrors, "adSupplierContact.adsPhone") %></td></tr>
<tr><td>ALM contact</td><td><select name="adAlmContact.adaContactId"><option value="0"></option>
<% list = (Collection) request.getAttribute("adAlmContacts");
	for (Iterator it = list == null ? Collections.EMPTY_LIST.iterator() : list.iterator(); it.hasNext();) { AdAlmContact c = (AdAlmContact) it.next(); %><option value="<%= c.getAdaContactId() %>"<%= sel("" + c.getAdaContactId(), a == null ? null : "" + a.getAdaContactId()) %>><%= h(c.getAdaName()) %> (<%= h(c.getAdaEmail()) %>)</option><% } %>
</select><%= fe(fieldErrors, "adAlmContact.adaContactId") %></td></tr>
</table>
<input type="submit" value="Save">
</form>

<h2>Lookups</h2>
<form method="get" action="<%= adv %>bookingLoad_findSupplierName.action">
Supplier name of supplier id <input name="adBooking.adbSupplierId"> in state <select name="adSupplierContact.adsStateId">
<% list = (Collection) request.getAttribute("stateIds");
	for (Iterator it = list.iterator(); it.hasNext();) { StateId o = (StateId) it.next(); %><option value="<%= o.getAsText() %>"><%= o.getShortName() %></option><% } %>
</select> <input type="submit" value="Find">
</form>
<form method="get" action="<%= adv %>bookingLoad_getSupplierContactNames.action">
Contacts of supplier id <input name="adSupplierContact.adsSupplierId"> in state <select name="adSupplierContact.adsStateId">
<% list = (Collection) request.getAttribute("stateIds");
	for (Iterator it = list.iterator(); it.hasNext();) { StateId o = (StateId) it.next(); %><option value="<%= o.getAsText() %>"><%= o.getShortName() %></option><% } %>
</select> <input type="submit" value="Find">
</form>
<form method="get" action="<%= adv %>bookingLoad_retreiveSupplierContactDetails.action">
Details of contact id <input name="adSupplierContact.adsContactId"> <input type="submit" value="Show">
</form>
<p><a href="<%= adv %>bookingLoad_getSupplierContactCombo.action">Supplier contact list</a>
| <a href="<%= adv %>bookingSearch.action">Booking search</a>
| <a href="<%= adv %>availableBookingCalendar.action">Availability calendar</a></p>
</body>
</html>
