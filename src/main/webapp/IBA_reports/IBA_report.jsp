<%@ page import="java.io.File,java.nio.file.Files,com.quaronor.config.Config" %><%
	// Streams one file of the admin report folder, looked up by name among the folder's files.
	File[] saved = new File(Config.IBA_REPORT_ADMIN_LOCATION).listFiles();
	for (int i = 0; saved != null && i < saved.length; i++) {
		if (saved[i].isFile() && saved[i].getName().equals(request.getParameter("file"))) {
			out.clear();
			response.setContentType("application/pdf");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + saved[i].getName() + "\"");
			Files.copy(saved[i].toPath(), response.getOutputStream());
			return;
		}
	}
	response.sendError(HttpServletResponse.SC_NOT_FOUND);
%>
