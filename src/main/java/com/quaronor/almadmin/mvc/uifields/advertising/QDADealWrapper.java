/*
 * Holds one product deal as strings for display and editing. The nine-argument constructor keeps
 * the quantity, value and claim fields only when the deal has an id or a description. The
 * bonus-quantity, deal-value and vendor-claim getters then show a numeric zero as an empty string.
 * createAdProduct is separate from the instance state: it builds an AdProduct straight from raw
 * strings.
 */
package com.quaronor.almadmin.mvc.uifields.advertising;

import com.quaronor.model.dao.dto.AdProduct;

public class QDADealWrapper {

    public static final int MAX_DEAL_DESC_LENGTH = 50;
    private String dealId, dealDesc, minReqQty, bnsQty, bnsUOM, dealValue, vendorClaim, productId, UOM;

    /**
     * Leaves every field null, so each getter returns null until its setter is called.
     */
    public QDADealWrapper() {
    }
    
    public QDADealWrapper(String dealId, String dealDesc, String minReqQty,
			String bnsQty, String bnsUOM, String productId,
			String dealValue, String vendorClaim, String UOM) {
		super();
		this.dealId = dealId;
		this.dealDesc = dealDesc;
		this.productId = productId;
		this.UOM = UOM;
		// A deal is present when dealId is non-empty and not "0", or dealDesc is non-empty. For
		// example, dealId "0" with dealDesc "" blanks all five fields. dealId "0" with dealDesc
		// "Buy 2" keeps them. productId and UOM are stored either way.
		if (	(dealId != null 	&& dealId.length() != 0 && !dealId.equals("0"))
			|| 	(dealDesc != null 	&& (dealDesc.length() != 0))
			) {
			this.minReqQty = minReqQty;
			this.bnsQty = bnsQty;
			this.bnsUOM = bnsUOM;
			this.dealValue = dealValue;
			this.vendorClaim = vendorClaim;
		} else {
			this.minReqQty = "";
			this.bnsQty = "";
			this.bnsUOM = "";
			this.dealValue = "";
			this.vendorClaim = "";
		}
	}

	/**
	 * dealId, minReqQty, bnsQty and dealValue go through Integer.parseInt, so null, "" or a
	 * decimal such as "2.50" throws NumberFormatException. A dealValue that getDealValue would
	 * accept as "1.5" therefore fails here. The vendor claim is not carried into the AdProduct.
	 */
	public static final AdProduct createAdProduct (String dealId, 
			   										String dealDesc, 
			   										String minReqQty, 
			   										String bnsQty, 
			   										String bnsUOM, 
			   										String productId, 
			   										String dealValue, 
			   										String UOM){
		AdProduct adProduct = new AdProduct();
        adProduct.setAdpProductId(productId);
        adProduct.setAdpDealId(Integer.parseInt(dealId));
        adProduct.setAdpDescription(dealDesc);
        adProduct.setAdpReqQty(Integer.parseInt(minReqQty));
        adProduct.setAdpBnsQty(Integer.parseInt(bnsQty));
        adProduct.setAdpBnsUom(bnsUOM);
        adProduct.setAdpDescription(dealDesc);
        adProduct.setAdpDealValue(Integer.parseInt(dealValue));
        adProduct.setAdpUom(UOM);

        return adProduct;
	}
	
	public String getDealId () {
		return dealId;
	}

	public void setDealId (String dealId) {
		this.dealId = dealId;
	}

	public String getDealDesc () {
		return dealDesc;
	}

	public void setDealDesc (String dealDesc) {
		this.dealDesc = dealDesc;
	}

	public String getMinReqQty () {
		return minReqQty;
	}

	public void setMinReqQty (String minReqQty) {
		this.minReqQty = minReqQty;
	}

	public String getBnsQty () {
		String result = bnsQty;
		// A stored zero such as "0" or "00" reads as "", while null, "" and non-numeric text pass
		// through unchanged, for the deal screens' checks to refuse.
		try {
			if (result != null && result.length() > 0 && Integer.parseInt(result) == 0){
				result = "";
			}
		} catch (NumberFormatException e) {
		}
		return result;
	}

	public void setBnsQty (String bnsQty) {
		this.bnsQty = bnsQty;
	}

	public String getBnsUOM () {
		return bnsUOM;
	}

	public void setBnsUOM (String bnsUOM) {
		this.bnsUOM = bnsUOM;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getDealValue() {
		String result = dealValue;
		// The comparison is done as a double, so "0", "0.0" and "0.00" all read as "". Non-numeric
		// text passes through unchanged, for the deal screens' checks to refuse.
		try {
			if (result != null && result.length() > 0 && Double.parseDouble(result) == 0.0d) {
				result = "";
			}
		} catch (NumberFormatException e) {
		}
		return result;
	}

	public void setDealValue(String dealValue) {
		this.dealValue = dealValue;
	}

	public String getVendorClaim() {
		String result = vendorClaim;
		// Works the same way as getDealValue. For example, "0.00" reads as "", while "12.5" and
		// "abc" are returned unchanged.
		try {
			if (result != null && result.length() > 0 && Double.parseDouble(result) == 0.0d){
				result = "";
			}
		} catch (NumberFormatException e) {
		}
		return result;
	}

	public void setVendorClaim(String vendorClaim) {
		this.vendorClaim = vendorClaim;
	}

	public String getUOM() {
		return UOM;
	}

	public void setUOM(String UOM) {
		this.UOM = UOM;
	}
	
}
