/*
 * Holds one product's id and description with flags for bonuses, parcel deals, promotions and
 * QDAs, a promotion type, an optional allowance and promotional-product data. Every field except
 * allowance starts with a non-null empty value, so a page that reads a freshly built view gets
 * empty text or false rather than null. Getters return the held objects themselves, so setting a
 * property on one of them changes this view.
 */
package com.quaronor.model.segment;

import com.quaronor.core.mvc.FieldBase;
import com.quaronor.model.field.ProductDescription;
import com.quaronor.model.field.ProductId;

import java.io.Serializable;

/** A product as a page shows it, with the deals it is in. */
public class ProductView implements Serializable {

	/** Promotion types ending in one of these are not highlighted. */
	public static final String PROMO_TYPE_GA_SUBSTRING = "GA";
	public static final String PROMO_TYPE_UN_SUBSTRING = "UN";

	/**
	 * Carries only the QDA flag of the product's allowance. The flag object is created with each
	 * Allowance, so a new one never has a null flag.
	 */
	public static class Allowance implements Serializable {
		public FieldBase.BooleanProperty qdaFlag = new FieldBase.BooleanProperty();
	}

	/**
	 * Holds the promotion's own QDA flag. Nothing here keeps it in step with the qdas flag read by
	 * hasQDAs.
	 */
	public static class PromotionalProduct implements Serializable {
		public FieldBase.BooleanProperty promotionQDAFlag = new FieldBase.BooleanProperty();
	}

	private ProductId productId = new ProductId();
	private ProductDescription productDescription = new ProductDescription("");
	private boolean bonuses;
	private boolean inParcelDeal;
	private boolean inPromotion;
	private boolean qdas;
	/**
	 * Starts as empty text, not null, so code can test the type's ending against the GA or UN
	 * constants without a null check on a view whose type was never set.
	 */
	private FieldBase.StringProperty promotionType = new FieldBase.StringProperty("");
	/**
	 * The only field left null on construction; callers must check for null before reading
	 * qdaFlag.
	 */
	private Allowance allowance;
	private PromotionalProduct promotionalProduct = new PromotionalProduct();

	public ProductId getProductId() {
		return productId;
	}

	public void setProductId(ProductId productId) {
		this.productId = productId;
	}

	public ProductDescription getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(ProductDescription productDescription) {
		this.productDescription = productDescription;
	}

	public boolean hasBonuses() {
		return bonuses;
	}

	public void setBonuses(boolean bonuses) {
		this.bonuses = bonuses;
	}

	public boolean isInParcelDeal() {
		return inParcelDeal;
	}

	public void setInParcelDeal(boolean inParcelDeal) {
		this.inParcelDeal = inParcelDeal;
	}

	public boolean isInPromotion() {
		return inPromotion;
	}

	public void setInPromotion(boolean inPromotion) {
		this.inPromotion = inPromotion;
	}

	public boolean hasQDAs() {
		return qdas;
	}

	public void setQDAs(boolean qdas) {
		this.qdas = qdas;
	}

	public FieldBase.StringProperty getPromotionType() {
		return promotionType;
	}

	public void setPromotionType(FieldBase.StringProperty promotionType) {
		this.promotionType = promotionType;
	}

	/** Null when the product has no allowance. */
	public Allowance getAllowance() {
		return allowance;
	}

	public void setAllowance(Allowance allowance) {
		this.allowance = allowance;
	}

	public PromotionalProduct getPromotionalProduct() {
		return promotionalProduct;
	}

	public void setPromotionalProduct(PromotionalProduct promotionalProduct) {
		this.promotionalProduct = promotionalProduct;
	}
}
