/*
 * Holds a branch as three text values, its id, its description and its state id, with plain
 * accessors.
 */
package com.quaronor.model.dao.dto;

import java.io.Serializable;

/** A branch of a state. */
public class Branch implements Serializable {

	private String brBranchId;
	private String brBranchDesc;
	/**
	 * Stored as given; StateId would turn "NSW" into "1", but here "NSW" and "1" stay different
	 * strings.
	 */
	private String brStateId;

	public Branch() {
	}

	public String getBrBranchId() {
		return brBranchId;
	}

	public void setBrBranchId(String brBranchId) {
		this.brBranchId = brBranchId;
	}

	public String getBrBranchDesc() {
		return brBranchDesc;
	}

	public void setBrBranchDesc(String brBranchDesc) {
		this.brBranchDesc = brBranchDesc;
	}

	public String getBrStateId() {
		return brStateId;
	}

	public void setBrStateId(String brStateId) {
		this.brStateId = brStateId;
	}

	public String toString() {
		return "Branch[brBranchId=" + brBranchId
				+ ", brBranchDesc=" + brBranchDesc
				+ ", brStateId=" + brStateId + "]";
	}
}
