/*
 * Wraps one object as a FieldBase.ObjectProperty; both constructors simply call the matching
 * superclass constructor.
 */
package com.quaronor.almadmin.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

/**
 * Supplier field wrapper.
 *
 */
public class SupplierWrapper extends FieldBase.ObjectProperty {
    public SupplierWrapper() {
        super();
    }

    public SupplierWrapper(final Object obj) {
        super(obj);
    }
}
