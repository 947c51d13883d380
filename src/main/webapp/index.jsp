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


<!-- Order enquiry -->


<!-- Stock on hand -->
<form action="<%= base %>stockOnHand" method="get">
Stock on hand: state <input name="stateId" size="4"> supplier id <input name="supplierId" size="8">
<input type="submit" value="Show">
</form>


<!-- IBA rebates -->
<p>IBA rebates:
<a href="<%= base %>ibaCustomerPaymentSummary">Payment summary of customers</a> |
<a href="<%= base %>ibaSupplierPaymentSummary">Payment summary of suppliers</a> |
<a href="<%= base %>ibaFetchReportList">IBA store reports</a></p>


<!-- Advertising bookings -->


<!-- Advertising targets and deals -->


<!-- Advertising parcel lists -->
<p>Parcel lists:
<a href="<%= request.getContextPath() %>/advertising/maintainParcelList_input.action">New parcel list</a> |
<a href="<%= request.getContextPath() %>/advertising/parcelListSearch.action">Search parcel lists</a></p>


</body>
</html>
