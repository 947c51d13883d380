/*
 * Holds page number and page row values, both null until set, and does no work itself. perform
 * returns a null target, and the action declares that it needs no authentication.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.PageNumber;
import com.quaronor.alm.mvc.uifields.PageRows;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;

public class Pager extends ActionBase 
{

	public PageNumber pageNumber = null;
	public PageRows pageRows = null;

	public ActionTarget perform() throws MetException
	{
		return null;
	}

	@Override
	public boolean requiresAuthentication()
	{
		return false;
	}
}
