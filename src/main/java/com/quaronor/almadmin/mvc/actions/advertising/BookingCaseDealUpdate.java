/*
 * Struts action that edits the case deals of an advertising booking over several requests, keeping
 * a BookingDetailWrapper in the HTTP session between them. input() builds a map of deals grouped
 * by product id, either from the service or from the session copy, then fills the 15 form rows
 * with the deals of the product selected by the session's product counter. next() and newProduct()
 * turn the submitted rows into AdProduct records through updateAdProductList and advance the
 * counter. create() converts the rows the same way, then updates or inserts the booking. prepare()
 * resets the rows and reloads the wrapper, and validate() reads both before an action method runs.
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
import com.quaronor.model.dao.exceptions.AdProductDaoException;
import com.quaronor.model.dao.exceptions.ProductDaoException;
import com.quaronor.model.field.Currency;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.multipart.MultiPartRequestWrapper;
import org.apache.struts2.interceptor.SessionAware;

/**
 * Action used to perform the Case Deal edit of booking advertisements.
 */
public class BookingCaseDealUpdate extends ActionSupport implements Preparable, SessionAware
{
    /**
     * Booking shown to the view; create() sets it from the session wrapper's booking.
     */
    public AdBooking adBooking;
    public AdSupplierContact adSupplierContact;
    /**
     * Array copy of the collected deals, grown in blocks of 100; its filled slots match the size
     * of adProductList.
     */
    public AdProduct[] adProductArr;

    /**
     * Shared scratch list: findProducts uses it for one product's deals, and updateAdProductList
     * uses it for every deal collected so far.
     */
    public List adProductList = new ArrayList();
    /**
     * The deal rows bound to and from the form; every place that creates it makes 15 rows, and
     * validate() counts empty rows against 15.
     */
    public QDADealWrapper[] qdw;
    public AdProduct adProduct;
    public String productName;
    private String uploadFileFileName;
    private String uploadFile;
    /**
     * Last AdProduct built by updateAdProductList for a form row.
     */
    public AdProduct adp;

    public static final String NEXT = "next";

    /**
     * Session map injected through SessionAware; input() and newProduct() store the rows here,
     * while the wrapper goes through ActionContext in cacheObject.
     */
    protected Map session;
    public static final String BDW_SESSION_KEY = "BookingDetailWrapper";
    public static final String QDW_SESSION_KEY = "QDADealWrapper";

    /**
     * Product id to list of AdProduct deals; a HashMap, so the key order used to step through
     * products is not defined by insertion.
     */
    HashMap productMap = new HashMap();

    private AdvertisingService adService;
    private String stateId;

    private String targetType;

    /**
     * Booking state carried between requests under BDW_SESSION_KEY; the action methods re-read it
     * from the session instead of trusting this field.
     */
    private BookingDetailWrapper bdw;

    /**
     * Position in the product id list of the product being edited.
     */
    private int productCount = 0;

    /**
     * Resource key, resolved with getText into the path segment under the web root where product
     * images are written.
     */
    public static final String BASE_ALM_PROD_IMG_LOCATION = "base_Alm_Prod_Img_Location";
    /**
     * Name of the multipart request field that carries the uploaded image.
     */
    private static final String UPLOAD_FILE_ID = "uploadFile";
    private static final String UPLOAD_FILE_ERROR_ID ="adProduct.adpFileLocation";

    public static final String PRODUCT_NAME_URL = "productnameurl";
    public static final String UPDATE_SUCCESS = "updateSuccess";
    public static final String DELETE = "delete";
    public static final String CANCEL = "cancel";

    private int i = 0;
    private String prodId = null;

    /**
     * Parcel list chosen on the form; validate() copies it into the product id when the target
     * type is "PL".
     */
    private String parcelListId;
    private List adProductIds = new ArrayList();

    /**
     * Drop-down options, reloaded on each request for the booking's supplier and the contact's
     * state.
     */
    public Collection parcelListIds;


    // Collections populating the drop downs.
    public Collection stateIds = Arrays.asList(
            new Object[] { StateId.NSW, StateId.VIC, StateId.QLD, StateId.SA,
                           StateId.NT, StateId.WA, StateId.TAS, StateId.ACT, StateId.NZ });

    public Collection adBusinessIds = Arrays.asList(
            new Object[] { BusinessId.ALM, BusinessId.HOP, BusinessId.TLC, BusinessId.ALC });

    public Collection adStatus = Arrays.asList(
            new Object[] { BookingStatus.ACTIVE, BookingStatus.CANCELLED });

    public Collection adTypes = Arrays.asList(
          new Object[] {AdType.NATIONAL_BANNER_BUSINESS_ONE,AdType.NATIONAL_BANNER_BUSINESS_TWO,
                        AdType.NATIONAL_BANNER_BUSINESS_THREE,AdType.STATE_BANNER,
                        AdType.GROUP_BANNER,AdType.WEB_ONLY,AdType.WEB_EXPO,AdType.CLOSE_TO_DATE,
                        AdType.END_RUN, AdType.DISTRIBUTION_DEAL,AdType.CLEARANCE_LINE,
                        AdType.VINTAGE_WINNER,AdType.NEW_LINE,AdType.PROMOTION_PAGE});

    public Collection adTargetTypes = Arrays.asList(
            new Object[] {AdTargetType.PRODUCT_ID, AdTargetType.PARCELLIST_ID});

    /**
     * Requires a BookingDetailWrapper in the session under BDW_SESSION_KEY; it renders the deals
     * of the product at the current counter, or empty rows when the map has none.
     */
    public String input() throws Exception
    {
        bdw = retreiveBDWFromSession();

        adService = new AdvertisingService();

        // Rows start as empty wrappers, so slots beyond a product's deal count render blank.
        qdw = new QDADealWrapper[] {new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),
            new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),
            new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),
            new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper()};

        // Only a starting value; findProducts sets its own copy while scanning and the result here
        // is unaffected.
        boolean valid = false;
        // The database is read only on the first visit; the map is then stored in the wrapper at
        // the end of this method, so later requests reuse it.
        if (bdw.getAdProductMap() == null)
        {
            productMap = findProducts(valid);
        }
        else
        {
            productMap = bdw.getAdProductMap();
        }

        adProductIds = new ArrayList(productMap.keySet());
        productCount = bdw.getProductCount();

        // Picks the id at index productCount and marks the last product. With 3 ids: count 0
        // selects the first, count 2 selects the third and sets "LAST", and count 5 falls back to
        // the third and sets "LAST". With no ids, prodId stays null and all rows stay empty.
        if (productCount < adProductIds.size())
        {
            if (productCount == 0)
            {
                prodId = (String)adProductIds.get(0);
            }
            else
            {
                prodId = (String)adProductIds.get(productCount);
            }

            if (productCount == adProductIds.size()-1)
                bdw.setPosition("LAST");
        }
        else if (!adProductIds.isEmpty())
        {
            prodId = (String)adProductIds.get(adProductIds.size()-1);
            bdw.setPosition("LAST");
        }

        // The first min(deals, 15) deals fill the rows in list order, and any further deals are
        // not shown.
        List list = (List) productMap.get(prodId);
        for (i=0;i < qdw.length;i++)
        {

            if (list != null)
            {
                if (i < list.size())
                {
                    adProduct = (AdProduct) list.get(i);
                    // The row index becomes the row's deal id, which updateAdProductList later
                    // parses into the line number; amounts are held in cents and shown as dollars
                    // and cents.
                    qdw[i] = new QDADealWrapper(String.valueOf(i), adProduct.getAdpDescription(), String.valueOf(adProduct.getAdpReqQty()),
                                                null,
                                                null, adProduct.getAdpProductId(),
                                                String.valueOf(Currency.convertToDollarsAndCents(adProduct.getAdpDealValue())),
                                                String.valueOf(Currency.convertToDollarsAndCents(adProduct.getAdpSuppDeal())),
                                                adProduct.getAdpUom());

                }
                else
                {
                    qdw[i] = new QDADealWrapper();

                }
            }
            else
            {
                qdw[i] = new QDADealWrapper();
            }


        }

        // Saving the map and counter back lets later calls skip the product lookup and keep the
        // same position.
        bdw.setAdProductMap(productMap);
        bdw.setProductCount(productCount);


        // Parcel list options for the booking's supplier in the supplier contact's state.
        parcelListIds = adService.findParcelListBySupplier(bdw.getAdBooking().getAdbSupplierId(), bdw.getAdSupplierContact().getAdsStateId());


        // The wrapper is stored through ActionContext and the rows through the injected session
        // map; both are read back in later requests.
        cacheObject( BDW_SESSION_KEY, bdw );

        session.put(QDW_SESSION_KEY, qdw);

        return INPUT;
    }


    /**
     * Saves the submitted rows for the current product, advances the counter and returns a blank
     * form for a new product instead of loading deals through input().
     */
    public String newProduct() throws Exception
    {

        updateAdProductList();
        increaseProductIndex();


        qdw = new QDADealWrapper[] {new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),
            new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),
            new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),
            new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper()};

        adProduct = new AdProduct();

        // adService was set by updateAdProductList above.
        parcelListIds = adService.findParcelListBySupplier(bdw.getAdBooking().getAdbSupplierId(), bdw.getAdSupplierContact().getAdsStateId());
        
        session.put(QDW_SESSION_KEY, qdw);

        return INPUT;
    }

    /**
     * Groups the booking's stored deals by product id into the productMap field. A deal is skipped
     * when its product already holds one whose deal value compares equal with ==. For example,
     * deals for P with values 500, 500 and 800 give P the list [500, 800].
     */
    private HashMap findProducts(boolean valid) throws AdProductDaoException
    {
        Collection adProdList = adService.findAdProducts(bdw.getAdBooking().getAdbBookingId());
        Iterator iter = adProdList.iterator();
        while (iter.hasNext())
        {
            AdProduct adDisplayPro = (AdProduct)iter.next();
            if (productMap.containsKey(adDisplayPro.getAdpProductId()))
            {
                // Only add the deal if the product does not already hold one with the same deal value.
                adProductList = (List)productMap.get(adDisplayPro.getAdpProductId());

                // valid ends false as soon as a match is found, and true if the last element
                // checked differs; lists here always hold at least one deal.
                for (int j=0; j<adProductList.size();j++)
                {
                    AdProduct adProd = (AdProduct)(adProductList.toArray())[j];
                    if (adProd.getAdpProductId().equals(adDisplayPro.getAdpProductId()) &&
                        adProd.getAdpDealValue() == adDisplayPro.getAdpDealValue())
                    {
                        valid = false;
                        break;
                    }
                    else
                    {
                        valid = true;
                    }

                }

                if (valid)
                {
                    adProductList.add(adDisplayPro);
                    productMap.put(adDisplayPro.getAdpProductId(), adProductList);
                }


            }
            else
            {
                // First deal for a product starts its list.
                adProductList = new ArrayList();
                adProductList.add(adDisplayPro);
                productMap.put(adDisplayPro.getAdpProductId(), adProductList);
            }

        }

        return productMap;
    }


    /**
     * Puts the value into the session map of the current ActionContext, which the retreive methods
     * read.
     */
    public void cacheObject(Object key, Object value) {
        ActionContext.getContext().getSession().put(key, value);
    }

    

    public Object getCacheObject(Object key) {
        return ActionContext.getContext().getSession().get(key);
    }

    /**
     * Returns null when no wrapper has been stored yet.
     */
    public BookingDetailWrapper retreiveBDWFromSession()
    {
        return (BookingDetailWrapper) ActionContext.getContext().getSession().get(BDW_SESSION_KEY);
    }


    /**
     * Returns the rows last stored by input() or newProduct(), or null if none.
     */
    public QDADealWrapper[] retreiveQDWFromSession()
    {
        return (QDADealWrapper[]) ActionContext.getContext().getSession().get(QDW_SESSION_KEY);
    }
    
    

    /**
     * Converts the submitted rows, then returns INPUT if any field or action error exists, for
     * example a rejected image. With products collected and a branch list present, an existing
     * booking (id > 0) is updated and returns UPDATE_SUCCESS with no mail. A new booking is
     * inserted, gets the generated id, is mailed and returns SUCCESS. Any other case returns
     * INPUT.
     */
    public String create() throws Exception
    {

        updateAdProductList();
        if (hasErrors())
            return INPUT;
        // Exposes the session booking to the view; the id set at insert lands on this same object.
        setAdBooking(bdw.getAdBooking());
        adBooking = bdw.getAdBooking();

        if (adProductArr != null)
        {
            if (bdw.getBranchList() != null)
            {
                // is a booking being updated?
                int bookingId = adBooking.getAdbBookingId();
                if (adBooking.getAdbBookingId() > 0)
                {
                    adService.updateAdBooking(bdw);
                    return UPDATE_SUCCESS;
                }
                else
                {
                    bookingId = adService.insertNewBooking(bdw);
                    bdw.getAdBooking().setAdbBookingId(bookingId);

                    setAdBooking(bdw.getAdBooking());
                }

                // Only reached for a new booking, because the update path has already returned.
                MailService mailService = new MailService();
                mailService.sendAdvertisingBookingConfirmMail(bdw);

                return SUCCESS;
            }
        }
        else
        {
            Log.warn(this, "Products should never be null from a submit.");
        }

        return INPUT;
    }

    /**
     * Requires adProduct bound from the form. Each row with a deal value becomes an AdProduct that
     * copies the shared fields from adProduct and the row's own fields from qdw[k]. Each one is
     * appended to both the list and the array in the session wrapper, which is then cached again.
     */
    private void updateAdProductList() throws MetException
    {
        bdw = retreiveBDWFromSession();
        adService = new AdvertisingService();

        // "PL" is kept as given; any other target type is stored as "PO".
        targetType = adProduct.getAdpTargetType();

        // index is the count of deals already collected and therefore the next free array slot.
        int index = 0;
        adProductArr = bdw.getAdProductArr();
        adProductList = bdw.getAdProductList();
        if (adProductList == null)
            adProductList = new ArrayList();
        else
            index = adProductList.size();

        // Next deal id follows the last product already added, if any.
        int dealId = adService.findNextDealId();

        if (adProductArr != null)
        {
            // All rows of one submission share one deal id, one past the last stored deal's. For
            // example, a last deal id of 41 gives every new row 42, and the rows are told apart by
            // line number.
            dealId = adProductArr[index-1].getAdpDealId();
            dealId++;
        }

            for (int k=0;k <qdw.length;k++)
            {
                adp = new AdProduct();
                if (targetType.equals("PL"))
                    adp.setAdpTargetType(targetType);
                else
                    adp.setAdpTargetType("PO");
                adp.setAdpProductId(adProduct.getAdpProductId());
                adp.setAdpLongDescription(adProduct.getAdpLongDescription());
                adp.setAdpMaxQtyCust(adProduct.getAdpMaxQtyCust());
                adp.setAdpFileLocation(adProduct.getAdpFileLocation());
                adp.setAdpExpiryDate(adProduct.getAdpExpiryDate());

                // A blank row id gives line number 0.
                if (qdw[k].getDealId() != null && !qdw[k].getDealId().equals(""))
                    adp.setAdpLineNumber(Integer.parseInt(qdw[k].getDealId()));
                else
                    adp.setAdpLineNumber(0);

                // Only rows with a deal value are stored; dollar amounts are converted to cents,
                // and validate() has already checked that they parse.
                if (qdw[k].getDealValue() != null && !qdw[k].getDealValue().equals(""))
                {
                    adp.setAdpDealId(dealId);
                    adp.setAdpDescription(qdw[k].getDealDesc());
                    adp.setAdpDealValue(Currency.convertToCents(Double.parseDouble(qdw[k].getDealValue())));
                    adp.setAdpSuppDeal(Currency.convertToCents(Double.parseDouble(qdw[k].getVendorClaim())));

                    if (qdw[k].getMinReqQty() != null && !qdw[k].getMinReqQty().equals(""))
                        adp.setAdpReqQty(Integer.parseInt(qdw[k].getMinReqQty()));
                    else
                        adp.setAdpReqQty(0);

                    adp.setAdpUom(qdw[k].getUOM());

                    // Runs once per row, so an upload is written again for each row and its file
                    // name set on each product; a row whose upload fails is dropped and leaves a
                    // field error.
                    if (processProductFileLocation(adp, bdw.getAdBooking()))
                    {
                        adProductList.add(adp);

                        if (adProductArr != null)
                        {
                            // Grows the array by 100 when full; for example, index 100 on a
                            // 100-slot array becomes 200 slots.
                            if (index == adProductArr.length)
                                adProductArr = Arrays.copyOf(adProductArr, index + 100);
                            adProductArr[index] = adp;
                            index++;
                        }
                        else
                        {
                            // First deal of the booking creates a 100-slot array.
                            adProductArr = new AdProduct[100];
                            adProductArr[0] = adp;
                            index++;
                        }
                    }
                }
                else if (bdw.getAdBooking().getAdbAdType().equals("VW") || bdw.getAdBooking().getAdbAdType().equals("NL"))
                {
                    if (qdw[0].getDealValue() == null || qdw[0].getDealValue().equals(""))
                    {
                        if (processProductFileLocation(adp, bdw.getAdBooking()))
                        {
                            adp.setAdpDealId(0);
                            adp.setAdpDescription("");
                            adp.setAdpDealValue(0);
                            adp.setAdpSuppDeal(0);

                            adProductList.add(adp);

                            if (adProductArr != null)
                            {
                                if (index == adProductArr.length)
                                    adProductArr = Arrays.copyOf(adProductArr, index + 100);
                                adProductArr[index] = adp;
                                break;
                            }
                            else
                            {
                                adProductArr = new AdProduct[100];
                                adProductArr[0] = adp;
                                break;
                            }
                        }
                        // Stops the loop even when the upload failed, so no product is added in
                        // that case.
                        break;
                    }
                }
            }

            // Writing back to the session lets the next step, or create(), see the deals
            // accumulated so far.
            bdw.setAdProductArr(adProductArr);
            bdw.setAdProductList(adProductList);
            cacheObject( BDW_SESSION_KEY, bdw );
        }


   /**
    * Advances the session counter so input() selects the next product id; for example, 1 becomes
    * 2.
    */
   private void increaseProductIndex()
   {

        bdw = retreiveBDWFromSession();
        productCount = bdw.getProductCount()+1;
        bdw.setProductCount(productCount);
        cacheObject( BDW_SESSION_KEY, bdw );

   }


    /**
     * Called by Struts with the session map before the action method runs.
     */
    public void setSession(Map session)
    {
        this.session = session;
    }

    public Map getSession()
    {
        return session;
    }


    /**
     * Gives every request 15 fresh rows for the submitted qdw[k] values to bind into, and loads
     * the wrapper that validate(), delete() and the form need.
     */
    public void prepare() throws Exception
    {
        Log.debug(this, "*** START - BookingCaseDeal.prepare()");

        qdw = new QDADealWrapper[] {new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),
            new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),
            new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper(),
            new QDADealWrapper(),new QDADealWrapper(),new QDADealWrapper()};

        bdw = retreiveBDWFromSession();
        cacheObject( BDW_SESSION_KEY, bdw );

        Log.debug(this, "*** END - BookingCaseDeal.prepare()");

    }

    /**
     * Saves the current product's rows, advances the counter, clears the form product and renders
     * the next product's stored deals through input().
     */
    public String next() throws Exception
    {
        updateAdProductList();
        increaseProductIndex();

        Log.debug(this, "*** END - BookingCaseDeal.next()");
        adProduct = new AdProduct();

        return input();
    }

    /**
     * Looks up the name for the entered product id and always returns PRODUCT_NAME_URL. The name
     * is blank when there is no id or no wrapper, a message when the product is not found, and
     * unchanged, with an action error, when the lookup throws.
     */
    public String findProductName()
    {
        bdw = retreiveBDWFromSession();

        if (bdw != null && adProduct != null && adProduct.getAdpProductId() != null && !adProduct.getAdpProductId().equals(""))
        {
            adBooking = bdw.getAdBooking();
            adSupplierContact = bdw.getAdSupplierContact();

            try
            {
                adService = new AdvertisingService();
                // Local variable shadows the field; the setter below writes the field.
                String productName = adService.findProductName(
                                                adBooking.getAdbSupplierId(),
                                                adBooking.getAdbPillarId(),
                                                adSupplierContact.getAdsStateId(),
                                                adProduct.getAdpProductId());

                if (productName != null)
                    setProductName(productName);
                else
                    setProductName("Product not found.");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                addActionError(getText("Ad.ProductLookupFailed"));
            }
        }
        else
        {
            setProductName("");
        }

        return PRODUCT_NAME_URL;
    }

    /**
     * Returns true when nothing was uploaded, false with a field error for a non-image file name,
     * and otherwise the result of writing the file.
     */
    private boolean processProductFileLocation(AdProduct adProduct, AdBooking adBooking)
    {
        if (getUploadFile() != null
            && getUploadFile().length() != 0
            && getUploadFileFileName() != null
            && getUploadFileFileName().length() != 0)
        {
            if (!UploadFileWrapper.isImageFileName(getUploadFileFileName()))
            {
                addFieldError(UPLOAD_FILE_ERROR_ID, getText("Ad.ImageFileType"));
                return false;
            }
            return uploadImageFile(obtainOutputFile(adProduct, adBooking));
        }
        else
        {
            return true;
        }
    }

    /**
     * Builds web root real path + resolved base path + ad type + "/" + bare file name, and records
     * only the bare name on the product. For example, "C:\pics\wine.jpg" becomes "wine.jpg" under
     * ".../VW/" for ad type "VW". A name without a separator gives max(-1, -1) + 1 = 0 and is kept
     * whole.
     */
    private File obtainOutputFile(AdProduct adProduct, AdBooking adBooking)
    {
        File outputFile = null;
        String servletContextRootLocation = ServletActionContext.getServletContext().getRealPath("/");
        String adType = adBooking.getAdbAdType();
        String fullFileName = getUploadFileFileName();
        // Strip any client-side directory part, whichever separator it uses.
        String fileName = fullFileName.substring(Math.max(fullFileName.lastIndexOf("\\"), fullFileName.lastIndexOf("/"))+1);
        String outputFileLocation = servletContextRootLocation + getText(BASE_ALM_PROD_IMG_LOCATION) + adType + "/" + fileName;

        Log.debug(this, "Image file uploaded to [" + outputFileLocation + "]");

        if (outputFileLocation != null && outputFileLocation.length() > 0)
        {
            outputFile = new File(outputFileLocation);
            adProduct.setAdpFileLocation(fileName);
        }

        return outputFile;
    } 
    
    /**
     * The request must be multipart for the cast to hold. Wrapper errors become action errors, but
     * saving still goes ahead; only the first file of the field is used, and a missing file fails
     * with the reported names.
     */
    private boolean uploadImageFile(File outputFile)
    { 
        // Get all the errors from the wrapper
        MultiPartRequestWrapper multiWrapper = (MultiPartRequestWrapper) ServletActionContext.getRequest();
        if (multiWrapper.hasErrors())
        {
            Collection errors = multiWrapper.getErrors();
            Iterator i = errors.iterator();
            while(i.hasNext())
                addActionError((String) i.next());
        }

        File[] fileArr = multiWrapper.getFiles(UPLOAD_FILE_ID);
        if (fileArr == null || fileArr.length == 0)
        {
                String[] errmsg = multiWrapper.getFileSystemNames(UPLOAD_FILE_ID);
                addActionError("Error uploading: " + Arrays.toString(errmsg));
                return false;
        }
        else
        {
            try
            {
                // Create the output file if it does not exist yet.
                if (outputFile != null && !outputFile.exists())
                {
                    outputFile.createNewFile();
                }

                // The result of saveUploadFile becomes the row's success flag in
                // updateAdProductList.
                UploadFileWrapper ufw = new UploadFileWrapper(fileArr[0], outputFile);
                return ufw.saveUploadFile();
            }
            catch (IOException e)
            {
                addFieldError(UPLOAD_FILE_ERROR_ID, e.getMessage());
                return false;
            }
        }
    }

    public String update() throws Exception
    {
        return SUCCESS;
    }


    /**
     * Deletes the product from the booking when an id was given, using the wrapper loaded in
     * prepare(); it returns DELETE in either case.
     */
    public String delete() throws Exception
    {
        Log.debug(this,"***INTO - BookingCaseDealUpdate.delete()...");

        adService = new AdvertisingService();
        if (adProduct != null && adProduct.getAdpProductId() != null && !adProduct.getAdpProductId().equals(""))
            adService.deleteProduct(bdw.getAdBooking().getAdbBookingId(), adProduct.getAdpProductId());

        return DELETE;
    }

    public String cancel() throws Exception
    {
        return CANCEL;
    }


    /**
     * Skips all checks when no adProduct was submitted, such as on the first display. It reloads
     * the parcel list options so a redisplay has them, and for "PL" it requires a parcel list and
     * uses its trimmed id as the product id.
     */
    @Override
    public void validate()
    {
        try
        {
            if (adProduct == null) {
                return;
            }

            adService = new AdvertisingService();
            parcelListIds = adService.findParcelListBySupplier(bdw.getAdBooking().getAdbSupplierId(), bdw.getAdSupplierContact().getAdsStateId());

            if (adProduct.getAdpTargetType().equals("PL"))
            {
                if (parcelListId == null)
                    addActionError(getText("Ad.ParcelListMandatory"));
                else
                    adProduct.setAdpProductId(parcelListId.trim());
            }
        }
        catch (MetException meterr){
            meterr.printStackTrace();
        }
        catch(AdParcelListDaoException parcelListErr)
        {
            parcelListErr.printStackTrace();
            addActionError(getText("Ad.ParcelListLookupFailed"));
        }

        // The row checks stop at the first failing row, so at most one row error is reported per
        // submit.
        int empty = 0;
        for (int k=0;k<qdw.length;k++)
        {
            if (qdw[k].getDealValue() == null || qdw[k].getDealValue().equals(""))
            {
                empty++;
            }
            if (qdw[k].getDealValue() != null && !qdw[k].getDealValue().equals(""))
            {
                if (qdw[k].getDealDesc() == null || qdw[k].getDealDesc().equals(""))
                {
                    String error = getText("Deal Desc is mandatory if Deal Value is entered.");
                    addActionError(error);
                    break;
                }
            }
            if (qdw[k].getDealValue() == null || qdw[k].getDealValue().equals(""))
            {
                if (qdw[k].getDealDesc() != null && !qdw[k].getDealDesc().equals(""))
                {
                    String error = getText("Deal Value is mandatory if Deal Desc is entered.");
                    addActionError(error);
                    break;
                }
            }
            if (qdw[k].getVendorClaim() == null || qdw[k].getVendorClaim().equals(""))
            {
                if (qdw[k].getDealDesc() != null && !qdw[k].getDealDesc().equals(""))
                {
                    String error = getText("Vendor Claim is mandatory if Deal Desc is entered.");
                    addActionError(error);
                    break;
                }
            }
            // an entered deal's value and vendor claim are amounts, its minimum quantity a whole number
            if (qdw[k].getDealValue() != null && !qdw[k].getDealValue().equals(""))
            {
                try
                {
                    Double.parseDouble(qdw[k].getDealValue());
                    Double.parseDouble(qdw[k].getVendorClaim());
                    if (qdw[k].getMinReqQty() != null && !qdw[k].getMinReqQty().equals(""))
                        Integer.parseInt(qdw[k].getMinReqQty());
                }
                catch (NumberFormatException nfe)
                {
                    addFieldError("qdw[" + k + "].dealValue", getText("Ad.DealValueNumber"));
                    break;
                }
            }
            // Rows from index 2 on that carry a deal need a minimum quantity above 1; for example,
            // row 2 with quantity 1 fails. The number was already parsed in the check above.
            if (k > 1)
            {
                if (qdw[k].getDealValue() != null && !qdw[k].getDealValue().equals(""))
                {
                    if (qdw[k].getMinReqQty() == null || qdw[k].getMinReqQty().equals("") || (Integer.parseInt(qdw[k].getMinReqQty()) <= 1))
                    {
                        String error = getText("Please enter Min Req Qty > 1.");
                        addActionError(error);
                        break;
                    }
                }
            }
            if (qdw[k].getDealDesc()!=null && qdw[k].getDealDesc().length() > QDADealWrapper.MAX_DEAL_DESC_LENGTH)
            {
                String error = getText("Maximum length for deal description is 50");
                addActionError(error);
                break;
            }

            // validate the bonus UOM
            String bnsQty = qdw[k].getBnsQty();
            // A bonus quantity needs a unit of C or U in either case; a valid unit is upper-cased
            // in place so later steps see one form.
            String bnsUOM = qdw[k].getBnsUOM();
            if (bnsQty != null && !bnsQty.equals(""))
            {
                if (bnsUOM == null || bnsUOM.equals(""))
                {
                    String error = getText("Bonus UOM is mandatory if Bonus Qty is entered.");
                    addActionError(error);
                    break;
                }
                else if (!(bnsUOM.equalsIgnoreCase(AdUOM.CARTONS) || bnsUOM.equalsIgnoreCase(AdUOM.UNITS)))
                {
                    String error = getText("Valid values for Bonus UOM are C for carton or U for unit.");
                    addActionError(error);
                    break;
                }
                else
                    qdw[k].setBnsUOM(bnsUOM.toUpperCase());                    
            }
        }
        // 15 equals the row count, so this fires only when every row was scanned and all lacked a
        // deal value.
        if (empty == 15)
        {
            String error = getText("No Deals Found");
            addActionError(error);
        }

        // For "PO" targets the product id must resolve to a name for the booking's supplier and
        // pillar in the contact's state.
        if (adProduct.getAdpTargetType().equals("PO"))
        {
            if (adProduct.getAdpProductId() != null)
            {
                try
                {
                    String pdtName = adService.findProductName(bdw.getAdBooking().getAdbSupplierId(), bdw.getAdBooking().getAdbPillarId(), bdw.getAdSupplierContact().getAdsStateId(),adProduct.getAdpProductId());
                    //Product not found.
                    if (pdtName == null)
                    {
                        String error = getText("Please enter valid Product Id.");
                        addActionError(error);
                    }
                }
                catch(ProductDaoException ex)
                {
                    ex.printStackTrace();
                    addActionError(getText("Ad.ProductLookupFailed"));
                }
            }
        }


    }


    public AdBooking getAdBooking()
    {
        return adBooking;
    }

    public void setAdBooking(AdBooking adBooking)
    {
        this.adBooking = adBooking;
    }

    public AdSupplierContact getAdSupplierContact()
    {
        return adSupplierContact;
    }

    /**
     * The lowercase "c" makes Struts bind this under the property name adSuppliercontact, not the
     * getter's adSupplierContact.
     */
    public void setAdSuppliercontact(AdSupplierContact adSuppliercontact)
    {
        this.adSupplierContact = adSuppliercontact;
    }

    public AdProduct getAdProduct()
    {
        return adProduct;
    }

    public void setAdProduct(AdProduct adProduct)
    {
        this.adProduct = adProduct;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public Collection getStateIds()
    {
        return stateIds;
    }

    public void setStateIds(Collection stateIds)
    {
        this.stateIds = stateIds;
    }

    public Collection getAdBusinessIds()
    {
        return adBusinessIds;
    }

    public void setAdBusinessIds(Collection adBusinessIds)
    {
        this.adBusinessIds = adBusinessIds;
    }

    public Collection getAdStatus()
    {
        return adStatus;
    }

    public void setAdStatus(Collection adStatus)
    {
        this.adStatus = adStatus;
    }

    public Collection getAdTypes()
    {
        return adTypes;
    }

    public void setAdTypes(Collection adTypes)
    {
        this.adTypes = adTypes;
    }


    /**
     * Only tested for non-empty in processProductFileLocation; the file content is read from the
     * multipart request.
     */
    public String getUploadFile()
    {
        return uploadFile;
    }

    public void setUploadFile(String uploadFile)
    {
        this.uploadFile = uploadFile;
    }

    public String getUploadFileFileName()
    {
        return uploadFileFileName;
    }

    public void setUploadFileFileName(String uploadFileFileName)
    {
        this.uploadFileFileName = uploadFileFileName;
    }

    public String getStateId()
    {
        return stateId;
    }

    public void setStateId(String stateId)
    {
        this.stateId = stateId;
    }


    public BookingDetailWrapper getBdw()
    {
        return bdw;
    }

    /**
     * Action methods replace this with the session copy, so a value bound here does not persist.
     */
    public void setBdw(BookingDetailWrapper bdw)
    {
        this.bdw = bdw;
    }

    public QDADealWrapper[] getQdw()
    {
        return qdw;
    }

    public void setQdw(QDADealWrapper[] qdw)
    {
        this.qdw = qdw;
    }

    public Collection getAdTargetTypes() {
        return adTargetTypes;
    }

    public void setAdTargetTypes(Collection adTargetTypes) {
        this.adTargetTypes = adTargetTypes;
    }

    public String getParcelListId()
    {
        return parcelListId;
    }

    /**
     * Read by validate() only when the target type is "PL".
     */
    public void setParcelListId(String parcelListId)
    {
        this.parcelListId = parcelListId;
    }

    public Collection getParcelListIds()
    {
        return parcelListIds;
    }

    public void setParcelListIds(Collection parcelListIds)
    {
        this.parcelListIds = parcelListIds;
    }

}
