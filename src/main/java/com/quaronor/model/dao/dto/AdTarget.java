/*
 * Plain holder of six values keyed by an int booking id, with text for the rest and no checks in
 * its setters.
 */
package com.quaronor.model.dao.dto;

import java.io.Serializable;

/** A state or major group that a booking targets or leaves out. */
public class AdTarget implements Serializable {

	private int adtBookingId;
	/**
	 * Raw text, so the number "1" and the short name "NSW" are different values here although
	 * StateId maps both to "1".
	 */
	private String adtStateId;
	private String adtMjrGrpId;
	/**
	 * AdIncOrExc gives "I" and "E" for this field, but as a plain String it takes any text, null
	 * included.
	 */
	private String adtIncOrExc;
	private String adtBusinessId;
	private String adtPillarId;

	public AdTarget() {
	}

	public int getAdtBookingId() {
		return adtBookingId;
	}

	public void setAdtBookingId(int adtBookingId) {
		this.adtBookingId = adtBookingId;
	}

	public String getAdtStateId() {
		return adtStateId;
	}

	public void setAdtStateId(String adtStateId) {
		this.adtStateId = adtStateId;
	}

	public String getAdtMjrGrpId() {
		return adtMjrGrpId;
	}

	public void setAdtMjrGrpId(String adtMjrGrpId) {
		this.adtMjrGrpId = adtMjrGrpId;
	}

	public String getAdtIncOrExc() {
		return adtIncOrExc;
	}

	public void setAdtIncOrExc(String adtIncOrExc) {
		this.adtIncOrExc = adtIncOrExc;
	}

	public String getAdtBusinessId() {
		return adtBusinessId;
	}

	public void setAdtBusinessId(String adtBusinessId) {
		this.adtBusinessId = adtBusinessId;
	}

	public String getAdtPillarId() {
		return adtPillarId;
	}

	public void setAdtPillarId(String adtPillarId) {
		this.adtPillarId = adtPillarId;
	}

	/**
	 * Prints all six fields; unset text shows as null.
	 */
	public String toString() {
		return "AdTarget[adtBookingId=" + adtBookingId
				+ ", adtStateId=" + adtStateId
				+ ", adtMjrGrpId=" + adtMjrGrpId
				+ ", adtIncOrExc=" + adtIncOrExc
				+ ", adtBusinessId=" + adtBusinessId
				+ ", adtPillarId=" + adtPillarId + "]";
	}
}
