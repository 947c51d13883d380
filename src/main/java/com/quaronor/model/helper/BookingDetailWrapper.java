/*
 * Bundles one booking's records (the booking, its products and targets, and the ALM and supplier
 * contacts) with further values that pages set later. The constructor takes only the five records.
 * The supplier name, product list and map, position, branch list and deal type stay null, and the
 * product count stays 0, until their setters run.
 */
package com.quaronor.model.helper;

import com.quaronor.model.dao.dto.AdAlmContact;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdProduct;
import com.quaronor.model.dao.dto.AdSupplierContact;
import com.quaronor.model.dao.dto.AdTarget;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * A booking with everything entered for it across the booking pages; kept in the session under
 * "BookingDetailWrapper".
 */
public class BookingDetailWrapper implements Serializable {

	private AdBooking adBooking;
	private AdProduct[] adProductArr;
	private AdTarget[] adTargetArr;
	private AdAlmContact adAlmContact;
	private AdSupplierContact adSupplierContact;
	private String supplierName;
	private List adProductList;
	private HashMap adProductMap;
	private int productCount;
	private String position;
	private List branchList;
	private String dealType;

	/**
	 * The booking and the two contacts have getters but no setters, so the wrapper keeps the
	 * objects passed here for its whole life. The product and target arrays can be swapped later.
	 */
	public BookingDetailWrapper(AdBooking adBooking, AdProduct[] adProductArr, AdTarget[] adTargetArr,
			AdAlmContact adAlmContact, AdSupplierContact adSupplierContact) {
		this.adBooking = adBooking;
		this.adProductArr = adProductArr;
		this.adTargetArr = adTargetArr;
		this.adAlmContact = adAlmContact;
		this.adSupplierContact = adSupplierContact;
	}

	public AdBooking getAdBooking() {
		return adBooking;
	}

	public AdSupplierContact getAdSupplierContact() {
		return adSupplierContact;
	}

	public AdAlmContact getAdAlmContact() {
		return adAlmContact;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	/**
	 * Returns the held array itself, so a caller that changes its elements changes what the
	 * wrapper holds.
	 */
	public AdProduct[] getAdProductArr() {
		return adProductArr;
	}

	public void setAdProductArr(AdProduct[] adProductArr) {
		this.adProductArr = adProductArr;
	}

	public List getAdProductList() {
		return adProductList;
	}

	public void setAdProductList(List adProductList) {
		this.adProductList = adProductList;
	}

	public HashMap getAdProductMap() {
		return adProductMap;
	}

	public void setAdProductMap(HashMap adProductMap) {
		this.adProductMap = adProductMap;
	}

	/**
	 * Kept apart from the product array, list and map, and never worked out from them; it is 0
	 * until setProductCount is called.
	 */
	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public List getBranchList() {
		return branchList;
	}

	public void setBranchList(List branchList) {
		this.branchList = branchList;
	}

	public AdTarget[] getAdTargetArr() {
		return adTargetArr;
	}

	public void setAdTargetArr(AdTarget[] adTargetArr) {
		this.adTargetArr = adTargetArr;
	}

	/** "No Deal", "Case Deal" or "Bonus Deal". */
	public String getDealType() {
		return dealType;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}
}
