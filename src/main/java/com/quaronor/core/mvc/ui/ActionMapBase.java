/*
 * Registers every action map in a static list when it is built, and finds a map by its name. The
 * name comes from StaticName: it is the static field that holds the map in the class that built
 * it.
 */
package com.quaronor.core.mvc.ui;

import java.util.ArrayList;

public abstract class ActionMapBase implements ActionMap {

	private static ArrayList maps = new ArrayList();

	private StaticName name = new StaticName();
	private Action action;
	private String namespace;
	private ActionTarget successTarget;
	private FieldMap[] inputFields;

	public ActionMapBase(Action action, ActionTarget successTarget, FieldMap[] inputFields) {
		this(action, null, successTarget, inputFields);
	}

	public ActionMapBase(Action action, String namespace, ActionTarget successTarget, FieldMap[] inputFields) {
		this.action = action;
		this.namespace = namespace;
		this.successTarget = successTarget;
		this.inputFields = inputFields;
		maps.add(this);
	}

	/** The map whose name is given, or null. */
	public static ActionMap find(String name) {
		for (int i = 0; i < maps.size(); i++) {
			// The list is scanned in construction order, so if two maps report the same name, the
			// first one registered wins.
			if (maps.get(i).toString().equals(name))
				return (ActionMap) maps.get(i);
		}
		return null;
	}

	protected abstract String getContextRoot();

	protected abstract String getControllerPath();

	public Action getAction() {
		return action;
	}

	public ActionTarget getSuccessTarget() {
		return successTarget;
	}

	public String toString() {
		return name.of(this);
	}
}
