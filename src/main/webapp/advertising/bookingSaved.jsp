<%@ page contentType="text/html" %>
<%@ page import="com.quaronor.model.dao.dto.AdBooking" %>
<html>
<head><title>Advertising booking</title></head>
<body>
<%@ include file="common.jspf" %>
<% AdBooking b = (AdBooking) request.getAttribute("adBooking"); %>
<% if (b != null && b.getAdbBookingId() > 0) { %>
<p>Booking <%= b.getAdbBookingId() %> (<%= h(b.getAdbAdType()) %>, <%= h(b.getAdbDescription()) %>) is saved.</p>
<p><a href="<%= adv %>bookingUpdate.action?bookingId=<%= b.getAdbBookingId() %>">Edit it</a></p>
<% } else { %>
<p>The booking was not saved.</p>
<% } %>
<p><a href="<%= adv %>bookingLoad.action">New booking</a>
| <a href="<%= adv %>bookingSearch.action">Booking search</a>
| <a href="<%= adv %>availableBookingCalendar.action">Availability calendar</a></p>
</body>
</html>
