package com.quaronor.model.segment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Stock on hand of products: a ProductSohView by product id (String), with the product ids in
 * display order.
 */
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

	/**
	 * The page (from 1) shown for pageNumber, with pageRows product ids a page: a number past the
	 * last page gives the last page, one below 1 the first.
	 */
	public static int getPageShown(int size, int pageNumber, int pageRows) {
		int lastPage = Math.max(1, (size + pageRows - 1) / pageRows);
		return Math.max(1, Math.min(pageNumber, lastPage));
	}

	/** The product ids on the page shown for pageNumber. */
	public static List getPage(List keyList, int pageNumber, int pageRows) {
		int page = getPageShown(keyList.size(), pageNumber, pageRows);
		return keyList.subList((page - 1) * pageRows, Math.min(page * pageRows, keyList.size()));
	}
}
