package com.quaronor.almadmin.util.ui;

import com.quaronor.almadmin.mvc.Actions;
import com.quaronor.almadmin.mvc.FieldMaps;
import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.model.field.BranchId;
import com.quaronor.model.field.ProductId;
import com.quaronor.model.field.WebOrderId;
import com.quaronor.model.segment.db.Customer;
import com.quaronor.model.segment.db.Supplier;
import com.quaronor.model.segment.db.SupplierRep;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PageHelper extends com.quaronor.util.ui.PageHelper {

	/**
	 * This converts a WebOrderId into a URL that can be put into an <A/> tag.
	 */
	public static final String generateOrderDetailRef(WebOrderId webOrderId) {
		// The leading "" forces string concatenation, so the char '?' and '=' are appended as text
		// rather than added as numbers.
		return "" + Actions.customerOrderDetail + '?' + FieldMaps.webOrderId
				+ '=' + webOrderId;
	}

    /**
     * This converts a SupplierRep into a URL that can be put into an <A/> tag.
     * @return a URL pointing to the supplier rep turn-in order summary with the relevent parameters.
     */
    public static final String generateSupplierRepTIOSummaryRef(SupplierRep supplierRep) {
        // Key fields are appended through their string form in pillar, state, rep order, joined by
        // '&'.
        return "" + Actions.supplierRepTurnInOrderSummary + '?'
                + FieldMaps.pillarId
                + '=' + supplierRep.getSupplierRepKey().pillarId + '&'
            + FieldMaps.stateId
            + '=' + supplierRep.getSupplierRepKey().stateId + '&'
            + FieldMaps.supplierRepId
            + '=' + supplierRep.getSupplierRepKey().supplierRepId;
    }
	

    /**
     * This converts a CustomerWrapper into a URL that can be put into an <A/> tag.
     * @param context the OrderContext that will be used to filter the OrderList
     * @param customer A CustomerWrapper containing the Customer object whose OrderList is requesting
     * @return a URL pointing to the order list with the relevent parameters.
     */
    public static final String generateOrderListRef(String context, CustomerWrapper customer){
        // The wrapper must hold a Customer; any other value makes this cast throw
        // ClassCastException.
        Customer customerObj = (Customer)customer.getValue();
    	return ""
                + Actions.orderList + '?'
                + FieldMaps.customerId + '='
                + customerObj.getCustomerKey().customerId + '&'
                + FieldMaps.pillarId
                + '=' + customerObj.getCustomerKey().pillarId + '&'
            + FieldMaps.stateId
            + '=' + customerObj.getCustomerKey().stateId + '&'
        + FieldMaps.orderContext
        + '=' + context;
    }
    
    /**
     * This converts a SupplierWrapper into a URL that can be put into an <A/> tag.
     * @param context the OrderContext that will be used to filter the OrderList
     * @param supplier A SupplierWrapper containing the Supplier object whose OrderList is requesting
     * @return a URL pointing to the supplier order list with the relevent parameters.
     */
    public static final String generateSuppOrderListRef(String context, SupplierWrapper supplier){
        // The wrapper must hold a Supplier; any other value makes this cast throw
        // ClassCastException.
        Supplier supplierObj = (Supplier)supplier.getValue();
    	return ""
                + Actions.supplierOrderList + '?'
                + FieldMaps.supplierId + '='
                + supplierObj.getSupplierKey().supplierId + '&'
                + FieldMaps.pillarId
                + '=' + supplierObj.getSupplierKey().pillarId + '&'
            + FieldMaps.stateId
            + '=' + supplierObj.getSupplierKey().stateId + '&'
        + FieldMaps.orderContext
        + '=' + context;
    }

    /**
     * The link names the customer too: the purchase history is that customer's.
     */
    public static final String generateProductHistoryRef(ProductId productId, Customer customer) {
        return "" + Actions.productHistory + '?' + FieldMaps.productId + '='
                + productId + '&'
                + FieldMaps.pillarId
                + '=' + customer.getCustomerKey().pillarId + '&'
                + FieldMaps.stateId
                + '=' + customer.getCustomerKey().stateId + '&'
                + FieldMaps.customerId
                + '=' + customer.getCustomerKey().customerId;
    }

    /**
     * This takes the Customer itself, not a wrapper. The parameter order here is pillar, state,
     * customer, unlike generateOrderListRef.
     */
    public static final String generateCustomerOrdersRef(Customer customer) {
        return "" + Actions.customerOrders + '?'
                + FieldMaps.pillarId
                + '=' + customer.getCustomerKey().pillarId + '&'
                + FieldMaps.stateId
                + '=' + customer.getCustomerKey().stateId + '&'
                + FieldMaps.customerId
                + '=' + customer.getCustomerKey().customerId;
    }

    public static final String generateSupplierOrdersRef(Supplier supplier) {
        return "" + Actions.supplierOrders + '?'
                + FieldMaps.pillarId
                + '=' + supplier.getSupplierKey().pillarId + '&'
                + FieldMaps.stateId
                + '=' + supplier.getSupplierKey().stateId + '&'
                + FieldMaps.supplierId
                + '=' + supplier.getSupplierKey().supplierId;
    }

    public static final String generateCustomerOrderHistory(CustomerWrapper customerWrapper) {
    	// The cast fails with ClassCastException unless the wrapper holds a Customer.
    	Customer customer = (Customer)customerWrapper.getValue();
    	return "" + Actions.customerOrderHistory + '?'
        		+ FieldMaps.customerId + '='
        		+ customer.getCustomerKey().customerId + '&'
                + FieldMaps.pillarId + '='
        		+ customer.getCustomerKey().pillarId + '&'
        		+ FieldMaps.stateId + '='
        		+ customer.getCustomerKey().stateId;
    }

    public static final String generateSupplierOrderHistory(SupplierWrapper supplierWrapper) {
    	// The cast fails with ClassCastException unless the wrapper holds a Supplier.
    	Supplier supplier = (Supplier)supplierWrapper.getValue();
    	return "" + Actions.supplierOrderHistory + '?'
        		+ FieldMaps.supplierId + '='
        		+ supplier.getSupplierKey().supplierId + '&'
                + FieldMaps.pillarId + '='
        		+ supplier.getSupplierKey().pillarId + '&'
        		+ FieldMaps.stateId + '='
        		+ supplier.getSupplierKey().stateId;
    }
    
    public static final String generateSupplierLo40(BranchId branchId) {
        return "" + Actions.supplierLo40 + '?' + FieldMaps.branchId + '='
                + branchId;
    }

/**
 * This is a utility method used by jsp pages.  It returns an int
 * representing the relationship between the date supplied and 
 * today's date.  If the supplied date and today's date are equal 
 * the int returned is a 1.  If the supplied date comes after
 * today's date an int value of 2 is returned and if the 
 * supplied date is before today's date a 0 returned.
 * 
 *  @param pDate - The date value (MM/dd/yyyy) to compare with today's date
 *  
 *  @return Int - indicates the relationship between the param 
 *                  and the current date. 1 - sameday, 2- future date, 0- date in past
 */
    public static int compareWithToday(String pDate){
        /*
        1 = The supplied and current date are the same
        2 = A date in the future
        0 = A date in the past */

        return PageHelper.compareDates(pDate, getTodaysDate());

    }


    /**
     * This method accepts two date strings and returns an integer indicating the 
     * relationship between the two dates.
     * @param beginDate - String representing the starting date in the comparison
     * @param endDate - String representing the date to compare to the begin date
     *
     * @return Int - indicates relationship between begin and end date. 1- equal, 2 - end date is before begin,
     *                0 - end date is after begin date
     */
    public static int compareDates(String beginDate, String endDate){
    
        /** Return int value */
        int passCodeValue = 0;
    
        /** Define the format you want to parse the dates with.
         */
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
    
         // Both calendars use the default time zone, and both strings are parsed in that same
         // zone. Two strings for the same day therefore give the same millisecond value.
         Calendar begin = new GregorianCalendar();
         Calendar end = new GregorianCalendar();

        /** try to parse the date values
         *  If parsing fails, the calendar not yet set keeps the current time */
        try {
            // begin is parsed first, so a bad beginDate throws before end is set. A lenient
            // SimpleDateFormat also rolls out-of-range fields over, so month 13 becomes January of
            // the next year.
            begin.setTime(formatter.parse(beginDate));
            end.setTime(formatter.parse(endDate));
        }
        catch (ParseException e) {
            //assume value is ok
        }
    
         /** Tests for equalness */
         if(begin.getTime().getTime() == end.getTime().getTime())
            passCodeValue = 1;

            else if(end.before(begin))
                passCodeValue = 2;
    
        // Only the order of end relative to begin matters. compareWithToday passes today as end,
        // so a future pDate puts end before begin and returns 2.
        return passCodeValue;
    }

    /**
     * This method returns a string representing todays date in the format MM/dd/yyyy.
     */
     public static String getTodaysDate(){

        // A new formatter is built on each call because SimpleDateFormat is not thread-safe, and
        // these static methods can run on many requests at once. The output drops the time, so
        // parsing it back gives midnight today.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return format.format(new Date());
     }
    
    

}
