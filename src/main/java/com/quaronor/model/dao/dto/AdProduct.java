/*
 * Holds one product line's values for moving between other code, with no logic beyond getters,
 * setters and toString. Six fields are ints and start at 0, and the other eleven are text starting
 * at null, so an unset int such as a quantity cannot be told apart from a real 0. The setters
 * store any value unchecked.
 */
package com.quaronor.model.dao.dto;

import java.io.Serializable;

/** A product line of a booking. Deal values are in cents. */
public class AdProduct implements Serializable {

	private String adpProductId;
	private int adpDealId;
	/**
	 * Whole cents in an int, e.g. 1250 for 12.50, which Currency.convertToCents(12.5) also gives;
	 * the largest int caps it at 2147483647 cents, just over 21.4 million dollars.
	 */
	private int adpDealValue;
	private int adpSuppDeal;
	/**
	 * Any int is stored, negative included, since the setters do no range checks.
	 */
	private int adpReqQty;
	private int adpBnsQty;
	private String adpBnsUom;
	private String adpUom;
	private String adpDescription;
	/**
	 * A plain String, so besides the AdTargetType codes PO and PL it can hold any text or null.
	 */
	private String adpTargetType;
	private int adpLineNumber;
	private String adpFileLocation;
	private String adpLongDescription;
	/**
	 * Kept as text like adpExpiryDate below, so any parsing into a number or date happens in the
	 * code that reads them.
	 */
	private String adpMaxQtyCust;
	private String adpExpiryDate;
	private String adpBnsProductId;
	/**
	 * Text rather than a boolean; this class sets no rule for which values count as set.
	 */
	private String adpExemptBns;

	public AdProduct() {
	}

	public String getAdpProductId() {
		return adpProductId;
	}

	public void setAdpProductId(String adpProductId) {
		this.adpProductId = adpProductId;
	}

	public int getAdpDealId() {
		return adpDealId;
	}

	public void setAdpDealId(int adpDealId) {
		this.adpDealId = adpDealId;
	}

	public int getAdpDealValue() {
		return adpDealValue;
	}

	public void setAdpDealValue(int adpDealValue) {
		this.adpDealValue = adpDealValue;
	}

	public int getAdpSuppDeal() {
		return adpSuppDeal;
	}

	public void setAdpSuppDeal(int adpSuppDeal) {
		this.adpSuppDeal = adpSuppDeal;
	}

	public int getAdpReqQty() {
		return adpReqQty;
	}

	public void setAdpReqQty(int adpReqQty) {
		this.adpReqQty = adpReqQty;
	}

	public int getAdpBnsQty() {
		return adpBnsQty;
	}

	public void setAdpBnsQty(int adpBnsQty) {
		this.adpBnsQty = adpBnsQty;
	}

	public String getAdpBnsUom() {
		return adpBnsUom;
	}

	public void setAdpBnsUom(String adpBnsUom) {
		this.adpBnsUom = adpBnsUom;
	}

	public String getAdpUom() {
		return adpUom;
	}

	public void setAdpUom(String adpUom) {
		this.adpUom = adpUom;
	}

	public String getAdpDescription() {
		return adpDescription;
	}

	public void setAdpDescription(String adpDescription) {
		this.adpDescription = adpDescription;
	}

	public String getAdpTargetType() {
		return adpTargetType;
	}

	public void setAdpTargetType(String adpTargetType) {
		this.adpTargetType = adpTargetType;
	}

	public int getAdpLineNumber() {
		return adpLineNumber;
	}

	public void setAdpLineNumber(int adpLineNumber) {
		this.adpLineNumber = adpLineNumber;
	}

	public String getAdpFileLocation() {
		return adpFileLocation;
	}

	public void setAdpFileLocation(String adpFileLocation) {
		this.adpFileLocation = adpFileLocation;
	}

	public String getAdpLongDescription() {
		return adpLongDescription;
	}

	public void setAdpLongDescription(String adpLongDescription) {
		this.adpLongDescription = adpLongDescription;
	}

	public String getAdpMaxQtyCust() {
		return adpMaxQtyCust;
	}

	public void setAdpMaxQtyCust(String adpMaxQtyCust) {
		this.adpMaxQtyCust = adpMaxQtyCust;
	}

	public String getAdpExpiryDate() {
		return adpExpiryDate;
	}

	public void setAdpExpiryDate(String adpExpiryDate) {
		this.adpExpiryDate = adpExpiryDate;
	}

	public String getAdpBnsProductId() {
		return adpBnsProductId;
	}

	public void setAdpBnsProductId(String adpBnsProductId) {
		this.adpBnsProductId = adpBnsProductId;
	}

	public String getAdpExemptBns() {
		return adpExemptBns;
	}

	public void setAdpExemptBns(String adpExemptBns) {
		this.adpExemptBns = adpExemptBns;
	}

	/**
	 * Prints all seventeen fields in declaration order; ints print as digits and unset text as
	 * null.
	 */
	public String toString() {
		return "AdProduct[adpProductId=" + adpProductId
				+ ", adpDealId=" + adpDealId
				+ ", adpDealValue=" + adpDealValue
				+ ", adpSuppDeal=" + adpSuppDeal
				+ ", adpReqQty=" + adpReqQty
				+ ", adpBnsQty=" + adpBnsQty
				+ ", adpBnsUom=" + adpBnsUom
				+ ", adpUom=" + adpUom
				+ ", adpDescription=" + adpDescription
				+ ", adpTargetType=" + adpTargetType
				+ ", adpLineNumber=" + adpLineNumber
				+ ", adpFileLocation=" + adpFileLocation
				+ ", adpLongDescription=" + adpLongDescription
				+ ", adpMaxQtyCust=" + adpMaxQtyCust
				+ ", adpExpiryDate=" + adpExpiryDate
				+ ", adpBnsProductId=" + adpBnsProductId
				+ ", adpExemptBns=" + adpExemptBns + "]";
	}
}
