/*
 * Builds HTML that shows a product id as a popup link to that customer's purchase history. The id
 * is bold when the product has a bonus, parcel deal, promotion or QDA that the helper is set to
 * highlight. The constructor picks which kinds can be highlighted at all. setProduct then works
 * out the per-product flags for the current product. The generate method reads them after applying
 * its own QDA suppression. A caller can reuse one instance across many products by calling
 * setProduct before each generate call.
 */
package com.quaronor.almadmin.util.ui;

import com.quaronor.alm.util.ui.OverlibHelper;
import com.quaronor.core.mvc.FieldBase;
import com.quaronor.model.field.PriceOverride;
import com.quaronor.model.field.ProductDescription;
import com.quaronor.model.field.ProductId;
import com.quaronor.model.segment.ProductView;
import com.quaronor.model.segment.db.Customer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ProductHelper{
    private ProductView product;
    
    /**
     * Master switches for each highlight kind. The no-argument constructor leaves all four on; the
     * four-argument constructor replaces them.
     */
    private boolean highlightPromotion=true;
    private boolean highlightQDA=true;
    private boolean highlightBonus=true;
    private boolean highlightParcelDeal = true;
    
    /**
     * Set again on every setProduct call, so a flag from the previous product never carries over
     * to the next one.
     */
    private boolean highlightPromotionForProduct;
    private boolean highlightQDAForProduct;
    private boolean highlightBonusForProduct;
    private boolean highlightParcelDealForProduct;
    
    /**
     * These only ever change to true, and no shown code sets them back. After a run of setProduct
     * calls they record whether any product since construction qualified, not just the current
     * one.
     */
    private boolean foundPromotion = false;
    private boolean foundQDA       = false;
    private boolean foundBonus     = false;
    private boolean foundParcelDeal = false;
    
    private boolean crossesThreshhold = false;
    
    private PriceOverride priceOverride;
    
    private static final DateFormat dateFormat = 
        new SimpleDateFormat(FieldBase.DateProperty.VIEW_DATE_FORMAT);
    

    
    public ProductHelper(){
        super();
    }
    
    public ProductHelper(boolean promo, boolean qda, 
        boolean bonus, boolean parcelDeal) 
    {
        super();
        this.highlightPromotion=promo;
        this.highlightQDA=qda;
        this.highlightBonus=bonus;
        this.highlightParcelDeal = parcelDeal;
    }
    

    /**
     * Set's the product to display, resetting the per-product
     * highlight state in the helper object to correctly
     * display the status of the current product
     * @param product the product to display information about
     */
    public void setProduct(ProductView product){
        this.product = product;
        if(highlightBonus && product.hasBonuses()){
            this.highlightBonusForProduct=true;
            this.foundBonus=true;
        }
        else{
            this.highlightBonusForProduct=false;
        }

        if(highlightParcelDeal && product.isInParcelDeal()){
            highlightParcelDealForProduct = true;
            foundParcelDeal = true;
        }
        else{
            highlightParcelDealForProduct = false;
        }
        
        // A promotion counts only if the promotion type's internal value ends with neither the GA
        // nor the UN substring constant. Promotions of those two kinds never make the id bold.
        if( highlightPromotion && product.isInPromotion() && 
            !product.getPromotionType().internalValue().
                endsWith(ProductView.PROMO_TYPE_GA_SUBSTRING)
            && 
            !product.getPromotionType().internalValue().
                endsWith(ProductView.PROMO_TYPE_UN_SUBSTRING)
        ){
            this.highlightPromotionForProduct=true;
            this.foundPromotion=true;
        }
        else{
            this.highlightPromotionForProduct=false;
        }

        if(highlightQDA && product.hasQDAs()){
            this.highlightQDAForProduct=true;
            this.foundQDA=true;
        }
        else{
            this.highlightQDAForProduct=false;
        }
        
        
    }
    
    /**
     * setProduct must be called first. This method can clear highlightQDAForProduct, so the bold
     * state stays lowered until the next setProduct call. The link opens the customer's history.
     */
    public String generateProductIdProductHistoryHtml(Customer customer){

        ProductId productId = product.getProductId();
        ProductDescription productDescription = product.getProductDescription();

        //suppress QDA highlighting when the allowance or promotion has no QDA flag
        if(
            product.getAllowance()!=null 
            && 
            !product.getAllowance().qdaFlag.internalValue()
        ) {
            // Runs after setProduct, so it can lower a QDA flag that setProduct raised.
            // boldIfRequired, which is called later in this method, sees the lowered value.
            highlightQDAForProduct=false;
        }
        // This check is separate from the allowance check above. A missing QDA flag on either the
        // allowance or the promotional product turns the QDA highlight off.
        if(
            product.isInPromotion() 
            &&
            !product.getPromotionalProduct().promotionQDAFlag.internalValue()
        ){
            highlightQDAForProduct=false;
        }

        //replace any single quotes with a space to allow mouseover to work correctly.
        String description = PageHelper.replace(productDescription.internalValue(), "'", " ");

        return generatePopupAnchor(
                PageHelper.generateProductHistoryRef(productId, customer), 
                
                OverlibHelper.generateMouseOver(
                    "View Purchase History",
                    description
                ),
                boldIfRequired(product.getProductId()), 
                800, 600);
    }


    /**
     * Any single true per-product flag is enough. For example, a product with only a bonus and id
     * 123 gives "<b>123</b>"; with no flags it gives "123".
     */
    private String boldIfRequired(Object base){
        if(
            highlightBonusForProduct 
            || highlightParcelDealForProduct 
            || highlightPromotionForProduct 
            || highlightQDAForProduct  
        ){
            return new StringBuffer("<b>").append(base).append("</b>").toString();
        } else{
            return String.valueOf(base);
        }
    }

    private String generatePopupAnchor(
        String href, String anchorArgs,
        Object linkObject,
        int width, int height
    ) {
        // Example: href "h", anchorArgs "x", link "L", 800 by 600 gives <a
        // href="javascript:launchWindow('h','popup',800,600);" x>L</a>. A null anchorArgs leaves
        // out the space and the extra attributes.
        StringBuffer result = new StringBuffer(
            "<a href=\"javascript:launchWindow('"
        );
        result.append(href).append("','popup',")
            .append(width).append(",").append(height)
        .append(");\"");
        
        if(anchorArgs!=null){
            result.append(" ").append(anchorArgs);
        }
        result
                .append(">")
                .append(linkObject)
                .append("</a>");
        return result.toString();
    } 
        
    /**
     * Adds "$ " in front of the value's string form without any number formatting. Because
     * StringBuffer.append writes a null Object as "null", a null price gives "$ null".
     */
    public String formatPrice(Object price){
        return new StringBuffer("$ ").append(price).toString();
    }
    
}
