<%@ page contentType="text/html" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>New parcel list</title></head>
<body>
<h1>New parcel list</h1>
<s:iterator value="actionErrors"><p><s:property/></p></s:iterator>
<form method="post" action="maintainParcelList_create.action">
<p>Supplier id <input name="adParcelList.adpSupplierId" value="<s:property value="adParcelList.adpSupplierId"/>"></p>
<p>State <select name="adParcelList.adpStateId">
	<option value="-1">Select</option>
	<s:iterator value="stateIds"><option value="<s:property value="asText"/>"<s:if test="asText == adParcelList.adpStateId"> selected</s:if>><s:property value="shortName"/></option></s:iterator>
</select>
<input type="submit" name="action:maintainParcelList_findSupplierName" value="Find supplier name">
<s:property value="supplierName"/></p>
<p>Description <input name="adParcelList.adpDescription" value="<s:property value="adParcelList.adpDescription"/>"></p>
<table>
<tr><th>Product id</th><th>Product name</th></tr>
<s:iterator value="parcelListWrapper" status="row">
<tr><td><input name="parcelListWrapper[<s:property value="#row.index"/>].productId" value="<s:property value="productId"/>"></td><td><s:property value="productName"/></td></tr>
</s:iterator>
</table>
<p>
<input type="submit" name="action:maintainParcelList_populate" value="Populate">
<input type="submit" value="Create">
<input type="submit" name="action:maintainParcelList_cancel" value="Cancel">
</p>
</form>
</body>
</html>
