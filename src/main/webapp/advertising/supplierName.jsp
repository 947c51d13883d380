<%@ page contentType="text/plain" %><%= request.getAttribute("supplierName") == null ? "" : request.getAttribute("supplierName") %>
