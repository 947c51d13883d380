/*
 * Loads the product Soh view for all products of one supplier, or of its child suppliers when it
 * has any, and prepares what the SOH target renders. That covers the Soh map, its product key
 * list, the filtered branch ids, the resolved supplier and the stock data timestamp for the state.
 * The supplier comes from an existing supplier wrapper first, else from a lookup by state and
 * supplier id under PillarId.ALM. There is no validate here and requiresAuthentication is not
 * overridden, so both come from ActionBase.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.PageNumber;
import com.quaronor.alm.mvc.uifields.PageRows;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.BranchIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.ProductIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.ProductSohWrapper;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.common.services.SupplierRepProductService;
import com.quaronor.common.services.SupplierService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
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

public class StockOnHand extends ActionBase {
	public StateId stateId;
	public SupplierId supplierId;
	public PillarId pillarId;
	public SupplierWrapper supplier;
	public ProductSohWrapper productSohWrapper;
	public ProductIdsWrapper productIdsWrapper;
    public BranchIdsWrapper branchIdsWrapper;	
    public PageNumber pageNumber;
    public PageRows pageRows;
    /**
     * Starts as an empty timestamp, so the field holds a value even if perform fails before the
     * state lookup replaces it.
     */
    public DataLoadTimeStamp stocktimeStamp = new DataLoadTimeStamp(); 
	public ActionTarget perform() throws MetException
	{
		try {
			SupplierService   supService   = new SupplierService();
			Supplier supplierObj = null;
						
			// A supplier wrapper already present wins over supplierId. A failure reading it is
			// only printed, and the resulting null supplier makes the key access below fail into
			// the outer catch.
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

		    ProductSohViewWrapper productSohViewWrapper = null;
			// A null child list means the stock query uses the supplier's own id. Otherwise the
			// query takes the list of child supplier ids.
			List supplierChildIds = supService.findChildSupplierIds(supplierObj.getSupplierKey().pillarId, supplierObj.getSupplierKey().stateId, supplierObj.getSupplierKey().supplierId);
			if( supplierChildIds == null){
				productSohViewWrapper = prodService.findAllProductStock(supplierObj.getSupplierKey().pillarId.internalValue(), supplierObj.getSupplierKey().stateId.internalValue(),  supplierObj.getSupplierKey().supplierId.internalValue());
			}
			else{
				productSohViewWrapper = prodService.findAllProductStock(supplierObj.getSupplierKey().pillarId.internalValue(), supplierObj.getSupplierKey().stateId.internalValue(), supplierChildIds);				
			}
			HashMap productSoh = productSohViewWrapper.getProductSohViewMap();
            				
		    // Branch ids are chosen by the supplier key's pillar and state only, so every supplier
		    // in the same state sees the same branch columns.
		    ArrayList branchIds = prodService.findFilteredBranchIds(supplierObj.getSupplierKey().pillarId.internalValue(), supplierObj.getSupplierKey().stateId.internalValue());
            productSohWrapper = new ProductSohWrapper(productSoh);
            List productIds = productSohViewWrapper.getKeyList();
			productIdsWrapper = new ProductIdsWrapper(productIds);
            branchIdsWrapper = new BranchIdsWrapper(branchIds);
            // Re-wrapping gives the target the resolved supplier whether it came from the incoming
            // wrapper or from the lookup.
            supplier = new SupplierWrapper(supplierObj);
			// The timestamp lookup uses the stateId field, not the supplier key's state. stateId
			// must therefore be populated here, or the call fails and is reported as the stock
			// MetException.
			State state = supService.findStateStockPct(stateId.internalValue());
			stocktimeStamp =new DataLoadTimeStamp(state.timeStamp.internalValue()); 
		} 
		catch (Exception e) {
			e.printStackTrace();	
			throw new MetException("Failed to locate Stock for Products!", e);
		}
		
		return Targets.SOH;
		
	}

}
