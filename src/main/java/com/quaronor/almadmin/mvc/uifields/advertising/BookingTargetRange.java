/*
 * Models the audience targeting of one ad booking as per-state StateTarget objects and converts
 * between that model, AdTarget rows and a compact per-state encoding. constructHashMapOfAdTargets
 * turns AdTarget rows into a map from state id to a list whose first element is a mode ("1"
 * include listed groups, "2" all groups except listed, "3" all groups) followed by major group
 * ids. The constructors feed that map to StateTarget factories chosen by market and ad type.
 * constructAdTargetDto and constructAdBranchList turn the model back into rows and branch ids.
 * identifyUnavailableMajorGroups encodes other bookings' rows the same way and flags clashing
 * major groups in an existing range.
 */
package com.quaronor.almadmin.mvc.uifields.advertising;

import com.quaronor.exception.MetException;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdTarget;
import com.quaronor.model.dao.dto.MajorGroup;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.advertising.AdIncOrExc;
import com.quaronor.model.field.advertising.AdType;
import com.quaronor.model.field.advertising.BusinessId;
import com.quaronor.util.system.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class BookingTargetRange {
	
	/**
	 * Keyed by state short name, with a StateTarget as each value; the key form is what
	 * markUnavailableTargets converts incoming state ids into before lookup.
	 */
	private HashMap stateTargets = new HashMap();
	
	private HashMap branchTargets = new HashMap();
	
	private String busId;
		
	private String adType;
	
	private Date startDate;
	
	private Date endDate;
	
	/**
	 * Supplies the business, pillar and booking id stamped onto every AdTarget built by
	 * constructAdTargetDto, which refuses to run when this is null.
	 */
	private AdBooking adBooking;
	
	public BookingTargetRange () {  }
	
	/**
	 * Builds a range with no existing targets, so the StateTarget sets start empty; only the
	 * booking is required, and the branch and group lists go straight to the factory.
	 */
	public BookingTargetRange ( AdBooking adBooking, List targetBranchList, List targetMajorGroupList ) {
		if ( adBooking == null ) {
			throw new IllegalArgumentException("Null parameter detected at instantiation of BookingTargetRange. AdBooking[" +adBooking +
		                                        									  "]");
		}
		this.adBooking = adBooking;
		// The booking's business id alone picks the Australian or New Zealand set of states.
		if ( BusinessId.isAusBusiness(adBooking.getAdbBusinessId()) ) {
			stateTargets = StateTarget.createEmptyAusStateTargets(targetBranchList, targetMajorGroupList); 
		} else {
			stateTargets = StateTarget.createEmptyNZStateTargets(targetBranchList, targetMajorGroupList);
		}
	}
	
	/**
	 * Rebuilds a range from stored AdTarget rows; the rows must be non-null and non-empty, since
	 * constructHashMapOfAdTargets rejects an empty collection anyway.
	 */
	public BookingTargetRange(AdBooking adBooking, List targetBranchList, List targetMajorGroupList, Collection adTargetCol ){
		if (  adBooking != null &&
				adTargetCol != null && !adTargetCol.isEmpty()  ){ 
			this.adBooking = adBooking;
			// A null booking here means no row is skipped as the booking's own, so every stored
			// target is encoded.
			HashMap adTargetHm = constructHashMapOfAdTargets(adTargetCol, null);
			if ( BusinessId.isAusBusiness(adBooking.getAdbBusinessId()) ) {
				// State banners are built from branches and encoded targets only; every other ad
				// type goes through the group-banner factory, which also takes the major group
				// list.
				if ( AdType.STATE_BANNER.internalValue().equals(adBooking.getAdbAdType()) ) {
					stateTargets = StateTarget.createAusSBStateTargets(targetBranchList, adTargetHm); 
				} else {
					stateTargets = StateTarget.createAusGBStateTargets(targetBranchList, targetMajorGroupList, adTargetHm); 
				}
				
			} else {
				if ( AdType.STATE_BANNER.internalValue().equals(adBooking.getAdbAdType()) ) {
					stateTargets = StateTarget.createNZSBStateTargets(targetBranchList, adTargetHm); 
				} else {
					stateTargets = StateTarget.createNZGBStateTargets(targetBranchList, targetMajorGroupList, adTargetHm);
				}
			}
		} else {
			throw new IllegalArgumentException("Null parameter detected at instantiation of BookingTargetRange. AdBooking[" +adBooking +
					                                        									  "], AdTargetCol[" +adTargetCol +"]");
		}
	}
	
	/**
	 * Same as the four-argument form, but only group banners use the group-banner factory; any
	 * other non-state-banner type uses the general factory, which also receives the booking's
	 * branches.
	 */
	public BookingTargetRange(AdBooking adBooking, List targetBranchList, List targetMajorGroupList, Collection adTargetCol, List adBranches ){
		if (  adBooking != null &&
				adTargetCol != null && !adTargetCol.isEmpty()  ){ 
			this.adBooking = adBooking;
			HashMap adTargetHm = constructHashMapOfAdTargets(adTargetCol, null);
			if ( BusinessId.isAusBusiness(adBooking.getAdbBusinessId()) ) {
				if ( AdType.STATE_BANNER.internalValue().equals(adBooking.getAdbAdType()) ) {
					stateTargets = StateTarget.createAusSBStateTargets(targetBranchList, adTargetHm); 
				} else if ( AdType.GROUP_BANNER.internalValue().equals(adBooking.getAdbAdType()) ) {
					stateTargets = StateTarget.createAusGBStateTargets(targetBranchList, targetMajorGroupList, adTargetHm);
				} else {
					stateTargets = StateTarget.createAusStateTargets(targetBranchList, targetMajorGroupList, adTargetHm, adBranches); 
				}
				
			} else {
				if ( AdType.STATE_BANNER.internalValue().equals(adBooking.getAdbAdType()) ) {
					stateTargets = StateTarget.createNZSBStateTargets(targetBranchList, adTargetHm); 
				} else if ( AdType.GROUP_BANNER.internalValue().equals(adBooking.getAdbAdType()) ) {
					stateTargets = StateTarget.createNZGBStateTargets(targetBranchList, targetMajorGroupList, adTargetHm);
				} else {
					stateTargets = StateTarget.createNZStateTargets(targetBranchList, targetMajorGroupList, adTargetHm, adBranches);
				}
			}
		} else {
			throw new IllegalArgumentException("Null parameter detected at instantiation of BookingTargetRange. AdBooking[" +adBooking +
					                                        									  "], AdTargetCol[" +adTargetCol +"]");
		}
	}
	
	
	
	/**
	 * Folds AdTarget rows into the encoded map. Include rows without a major group count as
	 * include-all rows for their state and open an empty exclusion list there; include rows with a
	 * group go to an inclusion list; exclude rows go to the exclusion list. Example: state "2"
	 * with one include-all row and exclusions A and B encodes as ["2","A","B"]; with no exclusions
	 * it encodes as ["3"].
	 */
	public static HashMap constructHashMapOfAdTargets( Collection adTargetCol, AdBooking adBooking ) {
		HashMap adTargetHm = new HashMap();
		if ( adTargetCol == null || adTargetCol.isEmpty()) {
			throw new IllegalArgumentException("Cannot have null or empty Collection parameter");
		} 
		
		HashMap _includeAllTargetHm = new HashMap();
		HashMap _exclusionTargetHm = new HashMap();
		HashMap _inclusionTargetHm = new HashMap();
		Iterator iter = adTargetCol.iterator();
		while (iter.hasNext()) {
			AdTarget adTarget = (AdTarget) iter.next();
			// When a booking with a positive id is given, rows belonging to that same booking are
			// ignored, so a booking is never compared against its own saved targets.
			if ( !(adBooking != null && adBooking.getAdbBookingId() > 0 &&
					adBooking.getAdbBookingId() == adTarget.getAdtBookingId())  ) {
				if ( AdIncOrExc.INCLUDE.getAsText().equals(adTarget.getAdtIncOrExc()) ) {
					// A group id that is null, blank or the literal text "null" all mean the row
					// targets every group in the state.
					if ( adTarget.getAdtMjrGrpId() == null || adTarget.getAdtMjrGrpId().trim().length() < 1 ||
							adTarget.getAdtMjrGrpId().equals("null")) {
						// Creating the empty list here is what makes mergeInternalTargetHm visit
						// an include-all state that has no exclusions and encode it as mode "3".
						if ( !_exclusionTargetHm.containsKey(adTarget.getAdtStateId())) {
							_exclusionTargetHm.put(adTarget.getAdtStateId(), new ArrayList() );
						}
						increaseIncludeAllTargetCount(_includeAllTargetHm, adTarget.getAdtStateId());
					} else {
						addAdTarget(_inclusionTargetHm, adTarget);
					}
				} else if ( AdIncOrExc.EXCLUDE.getAsText().equals(adTarget.getAdtIncOrExc()) ) {
					addAdTarget(_exclusionTargetHm, adTarget);
				} else {
					assert false : "Ad Target should only ever be Include or Exclude.";
				}
			}
		}
		// Merging is last because the counts and lists are only final after every row has been
		// read.
		mergeInternalTargetHm( adTargetHm, _exclusionTargetHm, _inclusionTargetHm, _includeAllTargetHm );
		return adTargetHm;
	}

	
	/**
	 * Reconstructs a range from stored rows, deriving the major group list from the rows
	 * themselves and passing no branch list.
	 */
	public static BookingTargetRange translateBookingIntoBTR( AdBooking adBooking, Collection adTargetCol ) {
		HashMap adTargetHm = constructHashMapOfAdTargets(adTargetCol, null);
		List majorGroupList = generateMGListFromExistingAdTargets(adTargetHm);
		// The rows are parsed a second time inside the constructor; the first parse only serves to
		// build the major group list.
		BookingTargetRange btr = new BookingTargetRange(adBooking, null, majorGroupList, adTargetCol);
		return btr;
	}
	
	
	/**
	 * Returns null rather than an empty list when nothing was encoded; otherwise collects one
	 * MajorGroup per listed group of every state. Mode "3" states hold only the mode element and
	 * so add no groups.
	 */
	private static List generateMGListFromExistingAdTargets( HashMap adTargetHm ) {
		if ( adTargetHm == null || adTargetHm.isEmpty() ) {
			return null;
		} else {
			List mgList = new ArrayList();
			Iterator iter = adTargetHm.keySet().iterator();
			String stateId;
			while ( iter.hasNext() ) {
				stateId = (String) iter.next();
				mgList.addAll( generateMGListFromStateTargets( stateId, (List) adTargetHm.get(stateId)) );
			}
			return mgList;
		}
	}
	
	
	/**
	 * Relies on every encoded list starting with its mode element, which createTargetList
	 * guarantees.
	 */
	private static List generateMGListFromStateTargets( String stateId, List adTargetEncList ) {
		List mgStateList = new ArrayList();
		Iterator iter = adTargetEncList.iterator();
		iter.next(); // skip the first item.
		String mgStr;
		while ( iter.hasNext() ) {
			mgStr = (String) iter.next();
			mgStateList.add( createMajorGroupDto( mgStr, PillarId.ALM.getAsText(), stateId ) );
		}
		return mgStateList;
	}
	
	
	
	/**
	 * Name is left blank because only the group id, pillar and state are known from the encoded
	 * map.
	 */
	private static final MajorGroup createMajorGroupDto ( String mgId,  String pillarId,	String stateId ) {
		MajorGroup mg = new MajorGroup();
		mg.setMgMajorGrpId(mgId);
		mg.setMgName("");
		mg.setMgPillarId(pillarId);
		mg.setMgStateId(stateId);
		return mg;
	}
	
	
	/**
	 * Converts each StateTarget back into AdTarget rows; a missing booking or an empty state map
	 * raises MetException after logging a warning.
	 */
	public static AdTarget[] constructAdTargetDto ( BookingTargetRange btr ) throws MetException {
		AdBooking adBooking = btr.getAdBooking();
		HashMap stateTargetHm = btr.getStateTargets();
		if ( stateTargetHm == null || stateTargetHm.isEmpty() || adBooking == null ) {
			Log.warn(BookingTargetRange.class, "Empty Target Groups for this booking");
			throw new MetException("This booking cannot have null Target Groups." );
		} else { 
			Collection adTargetDtoList = new ArrayList();
			Iterator iter = stateTargetHm.keySet().iterator();
			String stateName;
			while ( iter.hasNext()) {
				stateName = (String) iter.next();
				if ( stateName != null ) {
					constructAdTargetDtoForState(adTargetDtoList, stateName, (StateTarget) stateTargetHm.get(stateName), adBooking);
				}
			}
			// The returned array is in the order of the HashMap's keys, which is not fixed.
			return (AdTarget[]) adTargetDtoList.toArray( new AdTarget[0] );
		}
	}
	
	/**
	 * Collects the branch id of every TargetBranch in every state, skipping states without a
	 * branch list; same preconditions and exception as constructAdTargetDto.
	 */
	public static List constructAdBranchList ( BookingTargetRange btr ) throws MetException {
		AdBooking adBooking = btr.getAdBooking();
		HashMap stateTargetHm = btr.getStateTargets();
		List branchList = new ArrayList();
		if ( stateTargetHm == null || stateTargetHm.isEmpty() || adBooking == null ) {
			Log.warn(BookingTargetRange.class, "Empty Target Groups for this booking");
			throw new MetException("This booking cannot have null Target Groups." );
		} else { 
			Iterator iter = stateTargetHm.keySet().iterator();
			String stateName;
			while ( iter.hasNext()) {
				stateName = (String) iter.next();
				if ( stateName != null ) {
					List branchTargets = ( (StateTarget) stateTargetHm.get(stateName)).getTargetBranches();
					if(branchTargets != null) {
						for (int j = 0; j < branchTargets.size(); j++) {
							TargetBranch branchTarget = (TargetBranch) branchTargets.get(j);
							branchList.add(branchTarget.getBranchId());
						}
					}
					
				}
			}
			return branchList;
		}
	}
	
	
	
	/**
	 * Returns true when at least one major group in the range was marked unavailable because other
	 * bookings' targets already claim it; null or empty input returns false without touching the
	 * range.
	 */
	public static boolean identifyUnavailableMajorGroups ( List unavailableMajorGroupList, BookingTargetRange btr, AdBooking adBooking ) {
		if ( unavailableMajorGroupList == null || unavailableMajorGroupList.size() <= 0 ) {
			return false;
		} 
		// Passing the current booking makes its own rows drop out, so only other bookings' claims
		// are encoded.
		HashMap unavailableTargetHm = constructHashMapOfAdTargets(unavailableMajorGroupList, adBooking);
		return markUnavailableTargets(unavailableTargetHm, btr);
	}
	
	
	/**
	 * Walks encoded states and, for each one the range also contains, applies the mode to that
	 * state's TargetMajorGroups.
	 */
	private static boolean markUnavailableTargets( HashMap unaTargetHm, BookingTargetRange btr ) {
		boolean hasUnavailableTargets = false;
		if ( unaTargetHm != null && unaTargetHm.size() > 0 ) {
			HashMap rangeTargetHm = btr.getStateTargets();
			Iterator iter = unaTargetHm.keySet().iterator();
			String stateId;
			while ( iter.hasNext() ) {
				stateId = (String) iter.next();
				// Encoded keys are numeric state id text while the range is keyed by short name,
				// so the key is parsed and translated; states absent from the range are ignored.
				String stateName =  StateId.getShortName(Integer.parseInt(stateId)); 
				if ( rangeTargetHm.containsKey(stateName)) {
					List unaTargetList = (List) unaTargetHm.get(stateId);
					StateTarget stateTarget = (StateTarget) rangeTargetHm.get(stateName);
					List avaRangeTargetList = stateTarget.getTargetMajorGroups();
					// The first element is always the mode string; the rest are group ids, hence
					// the subList from index 1.
					int mode = Integer.parseInt((String) unaTargetList.get(0));
					switch (mode) {
						case 1: // This is Inc
							assert unaTargetList.size() > 1 : "Inclusion List must at least contain 1 item to include.";
							List includeTargets = unaTargetList.subList(1, unaTargetList.size());
							// The marking call is placed before the || so it always runs; written
							// the other way round, short-circuiting would skip marking once a flag
							// was already true.
							hasUnavailableTargets = markTargetsUnavailable( includeTargets, avaRangeTargetList ) || hasUnavailableTargets;
							break;
						case 2: // This is Exc
							assert unaTargetList.size() > 1 : "Exclusion List must at least contain 1 item to exclude.";
							List excludeTargets = unaTargetList.subList(1, unaTargetList.size());
							// Mode 2 means the other booking takes every group except the listed
							// ones, so only the listed ones stay available.
							hasUnavailableTargets = markAllTargetsUnavailableExceptFor( excludeTargets, avaRangeTargetList ) || hasUnavailableTargets;
							break;
						case 3: // This is All Inc with no Exc
							hasUnavailableTargets = markAllTargetsUnavailable( avaRangeTargetList ) || hasUnavailableTargets;
							break;
						default:
							assert false : "Encoding mode should only be 1,2 or 3.";
					}
				}
			}
		}
		return hasUnavailableTargets;
	}
	
	
	/**
	 * Marks each range group whose id is in the list; returns whether any was marked, and false
	 * for a null or empty range list.
	 */
	private static boolean markTargetsUnavailable( List includeTargets, List targetRangeList ) {
		boolean hasMarkedTargetUnavailable = false;
		if ( targetRangeList != null && targetRangeList.size() > 0 ) {
			Iterator iter = targetRangeList.iterator();
			TargetMajorGroup tmg;
			while ( iter.hasNext() ) {
				tmg = (TargetMajorGroup) iter.next();
				if ( includeTargets.contains(tmg.getMajorGroupId())) {
					tmg.setAvailable(false);
					hasMarkedTargetUnavailable = true;
				}
			}
		}
		return hasMarkedTargetUnavailable;
	}
	
	
	/**
	 * Inverse of markTargetsUnavailable: every group not in the list is marked. Example: range
	 * [A,B,C], list [B] marks A and C and returns true.
	 */
	private static boolean markAllTargetsUnavailableExceptFor( List excludeTargets, List targetRangeList  ) {
		boolean hasMarkedTargetUnavailable = false;
		if ( targetRangeList != null && targetRangeList.size() > 0 ) {
			Iterator iter = targetRangeList.iterator();
			TargetMajorGroup tmg;
			while ( iter.hasNext() ) {
				tmg = (TargetMajorGroup) iter.next();
				if (!excludeTargets.contains(tmg.getMajorGroupId())) {
					tmg.setAvailable(false);
					hasMarkedTargetUnavailable = true;
				}
			}
		}
		return hasMarkedTargetUnavailable;
	}
	
	
	
	/**
	 * Marks every group in the state and returns true whenever the list has at least one entry.
	 */
	private static boolean markAllTargetsUnavailable( List targetRangeList ) {
		boolean hasMarkedTargetUnavailable = false;
		if ( targetRangeList != null && targetRangeList.size() > 0 ) {
			Iterator iter = targetRangeList.iterator();
			TargetMajorGroup tmg;
			while ( iter.hasNext() ) {
				tmg = (TargetMajorGroup) iter.next();
				tmg.setAvailable(false);
				hasMarkedTargetUnavailable = true;
			}
		}
		return hasMarkedTargetUnavailable;
	}
	
	
	
	/**
	 * Emits the rows for one state. An include-all state gets a single include row with no group;
	 * an exclusion state gets that same include row followed by one exclude row per group; an
	 * inclusion state gets only include rows per group.
	 */
	private static void constructAdTargetDtoForState( Collection adTargetDtoCol, String stateName, StateTarget stateTarget, AdBooking adBooking ) {
		assert adTargetDtoCol != null : "Null parameter detected from private methods...";
		if ( stateTarget != null ) {
			// Turns the short-name key back into the state id text that AdTarget rows carry.
			String stateId = new StateId(stateName).getAsText();
			if ( stateTarget.isIncludeAllGroups() ) {
				adTargetDtoCol.add( 
							constructAdTarget ( adBooking.getAdbBusinessId(), 
										true, 
										null, 
										adBooking.getAdbPillarId(), 
										stateId, 
										adBooking.getAdbBookingId() ) );
			} else {
				// The include-all row written ahead of exclusions is what
				// constructHashMapOfAdTargets later counts, so the exclusions read back as mode
				// "2" rather than being lost.
				if ( !stateTarget.isIncludeGroups() ) {
					adTargetDtoCol.add( 
							constructAdTarget ( adBooking.getAdbBusinessId(), 
									true, 
									null, 
									adBooking.getAdbPillarId(), 
									stateId, 
									adBooking.getAdbBookingId() ) );
				}
				// The StateTarget's include flag decides whether each group row is written as
				// include or exclude.
				constructAdTargetCol( adTargetDtoCol, stateTarget, adBooking, stateId );
			}			
			
		}
	}
	
	
	private static void constructAdTargetCol( Collection adTargetDtoCol, StateTarget stateTarget, AdBooking adBooking, String stateId ) {
		if ( stateTarget.getTargetMajorGroups() != null && stateTarget.getTargetMajorGroups().size() > 0 ) {
			Iterator iter = stateTarget.getTargetMajorGroups().iterator();
			while (iter.hasNext()) {
				TargetMajorGroup targetMjrGrp = (TargetMajorGroup) iter.next();
				adTargetDtoCol.add( 
						constructAdTarget ( adBooking.getAdbBusinessId(), 
								stateTarget.isIncludeGroups(), 
								targetMjrGrp.getMajorGroupId(), 
								adBooking.getAdbPillarId(), 
								stateId, 
								adBooking.getAdbBookingId() ) );
			}
		}
	}
	
	
	/**
	 * Builds one row; true maps to the include text and false to the exclude text of AdIncOrExc.
	 */
	private static AdTarget constructAdTarget ( String busId, 
												boolean incOrExc, 
												String mjrGrpId, 
												String pillarId, 
												String stateId, 
												int adBookingId) {
		AdTarget adTargetDto = new AdTarget();
		adTargetDto.setAdtBusinessId(busId);
		adTargetDto.setAdtIncOrExc((incOrExc) ? AdIncOrExc.INCLUDE.getAsText() : AdIncOrExc.EXCLUDE.getAsText());
		adTargetDto.setAdtMjrGrpId(mjrGrpId);
		adTargetDto.setAdtPillarId(pillarId);
		adTargetDto.setAdtStateId(stateId);
		adTargetDto.setAdtBookingId(adBookingId);
		return adTargetDto;
	}
	
	
	/**
	 * Counts include-all rows per state, starting at 1. Example: a third call for state "3" raises
	 * its count from 2 to 3.
	 */
	private static void increaseIncludeAllTargetCount( HashMap includeAllTargetHm, String stateId ) {
		assert includeAllTargetHm != null && stateId != null : "Null parameter passed from internal method call.";
		int currentCount = 1;
		if ( includeAllTargetHm.containsKey(stateId)) {
			Integer count = (Integer) includeAllTargetHm.get(stateId);
			currentCount += count.intValue();
		}
		includeAllTargetHm.put(stateId, new Integer( currentCount ));
		return;
	}
	
	/**
	 * Writes the final encoding into the first map. States with exclusion lists come first and
	 * absorb any inclusions for the same state; inclusion-only states are added afterwards as mode
	 * "1".
	 */
	private static void mergeInternalTargetHm( HashMap unavailableTargetHm, HashMap _exclusionTargetHm, HashMap _inclusionTargetHm, HashMap _includeAllTargetHm){
		Iterator iter = _exclusionTargetHm.keySet().iterator();
		String excKey;
		while (iter.hasNext()) {
			excKey = (String)iter.next();
			List excList = (List) _exclusionTargetHm.get(excKey);
			
			// Every state key in the exclusion map was opened by an include-all row, which is the
			// source of this count.
			int includeAllTargetCount = ((Integer) _includeAllTargetHm.get(excKey)).intValue();
			// With two or more include-all rows and a non-empty list, the first pass removes
			// everything, since the TreeSet holds every element of the list; with one row the loop
			// does not run. Example: count 2, list [A,B] becomes [], giving mode "3".
			for ( int i = includeAllTargetCount - 1; i > 0 && !excList.isEmpty(); i--  ) {
	           excList.removeAll(new TreeSet(excList));
	         }
			
			// A group included for the state is not treated as excluded. Example: exclusions [A,B]
			// with inclusion [B] leave [A].
			removeIncMjrGrpFromExcList(_inclusionTargetHm, excKey, excList);
			assert excList != null : "Target List cannot be null even when empty.";
			List newList;
			// An emptied exclusion list means every group is targeted, so it collapses to mode
			// "3".
			if ( excList.size() == 0 ) {
				newList = createTargetList("3");
			} else {
				newList = createTargetList("2");
				newList.addAll(excList);
			}
			unavailableTargetHm.put(excKey, newList);
		}
		// inclusion where it has no exclusion list
		Iterator iter1 = _inclusionTargetHm.keySet().iterator();
		// Only states left in the inclusion map reach this loop, because
		// removeIncMjrGrpFromExcList deletes each state it merges.
		String incKey;
		List newList;
		while (iter1.hasNext()) {
			incKey = (String)iter1.next();
			newList = createTargetList("1");
			newList.addAll((List) _inclusionTargetHm.get( incKey ));
			unavailableTargetHm.put( incKey, newList );
		}
	}
	
	/**
	 * Removes the state's included groups from its exclusion list, then drops the state from the
	 * inclusion map so it is not encoded twice.
	 */
	private static void removeIncMjrGrpFromExcList( HashMap _inclusionTargetHm, String excKey, List excList ) {
		if (_inclusionTargetHm.containsKey( excKey )) {
			List incList = (List) _inclusionTargetHm.get( excKey );
			Iterator iter = incList.iterator();
			String mgStr;
			while ( iter.hasNext() ) {
				mgStr = (String)iter.next();
				removeAllOccurance( excList, mgStr );
			}
			_inclusionTargetHm.remove( excKey );
		}
	}
	
	/**
	 * List.remove(Object) drops only the first match, so the loop repeats until none remain.
	 */
	private static void removeAllOccurance( List excList, String mgStr ) {
		while ( excList != null && !excList.isEmpty() && excList.contains( mgStr ) ) {
			excList.remove( mgStr );
		}
	}
	
	
	/**
	 * Starts an encoded list with its mode element, which readers of the map expect at index 0.
	 */
	private static List createTargetList( String encoding ) {
		List newList = new ArrayList();
		newList.add(encoding);
		return newList; 
	}
	
	/**
	 * Adds the trimmed group id under its state, creating the state's list on first use and
	 * ignoring a group already present.
	 */
	private static void addAdTarget( HashMap _internalTargetHm, AdTarget adTarget ) {
		if ( _internalTargetHm.containsKey(adTarget.getAdtStateId())) {
			List theList = (List) _internalTargetHm.get(adTarget.getAdtStateId());
			if (!theList.contains(adTarget.getAdtMjrGrpId().trim())) {
				theList.add(adTarget.getAdtMjrGrpId().trim());
			}
		} else {
			List theList = new ArrayList();
			assert (adTarget.getAdtMjrGrpId() != null) : "Exc/Inc of a specific Targets must always specify the major group Id. Corrupted internal data";
			theList.add(adTarget.getAdtMjrGrpId().trim());
			_internalTargetHm.put(adTarget.getAdtStateId(), theList);
		}
		
	}	
	
	
	public String getAdType() {
		return adType;
	}
	public String getBusId() {
		return busId;
	}
	public Date getEndDate() {
		return endDate;
	}
	public Date getStartDate() {
		return startDate;
	}
	public HashMap getStateTargets() {
		return stateTargets;
	}
	public void setStateTargets(HashMap stateTargets) {
		this.stateTargets = stateTargets;
	}
	public void setAdType(String adType) {
		this.adType = adType;
	}
	public void setBusId(String busId) {
		this.busId = busId;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public AdBooking getAdBooking() {
		return adBooking;
	}
	public void setAdBooking(AdBooking adBooking) {
		this.adBooking = adBooking;
	}
}
