package com.quaronor.common.services;

import com.quaronor.exception.MetException;
import com.quaronor.model.dao.dto.AdAlmContact;
import com.quaronor.model.dao.dto.AdBooking;
import com.quaronor.model.dao.dto.AdParcelList;
import com.quaronor.model.dao.dto.AdProduct;
import com.quaronor.model.dao.dto.AdSupplierContact;
import com.quaronor.model.dao.dto.AdTarget;
import com.quaronor.model.dao.exceptions.AdBookingDaoException;
import com.quaronor.model.dao.exceptions.AdParcelListDaoException;
import com.quaronor.model.dao.exceptions.AdProductDaoException;
import com.quaronor.model.dao.exceptions.AdSupplierContactDaoException;
import com.quaronor.model.dao.exceptions.AdTargetDaoException;
import com.quaronor.model.dao.exceptions.ProductDaoException;
import com.quaronor.model.field.advertising.AdType;
import com.quaronor.model.helper.BookingDetailWrapper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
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
	public int insertNewBooking(BookingDetailWrapper bdw) throws SQLException
	{
		AdBooking booking = bdw.getAdBooking();
		Connection con = Database.getConnection();
		try {
			con.setAutoCommit(false);
			// The supplier contact is saved with the booking (inserted when new), so the booking has its id.
			saveBookingSupplierContact(con, bdw);
			PreparedStatement st = con.prepareStatement("INSERT INTO ad_booking (business_id, pillar_id, supplier_id, supp_contact_id, alm_contact_id, ad_type, description, "
					+ "start_date, end_date, booking_date, status, comments, file_location, page_url, fee_actual, fee_expected, supp_ref_id) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
			setAdBookingColumns(st, booking);
			st.executeUpdate();
			ResultSet keys = st.getGeneratedKeys();
			keys.next();
			int bookingId = keys.getInt(1);
			insertBookingChildren(con, bdw, bookingId);
			con.commit();
			return bookingId;
		} finally {
			con.close();
		}
	}

	/** Updates the booking row and replaces its targets, branches and products with those the wrapper holds. */
	public void updateAdBooking(BookingDetailWrapper bdw) throws SQLException
	{
		AdBooking booking = bdw.getAdBooking();
		int bookingId = booking.getAdbBookingId();
		Connection con = Database.getConnection();
		try {
			con.setAutoCommit(false);
			saveBookingSupplierContact(con, bdw);
			PreparedStatement st = con.prepareStatement("UPDATE ad_booking SET business_id = ?, pillar_id = ?, supplier_id = ?, supp_contact_id = ?, alm_contact_id = ?, "
					+ "ad_type = ?, description = ?, start_date = ?, end_date = ?, booking_date = ?, status = ?, comments = ?, file_location = ?, page_url = ?, "
					+ "fee_actual = ?, fee_expected = ?, supp_ref_id = ? WHERE booking_id = ?");
			setAdBookingColumns(st, booking);
			st.setInt(18, bookingId);
			st.executeUpdate();
			if (bdw.getAdTargetArr() != null)
				writeRow(con, "DELETE FROM ad_target WHERE booking_id = ?", bookingId);
			if (bdw.getBranchList() != null)
				writeRow(con, "DELETE FROM ad_target_branch WHERE booking_id = ?", bookingId);
			if (bdw.getAdProductArr() != null)
				writeRow(con, "DELETE FROM ad_product WHERE booking_id = ?", bookingId);
			insertBookingChildren(con, bdw, bookingId);
			con.commit();
		} finally {
			con.close();
		}
	}

	/** Inserts the wrapper's supplier contact when it has no id yet, else updates its details; the booking takes its id. */
	private void saveBookingSupplierContact(Connection con, BookingDetailWrapper bdw) throws SQLException
	{
		AdSupplierContact contact = bdw.getAdSupplierContact();
		if (contact == null)
			return;
		if (contact.getAdsContactId() > 0) {
			writeRow(con, "UPDATE ad_supplier_contact SET email = ?, phone = ?, position = ? WHERE contact_id = ?",
					contact.getAdsEmail(), contact.getAdsPhone(), contact.getAdsPosition(), contact.getAdsContactId());
		} else {
			PreparedStatement st = con.prepareStatement("INSERT INTO ad_supplier_contact (business_id, pillar_id, state_id, supplier_id, supplier_name, email, phone, position) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
			st.setString(1, contact.getAdsBusinessId());
			st.setString(2, contact.getAdsPillarId());
			st.setString(3, contact.getAdsStateId());
			st.setString(4, contact.getAdsSupplierId());
			st.setString(5, contact.getAdsSupplierName());
			st.setString(6, contact.getAdsEmail());
			st.setString(7, contact.getAdsPhone());
			st.setString(8, contact.getAdsPosition());
			st.executeUpdate();
			ResultSet keys = st.getGeneratedKeys();
			keys.next();
			contact.setAdsContactId(keys.getInt(1));
		}
		bdw.getAdBooking().setAdbSuppContactId(String.valueOf(contact.getAdsContactId()));
	}

	/** The 17 booking columns, in the order of the insert and the update. */
	private void setAdBookingColumns(PreparedStatement st, AdBooking booking) throws SQLException
	{
		Object[] values = { booking.getAdbBusinessId(), booking.getAdbPillarId(), booking.getAdbSupplierId(), booking.getAdbSuppContactId(),
				booking.getAdbAlmContactId(), booking.getAdbAdType(), booking.getAdbDescription(), sqlTimestamp(booking.getAdbStartDate()),
				sqlTimestamp(booking.getAdbEndDate()), sqlTimestamp(booking.getAdbBookingDate()), booking.getAdbStatus(), booking.getAdbComments(),
				booking.getAdbFileLocation(), booking.getAdbPageUrl(), booking.getAdbFeeActual(), booking.getAdbFeeExpected(), booking.getAdbSuppRefId() };
		for (int i = 0; i < values.length; i++)
			st.setObject(i + 1, values[i]);
	}

	/** Writes the wrapper's targets, branch ids and products (each when present) under the booking id. */
	private void insertBookingChildren(Connection con, BookingDetailWrapper bdw, int bookingId) throws SQLException
	{
		AdTarget[] targets = bdw.getAdTargetArr();
		for (int i = 0; targets != null && i < targets.length; i++) {
			targets[i].setAdtBookingId(bookingId);
			writeRow(con, "INSERT INTO ad_target (booking_id, business_id, pillar_id, state_id, mjr_grp_id, inc_or_exc) VALUES (?, ?, ?, ?, ?, ?)",
					bookingId, targets[i].getAdtBusinessId(), targets[i].getAdtPillarId(), targets[i].getAdtStateId(), targets[i].getAdtMjrGrpId(),
					targets[i].getAdtIncOrExc());
		}
		List branches = bdw.getBranchList();
		for (int i = 0; branches != null && i < branches.size(); i++)
			writeRow(con, "INSERT INTO ad_target_branch (booking_id, branch_id) VALUES (?, ?)", bookingId, branches.get(i));
		AdProduct[] products = bdw.getAdProductArr();
		for (int i = 0; products != null && i < products.length; i++) {
			AdProduct p = products[i];
			if (p == null)
				continue;
			writeRow(con, "INSERT INTO ad_product (booking_id, product_id, target_type, line_number, deal_id, description, long_description, deal_value, "
					+ "supp_deal, req_qty, uom, bns_product_id, bns_qty, bns_uom, exempt_bns, max_qty_cust, file_location, expiry_date) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					bookingId, p.getAdpProductId(), p.getAdpTargetType(), p.getAdpLineNumber(), p.getAdpDealId(), p.getAdpDescription(),
					p.getAdpLongDescription(), p.getAdpDealValue(), p.getAdpSuppDeal(), p.getAdpReqQty(), p.getAdpUom(), p.getAdpBnsProductId(),
					p.getAdpBnsQty(), p.getAdpBnsUom(), p.getAdpExemptBns(), p.getAdpMaxQtyCust(), p.getAdpFileLocation(), p.getAdpExpiryDate());
		}
	}

	private static void writeRow(Connection con, String sql, Object... params) throws SQLException
	{
		PreparedStatement st = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			st.setObject(i + 1, params[i]);
		st.executeUpdate();
		st.close();
	}

	private static Timestamp sqlTimestamp(Date date)
	{
		return date == null ? null : new Timestamp(date.getTime());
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

	/** Bookings of the business and type that target the state and overlap [start, end]. */
	public Collection findStateBannerBookings(String businessId, String adType, String stateId, Date start, Date end) throws MetException
	{
		Collection bookings = new ArrayList();
		try {
			ArrayList rows = Database.query("SELECT DISTINCT b.booking_id, b.ad_type, b.business_id, b.description, b.start_date, b.end_date FROM ad_booking b "
					+ "JOIN ad_target t ON t.booking_id = b.booking_id WHERE b.business_id = ? AND b.ad_type = ? AND t.state_id = ? "
					+ "AND b.start_date <= ? AND b.end_date >= ? ORDER BY b.booking_id", businessId, adType, stateId, sqlTimestamp(end), sqlTimestamp(start));
			for (Iterator iter = rows.iterator(); iter.hasNext();) {
				HashMap row = (HashMap) iter.next();
				AdBooking booking = new AdBooking();
				booking.setAdbBookingId(((Number) row.get("booking_id")).intValue());
				booking.setAdbAdType((String) row.get("ad_type"));
				booking.setAdbBusinessId((String) row.get("business_id"));
				booking.setAdbDescription((String) row.get("description"));
				booking.setAdbStartDate((Date) row.get("start_date"));
				booking.setAdbEndDate((Date) row.get("end_date"));
				bookings.add(booking);
			}
		} catch (SQLException e) {
			throw new MetException(e);
		}
		return bookings;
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
		List products = new ArrayList();
		try {
			ArrayList rows = Database.query("SELECT * FROM ad_product WHERE booking_id = ? ORDER BY deal_id, product_id, line_number", bookingId);
			for (Iterator iter = rows.iterator(); iter.hasNext();) {
				HashMap row = (HashMap) iter.next();
				AdProduct p = new AdProduct();
				p.setAdpProductId((String) row.get("product_id"));
				p.setAdpTargetType((String) row.get("target_type"));
				p.setAdpLineNumber(((Number) row.get("line_number")).intValue());
				p.setAdpDealId(((Number) row.get("deal_id")).intValue());
				p.setAdpDescription((String) row.get("description"));
				p.setAdpLongDescription((String) row.get("long_description"));
				p.setAdpDealValue(((Number) row.get("deal_value")).intValue());
				p.setAdpSuppDeal(((Number) row.get("supp_deal")).intValue());
				p.setAdpReqQty(((Number) row.get("req_qty")).intValue());
				p.setAdpUom((String) row.get("uom"));
				p.setAdpBnsProductId((String) row.get("bns_product_id"));
				p.setAdpBnsQty(((Number) row.get("bns_qty")).intValue());
				p.setAdpBnsUom((String) row.get("bns_uom"));
				p.setAdpExemptBns((String) row.get("exempt_bns"));
				p.setAdpMaxQtyCust((String) row.get("max_qty_cust"));
				p.setAdpFileLocation((String) row.get("file_location"));
				p.setAdpExpiryDate((String) row.get("expiry_date"));
				products.add(p);
			}
		} catch (SQLException e) {
			throw new AdProductDaoException(e);
		}
		return products;
	}

	public int getAdProductCount(int bookingId)
	{
		throw new UnsupportedOperationException("AdvertisingService.getAdProductCount");
	}

	public int findNextDealId() throws MetException
	{
		try {
			return ((Number) Database.queryRow("SELECT COALESCE(MAX(deal_id), 0) + 1 AS next_id FROM ad_product").get("next_id")).intValue();
		} catch (SQLException e) {
			throw new MetException(e);
		}
	}

	/** Deletes the ad product rows with this product id (no booking scope). */
	public void deleteProduct(String productId) throws SQLException
	{
		Database.update("DELETE FROM ad_product WHERE product_id = ?", productId);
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
	public int findPackQty(String pillarId, String stateId, String productId)
	{
		throw new UnsupportedOperationException("AdvertisingService.findPackQty");
	}

	// Targets (AdTarget) and target branches

	public Collection findAdTargets(int bookingId) throws AdTargetDaoException
	{
		try {
			return toAdTargets(Database.query("SELECT * FROM ad_target WHERE booking_id = ? ORDER BY state_id, inc_or_exc DESC, mjr_grp_id", bookingId));
		} catch (SQLException e) {
			throw new AdTargetDaoException(e);
		}
	}

	/** String branch ids. */
	public List findAdTargetBranches(int bookingId) throws AdProductDaoException
	{
		List branchIds = new ArrayList();
		try {
			ArrayList rows = Database.query("SELECT branch_id FROM ad_target_branch WHERE booking_id = ? ORDER BY branch_id", bookingId);
			for (Iterator iter = rows.iterator(); iter.hasNext();)
				branchIds.add(((HashMap) iter.next()).get("branch_id"));
		} catch (SQLException e) {
			throw new AdProductDaoException(e);
		}
		return branchIds;
	}

	/**
	 * The targets of the business's bookings of the same family as adType (TS and TG for those, else SB and GB) that
	 * overlap [start, end].
	 */
	public List findExistingAdTargets(Date start, Date end, String adType, String businessId) throws SQLException
	{
		if (AdType.TA_STATE_BANNER.getAsText().equals(adType) || AdType.TA_GROUP_BANNER.getAsText().equals(adType))
			return findExistingTAAdTargets(start, end, adType, businessId);
		return findFamilyTargets(start, end, AdType.STATE_BANNER.getAsText(), AdType.GROUP_BANNER.getAsText(), businessId);
	}

	/** The targets of the business's TS and TG bookings that overlap [start, end]. */
	public List findExistingTAAdTargets(Date start, Date end, String adType, String businessId) throws SQLException
	{
		return findFamilyTargets(start, end, AdType.TA_STATE_BANNER.getAsText(), AdType.TA_GROUP_BANNER.getAsText(), businessId);
	}

	private List findFamilyTargets(Date start, Date end, String adType1, String adType2, String businessId) throws SQLException
	{
		return toAdTargets(Database.query("SELECT t.* FROM ad_target t JOIN ad_booking b ON b.booking_id = t.booking_id "
				+ "WHERE b.business_id = ? AND b.ad_type IN (?, ?) AND b.start_date <= ? AND b.end_date >= ? ORDER BY t.booking_id, t.state_id",
				businessId, adType1, adType2, sqlTimestamp(end), sqlTimestamp(start)));
	}

	private static List toAdTargets(ArrayList rows)
	{
		List targets = new ArrayList();
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			HashMap row = (HashMap) iter.next();
			AdTarget target = new AdTarget();
			target.setAdtBookingId(((Number) row.get("booking_id")).intValue());
			target.setAdtBusinessId((String) row.get("business_id"));
			target.setAdtPillarId((String) row.get("pillar_id"));
			target.setAdtStateId((String) row.get("state_id"));
			target.setAdtMjrGrpId((String) row.get("mjr_grp_id"));
			target.setAdtIncOrExc((String) row.get("inc_or_exc"));
			targets.add(target);
		}
		return targets;
	}

	// Parcel list (AdParcelList)

	public int findNextParcelListId()
	{
		throw new UnsupportedOperationException("AdvertisingService.findNextParcelListId");
	}

	public void insertNewParcelList(AdParcelList adParcelList)
	{
		throw new UnsupportedOperationException("AdvertisingService.insertNewParcelList");
	}

	public AdParcelList[] findParcelListById(int parcelId)
	{
		throw new UnsupportedOperationException("AdvertisingService.findParcelListById");
	}

	/** Deletes the whole list; only the parcel id of the key is set. */
	public void deleteParcelList(AdParcelList pk)
	{
		throw new UnsupportedOperationException("AdvertisingService.deleteParcelList");
	}

	public void deleteParcelList(int parcelId)
	{
		throw new UnsupportedOperationException("AdvertisingService.deleteParcelList");
	}

	public AdParcelList[] findActiveParcelLists()
	{
		throw new UnsupportedOperationException("AdvertisingService.findActiveParcelLists");
	}

	/** AdParcelList elements, one per parcel list of the supplier in the state, holding its id and description. */
	public Collection findParcelListBySupplier(String supplierId, String stateId) throws AdParcelListDaoException
	{
		Collection lists = new ArrayList();
		try {
			ArrayList rows = Database.query("SELECT parcel_id, MIN(description) AS description FROM ad_parcel_list WHERE supplier_id = ? AND state_id = ? "
					+ "GROUP BY parcel_id ORDER BY parcel_id", supplierId, stateId);
			for (Iterator iter = rows.iterator(); iter.hasNext();) {
				HashMap row = (HashMap) iter.next();
				AdParcelList list = new AdParcelList();
				list.setAdpParcelId(((Number) row.get("parcel_id")).intValue());
				list.setAdpSupplierId(supplierId);
				list.setAdpStateId(stateId);
				list.setAdpDescription((String) row.get("description"));
				lists.add(list);
			}
		} catch (SQLException e) {
			throw new AdParcelListDaoException(e);
		}
		return lists;
	}

	/** Filters on the single non-null argument. */
	public Collection searchParcelList(String supplierId, String supplierName, String description, String stateId) throws AdParcelListDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.searchParcelList");
	}

	// Calendar

	public Collection findCalendarBookings(String businessId, String adType, String stateId, Date monthStart, Date monthEnd)
	{
		throw new UnsupportedOperationException("AdvertisingService.findCalendarBookings");
	}
}
