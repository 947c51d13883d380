package com.quaronor.core.mvc.ui;

/** toString() is the action's name as it stands in a link. */
public interface ActionMap {

	Action getAction();

	ActionTarget getSuccessTarget();
}
