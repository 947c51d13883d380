<%@ page contentType="application/json" %><%= request.getAttribute("suppContactNames") %>
