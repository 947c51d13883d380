<%@ page contentType="text/html" import="java.io.File,java.net.URLEncoder,com.quaronor.config.Config,com.quaronor.almadmin.mvc.uifields.MsReportWrapper" %>
<%
	MsReportWrapper msReport = (MsReportWrapper) request.getAttribute("msReport");
	String[] reportNames = msReport == null ? null : (String[]) msReport.getValue();
	// the flags are set by the actions for this showing only
	Object listFlag = session.getAttribute("IBAReportList");
	Object fetchFlag = session.getAttribute("ibaFetchReportByStoreSession");
	session.removeAttribute("IBAReportList");
	session.removeAttribute("ibaFetchReportByStoreSession");
	File[] saved = new File(Config.IBA_REPORT_ADMIN_LOCATION).listFiles();
%>
<html>
<head><title>IBA reports</title></head>
<body>
<h1>IBA reports</h1>
<% if ("Error".equals(listFlag)) { %><p>The report list could not be fetched.</p><% } %>
<% if ("0".equals(fetchFlag)) { %><p>The report server has no copy of that report for the store.</p><% } %>
<% if ("-1".equals(fetchFlag)) { %><p>The report could not be fetched.</p><% } %>

<% if (reportNames != null) { %>
<table>
<tr><th>Report</th><th>Store</th></tr>
<% for (int i = 0; i < reportNames.length; i++) { %>
<tr><td><%= reportNames[i] %></td><td>
<form action="<%= request.getContextPath() %>/almadmin/ibaFetchReportByStore" method="get">
<input type="hidden" name="ibaReportName" value="<%= reportNames[i] %>">
<input type="text" name="ibaStoreId"> <input type="submit" value="Fetch">
</form></td></tr>
<% } %>
</table>
<% } %>

<h2>Fetched reports</h2>
<ul>
<% for (int i = 0; saved != null && i < saved.length; i++) { if (saved[i].isFile()) { %>
<li><a href="<%= request.getContextPath() %>/IBA_reports/IBA_report.jsp?file=<%= URLEncoder.encode(saved[i].getName(), "UTF-8") %>"><%= saved[i].getName() %></a></li>
<% } } %>
</ul>
<p><a href="<%= request.getContextPath() %>/almadmin/ibaFetchReportList">Report list</a></p>
</body>
</html>
