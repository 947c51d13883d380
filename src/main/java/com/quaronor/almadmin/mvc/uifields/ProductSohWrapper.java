/*
 * Wraps one object as a FieldBase.ObjectProperty; the no-argument and one-argument constructors
 * both pass straight through to the superclass.
 */
package com.quaronor.almadmin.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

/**
 * Product Stock on Hand field wrapper.
 *
 */
public class ProductSohWrapper extends FieldBase.ObjectProperty
{
    public ProductSohWrapper()
    {
        super();
    }

    public ProductSohWrapper(final Object obj)
    {
        super(obj);
    }
}
