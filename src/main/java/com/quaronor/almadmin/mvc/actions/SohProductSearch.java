/*
 * Finds products matching a search pattern for one supplier and publishes three things for the SOH
 * target: the product Soh map, its key list and the filtered branch ids. When the supplier has
 * child suppliers, the search covers their ids instead. The supplier comes from a supplier wrapper
 * already present, otherwise from a lookup by state and supplier id under PillarId.ALM. An empty
 * search pattern does not throw. It stores a mandatory-field message and still returns SOH,
 * leaving the result wrappers untouched.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.PageNumber;
import com.quaronor.alm.mvc.uifields.SearchContext;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.BranchIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.ProductIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.ProductSohWrapper;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.common.message.MessageCodes;
import com.quaronor.common.services.SupplierRepProductService;
import com.quaronor.common.services.SupplierService;
import com.quaronor.core.mvc.FieldUtility;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.HttpActionBase;
import com.quaronor.exception.MetException;
import com.quaronor.message.Message;
import com.quaronor.message.MessageBase;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.SearchPattern;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.segment.ProductSohViewWrapper;
import com.quaronor.model.segment.db.Supplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SohProductSearch extends HttpActionBase {

	public SearchContext searchContext;
	public SearchPattern searchPattern;
	public PageNumber pageNumber;
	public ProductSohWrapper productSohWrapper;
	public SupplierWrapper supplier;
	public PillarId pillarId;
	public SupplierId supplierId;
	public StateId stateId;
	public ProductIdsWrapper productIdsWrapper;
    public BranchIdsWrapper branchIdsWrapper;	

	public boolean requiresAuthentication()
	{
		return false;
	}

	public ActionTarget perform() throws MetException
	{
		try
		{
			//reset page number to 1
			pageNumber = new PageNumber(1);
			SupplierService supService = new SupplierService();
			Supplier supplierObj = null;
						
			// An existing supplier wrapper takes priority over supplierId. If reading it fails,
			// the error is only printed and supplierObj stays null. That null then fails at
			// getSupplierKey and is reported by the outer catch.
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
					// A failed lookup is rethrown as a MetException naming the supplier, so it
					// does not go on with a null supplier.
					supplierObj = supService.findSupplier(PillarId.ALM, stateId, supplierId);
				}
				catch(Exception e){
					e.printStackTrace();
					throw new MetException("Failed to locate Supplier!", e);
				}
			}
			
			//set the search context (what they're searching for)
			searchContext = new SearchContext("Search Products");
			String searchPatternString = FieldUtility.isStringFieldPopulated(searchPattern) ? searchPattern.internalValue() : null;
			
			SupplierRepProductService prodService = new SupplierRepProductService();

			// The missing pattern is reported through the inherited messages field instead of an
			// exception, so the action still ends on the SOH target.
			if (!FieldUtility.isStringFieldPopulated(searchPattern))
				messages = new Message[] { new MessageBase(MessageCodes.MANDATORY_FIELD, null, SearchPattern.class) };
			else {
				
				ProductSohViewWrapper productSohViewWrapper = null;
				
				// The child id list picks the query form. A null list makes the search use the
				// supplier's own id. A non-null list makes the search run over those child ids.
				List supplierChildIds = supService.findChildSupplierIds(supplierObj.getSupplierKey().pillarId, supplierObj.getSupplierKey().stateId, supplierObj.getSupplierKey().supplierId);
				if( supplierChildIds == null){
					productSohViewWrapper = prodService.findBySearchPattern(supplierObj.getSupplierKey().pillarId.internalValue(), supplierObj.getSupplierKey().stateId.internalValue(),  supplierObj.getSupplierKey().supplierId.internalValue(), searchPattern.internalValue());
				}
				else{
					productSohViewWrapper = prodService.findBySearchPattern(supplierObj.getSupplierKey().pillarId.internalValue(), supplierObj.getSupplierKey().stateId.internalValue(), supplierChildIds, searchPattern.internalValue());				
				}
				HashMap prodSoh = productSohViewWrapper.getProductSohViewMap();
								
				
				HashMap searchResults = new HashMap();
				List productIds = productSohViewWrapper.getKeyList();
			    // Branch ids depend only on the supplier key's pillar and state, not on the
			    // pattern or the supplier id.
			    ArrayList branchIds = prodService.findFilteredBranchIds(supplierObj.getSupplierKey().pillarId.internalValue(), supplierObj.getSupplierKey().stateId.internalValue());
				if (searchResults != null)  {
					// All three wrappers are set together from the same view and branch list, so
					// the page sees a consistent key list, branch list and Soh map.
					productIdsWrapper = new ProductIdsWrapper(productIds);
				    branchIdsWrapper = new BranchIdsWrapper(branchIds);
                    productSohWrapper = new ProductSohWrapper(prodSoh);
				}
				
				
				
			}
			
		}
		catch (Exception e) 
		{
		 e.printStackTrace();	
		 throw new MetException("Failed to locate Stock for Products!", e);
		}
		return Targets.SOH;
	}
	
    
}
