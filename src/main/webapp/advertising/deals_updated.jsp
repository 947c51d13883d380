<%@ page contentType="text/html" import="com.quaronor.model.helper.BookingDetailWrapper" %>
<% BookingDetailWrapper bdw = (BookingDetailWrapper) session.getAttribute("BookingDetailWrapper"); %>
<html>
<head><title>Booking updated</title></head>
<body>
<p>Booking <%= bdw == null ? "" : String.valueOf(bdw.getAdBooking().getAdbBookingId()) %> updated.</p>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
</body>
</html>
