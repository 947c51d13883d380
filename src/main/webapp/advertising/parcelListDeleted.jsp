<%@ page contentType="text/html" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>Parcel list deleted</title></head>
<body>
<p>Parcel list <s:property value="parcelListId"/> deleted.</p>
<p><a href="parcelListSearch.action">Search parcel lists</a></p>
</body>
</html>
