/*
 * Backs the parcel list maintenance screens. prepare binds fifteen blank product rows and input
 * puts a fresh set of fifteen rows into the session under PLW_SESSION_KEY. validate and populate
 * run the same row checks: each entered product id is left-padded with zeros to six characters,
 * checked for duplicates, checked against the pack quantity of the first entered product, and
 * given a product name from AdvertisingService. create takes one new parcel list id and inserts
 * one record per non-blank row, all sharing that id with the supplier, state and description from
 * adParcelList. findSupplierName looks up the supplier name for the chosen supplier and state.
 */
package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.advertising.ParcelListWrapper;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.model.dao.dto.AdParcelList;
import com.quaronor.model.dao.dto.AdProduct;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.util.system.Log;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.Preparable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.struts2.interceptor.SessionAware;

/**
* MaintainParcelList.java
*
* Target:: Maintain Parcel List Function
 *				Provide Action Selection
*
*/
public class MaintainParcelList extends ActionSupport implements Preparable,SessionAware{


	/**
	 * Form header holding supplier id, state id and description; create copies these into every
	 * inserted record, and the row checks use its state and supplier ids for service lookups.
	 */
	public AdParcelList adParcelList;
	public List adProductList;
	/**
	 * Product rows bound from the form, at most fifteen; both row-checking methods count blank
	 * rows against the literal 15, so a different row count must change those checks too.
	 */
	public ParcelListWrapper[] parcelListWrapper;
	
	public ParcelListWrapper[] parcelWrapper;
	
	public AdProduct adProduct;
	public AdProduct adp;
	public String supplierName;
	
	
	public static final String NEXT = "next";
	public static final String POPULATE = "populate";
	/**
	 * Injected through setSession; input, validate and populate write the row array into it under
	 * PLW_SESSION_KEY.
	 */
	protected Map session;
	private AdvertisingService adService;
	private String stateId;
	
	public static final String CANCEL = "cancel";
	public static final String SUPPLIER_NAME_URL = "suppliernameurl";
	public static final String PLW_SESSION_KEY = "ParcelListWrapper";

	/**
	 * State Id Collection
	 */
	public Collection stateIds = Arrays.asList(new Object[]
		{   StateId.NSW,StateId.VIC,StateId.QLD,StateId.SA,StateId.NT,
			StateId.WA,StateId.TAS,StateId.ACT,StateId.NZ});
	
	
	/**
	 * Preparable 
	 * - implement
	 * 
	 */
	public void prepare() throws Exception{
		Log.debug(this,"*** START - ParcelList.prepare()");
		// Fresh blank rows on every request, so values come only from what the form submits.
		parcelListWrapper = new ParcelListWrapper[]{
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper()};
		Log.debug(this,"*** END - ParcelList.prepare()");
		
	}
	
	/** 
	 * Action Input method.
	 * -- Do the setup if any
	 */
	public String input() throws Exception{
		
		/**
		 * create list of ParcelListWrapper and put in Session
		 * 
		 */
		parcelListWrapper = new ParcelListWrapper[]{
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper(),
				new ParcelListWrapper()};
		
		// Stores the same array instance that the action exposes through getParcelListWrapper.
		session.put(PLW_SESSION_KEY,parcelListWrapper);
		
		 return INPUT;
	}
	
	
	
	
	public String  findSupplierName(){
		Log.debug(this,"findSupplierName:adParcelList--"+adParcelList);
		// A null parcel list, or a state or supplier id of "-1", returns a fixed message without
		// calling the service; the state id is tested before the supplier id.
		if(adParcelList == null|| adParcelList.getAdpStateId().equals("-1") || adParcelList.getAdpSupplierId().equals("-1")){
			setSupplierName("Supplier not found.");
			return SUPPLIER_NAME_URL;
		}
		Log.debug(this,"findSupplierName:into the findSupplierName loop.");
		
		
		// A failing lookup is only printed; supplierName keeps its earlier value and the same
		// result name is still returned.
		try{
			adService = new AdvertisingService();
			setSupplierName(adService.findSupplierNames(adParcelList.getAdpSupplierId(),adParcelList.getAdpStateId()));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return SUPPLIER_NAME_URL;
	}
	
	
	
	/**
	 * Reads and writes the session through ActionContext rather than through the injected session
	 * field.
	 */
	public void cacheObject(Object key, Object value) {
		ActionContext.getContext().getSession().put(key, value);
	}

		
	public Object getCacheObject(Object key) {
		return ActionContext.getContext().getSession().get(key);
	}

	public String cancel() throws Exception{
		return CANCEL;
	}
	
	public void setSession(Map session) {
		this.session = session;
	}
	
	
	public Map getSession() {
		return session;
	}

	/**
	 * Returns SUCCESS without touching any data; delete below likewise only logs and returns
	 * ERROR.
	 */
	public String update() throws Exception{
		return SUCCESS;
	}
	public String delete() throws Exception{
		Log.debug(this,"***INTO - ParcelList.delete()...");
		return ERROR;
	}


	public AdProduct getAdProduct() {
		return adProduct;
	}


	public void setAdProduct(AdProduct adProduct) {
		this.adProduct = adProduct;
	}


	public AdParcelList getAdParcelList() {
		return adParcelList;
	}


	public void setAdParcelList(AdParcelList adParcelList) {
		this.adParcelList = adParcelList;
	}


	public Collection getStateIds() {
		return stateIds;
	}


	public void setStateIds(Collection stateIds) {
		this.stateIds = stateIds;
	}


	public String getStateId() {
		return stateId;
	}


	public void setStateId(String stateId) {
		this.stateId = stateId;
	}


	public ParcelListWrapper[] getParcelListWrapper() {
		return parcelListWrapper;
	}


	public void setParcelListWrapper(ParcelListWrapper[] parcelListWrapper) {
		this.parcelListWrapper = parcelListWrapper;
	}

	
	public String getSupplierName() {
		return supplierName;
	}


	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}


	
	
	/**
	 * Create Parcellist
	 */
	public String create() throws Exception{
		Log.debug(this,"Create Parcel List...");
		adService = new AdvertisingService();
		int index = 0;
		// Fetched once, so every row inserted by this call gets the same parcel list id.
		int listId = adService.findNextParcelListId();
		
		Log.debug(this,"ListIad value:"+listId);
		
		AdParcelList adList = new AdParcelList();
		adList.setAdpSupplierId(adParcelList.getAdpSupplierId());
		adList.setAdpStateId(adParcelList.getAdpStateId());
		adList.setAdpDescription(adParcelList.getAdpDescription());
		adList.setAdpParcelId(listId);
		// Writing the id back into adParcelList lets getAdParcelList report the new id after
		// creation.
		adParcelList.setAdpParcelId(listId);
		
		
		// One AdParcelList object is reused, with only the product id changed before each insert;
		// blank or null rows are skipped, so five filled rows give five inserts.
		for(int k=0;k<parcelListWrapper.length;k++){
			if(parcelListWrapper[k].getProductId() != null && !parcelListWrapper[k].getProductId().equals("")){
				adList.setAdpProductId(parcelListWrapper[k].getProductId() );
				Log.debug(this,"AdParcelList:"+adList);
			adService.insertNewParcelList(adList);
											
			}// IF PRODUCTID IS NOT NULL AND NOT ""
			
			
		}// FOR ENDS
		
		
		
		
		
		// Same value as ActionSupport's SUCCESS constant.
		return "success";
	}
	
	/**
	 * Populating the ParcelList 
	 * 
	 */
	public String populate() throws Exception{
		try{
			adService = new AdvertisingService();
			List productList = new ArrayList();
			String productId;
			String prodName;
			
			
		session.get(PLW_SESSION_KEY);
		
		// empty counts blank rows seen so far, so k > empty is true only when a filled row came
		// earlier; with rows 0 and 1 blank, row 2 sets packQty and row 3 is compared with it.
		int empty = 0;
		int packQty = 0;
		int newPackQty = 0;
		
		for(int k=0;k<parcelListWrapper.length;k++){
			productId = parcelListWrapper[k].getProductId();
			if(productId!=null && !productId.equals("")){
				
				//check for productId lessthan 6 digit
				int extraZero = 6 - productId.length();
				// Left-pads to six characters: "123" gives extraZero 3 and becomes "000123"; ids
				// of six or more characters stay as they are.
				String paddingZero = null;
				if(extraZero>0){
					for(int i=0;i<extraZero;i++){
						if(paddingZero ==null){
							paddingZero = "0";
						}else{
							paddingZero +="0";
						}
					}
				}
				
				if(paddingZero!=null){
					productId = paddingZero + productId;
				}
			
				// Compared after padding, so "42" and "000042" count as the same product.
				if(productList.contains(productId)){
					
					String  error = getText("Ad.ParcelDuplicateProduct", new String[]{productId});
					addActionError(error);
				}else{
					productList.add(productId);
				}
				
				//performing check if pack qty from other prodcut list are equal or not
				//intialize first productList using the first product entered
				if(k>empty){
					newPackQty =adService.findPackQty(PillarId.ALM.getAsText(),adParcelList.getAdpStateId(),productId);
					// A pack quantity of zero reports the product as inconsistent; any other value
					// that differs from the first product's quantity reports it as not the same.
					if(newPackQty == 0){
						String  error = getText("Ad.ParcelPackQtyNotConsistent", new String[]{productId});
						addActionError(error);
					}else if(packQty != newPackQty){
						String  error = getText("Ad.ParcelPackQtyNotSame", new String[]{productId});
						addActionError(error);
					}
				}else{
					packQty =adService.findPackQty(PillarId.ALM.getAsText(),adParcelList.getAdpStateId(),productId);
				}
				
				prodName = adService.findProductName(adParcelList.getAdpSupplierId(),
						PillarId.ALM.getAsText(),adParcelList.getAdpStateId(), productId);
				// The padded id is written back to the row in both branches, and an unknown
				// product is shown as "Invalid Product" with an action error.
				if(prodName != null){
					parcelListWrapper[k].setProductId(productId);
					parcelListWrapper[k].setProductName(prodName);
					
				}else{
					parcelListWrapper[k].setProductId(productId);
					parcelListWrapper[k].setProductName("Invalid Product");
					String  error = getText("Please enter a Valid Product");
					addActionError(error);
				}
					
			}else{
				empty++;
			}//IF ends for PRODUCTID is not null and ""	
				
			
			
		}//FOR loop ends
		
		//if user only enters SupplierID & StateId without entering any PRoduct Id's
		if(empty>=15){
			String  error = getText("Please enter atleast 1 Product to create ParcelList");
			addActionError(error);
		}
		
		// Saves the rows with their padded ids and looked-up names.
		session.put(PLW_SESSION_KEY,parcelListWrapper);
		}catch(Exception e){
			e.printStackTrace();
			addActionError(getText("Ad.ParcelProductCheckFailed"));
		}
		return POPULATE;
	}//end.
	
	/**
	 * this method called after the POPULATE BUTTON IS CLICKED
	 * 
	 */
	
	@Override
	public void validate(){
		try{
			adService = new AdvertisingService();
			List productList = new ArrayList();
			String productId;
			String prodName;
			
			
		session.get(PLW_SESSION_KEY);
		
		int empty = 0;
		int newPackQty;
		int packQty = 0;
		// Runs the same padding, duplicate, pack quantity and name checks as populate, with the
		// same messages; a change to one should be made in the other as well.
		for(int k=0;k<parcelListWrapper.length;k++){
			productId = parcelListWrapper[k].getProductId();
			if(productId!=null && !productId.equals("")){
				
				//check for productId lessthan 6 digit
				int extraZero = 6 - productId.length();
				String paddingZero = null;
				if(extraZero>0){
					for(int i=0;i<extraZero;i++){
						if(paddingZero ==null){
							paddingZero = "0";
						}else{
							paddingZero +="0";
						}
					}
				}
				
				if(paddingZero!=null){
					productId = paddingZero + productId;
				}
				
				if(productList.contains(productId)){
					String  error = getText("Ad.ParcelDuplicateProduct", new String[]{productId});
					addActionError(error);
				}else{
					productList.add(productId);
				}
				
				
				//peforming check for only equal packQty of products
				if(k>empty){
					newPackQty = adService.findPackQty(PillarId.ALM.getAsText(),adParcelList.getAdpStateId(),productId);
					if(newPackQty == 0){
						String  error = getText("Ad.ParcelPackQtyNotConsistent", new String[]{productId});
						addActionError(error);
					}else if(packQty != newPackQty){
						String  error = getText("Ad.ParcelPackQtyNotSame", new String[]{productId});
						addActionError(error);
					}
				}else{
					packQty = adService.findPackQty(PillarId.ALM.getAsText(),adParcelList.getAdpStateId(),productId);
				}
	
				
				prodName = adService.findProductName(adParcelList.getAdpSupplierId(),
						PillarId.ALM.getAsText(),adParcelList.getAdpStateId(), productId);
				if(prodName != null){
					parcelListWrapper[k].setProductId(productId);
					parcelListWrapper[k].setProductName(prodName);
				}else{
					parcelListWrapper[k].setProductId(productId);
					parcelListWrapper[k].setProductName("Invalid Product");
					String  error = getText("Please enter a Valid Product");
					addActionError(error);
				}
					
			}else{
				empty++;
			}	
				
			
		}
		
		//if user only enters SupplierID & StateId without entering any PRoduct Id's
		if(empty>=15){
			String  error = getText("Please enter atleast 1 Product to create ParcelList");
			addActionError(error);
		}
		
		// The rows are stored even when errors were added, so the returned page shows the names
		// found so far.
		session.put(PLW_SESSION_KEY,parcelListWrapper);
		}catch(Exception e){
			// Any exception becomes a single generic action error, which stops the action from
			// proceeding as a failed validation.
			e.printStackTrace();
			addActionError(getText("Ad.ParcelProductCheckFailed"));
		}
		
	}
	
	

}
