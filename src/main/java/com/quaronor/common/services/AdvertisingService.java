package com.quaronor.common.services;

import com.quaronor.exception.MetException;
import com.quaronor.model.dao.dto.AdAlmContact;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdParcelList;
import com.quaronor.model.dao.dto.AdSupplierContact;
import com.quaronor.model.dao.exceptions.AdBookingDaoException;
import com.quaronor.model.dao.exceptions.AdParcelListDaoException;
import com.quaronor.model.dao.exceptions.AdProductDaoException;
import com.quaronor.model.dao.exceptions.AdSupplierContactDaoException;
import com.quaronor.model.dao.exceptions.AdTargetDaoException;
import com.quaronor.model.dao.exceptions.ProductDaoException;
import com.quaronor.model.field.StateId;
import com.quaronor.model.helper.BookingDetailWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** Advertising bookings, contacts, products, targets, parcel lists and the calendar. */
public class AdvertisingService
{
	public AdvertisingService() throws MetException
	{
	}

	// Booking (AdBooking)

	public AdBooking findBookingById(int bookingId)
	{
		throw new UnsupportedOperationException("AdvertisingService.findBookingById");
	}

	/** National banner booking (N1, N2, N3) alone; returns the new id. */
	public int insertNewBooking(AdBooking adBooking)
	{
		throw new UnsupportedOperationException("AdvertisingService.insertNewBooking");
	}

	/** Booking with its targets, branches and products; returns the new id. */
	public int insertNewBooking(BookingDetailWrapper bdw)
	{
		throw new UnsupportedOperationException("AdvertisingService.insertNewBooking");
	}

	public void updateAdBooking(BookingDetailWrapper bdw)
	{
		throw new UnsupportedOperationException("AdvertisingService.updateAdBooking");
	}

	public void updateBooking(AdBooking adBooking) throws AdBookingDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.updateBooking");
	}

	/** AdBookings of the business and type overlapping [start, end]; never null. */
	public Collection findNationalBannerBookings(String businessId, String adType, Date start, Date end) throws AdBookingDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.findNationalBannerBookings");
	}

	public Collection findStateBannerBookings(String businessId, String adType, String stateId, Date start, Date end)
	{
		throw new UnsupportedOperationException("AdvertisingService.findStateBannerBookings");
	}

	/** Searches by the single non-null argument. */
	public Collection searchBooking(String supplierId, String supplierName, String bookingId, String bookingName, String adType, String businessId) throws AdBookingDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.searchBooking");
	}

	public Collection searchBookingByStartDate(Date startDate) throws AdBookingDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.searchBookingByStartDate");
	}

	// Supplier contact (AdSupplierContact) and supplier names

	public ArrayList findAllSupplierContacts()
	{
		throw new UnsupportedOperationException("AdvertisingService.findAllSupplierContacts");
	}

	public AdSupplierContact[] findAllSupplierContactNames(String supplierId, String stateId)
	{
		throw new UnsupportedOperationException("AdvertisingService.findAllSupplierContactNames");
	}

	/** By id when adsContactId > 0, else by business, pillar, state, supplier and name; null when not found. */
	public AdSupplierContact findSupplierContact(AdSupplierContact criteria) throws AdSupplierContactDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.findSupplierContact");
	}

	public int insertNewSupplierContact(AdSupplierContact adSupplierContact) throws AdSupplierContactDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.insertNewSupplierContact");
	}

	public void updateSupplierContact(AdSupplierContact adSupplierContact) throws AdSupplierContactDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.updateSupplierContact");
	}

	/** Null when the supplier is unknown. */
	public String findSupplierNames(String supplierId, String stateId) throws SQLException
	{
		HashMap row = Database.queryRow("SELECT name FROM supplier WHERE supplier_id = ? AND state_id = ?", supplierId, stateId);
		return row == null ? null : (String) row.get("name");
	}

	public String findSupplierNameBySupplierContactId(int contactId)
	{
		throw new UnsupportedOperationException("AdvertisingService.findSupplierNameBySupplierContactId");
	}

	// ALM contact (AdAlmContact)

	public Collection findAllAlmContacts()
	{
		throw new UnsupportedOperationException("AdvertisingService.findAllAlmContacts");
	}

	public AdAlmContact findAlmContact(AdAlmContact criteria)
	{
		throw new UnsupportedOperationException("AdvertisingService.findAlmContact");
	}

	// Product (AdProduct) and product master lookups

	public Collection findAdProducts(int bookingId) throws AdProductDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.findAdProducts");
	}

	public int getAdProductCount(int bookingId)
	{
		throw new UnsupportedOperationException("AdvertisingService.getAdProductCount");
	}

	public int findNextDealId()
	{
		throw new UnsupportedOperationException("AdvertisingService.findNextDealId");
	}

	/** Deletes the ad product rows with this product id (no booking scope). */
	public void deleteProduct(String productId)
	{
		throw new UnsupportedOperationException("AdvertisingService.deleteProduct");
	}

	/** Null when the product is not the supplier's in that state and pillar. */
	/** The product's description, when the product is the supplier's in that pillar and state; else null. */
	public String findProductName(String supplierId, String pillarId, String stateId, String productId) throws ProductDaoException
	{
		try {
			HashMap row = Database.queryRow("SELECT description FROM product WHERE supplier_id = ? AND pillar_id = ? AND state_id = ? AND product_id = ?",
					supplierId, pillarId, stateId, productId);
			return row == null ? null : (String) row.get("description");
		} catch (SQLException e) {
			throw new ProductDaoException(e);
		}
	}

	/** 0 when the pack quantity differs between branches. */
	public int findPackQty(String pillarId, String stateId, String productId) throws SQLException
	{
		HashMap row = Database.queryRow("SELECT MIN(pack_qty) AS min_qty, MAX(pack_qty) AS max_qty FROM product_pack_qty WHERE pillar_id = ? AND state_id = ? AND product_id = ?",
				pillarId, stateId, productId);
		Integer min = (Integer) row.get("min_qty");
		Integer max = (Integer) row.get("max_qty");
		if (min == null || !min.equals(max)) {
			return 0;
		}
		return min.intValue();
	}

	// Targets (AdTarget) and target branches

	public Collection findAdTargets(int bookingId) throws AdTargetDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.findAdTargets");
	}

	/** String branch ids. */
	public List findAdTargetBranches(int bookingId) throws AdProductDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.findAdTargetBranches");
	}

	public List findExistingAdTargets(Date start, Date end, String adType, String businessId)
	{
		throw new UnsupportedOperationException("AdvertisingService.findExistingAdTargets");
	}

	public List findExistingTAAdTargets(Date start, Date end, String adType, String businessId)
	{
		throw new UnsupportedOperationException("AdvertisingService.findExistingTAAdTargets");
	}

	// Parcel list (AdParcelList)

	public int findNextParcelListId() throws SQLException
	{
		HashMap row = Database.queryRow("SELECT COALESCE(MAX(parcel_id), 0) + 1 AS next_id FROM ad_parcel_list");
		return ((Number) row.get("next_id")).intValue();
	}

	/** One row: the list's parcel id, supplier, state and description with one product id. */
	public void insertNewParcelList(AdParcelList adParcelList) throws SQLException
	{
		Database.update("INSERT INTO ad_parcel_list (parcel_id, product_id, supplier_id, state_id, description) VALUES (?, ?, ?, ?, ?)",
				adParcelList.getAdpParcelId(), adParcelList.getAdpProductId(), adParcelList.getAdpSupplierId(),
				adParcelList.getAdpStateId(), adParcelList.getAdpDescription());
	}

	public AdParcelList[] findParcelListById(int parcelId) throws SQLException
	{
		return toParcelLists(Database.query("SELECT * FROM ad_parcel_list WHERE parcel_id = ? ORDER BY product_id", parcelId));
	}

	/** Deletes the whole list; only the parcel id of the key is set. */
	public void deleteParcelList(AdParcelList pk) throws SQLException
	{
		deleteParcelList(pk.getAdpParcelId());
	}

	public void deleteParcelList(int parcelId) throws SQLException
	{
		Database.update("DELETE FROM ad_parcel_list WHERE parcel_id = ?", parcelId);
	}

	/** One row per parcel list that a booking not cancelled and not yet ended targets ("PL" products). */
	public AdParcelList[] findActiveParcelLists() throws SQLException
	{
		return toParcelLists(Database.query("SELECT DISTINCT l.parcel_id, l.supplier_id, l.state_id, l.description"
				+ " FROM ad_parcel_list l, ad_product p, ad_booking b"
				+ " WHERE p.target_type = 'PL' AND p.product_id = CAST(l.parcel_id AS VARCHAR)"
				+ " AND b.booking_id = p.booking_id AND COALESCE(b.status, '') <> 'C'"
				+ " AND (b.end_date IS NULL OR b.end_date >= CURRENT_TIMESTAMP)"));
	}

	public Collection findParcelListBySupplier(String supplierId, String stateId) throws AdParcelListDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.findParcelListBySupplier");
	}

	/** Filters on the single non-null argument. */
	public Collection searchParcelList(String supplierId, String supplierName, String description, String stateId) throws AdParcelListDaoException
	{
		String sql = "SELECT l.* FROM ad_parcel_list l";
		ArrayList params = new ArrayList();
		if (supplierId != null) {
			sql += " WHERE l.supplier_id = ?";
			params.add(supplierId.trim());
		} else if (supplierName != null) {
			sql += ", supplier s WHERE s.supplier_id = l.supplier_id AND s.state_id = l.state_id AND UPPER(s.name) LIKE ?";
			params.add("%" + supplierName.trim().toUpperCase() + "%");
		} else if (description != null) {
			sql += " WHERE UPPER(l.description) LIKE ?";
			params.add("%" + description.trim().toUpperCase() + "%");
		} else if (stateId != null) {
			// The state may be given as its number text or its short name.
			sql += " WHERE l.state_id = ?";
			params.add(new StateId(stateId).internalValue());
		}
		try {
			return Arrays.asList(toParcelLists(Database.query(sql + " ORDER BY l.parcel_id, l.product_id", params.toArray())));
		} catch (SQLException e) {
			throw new AdParcelListDaoException(e);
		}
	}

	private AdParcelList[] toParcelLists(ArrayList rows)
	{
		AdParcelList[] lists = new AdParcelList[rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.get(i);
			lists[i] = new AdParcelList();
			lists[i].setAdpParcelId(((Integer) row.get("parcel_id")).intValue());
			lists[i].setAdpProductId((String) row.get("product_id"));
			lists[i].setAdpSupplierId((String) row.get("supplier_id"));
			lists[i].setAdpStateId((String) row.get("state_id"));
			lists[i].setAdpDescription((String) row.get("description"));
		}
		return lists;
	}

	// Calendar

	public Collection findCalendarBookings(String businessId, String adType, String stateId, Date monthStart, Date monthEnd)
	{
		throw new UnsupportedOperationException("AdvertisingService.findCalendarBookings");
	}
}
