/*
 * Reads IBA rebate data for one quarter through Database and offers money helpers. Quarter rows
 * become IBAQuarterConf through toQuarterConf. The two payment summaries total
 * v_iba_supplier_rating rows for one quarter and keep the SQL order by filling a LinkedHashMap.
 * The GST and rounding helpers do their arithmetic in BigDecimal and return double.
 */
package com.quaronor.common.services;

import com.quaronor.model.dao.dto.VIBASupplierRating;
import com.quaronor.model.field.QuarterId;
import com.quaronor.model.segment.db.IBAQuarterConf;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Quarterly IBA rebates: quarters and payment summaries. */
public class IBASupplierService
{
	/**
	 * Built from a string, so the factor is exactly 1.1 rather than the nearest binary double.
	 */
	private static final BigDecimal GST_FACTOR = new BigDecimal("1.1");

	public IBASupplierService()
	{
	}

	/** Null when there is no such quarter. */
	public IBAQuarterConf findQuarterInfo(QuarterId quarterId) throws SQLException
	{
		HashMap row = Database.queryRow("SELECT quarter_id, quarter_text, published FROM iba_quarter_conf WHERE quarter_id = ?",
				quarterId.internalValue());
		return row == null ? null : toQuarterConf(row);
	}

	/** Ordered map: String state id + "_" + supplierId to VIBASupplierRating, one per supplier and state, by state and supplier. */
	public Map supplierPaymentSummary(IBAQuarterConf quarterConf) throws SQLException
	{
		// Grouping also by st_short_name and su_name means two rows can share state and supplier
		// id if the names differ. They then get the same map key, and the later row replaces the
		// earlier one.
		ArrayList rows = Database.query("SELECT ibs_state_id, ira_supp_id, st_short_name, su_name, SUM(total_payment) AS total_payment"
				+ " FROM v_iba_supplier_rating WHERE ibr_quarter_id = ?"
				+ " GROUP BY ibs_state_id, st_short_name, ira_supp_id, su_name ORDER BY ibs_state_id, ira_supp_id",
				quarterConf.getQuarterId().internalValue());
		Map supplierMap = new LinkedHashMap();
		for (int i = 0; i < rows.size(); i++)
		{
			HashMap row = (HashMap) rows.get(i);
			VIBASupplierRating rating = new VIBASupplierRating();
			rating.setStShortName((String) row.get("st_short_name"));
			rating.setIraSuppId((String) row.get("ira_supp_id"));
			rating.setSuName((String) row.get("su_name"));
			// The driver may return the SUM as any Number type, such as BigDecimal, so it is read
			// through Number and converted to double.
			rating.setTotalPayment(((Number) row.get("total_payment")).doubleValue());
			// The key joins the state id and supplier id with an underscore. For example, state
			// "2" and supplier "S10" give "2_S10".
			supplierMap.put(row.get("ibs_state_id") + "_" + rating.getIraSuppId(), rating);
		}
		return supplierMap;
	}

	/** Ordered map: String storeId to VIBASupplierRating, by state and ALM number. */
	public Map customerPaymentSummary(IBAQuarterConf quarterConf) throws SQLException
	{
		ArrayList rows = Database.query("SELECT ibs_store_id, st_short_name, ibs_alm_customer_id, ibs_store_name, ibs_street, ibs_suburb,"
				+ " ibr_pay_type, ibs_cheque_name, SUM(total_payment) AS total_payment"
				+ " FROM v_iba_supplier_rating WHERE ibr_quarter_id = ?"
				+ " GROUP BY ibs_state_id, st_short_name, ibs_store_id, ibs_alm_customer_id, ibs_store_name, ibs_street, ibs_suburb,"
				+ " ibr_pay_type, ibs_cheque_name ORDER BY ibs_state_id, ibs_alm_customer_id, ibs_store_id",
				quarterConf.getQuarterId().internalValue());
		Map storeMap = new LinkedHashMap();
		for (int i = 0; i < rows.size(); i++)
		{
			HashMap row = (HashMap) rows.get(i);
			VIBASupplierRating rating = new VIBASupplierRating();
			rating.setStShortName((String) row.get("st_short_name"));
			rating.setIbsAlmCustomerId((String) row.get("ibs_alm_customer_id"));
			rating.setIbsStoreName((String) row.get("ibs_store_name"));
			rating.setIbsStreet((String) row.get("ibs_street"));
			rating.setIbsSuburb((String) row.get("ibs_suburb"));
			rating.setIbrPayType((String) row.get("ibr_pay_type"));
			rating.setIbsChequeName((String) row.get("ibs_cheque_name"));
			rating.setTotalPayment(((Number) row.get("total_payment")).doubleValue());
			// Keyed by store id alone. Rows for one store that differ in any other grouped column
			// overwrite each other, and the last in SQL order is kept.
			storeMap.put(row.get("ibs_store_id"), rating);
		}
		return storeMap;
	}

	/** The published quarters, as IBAQuarterConf, by quarter id. */
	public List getPublishedQuarters() throws SQLException
	{
		// The published column is used directly as the condition, so it must be a boolean column.
		ArrayList rows = Database.query("SELECT quarter_id, quarter_text, published FROM iba_quarter_conf WHERE published ORDER BY quarter_id");
		List quarters = new ArrayList();
		for (int i = 0; i < rows.size(); i++)
			quarters.add(toQuarterConf((HashMap) rows.get(i)));
		return quarters;
	}

	/** Rounds half up to the given number of decimals. */
	public double round(double value, int places)
	{
		// BigDecimal.valueOf goes through Double.toString, so 2.675 is taken as exactly 2.675 and
		// rounds to 2.68. new BigDecimal(2.675) would see 2.67499… and give 2.67.
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
	}

	/** The amount with 10 % GST added, rounded to the cent. */
	public double getPaymentInclGST(double exGst)
	{
		// Example: 100.05 × 1.1 = 110.055 exactly in BigDecimal, which round turns into 110.06.
		return round(BigDecimal.valueOf(exGst).multiply(GST_FACTOR).doubleValue(), 2);
	}

	private IBAQuarterConf toQuarterConf(HashMap row)
	{
		IBAQuarterConf quarterConf = new IBAQuarterConf();
		quarterConf.quarterId.internalValue((String) row.get("quarter_id"));
		quarterConf.quarterText.internalValue((String) row.get("quarter_text"));
		// The cast and unboxing need a non-null Boolean, so a null published column throws here.
		quarterConf.published = ((Boolean) row.get("published")).booleanValue();
		return quarterConf;
	}
}
