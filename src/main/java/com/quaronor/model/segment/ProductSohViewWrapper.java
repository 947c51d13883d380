package com.quaronor.model.segment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** Stock on hand of products, by product id, with the product ids in display order. */
public class ProductSohViewWrapper implements Serializable {

	private HashMap productSohViewMap;
	private List keyList;

	public ProductSohViewWrapper(HashMap map, List keyList) {
		this.productSohViewMap = map;
		this.keyList = keyList;
	}

	public HashMap getProductSohViewMap() {
		return productSohViewMap;
	}

	public List getKeyList() {
		return keyList;
	}
}
