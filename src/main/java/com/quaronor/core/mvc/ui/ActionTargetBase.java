/*
 * Holds a view path and adds a leading '/' when it is missing, so "home.jsp" becomes "/home.jsp".
 */
package com.quaronor.core.mvc.ui;

public class ActionTargetBase implements ActionTarget {

	private String path;

	public ActionTargetBase(String path) {
		this.path = path.startsWith("/") ? path : "/" + path;
	}

	public String getPath() {
		return path;
	}

	public String toString() {
		return path;
	}
}
