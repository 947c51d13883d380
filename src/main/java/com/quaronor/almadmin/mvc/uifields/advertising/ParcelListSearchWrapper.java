package com.quaronor.almadmin.mvc.uifields.advertising;

import com.quaronor.common.services.AdvertisingService;
import com.quaronor.model.dao.dto.AdParcelList;
import com.quaronor.model.field.ParcelId;
import com.quaronor.model.field.StateId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Turns parcel list rows into search result rows for display, one per parcel id, together with the
 * search parameter and criteria.
 */
public class ParcelListSearchWrapper {

	private Collection parcelListSearchResults;
	
	private String searchParameter;
	
	private String searchCriteria;
	

	/**
	 * Null or empty input leaves parcelListSearchResults as it was, which may be null or an
	 * earlier result. Otherwise the results are replaced and keep the input order.
	 */
	public void parseParcelListResults(Collection adParcelListDto, AdvertisingService adService) throws Exception
	{
			if (adParcelListDto != null && !adParcelListDto.isEmpty()) {
				parcelListSearchResults = new ArrayList();
				Iterator iter;
				AdParcelList adParcelList;
				adService = new AdvertisingService();
				ParcelListSearchResult psr;
				HashMap parcelListMap = new HashMap();
				for (iter=adParcelListDto.iterator();iter.hasNext();){
					adParcelList = (AdParcelList) iter.next();
					psr = new ParcelListSearchResult();
					// Only the first row for each parcel id becomes a result; later rows with the
					// same id are skipped.
					if (parcelListMap != null && !parcelListMap.containsKey(new ParcelId(String.valueOf(adParcelList.getAdpParcelId())))) {
						parcelListMap.put(
								new ParcelId(String.valueOf(
										adParcelList.getAdpParcelId())),
										adParcelList);
						psr.setStateId((new StateId(adParcelList.getAdpStateId())).getShortName());
						// The supplier id must be numeric or parseInt throws, which ends the whole
						// parse. Supplier names are looked up once per kept row, by supplier and
						// state.
						psr.setSupplierId(Integer.parseInt(adParcelList.getAdpSupplierId()));
						psr.setSupplierName(adService.findSupplierNames(adParcelList.getAdpSupplierId(),
								adParcelList.getAdpStateId()));
					
						psr.setParcelListId(adParcelList.getAdpParcelId());
						psr.setDescription(adParcelList.getAdpDescription());		
						parcelListSearchResults.add(psr);
					}					
				}
			}	
	}
	
	
	
	/**
	 * @return Returns the searchCriteria.
	 */
	public String getSearchCriteria() {
		return searchCriteria;
	}
	/**
	 * @param searchCriteria The searchCriteria to set.
	 */
	public void setSearchCriteria(String searchCriteria) {
		this.searchCriteria = searchCriteria;
	}
	/**
	 * @return Returns the searchParameter.
	 */
	public String getSearchParameter() {
		return searchParameter;
	}
	/**
	 * @param searchParameter The searchParameter to set.
	 */
	public void setSearchParameter(String searchParameter) {
		this.searchParameter = searchParameter;
	}
	/**
	 * @return Returns the parcelListSearchResults.
	 */
	public Collection getParcelListSearchResults() {
		return parcelListSearchResults;
	}
	/**
	 * @param parcelListSearchResults The parcelListSearchResults to set.
	 */
	public void setParcelListSearchResults(Collection parcelListSearchResults) {
		this.parcelListSearchResults = parcelListSearchResults;
	}
	
	/**
	 * Inner class to wrap the Parcel List search results data
	 */
	class ParcelListSearchResult {
		
		private String stateId;
		
		private int supplierId;
		
		private String supplierName;
		
		private int parcelListId;
		
		private String description;		

		/**
		 * @return Returns the description.
		 */
		public String getDescription() {
			return description;
		}
		/**
		 * @param description The description to set.
		 */
		public void setDescription(String description) {
			this.description = description;
		}
		/**
		 * @return Returns the parcelListId.
		 */
		public int getParcelListId() {
			return parcelListId;
		}
		/**
		 * @param parcelListId The parcelListId to set.
		 */
		public void setParcelListId(int parcelListId) {
			this.parcelListId = parcelListId;
		}
		/**
		 * @return Returns the stateId.
		 */
		public String getStateId() {
			return stateId;
		}
		/**
		 * @param stateId The stateId to set.
		 */
		public void setStateId(String stateId) {
			this.stateId = stateId;
		}
		/**
		 * @return Returns the supplierId.
		 */
		public int getSupplierId() {
			return supplierId;
		}
		/**
		 * @param supplierId The supplierId to set.
		 */
		public void setSupplierId(int supplierId) {
			this.supplierId = supplierId;
		}
		/**
		 * @return Returns the supplierName.
		 */
		public String getSupplierName() {
			return supplierName;
		}
		/**
		 * @param supplierName The supplierName to set.
		 */
		public void setSupplierName(String supplierName) {
			this.supplierName = supplierName;
		}
		
		
	}

}
