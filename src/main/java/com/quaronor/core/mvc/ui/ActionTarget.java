package com.quaronor.core.mvc.ui;

public interface ActionTarget {

	/** The path of the view, starting with '/'. */
	String getPath();
}
