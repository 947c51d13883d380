<%@ page contentType="text/html" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>Parcel list saved</title></head>
<body>
<h1>Parcel list <s:property value="adParcelList.adpParcelId"/> saved</h1>
<p>Supplier id <s:property value="adParcelList.adpSupplierId"/>, state <s:property value="adParcelList.adpStateId"/>: <s:property value="adParcelList.adpDescription"/></p>
<table>
<tr><th>Product id</th><th>Product name</th></tr>
<s:iterator value="parcelListWrapper"><s:if test="productId != null && productId != ''">
<tr><td><s:property value="productId"/></td><td><s:property value="productName"/></td></tr>
</s:if></s:iterator>
</table>
<p><a href="parcelListUpdate_input.action?parcelListId=<s:property value="adParcelList.adpParcelId"/>">Edit</a>
<a href="parcelListSearch.action">Search parcel lists</a></p>
</body>
</html>
