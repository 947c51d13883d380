/*
 * Struts 2 action that edits the products of an advertising booking one at a time, keeping its
 * progress in a BookingDetailWrapper stored in the session under BDW_SESSION_KEY. prepare() loads
 * that wrapper into bdw. validate() checks the submitted product against the supplier's parcel
 * lists or the product lookup. input() groups the booking's stored products by product id and
 * picks the one to show from the wrapper's product count. next() and newProduct() copy the
 * submitted product, with an optional uploaded image, into the wrapper's list and array and
 * advance the count. create() adds the last product, then either updates the existing booking or
 * inserts a new one and sends a confirmation mail; each step writes the wrapper back to the
 * session so the next request sees it.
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
import com.quaronor.model.dao.exceptions.AdProductDaoException;
import com.quaronor.model.dao.exceptions.ProductDaoException;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;
import org.apache.struts2.interceptor.SessionAware;

public class BookingNoDealUpdate extends ActionSupport implements Preparable, SessionAware {

    public AdBooking adBooking;

    public AdSupplierContact adSupplierContact;

    public AdProduct[] adProductArr;

    public List adProductList = new ArrayList();

    public AdProduct adProduct;

    public String productName;

    private String uploadFileFileName;

    private String uploadFile;

    public AdProduct adp;

    public static final String NEXT = "next";

    protected Map session;

    public static final String BDW_SESSION_KEY = "BookingDetailWrapper";

    /**
     * Maps a product id to the list of AdProducts stored under that id; filled by findProducts()
     * or taken from the wrapper.
     */
    HashMap productMap = new HashMap();
    
    private AdvertisingService adService;        
        
    private String stateId;
    
    private String targetType;
    
    private BookingDetailWrapper bdw;
    
    /**
     * Position of the product being shown; read from the wrapper and written back to it.
     */
    private int productCount = 0;
    
    public static final String BASE_ALM_PROD_IMG_LOCATION = "base_Alm_Prod_Img_Location";
    
    /**
     * Request parameter name under which the multipart request holds the uploaded image files.
     */
    private static final String UPLOAD_FILE_ID = "uploadFile";   
    
    /**
     * Field name that upload and file-type errors are attached to.
     */
    private static final String UPLOAD_FILE_ERROR_ID = "adProduct.adpFileLocation"; 
    
    public static final String PRODUCT_NAME_URL = "productnameurl";
            
    public static final String UPDATE_SUCCESS = "updateSuccess";

    public static final String DELETE = "delete";
    
    public static final String CANCEL = "cancel";

    
    private String prodId = null;
    
    /** target type for ad parcel list */
    private String parcelListId;
    
    /** ids of the products of the booking */
    private List adProductIds = new ArrayList();
    
    /** parcel list collection */
    public Collection parcelListIds;
    
    /**
     * Option lists offered to the form.
     */
    public Collection stateIds = Arrays.asList(new Object[]{StateId.NSW, StateId.VIC, StateId.QLD, StateId.SA,
            StateId.NT, StateId.WA, StateId.TAS, StateId.ACT, StateId.NZ});

    public Collection adBusinessIds = Arrays.asList(new Object[]{BusinessId.ALM, BusinessId.HOP, BusinessId.TLC,
            BusinessId.ALC});

    public Collection adStatus = Arrays.asList(new Object[]{BookingStatus.ACTIVE, BookingStatus.CANCELLED});

    public Collection adTypes = Arrays.asList(new Object[]{AdType.NATIONAL_BANNER_BUSINESS_ONE,
            AdType.NATIONAL_BANNER_BUSINESS_TWO, AdType.NATIONAL_BANNER_BUSINESS_THREE, AdType.STATE_BANNER,
            AdType.GROUP_BANNER, AdType.WEB_ONLY, AdType.WEB_EXPO, AdType.CLOSE_TO_DATE, AdType.END_RUN,
            AdType.DISTRIBUTION_DEAL, AdType.CLEARANCE_LINE, AdType.VINTAGE_WINNER, AdType.NEW_LINE,
            AdType.PROMOTION_PAGE});
    
    /** a collection of targetType values */
    public Collection adTargetTypes = Arrays.asList(new Object[]{AdTargetType.PRODUCT_ID, AdTargetType.PARCELLIST_ID});
    
    public String input() throws Exception {

        bdw = retreiveBDWFromSession();
        adService = new AdvertisingService();
        boolean valid = false;
        // The service is queried only while the wrapper holds no map; after that the cached map is
        // reused.
        if (bdw.getAdProductMap() == null) {
            productMap = findProducts(valid);

        }
        else {
            productMap = bdw.getAdProductMap();

        }
        // The key order is the HashMap's iteration order, not the order in which the service
        // returned the products.
        adProductIds = new ArrayList(productMap.keySet());
      
        // productCount picks which product is shown. With 3 ids and productCount 2, the third id
        // is shown and position becomes LAST. Any count of 3 or more also shows the last id. An
        // empty map shows no product.
        productCount = bdw.getProductCount();
        if (productCount < adProductIds.size()) {
            if (productCount==0){
                prodId = (String) adProductIds.get(0);
            }else {
                prodId = (String) adProductIds.get(productCount);
            }
           if(productCount==adProductIds.size()-1)  
               bdw.setPosition("LAST");
        }
        else if (!adProductIds.isEmpty()) {

            prodId = (String) adProductIds.get(adProductIds.size() - 1);
            bdw.setPosition("LAST");
        }
        // When the map is empty, prodId is null, the lookup gives null and adProduct is left
        // unchanged; otherwise the first AdProduct of that id is shown.
        List list = (List) productMap.get(prodId);
        if(list != null && list.size() > 0) {
            adProduct = (AdProduct) list.get(0);
        }
        bdw.setAdProductMap(productMap);
        bdw.setProductCount(productCount);
        
        //find the parcel lists of the supplier
        parcelListIds = adService.findParcelListBySupplier(bdw
                .getAdBooking().getAdbSupplierId(), bdw.getAdSupplierContact()
                .getAdsStateId());
        
        cacheObject(BDW_SESSION_KEY, bdw);
        return INPUT;
    }

    /**
     * Works like next() but shows a blank product form instead of running input() again.
     */
    public String newProduct() throws Exception {
       
        updateAdProductList();
        increaseProductIndex();
        adProduct = new AdProduct();
        
        // adService was created by updateAdProductList() above.
        parcelListIds = adService.findParcelListBySupplier(bdw
                .getAdBooking().getAdbSupplierId(), bdw.getAdSupplierContact()
                .getAdsStateId());
        
        return INPUT;
    }

    /**
     * Adds each stored product to productMap under its product id, skipping a product whose id and
     * deal value match an entry already in that id's list. For example, products A with deal 5, A
     * with deal 5 and A with deal 7 give A -> [A5, A7]. Both the productMap and adProductList
     * fields are changed as it runs, and the same map is returned.
     */
    private HashMap findProducts(boolean valid) throws AdProductDaoException {

        Collection adProdList = adService.findAdProducts(bdw.getAdBooking().getAdbBookingId());
        Iterator iter = adProdList.iterator();

        while (iter.hasNext()) {

            AdProduct adDisplayPro = (AdProduct) iter.next();

            if (productMap.containsKey(adDisplayPro.getAdpProductId())) {

                adProductList = (List) productMap.get(adDisplayPro.getAdpProductId());

                for (int j = 0; j < adProductList.size(); j++) {

                    AdProduct adProd = (AdProduct) adProductList.toArray()[j];

                    if (adProd.getAdpProductId().equals(adDisplayPro.getAdpProductId())
                            && adProd.getAdpDealValue() == adDisplayPro.getAdpDealValue()) {
                        valid = false;
                        break;
                    }
                    else {
                        valid = true;
                        
                    }
                }
                if (valid) {
                    adProductList.add(adDisplayPro);
                    productMap.put(adDisplayPro.getAdpProductId(), adProductList);
                }

            }
            else {
                adProductList = new ArrayList();
    
                adProductList.add(adDisplayPro);
    
                productMap.put(adDisplayPro.getAdpProductId(), adProductList);
            }

        }
        
        return productMap;

    }

    /**
     * Puts a value in the Struts session map; callers use it to write the wrapper back after
     * changing it.
     */
    public void cacheObject(Object key, Object value) {
        ActionContext.getContext().getSession().put(key, value);
    }

    public Object getCacheObject(Object key) {
        return ActionContext.getContext().getSession().get(key);
    }

    /**
     * Gives null when no wrapper has been stored yet.
     */
    public BookingDetailWrapper retreiveBDWFromSession() {
         return (BookingDetailWrapper) ActionContext.getContext()
                .getSession().get(BDW_SESSION_KEY);
    }

    public String create() throws Exception {
        
        // Saves the form's current product first so the last entry is part of the booking; a
        // failed upload shows the form again instead.
        updateAdProductList();
        if (hasErrors())
            return INPUT;
        setAdBooking(bdw.getAdBooking());
        adBooking = bdw.getAdBooking();

        // adProductArr comes from the wrapper through updateAdProductList() and is null while no
        // product has been accepted.
        if (adProductArr != null) {

            // Without a branch list the booking is not saved and the form is shown again.
            if (bdw.getBranchList() != null) {
                int bookingId = adBooking.getAdbBookingId();

                // A positive booking id means the booking already exists, so it is updated;
                // otherwise it is inserted and the generated id is stored on the wrapper's booking
                // before the confirmation mail goes out.
                if (adBooking.getAdbBookingId() > 0) {

                    adService.updateAdBooking(bdw);
                    return UPDATE_SUCCESS;
                }  else {

                     bookingId = adService.insertNewBooking(bdw);
                    bdw.getAdBooking().setAdbBookingId(bookingId);
                    setAdBooking(bdw.getAdBooking());
                    
                    MailService mailService = new MailService();            
                    mailService.sendAdvertisingBookingConfirmMail(bdw);
                }
                return SUCCESS;
            }else return INPUT;
           
        }
        else {
            Log.warn(this, "Products should never be null from a submit.");
            return INPUT;
        }
    }
    /**
     * Copies the submitted adProduct into a new AdProduct, saves any uploaded image, and adds the
     * copy to both the wrapper's list and its array, then writes the wrapper back. index is the
     * list size, which is the next free slot in the array, so the list and array must stay in
     * step.
     */
    private void updateAdProductList() throws MetException{
        
        bdw = retreiveBDWFromSession();
        adService = new AdvertisingService();
        targetType = adProduct.getAdpTargetType();
        int index = 0;
        adProductArr = bdw.getAdProductArr();
        adProductList = bdw.getAdProductList();
        
        if (adProductList == null) {
            adProductList = new ArrayList();
            
        }
        else {

            index = adProductList.size();
        }
        
        int dealId = adService.findNextDealId();

        if (adProductArr != null) {
            dealId = adProductArr[index - 1].getAdpDealId();
            dealId++;
        }


        adp = new AdProduct();       
        
        // "PL" marks a parcel-list target; any other value is stored as "PO".
        if(targetType.equals("PL")){        
            adp.setAdpTargetType(targetType);            
        }
        else{
            adp.setAdpTargetType("PO");
        }                

        adp.setAdpProductId(adProduct.getAdpProductId());
        adp.setAdpLongDescription(adProduct.getAdpLongDescription());
        adp.setAdpMaxQtyCust(adProduct.getAdpMaxQtyCust());
        // When an image is uploaded, obtainOutputFile() replaces this location with the uploaded
        // file's base name.
        adp.setAdpFileLocation(adProduct.getAdpFileLocation());
        adp.setAdpExpiryDate(adProduct.getAdpExpiryDate());
        
        adp.setAdpLineNumber(0);
        
        // The product is added only when there is no upload or the upload succeeds; on failure the
        // wrapper is written back without it.
        if (processProductFileLocation(adp, bdw.getAdBooking())) {

            adp.setAdpDealId(0);
            adp.setAdpDescription("");
            adp.setAdpDealValue(0);
            adp.setAdpReqQty(0);

            adProductList.add(adp);
            if (adProductArr != null) {
                // When the array is full, it is copied into a longer one; for example, at index
                // 100 with length 100 the new length is 200 and the product goes into slot 100.
                if (index == adProductArr.length)
                    adProductArr = Arrays.copyOf(adProductArr, index + 100);
                adProductArr[index] = adp;
            }
            else {
                // Room for 100 products at first; the array grows when it is full.
                adProductArr = new AdProduct[100];
                adProductArr[0] = adp;

            }
        }
        bdw.setAdProductArr(adProductArr);
        bdw.setAdProductList(adProductList);
        cacheObject(BDW_SESSION_KEY, bdw);
    }
    /**
     * Adds one to the wrapper's product count, which input() uses to pick the next product id.
     */
    private void increaseProductIndex() {

        bdw = retreiveBDWFromSession();
        productCount = bdw.getProductCount();
        
        productCount++;
        bdw.setProductCount(productCount);
        cacheObject(BDW_SESSION_KEY, bdw);

    }

    public void setSession(Map session) {

        this.session = session;
    }

    public Map getSession() {
        return session;
    }

    /**
     * Loads the session wrapper into bdw so that validate() and the action methods can use it.
     */
    public void prepare() throws Exception {

        Log.debug(this, "*** START - BookingNoDealUpdate.prepare()");

        bdw = retreiveBDWFromSession();

        cacheObject(BDW_SESSION_KEY, bdw);

        Log.debug(this, "*** END - BookingNoDealUpdate.prepare()");
    }

    /**
     * Saves the submitted product, advances the count, clears the form product and runs input() to
     * show the next stored product.
     */
    public String next() throws Exception {

       
        updateAdProductList();
        increaseProductIndex();
        Log.debug(this, "*** END - BookingNoDealUpdate.next()");

        adProduct = new AdProduct();

        return input();

    }

    /**
     * Always returns PRODUCT_NAME_URL. The name is empty without a session wrapper or product id.
     * It stays unchanged if the lookup throws, and an action error tells of the failure.
     */
    public String findProductName() {
        bdw = retreiveBDWFromSession();

        if (bdw == null || adProduct == null || adProduct.getAdpProductId() == null
                || adProduct.getAdpProductId().equals("")) {
            setProductName("");            
        }
        else {
            adBooking = bdw.getAdBooking();
            adSupplierContact = bdw.getAdSupplierContact();

            try {
                adService = new AdvertisingService();
                String productName = adService.findProductName(adBooking
                        .getAdbSupplierId(), adBooking.getAdbPillarId(),
                        adSupplierContact.getAdsStateId(), adProduct.getAdpProductId());
                if (productName != null) {
                    setProductName(productName);
                }
                else {
                    // A null result from the service is shown to the user as this text, not as an
                    // empty name.
                    setProductName("Product not found.");
                    
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                addActionError(getText("Ad.ProductLookupFailed"));
            }
        }

        return PRODUCT_NAME_URL;
    }
    
    /**
     * Returns true when no file was uploaded, false with a field error when the name is not an
     * image file name, and otherwise the result of saving the upload.
     */
    private boolean processProductFileLocation(AdProduct adProduct,AdBooking adBooking) {
        if (getUploadFile() == null || getUploadFile().length() == 0
                || getUploadFileFileName() == null
                || getUploadFileFileName().length() == 0) {
            // no file to process
            return true;
        }               
        if (!UploadFileWrapper.isImageFileName(getUploadFileFileName())) {
            addFieldError(UPLOAD_FILE_ERROR_ID, getText("Ad.ImageFileType"));
            return false;
        }
        
        return uploadImageFile(obtainOutputFile(adProduct,adBooking));
    }
    
    /**
     * Builds the target path from the servlet context's real root, the text for
     * BASE_ALM_PROD_IMG_LOCATION, the booking's ad type and the base file name. For example,
     * "C:\pics\wine.jpg" becomes root + base + adType + "/wine.jpg". It records that base name on
     * the product.
     */
    private File obtainOutputFile(AdProduct adProduct,AdBooking adBooking) {
        File outputFile = null;

        String servletContextRootLocation = 
            ServletActionContext.getServletContext().getRealPath("/");
        
        String adType = adBooking.getAdbAdType();
        String fullFileName = getUploadFileFileName();
        // Client paths may use backslashes, so everything up to the last one is dropped.
        String fileName = fullFileName.substring(fullFileName.lastIndexOf("\\") + 1);
        // keep only the base name so the upload cannot leave the image folder
        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);

        String outputFileLocation = servletContextRootLocation
                + getText(BASE_ALM_PROD_IMG_LOCATION)
                + adType + "/" + fileName;        
        
        Log.debug(this, "Image file uploaded to [" + outputFileLocation
                + "]");        
        
        if (outputFileLocation != null && outputFileLocation.length() > 0) {
            outputFile = new File(outputFileLocation);
            // Only the base name is stored on the product, not the full server path.
            adProduct.setAdpFileLocation(fileName);
        }  
        return outputFile;
    }
   
    /**
     * Needs a multipart request because of the cast. Parser errors become action errors without
     * stopping the save. Missing files return false, listing the file system names. Otherwise it
     * creates the target file if it is absent and copies the first uploaded file into it through
     * UploadFileWrapper; an IOException becomes a field error and returns false.
     */
    private boolean uploadImageFile(File outputFile) {

        MultiPartRequestWrapper multiWrapper = (MultiPartRequestWrapper)ServletActionContext.getRequest();
        if (multiWrapper.hasErrors()) {
            Collection errors = multiWrapper.getErrors();
            Iterator i = errors.iterator();
            while (i.hasNext()) {
                addActionError((String) i.next());
            }
        }
        File[] fileArr = multiWrapper.getFiles(UPLOAD_FILE_ID);
        
        if (fileArr == null || fileArr.length == 0) {
            addActionError("Error uploading: " + Arrays.toString(multiWrapper.getFileSystemNames(UPLOAD_FILE_ID)));            
           return false;
        }

        try {
            
            if (outputFile != null && !outputFile.exists()) {
                outputFile.createNewFile(); 
            }           
            
            UploadFileWrapper ufw = new UploadFileWrapper(fileArr[0], outputFile);       
            return ufw.saveUploadFile();
        }
        catch (IOException e) {
            addFieldError(UPLOAD_FILE_ERROR_ID, e.getMessage());
            return false;
        }
        
    }
    public String update() throws Exception {
       
        return SUCCESS;
    }
    /**
     * Uses the bdw loaded by prepare(); removes the product from the booking only when a product
     * id was given, and returns DELETE in either case.
     */
    public String delete() throws Exception {
        Log.debug(this, "***INTO - BookingNoDealUpdate.delete()...");
        adService = new AdvertisingService();
        if(adProduct != null && adProduct.getAdpProductId() != null
                && !adProduct.getAdpProductId().equals("")) {
            adService.deleteProduct(bdw.getAdBooking().getAdbBookingId(), adProduct.getAdpProductId());
        }
        return DELETE;
    }

    public String cancel() throws Exception {
       
        return CANCEL;
    }
    
    /**
     * Loads the parcel lists for the form. For a "PL" product it requires parcelListId and copies
     * its trimmed value into the product id, so later steps handle parcel lists and products alike
     * through adpProductId.
     */
    @Override
    public void validate() {
        
        try {
            
            // If there is no product data we default to success.
            if (adProduct == null) return;
                        
            adService = new AdvertisingService();
            parcelListIds = adService.findParcelListBySupplier(bdw
                    .getAdBooking().getAdbSupplierId(), bdw.getAdSupplierContact()
                    .getAdsStateId());
            
            // if parcel list has been selected, set product id as parcelListId
            if(adProduct.getAdpTargetType().equals("PL")) {
                if (parcelListId == null)
                    addActionError(getText("Ad.ParcelListMandatory"));
                else
                    adProduct.setAdpProductId(parcelListId.trim());
            } 
            
        } catch (MetException meterr) {
            // A MetException is only printed; no error is added, so validation continues.
            meterr.printStackTrace();
        } catch (AdParcelListDaoException parcelListErr) {
            parcelListErr.printStackTrace();
            addActionError(getText("Ad.ParcelListLookupFailed"));
        }
    
        //If product id is selected , verify whether it's valid
        if(adProduct.getAdpTargetType().equals("PO") &&
                adProduct.getAdpProductId() != null){
            try {
                if(adService.findProductName
                        (bdw.getAdBooking().getAdbSupplierId(),
                         bdw.getAdBooking().getAdbPillarId(),
                         bdw.getAdSupplierContact().getAdsStateId(),
                         adProduct.getAdpProductId()) == null ) {
                    String error = getText("Please enter valid Product Id.");
                    addActionError(error);
                }
                
            } catch (ProductDaoException ex) {
                ex.printStackTrace();
                addActionError(getText("Ad.ProductLookupFailed"));
            }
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

    public String getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(String file) {
        this.uploadFile = file;
    }

    public String getUploadFileFileName() {
        return uploadFileFileName;
    }

    public void setUploadFileFileName(String fileName) {
        this.uploadFileFileName = fileName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public BookingDetailWrapper getBdw() {
        return bdw;
    }

    public void setBdw(BookingDetailWrapper bdw) {
        this.bdw = bdw;
    }            

    public Collection getAdTargetTypes() {
        return adTargetTypes;
    }

    public void setAdTargetTypes(Collection adTargetTypes) {
        this.adTargetTypes = adTargetTypes;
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
