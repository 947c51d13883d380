package com.quaronor.common.services;

import com.quaronor.model.field.ProductDescription;
import com.quaronor.model.field.ProductId;
import com.quaronor.model.segment.ProductSohView;
import com.quaronor.model.segment.ProductSohViewWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Branch lists, stock on hand (SOH) and the Lo40 report.
 * <p>
 * Stock on hand is table stock_on_hand, one row a product and branch; a product with no row at a
 * branch holds none there. A supplier's products are those of table product with its supplier_id.
 * <p>
 * Lo40: what the report selects is not written anywhere; it is concluded from its name and its
 * one caller. The caller asks for one branch and a supplier (or its child suppliers), and shows
 * the rows beside the supplier's stock on hand and the time of the last stock load. So the report
 * lists the supplier's products that run low at that branch: those whose stock on hand there is
 * below 40 % of the quantity the branch normally holds of them (table branch_stock_level,
 * normal_qty). No stock row counts as 0; a product without a normal quantity at the branch is not
 * in the report.
 */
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

	/** The ids (String) of the pillar's branches in the state that hold stock, in branch order. */
	public ArrayList findFilteredBranchIds(String pillarId, String stateId) throws SQLException
	{
		ArrayList rows = Database.query("SELECT branch_id FROM branch WHERE pillar_id = ? AND state_id = ? AND holds_stock = TRUE ORDER BY branch_id",
				pillarId, stateId);
		ArrayList branchIds = new ArrayList();
		for (int i = 0; i < rows.size(); i++)
			branchIds.add(((HashMap) rows.get(i)).get("branch_id"));
		return branchIds;
	}

	public ProductSohViewWrapper findAllProductStock(String pillarId, String stateId, String supplierId) throws SQLException
	{
		ArrayList supplierIds = new ArrayList();
		supplierIds.add(supplierId);
		return findProductStock(pillarId, stateId, supplierIds, null);
	}

	public ProductSohViewWrapper findAllProductStock(String pillarId, String stateId, List childSupplierIds) throws SQLException
	{
		return findProductStock(pillarId, stateId, childSupplierIds, null);
	}

	/** Only the products whose id or description holds the pattern, in upper or lower case. */
	public ProductSohViewWrapper findBySearchPattern(String pillarId, String stateId, String supplierId, String pattern) throws SQLException
	{
		ArrayList supplierIds = new ArrayList();
		supplierIds.add(supplierId);
		return findProductStock(pillarId, stateId, supplierIds, pattern);
	}

	public ProductSohViewWrapper findBySearchPattern(String pillarId, String stateId, List childSupplierIds, String pattern) throws SQLException
	{
		return findProductStock(pillarId, stateId, childSupplierIds, pattern);
	}

	/**
	 * The rows (HashMap: product_id, description, normal_qty) of the supplier's Lo40 report for the
	 * branch, by description.
	 */
	public ArrayList findSupplierLo40List(String pillarId, String stateId, String supplierId, String branchId) throws SQLException
	{
		ArrayList supplierIds = new ArrayList();
		supplierIds.add(supplierId);
		return findSupplierLo40List(pillarId, stateId, supplierIds, branchId);
	}

	public ArrayList findSupplierLo40List(String pillarId, String stateId, List childSupplierIds, String branchId) throws SQLException
	{
		ArrayList params = new ArrayList();
		params.add(pillarId);
		params.add(stateId);
		String sql = "SELECT p.product_id, p.description, l.normal_qty FROM product p"
				+ " JOIN branch_stock_level l ON l.pillar_id = p.pillar_id AND l.state_id = p.state_id AND l.product_id = p.product_id"
				+ " LEFT JOIN stock_on_hand s ON s.pillar_id = l.pillar_id AND s.state_id = l.state_id AND s.product_id = l.product_id AND s.branch_id = l.branch_id"
				+ " WHERE p.pillar_id = ? AND p.state_id = ? AND p.supplier_id IN (" + placeholders(childSupplierIds, params) + ")"
				+ " AND l.branch_id = ? AND COALESCE(s.soh, 0) * 100 < 40 * l.normal_qty"
				+ " ORDER BY p.description, p.product_id";
		params.add(branchId);
		return Database.query(sql, params.toArray());
	}

	/** Every product of the suppliers (or those matching the pattern when it is not null) with its stock at each branch. */
	private ProductSohViewWrapper findProductStock(String pillarId, String stateId, List supplierIds, String pattern) throws SQLException
	{
		ArrayList params = new ArrayList();
		params.add(pillarId);
		params.add(stateId);
		String sql = "SELECT p.product_id, p.description, s.branch_id, s.soh FROM product p"
				+ " LEFT JOIN stock_on_hand s ON s.pillar_id = p.pillar_id AND s.state_id = p.state_id AND s.product_id = p.product_id"
				+ " WHERE p.pillar_id = ? AND p.state_id = ? AND p.supplier_id IN (" + placeholders(supplierIds, params) + ")";
		if (pattern != null) {
			sql += " AND (UPPER(p.product_id) LIKE ? OR UPPER(p.description) LIKE ?)";
			params.add("%" + pattern.toUpperCase() + "%");
			params.add("%" + pattern.toUpperCase() + "%");
		}
		sql += " ORDER BY p.description, p.product_id";
		ArrayList rows = Database.query(sql, params.toArray());

		HashMap productSohViewMap = new HashMap();
		ArrayList keyList = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.get(i);
			String productId = (String) row.get("product_id");
			ProductSohView view = (ProductSohView) productSohViewMap.get(productId);
			if (view == null) {
				view = new ProductSohView(new ProductId(productId), new ProductDescription((String) row.get("description")));
				productSohViewMap.put(productId, view);
				keyList.add(productId);
			}
			if (row.get("branch_id") != null)
				view.setSoh((String) row.get("branch_id"), ((Integer) row.get("soh")).intValue());
		}
		return new ProductSohViewWrapper(productSohViewMap, keyList);
	}

	/** "?, ?, ..." for the ids, which are added to the parameters. */
	private String placeholders(List ids, ArrayList params)
	{
		String marks = "";
		for (int i = 0; i < ids.size(); i++) {
			marks += i == 0 ? "?" : ", ?";
			params.add(ids.get(i));
		}
		return marks;
	}
}
