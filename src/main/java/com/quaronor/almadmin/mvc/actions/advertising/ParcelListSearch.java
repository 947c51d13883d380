/*
 * Backs the parcel list search screen: execute shows the empty form, validate checks the typed
 * parameter against the chosen criterion, and search places that parameter in the slot for its
 * criterion, queries AdvertisingService and hands the result collection to the bound
 * ParcelListSearchWrapper for parsing.
 */
package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.advertising.ParcelListSearchWrapper;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.model.dao.exceptions.AdParcelListDaoException;
import com.quaronor.model.field.StateId;
import com.opensymphony.xwork2.ActionSupport;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collection;

/**
 * 
 * Search Parcel List backbean
 *
 */
public class ParcelListSearch extends ActionSupport{
	
	private ParcelListSearchWrapper psw;
	/**
	 * The order is fixed: index 0 is description, 1 supplier id, 2 supplier name and 3 state id,
	 * and both performSearch and validate rely on these positions.
	 */
	private static final String[] SEARCH_CRITERIA_ARR =
		{"DESCRIPTION","SUPPLIER ID", "SUPPLIER NAME", "STATE ID"};
	
	public  Collection stateIds = Arrays.asList(new Object[]
			{StateId.NSW,StateId.VIC,StateId.QLD,StateId.SA,StateId.NT,
			 StateId.WA,StateId.TAS,StateId.ACT,StateId.NZ});
	
	
	public static final Collection SEARCH_CRITERIA = Arrays.asList(SEARCH_CRITERIA_ARR);
	private String textSearchParam;

	
	public String getTextSearchParam() {
		return textSearchParam;
	}
	public void setTextSearchParam(String textSearchParam) {
		this.textSearchParam = textSearchParam;
	}
	public String execute() throws Exception {
        return INPUT;
    }
	
	
	/**
	 * Returns a four-slot array with only the matching slot set: criterion "SUPPLIER NAME" and
	 * parameter "abc" give [null, null, "abc", null]; an unknown criterion or a null input leaves
	 * all four slots null.
	 */
	private String[] setSearchParameters(String crit, String para){
		String[] resultParams = new String[SEARCH_CRITERIA_ARR.length];
		
		if (crit == null || para == null) {
		    return resultParams;
		}	
		for (int i = 0; i < SEARCH_CRITERIA_ARR.length; i++) {
			if (SEARCH_CRITERIA_ARR[i].equals(crit)) {
				resultParams[i] = para;
				return resultParams;
			}
		}
		
		return resultParams;
	}
	
	
	public String search() throws Exception {
    	// Without a bound search wrapper the form is shown again with no query.
    	if (psw != null) {
    		String[] searchParams = setSearchParameters(psw.getSearchCriteria(), psw.getSearchParameter());
    		AdvertisingService adService = new AdvertisingService();
    		Collection parcelListResultCol = performSearch(psw.getSearchCriteria(), searchParams, adService);
    		psw.parseParcelListResults(parcelListResultCol, adService);
    		
            return SUCCESS;
        } 
        return INPUT;
        
    }

	private Collection performSearch(String searchCriteria, String[] searchParams,
									 AdvertisingService adService) throws AdParcelListDaoException, ParseException {
		// The service takes supplier id, supplier name, description and state id in that order,
		// which is not the order of the criteria array.
		return adService.searchParcelList(searchParams[1],searchParams[2],searchParams[0],searchParams[3]);
	}
	
	
	
	public ParcelListSearchWrapper getPsw() {
		return psw;
	}
	public void setPsw(ParcelListSearchWrapper psw) {
		this.psw = psw;
	}
	public static Collection getSEARCH_CRITERIA() {
		return SEARCH_CRITERIA;
	}
	public Collection getStateIds() {
		return stateIds;
	}
	public void setStateIds(Collection stateIds) {
		this.stateIds = stateIds;
	}
	
	
	@Override
	public void validate(){
		if (psw != null) {
			
			
			// A supplier id search needs a parameter that parses as an int; otherwise an error is
			// attached to the textSearchParam field.
			if (SEARCH_CRITERIA_ARR[1].equals(psw.getSearchCriteria())) {
			
			try{
				Integer.parseInt(psw.getSearchParameter());
				
			}catch(NumberFormatException n){
				
				addFieldError("textSearchParam", "Must be a numerical value.");
				
			}
			
		} 
			if (SEARCH_CRITERIA_ARR[2].equals(psw.getSearchCriteria())) {
				
				try{
					String number = String.valueOf(psw.getSearchParameter());
					
				}catch(Exception n){
					
					addFieldError("textSearchParam", "Must be a String value.");
					
				}
				
			}
			
			if (SEARCH_CRITERIA_ARR[0].equals(psw.getSearchCriteria())) {
				
				try{
					String number = String.valueOf(psw.getSearchParameter());
					
				}catch(Exception n){
					
					addFieldError("textSearchParam", "Must be a String value.");
					
				}
				
			}

		}
		
	}

	
}
