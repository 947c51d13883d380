package com.quaronor.common.services;

import com.quaronor.model.segment.ProductSohViewWrapper;

import java.util.ArrayList;
import java.util.List;

/** Branch lists, stock on hand (SOH) and the Lo40 report. */
public class SupplierRepProductService
{
	public SupplierRepProductService()
	{
	}

	public ArrayList findBranchIds(String pillarId, String stateId)
	{
		throw new UnsupportedOperationException("SupplierRepProductService.findBranchIds");
	}

	public ArrayList findFilteredBranchIds(String pillarId, String stateId)
	{
		throw new UnsupportedOperationException("SupplierRepProductService.findFilteredBranchIds");
	}

	public ProductSohViewWrapper findAllProductStock(String pillarId, String stateId, String supplierId)
	{
		throw new UnsupportedOperationException("SupplierRepProductService.findAllProductStock");
	}

	public ProductSohViewWrapper findAllProductStock(String pillarId, String stateId, List childSupplierIds)
	{
		throw new UnsupportedOperationException("SupplierRepProductService.findAllProductStock");
	}

	public ProductSohViewWrapper findBySearchPattern(String pillarId, String stateId, String supplierId, String pattern)
	{
		throw new UnsupportedOperationException("SupplierRepProductService.findBySearchPattern");
	}

	public ProductSohViewWrapper findBySearchPattern(String pillarId, String stateId, List childSupplierIds, String pattern)
	{
		throw new UnsupportedOperationException("SupplierRepProductService.findBySearchPattern");
	}

	public ArrayList findSupplierLo40List(String pillarId, String stateId, String supplierId, String branchId)
	{
		throw new UnsupportedOperationException("SupplierRepProductService.findSupplierLo40List");
	}

	public ArrayList findSupplierLo40List(String pillarId, String stateId, List childSupplierIds, String branchId)
	{
		throw new UnsupportedOperationException("SupplierRepProductService.findSupplierLo40List");
	}
}
