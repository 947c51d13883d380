/*
 * Lists one supplier rep's turn-in orders and needs no login. perform queries the order service
 * only when pillarId, stateId and supplierRepId are all present; otherwise the wrapper gets an
 * empty list. Exceptions are printed and rethrown as MetException.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.alm.mvc.uifields.TurnInOrderSummarysWrapper;
import com.quaronor.common.services.SupplierRepOrderService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierRepId;

import java.util.ArrayList;

public class SupplierRepTurnInOrderSummary extends ActionBase {
	public PillarId pillarId;
	public StateId stateId;
	public SupplierRepId supplierRepId;
	public TurnInOrderSummarysWrapper turnInOrderSummarysWrapper;
	
	public SupplierRepTurnInOrderSummary() {
	}
	public ActionTarget perform() throws MetException {
		try {			
			if (pillarId != null) {
				pillarId.internalValue("ALM");
			}
			// A request missing any of the three keys shows no orders and never reaches the
			// service.
			if (pillarId != null && stateId != null && supplierRepId != null) {
				SupplierRepOrderService service = new SupplierRepOrderService();
				turnInOrderSummarysWrapper = new TurnInOrderSummarysWrapper(service.findAllOrdersForSupplierRep(pillarId, stateId, supplierRepId));
			} else {
				turnInOrderSummarysWrapper = new TurnInOrderSummarysWrapper(new ArrayList());
			}
		} catch (Exception e){
			e.printStackTrace();
			throw new MetException("Failed to locate Orders for Supplier Rep!", e);
		}
		return Targets.SUPPLIER_REP_TURN_IN_ORDER_SUMMARY;
	}
    public boolean requiresAuthentication() {
        return false;
    }
}
