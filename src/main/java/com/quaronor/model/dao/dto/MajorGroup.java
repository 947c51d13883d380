/*
 * Holds four text values for a group, its id, name, state id and pillar id, with plain accessors
 * and no checks.
 */
package com.quaronor.model.dao.dto;

import java.io.Serializable;

/** A major group of customers in a state. */
public class MajorGroup implements Serializable {

	private String mgMajorGrpId;
	private String mgName;
	/**
	 * Stored as given, so "NSW" and "1" differ here though StateId treats both as state 1.
	 */
	private String mgStateId;
	private String mgPillarId;

	public MajorGroup() {
	}

	public String getMgMajorGrpId() {
		return mgMajorGrpId;
	}

	public void setMgMajorGrpId(String mgMajorGrpId) {
		this.mgMajorGrpId = mgMajorGrpId;
	}

	public String getMgName() {
		return mgName;
	}

	public void setMgName(String mgName) {
		this.mgName = mgName;
	}

	public String getMgStateId() {
		return mgStateId;
	}

	public void setMgStateId(String mgStateId) {
		this.mgStateId = mgStateId;
	}

	public String getMgPillarId() {
		return mgPillarId;
	}

	public void setMgPillarId(String mgPillarId) {
		this.mgPillarId = mgPillarId;
	}

	/**
	 * Prints all four fields; unset ones show as null.
	 */
	public String toString() {
		return "MajorGroup[mgMajorGrpId=" + mgMajorGrpId
				+ ", mgName=" + mgName
				+ ", mgStateId=" + mgStateId
				+ ", mgPillarId=" + mgPillarId + "]";
	}
}
