/*
 * Struts 2 action for editing a stored advertising booking together with its supplier and ALM
 * contacts and optional image. execute loads the booking named by bookingId and its contacts, then
 * returns INPUT so the form shows their values. On submit, target and update look up the supplier
 * contact that matches the stored booking and the submitted state and name, stamp fixed booking
 * fields and handle any uploaded image. target then puts a BookingDetailWrapper in the session and
 * returns NEXT, while update also checks banner targets before saving the contact and the booking.
 * update hands the matched contact to validateTarget and validateBannerTargets through the
 * adSuppCont field, so it must run first.
 */
package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.UploadFileWrapper;
import com.quaronor.almadmin.mvc.uifields.advertising.BookingTargetRange;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.model.dao.dto.AdAlmContact;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdSupplierContact;
import com.quaronor.model.dao.exceptions.AdBookingDaoException;
import com.quaronor.model.dao.exceptions.AdSupplierContactDaoException;
import com.quaronor.model.dao.exceptions.AdTargetDaoException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.advertising.BookingStatus;
import com.quaronor.model.field.advertising.BusinessId;
import com.quaronor.model.helper.BookingDetailWrapper;
import com.quaronor.util.system.Log;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;

public class BookingUpdate extends ActionSupport {
	public static final String SUPPLIER_NAME_URL = "suppliernameurl";
	/**
	 * Result names returned by getSupplierContactNames and retreiveSupplierContactDetails,
	 * whatever those helpers find.
	 */
	public static final String SUPPLIER_CONTACT_NAME_URL = "supplierContactnameurl";
	public static final String SUPPLIER_CONTACT_DETAIL_URL = "supplierContactDetailURL";

	/**
	 * Message key that getText resolves to the image folder below the web app root;
	 * obtainOutputFile and isInsideImageFolder both build paths from it, so the two always check
	 * the same folder.
	 */
	public static final String BASE_ALM_WEB_APP_IMG_LOCATION = "base_Alm_Web_App_Img_Location";

	/**
	 * Submitted form values, bound through the getters and setters below; execute instead fills
	 * them from the stored booking and contacts.
	 */
	public AdBooking adBooking;
	public AdSupplierContact adSupplierContact;
	public AdAlmContact adAlmContact;
	/**
	 * Stored copy of the booking reloaded in target and update; its ids and file location take
	 * priority over the form's values.
	 */
	public AdBooking adBookingUpdate = new AdBooking();
	public AdSupplierContact adSupplierContactUpdate = new AdSupplierContact();
	public AdAlmContact adAlmContactUpdate = new AdAlmContact();

	/**
	 * Stored supplier contact found by update, or null when none matches; validateTarget and
	 * validateBannerTargets read it to choose between inserting and updating a contact.
	 */
	AdSupplierContact adSuppCont = new AdSupplierContact();

	private Collection adSupplierContacts;
	private String supplierName;
	private String stateName;
	private String bookingId;
	private String uploadFileFileName;
	private String uploadFile;
	public AdSupplierContact[] adSupplierContactNames;
	/**
	 * Pairs of supplier name and contact id filled by getSupplierContactNames.
	 */
	private JSONArray suppContactNames = new JSONArray();

	/**
	 * Name of the multipart file parameter read in uploadImageFile.
	 */
	private static final String UPLOAD_FILE_ID = "uploadFile";
	/**
	 * Field key that upload and image-type errors are attached to.
	 */
	private static final String UPLOAD_FILE_ERROR_ID = "adBooking.adbFileLocation";
	public static final String NEXT = "next";

	/**
	 * Fixed option lists for the state, business and status choices on the form.
	 */
	public Collection stateIds = Arrays.asList(new Object[]{StateId.NSW, StateId.VIC, StateId.QLD, StateId.SA, StateId.NT, StateId.WA, StateId.TAS, StateId.ACT, StateId.NZ});
	public Collection adBusinessIds = Arrays.asList(new Object[]{BusinessId.ALM, BusinessId.HOP, BusinessId.TLC, BusinessId.ALC});
	public Collection adStatus = Arrays.asList(new Object[]{BookingStatus.ACTIVE, BookingStatus.CANCELLED});

	/**
	 * bookingId and the booking's stored contact ids are strings that must parse as int, or
	 * Integer.parseInt throws NumberFormatException.
	 */
	public String execute() throws Exception {
		AdvertisingService adService = new AdvertisingService();
		adSupplierContacts = adService.findAllSupplierContacts();
		adBooking = adService.findBookingById(Integer.parseInt(bookingId));
		adSupplierContact = new AdSupplierContact();
		adAlmContact = new AdAlmContact();
		adSupplierContact.setAdsContactId(Integer.parseInt(adBooking.getAdbSuppContactId()));
		adAlmContact.setAdaContactId(Integer.parseInt(adBooking.getAdbAlmContactId()));
		adSupplierContact = adService.findSupplierContact(adSupplierContact);
		adAlmContact = adService.findAlmContact(adAlmContact);
		// stateName is the short name of the supplier contact's state, for display.
		stateName = new StateId(adSupplierContact.getAdsStateId()).getShortName();
		// The return value is ignored; the call is made so that supplierName is set for the form.
		findSupplierName();
		return INPUT;
	}

	public String target() throws Exception {
		AdvertisingService adService = new AdvertisingService();
		AdSupplierContact supNameDto = new AdSupplierContact();
		// With no submitted booking, adBookingUpdate stays the empty AdBooking created at
		// construction.
		if (adBooking != null) {
			adBookingUpdate = adService.findBookingById(adBooking.getAdbBookingId());
			supNameDto.setAdsContactId(Integer.parseInt(adBookingUpdate.getAdbSuppContactId()));
			supNameDto = adService.findSupplierContact(supNameDto);
		}

		Log.debug(this, "adSupplierContact**[" + adSupplierContact);
		// The contact key takes business, pillar and supplier from the stored booking but state
		// from the form, so choosing a different state selects a different stored contact, or
		// none.
		adSupplierContactUpdate.setAdsBusinessId(adBookingUpdate.getAdbBusinessId());
		adSupplierContactUpdate.setAdsPillarId(adBookingUpdate.getAdbPillarId());
		adSupplierContactUpdate.setAdsStateId(adSupplierContact.getAdsStateId());
		adSupplierContactUpdate.setAdsSupplierId(adBookingUpdate.getAdbSupplierId());
		Log.debug(this, "supNameDto**[" + supNameDto);

		// An empty submitted name falls back to the name of the booking's current contact.
		if (adSupplierContact.getAdsSupplierName().equals("")) {
			adSupplierContactUpdate.setAdsSupplierName(supNameDto.getAdsSupplierName());
		} else {
			adSupplierContactUpdate.setAdsSupplierName(adSupplierContact.getAdsSupplierName());
		}

		Log.debug(this, "adSupplierContactUpdate**[" + adSupplierContactUpdate);
		// This local shadows the adSuppCont field, so the field is not changed by target.
		AdSupplierContact adSuppCont = adService.findSupplierContact(adSupplierContactUpdate);

		// The pillar is always set to ALM, the booking date to now, and the ALM contact comes from
		// the stored booking whatever the form sent.
		adBooking.setAdbPillarId(PillarId.ALM.getShortName());
		adBooking.setAdbBookingDate(new Date());
		adBooking.setAdbAlmContactId(adBookingUpdate.getAdbAlmContactId());

		AdAlmContact almContact = new AdAlmContact();
		almContact.setAdaContactId(Integer.parseInt(adBooking.getAdbAlmContactId()));
		adAlmContact = adService.findAlmContact(almContact);

		// With no matching contact the unsaved key object carries the submitted phone, email and
		// position; otherwise the found contact does. Nothing is written to storage here, only the
		// wrapper is filled.
		BookingDetailWrapper bdw;
		if (adSuppCont == null) {
			adSupplierContactUpdate.setAdsPhone(adSupplierContact.getAdsPhone());
			adSupplierContactUpdate.setAdsEmail(adSupplierContact.getAdsEmail());
			adSupplierContactUpdate.setAdsPosition(adSupplierContact.getAdsPosition());
			bdw = new BookingDetailWrapper(adBooking, null, null, adAlmContact, adSupplierContactUpdate);
		} else {
			adSuppCont.setAdsPhone(adSupplierContact.getAdsPhone());
			adSuppCont.setAdsEmail(adSupplierContact.getAdsEmail());
			adSuppCont.setAdsPosition(adSupplierContact.getAdsPosition());
			bdw = new BookingDetailWrapper(adBooking, null, null, adAlmContact, adSuppCont);
		}

		bdw.setSupplierName(getSupplierName());

		// The wrapper reaches the session only when the image step succeeds; otherwise the form is
		// shown again with its errors.
		if (processFileLocation(adBooking, adBookingUpdate)) {
			ActionContext.getContext().getSession().put("BookingDetailWrapper", bdw);
			return NEXT;
		}
		return INPUT;
	}

	/**
	 * "-1" in the state or supplier id means no choice was made, and the lookup is skipped. A
	 * failed lookup is printed and leaves supplierName as it was. The name is also returned, so
	 * the method can serve as a read.
	 */
	public String findSupplierName() {
		if ((adSupplierContact != null) && (adBooking != null) && !adSupplierContact.getAdsStateId().equals("-1") && !adBooking.getAdbSupplierId().equals("-1")) {
			try {
				AdvertisingService adService = new AdvertisingService();

				supplierName = adService.findSupplierNames(adBooking.getAdbSupplierId(), adSupplierContact.getAdsStateId());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return supplierName;
	}

	public String create() {
		// No work is done; the result name alone decides what is shown.
		return SUCCESS;
	}

	public String retrieve() throws Exception {
		return SUCCESS;
	}

	/**
	 * Builds the same contact key as target, but stores the matched contact in the adSuppCont
	 * field for validateTarget. The three null collections are only placeholders that
	 * validateTarget assigns.
	 */
	public String update() throws Exception {
		AdvertisingService adService = new AdvertisingService();
		AdSupplierContact supNameDto = new AdSupplierContact();
		Collection existingBookings = null;
		Collection existingTargets = null;
		Collection currentTargets = null;
		if (adBooking != null) {
			adBookingUpdate = adService.findBookingById(adBooking.getAdbBookingId());

			supNameDto.setAdsContactId(Integer.parseInt(adBookingUpdate.getAdbSuppContactId()));
			supNameDto = adService.findSupplierContact(supNameDto);
		}

		Log.debug(this, "adSupplierContact**[" + adSupplierContact);

		adSupplierContactUpdate.setAdsBusinessId(adBookingUpdate.getAdbBusinessId());
		adSupplierContactUpdate.setAdsPillarId(adBookingUpdate.getAdbPillarId());
		adSupplierContactUpdate.setAdsStateId(adSupplierContact.getAdsStateId());
		adSupplierContactUpdate.setAdsSupplierId(adBookingUpdate.getAdbSupplierId());
		Log.debug(this, "supNameDto**[" + supNameDto);

		if (adSupplierContact.getAdsSupplierName().equals("")) {
			adSupplierContactUpdate.setAdsSupplierName(supNameDto.getAdsSupplierName());
		} else {
			adSupplierContactUpdate.setAdsSupplierName(adSupplierContact.getAdsSupplierName());
		}

		Log.debug(this, "adSupplierContactUpdate**[" + adSupplierContactUpdate);
		// The result is kept in the field, not in a local, because the save steps after the target
		// check read it.
		adSuppCont = adService.findSupplierContact(adSupplierContactUpdate);

		adBooking.setAdbPillarId(PillarId.ALM.getShortName());
		adBooking.setAdbBookingDate(new Date());
		adBooking.setAdbAlmContactId(adBookingUpdate.getAdbAlmContactId());

		// The wrapper is put into the session before the file check, and it always holds
		// adSupplierContactUpdate, even when a stored contact matched.
		ActionContext.getContext().getSession().put("BookingDetailWrapper", new BookingDetailWrapper(adBooking, null, null, adAlmContact, adSupplierContactUpdate));

		// The target check and the save run only after the image, if any, has been stored.
		if (this.processFileLocation(adBooking, adBookingUpdate)) {
			return this.validateTarget(adService, existingBookings, existingTargets, currentTargets);
		} else {
			return INPUT;
		}
	}

	/**
	 * Types SB, GB, TS and TG are checked against national banner bookings of the same business
	 * that fall within the booking's dates. GB also gathers SB bookings, and TG also gathers TS
	 * bookings. When any exist, the booking's own targets must pass validateBannerTargets before
	 * saving. For example, a GB booking overlapping one GB and two SB bookings gathers three
	 * bookings and goes to the target check. When none exist, and for every other type, the
	 * contact and booking are saved straight away.
	 */
	private String validateTarget(AdvertisingService adService, Collection existingBookings, Collection existingTargets, Collection currentTargets) throws AdTargetDaoException, AdBookingDaoException, AdSupplierContactDaoException {
		// Need to check for SB/GB
		if (adBooking.getAdbAdType().equals("SB") || adBooking.getAdbAdType().equals("GB")) {
			existingBookings = new ArrayList();
			existingBookings.addAll(adService.findNationalBannerBookings(adBooking.getAdbBusinessId(), adBooking.getAdbAdType(), adBooking.getAdbStartDate(), adBooking.getAdbEndDate()));
			if (adBooking.getAdbAdType().equals("GB")) {
				Collection sbBooking = adService.findNationalBannerBookings(adBooking.getAdbBusinessId(), "SB", adBooking.getAdbStartDate(), adBooking.getAdbEndDate());
				existingBookings.addAll(sbBooking);
			}

			ArrayList targets = new ArrayList();
			if (existingBookings.size() > 0) {
				Log.debug(this, "Existing Booking" + existingBookings.toArray());
				List adBookings = Arrays.asList(existingBookings.toArray());
				// These are the targets already stored for this booking, looked up by its id.
				currentTargets = adService.findAdTargets(adBooking.getAdbBookingId());

				return this.validateBannerTargets(adService, existingTargets, currentTargets, targets, adBookings);
			} else {
				// Save step: with no matched contact a new one is inserted and its returned id is
				// linked to the booking; otherwise the matched contact gets the submitted phone,
				// email and position, is updated, and its own id is linked. updateBooking then
				// writes adBooking. The same block repeats in each branch.
				if (adSuppCont == null) {
					adSupplierContactUpdate.setAdsPhone(adSupplierContact.getAdsPhone());
					adSupplierContactUpdate.setAdsEmail(adSupplierContact.getAdsEmail());
					adSupplierContactUpdate.setAdsPosition(adSupplierContact.getAdsPosition());
					int suppContId = adService.insertNewSupplierContact(adSupplierContactUpdate);
					adBooking.setAdbSuppContactId(String.valueOf(suppContId));
				} else {
					adSuppCont.setAdsPhone(adSupplierContact.getAdsPhone());
					adSuppCont.setAdsEmail(adSupplierContact.getAdsEmail());
					adSuppCont.setAdsPosition(adSupplierContact.getAdsPosition());

					adService.updateSupplierContact(adSuppCont);
					adBooking.setAdbSuppContactId(String.valueOf(adSuppCont.getAdsContactId()));
				}
				adService.updateBooking(adBooking);
				return SUCCESS;
			}
		} else if (adBooking.getAdbAdType().equals("TS") || adBooking.getAdbAdType().equals("TG")) {
			existingBookings = new ArrayList();

			existingBookings.addAll(adService.findNationalBannerBookings(adBooking.getAdbBusinessId(), adBooking.getAdbAdType(), adBooking.getAdbStartDate(), adBooking.getAdbEndDate()));
			if (adBooking.getAdbAdType().equals("TG")) {
				Collection tsBooking = adService.findNationalBannerBookings(adBooking.getAdbBusinessId(), "TS", adBooking.getAdbStartDate(), adBooking.getAdbEndDate());
				existingBookings.addAll(tsBooking);
			}
			ArrayList targets = new ArrayList();
			if (existingBookings.size() > 0) {
				Log.debug(this, "Existing Booking" + existingBookings.toArray());
				List adBookings = Arrays.asList(existingBookings.toArray());
				currentTargets = adService.findAdTargets(adBooking.getAdbBookingId());

				return validateBannerTargets(adService, existingTargets, currentTargets, targets, adBookings);
			} else {
				if (adSuppCont == null) {
					adSupplierContactUpdate.setAdsPhone(adSupplierContact.getAdsPhone());
					adSupplierContactUpdate.setAdsEmail(adSupplierContact.getAdsEmail());
					adSupplierContactUpdate.setAdsPosition(adSupplierContact.getAdsPosition());
					int suppContId = adService.insertNewSupplierContact(adSupplierContactUpdate);
					adBooking.setAdbSuppContactId(String.valueOf(suppContId));
				} else {
					adSuppCont.setAdsPhone(adSupplierContact.getAdsPhone());
					adSuppCont.setAdsEmail(adSupplierContact.getAdsEmail());
					adSuppCont.setAdsPosition(adSupplierContact.getAdsPosition());

					adService.updateSupplierContact(adSuppCont);
					adBooking.setAdbSuppContactId(String.valueOf(adSuppCont.getAdsContactId()));
				}
				adService.updateBooking(adBooking);
				return SUCCESS;
			}
		} else {
			// Ad types other than the four banner types skip the availability check.
			if (adSuppCont == null) {
				adSupplierContactUpdate.setAdsPhone(adSupplierContact.getAdsPhone());
				adSupplierContactUpdate.setAdsEmail(adSupplierContact.getAdsEmail());
				adSupplierContactUpdate.setAdsPosition(adSupplierContact.getAdsPosition());
				int suppContId = adService.insertNewSupplierContact(adSupplierContactUpdate);
				adBooking.setAdbSuppContactId(String.valueOf(suppContId));
			} else {
				adSuppCont.setAdsPhone(adSupplierContact.getAdsPhone());
				adSuppCont.setAdsEmail(adSupplierContact.getAdsEmail());
				adSuppCont.setAdsPosition(adSupplierContact.getAdsPosition());

				adService.updateSupplierContact(adSuppCont);
				adBooking.setAdbSuppContactId(String.valueOf(adSuppCont.getAdsContactId()));
			}
			adService.updateBooking(adBooking);
			return SUCCESS;
		}
	}

	/**
	 * A booking with no stored targets is refused and the user is sent to set a target. Otherwise
	 * the booking and its targets become a BookingTargetRange, which a new BookingTarget action
	 * checks. Any errors it reports are copied under a heading line and INPUT is returned. When it
	 * reports none, the contact and booking are saved as in validateTarget.
	 */
	private String validateBannerTargets(AdvertisingService adService, Collection existingTargets, Collection currentTargets, ArrayList targets, List adBookings) throws AdTargetDaoException, AdBookingDaoException, AdSupplierContactDaoException {
		BookingTarget bookingTargetAction = new BookingTarget();
		if (currentTargets != null && !currentTargets.isEmpty()) {
			BookingTargetRange btr = BookingTargetRange.translateBookingIntoBTR(adBooking, currentTargets);
			bookingTargetAction.validateBookingTargetRange(btr);
			if (bookingTargetAction.hasActionErrors()) {
				addActionError("This ad contains targets that are not available. Details are below:");
				Iterator iter = bookingTargetAction.getActionErrors().iterator();
				while (iter.hasNext()) {
					addActionError((String) iter.next());
				}
				return INPUT;
			} else {
				if (adSuppCont == null) {
					adSupplierContactUpdate.setAdsPhone(adSupplierContact.getAdsPhone());
					adSupplierContactUpdate.setAdsEmail(adSupplierContact.getAdsEmail());
					adSupplierContactUpdate.setAdsPosition(adSupplierContact.getAdsPosition());
					int suppContId = adService.insertNewSupplierContact(adSupplierContactUpdate);
					adBooking.setAdbSuppContactId(String.valueOf(suppContId));
				} else {
					adSuppCont.setAdsPhone(adSupplierContact.getAdsPhone());
					adSuppCont.setAdsEmail(adSupplierContact.getAdsEmail());
					adSuppCont.setAdsPosition(adSupplierContact.getAdsPosition());

					adService.updateSupplierContact(adSuppCont);
					adBooking.setAdbSuppContactId(String.valueOf(adSuppCont.getAdsContactId()));
				}
				adService.updateBooking(adBooking);
				return SUCCESS;
			}
		} else {
			addActionError("This Booking must specify a target. Please click on Target Audience button to proceed.");
			return INPUT;
		}
	}

	private boolean processFileLocation(AdBooking adBooking, AdBooking oldAdBooking) throws IOException {
		// An upload is handled only when both the file value and its file name are non-empty;
		// otherwise the stored location is kept.
		if ((getUploadFile() != null) && (getUploadFile().length() != 0) && (getUploadFileFileName() != null) && (getUploadFileFileName().length() != 0)) {
			// Proceed uploading a new image
			if (!UploadFileWrapper.isImageFileName(getUploadFileFileName())) {
				addFieldError(UPLOAD_FILE_ERROR_ID, getText("Ad.ImageFileType"));
				return false;
			}
			// The output file must be an image type and lie inside the image folder before
			// anything is written.
			File newUploadFile = obtainOutputFile(adBooking);
			if ((newUploadFile == null) || !isInsideImageFolder(newUploadFile)) {
				addFieldError(UPLOAD_FILE_ERROR_ID, "Invalid image location");
				return false;
			}
			String canonicalFileString = newUploadFile.getCanonicalPath();
			if (canonicalFileString != null) {
				// Only the part of the canonical path from the first "media" onward is stored. For
				// example "/srv/app/media/img/SB/a.png" is stored as "media/img/SB/a.png".
				adBooking.setAdbFileLocation(canonicalFileString.substring(canonicalFileString.indexOf("media")));
			}
			return uploadImageFile(newUploadFile);
		} else {
			// Set the old file location without modification of image file
			if (oldAdBooking.getAdbFileLocation() != null) {
				adBooking.setAdbFileLocation(oldAdBooking.getAdbFileLocation());
			}
			return true;
		}
	}

	/**
	 * Both paths are made canonical, which resolves ".." parts and links before they are compared.
	 * The trailing separator stops a sibling folder sharing the prefix from passing: with base
	 * "/app/img/", the file "/app/img2/x.png" is rejected.
	 */
	private boolean isInsideImageFolder(File file) throws IOException {
		String baseLocation = ServletActionContext.getServletContext().getRealPath("/") + getText(BASE_ALM_WEB_APP_IMG_LOCATION);
		String basePath = new File(baseLocation).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * The target is web app root + image folder + ad type + "/" + bare file name, so images are
	 * grouped by ad type.
	 */
	private File obtainOutputFile(AdBooking adBooking) {
		File outputFile = null;

		String servletContextRootLocation = ServletActionContext.getServletContext().getRealPath("/");
		String adType = adBooking.getAdbAdType();

		String fullFileName = getUploadFileFileName();
		// Clients may send a full client path; cutting after the last backslash and then after the
		// last slash keeps only the name. For example "C:\pics\ad.png" becomes "ad.png", and
		// "a/../b.png" becomes "b.png".
		String fileName = fullFileName.substring(fullFileName.lastIndexOf("\\") + 1);
		// Strip any forward-slash path part as well, so the file stays in the image folder
		fileName = fileName.substring(fileName.lastIndexOf("/") + 1);

		String outputFileLocation = servletContextRootLocation + getText(BASE_ALM_WEB_APP_IMG_LOCATION) + adType + "/" + fileName;
		Log.debug(this, "Image file uploaded to [" + outputFileLocation + "]");

		if ((outputFileLocation != null) && (outputFileLocation.length() > 0)) {
			outputFile = new File(outputFileLocation);
		}
		return outputFile;
	}

	/**
	 * The request must be a multipart request for this cast to succeed. Parser errors are added as
	 * action errors but do not stop the copy.
	 */
	private boolean uploadImageFile(File outputFile) {
		MultiPartRequestWrapper multiWrapper = (MultiPartRequestWrapper) ServletActionContext.getRequest();

		if (multiWrapper.hasErrors()) {
			Collection errors = multiWrapper.getErrors();
			Iterator i = errors.iterator();
			while (i.hasNext()) {
				this.addActionError((String) i.next());
			}
		}
		File[] fileArr = multiWrapper.getFiles(UPLOAD_FILE_ID);
		// No uploaded file under the parameter name fails the step with an action error.
		if ((fileArr == null) || (fileArr.length == 0)) {
			this.addActionError("Error uploading: " + multiWrapper.getFileSystemNames(UPLOAD_FILE_ID));
			return false;
		} else {
			try {
				// The target file is created empty if absent, then UploadFileWrapper copies the
				// first uploaded file into it; its result becomes the step's result.
				if ((outputFile != null) && (!outputFile.exists())) {
					outputFile.createNewFile();
				}
				UploadFileWrapper ufw = new UploadFileWrapper(fileArr[0], outputFile);

				return ufw.saveUploadFile();
			} catch (IOException e) {
				addFieldError(UPLOAD_FILE_ERROR_ID, e.getMessage());
				return false;
			}
		}
	}

	/**
	 * Lookup runs only with a contact whose state and supplier ids are both non-empty. Each
	 * contact found adds a two-item array of its name and its id as text; for example a contact
	 * named X with id 7 adds ["X","7"]. Failures are only printed, and the detail result is always
	 * returned, with the array possibly empty.
	 */
	public String getSupplierContactNames() {
		Log.debug(this, "***START - BookingUpdate.getSupplierContactNames()...");
		Log.debug(this, "adBooking**[" + adBooking);
		Log.debug(this, "adSupplierContact**[" + adSupplierContact);

		try {
			AdvertisingService adService = new AdvertisingService();
			if ((adSupplierContact != null) && !adSupplierContact.getAdsStateId().equals("") && !adSupplierContact.getAdsSupplierId().equals("")) {
				adSupplierContactNames = adService.findAllSupplierContactNames(adSupplierContact.getAdsSupplierId(), adSupplierContact.getAdsStateId());
			}
			Log.debug(this, "adSupplierContactNames...." + adSupplierContactNames);

			if (adSupplierContactNames != null) {
				for (int i = 0; i < adSupplierContactNames.length; i++) {
					suppContactNames.put(new String[]{adSupplierContactNames[i].getAdsSupplierName(), String.valueOf(adSupplierContactNames[i].getAdsContactId())});

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.debug(this, "***END - BookingUpdate.suppContactNames...." + suppContactNames);
		return SUPPLIER_CONTACT_NAME_URL;
	}

	/**
	 * The submitted contact is replaced by the stored one only when its id is positive. A failed
	 * lookup adds an action error, and the detail result is returned in every case.
	 */
	public String retreiveSupplierContactDetails() throws Exception {
		Log.debug(this, "***START - BookingUpdate.retreiveSupplierContactDetails()...");

		try {
			AdvertisingService adService = new AdvertisingService();
			if ((adSupplierContact != null) && (adSupplierContact.getAdsContactId() > 0)) {

				adSupplierContact = adService.findSupplierContact(adSupplierContact);
			}

		} catch (Exception e) {
			e.printStackTrace();
			addActionError(getText("Ad.LookupFailed"));
		}
		Log.debug(this, "***END - BookingUpdate.retreiveSupplierContactDetails....");
		return SUPPLIER_CONTACT_DETAIL_URL;
	}

	public String delete() throws Exception {
		Log.debug(this, "***INTO - BookingUpdate.delete()...");
		// No deletion is done; the literal result name is "error".
		return "error";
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

	public void setAdSupplierContact(AdSupplierContact suppliercontact) {
		this.adSupplierContact = suppliercontact;
	}

	public AdAlmContact getAdAlmContact() {
		return adAlmContact;
	}

	public void setAdAlmcontact(AdAlmContact almcontact) {
		this.adAlmContact = almcontact;
	}

	public Collection getAdSupplierContacts() {
		return adSupplierContacts;
	}

	public void setAdSupplierContacts(Collection adsuppliercontacts) {
		this.adSupplierContacts = adsuppliercontacts;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getBookingId() {
		return bookingId;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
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

	/**
	 * The editable form fields are copied onto the stored booking, so the checks see stored type
	 * and ids with submitted dates, status and comments. If loading fails, an action error is
	 * added and the checks run on an empty booking.
	 */
	@Override
	public void validate() {
		// Nothing is checked when no booking was submitted.
		Collection existingBookings = null;
		AdBooking adOriginalBooking = new AdBooking();
		if (adBooking != null) {
			try {
				AdvertisingService adService = new AdvertisingService();
				// The overlap lookup uses the submitted business, type and dates, while the checks
				// below use the stored type.
				existingBookings = adService.findNationalBannerBookings(adBooking.getAdbBusinessId(), adBooking.getAdbAdType(), adBooking.getAdbStartDate(), adBooking.getAdbEndDate());
				adOriginalBooking = adService.findBookingById(adBooking.getAdbBookingId());
				adOriginalBooking.setAdbDescription(adBooking.getAdbDescription());
				adOriginalBooking.setAdbStartDate(adBooking.getAdbStartDate());
				adOriginalBooking.setAdbEndDate(adBooking.getAdbEndDate());
				adOriginalBooking.setAdbStatus(adBooking.getAdbStatus());
				adOriginalBooking.setAdbPageUrl(adBooking.getAdbPageUrl());
				adOriginalBooking.setAdbFeeActual(adBooking.getAdbFeeActual());
				adOriginalBooking.setAdbFeeExpected(adBooking.getAdbFeeExpected());
				adOriginalBooking.setAdbComments(adBooking.getAdbComments());
				adOriginalBooking.setAdbSuppRefId(adBooking.getAdbSuppRefId());

			} catch (Exception e) {
				e.printStackTrace();
				addActionError(getText("Ad.CheckFailed"));
			}

			// Both dates must be present for the order check and the N1, N2 and N3 overlap check.
			if ((adOriginalBooking.getAdbEndDate() != null) && (adOriginalBooking.getAdbStartDate() != null)) {
			if (adOriginalBooking.getAdbEndDate().before(adOriginalBooking.getAdbStartDate())) {
				String error = this.getText("Ad.EndDate");
				addFieldError("adBooking.adbEndDate", error);
			}
			// For types N1, N2 and N3, more than one overlapping booking is always a conflict.
			// Exactly one is a conflict only when its id differs from this booking's: editing
			// booking 12 while only booking 12 overlaps passes, while booking 15 overlapping it
			// fails.
			if ((adOriginalBooking.getAdbAdType().equals("N1")) || (adOriginalBooking.getAdbAdType().equals("N2")) || (adOriginalBooking.getAdbAdType().equals("N3"))) {
				if ((existingBookings != null) && existingBookings.size() > 1) {
					this.addActionError(this.getText("Ad.AlreadyExist"));
				} else if ((existingBookings != null) && (existingBookings.size() == 1)) {

					AdBooking[] adBookings = (AdBooking[]) existingBookings.toArray(new AdBooking[0]);
					for (int i = 0; i < adBookings.length; i++) {
						if (adOriginalBooking.getAdbBookingId() != adBookings[i].getAdbBookingId()) {
							this.addActionError(this.getText("Ad.AlreadyExist"));
						}
					}

				}
			}
			}
			if ((adOriginalBooking.getAdbStartDate() != null)) {
				// Today's date at midnight, so a start date of today at any time passes and only
				// earlier days fail.
				Calendar currentDate = Calendar.getInstance();
				currentDate.set(Calendar.HOUR_OF_DAY, 0);
				currentDate.set(Calendar.MINUTE, 0);
				currentDate.set(Calendar.SECOND, 0);
				currentDate.set(Calendar.MILLISECOND, 0);
			if (adOriginalBooking.getAdbStartDate().before(currentDate.getTime())) {
				String error = this.getText("Ad.StartDate");
				addFieldError("adBooking.adbStartDate", error);
			}
			}
			// Status "C" needs a non-empty comment.
			if (adOriginalBooking.getAdbStatus().equals("C") && adOriginalBooking.getAdbComments().equals("")) {
				String error = this.getText("Ad.Comments");
				addFieldError("adBooking.adbComments", error);
			}
			Log.debug(this, "adSupplierContact in validate**[" + adSupplierContact);
			// Contact fields are required only once a state is chosen; stateName is also refreshed
			// so the redisplayed form shows the state.
			if ((adSupplierContact != null) && (adSupplierContact.getAdsStateId() != null) && (adSupplierContact.getAdsStateId().length() > 0)) {
				stateName = new StateId(adSupplierContact.getAdsStateId()).getShortName();

				if ((adSupplierContact.getAdsSupplierName() == null) || adSupplierContact.getAdsSupplierName().equals("")) {
					String error = this.getText("Ad.SupplierName");
					addFieldError("adSupplierContact.adsSupplierName", error);
				}
				if ((adSupplierContact.getAdsEmail() == null) || adSupplierContact.getAdsEmail().equals("")) {
					String error = this.getText("Ad.SupplierEmail");
					addFieldError("adSupplierContact.adsEmail", error);
				}
				if ((adSupplierContact.getAdsPosition() == null) || adSupplierContact.getAdsPosition().equals("")) {
					String error = this.getText("Ad.SupplierPosition");
					addFieldError("adSupplierContact.adsPosition", error);
				}
				if ((adSupplierContact.getAdsPhone() == null) || adSupplierContact.getAdsPhone().equals("")) {
					String error = this.getText("Ad.SupplierPhone");
					addFieldError("adSupplierContact.adsPhone", error);
				}
			}

			// after validation , need to reset the file location
			if (hasErrors()) {
				if (adOriginalBooking != null) {
					adBooking.setAdbFileLocation(adOriginalBooking.getAdbFileLocation());
				} else {
					adBooking.setAdbFileLocation("");
				}
			}
		}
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

	public static void main(String[] args) {
	}
}
