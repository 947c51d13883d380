/*
 * Struts 2 action that searches advertising bookings by one chosen criterion. The form posts a
 * BookingSearchWrapper that holds a criterion label from SEARCH_CRITERIA and a parameter.
 * validate() requires a number for supplier id and booking id and a dd/MM/yyyy date for start
 * date. search() places the parameter in the array slot that matches the criterion, calls either
 * the start-date search or the general search of AdvertisingService, and passes the results back
 * to the wrapper for display.
 */
package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.advertising.BookingSearchWrapper;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.model.dao.exceptions.AdBookingDaoException;
import com.quaronor.model.field.advertising.AdType;
import com.quaronor.model.field.advertising.BusinessId;
import com.opensymphony.xwork2.ActionSupport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;

public class BookingSearch extends ActionSupport {
        
    private BookingSearchWrapper bsw;
    
    /**
     * The order matters: each label's index is the slot its parameter takes in the array built by
     * setSearchParameters().
     */
    private static final String[] SEARCH_CRITERIA_ARR = { "SUPPLIER ID", "SUPPLIER NAME", 
        "BOOKING ID", "BOOKING NAME", "AD TYPE", "START DATE", "BUSINESS" };
    
    /**
     * Index of "START DATE" in SEARCH_CRITERIA_ARR.
     */
    private int START_DATE_DROP_DOWN_INDEX = 5;
    
    public static final Collection SEARCH_CRITERIA = Arrays.asList(SEARCH_CRITERIA_ARR);
    
    /**
     * Option lists offered to the form.
     */
    private Collection busIdCol = Arrays.asList(BusinessId.ALC,  BusinessId.ALM, BusinessId.HOP, BusinessId.TLC);
    
    private Collection adTypeCol = Arrays.asList(AdType.NATIONAL_BANNER_BUSINESS_ONE, 
            AdType.NATIONAL_BANNER_BUSINESS_TWO, AdType.NATIONAL_BANNER_BUSINESS_THREE,
            AdType.STATE_BANNER, AdType.GROUP_BANNER, AdType.WEB_ONLY, AdType.WEB_EXPO,
            AdType.CLOSE_TO_DATE, AdType.END_RUN, AdType.DISTRIBUTION_DEAL,
            AdType.CLEARANCE_LINE, AdType.VINTAGE_WINNER, AdType.NEW_LINE, AdType.PROMOTION_PAGE,
            AdType.TA_GROUP_BANNER, AdType.TA_STATE_BANNER, AdType.TA_WEB_ONLY);
    
    private String textSearchParam;
    
    public String getTextSearchParam() {
        return textSearchParam;
    }

    public void setTextSearchParam(String textSearchParam) {
        this.textSearchParam = textSearchParam;
    }

    /**
     * Shows the empty search form.
     */
    public String execute() throws Exception {   
                                
        return "input";
    }  

    
    /**
     * Returns an array the length of the criteria list with the parameter only in the slot of the
     * matching label. For example, "BOOKING NAME" with "x" gives [null, null, null, "x", null,
     * null, null]; an unknown label or a null argument leaves every slot null.
     */
    private String[] setSearchParameters(String crit, String para) {
        
        String[] resultParams = new String[SEARCH_CRITERIA_ARR.length];
          
        if ( (crit != null) && (para != null) ) {
            for (int i = 0 ; (i < SEARCH_CRITERIA_ARR.length ); i++) {
                if (SEARCH_CRITERIA_ARR[i].equals(crit)) {
                    resultParams[i] = para;
                    break;
                }
            }
        }     
        
        return resultParams;
    }

    public String search() throws Exception {
       
        // With no posted wrapper, the form is shown again.
        if (bsw != null) {
          
            String[] searchParams = setSearchParameters(bsw.getSearchCriteria(), bsw.getSearchParameter());
            AdvertisingService adService = new AdvertisingService();
            Collection bookingResultCol = performSearch(bsw.getSearchCriteria(), searchParams, adService);
            bsw.parseBookingResults(bookingResultCol, adService);
            
            return "success";
        }
        
        return "input";
    }
    
    private Collection performSearch(String searchCriteria, String[] searchParams,
            AdvertisingService adService) throws AdBookingDaoException, ParseException {

        Collection bookingResultCol = null;

        // Start-date searches parse the parameter as dd/MM/yyyy; validate() has refused any other
        // form.
        if (SEARCH_CRITERIA_ARR[START_DATE_DROP_DOWN_INDEX].equals(searchCriteria)) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            bookingResultCol = adService.searchBookingByStartDate(sdf
                    .parse(searchParams[START_DATE_DROP_DOWN_INDEX]));
        }
        else {
            // Passes slots 0 to 4 and slot 6; slot 5, the start date, is used only by the branch
            // above.
            bookingResultCol = adService.searchBooking(searchParams[0],
                    searchParams[1], searchParams[2], searchParams[3],
                    searchParams[4], searchParams[6]);
        }
        
        return bookingResultCol;
    }

    public BookingSearchWrapper getBsw() {
        return bsw;
    }

    public void setBsw(BookingSearchWrapper bsw) {
        this.bsw = bsw;
    }

      public static Collection getSEARCH_CRITERIA() {
        return SEARCH_CRITERIA;
    }


    public Collection getAdTypeCol() {
        return adTypeCol;
    }

    public void setAdTypeCol(Collection adTypeCol) {
        this.adTypeCol = adTypeCol;
    }

   
    @Override
    public void validate() {
    
        // Supplier id and booking id, at indexes 0 and 2, must parse as int; a null parameter also
        // fails this check.
        if  (bsw != null && (SEARCH_CRITERIA_ARR[0].equals(bsw.getSearchCriteria()) 
                         || SEARCH_CRITERIA_ARR[2].equals(bsw.getSearchCriteria()))) {
            try {
                Integer.parseInt(bsw.getSearchParameter());
            } catch (NumberFormatException n) { 
                addFieldError("textSearchParam", "Must be a numerical value.");
            }
        }
        if (bsw != null && SEARCH_CRITERIA_ARR[START_DATE_DROP_DOWN_INDEX].equals(bsw.getSearchCriteria())) {
            try {
                // The parse uses SimpleDateFormat's default lenient mode and reads only a leading
                // match, so text after a valid date is ignored.
                new SimpleDateFormat("dd/MM/yyyy").parse(bsw.getSearchParameter());
            } catch (ParseException p) {
                addFieldError("textSearchParam", getText("Ad.SearchStartDate"));
            }
        }
    }

    public Collection getBusIdCol() {
        return busIdCol;
    }

    public void setBusIdCol(Collection busIdCol) {
        this.busIdCol = busIdCol;
    }
       
}
