package com.quaronor.alm.util.ui;

public class OverlibHelper {

	/**
	 * The attributes that show text in a pop-up box with its caption while the mouse is over the
	 * element (overlib and nd are in the pages' script). Neither argument may hold a single quote.
	 */
	public static String generateMouseOver(String caption, String text) {
		return "onmouseover=\"return overlib('" + text + "', CAPTION, '" + caption
				+ "');\" onmouseout=\"return nd();\"";
	}
}
