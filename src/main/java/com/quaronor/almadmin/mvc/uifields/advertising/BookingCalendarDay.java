/*
 * Mutable holder for one calendar day's booking display data: ad type, business, location, date,
 * hover text and a CSS style string, each exposed through a plain getter and setter. It has no
 * logic of its own, so whatever code fills it decides what each field contains and whether any
 * field may stay null.
 */
package com.quaronor.almadmin.mvc.uifields.advertising;

import java.util.Date;

public class BookingCalendarDay {
	private String adType;
	private String business;
	private String location;
	private Date calendarDate;
	private String hoverInfo;
	private String cssStyle;
	
	public String getAdType() {
		return adType;
	}
	public void setAdType(String adType) {
		this.adType = adType;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public Date getCalendarDate() {
		return calendarDate;
	}
	public void setCalendarDate(Date calendarDate) {
		this.calendarDate = calendarDate;
	}
	public String getCssStyle() {
		return cssStyle;
	}
	public void setCssStyle(String cssStyle) {
		this.cssStyle = cssStyle;
	}
	public String getHoverInfo() {
		return hoverInfo;
	}
	public void setHoverInfo(String hoverInfo) {
		this.hoverInfo = hoverInfo;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	
}
