/*
 * Plain holder of five values, an int id and four text fields, with createPk to cut a copy down to
 * that id alone.
 */
package com.quaronor.model.dao.dto;

import java.io.Serializable;

/** A line of a parcel list: one product of the list adpParcelId. */
public class AdParcelList implements Serializable {

	/**
	 * Starts at 0, so createPk on an unset line gives a key of 0.
	 */
	private int adpParcelId;
	private String adpStateId;
	private String adpSupplierId;
	private String adpDescription;
	private String adpProductId;

	public AdParcelList() {
	}

	/** The primary key: a new AdParcelList holding only adpParcelId. */
	public AdParcelList createPk() {
		// A fresh object, so later changes to the key never reach this line, or the reverse.
		AdParcelList pk = new AdParcelList();
		// Only the id is copied: for id 42 the key holds 42 and null in all four text fields.
		pk.setAdpParcelId(adpParcelId);
		return pk;
	}

	public int getAdpParcelId() {
		return adpParcelId;
	}

	public void setAdpParcelId(int adpParcelId) {
		this.adpParcelId = adpParcelId;
	}

	public String getAdpStateId() {
		return adpStateId;
	}

	public void setAdpStateId(String adpStateId) {
		this.adpStateId = adpStateId;
	}

	public String getAdpSupplierId() {
		return adpSupplierId;
	}

	public void setAdpSupplierId(String adpSupplierId) {
		this.adpSupplierId = adpSupplierId;
	}

	public String getAdpDescription() {
		return adpDescription;
	}

	public void setAdpDescription(String adpDescription) {
		this.adpDescription = adpDescription;
	}

	public String getAdpProductId() {
		return adpProductId;
	}

	public void setAdpProductId(String adpProductId) {
		this.adpProductId = adpProductId;
	}

	/**
	 * Prints all five fields; unset text shows as null.
	 */
	public String toString() {
		return "AdParcelList[adpParcelId=" + adpParcelId
				+ ", adpStateId=" + adpStateId
				+ ", adpSupplierId=" + adpSupplierId
				+ ", adpDescription=" + adpDescription
				+ ", adpProductId=" + adpProductId + "]";
	}
}
