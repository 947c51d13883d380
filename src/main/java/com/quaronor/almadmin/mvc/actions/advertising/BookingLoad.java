/*
 * Backs the advertising booking form as a Struts action: prepare and execute load the supplier and
 * internal contact lists and resolve a supplier name for the current supplier and state. The
 * lookup methods return named results and fill properties such as the JSON contact-name pairs or a
 * full supplier contact. validate is the ActionSupport validation hook; it checks dates, duplicate
 * national bookings and required contact fields. create normalises the booking, optionally stores
 * an uploaded image under the web app's image folder and upserts the supplier contact. It then
 * either inserts an N1–N3 booking and mails a confirmation, or leaves a BookingDetailWrapper in
 * the injected session under BDW_SESSION_KEY.
 */
package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.UploadFileWrapper;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.common.services.MailService;
import com.quaronor.model.dao.dto.AdAlmContact;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdSupplierContact;
import com.quaronor.model.dao.exceptions.AdSupplierContactDaoException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.advertising.AdType;
import com.quaronor.model.field.advertising.BookingStatus;
import com.quaronor.model.field.advertising.BusinessId;
import com.quaronor.model.helper.BookingDetailWrapper;
import com.quaronor.util.system.Log;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.Preparable;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;
import org.apache.struts2.interceptor.SessionAware;

public class BookingLoad extends ActionSupport implements Preparable, SessionAware {
    /**
     * Result names returned by the lookup methods; BASE_ALM_WEB_APP_IMG_LOCATION is not a result
     * but a text key that getText resolves to the image folder path under the web app root.
     */
    public static final String SUPPLIER_NAME_URL = "suppliernameurl";
    public static final String SUPPLIER_CONTACT_NAME_URL = "supplierContactnameurl";
    public static final String SUPPLIER_CONTACT_COMBO_URL = "supplierContactCombourl";
    public static final String SUPPLIER_CONTACT_DETAIL_URL = "supplierContactDetailURL";
    public static final String BASE_ALM_WEB_APP_IMG_LOCATION = "base_Alm_Web_App_Img_Location";
    public AdBooking adBooking;
    public AdSupplierContact adSupplierContact;
    public AdAlmContact adAlmContact;
    /**
     * Raw collections filled by prepare and execute from the advertising service.
     */
    public Collection adSupplierContacts;
    public Collection adAlmContacts;
    /**
     * Filled by getSupplierContactNames from the service, or bound from the request, then turned
     * into suppContactNames pairs.
     */
    public AdSupplierContact[] adSupplierContactNames;
    public String supplierName;
    // Pairs of [supplier name, contact id] for the contact name lookup
    private JSONArray suppContactNames = new JSONArray();
    /**
     * The upload is processed only when both uploadFile and uploadFileFileName are non-empty; the
     * file bytes themselves are read from the multipart request, not from these strings.
     */
    private String uploadFileFileName;
    private String uploadFile;
    private String stateId;
    /**
     * Parameter name used to fetch the uploaded files from MultiPartRequestWrapper;
     * UPLOAD_FILE_ERROR_ID is the field key under which upload errors are reported.
     */
    private final static String UPLOAD_FILE_ID = "uploadFile";
    private final static String UPLOAD_FILE_ERROR_ID = "adBooking.adbFileLocation";
    /**
     * Same value as the literal "next" that create returns for non-national ad types.
     */
    public static final String NEXT = "next";
    protected Map session;
    public static final String BDW_SESSION_KEY = "BookingDetailWrapper";
    /**
     * Fixed option lists exposed through getters; Arrays.asList gives fixed-size lists, so add or
     * remove on them throws UnsupportedOperationException.
     */
    public Collection stateIds = Arrays.asList(new Object[] {
		    StateId.NSW, StateId.VIC, StateId.QLD, StateId.SA,
			StateId.NT, StateId.WA, StateId.TAS, StateId.ACT,
			StateId.NZ });
    public Collection adBusinessIds = Arrays.asList(new Object[] {BusinessId.ALM, BusinessId.HOP, BusinessId.TLC, BusinessId.ALC});
    public Collection adStatus = Arrays.asList(new Object[] {BookingStatus.ACTIVE, BookingStatus.CANCELLED});
    public Collection adTypes = Arrays.asList(new Object[] {AdType.NATIONAL_BANNER_BUSINESS_ONE, AdType.NATIONAL_BANNER_BUSINESS_TWO, AdType.NATIONAL_BANNER_BUSINESS_THREE, AdType.STATE_BANNER, AdType.GROUP_BANNER, AdType.WEB_ONLY, AdType.WEB_EXPO, AdType.CLOSE_TO_DATE, AdType.END_RUN, AdType.DISTRIBUTION_DEAL, AdType.CLEARANCE_LINE, AdType.VINTAGE_WINNER, AdType.NEW_LINE, AdType.PROMOTION_PAGE, AdType.TA_GROUP_BANNER, AdType.TA_STATE_BANNER, AdType.TA_WEB_ONLY });

    /* Loads the contact lists and the supplier name, then shows the input page.
     */
    public String execute() throws Exception {
        Log.debug(this, "*** START - BookingLoad.execute()");
        // Each call builds its own AdvertisingService; the action keeps no service instance
        // between calls.
        AdvertisingService adService = new AdvertisingService();
        this.adSupplierContacts = adService.findAllSupplierContacts();
        this.adAlmContacts = adService.findAllAlmContacts();
        // Called only for its side effect on supplierName; the returned result name is ignored
        // here.
        findSupplierName();
        // Rewrites a generic banner type to the state banner type so the form shows a type that is
        // in adTypes.
        translateBannerAdsType();

        Log.debug(this, "*** END - BookingLoad.execute()");
        return Action.INPUT;
    }

    /**
     * An action method despite its getter name: it fills suppContactNames and always returns
     * SUPPLIER_CONTACT_NAME_URL.
     */
    public String getSupplierContactNames() {
        Log.debug(this, "***START - BookingLoad.getSupplierContactNames()...");
        Log.debug(this, "AdSupplierContact[**" + this.adSupplierContact);
        Log.debug(this, "AdBooking[**" + this.adBooking);
       
        
        try {
            AdvertisingService adService = new AdvertisingService();
            // The service lookup runs only when a contact is bound and both its state and supplier
            // ids are non-empty; otherwise adSupplierContactNames keeps whatever was bound,
            // possibly null.
            if  (adSupplierContact != null && !adSupplierContact.getAdsStateId().equals("") && !adSupplierContact.getAdsSupplierId().equals("")) 
               {
                adSupplierContactNames = adService.findAllSupplierContactNames(adSupplierContact.getAdsSupplierId(),adSupplierContact.getAdsStateId());
               }
            Log.debug(this, "adSupplierContactNames...." + adSupplierContactNames);
            if (adSupplierContactNames != null ){
            for (int i =0; i<adSupplierContactNames.length; i++) {
                // Each contact becomes a two-element array, so a contact named "X" with id 42 is
                // added as ["X","42"].
                suppContactNames.put(new String[]{adSupplierContactNames[i].getAdsSupplierName(),String.valueOf(adSupplierContactNames[i].getAdsContactId())});
            }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the result is still returned with any pairs
            // added before the failure.
            e.printStackTrace();
        }
        Log.debug(this, "***END - BookingLoad.suppContactNames...." + suppContactNames);
        return SUPPLIER_CONTACT_NAME_URL;
    }

    public String getSupplierContactCombo() {
        Log.debug(this, "***INTO - BookingLoad.getSupplierContactCombo()...");
        // Only selects the result; no data is loaded here.
        return SUPPLIER_CONTACT_COMBO_URL;
    }

    /***
     * Looks up the supplier name for the selected supplier and state.
     */
    public String findSupplierName() {
        // "-1" marks an unselected state or supplier; in that case a placeholder name is shown
        // instead of querying. The state comes from the contact but the supplier id from the
        // booking.
        if (adSupplierContact == null || adBooking == null || adSupplierContact.getAdsStateId().equals("-1") || adBooking.getAdbSupplierId().equals("-1") ) {
            this.setSupplierName("Supplier not found.");
        } else {
        	try {
        		AdvertisingService adService = new AdvertisingService();
        		this.setSupplierName(adService.findSupplierNames(adBooking.getAdbSupplierId(), adSupplierContact.getAdsStateId()));
        	} catch(Exception e) {
        		// On failure supplierName keeps its previous value.
        		e.printStackTrace();
        	}
        }
        return SUPPLIER_NAME_URL;
    }

    /***
     * Creates a booking.
     *
     * If the AdType is N1, N2 or N3 the booking is inserted, the confirmation e-mail is sent
     * and "success" is returned.
     * Otherwise the BookingDetailWrapper is put in session and "next" is returned.
     * If the file upload fails returns "input"; any other error is shown as an action error on "input".
     */
    public String create() {
        try {
        	String suppContactId = null;
        	AdvertisingService adService = new AdvertisingService();
            // Stretches the end date to 23:59 so the booking covers its whole last day; the
            // deprecated Date setters change the bound Date in place and leave seconds as they
            // were.
            adBooking.getAdbEndDate().setHours(23);
            adBooking.getAdbEndDate().setMinutes(59);
            // Set before persistAdSupplierContact, which copies the pillar onto the contact.
            adBooking.setAdbPillarId(PillarId.ALM.getShortName()); 
            // The upload runs before any database write, so a rejected file returns INPUT with
            // nothing stored.
            if (!processFileLocation(adBooking)) {
                return Action.INPUT;
            }
            // The supplier contact is resolved first because the booking must carry its id.
            suppContactId = persistAdSupplierContact(adService, adBooking, adSupplierContact);
            adBooking.setAdbAlmContactId(String.valueOf(adAlmContact.getAdaContactId()));
            adBooking.setAdbBookingDate(new Date());
            adBooking.setAdbSuppContactId(suppContactId);
            // The bound ALM contact only holds the chosen id (used above); it is replaced by the
            // full record for the confirmation mail.
            adAlmContact = adService.findAlmContact(adAlmContact);
            BookingDetailWrapper bdw = new BookingDetailWrapper(adBooking, null, null, adAlmContact, adSupplierContact);
            bdw.setSupplierName(getSupplierName());
            // Only national banner types N1, N2 and N3 are inserted here.
            if ((adBooking.getAdbAdType().equals("N1")) || (adBooking.getAdbAdType().equals("N2")) || (adBooking.getAdbAdType().equals("N3")) ) {
                int newBookingId = adService.insertNewBooking(adBooking);
                adBooking.setAdbBookingId(newBookingId);
                Log.debug(this, "New AdBooking inserted [" + adBooking + "]");
                // The mail is sent only when the insert returned a positive booking id.
                if (adBooking.getAdbBookingId() >0) {
                	MailService mailService = new MailService(); 
                	mailService.sendAdvertisingBookingConfirmMail(bdw);
                }
                return Action.SUCCESS;
            }
            else {
                // Other types are not inserted here; the wrapper is left in the session for the
                // "next" step to use.
                session.put(BDW_SESSION_KEY, bdw);
            }
        } catch(Exception e) {
            e.printStackTrace();
            // Any exception in the steps above yields INPUT with the generic Ad.SaveFailed
            // message.
            addActionError(getText("Ad.SaveFailed"));
            return Action.INPUT;
        }
        return "next";
    }

    public void setSession(Map session) {
        // Injected through SessionAware; create writes the booking wrapper into this map.
        this.session = session;
    }

    public Map getSession() {
        return this.session;
    }

    /**
     * This method persists adSupplierContact passed as argument.
     * @param adService
     * @param adBooking
     * @param adSupplierContact
     * @return String
     * @throws AdSupplierContactDaoException
     */
    private String persistAdSupplierContact(AdvertisingService adService, AdBooking adBooking, AdSupplierContact adSupplierContact) throws AdSupplierContactDaoException {
        // Copies pillar, business and supplier ids from the booking so the lookup below matches on
        // them together with the form fields.
        adSupplierContact.setAdsPillarId(adBooking.getAdbPillarId().toString());
        adSupplierContact.setAdsBusinessId(adBooking.getAdbBusinessId().toString());
        adSupplierContact.setAdsSupplierId(adBooking.getAdbSupplierId().toString());
        String suppContactId = null;
        AdSupplierContact adSuppDto = adService.findSupplierContact(adSupplierContact);

        // No stored contact: only N1–N3 types insert one; for other types null is returned and the
        // booking gets a null supplier contact id.
        if (adSuppDto == null) {
            if ((adBooking.getAdbAdType().equals("N1")) || (adBooking.getAdbAdType().equals("N2")) || (adBooking.getAdbAdType().equals("N3")) ) {
	        	suppContactId = String.valueOf(adService.insertNewSupplierContact(adSupplierContact));
	        	Log.debug(this, "Created new supplierContact[" + suppContactId + "]");
            }
        } else {
        	// Copies the stored id so the update below targets that row. For example, a stored id
        	// 17 with type N2 updates and returns "17"; with another type it returns "17" without
        	// updating.
        	adSupplierContact.setAdsContactId(adSuppDto.getAdsContactId());
            if ((adBooking.getAdbAdType().equals("N1")) || (adBooking.getAdbAdType().equals("N2")) || (adBooking.getAdbAdType().equals("N3")) ) {
    	        adService.updateSupplierContact(adSupplierContact);
    		    suppContactId = String.valueOf(adSupplierContact.getAdsContactId());
    	        Log.debug(this, "Updated supplierContact[" + suppContactId + "]");
            }
            else {
                suppContactId = String.valueOf(adSuppDto.getAdsContactId());
            }
        }
        return suppContactId;
    }

    public void prepare() throws Exception {
        Log.debug(this, "*** START - BookingLoad.prepare()");
        // Same loading as execute; findSupplierName and translateBannerAdsType only have an effect
        // if adBooking is already set when this runs.
        AdvertisingService adService = new AdvertisingService();
        this.adSupplierContacts = adService.findAllSupplierContacts();
        this.adAlmContacts = adService.findAllAlmContacts();
        findSupplierName();
        translateBannerAdsType();
        Log.debug(this, "*** END - BookingLoad.prepare()");
    }

    private void translateBannerAdsType() {
        // Null-safe: compares the constant's text to the booking type, so a null type is skipped.
        if (adBooking != null && adBooking.getAdbAdType() != null && AdType.BANNER_ADS.getAsText().equals(adBooking.getAdbAdType())) {
            adBooking.setAdbAdType(AdType.STATE_BANNER.getAsText());
        }
    }

    private boolean processFileLocation(AdBooking adBooking) {
        // The upload is optional: no file name or content means success with no file location
        // change.
        if ((getUploadFile() == null) || (getUploadFile().length() == 0) || (getUploadFileFileName() == null) || (getUploadFileFileName().length() == 0)) {
            return true;
        }
        // The file type is checked before any path is built or file created.
        if (!UploadFileWrapper.isImageFileName(getUploadFileFileName())) {
            this.addFieldError(UPLOAD_FILE_ERROR_ID, getText("Ad.ImageFileType"));
            return false;
        }
        File outputFile = obtainOutputFile(adBooking);
        if (outputFile == null) {
            this.addFieldError(UPLOAD_FILE_ERROR_ID, "Invalid file location.");
            return false;
        }
        return uploadImageFile(outputFile);
    }

    /**
     * Canonical paths resolve ".." and links before comparing. The separator is appended so
     * "/img/ads2" does not count as inside "/img/ads". An IOException counts as outside.
     */
    private boolean isInsideFolder(File baseFolder, File file) {
        try {
            String basePath = baseFolder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return filePath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private File obtainOutputFile(AdBooking adBooking) {
	    File outputFile = null;
	    // Getting the location of the webapp
	    String servletContextRootLocation = ServletActionContext.getServletContext().getRealPath("/");
	    String adType = adBooking.getAdbAdType();
	    String fullFileName = this.getUploadFileFileName();
	    // Keep only the base name, whichever path separator the client used
	    String fileName = fullFileName.substring(Math.max(fullFileName.lastIndexOf("\\"), fullFileName.lastIndexOf("/"))+1);
	    // For example, root "/app/", a configured location "media/img/", type "N1" and name
	    // "a.png" give "/app/media/img/N1/a.png".
	    String imageBaseLocation = servletContextRootLocation + getText(BASE_ALM_WEB_APP_IMG_LOCATION);
	    String outputFileLocation = imageBaseLocation + adType + "/" + fileName;
	    Log.debug(this, "Image file uploaded to [" + outputFileLocation + "]");
	    if (outputFileLocation != null && outputFileLocation.length() > 0) {
	        outputFile = new File(outputFileLocation);
	        // The ad type comes from the form and becomes part of the path, so both it and the
	        // file name must stay under the image base folder.
	        if (!isInsideFolder(new File(imageBaseLocation), outputFile)) {
	            return null;
	        }
	        // Stores the path from its first "media" occurrence onward, e.g. "media/img/N1/a.png"
	        // in the example above.
	        adBooking.setAdbFileLocation(outputFileLocation.substring(outputFileLocation.indexOf("media")));
	    }
	    return outputFile;
    }

    private boolean uploadImageFile(File outputFile) {
        // The cast requires the current request to be a multipart request.
        MultiPartRequestWrapper multiWrapper = (MultiPartRequestWrapper)ServletActionContext.getRequest();
        // Parser errors are reported as action errors but do not stop the method; saving continues
        // if a file is present.
        if (multiWrapper.hasErrors()) {
        	Collection errors = multiWrapper.getErrors();
        	Iterator i = errors.iterator();
        	while(i.hasNext()) {
        		this.addActionError((String)i.next());
        	}
        }
        // Only the first file under the upload parameter is used.
        File[] fileArr = multiWrapper.getFiles(UPLOAD_FILE_ID);
        if (fileArr == null || fileArr.length == 0) {
        	this.addActionError("Error uploading: " + multiWrapper.getFileSystemNames(UPLOAD_FILE_ID));
            return false;
        }
        try {
            if ((outputFile != null) && !outputFile.exists()) {
                // Creates an empty target file before UploadFileWrapper writes the uploaded
                // content to it.
                outputFile.createNewFile();
            }
            UploadFileWrapper ufw = new UploadFileWrapper(fileArr[0], outputFile);
            // The save result becomes the result of processFileLocation and so decides whether
            // create continues.
            return ufw.saveUploadFile();
        } catch (IOException e) {
        	this.addFieldError(UPLOAD_FILE_ERROR_ID, e.getMessage());
            return false;
        }
    }

    /***
     * Loads the full details of the selected supplier contact.
     */
    public String retreiveSupplierContactDetails() throws Exception {
        Log.debug(this, "***START - BookingLoad.retreiveSupplierContactDetails()...");
        try {
            AdvertisingService adService = new AdvertisingService();
            // A full lookup happens only for a positive contact id; otherwise the bound contact is
            // returned unchanged.
            if (adSupplierContact != null && adSupplierContact.getAdsContactId() > 0) {
                adSupplierContact = adService.findSupplierContact(adSupplierContact);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the bound contact is kept and an action error is added, and the detail
            // result is still returned.
            addActionError(getText("Ad.LookupFailed"));
        }
        Log.debug(this, "***END - BookingLoad.retreiveSupplierContactDetails....");
        return SUPPLIER_CONTACT_DETAIL_URL;
    }

    public String update() throws Exception {
        // Performs no work and always reports success.
        return Action.SUCCESS;
    }

    public String delete() throws Exception {
        Log.debug(this, "***INTO - BookingLoad.delete()...");
        // Performs no work and always returns ERROR.
        return Action.ERROR;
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

    /**
     * The property name here is adSuppliercontact, which differs in case from the getter's
     * adSupplierContact.
     */
    public void setAdSuppliercontact(AdSupplierContact adSuppliercontact) {
        this.adSupplierContact = adSuppliercontact;
    }

    public AdAlmContact getAdAlmContact() {
        return adAlmContact;
    }

    /**
     * As with the supplier contact setter, the property name is adAlmcontact, which differs in
     * case from the getter's.
     */
    public void setAdAlmcontact(AdAlmContact adAlmcontact) {
        this.adAlmContact = adAlmcontact;
    }

    public Collection getAdSupplierContacts() {
        return adSupplierContacts;
    }

    public void setAdSupplierContacts(Collection adSupplierContacts) {
        this.adSupplierContacts = adSupplierContacts;
    }

    public Collection getAdAlmContacts() {
        return adAlmContacts;
    }

    public void setAdAlmContacts(Collection adAlmContacts) {
        this.adAlmContacts = adAlmContacts;
    }

    public AdSupplierContact[] getAdSupplierContactNames() {
        return adSupplierContactNames;
    }

    public void setAdSupplierContactNames(AdSupplierContact[] adSupplierContactNames) {
        this.adSupplierContactNames = adSupplierContactNames;
    }

    public JSONArray getSuppContactNames() {
        return suppContactNames;
    }

    public void setSuppContactNames(JSONArray suppContactNames) {
        this.suppContactNames = suppContactNames;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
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

    @Override
    public void validate() {
        Log.debug(this, "*** START - BookingLoad.validation()");
        // Fetched for every ad type, but only used in the N1–N3 duplicate check below.
        Collection existingBookings = null;
        if (adBooking != null) {
            try {
                AdvertisingService adService = new AdvertisingService();
                existingBookings = adService.findNationalBannerBookings(adBooking.getAdbBusinessId(), adBooking.getAdbAdType(), adBooking.getAdbStartDate(), adBooking.getAdbEndDate());
                // The supplier is checked only when business and supplier ids are present and the
                // contact has a state.
                if (adBooking.getAdbBusinessId() !=null && adBooking.getAdbSupplierId() !=null && (!adBooking.getAdbSupplierId().equals("")) && adSupplierContact.getAdsStateId() !=null) {
	                String suppName = adService.findSupplierNames(adBooking.getAdbSupplierId(), adSupplierContact.getAdsStateId());
	                // A null name means the supplier id has no match for the given state.
	                if (suppName == null) {
	                    String error = getText("Ad.SuplierNotFound");
	                    addFieldError("adBooking.adbSupplierId", error);
	                }   
	            }   
            } catch (Exception e) {
                e.printStackTrace();
                // Any lookup failure becomes one action error; the date and field checks below
                // still run.
                addActionError(getText("Ad.CheckFailed"));
            }
            if (adBooking.getAdbEndDate() != null && adBooking.getAdbStartDate() != null) {
	            // Compares the dates as bound; the 23:59 end-of-day adjustment only happens later
	            // in create.
	            if ( adBooking.getAdbEndDate().before(adBooking.getAdbStartDate())  ) {
	     	        String error = getText("Ad.EndDate");
	                addFieldError("adBooking.adbEndDate", error);
	        	}
            }
            if (adBooking.getAdbStartDate() != null) {
                // Midnight today, so a start date of today at 00:00 passes and one of yesterday
                // fails.
                Calendar currentDate = Calendar.getInstance();
                currentDate.set(Calendar.HOUR_OF_DAY, 0);
                currentDate.set(Calendar.MINUTE, 0);
                currentDate.set(Calendar.SECOND, 0);
                currentDate.set(Calendar.MILLISECOND, 0);
                // Don't allow date before today
                if (adBooking.getAdbStartDate().before(currentDate.getTime())) {
                    String error = getText("Ad.StartDate");
                    addFieldError("adBooking.adbStartDate", error);
                }
            }
            if ( (adBooking.getAdbAdType().equals("N1")) || (adBooking.getAdbAdType().equals("N2")) || (adBooking.getAdbAdType().equals("N3")) ) {
	            // Any existing national booking for the same business, type and date range blocks
	            // a new one.
	            if (!(existingBookings == null || existingBookings.size() <= 0)) {
	            	String error = getText("Ad.AlreadyExist");
	            	this.addActionError(error);
	            }
            }
            // The contact field checks, including the nested ALM contact check, run only when a
            // supplier contact is bound.
            if (adSupplierContact != null) {
	            if (adSupplierContact.getAdsSupplierName() == null || adSupplierContact.getAdsSupplierName().equals("")) {
	                String error = getText("Ad.SupplierName");
	                addFieldError("adSupplierContact.adsSupplierName", error);
	            }
	            if (adSupplierContact.getAdsEmail() == null|| adSupplierContact.getAdsEmail().equals("")){
	                String error = getText("Ad.SupplierEmail");
	                addFieldError("adSupplierContact.adsEmail", error);
	            }
	            if (adSupplierContact.getAdsPosition() == null|| adSupplierContact.getAdsPosition().equals("")) {
	                String error = getText("Ad.SupplierPosition");
	                addFieldError("adSupplierContact.adsPosition", error);
	            }
	            if (adSupplierContact.getAdsPhone() == null || adSupplierContact.getAdsPhone().equals("")) {
	                String error = getText("Ad.SupplierPhone");
	                addFieldError("adSupplierContact.adsPhone", error);
	            }
	            if (adAlmContact == null || adAlmContact.getAdaContactId() < 1) {
	                addFieldError("adAlmContact.adaContactId", getText("Ad.AlmContact"));
	            }
            }  
            // A status of "C" requires comments to be given.
            if (adBooking.getAdbStatus() != null && adBooking.getAdbStatus().equals("C")) {
                if (adBooking.getAdbComments() == null || adBooking.getAdbComments().equals("")) {
                    String error = getText("Ad.Comments");
                    addFieldError("adBooking.adbComments", error);
                }
            }
            if (hasErrors()) {
                // Any error already on the action, including the field and action errors added
                // above, blanks the file location.
                adBooking.setAdbFileLocation("");
            }
        }
        Log.debug(this, "*** END - BookingLoad.validation()");
    }

    public String getUploadFile() {
        // Only its emptiness is checked, by processFileLocation; the file content is taken from
        // the multipart request.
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
}
