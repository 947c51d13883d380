/*
 * Lets an admin user load, edit, check and delete one advertising parcel list, stored as one row
 * per product that shares a parcel id, supplier, state and description. input() reads those rows
 * into the shared header object adParcelList and into fifteen ParcelListWrapper product slots.
 * populate() and validate() zero-pad each entered product id, flag duplicates, unknown ids and
 * all-blank forms, and fill in product names. update() deletes the stored rows and inserts one per
 * filled slot, while delete() refuses a list that is currently active. The slot array is put in
 * the session under PLW_SESSION_KEY after loading and after each check.
 */
package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.advertising.ParcelListWrapper;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.model.dao.dto.AdParcelList;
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

public class ParcelListUpdate extends ActionSupport implements Preparable, SessionAware 
{
	/**
	 * Header values shared by every row of the list; input() fills it from the loaded rows, and
	 * update(), delete(), populate() and validate() read its parcel, supplier and state ids.
	 */
	public AdParcelList adParcelList;
	/**
	 * Rows returned by findParcelListById in input(), one per product of the list.
	 */
	public AdParcelList[] adParcelListArr;
	public String parcelListId;
	public List adProductList;
	/**
	 * Product slots by position; prepare() and input() each create fifteen, and update() inserts
	 * one row per slot whose product id is non-blank.
	 */
	public ParcelListWrapper[] parcelListWrapper;
	public String supplierName;
	
	public static final String NEXT = "next";
	public static final String POPULATE = "populate";
	/**
	 * Injected by Struts through setSession; input(), populate() and validate() put the slot array
	 * here.
	 */
	protected Map session;
	private AdvertisingService adService;
	public static final String CANCEL = "cancel";
	public static final String ERROR_SUCESS = "errorSucess";
	public static final String SUPPLIER_NAME_URL = "suppliernameurl";
	public static final String PLW_SESSION_KEY = "ParcelListWrapper";
	
	/**
	 * Fixed choice of nine StateId values, returned by getStateIds and replaceable through
	 * setStateIds.
	 */
	public Collection stateIds = Arrays.asList(new Object[] 
	{ StateId.NSW, StateId.VIC, StateId.QLD, StateId.SA, StateId.NT,StateId.WA, StateId.TAS, StateId.ACT,StateId.NZ });

	
	/*
	 * Get mutliple Product Ids and display them.
	 */
	public String input() throws Exception
	{
		adService = new AdvertisingService();
		
		// parcelListId arrives as a string, so a non-numeric value makes parseInt throw
		// NumberFormatException out of input().
		this.adParcelListArr = adService.findParcelListById(Integer.parseInt(parcelListId));
		this.adParcelList = new AdParcelList();
		this.parcelListWrapper = new ParcelListWrapper[]{ 
				new ParcelListWrapper(), new ParcelListWrapper() ,new ParcelListWrapper(),
				new ParcelListWrapper(), new ParcelListWrapper(),new ParcelListWrapper(),
				new ParcelListWrapper(), new ParcelListWrapper() ,new ParcelListWrapper(),
				new ParcelListWrapper(), new ParcelListWrapper(),new ParcelListWrapper(),
				new ParcelListWrapper(), new ParcelListWrapper() ,new ParcelListWrapper() };
		
		// Each row rewrites all four header fields, so the last row's values are what remain; slot
		// i gets row i's product id and the name found for it under the ALM pillar.
		for(int i=0;i<adParcelListArr.length;i++)
		{
			
			adParcelList.setAdpParcelId(adParcelListArr[i].getAdpParcelId());
			adParcelList.setAdpStateId(adParcelListArr[i].getAdpStateId());
			adParcelList.setAdpSupplierId(adParcelListArr[i].getAdpSupplierId());
			adParcelList.setAdpDescription(adParcelListArr[i].getAdpDescription());
			parcelListWrapper[i] = new ParcelListWrapper(adParcelListArr[i].getAdpProductId(),
					adService.findProductName(adParcelListArr[i].getAdpSupplierId(),
							PillarId.ALM.getAsText(),adParcelListArr[i].getAdpStateId(),
							adParcelListArr[i].getAdpProductId()));
		}
		// Runs after the loop because it reads the state and supplier ids just copied into
		// adParcelList.
		findSupplierName();
		
		session.put(PLW_SESSION_KEY, this.parcelListWrapper);
		return INPUT;
   }
	
	/**
	 * Stores and returns the looked-up supplier name when adParcelList is present and neither its
	 * state id nor its supplier id equals "-1"; otherwise it stores "Supplier not found.".
	 */
	public String findSupplierName()
	{
     Log.debug(this, "findSupplierName:adParcelList--"+adParcelList);
     if(this.adParcelList!=null && !adParcelList.getAdpStateId().equals("-1") &&
			 !adParcelList.getAdpSupplierId().equals("-1"))
	 {
	  Log.debug(this, "into the findSupplierName loop.");
	  try
	  {
	   adService = new AdvertisingService();
	   this.setSupplierName(adService.findSupplierNames(adParcelList.getAdpSupplierId(),adParcelList.getAdpStateId()));
	  }
	  catch(Exception e)
	  {
	   // A failed lookup is only printed, so supplierName keeps whatever value it had before this
	   // call.
	   e.printStackTrace();
	  }
	 }
     else
    	 this.setSupplierName("Supplier not found.");
     
	 return this.getSupplierName();
	}

	/**
	 * cacheObject and getCacheObject reach the session through ActionContext rather than through
	 * the injected session field.
	 */
	public void cacheObject(Object key, Object val)
	{
    	ActionContext.getContext().getSession().put(key, val);
	}

	public Object getCacheObject(Object key)
	{
    	return ActionContext.getContext().getSession().get(key);
	}


	/*
	 * Cancel button handler.
	 */
	public String cancel() throws Exception
	{
		return CANCEL;
	}
	
	
 	public void setSession(Map session) 
 	{
         this.session = session;
   }


 	public Map getSession() 
 	{
 		return this.session;
 	}

 	/**
 	 * When this runs before parameter binding, as in the Struts default stack, each indexed field
 	 * such as parcelListWrapper[3].productId has a non-null slot to be set on.
 	 */
 	public void prepare() throws Exception 
 	{
		
		Log.debug(this,"*** START - ParcelList.prepare()");		
		
    	this.parcelListWrapper = new ParcelListWrapper[]       	                                  
    	                                  { new ParcelListWrapper(), new ParcelListWrapper() ,new ParcelListWrapper(),
    			new ParcelListWrapper(), new ParcelListWrapper(),new ParcelListWrapper(),
    			new ParcelListWrapper(), new ParcelListWrapper() ,new ParcelListWrapper(),
    			new ParcelListWrapper(), new ParcelListWrapper(),new ParcelListWrapper(),
    			new ParcelListWrapper(), new ParcelListWrapper() ,new ParcelListWrapper() };
		
		
		Log.debug(this,"*** END - ParcelList.prepare()");
   }

   /*
    * Update the list with the modified values.
    */
   public String update() throws Exception
   {
	   adService = new AdvertisingService();
	   int index = 0;
	   // The new rows keep this parcel id, so the list is replaced under the same id rather than
	   // renumbered.
	   int listId = this.adParcelList.getAdpParcelId();
	   Log.debug(this, "ListIad value:"+listId);
	   AdParcelList adList = new AdParcelList();
	   adList.setAdpSupplierId(adParcelList.getAdpSupplierId());
	   adList.setAdpStateId(adParcelList.getAdpStateId());
	   adList.setAdpDescription(adParcelList.getAdpDescription());
	   adList.setAdpParcelId(listId);
	   // The existing rows for this key are removed first and then rebuilt from the slots; if an
	   // insert below throws, the exception leaves with only the rows inserted so far.
	   adService.deleteParcelList(adList.createPk());
	   
	   for(int k=0;k<this.parcelListWrapper.length;k++)
	   {
			if((this.parcelListWrapper[k].getProductId()!=null && 
					!this.parcelListWrapper[k].getProductId().equals("")) )
			{	
				// The same adList object is passed to every insert with only its product id
				// changed, so three filled slots out of fifteen yield three rows.
				adList.setAdpProductId(this.parcelListWrapper[k].getProductId());
				Log.debug(this, "AdParcelList:"+adList);
				adService.insertNewParcelList(adList);
				
			}
			
	    }		
		return SUCCESS;
   }
   
 
     /*
      * Delete the parcel List. 
      */
    public String delete() throws Exception
    {
       Log.debug(this, "***INTO - ParcelList.delete()...");
       AdParcelList[] adParcelListDto = null;
       adService = new AdvertisingService();
	      
       // Overwritten from the bound header so that input(), if it is called below, reloads this
       // same list.
       this.parcelListId = String.valueOf(adParcelList.getAdpParcelId());
	   adParcelListDto = adService.findActiveParcelLists();
	  
	   if(adParcelListDto!=null)
	   {
	    for(int i=0;i<adParcelListDto.length;i++)
	    {
	    	// Ids are compared as strings; a match adds an action error, and input() then reloads
	    	// the list for redisplay instead of deleting it.
	    	if(String.valueOf(adParcelListDto[i].getAdpParcelId()).equals(this.parcelListId))
	    	{
	    		String error = getText("Cannot delete an Active Parcel List");
		        addActionError(error);
		        return input();
	    	}		   	
	    }
	   }	   

	   // Reached only when no active list has this id, including when findActiveParcelLists
	   // returns null.
	   adService.deleteParcelList(Integer.parseInt(parcelListId));
       return ERROR_SUCESS;
    }

    
	public AdParcelList getAdParcelList() 
	{
		return adParcelList;
	}

	public void setAdParcelList(AdParcelList adParcelList) 
	{
		this.adParcelList = adParcelList;
	}

	public Collection getStateIds() 
	{
		return stateIds;
	}

	public void setStateIds(Collection stateIds) 
	{
		this.stateIds = stateIds;
	}

	public String getParcelListId() 
	{
		return parcelListId;
	}

	public void setParcelListId(String parcelListId) 
	{
		this.parcelListId = parcelListId;
	}

	public ParcelListWrapper[] getParcelListWrapper() 
	{
		return parcelListWrapper;
	}

	public void setParcelListWrapper(ParcelListWrapper[] parcelListWrapper) 
	{
		this.parcelListWrapper = parcelListWrapper;
	}

	public String getSupplierName() 
	{
		return supplierName;
	}

	public void setSupplierName(String supplierName) 
	{
		this.supplierName = supplierName;
	}


	/**
	 * Checks every filled slot against the header's supplier and state, writes the padded id and a
	 * product name back into that slot, and stores the slots in the session for redisplay.
	 */
	public String populate() throws Exception 
	{
	  try
	  {
		 adService = new AdvertisingService();
		 List productList = new ArrayList();
		 int empty =0;
		 for(int k=0;k<parcelListWrapper.length;k++)
		 { 
			String prodName = null;
			String productId = parcelListWrapper[k].getProductId();
			if(productId!=null && !productId.equals(""))
			{
				//Left-pad the product id with zeros to six digits.
				int extraZero = 6 - productId.length();
				String paddingZero = null;
				// Only ids shorter than six characters get zeros: "42" gives extraZero 4, padding
				// "0000" and the id "000042", while "1234567" gives -3 and stays as typed.
				if(extraZero > 0)
				{
					for (int i=0;i<extraZero;i++)
					{
						if(paddingZero == null)
					    {
							paddingZero = "0";
					 	}
						else
						{
							paddingZero = paddingZero + "0";
						}
					}
				}
       
				if(paddingZero!=null)
				{
					productId = paddingZero+productId;
			    }
				
				// Duplicates are judged after padding, so "42" and "042" clash as "000042"; a
				// duplicate still has its name looked up below.
				if(productList.contains(productId))
				{
					 String error = getText("Ad.ParcelDuplicateProduct", new String[]{productId});
				     addActionError(error);
				}
				else
				{
					productList.add(productId);
				}
					prodName = adService.findProductName(this.adParcelList.getAdpSupplierId(),
							PillarId.ALM.getAsText(), this.adParcelList.getAdpStateId(),productId);
					
					// A null name means the id is unknown: the slot keeps the padded id, shows
					// "Invalid Product", and an action error is added.
					if(prodName!=null)
					{
						 parcelListWrapper[k].setProductId(productId);
						 parcelListWrapper[k].setProductName(prodName);
					}
					else
					{
						parcelListWrapper[k].setProductId(productId);
						parcelListWrapper[k].setProductName("Invalid Product");
						 String error = getText("Please enter a Valid Product");
					     addActionError(error);
					}
				
			}
			else
			{
				empty++;
			}
		 }		 		 
		 
		 // With the fifteen slots from prepare(), empty reaches 15 only when every slot is blank.
		 if(empty>=15)
		 {
			    String error = getText("Please enter atleast 1 Product to create ParcelList");
			    addActionError(error); 
		 }
			 
		 // The checked slots, now holding padded ids and names, replace the session copy.
		 session.put(PLW_SESSION_KEY, this.parcelListWrapper);
	  }
	  catch(Exception e)
	  {
		// Errors are printed and reported; POPULATE is still returned, keeping any action errors
		// already added.
		e.printStackTrace();  
		addActionError(getText("Ad.ParcelProductCheckFailed"));
	  }
		
	  return POPULATE;
	}
	
	/**
	 * Struts validation hook that repeats populate()'s padding, duplicate, name and all-blank
	 * checks; when it runs before update(), the slots already hold padded ids, and any action
	 * error it adds can stop the action method.
	 */
	public void validate() 
	{
		try
		  {
			 adService = new AdvertisingService();
			 List productList = new ArrayList();
			 int empty =0;
			 // Holds the same loop as populate(), so any change to the checks must be made in both
			 // places.
			 for(int k=0;k<parcelListWrapper.length;k++)
			 { 
				String prodName = null;
				String productId = parcelListWrapper[k].getProductId();
				if(productId!=null && !productId.equals(""))
				{
					//Left-pad the product id with zeros to six digits.
					int extraZero = 6 - productId.length();
					String paddingZero = null;
					if(extraZero > 0)
					{
						for (int i=0;i<extraZero;i++)
						{
							if(paddingZero == null)
						    {
								paddingZero = "0";
						 	}
							else
							{
								paddingZero = paddingZero + "0";
							}
						}
					}
	       
					if(paddingZero!=null)
					{
						productId = paddingZero+productId;
				    }
					
					if(productList.contains(productId))
					{
						 String error = getText("Ad.ParcelDuplicateProduct", new String[]{productId});
					     addActionError(error);
					}
					else
					{
						productList.add(productId);
					}
						prodName = adService.findProductName(this.adParcelList.getAdpSupplierId(),
								PillarId.ALM.getAsText(), this.adParcelList.getAdpStateId(),productId);
						
						if(prodName!=null)
						{
							 parcelListWrapper[k].setProductId(productId);
							 parcelListWrapper[k].setProductName(prodName);
						}
						else
						{
							parcelListWrapper[k].setProductId(productId);
							parcelListWrapper[k].setProductName("Invalid Product");
							 String error = getText("Please enter a Valid Product");
						     addActionError(error);
						}
					
				}
				else
				{
					empty++;
				}
			 }		 		 
			 
			 if(empty>=15)
			 {
				    String error = getText("Please enter atleast 1 Product to create ParcelList");
				    addActionError(error); 
			 }
				 
			 session.put(PLW_SESSION_KEY, this.parcelListWrapper);
		  }
		  catch(Exception e)
		  {
			e.printStackTrace();  
			addActionError(getText("Ad.ParcelProductCheckFailed"));
		  }
			
		  return;
		
	}

	
}
