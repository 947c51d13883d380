/*
 * Builds the SUPPLIER_LO40_REPORT for one supplier and one branch. The report holds the full
 * product Soh map, the Lo40 list for that branch, the state's stock timestamp and the resolved
 * supplier. The supplier comes from an existing wrapper or a lookup under PillarId.ALM. Whenever
 * the supplier has children, both queries switch to the child supplier ids. Empty pillarId and
 * stateId fields are filled from the supplier key, and those fields then drive the Lo40 query and
 * the timestamp lookup.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.SupplierLo40Wrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.ProductSohWrapper;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.common.services.SupplierRepProductService;
import com.quaronor.common.services.SupplierService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.BranchId;
import com.quaronor.model.field.DataLoadTimeStamp;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.segment.ProductSohViewWrapper;
import com.quaronor.model.segment.db.State;
import com.quaronor.model.segment.db.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupplierLo40 extends ActionBase {
	public StateId stateId;
	public SupplierId supplierId;
	public PillarId pillarId;
	public SupplierWrapper supplier;
	public SupplierLo40Wrapper supplierLo40Wrapper;
	public BranchId branchId;
    public ProductSohWrapper productSohWrapper;
    /**
     * Starts as an empty timestamp so the field has a value even when perform fails before the
     * state lookup.
     */
    public DataLoadTimeStamp stocktimeStamp = new DataLoadTimeStamp(); 
	public ActionTarget perform() throws MetException
	{
		try {
			
			SupplierService   supService   = new SupplierService();
			Supplier supplierObj = null;
						
			// A failure reading an existing wrapper is only printed. The null supplier then fails
			// at the first key access and is reported by the outer catch.
			if(supplier != null) { 
				try{
					supplierObj = (Supplier) supplier.getValue();
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			else{
				try{
					supplierObj = supService.findSupplier(PillarId.ALM, stateId, supplierId);
				}
				catch(Exception e){
					e.printStackTrace();
					throw new MetException("Failed to locate Supplier!", e);
				}
			}
			        
		    SupplierRepProductService prodService = new SupplierRepProductService();
		    // These defaults must be set before the Lo40 query and the state lookup below, which
		    // read the fields. They let a request that carries only a supplier wrapper still
		    // supply a pillar and state.
		    if (pillarId == null && supplierObj != null ) 
		    	pillarId = supplierObj.getSupplierKey().pillarId;
		    if (stateId == null && supplierObj != null ) 
		    	stateId = supplierObj.getSupplierKey().stateId;
		    ProductSohViewWrapper productSohViewWrapper = null;
		    ArrayList suppLo40 = null;

			// A null child list sends both queries to the supplier's own id. A non-null list sends
			// both to the child ids, keeping the Soh map and the Lo40 list over the same
			// suppliers.
			List supplierChildIds = supService.findChildSupplierIds(supplierObj.getSupplierKey().pillarId, supplierObj.getSupplierKey().stateId, supplierObj.getSupplierKey().supplierId);
			if( supplierChildIds == null){
				productSohViewWrapper = prodService.findAllProductStock(supplierObj.getSupplierKey().pillarId.internalValue(), supplierObj.getSupplierKey().stateId.internalValue(),  supplierObj.getSupplierKey().supplierId.internalValue());

	            // branchId has no default, so it must be populated or this call fails into the
	            // outer catch. Pillar and state come from the fields here, while the Soh query
	            // above uses the supplier key.
	            suppLo40 = prodService.findSupplierLo40List(pillarId.internalValue(), stateId.internalValue(), supplierObj.getSupplierKey().supplierId.internalValue(), branchId.internalValue());

			}
			else{
				productSohViewWrapper = prodService.findAllProductStock(supplierObj.getSupplierKey().pillarId.internalValue(), supplierObj.getSupplierKey().stateId.internalValue(), supplierChildIds);				

	            suppLo40 = prodService.findSupplierLo40List(pillarId.internalValue(), stateId.internalValue(), supplierChildIds, branchId.internalValue());
			}
			HashMap productSoh = productSohViewWrapper.getProductSohViewMap();
			// Keyed by the stateId field, which may have just been filled from the supplier key.
			State state = supService.findStateStockPct(stateId.internalValue());
			stocktimeStamp =new DataLoadTimeStamp(state.timeStamp.internalValue());
		    
            productSohWrapper = new ProductSohWrapper(productSoh);
            supplierLo40Wrapper = new SupplierLo40Wrapper(suppLo40);
		    // The resolved supplier is re-wrapped so the report receives it whether it came from
		    // the incoming wrapper or the lookup.
		    supplier = new SupplierWrapper(supplierObj);

			
		} 
		catch (Exception e) {
			e.printStackTrace();	
			throw new MetException("Failed to locate Stock for Products!", e);
		}
		
		return Targets.SUPPLIER_LO40_REPORT;
		
	}

	public boolean requiresAuthentication()
	{
		return false;
	}

	

}
