/*
 * Holds one row of payment data: nine text fields about a store, its payment type and cheque name,
 * and a supplier, plus a double total. It has no logic; other code fills it through setters and
 * reads it through getters.
 */
package com.quaronor.model.dao.dto;

import java.io.Serializable;

/** A row of the IBA supplier rating view, as the payment summaries print it. */
public class VIBASupplierRating implements Serializable {

	/**
	 * Short name text as stored, not derived from a state id here.
	 */
	private String stShortName;
	private String ibsAlmCustomerId;
	private String ibsStoreName;
	private String ibsStreet;
	private String ibsSuburb;
	/**
	 * Payment type as free text; this class fixes no set of codes.
	 */
	private String ibrPayType;
	private String ibsChequeName;
	private String iraSuppId;
	private String suName;
	/**
	 * A double, not whole cents like Currency: adding 0.1 and 0.2 gives 0.30000000000000004, which
	 * Currency.convertToCents turns back into 30.
	 */
	private double totalPayment;

	public VIBASupplierRating() {
	}

	public String getStShortName() {
		return stShortName;
	}

	public void setStShortName(String stShortName) {
		this.stShortName = stShortName;
	}

	public String getIbsAlmCustomerId() {
		return ibsAlmCustomerId;
	}

	public void setIbsAlmCustomerId(String ibsAlmCustomerId) {
		this.ibsAlmCustomerId = ibsAlmCustomerId;
	}

	public String getIbsStoreName() {
		return ibsStoreName;
	}

	public void setIbsStoreName(String ibsStoreName) {
		this.ibsStoreName = ibsStoreName;
	}

	public String getIbsStreet() {
		return ibsStreet;
	}

	public void setIbsStreet(String ibsStreet) {
		this.ibsStreet = ibsStreet;
	}

	public String getIbsSuburb() {
		return ibsSuburb;
	}

	public void setIbsSuburb(String ibsSuburb) {
		this.ibsSuburb = ibsSuburb;
	}

	public String getIbrPayType() {
		return ibrPayType;
	}

	public void setIbrPayType(String ibrPayType) {
		this.ibrPayType = ibrPayType;
	}

	public String getIbsChequeName() {
		return ibsChequeName;
	}

	public void setIbsChequeName(String ibsChequeName) {
		this.ibsChequeName = ibsChequeName;
	}

	public String getIraSuppId() {
		return iraSuppId;
	}

	public void setIraSuppId(String iraSuppId) {
		this.iraSuppId = iraSuppId;
	}

	public String getSuName() {
		return suName;
	}

	public void setSuName(String suName) {
		this.suName = suName;
	}

	public double getTotalPayment() {
		return totalPayment;
	}

	public void setTotalPayment(double totalPayment) {
		this.totalPayment = totalPayment;
	}

	/**
	 * Prints all ten fields; the total uses Double's default form, so 1250.5 prints as 1250.5 but
	 * 10000000.0 prints as 1.0E7.
	 */
	public String toString() {
		return "VIBASupplierRating[stShortName=" + stShortName
				+ ", ibsAlmCustomerId=" + ibsAlmCustomerId
				+ ", ibsStoreName=" + ibsStoreName
				+ ", ibsStreet=" + ibsStreet
				+ ", ibsSuburb=" + ibsSuburb
				+ ", ibrPayType=" + ibrPayType
				+ ", ibsChequeName=" + ibsChequeName
				+ ", iraSuppId=" + iraSuppId
				+ ", suName=" + suName
				+ ", totalPayment=" + totalPayment + "]";
	}
}
