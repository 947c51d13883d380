/*
 * Holds a product id and a product name as a serializable bean. It has a no-argument constructor,
 * a constructor that sets both fields, and a getter and setter for each field; no value is
 * checked, trimmed or defaulted, so either field may be null.
 */
package com.quaronor.almadmin.mvc.uifields.advertising;

import java.io.Serializable;

/** One product row of the parcel list form. */
public class ParcelListWrapper implements Serializable {

	private String productId;
	private String productName;

	public ParcelListWrapper() {
	}

	public ParcelListWrapper(String productId, String productName) {
		this.productId = productId;
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
