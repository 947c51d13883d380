/*
 * Wraps one object value as a FieldBase.ObjectProperty, forwarding constructor arguments to it.
 */
package com.quaronor.almadmin.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

public class ProductIdsWrapper extends FieldBase.ObjectProperty
{
	public ProductIdsWrapper()
	{
		super();
	}

	public ProductIdsWrapper(Object val)
	{
		super(val);
	}
}
