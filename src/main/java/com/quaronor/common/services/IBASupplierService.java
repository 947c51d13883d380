package com.quaronor.common.services;

import com.quaronor.model.field.QuarterId;
import com.quaronor.model.segment.db.IBAQuarterConf;

import java.util.List;
import java.util.Map;

/** Quarterly IBA rebates: quarters and payment summaries. */
public class IBASupplierService
{
	public IBASupplierService()
	{
	}

	public IBAQuarterConf findQuarterInfo(QuarterId quarterId)
	{
		throw new UnsupportedOperationException("IBASupplierService.findQuarterInfo");
	}

	/** Ordered map: String supplierId to VIBASupplierRating. */
	public Map supplierPaymentSummary(IBAQuarterConf quarterConf)
	{
		throw new UnsupportedOperationException("IBASupplierService.supplierPaymentSummary");
	}

	/** Ordered map: String storeId to VIBASupplierRating. */
	public Map customerPaymentSummary(IBAQuarterConf quarterConf)
	{
		throw new UnsupportedOperationException("IBASupplierService.customerPaymentSummary");
	}

	public List getPublishedQuarters()
	{
		throw new UnsupportedOperationException("IBASupplierService.getPublishedQuarters");
	}

	public double round(double value, int places)
	{
		throw new UnsupportedOperationException("IBASupplierService.round");
	}

	public double getPaymentInclGST(double exGst)
	{
		throw new UnsupportedOperationException("IBASupplierService.getPaymentInclGST");
	}
}
