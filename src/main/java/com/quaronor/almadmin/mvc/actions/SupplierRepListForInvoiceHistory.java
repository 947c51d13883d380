/*
 * Lists every rep of one supplier for the invoice history target, and needs no login because
 * requiresAuthentication returns false. perform looks up the supplier by pillarId, stateId and
 * supplierId, keeps it in the supplier wrapper, and passes the unwrapped object to the rep
 * service. Any exception is printed and rethrown as MetException.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.SupplierRepsWrapper;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.common.services.SupplierRepService;
import com.quaronor.common.services.SupplierService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.segment.db.Supplier;

public class SupplierRepListForInvoiceHistory extends ActionBase {
    public PillarId pillarId;
    public StateId stateId;
    public SupplierId supplierId;
    public SupplierWrapper supplier;
    public SupplierRepsWrapper supplierRepsWrapper;

    public SupplierRepListForInvoiceHistory() {
    }

    public ActionTarget perform() throws MetException {
        try {
            // the supplier named by the link
            supplier = new SupplierWrapper(new SupplierService().findSupplier(pillarId, stateId, supplierId));
            // If the lookup found nothing, null reaches findAllRepsForSupplier here; whether
            // perform then fails depends on that service.
            Supplier supplierObj = (Supplier) supplier.getValue();
            SupplierRepService service = new SupplierRepService();
            supplierRepsWrapper = new SupplierRepsWrapper(service
                    .findAllRepsForSupplier(supplierObj));
        } catch (Exception e) {
        	e.printStackTrace();
            throw new MetException("Failed to locate Supplier Reps!", e);
        }
        return Targets.SUPPLIER_REP_LIST_FOR_INVOICE_HISTORY;
    }

    public boolean requiresAuthentication() {
        return false;
    }

}
