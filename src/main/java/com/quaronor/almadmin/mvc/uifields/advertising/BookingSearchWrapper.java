/*
 * Turns a collection of AdBooking records into display rows of the inner BookingSearchResult type,
 * and keeps the search parameter and criteria alongside them. parseBookingResults copies each
 * booking's fields, derives a file-exists flag, a location label and a status label from the ad
 * type and status, and asks the AdvertisingService for each supplier name. The rows are then read
 * back through getBookingSearchResults.
 */
package com.quaronor.almadmin.mvc.uifields.advertising;

import com.quaronor.common.services.AdvertisingService;
import com.quaronor.model.dao.dto.AdBooking;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class BookingSearchWrapper {

	/**
	 * Raw collection; when filled by parseBookingResults it holds only BookingSearchResult rows,
	 * in the input's iteration order.
	 */
	private Collection bookingSearchResults;
	/**
	 * The search parameter and criteria are only stored here; parsing never reads them.
	 */
	private String searchParameter;
	private String searchCriteria;
	
	
	/**
	 * Every booking must have a non-null ad type and a numeric supplier contact id, or the loop
	 * throws part way and leaves the rows built so far in bookingSearchResults.
	 */
	public void parseBookingResults(Collection adBookingDtoCol, AdvertisingService adService) throws Exception {
		// For null or empty input the previous result list is kept unchanged, and it stays null if
		// it was never set.
		if (adBookingDtoCol != null && !adBookingDtoCol.isEmpty()) {
			bookingSearchResults = new ArrayList();
			for (Iterator iter = adBookingDtoCol.iterator(); iter.hasNext();) {
				AdBooking adBooking = (AdBooking) iter.next();
				BookingSearchResult bsr = new BookingSearchResult();
				
				bsr.setAdType(adBooking.getAdbAdType());
				bsr.setBookingDesc(adBooking.getAdbDescription());
				bsr.setBookingId(adBooking.getAdbBookingId());
				bsr.setBusId(adBooking.getAdbBusinessId());
				bsr.setLocation(adBooking.getAdbFileLocation());
				bsr.setStartDate(adBooking.getAdbStartDate());
				bsr.setSupId(adBooking.getAdbSupplierId());
				bsr.setAdSupplierContactId(adBooking.getAdbSuppContactId());
				bsr.setEndDate(adBooking.getAdbEndDate());
				// For these seven types the flag reports whether a file location is present: "SB"
				// with "a.gif" gives "Y", and "SB" with null or "" gives "N". Every other type
				// gets "".
				if (adBooking.getAdbAdType().equals("N1") || adBooking.getAdbAdType().equals("N2") || adBooking.getAdbAdType().equals("N3")  
					|| adBooking.getAdbAdType().equals("SB") || adBooking.getAdbAdType().equals("GB") || adBooking.getAdbAdType().equals("TS")
					|| adBooking.getAdbAdType().equals("TG")) {
					if (adBooking.getAdbFileLocation() != null && adBooking.getAdbFileLocation().length() > 0) {
						bsr.setFileExists("Y");
					} else {
						bsr.setFileExists("N");
					}
				} else {
					bsr.setFileExists("");
				}
				
				// This overwrites the file location copied above, so the row's location becomes
				// "National" for N1 to N3 and "" for all other types.
				if (adBooking.getAdbAdType().equals("N1") || adBooking.getAdbAdType().equals("N2") || adBooking.getAdbAdType().equals("N3")) {
					bsr.setLocation("National");
				} else {
					bsr.setLocation("");
				}
				// Makes one service call per booking; a null or non-numeric contact id makes
				// Integer.parseInt throw NumberFormatException.
				bsr.setSupName(adService.findSupplierNameBySupplierContactId(Integer.parseInt(bsr.getAdSupplierContactId())));
				// The constant goes first so a null status yields "" rather than an exception.
				bsr.setAdStatus("C".equals(adBooking.getAdbStatus()) ? "Cancel" : "");
				
				bookingSearchResults.add(bsr);
			}
		}
	}
	
	public String getSearchCriteria() {
		return searchCriteria;
	}
	public void setSearchCriteria(String searchCriteria) {
		this.searchCriteria = searchCriteria;
	}
	public String getSearchParameter() {
		return searchParameter;
	}
	public void setSearchParameter(String searchParameter) {
		this.searchParameter = searchParameter;
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing BookingSearchWrapper.
	 */
	public class BookingSearchResult {
		private String busId;
		private String adType;
		private int bookingId;
		private String bookingDesc;
		private String supName;
		private String supId;
		private Date startDate;
		private String location;
		private String adSupplierContactId;
		private Date endDate;		
		private String fileExists;
		private String adStatus;
		
		public String getAdStatus() {
			return adStatus;
		}
		public void setAdStatus(String status) {
			adStatus = status;
		}
		public String getAdSupplierContactId() {
			return adSupplierContactId;
		}
		public void setAdSupplierContactId(String adSupplierContactId) {
			this.adSupplierContactId = adSupplierContactId;
		}
		public String getAdType() {
			return adType;
		}
		public void setAdType(String adType) {
			this.adType = adType;
		}
		public String getBookingDesc() {
			return bookingDesc;
		}
		public void setBookingDesc(String bookingDesc) {
			this.bookingDesc = bookingDesc;
		}
		public int getBookingId() {
			return bookingId;
		}
		public void setBookingId(int bookingId) {
			this.bookingId = bookingId;
		}
		
		public String getBusId() {
			return busId;
		}
		public void setBusId(String busId) {
			this.busId = busId;
		}

		public String getLocation() {
			return location;
		}
		public void setLocation(String location) {
			this.location = location;
		}
		public Date getStartDate() {
			return startDate;
		}
		public void setStartDate(Date startDate) {
			this.startDate = startDate;
		}

		public String getSupName() {
			return supName;
		}
		public void setSupName(String supName) {
			this.supName = supName;
		}
		public String getSupId() {
			return supId;
		}
		public void setSupId(String supId) {
			this.supId = supId;
		}
		public Date getEndDate() {
			return endDate;
		}
		public void setEndDate(Date endDate) {
			this.endDate = endDate;
		}
		public String getFileExists() {
			return fileExists;
		}
		public void setFileExists(String fileExists) {
			this.fileExists = fileExists;
		}
		
	}

	/**
	 * Returns the stored collection itself, which is null until a parse with non-empty input or a
	 * setter call fills it.
	 */
	public Collection getBookingSearchResults() {
		return bookingSearchResults;
	}

	public void setBookingSearchResults(Collection bookingSearchResults) {
		this.bookingSearchResults = bookingSearchResults;
	}

}
