/*
 * Struts action that adds product lines to an advertising booking held in the HTTP session and
 * then saves that booking. A BookingDetailWrapper stored under BDW_SESSION_KEY carries the
 * booking, the supplier contact and the products between requests; prepare, input,
 * updateAdProductList and findProductName each read it back from the session, and input and
 * updateAdProductList store it again. next appends the submitted product and re-renders the input
 * form, while create appends it and then inserts or updates the booking. validate checks the
 * submitted product against its target type ("PL" parcel list or "PO" product), and an optional
 * image upload is copied under the servlet context root.
 */
package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.UploadFileWrapper;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.common.services.MailService;
import com.quaronor.exception.MetException;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdProduct;
import com.quaronor.model.dao.dto.AdSupplierContact;
import com.quaronor.model.dao.exceptions.AdParcelListDaoException;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.advertising.AdTargetType;
import com.quaronor.model.field.advertising.AdType;
import com.quaronor.model.field.advertising.BookingStatus;
import com.quaronor.model.field.advertising.BusinessId;
import com.quaronor.model.helper.BookingDetailWrapper;
import com.quaronor.util.system.Log;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.Preparable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;
import org.apache.struts2.interceptor.SessionAware;

/**
 * BookingNoDeal action: manage advertising booking with no deal. 
 */
public class BookingNoDeal extends ActionSupport implements Preparable, SessionAware {

	/**
	 * Request-bound form values, filled and read by the framework through the public fields and
	 * the getters and setters below.
	 */
	public AdBooking adBooking;
	public AdSupplierContact adSupplierContact;
	public AdProduct[] adProductArr;
	/**
	 * Products already added, kept in step with adProductArr; its size is the next free slot in
	 * that array.
	 */
	public List adProductList;
	public AdProduct adProduct;
	public AdProduct adp;
	public String productName;
	private String uploadFileFileName;
	private String uploadFile;

	public static final String NEXT = "next";
	
	/**
	 * Set by setSession, but cacheObject and getCacheObject go through ActionContext instead of
	 * this field.
	 */
	protected Map session;
	public static final String BDW_SESSION_KEY = "BookingDetailWrapper";

	private AdvertisingService adService;
	private String stateId;
	private String targetType;
	private BookingDetailWrapper bdw;
	public static final String BASE_ALM_PROD_IMG_LOCATION = "base_Alm_Prod_Img_Location";

	private static final String UPLOAD_FILE_ID = "uploadFile";
	private static final String UPLOAD_FILE_ERROR_ID = "adProduct.adpFileLocation";
	public static final String PRODUCT_NAME_URL = "productnameurl";
	public static final String UPDATE_SUCCESS = "updateSuccess";
	public static final String CANCEL = "cancel";
	private static final String PRODUCT_ERROR_MSG = "Product not found."; 

	private String parcelListId;

	public Collection parcelListIds;
	/**
	 * Fixed option lists returned by the getters below; each comes from Arrays.asList, so its size
	 * cannot change.
	 */
	public Collection stateIds = Arrays
			.asList(new Object[] { StateId.NSW, StateId.VIC, StateId.QLD,
					StateId.SA, StateId.NT, StateId.WA, StateId.TAS,
					StateId.ACT, StateId.NZ });
	public Collection adBusinessIds = Arrays
			.asList(new Object[] { BusinessId.ALM, BusinessId.HOP,
					BusinessId.TLC, BusinessId.ALC });
	public Collection adStatus = Arrays.asList(new Object[] {
			BookingStatus.ACTIVE, BookingStatus.CANCELLED });
	public Collection adTypes = Arrays.asList(new Object[] {
			AdType.NATIONAL_BANNER_BUSINESS_ONE,
			AdType.NATIONAL_BANNER_BUSINESS_TWO,
			AdType.NATIONAL_BANNER_BUSINESS_THREE, AdType.STATE_BANNER,
			AdType.GROUP_BANNER, AdType.WEB_ONLY, AdType.WEB_EXPO,
			AdType.CLOSE_TO_DATE, AdType.END_RUN, AdType.DISTRIBUTION_DEAL,
			AdType.CLEARANCE_LINE, AdType.VINTAGE_WINNER, AdType.NEW_LINE,
			AdType.PROMOTION_PAGE });
	public Collection adTargetTypes = Arrays.asList(new Object[] {
			AdTargetType.PRODUCT_ID, AdTargetType.PARCELLIST_ID });

	/**
	 * Loads the parcel lists for the booking's supplier and the contact's state, and starts a
	 * blank product that targets "PO". Needs a wrapper already in the session, or
	 * bdw.getAdBooking() throws.
	 */
	public String input() throws Exception { 
		bdw = retreiveBDWFromSession();
		AdvertisingService adService = new AdvertisingService();
		parcelListIds = adService.findParcelListBySupplier(bdw.getAdBooking()
				.getAdbSupplierId(), bdw.getAdSupplierContact()
				.getAdsStateId());
		adProduct = new AdProduct();
		adProduct.setAdpTargetType("PO");
		cacheObject(BDW_SESSION_KEY, bdw);
		return INPUT;
	}
 
	public void cacheObject(Object key, Object value) {
		ActionContext.getContext().getSession().put(key, value);
	}

	public Object getCacheObject(Object key) {
		return ActionContext.getContext().getSession().get(key);
	}

	public BookingDetailWrapper retreiveBDWFromSession() {
		return (BookingDetailWrapper) ActionContext.getContext().getSession()
				.get(BDW_SESSION_KEY);
	}
  
	public String cancel() throws Exception {
		return CANCEL;
	}
	
	/**
	 * Appends the submitted product first, so that any upload or file-type error it raises sends
	 * the user back to the input form before anything is saved. It relies on updateAdProductList
	 * having set bdw and adService. A booking id above 0 means the booking already exists and is
	 * updated; otherwise a new id is inserted, written back onto the booking, and a confirmation
	 * mail is sent. A missing branch list also returns INPUT.
	 */
	public String create() throws Exception {
		 
		updateAdProductList(); 
		if (hasErrors())
			return INPUT;
		setAdBooking(bdw.getAdBooking());	
		
		if (null != adProductArr) {
			if (bdw.getBranchList() != null) {
				int bookingId = adBooking.getAdbBookingId();
				if (adBooking.getAdbBookingId() > 0) {
					adService.updateAdBooking(bdw); 
					return UPDATE_SUCCESS; 
				} else {
					bookingId = adService.insertNewBooking(bdw); 
					bdw.getAdBooking().setAdbBookingId(bookingId); 
					setAdBooking(bdw.getAdBooking());
					MailService mailService = new MailService();
					mailService.sendAdvertisingBookingConfirmMail(bdw);
					return SUCCESS; 
				}
			} 
			return INPUT;
		} 
		Log.warn(this,"Products should never be null from a submit."); 
		return INPUT;
	}
	
	/**
	 * Builds a new product from the submitted adProduct, copying only the listed fields, and
	 * appends it to both the list and the array when the image step succeeds. Either way the
	 * wrapper is written back to the session.
	 */
	private void updateAdProductList() throws MetException
	{ 
		bdw = retreiveBDWFromSession(); 
		adService = new AdvertisingService();
		targetType = adProduct.getAdpTargetType();
		int index = 0; 	
		adProductArr = bdw.getAdProductArr(); 
		adProductList = bdw.getAdProductList(); 
		if (adProductList == null) { 
			adProductList = new ArrayList();
		} else { 
			index = adProductList.size();
		}

		// The next deal id comes from the service, or from the last stored product's id plus 1
		// when products already exist.
		int dealId = adService.findNextDealId(); 
	
		if (adProductArr != null) { 
			dealId = adProductArr[index-1].getAdpDealId();
			dealId++;
		}

		adp = new AdProduct();

		// Any target type other than "PL" is stored as "PO".
		if (targetType.equals("PL")) {
			adp.setAdpTargetType(targetType);
		} else {
			adp.setAdpTargetType("PO");
		}

		adp.setAdpProductId(adProduct.getAdpProductId());
		adp.setAdpLongDescription(adProduct.getAdpLongDescription());
		adp.setAdpMaxQtyCust(adProduct.getAdpMaxQtyCust()); 
		adp.setAdpFileLocation(adProduct.getAdpFileLocation()); 
		adp.setAdpExpiryDate(adProduct.getAdpExpiryDate());
		adp.setAdpLineNumber(0);
 
		// Returns true when no file was uploaded, so products without an image are still added.
		if (processProductFileLocation(adp, bdw.getAdBooking())) { 
			adp.setAdpDealId(0);
			adp.setAdpDescription(""); 
			adp.setAdpDealValue(0);
			adp.setAdpReqQty(0); 	
			adProductList.add(adp);			
			
			if (adProductArr != null) { 
				// The array grows by 100 slots when full: with 100 products stored, index is 100,
				// so the copy holds 200 and the new product goes into slot 100.
				if (index == adProductArr.length)
					adProductArr = Arrays.copyOf(adProductArr, index + 100);
				adProductArr[index] = adp;
			} else { 
				adProductArr = new AdProduct[100];
				adProductArr[0] = adp;
			}
		}
		bdw.setAdProductArr(adProductArr);
		bdw.setAdProductList(adProductList);
		cacheObject(BDW_SESSION_KEY, bdw); 
	}
	
	public void setSession(Map session) {
		this.session = session;
	}

	public Map getSession() {
		return this.session;
	}

	/**
	 * Fills bdw from the session before the framework calls validate, which reads bdw without
	 * loading it again.
	 */
	public void prepare() throws Exception { 

		Log.debug(this, "*** START - BookingNoDeal.prepare()");
		bdw = retreiveBDWFromSession(); 
		cacheObject(BDW_SESSION_KEY, bdw); 
		Log.debug(this, "*** END - BookingNoDeal.prepare()");
	}

	/**
	 * Appends the current product, clears the form product, then returns through input, which
	 * reloads the parcel lists and sets the "PO" default.
	 */
	public String next() throws Exception {  
		updateAdProductList(); 
		adProduct = new AdProduct(); 
		return input();
	}

	/**
	 * Always returns PRODUCT_NAME_URL. A blank product id gives an empty name, and an id the
	 * service does not find gives PRODUCT_ERROR_MSG, which validate then rejects for "PO"
	 * products. A failed lookup adds an action error and leaves productName as it was.
	 */
	public String findProductName() { 
 		bdw = retreiveBDWFromSession();
		if (bdw == null || adProduct == null || adProduct.getAdpProductId() == null || adProduct.getAdpProductId().equals("")) {
			setProductName("");			
		} else { 
			adBooking = bdw.getAdBooking();
			adSupplierContact = bdw.getAdSupplierContact(); 
			try {
				adService = new AdvertisingService();  
				String productName = adService.findProductName(adBooking.getAdbSupplierId(), adBooking
						.getAdbPillarId(), adSupplierContact.getAdsStateId(),
						adProduct.getAdpProductId());
				if (null != productName) { 
					setProductName(productName); 
				} else {
					setProductName(PRODUCT_ERROR_MSG);
				}					
				
			} catch (Exception e) {
				e.printStackTrace();
				addActionError(getText("Ad.ProductLookupFailed"));
			}
		}
		return PRODUCT_NAME_URL;		
	}

	/**
	 * Returns false on a non-image file name or a failed save, and the caller then leaves the
	 * product out. Both fields must be non-empty for an upload to be tried.
	 */
	private boolean processProductFileLocation(AdProduct adProduct,
			AdBooking adBooking) {

		if (getUploadFile() == null || getUploadFile().length() == 0
				|| getUploadFileFileName() == null
				|| getUploadFileFileName().length() == 0) {
			return true;
		}
		if (!UploadFileWrapper.isImageFileName(getUploadFileFileName())) {
			addFieldError(UPLOAD_FILE_ERROR_ID, getText("Ad.ImageFileType"));
			return false;
		}

		File outputFile = obtainOutputFile(adProduct, adBooking);
		return uploadImageFile(outputFile);
	}

	/**
	 * The target path is the servlet context's real root, then the text found for
	 * BASE_ALM_PROD_IMG_LOCATION, then the booking's ad type folder and the bare file name. Only
	 * that bare name replaces the file location copied from the form.
	 */
	private File obtainOutputFile(AdProduct adProduct, AdBooking adBooking) {
		File outputFile = null;
		String servletContextRootLocation = ServletActionContext
				.getServletContext().getRealPath("/");
		String adType = adBooking.getAdbAdType();

		String fullFileName = getUploadFileFileName();
		// keep only the file name, dropping any client-side path
		String fileName = fullFileName.substring(Math.max(fullFileName
				.lastIndexOf("\\"), fullFileName.lastIndexOf("/")) + 1);
		String outputFileLocation = servletContextRootLocation
				+ getText(BASE_ALM_PROD_IMG_LOCATION) + adType + "/"
				+ fileName;
		Log.debug(this, "Image file uploaded to [" + outputFileLocation + "]");

		if (outputFileLocation != null && outputFileLocation.length() > 0) {
			outputFile = new File(outputFileLocation);
			adProduct.setAdpFileLocation(fileName);
		}
		return outputFile;
	}

	private boolean uploadImageFile(File outputFile) {

		// Assumes the request was parsed as multipart. Parser errors are added as action errors,
		// but the copy is still tried.
		MultiPartRequestWrapper multiWrapper = (MultiPartRequestWrapper) ServletActionContext
				.getRequest();
		if (multiWrapper.hasErrors()) {
			Collection errors = multiWrapper.getErrors();
			Iterator i = errors.iterator();
			while (i.hasNext()) {
				addActionError((String) i.next());
			}
		}

		// Only the first file sent under the "uploadFile" field is used.
		File[] fileArr = multiWrapper.getFiles(UPLOAD_FILE_ID);
		if (fileArr == null || fileArr.length == 0) {
			addActionError("Error uploading: "
					+ Arrays.toString(multiWrapper.getFileSystemNames(UPLOAD_FILE_ID)));
			return false;
		}

		try {
			// The target file is created empty when it does not yet exist, before the upload is
			// copied into it.
			if (outputFile != null && !outputFile.exists()) {
				outputFile.createNewFile();
			}
			UploadFileWrapper ufw = new UploadFileWrapper(fileArr[0],
					outputFile);
			return ufw.saveUploadFile();
		} catch (IOException e) {
			// I/O failures are shown against the product's file location field, not as an action
			// error.
			addFieldError(UPLOAD_FILE_ERROR_ID, e.getMessage());
			return false;
		}
	}
	
	public String update() throws Exception {
		return SUCCESS;
	}

	public String delete() throws Exception { 
 
		Log.debug(this,"***INTO - BookingNoDeal.delete()...");			 
		return ERROR;
	} 

	/**
	 * Does nothing when no product was submitted. It refreshes the parcel list options so the form
	 * can be shown again. A "PL" product must carry a parcel list id, which is trimmed and stored
	 * as the product id; a "PO" product must have a product name from findProductName that is
	 * neither blank nor PRODUCT_ERROR_MSG.
	 */
	@Override
	public void validate() {   
		try {
			if (adProduct==null)  return;
			adService = new AdvertisingService();
			parcelListIds = adService.findParcelListBySupplier(bdw
				.getAdBooking().getAdbSupplierId(), bdw
				.getAdSupplierContact().getAdsStateId());
			
			if (adProduct.getAdpTargetType().equals("PL")){
				if (this.parcelListId == null)
					addActionError(getText("Ad.ParcelListMandatory"));
				else
					adProduct.setAdpProductId(this.parcelListId.trim());	
			}
			
			else if(adProduct.getAdpTargetType().equals("PO")){				
				if(productName==null||productName.trim().equals("")||productName.equals(PRODUCT_ERROR_MSG)){
					String error = getText("Please enter valid Product Id.");
					addActionError(error);
				}				
			}			
		} catch (MetException meterr) {
			meterr.printStackTrace();
		} catch (AdParcelListDaoException parcelListErr) {
			parcelListErr.printStackTrace();
			addActionError(getText("Ad.ParcelListLookupFailed"));
		}		
	}

	public AdBooking getAdBooking() {
		return adBooking;
	}

	public void setAdBooking(AdBooking adBooking) {
		this.adBooking = adBooking;
	}

	public AdSupplierContact getAdSupplierContact() {
		return adSupplierContact;
	}

	public void setAdSuppliercontact(AdSupplierContact adSuppliercontact) {
		this.adSupplierContact = adSuppliercontact;
	}

	public AdProduct getAdProduct() {
		return adProduct;
	}

	public void setAdProduct(AdProduct adProduct) {
		this.adProduct = adProduct;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Collection getStateIds() {
		return stateIds;
	}

	public void setStateIds(Collection stateIds) {
		this.stateIds = stateIds;
	}

	public Collection getAdBusinessIds() {
		return adBusinessIds;
	}

	public void setAdBusinessIds(Collection adBusinessIds) {
		this.adBusinessIds = adBusinessIds;
	}

	public Collection getAdStatus() {
		return adStatus;
	}

	public void setAdStatus(Collection adStatus) {
		this.adStatus = adStatus;
	}

	public Collection getAdTypes() {
		return adTypes;
	}

	public void setAdTypes(Collection adTypes) {
		this.adTypes = adTypes;
	}

	public Collection getAdTargetTypes() {
		return adTargetTypes;
	}

	public void setAdTargetTypes(Collection adTargetTypes) {
		this.adTargetTypes = adTargetTypes;
	}

	public String getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(String uploadFile) {
		this.uploadFile = uploadFile;
	}

	public String getUploadFileFileName() {
		return uploadFileFileName;
	}

	public void setUploadFileFileName(String uploadFileFileName) {
		this.uploadFileFileName = uploadFileFileName;
	}

	public String getStateId() {
		return stateId;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getTargetType() {
		return targetType;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public BookingDetailWrapper getBdw() {
		return bdw;
	}

	public void setBdw(BookingDetailWrapper bdw) {
		this.bdw = bdw;
	}

	public Collection getParcelListIds() {
		return parcelListIds;
	}

	public void setParcelListIds(Collection parcelListIds) {
		this.parcelListIds = parcelListIds;
	}

	public String getParcelListId() {
		return parcelListId;
	}

	public void setParcelListId(String parcelListId) {
		this.parcelListId = parcelListId;
	}
}
