<% String title = "Payment summary of suppliers"; String action = "ibaSupplierPaymentSummary"; %>
<%@ include file="quarter_picker.jspf" %>
