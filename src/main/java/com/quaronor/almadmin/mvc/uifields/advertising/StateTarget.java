package com.quaronor.almadmin.mvc.uifields.advertising;

import com.quaronor.model.dao.dto.Branch;
import com.quaronor.model.dao.dto.MajorGroup;
import com.quaronor.model.field.StateId;
import com.quaronor.util.system.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Targets of one state for an advertising booking: its branches and major groups, each wrapped
 * with a checked flag taken from the persisted booking data.
 */
public class StateTarget {
	
	/** state this target belongs to */
	private String stateId, stateName;

	/** branches targetted by this adBooking */
	private List targetBranches;

	/** major groups targetted by this adBooking */
	private List targetMajorGroups;

	/** default sorter for this object's major groups list */
	private Comparator majorGroupComparator = SORT_MAJOR_GROUP_BY_ID;

	/**
	 * includeGroups starts true and changes only when the state has a non-empty persisted target
	 * list. includeAllGroups is set only by the special booking constructor.
	 */
	private boolean hasUserSelectedMajorGrp,
					hasUserSelectedBranch, 
					includeGroups = true,
					includeAllGroups;
	
	/**
	 * Default constructor.
	 */
	public StateTarget() { }


    /**
	 * GB housekeeping specific constructor. This is to construct targets for the
	 * different states.
	 * 
	 * @param stateId the state ID of the master data.
	 * @param stateName the state name of the master data.
	 * @param targetBranchList list of all branches, filtered down to this state.
	 * @param targetMajorGroupList list of all, not only this state, of the major groups in the master data.
	 * @param adTargetHm adBooking targets
	 */
	public StateTarget(	String stateId,
						String stateName, 
						List targetBranchList,
						List targetMajorGroupList,
						HashMap adTargetHm) {
		// Both ids must be non-empty, because each one is used to filter branches and major groups
		// by state. The message says "Null" for both the null and the empty case.
		if(stateId == null || stateName == null
				|| stateId.length() < 1 || stateName.length() < 1){
			throw new IllegalArgumentException("Null argument on StateTarget instantiation: "
											+ "stateId[" + stateId + "], stateName[" + stateName + "]");
		}
		this.stateId = stateId;
		this.stateName = stateName;
		// This constructor marks no branches; only major groups take persisted selections.
		this.targetBranches = StateTarget.extractTargetBranches(targetBranchList, stateId);
		if(adTargetHm != null) {
			// adTargetHm is keyed by the state id, which the factories take from getAsText. The
			// first entry of its list is the mode and the rest are major group ids. For example,
			// ["1","15"] marks group 15 and keeps includeGroups true.
			this.targetMajorGroups 	= StateTarget.extractTargetMajorGroups(targetMajorGroupList, stateId, (List) adTargetHm.get(stateId));
			if (adTargetHm.get(stateId) != null && !((List) adTargetHm
					.get(stateId)).isEmpty()) {
				this.setHasUserSelectedMajorGrp(true);
				String inclusive = (String) ((List) adTargetHm.get(stateId))
						.iterator().next();
				// Only mode "1" is inclusive. Any other first entry, "2" and "3" included, sets
				// includeGroups to false.
				this.includeGroups = "1".equals(inclusive);
			}
		}
		else
			this.targetMajorGroups 	= StateTarget.extractTargetMajorGroups(targetMajorGroupList, stateId);
	}

	/**
	 * 
	 * GB housekeeping specific constructor. This is to construct targets for the
	 * different states, marking the branches persisted for the adBooking.
	 * 
	 * @param stateId the state ID of the master data.
	 * @param stateName the state name of the master data.
	 * @param targetBranchList list of all branches, filtered down to this state.
	 * @param targetMajorGroupList list of all, not only this state, of the
	 *            major groups in the master data.
	 * @param adTargetHm adBooking targets
	 * @param adBranches branch IDs persisted for the adBooking
	 */
	public StateTarget(	String stateId,
						String stateName, 
						List targetBranchList,
						List targetMajorGroupList,
						HashMap adTargetHm,
						List adBranches) {
		if(stateId == null || stateName == null
				|| stateId.length() < 1 || stateName.length() < 1){
			throw new IllegalArgumentException("Null argument on StateTarget instantiation: "
											+ "stateId[" + stateId + "], stateName[" + stateName + "]");
		}
		this.stateId = stateId;
		this.stateName = stateName;
		// With adBranches null, every branch starts unchecked and hasUserSelectedBranch stays
		// false.
		if (adBranches != null){
			this.targetBranches = StateTarget.extractTargetBranches(targetBranchList, stateId, adBranches);
			// The list holds only this state's branches, so a persisted branch of another state
			// never sets the flag. The null check covers extractTargetBranches returning null for
			// a null or empty master list.
			for (int i = 0; this.targetBranches != null && i < this.targetBranches.size(); i ++) {
				TargetBranch branch = (TargetBranch)(this.targetBranches.get(i));
				if(branch.isChecked()){
					this.setHasUserSelectedBranch(true);
				}	
			}	
		}else{
			this.targetBranches = StateTarget.extractTargetBranches(targetBranchList, stateId);
		}		
		if(adTargetHm != null ){
			this.targetMajorGroups 	= StateTarget.extractTargetMajorGroups(targetMajorGroupList, stateId, (List)adTargetHm.get(stateId));
			if (adTargetHm.get(stateId) != null && !((List) adTargetHm
					.get(stateId)).isEmpty()) {
				this.setHasUserSelectedMajorGrp(true);
				String inclusive = (String) ((List) adTargetHm.get(stateId))
						.iterator().next();
				this.includeGroups = "1"
						.equals(inclusive);
			}
			
		}else{
			this.targetMajorGroups 	= StateTarget.extractTargetMajorGroups(targetMajorGroupList, stateId);
		}
			
	}

	/**
	 * Special booking specific constructor. This is to construct targets for the
	 * different states.
	 * 
	 * @param stateId the state ID of the master data.
	 * @param stateName the state name of the master data.
	 * @param targetBranchList list of all branches, filtered down to this state.
	 * @param isStateSelected The selected radio button state, i.e. exclude all or include all
	 */
	public StateTarget(	String stateId,
						String stateName, 
						List targetBranchList,
						boolean isStateSelected) {
		if(stateId == null || stateName == null
				|| stateId.length() < 1 || stateName.length() < 1){
			throw new IllegalArgumentException("Null argument on StateTarget instantiation: "
											+ "stateId[" + stateId + "], stateName[" + stateName + "]");
		}
		this.stateId = stateId;
		this.stateName = stateName;
		this.targetBranches = StateTarget.extractTargetBranches(targetBranchList, stateId);
		// Special booking builds no major group list, so targetMajorGroups stays null. The single
		// state-level flag drives both includeAllGroups and hasUserSelectedMajorGrp.
		this.includeAllGroups = isStateSelected;
		this.setHasUserSelectedMajorGrp(isStateSelected);
	}
	
	// private  helper methods for extracting the state-specific list of branch and major groups
	
	/** Returns a list of branches from the targetBranchDtos specifically who belongs to the specified
	 * state */
	@SuppressWarnings("unchecked")
	private static final List extractTargetBranches(List targetBranchDtos, String stateId){
		// The result is null when the master list is null or empty, and an empty list when the
		// list holds no branch of this state. Callers see both cases.
		List targetBranchList = null;
		if(targetBranchDtos != null && targetBranchDtos.size() > 0) {
			targetBranchList = new ArrayList();
			for (Iterator iter = targetBranchDtos.iterator(); iter.hasNext();) {
				Branch tb = (Branch) iter.next();
				if(stateId.equals(tb.getBrStateId())) {
					targetBranchList.add(new TargetBranch(tb));
				}
			}
		}
		return targetBranchList;
	}
	
	/**
	 * Extracts the list of branches from the targetBranchDtos, marking those
	 * found in the adBranches list.
	 * 
	 * @param targetBranchDtos The List of selectable Branch objects
	 * @param stateId The state of the branch
	 * @param adBranches List of Branch ID Strings that have been persisted
	 * @return List of TargetBranches representation of the List
	 */
	@SuppressWarnings("unchecked")
	private static final List extractTargetBranches(List targetBranchDtos, String stateId, List adBranches){
		List targBranches = null;
		if(targetBranchDtos != null && targetBranchDtos.size() > 0) {
			targBranches = new ArrayList();
			for (Iterator iter = targetBranchDtos.iterator(); iter.hasNext();) {
				Branch tb = (Branch) iter.next();
				if(stateId.equals(tb.getBrStateId())) {
					// Branch ids are trimmed before matching, but persisted ids are matched as
					// stored.
					targBranches.add(new TargetBranch(tb, StateTarget.isBranchMarked(adBranches, tb.getBrBranchId())));
				}
			}
		}
		return targBranches;
	}

	/** Returns a list of TargetMajorGroup from the targetMajorGroupDtos specifically who belongs to the specified
	 * state */
	@SuppressWarnings("unchecked")
	private static final List extractTargetMajorGroups(List targetMajorGroupDtos, String stateId){
		List targetMajorGroupList = null;
		if(targetMajorGroupDtos != null && targetMajorGroupDtos.size() > 0) {
			targetMajorGroupList = new ArrayList();
			for (Iterator iter = targetMajorGroupDtos.iterator(); iter.hasNext();) {
				MajorGroup mg = (MajorGroup) iter.next();
				if(stateId.equals(mg.getMgStateId())) {
					// Without persisted targets, every group of the state starts unchecked.
					targetMajorGroupList.add(new TargetMajorGroup(mg, false));
				}
			}
		}
		return targetMajorGroupList;
	}

	/**
	 * Extract the List of TargetMajorGroups for the state, marking those found in the Booking Targets.
	 * 
	 * @param targetMajorGroupDtos List of MajorGroups. From the MasterData
	 * @param stateId The state of the major group
	 * @param adTargets List of Strings representing the valid Booking Target
	 * @return List of TargetMajorGroups
	 */
	@SuppressWarnings("unchecked")
	private static final List extractTargetMajorGroups(List targetMajorGroupDtos, String stateId, List adTargets){
		// Same null-versus-empty rule as the branch extraction. Groups of other states are dropped
		// before marking.
		List targetMajorGroupList = null;
		if(targetMajorGroupDtos != null && targetMajorGroupDtos.size() > 0) {
			targetMajorGroupList = new ArrayList();
			for (Iterator iter = targetMajorGroupDtos.iterator(); iter.hasNext();) {
				MajorGroup mg = (MajorGroup) iter.next();
				if(stateId.equals(mg.getMgStateId())) {
					targetMajorGroupList.add(new TargetMajorGroup(mg, StateTarget.isMajorGroupMarked(adTargets, mg.getMgMajorGrpId())));
				}
			}
		}
		return targetMajorGroupList;
	}
	
	/**
	 * Helper method to check if the selected major group, majorGrpId, has been
	 * persisted.
	 * 
	 * @param adTargets The persisted Target in a List of Strings, the first
	 *        entry being the mode. Null if new transaction
	 * @param majorGrpId The major group ID to look for
	 * @return true if majorGrpID is found
	 */
	public static final boolean isMajorGroupMarked(List adTargets, String majorGrpId){
		boolean isMarked = false;

		if (majorGrpId != null) {
			// Only the looked-up id is trimmed. Persisted ids in adTargets are compared as stored,
			// so they must already be free of padding.
			majorGrpId = majorGrpId.trim();
			if (adTargets != null	&& !adTargets.isEmpty()) {
				String encoding = (String)adTargets.iterator().next();
				//instead of retriving entire String, make it more machine friendly
				int mode = Integer.parseInt(encoding);
				switch (mode) {
 				case (1) : isMarked = adTargets.subList(1, adTargets.size()).contains(majorGrpId);
 							break;
				case (2) : isMarked = adTargets.subList(1, adTargets.size()).contains(majorGrpId);
						break;
				case (3) : isMarked = false;
						break; 
				
				default: break;
 				}
			}
		}
		return isMarked;
	}
	
	/**
	 * Helper method to mark the BranchId if matches 
	 * the persisted value in the data model
	 * @param adBranches persisted branch IDs
	 * @param branchId branch ID to look for
	 * @return true if branchId is found
	 */
	public static final boolean isBranchMarked(List adBranches, String branchId){
		boolean isMarked = false;
		if (branchId != null) {
			branchId = branchId.trim();
			// A null adBranches marks nothing.
			if (adBranches != null	&& adBranches.contains(branchId)) {
				isMarked = true;	
			}	
		}
		return isMarked;
	}
	
	/**
	 * Helper method to check if this state has been marked as persisted
	 * 
	 * @param adTargetHm Persisted Target in SB, derived from DTO
	 * @param stateId Current state to evaluate
	 * @param logWarningForSBType Set true to warn if the adTargets for the
	 *        stateId are not of the special booking type
	 * @return true if state has been selected previously
	 */
	public static final boolean isStateMajorGroupMarked(HashMap adTargetHm, String stateId, boolean logWarningForSBType){
		// Only mode "3" counts as the state being selected. Any other mode returns false and, if
		// requested, logs a warning because those targets name single groups. A missing key or a
		// null or empty list returns false with no warning.
		if(adTargetHm != null && adTargetHm.containsKey(stateId)) {
			List adTargets = (List)adTargetHm.get(stateId);
			if(adTargets != null && !adTargets.isEmpty()) {
				String encoding = (String)adTargets.iterator().next();
				if("3".equals(encoding)) {
					return true;
				}

				else if(logWarningForSBType){
					Log.warn(	StateTarget.class,
								"Retreived SB type adBooking with "
							+ "non SB targets (ie, Targets that is specific to group/s). "
							+ "Please search database and fix these bookings.");
				}
			}
		}
		return false;
	}
	
	/** Creates a map of empty StateTargets for each state in Australia. */
	public final static HashMap createEmptyAusStateTargets(List targetBranchList, List targetMajorGroupList){
		// Returned maps are keyed by the state short name, while each StateTarget gets getAsText
		// as its stateId. Lookups into adTargetHm therefore use the getAsText value.
		HashMap ausStateTargets = new HashMap(8);
		// A null adTargetHm leaves every major group unchecked and includeGroups true.
		ausStateTargets.put(StateId.NSW.getShortName(), new StateTarget(StateId.NSW.getAsText(), StateId.NSW.getShortName(), targetBranchList, targetMajorGroupList, null));
		ausStateTargets.put(StateId.ACT.getShortName(), new StateTarget(StateId.ACT.getAsText(), StateId.ACT.getShortName(), targetBranchList, targetMajorGroupList, null));
		ausStateTargets.put(StateId.VIC.getShortName(), new StateTarget(StateId.VIC.getAsText(), StateId.VIC.getShortName(), targetBranchList, targetMajorGroupList, null));
		ausStateTargets.put(StateId.QLD.getShortName(), new StateTarget(StateId.QLD.getAsText(), StateId.QLD.getShortName(), targetBranchList, targetMajorGroupList, null));
		ausStateTargets.put(StateId.WA.getShortName(),  new StateTarget(StateId.WA.getAsText(),  StateId.WA.getShortName(),  targetBranchList, targetMajorGroupList, null));
		ausStateTargets.put(StateId.SA.getShortName(),  new StateTarget(StateId.SA.getAsText(),  StateId.SA.getShortName(),  targetBranchList, targetMajorGroupList, null));
		ausStateTargets.put(StateId.NT.getShortName(),  new StateTarget(StateId.NT.getAsText(),  StateId.NT.getShortName(),  targetBranchList, targetMajorGroupList, null));
		ausStateTargets.put(StateId.TAS.getShortName(), new StateTarget(StateId.TAS.getAsText(), StateId.TAS.getShortName(), targetBranchList, targetMajorGroupList, null));
		return ausStateTargets;
	}
	
	/** Creates a map of GB StateTargets for each state in Australia. */
	public final static HashMap createAusGBStateTargets(List targetBranchList, List targetMajorGroupList, HashMap adTargetHm){
		// GB targets mark major groups only, with branches left unchecked.
		HashMap ausStateTargets = new HashMap(8);
		ausStateTargets.put(StateId.NSW.getShortName(), new StateTarget(StateId.NSW.getAsText(), StateId.NSW.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm));
		ausStateTargets.put(StateId.ACT.getShortName(), new StateTarget(StateId.ACT.getAsText(), StateId.ACT.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm));
		ausStateTargets.put(StateId.VIC.getShortName(), new StateTarget(StateId.VIC.getAsText(), StateId.VIC.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm));
		ausStateTargets.put(StateId.QLD.getShortName(), new StateTarget(StateId.QLD.getAsText(), StateId.QLD.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm));
		ausStateTargets.put(StateId.WA.getShortName(),  new StateTarget(StateId.WA.getAsText(),  StateId.WA.getShortName(),  targetBranchList, targetMajorGroupList, adTargetHm));
		ausStateTargets.put(StateId.SA.getShortName(),  new StateTarget(StateId.SA.getAsText(),  StateId.SA.getShortName(),  targetBranchList, targetMajorGroupList, adTargetHm));
		ausStateTargets.put(StateId.NT.getShortName(),  new StateTarget(StateId.NT.getAsText(),  StateId.NT.getShortName(),  targetBranchList, targetMajorGroupList, adTargetHm));
		ausStateTargets.put(StateId.TAS.getShortName(), new StateTarget(StateId.TAS.getAsText(), StateId.TAS.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm));
		return ausStateTargets;
	}
	
	/** 
	 * Creates a map of StateTargets for each state in Australia, marked with the persisted booking data.
	 * 
	 * @param targetBranchList List of Branch objects to display
	 * @param targetMajorGroupList List of MajorGroup objects to display
	 * @param adTargetHm	A map Object representing the Persisted booking target for a booking
	 * @param adBranches	List of Branch IDs persisted for a booking
	 * @return HashMap of Australian StateTargets
	 */
	public final static HashMap createAusStateTargets(List targetBranchList, List targetMajorGroupList, HashMap adTargetHm, List adBranches){
		// Marks both persisted branches and persisted major groups for every state.
		HashMap ausStateTargets = new HashMap(8);
		ausStateTargets.put(StateId.NSW.getShortName(), new StateTarget(StateId.NSW.getAsText(), StateId.NSW.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm, adBranches));
		ausStateTargets.put(StateId.ACT.getShortName(), new StateTarget(StateId.ACT.getAsText(), StateId.ACT.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm, adBranches));
		ausStateTargets.put(StateId.VIC.getShortName(), new StateTarget(StateId.VIC.getAsText(), StateId.VIC.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm, adBranches));
		ausStateTargets.put(StateId.QLD.getShortName(), new StateTarget(StateId.QLD.getAsText(), StateId.QLD.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm, adBranches));
		ausStateTargets.put(StateId.WA.getShortName(),  new StateTarget(StateId.WA.getAsText(),  StateId.WA.getShortName(),  targetBranchList, targetMajorGroupList, adTargetHm, adBranches));
		ausStateTargets.put(StateId.SA.getShortName(),  new StateTarget(StateId.SA.getAsText(),  StateId.SA.getShortName(),  targetBranchList, targetMajorGroupList, adTargetHm, adBranches));
		ausStateTargets.put(StateId.NT.getShortName(),  new StateTarget(StateId.NT.getAsText(),  StateId.NT.getShortName(),  targetBranchList, targetMajorGroupList, adTargetHm, adBranches));
		ausStateTargets.put(StateId.TAS.getShortName(), new StateTarget(StateId.TAS.getAsText(), StateId.TAS.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm, adBranches));
		return ausStateTargets;
	}
	
	/** 
	 * Creates a map of SB StateTargets for each state in Australia.
	 * Format:	
	 * key 	= 	state short name
	 * value = 	StateTarget of that state
	 */
	public final static HashMap createAusSBStateTargets(List targetBranchList, HashMap adTargetHm){
		HashMap ausStateTargets = new HashMap(8);
		// A warning is logged for each state whose persisted targets are not of mode "3".
		ausStateTargets.put(StateId.NSW.getShortName(), new StateTarget(StateId.NSW.getAsText(), StateId.NSW.getShortName(), targetBranchList, isStateMajorGroupMarked(adTargetHm, StateId.NSW.getAsText(), true)));
		ausStateTargets.put(StateId.ACT.getShortName(), new StateTarget(StateId.ACT.getAsText(), StateId.ACT.getShortName(), targetBranchList, isStateMajorGroupMarked(adTargetHm, StateId.ACT.getAsText(), true)));
		ausStateTargets.put(StateId.VIC.getShortName(), new StateTarget(StateId.VIC.getAsText(), StateId.VIC.getShortName(), targetBranchList, isStateMajorGroupMarked(adTargetHm, StateId.VIC.getAsText(), true)));
		ausStateTargets.put(StateId.QLD.getShortName(), new StateTarget(StateId.QLD.getAsText(), StateId.QLD.getShortName(), targetBranchList, isStateMajorGroupMarked(adTargetHm, StateId.QLD.getAsText(), true)));
		ausStateTargets.put(StateId.WA.getShortName(),  new StateTarget(StateId.WA.getAsText(),  StateId.WA.getShortName(),  targetBranchList, isStateMajorGroupMarked(adTargetHm, StateId.WA.getAsText(),  true)));
		ausStateTargets.put(StateId.SA.getShortName(),  new StateTarget(StateId.SA.getAsText(),  StateId.SA.getShortName(),  targetBranchList, isStateMajorGroupMarked(adTargetHm, StateId.SA.getAsText(),  true)));
		ausStateTargets.put(StateId.NT.getShortName(),  new StateTarget(StateId.NT.getAsText(),  StateId.NT.getShortName(),  targetBranchList, isStateMajorGroupMarked(adTargetHm, StateId.NT.getAsText(),  true)));
		ausStateTargets.put(StateId.TAS.getShortName(), new StateTarget(StateId.TAS.getAsText(), StateId.TAS.getShortName(), targetBranchList, isStateMajorGroupMarked(adTargetHm, StateId.TAS.getAsText(), true)));
		return ausStateTargets;
	}

	
	/** Creates a map of empty StateTargets for New Zealand. */
	public final static HashMap createEmptyNZStateTargets(List targetBranchList, List targetMajorGroupList){
		HashMap nzStateTargets = new HashMap(1);
		// New Zealand has a single entry, built the same way as an Australian state.
		nzStateTargets.put(StateId.NZ.getShortName(), new StateTarget(StateId.NZ.getAsText(), StateId.NZ.getShortName(), targetBranchList, targetMajorGroupList, null));
		return nzStateTargets;
	}
	
	/** Creates a map of GB StateTargets for New Zealand. */
	public final static HashMap createNZGBStateTargets(List targetBranchList, List targetMajorGroupList, HashMap adTargetHm) {
		HashMap nzStateTargets = new HashMap(1);
		nzStateTargets.put(StateId.NZ.getShortName(), new StateTarget(StateId.NZ.getAsText(), StateId.NZ.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm));
		return nzStateTargets;
	}
	
	/** 
	 * Creates a map of StateTargets for New Zealand, marked with the persisted booking data.
	 * @param targetBranchList List of Branches to display
	 * @param targetMajorGroupList	List of MajorGroups to display
	 * @param adTargetHm HashMap of Booking Targets
	 * @param adBranches List of Persisted Branch IDs for the adbooking
	 * @return HashMap of NZ StateTargets
	 */
	public final static HashMap createNZStateTargets(List targetBranchList, List targetMajorGroupList, HashMap adTargetHm, List adBranches) {
		HashMap nzStateTargets = new HashMap(1);
		nzStateTargets.put(StateId.NZ.getShortName(), new StateTarget(StateId.NZ.getAsText(), StateId.NZ.getShortName(), targetBranchList, targetMajorGroupList, adTargetHm, adBranches));
		return nzStateTargets;
	}
	
	/** 
	 * Creates a map of Special Booking StateTargets for New Zealand.
	 * 
	 * @param targetBranchList List of Branch Objects that can be selected
	 * @param adTargetHm The persisted layer of the Booking Targets
	 * @return HashMap of NZ StateTargets
	 */
	public final static HashMap createNZSBStateTargets(List targetBranchList, HashMap adTargetHm){
		HashMap nzStateTargets = new HashMap(1);
		nzStateTargets.put(StateId.NZ.getShortName(), new StateTarget(StateId.NZ.getAsText(), StateId.NZ.getShortName(), targetBranchList, isStateMajorGroupMarked(adTargetHm, StateId.NZ.getAsText(), true)));
		return nzStateTargets;
	}
	
	public boolean isIncludeGroups() {
		return includeGroups;
	}

	public void setIncludeGroups(boolean includeGroups) {
		this.includeGroups = includeGroups;
	}

	public String getStateId(){
		return (this.stateId);
	}

	public List getTargetBranches() {
		return targetBranches;
	}
	public void setTargetBranches(List targetBranches) {
		this.targetBranches = targetBranches;
	}

	public List getTargetMajorGroups() {
		if(targetMajorGroups != null){
			// This sorts the stored list in place on every call, so the getter reorders the shared
			// list. A replacement comparator must accept TargetMajorGroup elements.
			Collections.sort(targetMajorGroups,getMajorGroupComparator());
		}
		return targetMajorGroups;
	}
	public void setTargetMajorGroups(List targetMajorGroups) {
		this.targetMajorGroups = targetMajorGroups;
	}

	public String getStateName() {return stateName;	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	
	public boolean getHasUserSelectedMajorGrp() {
		return hasUserSelectedMajorGrp;
	}

	public void setHasUserSelectedMajorGrp(boolean hasUserSelectedMajorGrp) {
		this.hasUserSelectedMajorGrp = hasUserSelectedMajorGrp;
	}
	
	public boolean getHasUserSelectedBranch() {
		return hasUserSelectedBranch;
	}

	public void setHasUserSelectedBranch(boolean hasUserSelectedBranch) {
		this.hasUserSelectedBranch = hasUserSelectedBranch;
	}

	public boolean isIncludeAllGroups() {
		return includeAllGroups;
	}

	public void setIncludeAllGroups(boolean includeAllGroups) {
		this.includeAllGroups = includeAllGroups;
	}

	/** default sorter for this object's major groups list. */
	private final static Comparator SORT_MAJOR_GROUP_BY_ID = new Comparator() {
		public int compare(Object o1, Object o2) {
			// Ordering follows compareTo on the id type, and a null id throws
			// NullPointerException.
			return ((TargetMajorGroup)o1).getMajorGroupId().compareTo(((TargetMajorGroup)o2).getMajorGroupId());
		}
	};


	public Comparator getMajorGroupComparator() {
		return majorGroupComparator;
	}
	/**
	 * The new comparator applies from the next getTargetMajorGroups call onward.
	 */
	public void setMajorGroupComparator(Comparator majorGroupComparator) {
		this.majorGroupComparator = majorGroupComparator;
	}
}
