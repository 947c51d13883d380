<%@ page contentType="text/html" %>
<% String base = request.getContextPath() + "/almadmin/"; %>
<html>
<head><title>ALM admin</title></head>
<body>
<h1>ALM admin</h1>

<!-- Customer administration -->
<h2>Customer administration</h2>
<form action="<%= base %>customerFind" method="post">
	State <input name="stateId">
	Customer id <input name="customerId">
	<input type="submit" value="Find customer mailbox">
</form>


<!-- Customer orders -->
<h2>Customer orders</h2>
<form action="<%= base %>customerOrders" method="get">
Pillar <input type="text" name="pillarId" value="ALM" size="4">
State <select name="stateId"><option value="1">NSW</option><option value="2">VIC</option><option value="3">QLD</option><option value="4">SA</option><option value="5">NT</option><option value="6">WA</option><option value="7">TAS</option><option value="8">ACT</option><option value="9">NZ</option></select>
Customer id <input type="text" name="customerId">
<input type="submit" value="Show orders">
</form>


<!-- Order enquiry -->
<h2>Order enquiry</h2>
<p><a href="<%= request.getContextPath() %>/alm/order_enquiry.jsp">Customer and supplier search</a></p>


<!-- Stock on hand -->
<form action="<%= base %>stockOnHand" method="get">
Stock on hand: state <input name="stateId" size="4"> supplier id <input name="supplierId" size="8">
<input type="hidden" name="pageNumber" value="1">
<input type="submit" value="Show">
</form>


<!-- IBA rebates -->
<p>IBA rebates:
<a href="<%= base %>ibaCustomerPaymentSummary">Payment summary of customers</a> |
<a href="<%= base %>ibaSupplierPaymentSummary">Payment summary of suppliers</a> |
<a href="<%= base %>ibaFetchReportList">IBA store reports</a></p>


<!-- Advertising bookings -->
<p>Advertising bookings:
<a href="<%= request.getContextPath() %>/advertising/bookingSearch.action">Booking search</a> |
<a href="<%= request.getContextPath() %>/advertising/bookingLoad.action">New booking</a> |
<a href="<%= request.getContextPath() %>/advertising/availableBookingCalendar.action">Availability calendar</a></p>


<!-- Advertising targets and deals -->


<!-- Advertising parcel lists -->
<p>Parcel lists:
<a href="<%= request.getContextPath() %>/advertising/maintainParcelList_input.action">New parcel list</a> |
<a href="<%= request.getContextPath() %>/advertising/parcelListSearch.action">Search parcel lists</a></p>


</body>
</html>
