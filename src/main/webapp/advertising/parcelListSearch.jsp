<%@ page contentType="text/html" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>Search parcel lists</title></head>
<body>
<h1>Search parcel lists</h1>
<s:iterator value="fieldErrors['textSearchParam']"><p><s:property/></p></s:iterator>
<form method="post" action="parcelListSearch_search.action">
<select name="psw.searchCriteria">
	<s:iterator value="SEARCH_CRITERIA"><option<s:if test="top == psw.searchCriteria"> selected</s:if>><s:property/></option></s:iterator>
</select>
<input name="psw.searchParameter" value="<s:property value="psw.searchParameter"/>"> (a state as NSW, VIC...)
<input type="submit" value="Search">
</form>
<s:if test="psw.parcelListSearchResults != null">
<table>
<tr><th>Parcel list</th><th>Description</th><th>Supplier id</th><th>Supplier name</th><th>State</th></tr>
<s:iterator value="psw.parcelListSearchResults">
<tr><td><a href="parcelListUpdate_input.action?parcelListId=<s:property value="parcelListId"/>"><s:property value="parcelListId"/></a></td>
<td><s:property value="description"/></td><td><s:property value="supplierId"/></td><td><s:property value="supplierName"/></td><td><s:property value="stateId"/></td></tr>
</s:iterator>
</table>
</s:if>
<s:elseif test="psw != null && !hasFieldErrors()"><p>No parcel list found.</p></s:elseif>
<p><a href="maintainParcelList_input.action">New parcel list</a></p>
</body>
</html>
