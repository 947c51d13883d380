/*
 * Loads one supplier's recent orders into orderSummary for the ORDER_LIST target. perform uses the
 * supplier already held in the supplier wrapper, or looks it up by pillarId, stateId and
 * supplierId when that wrapper is null. It then asks the order service for that supplier's recent
 * orders. Any exception along the way, including one from the lookup, is rethrown as MetException.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.OrderContext;
import com.quaronor.alm.mvc.uifields.OrderSummaryWrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.common.services.SupplierRepOrderService;
import com.quaronor.common.services.SupplierService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.segment.OrderSummary;
import com.quaronor.model.segment.db.Supplier;

public class SupplierOrderList extends ActionBase {

    public SupplierId supplierId;
    public PillarId pillarId;
    public StateId stateId;
    public SupplierWrapper supplier;
    
    public OrderSummaryWrapper orderSummary;
    public OrderContext orderContext;
    
    public SupplierOrderList() {
        
    }

    public ActionTarget perform()
            throws MetException {
        try {
            SupplierService suppService = new SupplierService();
            Supplier supplier_object = null;
            if (this.supplier == null) {
                supplier_object = suppService.findSupplier(pillarId,
                        stateId, supplierId);
            } else {
                supplier_object = (Supplier) this.supplier.getValue();
            }

            SupplierRepOrderService service = new SupplierRepOrderService();

            // If no supplier is found, the wrapper is still created and holds null, so the target
            // gets an empty summary rather than a missing field.
            OrderSummary orderSummary_object = supplier_object == null ? null : service
                    .findRecentOrdersForSupplier(supplier_object, false);
            this.orderSummary = new OrderSummaryWrapper();
            orderSummary.setValue(orderSummary_object);
        } catch (Exception e) {
            throw new MetException("Failed to locate Orders for Supplier!", e);
        }

        return Targets.ORDER_LIST;
    }

}
