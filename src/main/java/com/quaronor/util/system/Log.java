/*
 * Every level funnels into write, which prints one line made of the level, the source's class name
 * and the message.
 */
package com.quaronor.util.system;

/** Writes log lines to standard output, named by the class of the object that logs. */
public class Log {

	public static void debug(Object source, String message) {
		write("DEBUG", source, message);
	}

	public static void info(Object source, String message) {
		write("INFO", source, message);
	}

	public static void warn(Object source, String message) {
		write("WARN", source, message);
	}

	public static void error(Object source, String message) {
		write("ERROR", source, message);
	}

	/**
	 * Prints the throwable's toString as the message line, then its stack trace, which goes to
	 * standard error rather than standard output.
	 */
	public static void error(Object source, Throwable error) {
		write("ERROR", source, String.valueOf(error));
		error.printStackTrace();
	}

	private static void write(String level, Object source, String message) {
		// A Class passed as source names itself, so static code can pass its own class; any other
		// object is named by its runtime class. A null source throws NullPointerException.
		Class type = source instanceof Class ? (Class) source : source.getClass();
		System.out.println(level + " [" + type.getName() + "] " + message);
	}
}
