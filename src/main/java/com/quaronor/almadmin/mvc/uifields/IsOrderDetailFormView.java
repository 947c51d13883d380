package com.quaronor.almadmin.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;

/**
 * Field to determine if the order detail form view should be shown or not.
 */
public class IsOrderDetailFormView extends FieldBase.BooleanProperty {
    /**
     * The initial value is whatever FieldBase.BooleanProperty's no-argument constructor sets.
     */
    public IsOrderDetailFormView() {
        super();
    }

    public IsOrderDetailFormView(final boolean bool) {
        super(bool);
    }
}
