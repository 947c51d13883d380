package com.quaronor.util.ui;

public class PageHelper {

	/** The text with every occurrence of from replaced by to. */
	public static String replace(String text, String from, String to) {
		return text == null ? null : text.replace(from, to);
	}
}
