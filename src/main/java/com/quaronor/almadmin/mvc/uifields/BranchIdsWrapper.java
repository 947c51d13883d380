/*
 * Wraps one object value as a FieldBase.ObjectProperty, passing constructor arguments to it.
 */
package com.quaronor.almadmin.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class BranchIdsWrapper extends FieldBase.ObjectProperty
{
	public BranchIdsWrapper()
	{
		super();
	}

	public BranchIdsWrapper(Object val)
	{
		super(val);
	}
}
