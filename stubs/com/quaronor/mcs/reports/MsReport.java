/*
 * Stand-in for the MCS report server's client (com.quaronor.mcs.reports), which can't be had here.
 * A report is a list of report names, or the bytes of one store's copy of a report.
 */
package com.quaronor.mcs.reports;

public class MsReport {

	private String[] names;
	private byte[] content;

	MsReport(String[] names, byte[] content) {
		this.names = names;
		this.content = content;
	}

	/** The names of the reports, for a report list. */
	public String[] getDataStrArray() {
		return names;
	}

	byte[] getContent() {
		return content;
	}

	/** True when the server has no copy of the report. */
	public boolean isEmpty() {
		return content == null && (names == null || names.length == 0);
	}
}
