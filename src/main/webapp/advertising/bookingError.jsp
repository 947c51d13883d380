<%@ page contentType="text/html" %>
<%@ include file="common.jspf" %>
<html>
<head><title>Advertising</title></head>
<body>
<p>This action is not available.</p>
<p><a href="<%= adv %>bookingSearch.action">Booking search</a></p>
</body>
</html>
