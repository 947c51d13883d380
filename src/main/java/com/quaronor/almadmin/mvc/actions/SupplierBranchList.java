/*
 * Resolves one supplier, from an existing supplier wrapper or by lookup under PillarId.ALM, and
 * publishes the filtered branch ids for that supplier's pillar and state to the BRANCH_LIST
 * target. The supplier id only serves to find the supplier. The branch list itself depends on the
 * supplier key's pillar and state alone.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.PageNumber;
import com.quaronor.alm.mvc.uifields.PageRows;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.BranchIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.common.services.SupplierRepProductService;
import com.quaronor.common.services.SupplierService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.segment.db.Supplier;

import java.util.ArrayList;

public class SupplierBranchList extends ActionBase {
	public StateId stateId;
	public SupplierId supplierId;
	public PillarId pillarId;
	public SupplierWrapper supplier;
	public BranchIdsWrapper branchIdsWrapper;	
    public PageNumber pageNumber;
    public PageRows pageRows;

	public ActionTarget perform() throws MetException
	{
		try {
			
			SupplierService   supService   = new SupplierService();
			Supplier supplierObj = null;
						
			// A wrapper already present is used as is. If reading it fails, supplierObj stays null
			// and the key access below fails, which the outer catch reports with the stock
			// message.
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
					// A failed lookup is rethrown immediately with the supplier message rather
					// than continuing with a null supplier.
					supplierObj = supService.findSupplier(PillarId.ALM, stateId, supplierId);
				}
				catch(Exception e){
					e.printStackTrace();
					throw new MetException("Failed to locate Supplier!", e);
				}
			}
			        
		    SupplierRepProductService prodService = new SupplierRepProductService();
            				
		    // Uses the supplier key's pillar and state rather than the incoming pillarId and
		    // stateId fields.
		    ArrayList branchIds = prodService.findFilteredBranchIds(supplierObj.getSupplierKey().pillarId.internalValue(), supplierObj.getSupplierKey().stateId.internalValue());
            branchIdsWrapper = new BranchIdsWrapper(branchIds);

			
		} 
		catch (Exception e) {
			e.printStackTrace();	
			throw new MetException("Failed to locate Stock for Products!", e);
		}
		
		return Targets.BRANCH_LIST;
		
	}

	public boolean requiresAuthentication()
	{
		return false;
	}

	

}
