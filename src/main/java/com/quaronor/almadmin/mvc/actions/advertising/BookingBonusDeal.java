/*
 * Handles the bonus-deal step of an advertising booking in a Struts action. Up to fifteen deal
 * rows entered against one product or parcel list become AdProduct records, which are added to a
 * BookingDetailWrapper kept in the session. prepare() builds the row array and reloads the
 * wrapper, and validate() checks the target, the product and the rows. next() or create() then
 * call updateAdProductList(), which appends the rows, saves an uploaded image if one was sent, and
 * writes the wrapper back to the session. next() returns a blank form for another product, while
 * create() updates an existing booking or inserts a new one and mails a confirmation.
 */
package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.UploadFileWrapper;
import com.quaronor.almadmin.mvc.uifields.advertising.QDADealWrapper;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.common.services.MailService;
import com.quaronor.exception.MetException;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdProduct;
import com.quaronor.model.dao.dto.AdSupplierContact;
import com.quaronor.model.dao.exceptions.AdParcelListDaoException;
import com.quaronor.model.dao.exceptions.ProductDaoException;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.advertising.AdTargetType;
import com.quaronor.model.field.advertising.AdType;
import com.quaronor.model.field.advertising.AdUOM;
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
 * Every request in this flow shares its booking state through the session entry stored under
 * BDW_SESSION_KEY, not through fields of this action.
 */
public class BookingBonusDeal extends ActionSupport implements Preparable,
        SessionAware {
    /**
     * Booking taken from the session wrapper by create() and findProductName().
     */
    public AdBooking adBooking;

    public AdSupplierContact adSupplierContact;

    /**
     * Products already added to the booking, copied from bdw and written back to it; slots past
     * the used count are null because the array grows in blocks of 100.
     */
    public AdProduct[] adProductArr;

    /**
     * The same products as adProductArr, held as a list in bdw; its size gives the next free array
     * slot.
     */
    public List adProductList;

    /**
     * Deal rows bound from the form; validate() reports that no deal was entered when 15 rows are
     * blank, which matches the 15 rows that prepare() and input() create.
     */
    public QDADealWrapper[] qdw;

    /**
     * Product entered on the form; its product-level fields are copied onto the AdProduct built
     * for each deal row.
     */
    public AdProduct adProduct;

    /**
     * AdProduct rebuilt for each deal row inside updateAdProductList().
     */
    public AdProduct adp;

    /**
     * Name found by findProductName(); for target type PO, validate() rejects null, blank or
     * PRODUCT_ERROR_MSG.
     */
    public String productName;

    /**
     * processProductFileLocation() saves an image only when this name and uploadFile are both
     * non-empty.
     */
    private String uploadFileFileName = null;

    private String uploadFile = null;

    public static final String NEXT = "next";

    protected Map session;

    /**
     * Session key under which the BookingDetailWrapper is carried between requests of this flow.
     */
    public static final String BDW_SESSION_KEY = "BookingDetailWrapper";

    /**
     * Created again in updateAdProductList(), findProductName() and validate(); create() uses the
     * instance left by updateAdProductList().
     */
    private AdvertisingService adService;

    private String stateId;

    /**
     * Target type taken from the submitted adProduct; any value other than "PL" gives deal rows of
     * type "PO".
     */
    private String targetType;

    private BookingDetailWrapper bdw;

    /**
     * Text key whose resolved value is placed between the web application root path and the ad
     * type folder when the image path is built.
     */
    public static final String BASE_ALM_PROD_IMG_LOCATION = "base_Alm_Prod_Img_Location";

    /**
     * Multipart field name that the uploaded image files are read from.
     */
    private static final String UPLOAD_FILE_ID = "uploadFile";

    /**
     * Field name under which image-type and IO errors are reported, so they show against the file
     * location input.
     */
    private static final String UPLOAD_FILE_ERROR_ID = "adProduct.adpFileLocation";

    public static final String PRODUCT_NAME_URL = "productnameurl"; // used in
    // findProductName()

    public static final String UPDATE_SUCCESS = "updateSuccess";

    public static final String CANCEL = "cancel";

    /**
     * Stored as productName when the lookup finds nothing; validate() compares against this exact
     * text.
     */
    private static final String PRODUCT_ERROR_MSG = "Product not found.";

    /**
     * Parcel list chosen when the target type is PL; validate() copies it, trimmed, into the
     * product id.
     */
    private String parcelListId;

    /**
     * Parcel lists for the booking's supplier and state, reloaded by input() and validate().
     */
    public Collection parcelListIds;

    /**
     * Fixed option lists offered by the form's select fields.
     */
    public Collection stateIds = Arrays.asList(new Object[] { StateId.NSW,
            StateId.VIC, StateId.QLD, StateId.SA, StateId.NT, StateId.WA,
            StateId.TAS, StateId.ACT, StateId.NZ });

    public Collection adBusinessIds = Arrays.asList(new Object[] {
            BusinessId.ALM, BusinessId.HOP, BusinessId.TLC, BusinessId.ALC });

    public Collection adStatus = Arrays.asList(new Object[] {
            BookingStatus.ACTIVE, BookingStatus.CANCELLED });

    public Collection adTypes = Arrays.asList(new Object[] {
            AdType.NATIONAL_BANNER_BUSINESS_ONE,
            AdType.NATIONAL_BANNER_BUSINESS_TWO,
            AdType.NATIONAL_BANNER_BUSINESS_THREE, AdType.STATE_BANNER,
            AdType.GROUP_BANNER, AdType.WEB_ONLY, AdType.WEB_EXPO,
            AdType.CLOSE_TO_DATE, AdType.END_RUN,
            AdType.DISTRIBUTION_DEAL, AdType.CLEARANCE_LINE,
            AdType.VINTAGE_WINNER, AdType.NEW_LINE, AdType.PROMOTION_PAGE });

    public Collection adTargetTypes = Arrays.asList(new Object[] {
            AdTargetType.PRODUCT_ID, AdTargetType.PARCELLIST_ID });

    // Prepares an empty set of deal rows and the supplier's parcel lists.
    public String input() throws Exception {
        // The wrapper must already be in the session with its booking and supplier contact set,
        // because both are dereferenced below.
        bdw = retreiveBDWFromSession();
        AdvertisingService adService = new AdvertisingService();
        // Fifteen empty rows give the form blank deal lines.
        qdw = new QDADealWrapper[] { new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper() };
        parcelListIds = adService.findParcelListBySupplier(bdw
                .getAdBooking().getAdbSupplierId(), bdw
                .getAdSupplierContact().getAdsStateId());

        adProduct = new AdProduct();
        // A new form defaults to a single product target ("PO").
        adProduct.setAdpTargetType("PO");
        // Writing the wrapper back keeps the session entry current for the next request.
        this.cacheObject(BDW_SESSION_KEY, bdw);// store booking object in
        // session so that we can use
        // it later
        return INPUT;
    }

    /**
     * Reads and writes the session map through ActionContext rather than the map stored by
     * setSession().
     */
    public void cacheObject(Object key, Object val) {
        ActionContext.getContext().getSession().put(key, val);
    }

    public Object getCacheObject(Object key) {
        return ActionContext.getContext().getSession().get(key);
    }

    /**
     * Returns null when nothing is stored under BDW_SESSION_KEY.
     */
    public BookingDetailWrapper retreiveBDWFromSession() {
        return (BookingDetailWrapper) ActionContext.getContext().getSession()
                .get(BDW_SESSION_KEY);
    }

    public String cancel() throws Exception {
        return CANCEL;
    }

    public String create() throws Exception {
        // Must run first, because it reloads bdw and creates adService, and both are used below; a
        // rejected image upload there adds an error and sends the user back to the form.
        updateAdProductList();
        if (hasErrors())
            return INPUT;
        this.setAdBooking(bdw.getAdBooking());
        adBooking = bdw.getAdBooking();
        // A null array means this submit added no product and the wrapper held none.
        if (adProductArr != null) {
            // Without a branch list the booking is not saved and the form is shown again.
            if (bdw.getBranchList() != null) {
                int bookingId = adBooking.getAdbBookingId();
                // A positive id means the booking already exists, so it is updated and no mail is
                // sent; otherwise the insert returns the new id, which is stored on the booking so
                // the result page and the confirmation mail carry it.
                if (adBooking.getAdbBookingId() > 0) {
                    // update booking
                    adService.updateAdBooking(bdw);
                    return UPDATE_SUCCESS;
                } else {
                    // insert new row INTO table
                    bookingId = adService.insertNewBooking(bdw);
                    bdw.getAdBooking().setAdbBookingId(bookingId);
                    this.setAdBooking(bdw.getAdBooking());
                    MailService mailService = new MailService();
                    mailService.sendAdvertisingBookingConfirmMail(bdw);
                    return SUCCESS;
                }
            }
            return INPUT;
        } else {
            Log.warn(this, "Products should never be null from a submit.");
            return INPUT;
        }
    }

    /**
     * Each deal row with a bonus quantity becomes an AdProduct that is appended to both the list
     * and the array; index starts at the list size and always points at the next free array slot.
     */
    private void updateAdProductList() throws MetException {
        this.bdw = retreiveBDWFromSession();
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
        // The deal id is a new one from the service, or, when products already exist, the last
        // stored product's id plus one (for example 41 gives 42); every row of one submit shares
        // this id and is told apart by its line number.
        int dealId = adService.findNextDealId();
        if (adProductArr != null) {
            dealId = adProductArr[index - 1].getAdpDealId();
            dealId++;
        }

        for (int k = 0; k < qdw.length; k++) {
            adp = new AdProduct();

            // set product values in adp
            // target type
            if (targetType.equals("PL"))
                adp.setAdpTargetType(targetType);
            else
                adp.setAdpTargetType("PO");
            // Product-level fields are copied from the form onto every row's record.
            adp.setAdpProductId(adProduct.getAdpProductId());
            adp.setAdpLongDescription(adProduct.getAdpLongDescription());
            adp.setAdpBnsProductId(adProduct.getAdpBnsProductId());
            adp.setAdpMaxQtyCust(adProduct.getAdpMaxQtyCust());
            adp.setAdpFileLocation(adProduct.getAdpFileLocation());
            adp.setAdpExpiryDate(adProduct.getAdpExpiryDate());
            // The exempt flag is normalised: "true" becomes Y, any other text longer than one
            // character (such as "false") becomes N, a single character such as "Y" is kept, and
            // null becomes N.
            if (adProduct.getAdpExemptBns() != null) {
                if (adProduct.getAdpExemptBns().length() > 1) {
                    if (adProduct.getAdpExemptBns().equals("true"))
                        adp.setAdpExemptBns("Y");
                    else
                        adp.setAdpExemptBns("N");
                } else
                    adp.setAdpExemptBns(adProduct.getAdpExemptBns());
            } else
                adp.setAdpExemptBns("N");

            // DEAL VALUES

            if ((qdw[k].getDealId() != null) && (!qdw[k].getDealId().equals("")))
                adp.setAdpLineNumber(Integer.parseInt(qdw[k].getDealId()));
            else
                adp.setAdpLineNumber(0);

            // Only rows with a bonus quantity become deals; validate() has already confirmed that
            // the quantity and minimum parse as integers.
            if ((qdw[k].getBnsQty() != null) && (!qdw[k].getBnsQty().equals(""))) {
                adp.setAdpDealId(dealId);
                adp.setAdpDescription(qdw[k].getDealDesc());
                adp.setAdpBnsQty(Integer.parseInt(qdw[k].getBnsQty()));
                if ((qdw[k].getMinReqQty() != null) && (!qdw[k].getMinReqQty().equals("")))
                    adp.setAdpReqQty(Integer.parseInt(qdw[k].getMinReqQty()));
                else
                    adp.setAdpReqQty(0);
                adp.setAdpBnsUom(qdw[k].getBnsUOM());
                // The product's unit is always "C", while the bonus keeps its own unit from the
                // row.
                adp.setAdpUom("C");
                // The image step runs for each deal row and sets the file location on that row;
                // the row is added only when it succeeds, so a failed upload skips the row and
                // leaves an error.
                if (this.processProductFileLocation(adp, bdw.getAdBooking())) {
                    adProductList.add(adp);
                    // set deal values in adProduct array if it is not null
                    if (adProductArr != null) {
                        // A full array grows by 100 slots: with index 100 and length 100 it is
                        // copied into 200 slots.
                        if (index == adProductArr.length)
                            adProductArr = Arrays.copyOf(adProductArr, index + 100);
                        adProductArr[index] = adp;
                        index++;

                    } else {
                        // The first product ever stored gets a 100-slot array.
                        adProductArr = new AdProduct[100];
                        adProductArr[0] = adp;
                        index++;
                    }
                }
            } else {
                // For ad types VW and NL with a blank first row, the loop reaches this branch at k
                // = 0, stores the product once without a deal (id 0, empty description, value 0)
                // and stops.
                if ((bdw.getAdBooking().getAdbAdType().equals("VW") || bdw
                        .getAdBooking().getAdbAdType().equals("NL"))
                        && ((qdw[0].getBnsQty() == null) || (qdw[0].getBnsQty()
                                .equals("")))) {
                    if (this.processProductFileLocation(adp, bdw.getAdBooking())) {
                        adp.setAdpDealId(0);
                        adp.setAdpDescription("");
                        adp.setAdpDealValue(0);
                        adProductList.add(adp);
                        if (adProductArr != null) {
                            if (index == adProductArr.length)
                                adProductArr = Arrays.copyOf(adProductArr, index + 100);
                            adProductArr[index] = adp;
                        } else {
                            adProductArr = new AdProduct[100];
                            adProductArr[0] = adp;
                        }
                    }
                    break;
                }
            }
        }

        // Array, list and wrapper are written back so the next request sees the additions.
        bdw.setAdProductArr(adProductArr);
        bdw.setAdProductList(adProductList);
        this.cacheObject(BDW_SESSION_KEY, bdw);
    }

    /**
     * Struts injects the session map here through SessionAware; the other methods reach the
     * session through ActionContext instead.
     */
    public void setSession(Map session) {
        this.session = session;
    }

    public Map getSession() {
        return session;
    }

    /**
     * Fresh rows give indexed parameters such as qdw[k].bnsQty an object to fill, and bdw is
     * loaded for validate(), which reads it directly.
     */
    public void prepare() throws Exception {
        Log.debug(this, "*** START - BookingCaseDeal.prepare()");
        qdw = new QDADealWrapper[] { new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper(),
                new QDADealWrapper(), new QDADealWrapper() };
        bdw = this.retreiveBDWFromSession();
        this.cacheObject(BDW_SESSION_KEY, bdw);
        Log.debug(this, "*** END - BookingCaseDeal.prepare()");
    }

    /**
     * Appends the submitted deals, clears the product and reuses input() to show a blank form for
     * the next product; nothing is saved to the booking store here.
     */
    public String next() throws Exception {
        updateAdProductList();
        Log.debug(this, "*** END - BookingCaseDeal.next()");
        adProduct = new AdProduct();
        return this.input();
    }

    // Looks up the name of the entered product for the booking's supplier.
    public String findProductName() {
        // Always returns PRODUCT_NAME_URL; the name is blank when there is no wrapper or no
        // product id, and it is left unchanged if the lookup throws.
        bdw = this.retreiveBDWFromSession();
        if (bdw != null && adProduct != null
                && adProduct.getAdpProductId() != null
                && !adProduct.getAdpProductId().equals("")) {
            adBooking = bdw.getAdBooking();
            adSupplierContact = bdw.getAdSupplierContact();
            try {
                adService = new AdvertisingService();
                // The lookup is keyed by supplier, pillar, the supplier contact's state and the
                // entered product id.
                String productName = adService.findProductName(adBooking
                        .getAdbSupplierId(), adBooking.getAdbPillarId(),
                        adSupplierContact.getAdsStateId(), adProduct
                                .getAdpProductId());

                // A null result becomes PRODUCT_ERROR_MSG, which validate() then rejects for
                // target type PO.
                if (productName != null)
                    this.setProductName(productName);
                else
                    this.setProductName(PRODUCT_ERROR_MSG);
            } catch (Exception e) {
                e.printStackTrace();
                addActionError(getText("Ad.ProductLookupFailed"));
            }
        } else {
            setProductName("");
        }
        return PRODUCT_NAME_URL;
    }

    /**
     * Returns true without saving anything when no file was sent, false with a field error for a
     * name that is not an image, and otherwise the result of saving the file.
     */
    private boolean processProductFileLocation(AdProduct adProduct,
            AdBooking adBooking) {
        if (this.getUploadFile() != null
                && this.getUploadFile().length() != 0
                && this.getUploadFileFileName() != null
                && this.getUploadFileFileName().length() != 0) {
            if (!UploadFileWrapper.isImageFileName(this.getUploadFileFileName())) {
                this.addFieldError(BookingBonusDeal.UPLOAD_FILE_ERROR_ID, this
                        .getText("Ad.ImageFileType"));
                return false;
            }
            return this.uploadImageFile(this.obtainOutputFile(adProduct,
                    adBooking));
        } else {
            return true;
        }
    }

    /**
     * Builds root + resolved location text + ad type + "/" + bare file name; for example
     * "C:\pics\wine.jpg" with ad type VW gives the last separator at 7, so the name is "wine.jpg"
     * and the path ends in "VW/wine.jpg".
     */
    private File obtainOutputFile(AdProduct adProduct, AdBooking adBooking) {
        File outputFile = null;
        String servletContextRootLocation = (ServletActionContext
                .getServletContext().getRealPath("/"));
        String adType = adBooking.getAdbAdType();
        String fullFileName = this.getUploadFileFileName();
        // strip any directory prefix from the client file name
        String fileName = fullFileName
                .substring(Math.max(fullFileName.lastIndexOf("\\"),
                        fullFileName.lastIndexOf("/")) + 1);
        String outputFileLocation = servletContextRootLocation
                + this.getText(BASE_ALM_PROD_IMG_LOCATION) + adType + "/"
                + fileName;
        Log.debug(this, "Image file uploaded to [" + outputFileLocation + "]");
        if (outputFileLocation != null && outputFileLocation.length() > 0) {
            outputFile = new File(outputFileLocation);
            // Only the bare file name is stored on the product; the folder follows from the ad
            // type.
            adProduct.setAdpFileLocation(fileName);
        }

        return outputFile;
    }

    /**
     * Assumes the request was wrapped as multipart; the cast fails for any other request type.
     */
    private boolean uploadImageFile(File outputFile) {
        MultiPartRequestWrapper multiWrapper = (MultiPartRequestWrapper) ServletActionContext
                .getRequest();
        // Multipart errors are reported but do not stop the copy attempt.
        if (multiWrapper.hasErrors()) {
            Collection errors = multiWrapper.getErrors();
            Iterator i = errors.iterator();
            while (i.hasNext()) {
                this.addActionError((String) i.next());
            }
        }
        // Now, access the uploaded file...
        File[] fileArr = multiWrapper
                .getFiles(BookingBonusDeal.UPLOAD_FILE_ID);
        // When no file arrived under the field, the error lists the names the container gave the
        // uploads and the row is rejected.
        if (fileArr == null || fileArr.length == 0) {
            this.addActionError("Error uploading: "
                    + Arrays.toString(multiWrapper
                            .getFileSystemNames(BookingBonusDeal.UPLOAD_FILE_ID)));
            return false;
        } else {
            try {
                // Creates an empty target file if needed before UploadFileWrapper copies into it;
                // only the first uploaded file is used.
                if (outputFile != null && (!outputFile.exists())) {
                    outputFile.createNewFile();
                }
                UploadFileWrapper ufw = new UploadFileWrapper(fileArr[0],
                        outputFile);
                return ufw.saveUploadFile();
            } catch (IOException ioe) {
                this.addFieldError(BookingBonusDeal.UPLOAD_FILE_ERROR_ID, ioe
                        .getMessage());
                return false;
            }
        }
    }

    public String update() throws Exception {
        return SUCCESS;
    }

    public String delete() throws Exception {
        Log.debug(this, "***INTO - BookingCaseDeal.delete()...");

        return ERROR;
    }

    // Checks the entered product and deal rows before the action runs.
    @Override
    public void validate() {
        // With no product submitted the whole check is skipped, including the deal rows.
        try {
            if (adProduct == null)
                return;
            adService = new AdvertisingService();
            // Relies on bdw having been loaded by prepare().
            parcelListIds = adService.findParcelListBySupplier(bdw
                    .getAdBooking().getAdbSupplierId(), bdw
                    .getAdSupplierContact().getAdsStateId());
            // A PL target needs a parcel list, which then stands in as the product id; a PO target
            // needs a name found by findProductName().
            if (adProduct.getAdpTargetType().equals("PL")) {
                if (parcelListId == null)
                    addActionError(getText("Ad.ParcelListMandatory"));
                else
                    adProduct.setAdpProductId(parcelListId.trim());
            } else if (adProduct.getAdpTargetType().equals("PO")) {
                // Should be Product Id
                // check for blank and check for target product id name above
                if (productName == null || productName.trim().equals("")
                        || productName.equals(PRODUCT_ERROR_MSG)) {
                    String error = this
                            .getText("Please enter valid Product Id.");
                    addActionError(error);
                }

            }
        } catch (MetException meterr) {
            meterr.printStackTrace();
        } catch (AdParcelListDaoException parcelListErr) {
            parcelListErr.printStackTrace();
            addActionError(getText("Ad.ParcelListLookupFailed"));
        }

        // find if all the deal values are blank and empty counter reaches 15
        int empty = 0;
        // Each check breaks at the first bad row, so the loop reports at most one error per
        // submit.
        for (int k = 0; k < qdw.length; k++) {
            if ((qdw[k].getBnsQty() == null) || (qdw[k].getBnsQty().equals("")))
                empty++;

            // find that when bns qty is entered deal desc shall not be empty
            if (((qdw[k].getBnsQty() != null)
                    && (!qdw[k].getBnsQty().equals("")))
                    && ((qdw[k].getDealDesc() == null) || (qdw[k].getDealDesc()
                            .equals("")))) {
                String error = this.getText("Deal Desc is mandatory if Bns Qty is entered.");
                addActionError(error);
                break;
            }
            // find that when deal desc is entered bns qty shall not be empty
            // (blank)
            if (((qdw[k].getBnsQty() == null) || (qdw[k].getBnsQty().equals("")))
                    && ((qdw[k].getDealDesc() != null) && (!qdw[k]
                            .getDealDesc().equals("")))) {
                String error = this.getText("Bns Qty is mandatory if Deal Desc is entered.");
                addActionError(error);
                break;
            }
            // find that the quantities of an entered bonus are whole numbers
            try {
                if ((qdw[k].getBnsQty() != null) && (!qdw[k].getBnsQty().equals(""))) {
                    Integer.parseInt(qdw[k].getBnsQty());
                    if ((qdw[k].getMinReqQty() != null) && (!qdw[k].getMinReqQty().equals("")))
                        Integer.parseInt(qdw[k].getMinReqQty());
                }
            } catch (NumberFormatException nfe) {
                addFieldError("qdw[" + k + "].bnsQty", this.getText("Ad.DealQtyNumber"));
                break;
            }
            // find that when bonus qty is entered then min qty > 1
            if (k > 1
                    && ((qdw[k].getBnsQty() != null) && (!qdw[k].getBnsQty().equals("")))
                    && ((qdw[k].getMinReqQty() == null)
                            || (qdw[k].getMinReqQty().equals(""))
                            || (Integer.parseInt(qdw[k].getMinReqQty()) <= 1))) {
                String error = this.getText("Please enter Min Req Qty > 1.");
                addActionError(error);
                break;
            }
            // find that Dealdesc should not exceed 50 characters
            if (qdw[k].getDealDesc() != null
                    && qdw[k].getDealDesc().length() > QDADealWrapper.MAX_DEAL_DESC_LENGTH) {
                String error = this
                        .getText("Maximum length for deal description is 50");
                addActionError(error);
                break;
            }

            // find that valid bonus uom is entered i.e carton or unit
            String bnsQty = qdw[k].getBnsQty();
            String bnsUOM = qdw[k].getBnsUOM();
            if (bnsQty != null && (!bnsQty.equals(""))) {
                if (bnsUOM == null || bnsUOM.equals("")) {
                    String error = this.getText("Bonus UOM is mandatory if Bonus Qty is entered.");
                    addActionError(error);
                    break;
                }
                // The unit is matched without regard to case and then stored upper-cased, so
                // updateAdProductList() copies the upper-case form.
                if ((!bnsUOM.equalsIgnoreCase(AdUOM.CARTONS))
                        && (!bnsUOM.equalsIgnoreCase(AdUOM.UNITS))) {
                    String error = this.getText("Valid values for Bonus UOM are C for carton or U for unit.");
                    addActionError(error);
                    break;
                }
                qdw[k].setBnsUOM(bnsUOM.toUpperCase());
            }
        }
        // Fifteen blank rows means no deal was entered, unless the loop broke earlier.
        if (empty == 15) {
            String error = this
                    .getText("Please enter atleast one deal for the Product");
            addActionError(error);
        }

        // validate bns product
        if (adProduct.getAdpBnsProductId() != null) {
            try {
                String productName = adService.findProductName(bdw
                        .getAdBooking().getAdbSupplierId(), bdw.getAdBooking()
                        .getAdbPillarId(), bdw.getAdSupplierContact()
                        .getAdsStateId(), adProduct.getAdpBnsProductId());
                if (productName == null) {
                    String error = this
                            .getText("Please enter valid Bonus Product Id.");
                    addActionError(error);
                }
            } catch (ProductDaoException pe) {
                pe.printStackTrace();
                addActionError(getText("Ad.ProductLookupFailed"));
            }
        }
    }

    public AdBooking getAdBooking() {
        return adBooking;
    }

    public void setAdBooking(AdBooking adbooking) {
        this.adBooking = adbooking;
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

    public QDADealWrapper[] getQdw() {
        return qdw;
    }

    public void setQdw(QDADealWrapper[] qdw) {
        this.qdw = qdw;
    }

    public String getParcelListId() {
        return parcelListId;
    }

    public void setParcelListId(String parcelListId) {
        this.parcelListId = parcelListId;
    }

    public Collection getParcelListIds() {
        return parcelListIds;
    }

    public void setParcelListIds(Collection parcelListIds) {
        this.parcelListIds = parcelListIds;
    }

}
