/*
 * Wraps one object as a FieldBase.ObjectProperty; both constructors delegate directly to the
 * superclass.
 */
package com.quaronor.almadmin.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

/**
 * MSReport field wrapper.
 *
 */
public class MsReportWrapper extends FieldBase.ObjectProperty {
    public MsReportWrapper() {
        super();
    }

    public MsReportWrapper(final Object obj) {
        super(obj);
    }
}
