/*
 * Holds one supplier contact as an int id plus eight text fields, set and read through plain
 * accessors that check nothing.
 */
package com.quaronor.model.dao.dto;

import java.io.Serializable;

/** The supplier's contact person of a booking. */
public class AdSupplierContact implements Serializable {

	/**
	 * Starts at 0; AdBooking keeps a contact id as the text form of such a number, e.g. 7 as "7".
	 */
	private int adsContactId;
	/**
	 * Stored as given; StateId.setAsText would map both "NSW" and "1" to "1", but nothing here
	 * converts, so either form may appear.
	 */
	private String adsStateId;
	private String adsSupplierId;
	private String adsSupplierName;
	private String adsPillarId;
	private String adsBusinessId;
	/**
	 * Free text; nothing here checks the address's form.
	 */
	private String adsEmail;
	private String adsPhone;
	private String adsPosition;

	public AdSupplierContact() {
	}

	public int getAdsContactId() {
		return adsContactId;
	}

	public void setAdsContactId(int adsContactId) {
		this.adsContactId = adsContactId;
	}

	public String getAdsStateId() {
		return adsStateId;
	}

	public void setAdsStateId(String adsStateId) {
		this.adsStateId = adsStateId;
	}

	public String getAdsSupplierId() {
		return adsSupplierId;
	}

	public void setAdsSupplierId(String adsSupplierId) {
		this.adsSupplierId = adsSupplierId;
	}

	public String getAdsSupplierName() {
		return adsSupplierName;
	}

	public void setAdsSupplierName(String adsSupplierName) {
		this.adsSupplierName = adsSupplierName;
	}

	public String getAdsPillarId() {
		return adsPillarId;
	}

	public void setAdsPillarId(String adsPillarId) {
		this.adsPillarId = adsPillarId;
	}

	public String getAdsBusinessId() {
		return adsBusinessId;
	}

	public void setAdsBusinessId(String adsBusinessId) {
		this.adsBusinessId = adsBusinessId;
	}

	public String getAdsEmail() {
		return adsEmail;
	}

	public void setAdsEmail(String adsEmail) {
		this.adsEmail = adsEmail;
	}

	public String getAdsPhone() {
		return adsPhone;
	}

	public void setAdsPhone(String adsPhone) {
		this.adsPhone = adsPhone;
	}

	public String getAdsPosition() {
		return adsPosition;
	}

	public void setAdsPosition(String adsPosition) {
		this.adsPosition = adsPosition;
	}

	/**
	 * Prints all nine fields, email and phone in full, so the output carries the contact's
	 * details.
	 */
	public String toString() {
		return "AdSupplierContact[adsContactId=" + adsContactId
				+ ", adsStateId=" + adsStateId
				+ ", adsSupplierId=" + adsSupplierId
				+ ", adsSupplierName=" + adsSupplierName
				+ ", adsPillarId=" + adsPillarId
				+ ", adsBusinessId=" + adsBusinessId
				+ ", adsEmail=" + adsEmail
				+ ", adsPhone=" + adsPhone
				+ ", adsPosition=" + adsPosition + "]";
	}
}
