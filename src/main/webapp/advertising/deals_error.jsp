<%@ page contentType="text/html" %>
<html>
<head><title>Not done</title></head>
<body>
<p>This step does nothing here.</p>
<p><a href="<%= request.getContextPath() %>/">Start page</a></p>
</body>
</html>
