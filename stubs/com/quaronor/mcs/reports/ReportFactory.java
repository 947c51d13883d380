/*
 * Stand-in for the MCS report server, which can't be had here. It serves reports from the folder
 * Config.MCS_REPORT_LOCATION: a report group is a text file <group>.txt holding one report name
 * a line, and a store's copy of a report is the file <report name>/<store id>.pdf.
 */
package com.quaronor.mcs.reports;

import com.quaronor.config.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ReportFactory {

	/** The reports of the group, or null when the server has no such group. */
	public static MsReport fetchReportList(String group) throws IOException {
		File list = new File(Config.MCS_REPORT_LOCATION, group + ".txt");
		if (!list.isFile())
			return null;
		List names = new ArrayList();
		for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().length() > 0)
				names.add(line.trim());
		}
		return new MsReport((String[]) names.toArray(new String[names.size()]), null);
	}

	/** The store's copy of the report; empty when the server has none. */
	public static MsReport fetchReportByStore(String reportName, String storeId) throws IOException {
		File copy = new File(new File(Config.MCS_REPORT_LOCATION, reportName), storeId + ".pdf");
		return new MsReport(null, copy.isFile() ? Files.readAllBytes(copy.toPath()) : null);
	}
}
