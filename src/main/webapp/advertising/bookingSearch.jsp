<%@ page contentType="text/html" %>
<%@ page import="com.quaronor.almadmin.mvc.actions.advertising.BookingSearch, com.quaronor.almadmin.mvc.uifields.advertising.BookingSearchWrapper" %>
<html>
<head><title>Advertising booking search</title></head>
<body>
<h1>Advertising booking search</h1>
<%@ include file="common.jspf" %>
<% BookingSearchWrapper bsw = (BookingSearchWrapper) request.getAttribute("bsw"); %>
<form method="get" action="<%= adv %>bookingSearch_search.action">
<select name="bsw.searchCriteria">
<% for (Iterator it = BookingSearch.SEARCH_CRITERIA.iterator(); it.hasNext();) { Object o = it.next(); %><option<%= sel(o, bsw == null ? null : bsw.getSearchCriteria()) %>><%= o %></option><% } %>
</select>
<input name="bsw.searchParameter" value="<%= bsw == null ? "" : h(bsw.getSearchParameter()) %>"><%= fe(fieldErrors, "textSearchParam") %>
<input type="submit" value="Search">
</form>
<p>Start date as dd/MM/yyyy. Ad types: <%= request.getAttribute("adTypeCol") %>. Businesses: <%= request.getAttribute("busIdCol") %>.</p>
<%
	if (bsw != null && fieldErrors != null && fieldErrors.isEmpty()) {
		Collection results = bsw.getBookingSearchResults();
		if (results == null || results.isEmpty()) {
%><p>No booking found.</p>
<%
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
%>
<table border="1">
<tr><th>Booking id</th><th>Business</th><th>Ad type</th><th>Description</th><th>Supplier id</th><th>Supplier</th><th>Start</th><th>End</th><th>Location</th><th>File</th><th>Status</th></tr>
<%
			for (Iterator it = results.iterator(); it.hasNext();) {
				BookingSearchWrapper.BookingSearchResult r = (BookingSearchWrapper.BookingSearchResult) it.next();
%><tr><td><a href="<%= adv %>bookingUpdate.action?bookingId=<%= r.getBookingId() %>"><%= r.getBookingId() %></a></td><td><%= h(r.getBusId()) %></td><td><%= h(r.getAdType()) %></td>
<td><%= h(r.getBookingDesc()) %></td><td><%= h(r.getSupId()) %></td><td><%= h(r.getSupName()) %></td>
<td><%= r.getStartDate() == null ? "" : sdf.format(r.getStartDate()) %></td><td><%= r.getEndDate() == null ? "" : sdf.format(r.getEndDate()) %></td>
<td><%= h(r.getLocation()) %></td><td><%= h(r.getFileExists()) %></td><td><%= h(r.getAdStatus()) %></td></tr>
<%
			}
%></table>
<%
		}
	}
%>
<p><a href="<%= adv %>bookingLoad.action">New booking</a> | <a href="<%= adv %>availableBookingCalendar.action">Availability calendar</a></p>
</body>
</html>
