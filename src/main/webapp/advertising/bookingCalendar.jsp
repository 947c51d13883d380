<%@ page contentType="text/html" %>
<%@ page import="com.quaronor.model.dao.dto.AdBooking, com.quaronor.model.field.StateId, com.quaronor.almadmin.mvc.uifields.advertising.BookingCalendarDay" %>
<html>
<head><title>Advertising availability</title></head>
<body>
<h1>Advertising availability this month</h1>
<%@ include file="common.jspf" %>
<%
	AdBooking b = (AdBooking) request.getAttribute("adBooking");
	Collection list;
%>
<form method="get" action="<%= adv %>availableBookingCalendar_searchAvailBooking.action">
Business <select name="adBooking.adbBusinessId">
<% list = (Collection) request.getAttribute("businessCol");
	for (Iterator it = list.iterator(); it.hasNext();) { Object o = it.next(); %><option<%= sel(o, b == null ? null : b.getAdbBusinessId()) %>><%= o %></option><% } %>
</select>
Ad type <select name="adBooking.adbAdType">
<% list = (Collection) request.getAttribute("adTypeCol");
	for (Iterator it = list.iterator(); it.hasNext();) { Object o = it.next(); %><option<%= sel(o, b == null ? null : b.getAdbAdType()) %>><%= o %></option><% } %>
</select>
State <select name="stateId">
<% list = (Collection) request.getAttribute("stateIdCol");
	for (Iterator it = list.iterator(); it.hasNext();) { StateId o = (StateId) it.next(); %><option value="<%= o.getAsText() %>"<%= sel(o, request.getAttribute("stateId")) %>><%= o.getShortName() %></option><% } %>
</select>
<input type="submit" value="Show">
</form>
<p>BA: banner ads (state banners). Past days and booked days are marked booked.</p>
<%
	Collection days = (Collection) request.getAttribute("bookingCalCol");
	if (days != null) {
		SimpleDateFormat sdf = new SimpleDateFormat("EEE dd/MM/yyyy");
%>
<p><%= h(request.getAttribute("resultSQL")) %></p>
<table border="1">
<tr><th>Day</th><th>Availability</th><th>Booking</th></tr>
<%
		for (Iterator it = days.iterator(); it.hasNext();) {
			BookingCalendarDay d = (BookingCalendarDay) it.next();
%><tr class="<%= h(d.getCssStyle()) %>"><td><%= sdf.format(d.getCalendarDate()) %></td><td><%= "booked".equals(d.getCssStyle()) ? "booked" : "free" %></td><td><%= h(d.getHoverInfo()) %></td></tr>
<%
		}
%></table>
<%
	}
%>
<p><a href="<%= adv %>bookingLoad.action">New booking</a> | <a href="<%= adv %>bookingSearch.action">Booking search</a></p>
</body>
</html>
