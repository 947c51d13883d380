<%@ page contentType="text/html" %>
<%@ page import="com.quaronor.model.dao.dto.AdSupplierContact" %>
<%@ include file="common.jspf" %>
<select name="adSupplierContact.adsContactId">
<option value="0">(new contact)</option>
<%
	Collection contacts = (Collection) request.getAttribute("adSupplierContacts");
	for (Iterator it = contacts == null ? Collections.EMPTY_LIST.iterator() : contacts.iterator(); it.hasNext();) {
		AdSupplierContact c = (AdSupplierContact) it.next();
%><option value="<%= c.getAdsContactId() %>"><%= h(c.getAdsSupplierName()) %> (supplier <%= h(c.getAdsSupplierId()) %>, <%= h(c.getAdsEmail()) %>)</option>
<% } %>
</select>
