<%@ page contentType="text/html" %>
<% String base = request.getContextPath() + "/almadmin/"; %>
<html>
<head><title>ALM admin</title></head>
<body>
<h1>ALM admin</h1>
</body>
</html>
