package com.quaronor.config;

/** The settings, each read from a system property with a working default. */
public class Config {

	public static String JDBC_URL = System.getProperty("almadmin.jdbc.url",
			"jdbc:h2:./data/almadmin;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");

	public static String SMTP_HOST = System.getProperty("almadmin.smtp.host", "localhost");

	public static String SMTP_PORT = System.getProperty("almadmin.smtp.port", "25");

	public static String MAIL_FROM = System.getProperty("almadmin.mail.from", "advertising@localhost");

	/** The folder that fetched IBA store reports are saved in; it ends in a separator. */
	public static String IBA_REPORT_ADMIN_LOCATION = System.getProperty("IBA_REPORT_ADMIN_LOCATION", "./data/iba_reports/");

	/** The folder that the MCS report server stand-in serves its reports from. */
	public static String MCS_REPORT_LOCATION = System.getProperty("almadmin.mcs.reports", "./data/mcs_reports/");
}
