<% String title = "Payment summary of customers"; String action = "ibaCustomerPaymentSummary"; %>
<%@ include file="quarter_picker.jspf" %>
