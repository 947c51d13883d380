/*
 * Wraps one object as a FieldBase.ObjectProperty; the optional constructor argument goes unchanged
 * to the superclass.
 */
package com.quaronor.almadmin.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

/**
 * Customer field wrapper.
 *
 */
public class CustomerWrapper extends FieldBase.ObjectProperty {
    public CustomerWrapper() {
        super();
    }
    public CustomerWrapper(final Object obj) {
        super(obj);
    }
}
