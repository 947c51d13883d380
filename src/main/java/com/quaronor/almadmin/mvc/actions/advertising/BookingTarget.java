package com.quaronor.almadmin.mvc.actions.advertising;

import com.quaronor.almadmin.mvc.uifields.advertising.BookingTargetRange;
import com.quaronor.almadmin.mvc.uifields.advertising.StateTarget;
import com.quaronor.almadmin.mvc.uifields.advertising.TargetMajorGroup;
import com.quaronor.common.services.ABAService;
import com.quaronor.common.services.AdvertisingService;
import com.quaronor.common.services.MailService;
import com.quaronor.exception.MetException;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdProduct;
import com.quaronor.model.dao.dto.AdTarget;
import com.quaronor.model.dao.exceptions.AdProductDaoException;
import com.quaronor.model.dao.exceptions.AdTargetDaoException;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.advertising.AdType;
import com.quaronor.model.field.advertising.BusinessId;
import com.quaronor.model.field.advertising.DealType;
import com.quaronor.model.helper.BookingDetailWrapper;
import com.quaronor.util.system.Log;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.struts2.interceptor.SessionAware;

/**
 * Purpose: Booking Target represents the Controller layer for booking target
 * related functionalities including: 1) Updating the booking target information
 * 2) Sending the booking confirmation mail. 3) Checking the selected targets
 * against existing bookings.
 * 
 */
public class BookingTarget extends ActionSupport implements SessionAware {
	private static final long serialVersionUID = 1L;

	/**
	 * This is the cache key for the BookingTargetRange attribute. The object
	 * stored in this cache contains the displayable list for BookingTarget.
	 */
	public static final String BT_RANGE_KEY = "BOOKING_TARGET_RANGE";

	/**
	 * Result returned after an existing SB, GB, TG or TS booking is updated.
	 */
	public static final String UPDATE_SUCCESS = "updateSuccess";

	/**
	 * Result of processAndRedirect for every outcome other than INPUT.
	 */
	public static final String SAVE_AND_REDIRECT = "saveAndRedirect";

	private BookingTargetRange targetRange;

	private long currentTimestamp;

	private ABAService abaService;

	private AdvertisingService adService;

	private AdBooking adBooking;
	
	private BookingDetailWrapper bdw;
	
	protected Map session;
	
	private String dealType;
	



	public void prepare() throws Exception {
	}
	

	//========================================================================
	// WORKFLOW Controllers
	//========================================================================	
	public static final String BDW_SESSION_KEY = "BookingDetailWrapper";	
	/**
	 * Results for a new booking, chosen by deal type in process().
	 */
	public static final String NEXT_ND = "nextNoDeal";
	public static final String NEXT_CD = "nextCaseDeal";
	public static final String NEXT_BD = "nextBonusDeal";
	/**
	 * Results for an existing booking, chosen by deal type in process().
	 */
	public static final String UPDATE_ND = "updateNextNoDeal";
	public static final String UPDATE_CD = "updateNextCaseDeal";
	public static final String UPDATE_BD = "updateNextBonusDeal";
	public static final String CANCEL = "cancel";
	
	/**
	 * deals offers only the choices that carry a deal, while allDeals also includes NO_DEAL.
	 */
	public Collection deals = Arrays.asList(new Object[] {DealType.CASE_DEAL, DealType.BONUS_DEAL});
	public Collection allDeals = Arrays.asList(new Object[] {DealType.NO_DEAL, DealType.CASE_DEAL, DealType.BONUS_DEAL});
	
	
	
	
	/**
	 * Returns null when no wrapper has been stored under BDW_SESSION_KEY.
	 */
	public BookingDetailWrapper retreiveBDWFromSession() {
        return (BookingDetailWrapper) ActionContext.getContext().getSession().get(BDW_SESSION_KEY);
    }
	
	
	// ####################################################
    // Getters for retrieving an instance of ABAService
    // ####################################################

    private ABAService getABAService() throws MetException {
	    
	    // Created once per action instance; a creation failure is logged and rethrown to the
	    // caller.
	    if (abaService == null) 
	    {
	        try 
	        {
	            this.abaService = new ABAService();
	        } 
	        catch (MetException e) 
	        {
	            Log.error(this, "Unable to create ABAService - [" + e.getMessage() + "]");
	            throw e;
	        }
	    }
	
	    return abaService;
	}
	
	
	
	// #########################################################
    // Getters for retrieving an instance of AdvertisingService
    // #########################################################

    private AdvertisingService getAdvertisingService() throws MetException {

	    // Created once per action instance; a creation failure is logged and rethrown to the
	    // caller.
	    if (adService == null) 
	    {
	        try 
	        {
	            this.adService = new AdvertisingService();
	        } 
	        catch (MetException e)
	        {
	            Log.error(this, "Unable to create AdvertisingService - [" + e.getMessage() + "]");
	            throw e;
	        }
		}
		return adService;
	}
	
	
	
	/**
	 * Input Target Opening Screen
	 * 
	 * 
	 * @see com.opensymphony.xwork2.ActionSupport#input()
	 */	
	public String input() throws Exception {
	
		bdw = retreiveBDWFromSession();
		
		this.abaService = getABAService();
		this.adService = getAdvertisingService();
		
		List targetBranchList = abaService.getBranchRange(bdw.getAdBooking().getAdbBusinessId());
		List targetMajorGroupList = abaService.getMajorGroupRange(BusinessId.isAusBusiness(bdw.getAdBooking().getAdbBusinessId()));
		// Only SB, GB, TS and TG bookings look up existing targets; other types pass an empty
		// list, so no group is marked unavailable.
		List unavailableMajorGroupList = new ArrayList();

		// Populate the unavailable regional advertising category
		if (bdw.getAdBooking().getAdbAdType().equals("SB")
		        || bdw.getAdBooking().getAdbAdType().equals("GB")
		        || bdw.getAdBooking().getAdbAdType().equals("TS") 
				|| bdw.getAdBooking().getAdbAdType().equals("TG"))
		{
			unavailableMajorGroupList = adService.findExistingAdTargets(bdw.getAdBooking().getAdbStartDate(),
			        bdw.getAdBooking().getAdbEndDate(), bdw.getAdBooking().getAdbAdType(), bdw.getAdBooking().getAdbBusinessId());
		}

		targetRange = determineTargetRange(targetBranchList, targetMajorGroupList, unavailableMajorGroupList, this.bdw);

		// Populate the deal type into the BDW for screen display
		if (bdw.getAdBooking().getAdbBookingId() > 0)
		{
		
			// Only an existing booking has stored products, and the deal type is read from its
			// first product alone.
			List<AdProduct> adProducts = (List<AdProduct>) adService.findAdProducts(bdw.getAdBooking().getAdbBookingId());
				
			if (adProducts != null && !adProducts.isEmpty())
			{
				AdProduct adProduct = adProducts.get(0);
		
				if (adProduct != null)
				{	
					// A zero deal value with a positive bonus quantity is a bonus deal, any
					// positive deal value is a case deal, and zero for both is no deal. A negative
					// deal value leaves the deal type unchanged.
					if (adProduct.getAdpDealValue() == 0 && adProduct.getAdpBnsQty() > 0) 
					{
						bdw.setDealType("Bonus Deal");
					}
					else if (adProduct.getAdpDealValue()  > 0)
					{
						bdw.setDealType("Case Deal");
					}
					else if (adProduct.getAdpDealValue() == 0 && adProduct.getAdpBnsQty() == 0)
					{
						bdw.setDealType("No Deal");
					}
					
				}
			}
			this.dealType =  bdw.getDealType();
		}
		

		// Cached in the session so hasSelectedMajorGrp can read the same range when the page
		// renders.
		cacheObject(BT_RANGE_KEY, targetRange);

		return INPUT;
	}
	
	
	// #############################
    // Cache related functionalities
    // #############################

    public void cacheObject(Object key, Object value) {
        ActionContext.getContext().getSession().put(key, value);
    }

    public Object getCacheObject(Object key) {
        return ActionContext.getContext().getSession().get(key);
    }
	
	
	/**
	 * Returns whether the state has MajorGroups selected.
	 * 
	 * @param stateName
	 * @return true if the user has selected major groups for the state
	 */
	public boolean hasSelectedMajorGrp(String stateName)
	{
		// Returns false when input() has not cached a range or when the state is not targeted.
		BookingTargetRange btr = (BookingTargetRange)getCacheObject(BT_RANGE_KEY);
		
		if (btr != null && btr.getStateTargets() != null && btr.getStateTargets().containsKey(stateName))
		{
			return ((StateTarget)btr.getStateTargets().get(stateName)).getHasUserSelectedMajorGrp();
		}
		
		return false;
		
	}
	


	/**
	 * Stores the target selection in the booking. Banner bookings are saved
	 * straight away, other bookings continue to the deal screen.
	 */
	public String process() throws Exception {

		AdTarget[] adTargetDtos;
		List branchList;

		bdw = retreiveBDWFromSession();
		
		// Populate the deal type into the BDW for screen display
		if (this.adBooking != null && this.adBooking.getDealType() != null)
		{
			// Must run before the next line: the submitted adBooking supplies only the deal type
			// and is then replaced by the session booking.
			bdw.setDealType(this.adBooking.getDealType());
		}
		
		this.setAdBooking(bdw.getAdBooking());
		

		// **********************
		// Build DTOs for DB
		// **********************
		if (targetRange != null)
		{
			targetRange.setAdBooking(this.adBooking);

			adTargetDtos = BookingTargetRange.constructAdTargetDto(targetRange);
			branchList = BookingTargetRange.constructAdBranchList(targetRange);			
			
			bdw.setAdTargetArr(adTargetDtos);
			bdw.setBranchList(branchList);
			
			// Replaces any service instance cached by getAdvertisingService.
			adService = new AdvertisingService();
			int bookingId = adBooking.getAdbBookingId();
		
	
			// If not GB, SB, TG or TS then go to the next deal screen
			if (!adBooking.getAdbAdType().equals("GB")
				&& !adBooking.getAdbAdType().equals("SB")
				&& !adBooking.getAdbAdType().equals("TG")
				&& !adBooking.getAdbAdType().equals("TS"))
			{
				
				session.put(BDW_SESSION_KEY, bdw);
				
				// A booking id above zero means an existing booking, which takes the update
				// routes. Any deal type other than "Case Deal" or "No Deal" leads to the bonus
				// deal route.
				if (adBooking.getAdbBookingId() > 0) 
				{
					if (bdw.getDealType().equals("Case Deal")) 
					{
						return UPDATE_CD;
					} 
					else if (bdw.getDealType().equals("No Deal")) 
					{
						return UPDATE_ND;
					}
					else
					{
						return UPDATE_BD;
					}
					
				} 
				else 
				{		
					if (bdw.getDealType().equals("Case Deal")) 
					{
						return NEXT_CD;
					} 
					else if (bdw.getDealType().equals("No Deal")) 
					{
						return NEXT_ND;
					}
					else
					{
						return NEXT_BD;
					}								
				}
			}
			
			
			if (adBooking.getAdbBookingId() > 0) {
				
				adService.updateAdBooking(bdw);				
				
				return UPDATE_SUCCESS;
				
			} else {
				// The id returned by the insert is written back so the confirmation mail and the
				// result page see it. Mail is sent only for new bookings, not for updates.
				bookingId = adService.insertNewBooking(bdw);
				
				this.bdw.getAdBooking().setAdbBookingId(bookingId);
				this.setAdBooking(bdw.getAdBooking());
				
				// Send mail notification
				MailService mailService = new MailService();
				mailService.sendAdvertisingBookingConfirmMail(bdw);
				
				return SUCCESS;
				
			}
		}
		else
		{
			// targetRange should never be null
			Log.warn(this, "TargetRange should never be null from a BookingTarget submit.");
			
			// Redirect back to the data entry screen
			return INPUT;
		}

		
	}

	
	
	public String processAndRedirect() throws Exception
	{
		String processResult = this.process();
		
		// Every outcome except INPUT, including the deal screen routes, becomes SAVE_AND_REDIRECT.
		if (!processResult.equals(INPUT)) processResult = SAVE_AND_REDIRECT;
				
		return processResult;
	}
	

	
	
	/**
	 * Validates the target selection and adds action errors for missing
	 * targets or collisions with existing bookings.
	 * 
	 * @param targetRange
	 *            - BookingTargetRange field wrapper for this action
	 *            validations.
	 */
	public void validateBookingTargetRange(BookingTargetRange targetRange) {
		// Any exception, including a failed service lookup, becomes an action error, so the screen
		// stays on input and the exception does not propagate.
		try {
			
			List unavailableMajorGroupList;
			List unavailableTAMajorGroupList;
			String unavailableTargetStr = "";
			
			// Validate at least one target selection has been made
			if (targetRange == null || targetRange.getStateTargets() == null || targetRange.getStateTargets().isEmpty()) {
				this
						.addActionError("This type of booking requires specific Target Audience. Please select Target/s.");
			} else {

				// Validate whether at least one AdTarget has been built from
				// this input.
				AdTarget[] adTargetArr = BookingTargetRange.constructAdTargetDto(targetRange);

				// An empty array means states were submitted but no target could be built from
				// them.
				if (adTargetArr == null || adTargetArr != null && adTargetArr.length < 1) {
					this
							.addActionError("This type of booking requires specification of Target Audience. Please select Target/s.");
				} else {

					BookingDetailWrapper bdw = retreiveBDWFromSession();
					
					// Need to check for any unavailable targets before
					// attempting to confirm checks.
					unavailableMajorGroupList = getAdvertisingService().findExistingAdTargets(bdw.getAdBooking().getAdbStartDate(),
					        bdw.getAdBooking().getAdbEndDate(), bdw.getAdBooking().getAdbAdType(), bdw.getAdBooking().getAdbBusinessId());
					
					// TS and TG bookings are checked against this TA list, and SB and GB bookings
					// against the list above.
					unavailableTAMajorGroupList = getAdvertisingService().findExistingTAAdTargets(bdw.getAdBooking().getAdbStartDate(),
					        bdw.getAdBooking().getAdbEndDate(), bdw.getAdBooking().getAdbAdType(), bdw.getAdBooking().getAdbBusinessId());


					if (AdType.STATE_BANNER.getAsText().equals(bdw.getAdBooking().getAdbAdType())) {

						unavailableTargetStr = checkSBTargetCollusion(unavailableMajorGroupList, targetRange);
						
						// Adds action error and also prevents screen from progressing.
						if (unavailableTargetStr != null && unavailableTargetStr.length() > 0 && !unavailableTargetStr.equals("null")) 
							this.addActionError("Unable to book the selected targets, due to collusion with the following Bookings - [" + unavailableTargetStr + "]");
					}
					else if (AdType.GROUP_BANNER.getAsText().equals(bdw.getAdBooking().getAdbAdType())) 
					{
						
						StringBuffer targetStr = new StringBuffer();
						
						// Target Audience collision
						targetStr.append(checkGBTargetCollusion(targetRange));
						
						
						// State Major Group collision
						targetStr.append(checkGBTargetCollusion(unavailableMajorGroupList, targetRange));
						
						
						// Both checks return an empty string when nothing clashes, so an empty
						// buffer means the selection is free.
						if (targetStr.length() > 0 && !targetStr.toString().equals("null")) this.addActionError(targetStr.toString());				
					}
					else if (AdType.TA_STATE_BANNER.getAsText().equals(bdw.getAdBooking().getAdbAdType())) 
					{
						unavailableTargetStr = checkSBTargetCollusion(unavailableTAMajorGroupList, targetRange);

						if (unavailableTargetStr != null && unavailableTargetStr.length() > 0 && !unavailableTargetStr.equals("null")) 
							this.addActionError("Unable to book the selected targets, due to collusion with the following Bookings - [" + unavailableTargetStr + "]");
					}
					else if (AdType.TA_GROUP_BANNER.getAsText().equals(bdw.getAdBooking().getAdbAdType())) 
					{
						StringBuffer targetStr = new StringBuffer();

						// Target Audience collision
						targetStr.append(checkTGTargetCollusion(targetRange));
						
						
						// State Major Group collision
						targetStr.append(checkGBTargetCollusion(unavailableTAMajorGroupList, targetRange));
						
						
						if (targetStr.length() > 0 && !targetStr.toString().equals("null")) this.addActionError(targetStr.toString());
					}
					
				}
	

				List branchList = BookingTargetRange.constructAdBranchList(targetRange);

				BookingDetailWrapper bdw = retreiveBDWFromSession();

				// A branch is required only for types other than N1, N2, N3, SB, GB, TS and TG.
				// This check runs even when target errors were already added.
				if (!bdw.getAdBooking().getAdbAdType().equals("N1")
						&& !bdw.getAdBooking().getAdbAdType().equals("N2")
						&& !bdw.getAdBooking().getAdbAdType().equals("N3")
						&& !bdw.getAdBooking().getAdbAdType().equals("SB")
						&& !bdw.getAdBooking().getAdbAdType().equals("GB")
						&& !bdw.getAdBooking().getAdbAdType().equals("TS")
						&& !bdw.getAdBooking().getAdbAdType().equals("TG") 
						&&  ((branchList == null) || branchList.isEmpty())) {
					this.addActionError("Please Select Alteast One Branch");
				}

			}

		} catch (Exception m) {
			this.addActionError("Validation failed at validateBookingTargetRange Exception - [" + m.getMessage() + "]");
			m.printStackTrace();
		}

	}
	
	public void validate() {
		super.validate();
		
		// The range posted from the form carries no booking, so the session booking is attached
		// before the checks read its id, dates and business. A submit without range fields leaves
		// it null, which the checks refuse.
		if (targetRange != null) targetRange.setAdBooking(retreiveBDWFromSession().getAdBooking());
		validateBookingTargetRange(targetRange);
	}

	
	/**
	 * Returns a message listing the TA state banner bookings that block the
	 * major group selection of each targeted state.
	 * 
	 * @param btr
	 * @return an empty string if no collusion found, otherwise the blocking bookingids per state.
	 * @throws MetException
	 */
	public String checkTGTargetCollusion(BookingTargetRange btr) throws MetException
	{
		assert btr != null && btr.getStateTargets() != null : "Null Targets are not valid for State Banner booking and should have been pick up earlier in the validation";


		StringBuffer collideBookingStr = new StringBuffer();
		String stateName;
		String stateId;
		Iterator iter = btr.getStateTargets().keySet().iterator();
		
		
		
		// Retrieve the individual major group for each state
		while(iter.hasNext())
		{			
			stateName = (String)iter.next();
			stateId = new StateId(stateName).getAsText();			
			
			
			List targetMajorGroupList = ((StateTarget)btr.getStateTargets().get(stateName)).getTargetMajorGroups();
			
			
			if (targetMajorGroupList == null || targetMajorGroupList.isEmpty()) {
				continue;
			}
			

			// Any TA state banner booking for the same business, state and dates blocks all major
			// group selection in that state. States without selected groups are skipped and cost
			// no lookup.
			Collection adBookingCol = getAdvertisingService().findStateBannerBookings(btr.getAdBooking().getAdbBusinessId(), AdType.TA_STATE_BANNER.getAsText(), stateId, 
		            btr.getAdBooking().getAdbStartDate(), btr.getAdBooking().getAdbEndDate());
			
			
			if (adBookingCol != null && !adBookingCol.isEmpty()) 
			{
				collideBookingStr.append("No major groups available for state " + stateName + " due to BookingId - [");
				
				for (Iterator bookingIter = adBookingCol.iterator(); bookingIter.hasNext();) 
				{
					AdBooking adBooking = (AdBooking) bookingIter.next();
					collideBookingStr.append(adBooking.getAdbBookingId());
					// Ids are joined with ", ", and each state's entry ends with a newline.
					if (bookingIter.hasNext()) collideBookingStr.append(", ");
				}
				
				collideBookingStr.append("]\n");
			}
		}		
		

		
			
		
		return collideBookingStr.toString();	
	}

		
		
	/**
	 * Returns a message listing the state banner bookings that block the
	 * major group selection of each targeted state.
	 * 
	 * @param btr
	 * @return an empty string if no collusion found, otherwise the blocking bookingids per state.
	 * @throws MetException
	 */
	public String checkGBTargetCollusion(BookingTargetRange btr) throws MetException
	{
		assert btr != null && btr.getStateTargets() != null : "Null Targets are not valid for State Banner booking and should have been pick up earlier in the validation";


		StringBuffer collideBookingStr = new StringBuffer();
		String stateName;
		String stateId;
		Iterator iter = btr.getStateTargets().keySet().iterator();
		
		
		
		// Retrieve the individual major group for each state
		while(iter.hasNext())
		{			
			stateName = (String)iter.next();
			stateId = new StateId(stateName).getAsText();			
			
			
			List targetMajorGroupList = ((StateTarget)btr.getStateTargets().get(stateName)).getTargetMajorGroups();
			
			
			if (targetMajorGroupList == null || targetMajorGroupList.isEmpty()) {
				continue;
			}
			

			// Any state banner booking for the same business, state and dates blocks all major
			// group selection in that state. This makes one service call per state that has
			// selected groups.
			Collection adBookingCol = getAdvertisingService().findStateBannerBookings(btr.getAdBooking().getAdbBusinessId(), AdType.STATE_BANNER.getAsText(), stateId, 
		            btr.getAdBooking().getAdbStartDate(), btr.getAdBooking().getAdbEndDate());
			
			
			if (adBookingCol != null && !adBookingCol.isEmpty()) 
			{
				collideBookingStr.append("No major groups available for state " + stateName + " due to BookingId - [");
				
				for (Iterator bookingIter = adBookingCol.iterator(); bookingIter.hasNext();) 
				{
					AdBooking adBooking = (AdBooking) bookingIter.next();
					collideBookingStr.append(adBooking.getAdbBookingId());
					if (bookingIter.hasNext()) collideBookingStr.append(", ");
				}
				
				collideBookingStr.append("]\n");
			}
		}		
		

		
			
		
		return collideBookingStr.toString();	
	}
	
	
	
	
	

	 /**
     * Cancel the Booking.
     */
    public String cancel() throws Exception {

        return CANCEL;

    }

	
	
	
	/**
	 * Checks the selected target major groups of each state against the major groups
	 * that existing bookings have already been assigned to.
	 * 
	 * @param unavailableMjrGrps
	 * @param btr
	 * @return an empty string if no collusion found, otherwise the unavailable selections per state.
	 */
	public String checkGBTargetCollusion(List unavailableMjrGrps, BookingTargetRange btr) throws MetException 
	{
		assert btr != null && btr.getStateTargets() != null : "Null Targets are not valid for State Banner booking and should have been pick up earlier in the validation";
		
		StringBuffer targetCollusionStrBuf = new StringBuffer();
		String stateName;
		String stateId;
		String mjrGrpCollusionStr;
		List encodedUnavailMjrGrpList;
		
		
		
		// If there are no unavailable target major groups, then there is no interference
		if (unavailableMjrGrps == null || unavailableMjrGrps.isEmpty()) 
		{
			// Returns an empty string rather than null; callers test its length.
			return targetCollusionStrBuf.toString();
		}
		
		// Map the encoded unavailable major groups by state for this booking period
		HashMap unavailableTargetHm = BookingTargetRange.constructHashMapOfAdTargets(unavailableMjrGrps, btr.getAdBooking());
		
		
		// Iterate across each individual state
		Iterator iter = btr.getStateTargets().keySet().iterator();
		while(iter.hasNext())
		{			
			stateName = (String)iter.next();
			stateId = new StateId(stateName).getAsText();
			mjrGrpCollusionStr = null;
			
			// Retrieve the state targets for this affected state
			StateTarget stateTarget = (StateTarget)btr.getStateTargets().get(stateName);
			
			// The map is keyed by state id, so the state name from the selection is converted
			// first. A state with no entry in the map has nothing to clash with.
			encodedUnavailMjrGrpList = (List)unavailableTargetHm.get(stateId);
			
			
			// If the unavailable target map is empty or the proposed target major groups are empty, we can safely ignore this check.
			if (encodedUnavailMjrGrpList == null || encodedUnavailMjrGrpList.isEmpty() 
					|| stateTarget.getTargetMajorGroups() == null || stateTarget.getTargetMajorGroups().isEmpty())
			{
				continue;
			}
			
	
			// Section out the inclusion and exclusion checks
			if (stateTarget.isIncludeGroups()) 
			{
				// An inclusion selection is compared group by group, while an exclusion selection
				// needs the state id for the total group count.
				mjrGrpCollusionStr = extractUnavailableIncMjrGrp(encodedUnavailMjrGrpList, stateTarget.getTargetMajorGroups());
				
				if (mjrGrpCollusionStr != null && mjrGrpCollusionStr.length() > 0) {
					targetCollusionStrBuf.append("The following " + stateName + " major group selection is unavailable for this booking period - [");
					targetCollusionStrBuf.append(mjrGrpCollusionStr + "]\n");
				}
			} 
			else 
			{
				mjrGrpCollusionStr = extractUnavailableExcMjrGrp(encodedUnavailMjrGrpList, stateTarget.getTargetMajorGroups(), stateId);
				
				if (mjrGrpCollusionStr != null && mjrGrpCollusionStr.length() > 0) {
					targetCollusionStrBuf.append("The following " +  stateName + " major group selection is unavailable for this booking period - [");
					targetCollusionStrBuf.append(mjrGrpCollusionStr + "]\n");
				}
			}
	
		}		
	
		return targetCollusionStrBuf.toString();
	}
	
			



	/**
	 * Performs a striaght cross-reference evaluation on the specified action encoded -> unavailableMjrGrpList returning any spotted
	 * collusions.
	 * 
	 * @param encUnMjrGrpList
	 * @param targetGroups
	 * @return null if no collusion found, otherwise a comma separated list of majorgroupids.
	 */
	public static final String extractUnavailableIncMjrGrp(List encUnMjrGrpList, List targetGroups) 
	{
		assert (encUnMjrGrpList != null && encUnMjrGrpList.size() > 0 ) : "The encoded Unavailable Major Group list cannot be null nor can the length be less than 1.";
		
		
		StringBuffer collusionMjrGrps = null;
		// Same encoding as in extractUnavailableExcMjrGrp: the first entry is the mode as a
		// String, and the rest are major group ids.
		int mode = Integer.parseInt((String)encUnMjrGrpList.get(0));
		// Unavailable Inclusion List
		List includeTargets;
		
		
		
		// The first entry encodes the mode, the remaining entries are the major group ids.
		switch (mode) {
			// Both bookings use inclusion lists, so any group in both lists is a clash. Example:
			// existing includes A and B, request includes B and C, result "B".
			case 1: {
				// These asserts run only with assertions enabled. Without them, a list holding
				// only the mode gives an empty subList, so mode 1 reports nothing and mode 2
				// reports every requested group.
				assert (encUnMjrGrpList.size() > 1) : "Inclusion List must at least contain 1 item to include.";
		        
				includeTargets = encUnMjrGrpList.subList(1, encUnMjrGrpList.size());
				
				
				// If the proposed inclusion list contains a selection that is already
				// included by the existing booking then that makes it a collusion.
				for (Iterator iter = targetGroups.iterator(); iter.hasNext();) 
				{
					TargetMajorGroup tmg = (TargetMajorGroup)iter.next();
					
					if (includeTargets.contains(tmg.getMajorGroupId()) ) {
						// The buffer is created on the first clash, so a null buffer means no
						// clash and the method returns null.
						if (collusionMjrGrps == null)
							collusionMjrGrps = new StringBuffer();
						else 
							collusionMjrGrps.append(", ");
	
						collusionMjrGrps.append(tmg.getMajorGroupId());
					}
					
				}			
				
				if (collusionMjrGrps != null) return collusionMjrGrps.toString();
	
				break;
			}
			// The existing booking takes every group not in its exclusion list, so a requested
			// group is free only if the existing booking excludes it. Example: existing excludes A
			// and B, request includes A and C, result "C".
			case 2: {
				assert (encUnMjrGrpList.size() > 1) : "Exclusion List must at least contain 1 item to exclude.";
		        
				List excludeTargets = encUnMjrGrpList.subList(1, encUnMjrGrpList.size());
				
				
				// If the proposed inclusion list contains a selection that is not listed in
				// excluded list then that makes it a collusion.
				for (Iterator iter = targetGroups.iterator(); iter.hasNext();) 
				{
					TargetMajorGroup tmg = (TargetMajorGroup)iter.next();
					
					if (!excludeTargets.contains(tmg.getMajorGroupId()) ) {
						if (collusionMjrGrps == null)
							collusionMjrGrps = new StringBuffer();
						else 
							collusionMjrGrps.append(", ");
	
						collusionMjrGrps.append(tmg.getMajorGroupId());
					}
					
				}			
				
				if (collusionMjrGrps != null) return collusionMjrGrps.toString();
	
				break;
			}
			case 3: {
				// Do Nothing, allow all groups through as there will be no conflicts.
				break;
			}
			default : {
				assert false : "Encoding mode should only be 1,2 or 3.";
				break;
			}
		}
		
		
		return null;
	}
	
	
	
	
	
	/**
	 * Checks a state whose requested groups form an exclusion list against the encoded groups of
	 * existing bookings for that state. Returns null when nothing clashes, otherwise a message.
	 * Only the mode 2 path calls ABAService for the state's group count.
	 */
	public String extractUnavailableExcMjrGrp(List encUnMjrGrpList, List targetGroups, String stateId) throws MetException
	{
		assert (encUnMjrGrpList != null && encUnMjrGrpList.size() > 0 ) : "The encoded Unavailable Major Group list cannot be null nor can the length be less than 1.";
		
		StringBuffer collusionMjrGrps = null;
		

		// list of the actual exclusions requested.
		List requestedExcTargets = extractExcTargetList(targetGroups);
		
		
		// The first entry is the mode, stored as a String; any other type throws
		// ClassCastException and a non-numeric String throws NumberFormatException. Mode 1 means
		// the existing booking includes the listed groups, mode 2 means it excludes them, and mode
		// 3 means it reserves nothing that can clash.
		int mode = Integer.parseInt((String)encUnMjrGrpList.get(0));
		// Unavailable Inclusion List
		List includeTargets;		
		

		// ###################################################################################
		// Mode 1: the existing booking includes specific groups. Every one of them must be
		// in the requested exclusion list, otherwise it is a collision.
		// Mode 2: the existing booking excludes groups. If the existing and the requested
		// exclusions together do not cover all major groups of the state, the selections overlap.
		// Mode 3: no conflicts.
		// ###################################################################################
		switch (mode) {
			case 1: 
			{
				assert (encUnMjrGrpList.size() > 1) : "Inclusion List must at least contain 1 item to include.";
		       
		        // Check each individual included group listing and see if it exists as an excluded group
		        includeTargets = encUnMjrGrpList.subList(1, encUnMjrGrpList.size());
				
				
				// If the inclusion list contains a selection that is not listed in
				// current excluded list then that makes it a collusion.
				//
				// Scan through Existing Inclusions
				for (Iterator iter = includeTargets.iterator(); iter.hasNext();) 
				{
					String existingIncMjrGrp = (String)iter.next();
					
					// Scan through currently Excluded targets to see if there is a match.
					if (! requestedExcTargets.contains(existingIncMjrGrp)) {
						if (collusionMjrGrps == null) {
							collusionMjrGrps = new StringBuffer();
							collusionMjrGrps.append("The following major groups are unavailable for this booking period - [");
						} else {
							collusionMjrGrps.append(", ");
						}
	
						collusionMjrGrps.append(existingIncMjrGrp);
					}
					
				}			
				
				if (collusionMjrGrps != null) {
					collusionMjrGrps.append("]");
					return collusionMjrGrps.toString();
				}
	
				break;
			}
		
			case 2: 
			{
				assert (encUnMjrGrpList.size() > 1) : "Exclusion List must at least contain 1 item to exclude.";
				
				List excludeTargets = encUnMjrGrpList.subList(1, encUnMjrGrpList.size());
				
				
				// The TreeSet drops duplicates, so a group excluded by both bookings counts once.
				// Example: a state with 10 groups, existing exclusions {1, 2, 3} and requested
				// exclusions {3, 4} give a set of 4, so 6 groups are wanted by both bookings and
				// the message reports 6.
				TreeSet distinctMajorGroupSet = new TreeSet(excludeTargets);
				distinctMajorGroupSet.addAll(requestedExcTargets);
				
				// Get a full count on how many groups exist for this state
				// and then determine whether the combined exclusions are less than
				// the total overall count for this state.
				int totalMajorGroupCountForState = getABAService().getTotalMjrGrpCount(PillarId.ALM.getAsText(), stateId);
				
				// The bookings share nothing only when the two exclusion lists together cover
				// every group of the state.
				if (distinctMajorGroupSet.size() < totalMajorGroupCountForState) {
					collusionMjrGrps = new StringBuffer();
					collusionMjrGrps.append((totalMajorGroupCountForState - distinctMajorGroupSet.size()) + " major groups are unavailable in this Exclude Major Group selection.");					

					return collusionMjrGrps.toString();
				}
				
		        break;
			}
			case 3:
				break;
			default : 
				assert false : "Encoding mode should only be 1,2 or 3.";
				break;
		// End of Excluded Segment		
		}			
		
		
		
		return null;
	}
	
	
	
	
	
	
	
	
	
	
	//=============
	// Utilities
	//=============
	
	public static final List extractExcTargetList(List targetMajorGroupList)
	{
		List targetMajorGroupStrList = new ArrayList();
		
	
		// Returns an empty list, never null, for a null or empty input.
		if (targetMajorGroupList != null && !targetMajorGroupList.isEmpty())
		{
			for (Iterator iter = targetMajorGroupList.iterator(); iter.hasNext();) 
			{
				TargetMajorGroup tmg = (TargetMajorGroup)iter.next();
				targetMajorGroupStrList.add(tmg.getMajorGroupId());
			}			
		}
		
		return targetMajorGroupStrList;	
	}
	
		
	
	
	/**
	 * Checks the states that include all groups against the existing targets of other bookings.
	 * 
	 * @param unavailableMjrGrps
	 * @param btr
	 * @return null if no collusion found, otherwise a message per colliding bookingid.
	 */
	public static final String checkSBTargetCollusion(List unavailableMjrGrps, BookingTargetRange btr)
	{
		assert btr != null && btr.getStateTargets() != null : "Null Targets are not valid for State Banner booking and should have been pick up earlier in the validation";
		
		
		HashMap collideBookings = new HashMap();
		String stateName;
		String stateId;
		
		
		// If there are no unavailable target major groups, then there is no interference
		if (unavailableMjrGrps == null || unavailableMjrGrps.isEmpty()) 
		{
			return null;
		}
		
	
		
		// Iterate across each individual state
		Iterator iter = btr.getStateTargets().keySet().iterator();
		while(iter.hasNext())
		{
			stateName = (String)iter.next();
			stateId = new StateId(stateName).getAsText();
			
	
			// Retrieve the state targets for this affected state
			StateTarget stateTarget = (StateTarget)btr.getStateTargets().get(stateName);
			
			// Only states that include all groups are checked
			if (!stateTarget.isIncludeAllGroups()) continue;
		
			// Look for existing targets in this state
			for (Iterator mjrGrpIter = unavailableMjrGrps.iterator(); mjrGrpIter.hasNext();) 
			{
				AdTarget adTarget = (AdTarget)mjrGrpIter.next();
							
				// If the state id matches and the bookings are different, then
				// it must mean it is a different booking, therefore we have a collusion.
				if (adTarget.getAdtStateId().equals(stateId) && adTarget.getAdtBookingId() != btr.getAdBooking().getAdbBookingId())				{
					// Construct a hashmap containing bookingids and the collition states.					
					String bookingIdStr = String.valueOf(adTarget.getAdtBookingId());
					
					
					// Not the best way of doing this but - under each bookingid per adTarget
					// check if the state name already exists in the string.
					if (collideBookings.containsKey(bookingIdStr))
					{
						// A state name is added only when it does not already appear as a
						// substring of that booking's text, so each booking lists a state once
						// however many of its targets match.
						if (((String)collideBookings.get(bookingIdStr)).indexOf(stateName) == -1)
							collideBookings.put(bookingIdStr, collideBookings.get(bookingIdStr) + ", " + stateName );
					}
					else
					{
						collideBookings.put(bookingIdStr, stateName );
					}
				}
				
			}
			
		}
	
	
		// Returns null rather than an empty string when nothing clashes, and callers test for
		// null. HashMap iteration gives no fixed order of bookings in the message.
		if (collideBookings != null && !collideBookings.isEmpty())
		{
			StringBuffer targetCollusionStrBuf = new StringBuffer();
			for (Iterator iter2 = collideBookings.keySet().iterator(); iter2.hasNext();)
			{
				String bookingIdStr = (String)iter2.next();
				
				targetCollusionStrBuf.append("Existing BookingId:" + bookingIdStr + " contains targets that prevents " +  collideBookings.get(bookingIdStr) + " state target/s booking.\n");
			}
			
			return targetCollusionStrBuf.toString();
		}
		
		return null;
	
	}
	
	
	
	//=================
	// End of Utilities
	//=================
	
	
	public BookingTargetRange determineTargetRange(List targetBranchList, List targetMajorGroupList, List unavailableMajorGroupList,
	        BookingDetailWrapper bdw) throws MetException {

		BookingTargetRange btr;

		// Also sets this action's adBooking as a side effect.
		adBooking = bdw.getAdBooking();

		// Check for an updated AdBooking or a brand new one.
		if (adBooking != null && adBooking.getAdbBookingId() > 0) {

			// Should get the associate AdTargets for this booking.
			adService = getAdvertisingService();

			Collection adTargetCol;
			List adBranches;

			try {
				// An existing booking is rebuilt from its stored targets and branches, so the
				// screen shows its current selection. DAO failures are wrapped in MetException.
				adTargetCol = adService.findAdTargets(adBooking.getAdbBookingId());
				
				// Obtain the branches targeted by this booking.
				adBranches = adService.findAdTargetBranches(adBooking.getAdbBookingId());

				// Convert all the adTargets listed into state targets
				btr = new BookingTargetRange(adBooking, targetBranchList, targetMajorGroupList, adTargetCol, adBranches);

			} catch (AdTargetDaoException e) 
			{
				Log.error(this, "Failed to retreive the associated collection of adTargets for AdBookingId - [" + adBooking.getAdbBookingId()
				        + "]");
				throw new MetException(e);
				
			} catch (AdProductDaoException e) 
			{
				Log.error(this, "Failed to retreive the associated collection of adProducts for AdBookingId - [" + adBooking.getAdbBookingId()
				        + "]");
				throw new MetException(e);
			}

		} else {
			// A new booking starts from the branch and major group ranges alone.
			btr = new BookingTargetRange(adBooking, targetBranchList, targetMajorGroupList);
		}

	

		// Identify Unavailable Major Group Targets for this booking period - if avaialble.
		BookingTargetRange.identifyUnavailableMajorGroups(unavailableMajorGroupList, btr, adBooking);

		// Unavailable groups have been marked on the range for both new and existing bookings.
		return btr;
	}

	public BookingTargetRange getTargetRange() {
		return targetRange;
	}

	public void setTargetRange(BookingTargetRange targetRange) {
		this.targetRange = targetRange;
	}

	public long getCurrentTimestamp() {
		// Returns the time of each call. The setter ignores its argument, so a posted value has no
		// effect.
		return new Date().getTime();
	}

	public void setCurrentTimestamp(long currentTimestamp) {
	}

	public AdBooking getAdBooking() {
		return adBooking;
	}

	public void setAdBooking(AdBooking adBooking) {
		this.adBooking = adBooking;
	}

	public void setSession(Map session) {
		this.session = session;
	}

	public Map getSession() {
		return session;
	}
	
	public Collection getDeals() {
		return deals;
	}

	public void setDeals(Collection deals) {
		this.deals = deals;
	}

	public Collection getAllDeals() {
		return allDeals;
	}

	public void setAllDeals(Collection allDeals) {
		this.allDeals = allDeals;
	}
	
	public BookingDetailWrapper getBdw() {
		return bdw;
	}

	public void setBdw(BookingDetailWrapper bdw) {
		this.bdw = bdw;
	}
	public String getDealType() {
		return dealType;
	}
	
	public void setDealType(String dealType) {
		this.dealType = dealType;
	}
	
}
