package com.quaronor.common.services;

import com.quaronor.model.segment.ProductSohViewWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Branch lists, stock on hand (SOH) and the Lo40 report. */
public class SupplierRepProductService
{
	public SupplierRepProductService()
	{
	}

	/** The branch ids (String) of the pillar and state. */
	public ArrayList findBranchIds(String pillarId, String stateId) throws SQLException
	{
		ArrayList rows = Database.query("SELECT branch_id FROM branch WHERE pillar_id = ? AND state_id = ? ORDER BY branch_id", pillarId, stateId);
		ArrayList branchIds = new ArrayList();
		for (int i = 0; i < rows.size(); i++)
			branchIds.add(((HashMap) rows.get(i)).get("branch_id"));
		return branchIds;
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
