/*
 * Carries an object value through FieldBase.ObjectProperty, plus six separately set properties for
 * a page: a quarter configuration, a supplier rating map, a rewards category list, two final
 * payments and a published quarters list. Nothing in the class ties these properties to the
 * wrapped value or to each other, so each one stays null until it is set through its setter.
 */
package com.quaronor.almadmin.mvc.uifields;

import com.quaronor.core.mvc.FieldBase;
import com.quaronor.model.field.FinalPayment;
import com.quaronor.model.segment.db.IBAQuarterConf;

import java.util.Collection;
import java.util.Map;

public class IBASupplierPublishedRatingsWrapper extends FieldBase.ObjectProperty {
    private IBAQuarterConf ibaQuarterConf;
    /**
     * Raw Map and Collection types, so callers must know the key and element types; nothing here
     * checks them.
     */
    private Map vIBASupplierRating;
    private Collection ibaRewardsCategoryList;
    private FinalPayment finalPayment;
    /**
     * Stored separately from finalPayment; nothing here derives one amount from the other.
     */
    private FinalPayment finalPaymentInclGST;
    private Collection ibaPublishedQuarters;

    public IBASupplierPublishedRatingsWrapper() {
        super();
    }
    public IBASupplierPublishedRatingsWrapper(final Object obj) {
        super(obj);
    }

    public IBAQuarterConf getIbaQuarterConf() {
        return ibaQuarterConf;
    }

    public void setIbaQuarterConf(final IBAQuarterConf ibaQuarterConf) {
        this.ibaQuarterConf = ibaQuarterConf;
    }

    public Map getVIBASupplierRating() {
        return vIBASupplierRating;
    }

    public void setVIBASupplierRating(Map supplierRating) {
        vIBASupplierRating = supplierRating;
    }

    public Collection getIbaRewardsCategoryList() {
        return ibaRewardsCategoryList;
    }

    public void setIbaRewardsCategoryList(Collection ibaRewardsCategoryList) {
        this.ibaRewardsCategoryList = ibaRewardsCategoryList;
    }

    public FinalPayment getFinalPayment() {
        return finalPayment;
    }

    public void setFinalPayment(FinalPayment finalPayment) {
        this.finalPayment = finalPayment;
    }

    public FinalPayment getFinalPaymentInclGST() {
        return finalPaymentInclGST;
    }

    public void setFinalPaymentInclGST(FinalPayment finalPaymentInclGST) {
        this.finalPaymentInclGST = finalPaymentInclGST;
    }

    public Collection getIbaPublishedQuarters() {
        return ibaPublishedQuarters;
    }

    public void setIbaPublishedQuarters(Collection ibaPublishedQuarters) {
        this.ibaPublishedQuarters = ibaPublishedQuarters;
    }

}
