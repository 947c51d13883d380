package com.quaronor.model.segment;

import com.quaronor.model.field.ProductDescription;
import com.quaronor.model.field.ProductId;

import java.io.Serializable;
import java.util.HashMap;

/** A product with its stock on hand at each branch. */
public class ProductSohView implements Serializable {

	private ProductId productId;
	private ProductDescription productDescription;
	private HashMap branchSoh = new HashMap();

	public ProductSohView(ProductId productId, ProductDescription productDescription) {
		this.productId = productId;
		this.productDescription = productDescription;
	}

	public ProductId getProductId() {
		return productId;
	}

	public ProductDescription getProductDescription() {
		return productDescription;
	}

	/** The stock on hand at the branch; 0 when the branch holds none of the product. */
	public int getSoh(String branchId) {
		Integer soh = (Integer) branchSoh.get(branchId);
		return soh == null ? 0 : soh.intValue();
	}

	public void setSoh(String branchId, int soh) {
		branchSoh.put(branchId, Integer.valueOf(soh));
	}
}
