/*
 * Builds a one-month availability calendar for advertising bookings. searchAvailBooking loads the
 * bookings for the chosen business, ad type and state within the window.
 * translateBookingDataToCalendar then marks booked days in a map keyed by day strings.
 * mapBookingDataToCalendar walks each day of the window into bookingCalCol, reusing marked days
 * and creating "current" ones for the rest. Days from the window start through yesterday are
 * always marked booked. bookingCalCol and resultSQL are the results, read through their getters.
 */
package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.advertising.BookingCalendarDay;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.advertising.AdType;
import com.quaronor.model.field.advertising.BusinessId;
import com.opensymphony.xwork2.ActionSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

public class AvailableBookingCalendar extends ActionSupport {
	
	/**
	 * The pattern has no zero padding: day 5 of month 3 gives "5/3/" plus the four-digit year. The
	 * same pattern builds every key that is stored and looked up.
	 */
	private final String BOOKING_CALENDAR_KEY_FORMAT = "d/M/yyyy";
    /**
     * Captured when the action object is created, so the window is the month current at that
     * moment.
     */
    private GregorianCalendar TODAY = new GregorianCalendar();
    /**
     * Last day of the month at 23:59, the largest hour and minute; this constructor leaves seconds
     * at zero. In a 30-day month it is day 30 at 23:59.
     */
    private GregorianCalendar END_OF_THIS_MONTH =new GregorianCalendar(TODAY.get(Calendar.YEAR),TODAY.get(Calendar.MONTH),TODAY.getActualMaximum(Calendar.DATE),TODAY.getActualMaximum(Calendar.HOUR_OF_DAY),TODAY.getActualMaximum(Calendar.MINUTE));
    private GregorianCalendar START_OF_THIS_MONTH  =new GregorianCalendar(TODAY.get(Calendar.YEAR),TODAY.get(Calendar.MONTH),TODAY.getActualMinimum(Calendar.DATE),TODAY.getActualMinimum(Calendar.HOUR_OF_DAY),TODAY.getActualMinimum(Calendar.MINUTE));
    
    /**
     * Option lists exposed only through getters and setters; the search does not read them.
     */
    private Collection businessCol = Arrays.asList
    (new String[] {
            BusinessId.ALM.getAsText(), BusinessId.HOP.getAsText(),
            BusinessId.TLC.getAsText(), BusinessId.ALC.getAsText() 
            });
    
    private Collection stateIdCol = Arrays.asList(new Object [] {
            StateId.NSW,  StateId.VIC, StateId.QLD, StateId.WA, StateId.SA, StateId.NT, StateId.ACT, StateId.TAS, StateId.NZ });

    private Collection adTypeCol = Arrays.asList(new Object [] {
            AdType.NATIONAL_BANNER_BUSINESS_ONE,  AdType.NATIONAL_BANNER_BUSINESS_TWO, AdType.NATIONAL_BANNER_BUSINESS_THREE, AdType.BANNER_ADS});

    private AdBooking adBooking;
    private String stateId;
    private String resultSQL;
    private Collection bookingCalCol;
    /**
     * The window defaults to the current month; either end can be replaced through its setter
     * before searchAvailBooking runs.
     */
    private Date currentCalendarStartDate =  new Date(((GregorianCalendar)START_OF_THIS_MONTH.clone()).getTimeInMillis());
    private Date currentCalendarEndDate =  new Date(((GregorianCalendar)END_OF_THIS_MONTH.clone()).getTimeInMillis());
    /**
     * CSS style given to each day that counts as taken.
     */
    private static final String BOOKED_CSS="booked";

    public String getResultSQL() {
        return resultSQL;
    }

    public void setResultSQL(String resultSQL) {
        this.resultSQL = resultSQL;
    }
    public static void main(String[] args) {
    }
    /* (non-Javadoc)
     * @see com.opensymphony.xwork2.ActionSupport#execute()
     */
    public String execute() throws java.lang.Exception  {
        // Returns success without loading anything; only searchAvailBooking builds the calendar.
        return "success";
    }

    /**
     * Marks each day from firstDate through the day of lastDate as booked, replacing any entry
     * already in the map.
     */
    private void generateHistoricalBCD(HashMap bookingCalHm, GregorianCalendar lastDate, GregorianCalendar firstDate ) {
        
    	GregorianCalendar tempLastDate = (GregorianCalendar) lastDate.clone();
        GregorianCalendar tempFirstDate = (GregorianCalendar) firstDate.clone();

        // Working on clones leaves the callers' calendars unchanged. Hour 2 on the last date and
        // hour 1 on the first keep the last date after the first when both fall on the same day.
        // Example: first on day 1 at 01:00 and last on day 3 at 02:15 gives days 1, 2 and 3.
        tempLastDate.set(Calendar.HOUR_OF_DAY, 2);
        tempFirstDate.set(Calendar.HOUR_OF_DAY, 1);
        

        
        while (tempLastDate.after(tempFirstDate)){
            BookingCalendarDay bcd = new BookingCalendarDay();
            Date tempDate = new Date();
            tempDate.setTime(tempFirstDate.getTimeInMillis());
        	bcd.setCalendarDate(tempDate);
    		bcd.setCssStyle(AvailableBookingCalendar.BOOKED_CSS);
			// A fresh day object is stored, so booking details on past days are dropped.
			bookingCalHm.put(constructBookingCalendarKey(tempFirstDate),bcd);
			tempFirstDate.add(Calendar.DATE, 1);
        }
        
    }
    /**
     * Rebuilds bookingCalCol with one day per step from startDate while it is still before
     * endDate. With the default window, day 1 at 00:00 to the last day at 23:59, that covers the
     * whole month.
     */
    private void mapBookingDataToCalendar(HashMap bookingCalHm, Date startDate, Date endDate, String busId, String adType){
    	
    	GregorianCalendar currentStartDate =  new GregorianCalendar();
        GregorianCalendar currentEndDate = new GregorianCalendar();

        currentStartDate.setTime(startDate);
        currentEndDate.setTime(endDate);

        bookingCalCol = new ArrayList();
        BookingCalendarDay bcd;
        // Now minus one day, so marking past days stops at yesterday and today is left to the
        // bookings.
        GregorianCalendar YESTERDAY = new GregorianCalendar();
        YESTERDAY.add(Calendar.DATE,-1);
        
        // Must run before the walk below so past days are found in the map. Because it writes into
        // the same map, it overrides bookings on those days. If the window starts after yesterday,
        // it marks nothing.
        generateHistoricalBCD(bookingCalHm,YESTERDAY,currentStartDate);

        GregorianCalendar currentDate = (GregorianCalendar) currentStartDate.clone();
        
        while (currentDate.before(currentEndDate)) {
        	String bookingCalKey = constructBookingCalendarKey(currentDate);
      	
        	if (bookingCalHm.containsKey(bookingCalKey)) {
        		// Already do the calculation and exist in booking calendar
        		bcd = (BookingCalendarDay) bookingCalHm.get(bookingCalKey);        		
        	} else {
        		// Never do any calculation and not exist in booking calendar
        		bcd = new BookingCalendarDay();
            	bcd.setAdType(adType);
            	bcd.setBusiness(busId);
        		bcd.setCssStyle("current");
        		// New "current" days go into the list but are not put into the map.
        		bcd.setCalendarDate(currentDate.getTime());           		
        	}
        	bookingCalCol.add(bcd);
        	currentDate.add(Calendar.DATE, 1);
      }

    }

    /**
     * Returns an empty map when the bookings are null or empty, as when no adBooking was set.
     * dealCount is shared by all bookings, so web-only product counts add up per day.
     */
    private HashMap translateBookingDataToCalendar(Collection existingBookings) {
        HashMap bookingCalHm = new HashMap();
        HashMap dealCount = new HashMap();
 
        if (existingBookings != null && !existingBookings.isEmpty()) {
            for (Iterator iter = existingBookings.iterator(); iter.hasNext();) {
                AdBooking adBookingDto = (AdBooking) iter.next();
                updateNationalBookingHm( dealCount,bookingCalHm,adBookingDto);
            }            
        }

        return bookingCalHm;
    }
    private String constructBookingCalendarKey (GregorianCalendar currentDate){
    	SimpleDateFormat sdf = new SimpleDateFormat(BOOKING_CALENDAR_KEY_FORMAT);
    	return sdf.format(currentDate.getTime());
    }
    /**
     * The walk steps a whole day at a time from the start moment, so the end day is included only
     * while the stepped time is at or before endDate. A later booking overwrites an earlier one's
     * details on the same day.
     */
    private void updateNationalBookingHm( HashMap dealCount, HashMap bookingCalHm,AdBooking adBookingDto) {
        
    	GregorianCalendar currentDate = new GregorianCalendar();
        currentDate.setTime(adBookingDto.getAdbStartDate());
        
        GregorianCalendar endDate = new GregorianCalendar();
        endDate.setTime(adBookingDto.getAdbEndDate());
        
        BookingCalendarDay bcd; 
        
        // Bookings other than web-only take each of their days outright; web-only bookings take a
        // day only once its product count reaches 5.
        if (!adBookingDto.getAdbAdType().equals(AdType.WEB_ONLY.getAsText())){
            while (currentDate.before(endDate) || currentDate.equals(endDate)) {
                String bookingCalKey = constructBookingCalendarKey(currentDate);
                if (bookingCalHm.containsKey(bookingCalKey)) {
                	bcd = (BookingCalendarDay) bookingCalHm.get(bookingCalKey);
                } else {
                	bcd = new BookingCalendarDay();
                	bookingCalHm.put(bookingCalKey,bcd);
                }
                
                bcd.setAdType(adBookingDto.getAdbAdType());
                bcd.setBusiness(adBookingDto.getAdbBusinessId());            
                bcd.setCalendarDate(currentDate.getTime());
                bcd.setCssStyle(AvailableBookingCalendar.BOOKED_CSS);
                bcd.setHoverInfo(adBookingDto.getAdbDescription());
       
                currentDate.add(Calendar.DATE, 1);
            }
        }else{
            while (currentDate.before(endDate) || currentDate.equals(endDate)) {
                
                String bookingCalKey = constructBookingCalendarKey(currentDate);
				try {
					AdvertisingService adService = new AdvertisingService();

                    int productCount = adService.getAdProductCount(adBookingDto.getAdbBookingId());
                    
                    if (dealCount.containsKey(bookingCalKey)){            
                        // Counts are kept as strings and parsed back. Example: web-only bookings
                        // with 2 and 3 products on one day store "2", then 2 + 3 = 5, which marks
                        // the day booked.
                        int webCount = Integer.parseInt(String.valueOf(dealCount.get(bookingCalKey)));
                        webCount += productCount;
                        dealCount.put(bookingCalKey,String.valueOf(webCount));
                        if (webCount >= 5){
                            if (bookingCalHm.containsKey(bookingCalKey)) {
                            	bcd = (BookingCalendarDay) bookingCalHm.get(bookingCalKey);
                            } else {
                            	bcd = new BookingCalendarDay();
                            	bookingCalHm.put(bookingCalKey,bcd);
                            }
                            bcd.setAdType(adBookingDto.getAdbAdType());
                            bcd.setBusiness(adBookingDto.getAdbBusinessId());            
                            bcd.setCalendarDate(currentDate.getTime());
                            bcd.setCssStyle(AvailableBookingCalendar.BOOKED_CSS);
                            bcd.setHoverInfo(adBookingDto.getAdbDescription());                        
                        }                    
                    }else{
                        // This is the day's first web-only booking; it fills the day by itself
                        // only with 5 or more products.
                        dealCount.put(bookingCalKey,String.valueOf(productCount));  
                        if (productCount >= 5){
                            if (bookingCalHm.containsKey(bookingCalKey)) {
                            	bcd = (BookingCalendarDay) bookingCalHm.get(bookingCalKey);
                            } else {
                            	bcd = new BookingCalendarDay();
                            	bookingCalHm.put(bookingCalKey,bcd);
                            }
                            bcd.setAdType(adBookingDto.getAdbAdType());
                            bcd.setBusiness(adBookingDto.getAdbBusinessId());            
                            bcd.setCalendarDate(currentDate.getTime());
                            bcd.setCssStyle(AvailableBookingCalendar.BOOKED_CSS);
                            bcd.setHoverInfo(adBookingDto.getAdbDescription());                        
                        }  
                    }          
                    
                    
                    
                } catch (Exception e) {
                	// The failure is printed and the loop still moves on to the next day, so one
                	// failing day does not stop the rest.
                	e.printStackTrace();
                }            
                currentDate.add(Calendar.DATE, 1);
            }
        }
    }
    /**
     * Always returns "success". Without an adBooking no bookings are loaded, but the calendar is
     * still built from the window with past days marked, and resultSQL says the booking was not
     * initialized.
     */
    public String searchAvailBooking() throws java.lang.Exception {
        Collection existingBookings = null;

        AdvertisingService adservice = new AdvertisingService();

        
        if (this.adBooking != null) {
            existingBookings = adservice.findCalendarBookings(this.adBooking.getAdbBusinessId(),  this.adBooking.getAdbAdType(), stateId, this.currentCalendarStartDate, this.currentCalendarEndDate );
        }
        
        HashMap bookingCalHm = translateBookingDataToCalendar(existingBookings);
        mapBookingDataToCalendar(bookingCalHm,this.currentCalendarStartDate, this.currentCalendarEndDate,
                this.adBooking != null ? this.adBooking.getAdbBusinessId() : null,
                this.adBooking != null ? this.adBooking.getAdbAdType() : null);
        
        if (this.adBooking != null) {
            setResultSQL("Searching for Available Booking based on BusinessId:["+this.adBooking.getAdbBusinessId()+"], StateId:["+stateId+
                "], AdType:["+this.adBooking.getAdbAdType()+"]");
        } else {
            setResultSQL("AdBooking not initialized");
        }
        return "success";
    }

    public AdBooking getAdBooking() {
        return adBooking;
    }
    public void setAdBooking(AdBooking adBooking) {
        this.adBooking = adBooking;
    }
    public Collection getAdTypeCol() {
        return adTypeCol;
    }
    public void setAdTypeCol(Collection adTypeCol) {
        this.adTypeCol = adTypeCol;
    }
    public Collection getBusinessCol() {
        return businessCol;
    }
    public void setBusinessCol(Collection businessCol) {
        this.businessCol = businessCol;
    }
    public Collection getStateIdCol() {
        return stateIdCol;
    }
    public void setStateIdCol(Collection stateIdCol) {
        this.stateIdCol = stateIdCol;
    }
    public String getStateId() {
        return stateId;
    }
    public void setStateId(String stateId) {
        this.stateId = stateId;
    }
	public Collection getBookingCalCol() {
		return bookingCalCol;
	}
	public void setBookingCalCol(Collection adBookingDtoCol) {
		this.bookingCalCol = adBookingDtoCol;
	}
    
    public Date getCurrentCalendarEndDate() {
		return currentCalendarEndDate;
	}
	public void setCurrentCalendarEndDate(Date currentCalendarEndDate) {
		this.currentCalendarEndDate = currentCalendarEndDate;
	}
	public Date getCurrentCalendarStartDate() {
		return currentCalendarStartDate;
	}
	public void setCurrentCalendarStartDate(Date currentCalendarStartDate) {
		this.currentCalendarStartDate = currentCalendarStartDate;
	}
}
