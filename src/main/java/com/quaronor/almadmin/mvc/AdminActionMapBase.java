/*
 * Subclasses ActionMapBase only to fix the context root to "admin" and the controller path to
 * "almadmin". Every map in Actions is built through it, and both constructors pass their arguments
 * to super unchanged.
 */
package com.quaronor.almadmin.mvc;

import com.quaronor.core.mvc.ui.Action;
import com.quaronor.core.mvc.ui.ActionMapBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.FieldMap;

public class AdminActionMapBase extends ActionMapBase {

	public AdminActionMapBase(
		Action action,
		ActionTarget successTarget, 
		FieldMap[] inputFields) {
		super(action, successTarget, inputFields);
	}

	public AdminActionMapBase(
		Action action,
		String namespace,
		ActionTarget successTarget, 
		FieldMap[] inputFields) {
		super(action, namespace, successTarget, inputFields);
	}

	protected String getContextRoot() {
		return "admin";
	}
			
	protected String getControllerPath() {
		return "almadmin";
	}
	
  }
