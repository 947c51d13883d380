/*
 * Carries one booking's values between the code that fills it and the code that reads it, with no
 * logic beyond accessors and toString. Only the booking id is numeric; type, ids, status, fees,
 * file location and page address are free text, and the three dates are Date objects. The setters
 * store whatever they are given, null included, so any checking of values is left to the callers.
 */
package com.quaronor.model.dao.dto;

import java.io.Serializable;
import java.util.Date;

/** An advertisement booking. The dates are java.util.Date; the contact ids are the ids as text. */
public class AdBooking implements Serializable {

	/**
	 * Starts at 0 until set, while every other field starts as null.
	 */
	private int adbBookingId;
	/**
	 * Plain text, so it can hold values outside the AdType codes such as "N1" or "BA".
	 */
	private String adbAdType;
	private String adbBusinessId;
	private String adbPillarId;
	private String adbSupplierId;
	/**
	 * AdSupplierContact and AdAlmContact keep their ids as ints, so matching a contact against
	 * these text ids needs a conversion, e.g. "7" to 7 with Integer.parseInt.
	 */
	private String adbSuppContactId;
	private String adbAlmContactId;
	/**
	 * The three Date fields hold whatever object the setter received, so changing that Date later
	 * also changes this booking.
	 */
	private Date adbBookingDate;
	private Date adbStartDate;
	private Date adbEndDate;
	private String adbDescription;
	private String adbStatus;
	private String adbComments;
	private String adbFileLocation;
	private String adbPageUrl;
	/**
	 * Both fees are text, so sums or comparisons need parsing first, and nothing here checks that
	 * they hold numbers.
	 */
	private String adbFeeActual;
	private String adbFeeExpected;
	private String adbSuppRefId;
	private String dealType;

	public AdBooking() {
	}

	public int getAdbBookingId() {
		return adbBookingId;
	}

	public void setAdbBookingId(int adbBookingId) {
		this.adbBookingId = adbBookingId;
	}

	public String getAdbAdType() {
		return adbAdType;
	}

	public void setAdbAdType(String adbAdType) {
		this.adbAdType = adbAdType;
	}

	public String getAdbBusinessId() {
		return adbBusinessId;
	}

	public void setAdbBusinessId(String adbBusinessId) {
		this.adbBusinessId = adbBusinessId;
	}

	public String getAdbPillarId() {
		return adbPillarId;
	}

	public void setAdbPillarId(String adbPillarId) {
		this.adbPillarId = adbPillarId;
	}

	public String getAdbSupplierId() {
		return adbSupplierId;
	}

	public void setAdbSupplierId(String adbSupplierId) {
		this.adbSupplierId = adbSupplierId;
	}

	public String getAdbSuppContactId() {
		return adbSuppContactId;
	}

	public void setAdbSuppContactId(String adbSuppContactId) {
		this.adbSuppContactId = adbSuppContactId;
	}

	public String getAdbAlmContactId() {
		return adbAlmContactId;
	}

	public void setAdbAlmContactId(String adbAlmContactId) {
		this.adbAlmContactId = adbAlmContactId;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it alters this booking's
	 * date too.
	 */
	public Date getAdbBookingDate() {
		return adbBookingDate;
	}

	public void setAdbBookingDate(Date adbBookingDate) {
		this.adbBookingDate = adbBookingDate;
	}

	public Date getAdbStartDate() {
		return adbStartDate;
	}

	public void setAdbStartDate(Date adbStartDate) {
		this.adbStartDate = adbStartDate;
	}

	public Date getAdbEndDate() {
		return adbEndDate;
	}

	public void setAdbEndDate(Date adbEndDate) {
		this.adbEndDate = adbEndDate;
	}

	public String getAdbDescription() {
		return adbDescription;
	}

	public void setAdbDescription(String adbDescription) {
		this.adbDescription = adbDescription;
	}

	public String getAdbStatus() {
		return adbStatus;
	}

	public void setAdbStatus(String adbStatus) {
		this.adbStatus = adbStatus;
	}

	public String getAdbComments() {
		return adbComments;
	}

	public void setAdbComments(String adbComments) {
		this.adbComments = adbComments;
	}

	public String getAdbFileLocation() {
		return adbFileLocation;
	}

	public void setAdbFileLocation(String adbFileLocation) {
		this.adbFileLocation = adbFileLocation;
	}

	public String getAdbPageUrl() {
		return adbPageUrl;
	}

	public void setAdbPageUrl(String adbPageUrl) {
		this.adbPageUrl = adbPageUrl;
	}

	public String getAdbFeeActual() {
		return adbFeeActual;
	}

	public void setAdbFeeActual(String adbFeeActual) {
		this.adbFeeActual = adbFeeActual;
	}

	public String getAdbFeeExpected() {
		return adbFeeExpected;
	}

	public void setAdbFeeExpected(String adbFeeExpected) {
		this.adbFeeExpected = adbFeeExpected;
	}

	public String getAdbSuppRefId() {
		return adbSuppRefId;
	}

	public void setAdbSuppRefId(String adbSuppRefId) {
		this.adbSuppRefId = adbSuppRefId;
	}

	public String getDealType() {
		return dealType;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}

	/**
	 * Builds one line with every field in declaration order; null fields print as null and dates
	 * in Date's default form, which uses the JVM's default time zone.
	 */
	public String toString() {
		return "AdBooking[adbBookingId=" + adbBookingId
				+ ", adbAdType=" + adbAdType
				+ ", adbBusinessId=" + adbBusinessId
				+ ", adbPillarId=" + adbPillarId
				+ ", adbSupplierId=" + adbSupplierId
				+ ", adbSuppContactId=" + adbSuppContactId
				+ ", adbAlmContactId=" + adbAlmContactId
				+ ", adbBookingDate=" + adbBookingDate
				+ ", adbStartDate=" + adbStartDate
				+ ", adbEndDate=" + adbEndDate
				+ ", adbDescription=" + adbDescription
				+ ", adbStatus=" + adbStatus
				+ ", adbComments=" + adbComments
				+ ", adbFileLocation=" + adbFileLocation
				+ ", adbPageUrl=" + adbPageUrl
				+ ", adbFeeActual=" + adbFeeActual
				+ ", adbFeeExpected=" + adbFeeExpected
				+ ", adbSuppRefId=" + adbSuppRefId
				+ ", dealType=" + dealType + "]";
	}
}
