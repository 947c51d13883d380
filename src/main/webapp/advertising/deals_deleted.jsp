<%@ page contentType="text/html" import="com.quaronor.model.dao.dto.AdProduct" %>
<% AdProduct p = (AdProduct) request.getAttribute("adProduct"); %>
<html>
<head><title>Product deleted</title></head>
<body>
<p>Product <%= p == null || p.getAdpProductId() == null ? "" : p.getAdpProductId().replace("<", "&lt;") %> deleted from the booking.</p>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
</body>
</html>
