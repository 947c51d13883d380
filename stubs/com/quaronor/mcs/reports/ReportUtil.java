/*
 * Stand-in for the MCS report server's client utilities, which can't be had here.
 */
package com.quaronor.mcs.reports;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReportUtil {

	/** Saves the report's bytes as prefix + time stamp + extension; returns the file. */
	public static File save(MsReport report, String prefix, String extension) throws IOException {
		File file = new File(prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + extension);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), report.getContent());
		return file;
	}
}
