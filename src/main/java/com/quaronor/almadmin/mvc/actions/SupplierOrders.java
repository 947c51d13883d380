/*
 * Fills three fields for the supplier orders target: the supplier wrapper, the supplier's
 * unapproved orders and its recent order summary. The supplier is always looked up under the fixed
 * "ALM" pillar. The supplier wrapper is set before the null check, so an unknown supplier still
 * gets a wrapper holding null, while both order fields stay null. The supplier lookup runs outside
 * the try, so its exceptions pass through unchanged; failures in the order lookups are printed and
 * rethrown as MetException.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.OrderSummaryWrapper;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.alm.mvc.uifields.TurnInOrderSummarysWrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.common.services.SupplierRepOrderService;
import com.quaronor.common.services.SupplierService;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.HttpActionBase;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.segment.db.Supplier;

import java.util.ArrayList;
import java.util.List;

public class SupplierOrders extends HttpActionBase {
    public StateId stateId;
    public SupplierId supplierId;
    public PillarId pillarId;

    public OrderSummaryWrapper orderSummary;
    public SupplierWrapper supplier;
    public TurnInOrderSummarysWrapper turnInOrderSummarysWrapper;

    public SupplierOrders() {

    }

    public ActionTarget perform() throws MetException {
        // Overwrites any pillarId bound from the request, so only stateId and supplierId choose
        // the supplier.
        pillarId = new PillarId("ALM");
        SupplierService service = new SupplierService();
        Supplier supplierObj = service
                .findSupplier(pillarId, stateId, supplierId);
        supplier = new SupplierWrapper();
        supplier.setValue(supplierObj);
        if (supplierObj == null)
            return Targets.SUPPLIER_ORDERS;

        try {
            SupplierRepOrderService supservice = new SupplierRepOrderService();
            List unapprovedOrders = (ArrayList) supservice.findAllUnapprovedOrdersForSupplier(supplierObj);
            // A null result becomes an empty list, so the turn-in wrapper is never built from
            // null.
            if (unapprovedOrders == null) {
            	unapprovedOrders = new ArrayList();
            }
            turnInOrderSummarysWrapper = new TurnInOrderSummarysWrapper(
            		unapprovedOrders);	
            orderSummary = new OrderSummaryWrapper(supservice
                    .findRecentOrdersForSupplier(supplierObj, false));

        } catch (Exception e) {
            System.out.println("inside catch exception on action ");
            e.printStackTrace();
            throw new MetException("Failed to locate Orders for Supplier!", e);
        }
        return Targets.SUPPLIER_ORDERS;
    }
}
