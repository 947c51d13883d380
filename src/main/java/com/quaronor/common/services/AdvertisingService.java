/*
 * Reads and writes the advertising tables: ad_booking with its ad_target, ad_target_branch and
 * ad_product child rows, supplier and ALM contacts, and parcel lists. It also looks up names and
 * pack quantities in the supplier, product and product_pack_qty masters. Most methods run one
 * statement through Database and map each returned column map into a DTO with a private reader.
 * The two wrapper-based booking writes instead take a single Connection, turn auto-commit off,
 * write the booking row and then its children through writeRow, and commit only at the end. Each
 * date-overlap and calendar query appends NOT_CANCELLED, and SQLExceptions are either thrown as
 * they are or wrapped in a MetException or a DAO exception.
 */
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
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.advertising.AdType;
import com.quaronor.model.helper.BookingDetailWrapper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** Advertising bookings, contacts, products, targets, parcel lists and the calendar. */
public class AdvertisingService
{
	/** The condition on the booking b that leaves out cancelled bookings: they hold no slot. */
	private static final String NOT_CANCELLED = "COALESCE(b.status, '') <> 'C'";

	public AdvertisingService() throws MetException
	{
	}

	// Booking (AdBooking)

	public AdBooking findBookingById(int bookingId) throws SQLException
	{
		// A booking id that matches no row gives a null row, and the method then returns null
		// instead of an AdBooking.
		HashMap row = Database.queryRow("SELECT * FROM ad_booking WHERE booking_id = ?", bookingId);
		return row == null ? null : readAdBooking(row);
	}

	/**
	 * Copies every ad_booking column of the row map onto a new AdBooking. booking_id is cast to
	 * Integer and unboxed, so a null or non-Integer id throws; each other column is cast as it
	 * stands and may be null.
	 */
	private AdBooking readAdBooking(HashMap row)
	{
		AdBooking adBooking = new AdBooking();
		adBooking.setAdbBookingId(((Integer) row.get("booking_id")).intValue());
		adBooking.setAdbBusinessId((String) row.get("business_id"));
		adBooking.setAdbPillarId((String) row.get("pillar_id"));
		adBooking.setAdbSupplierId((String) row.get("supplier_id"));
		adBooking.setAdbSuppContactId((String) row.get("supp_contact_id"));
		adBooking.setAdbAlmContactId((String) row.get("alm_contact_id"));
		adBooking.setAdbAdType((String) row.get("ad_type"));
		adBooking.setAdbDescription((String) row.get("description"));
		adBooking.setAdbStartDate((Date) row.get("start_date"));
		adBooking.setAdbEndDate((Date) row.get("end_date"));
		adBooking.setAdbBookingDate((Date) row.get("booking_date"));
		adBooking.setAdbStatus((String) row.get("status"));
		adBooking.setAdbComments((String) row.get("comments"));
		adBooking.setAdbFileLocation((String) row.get("file_location"));
		adBooking.setAdbPageUrl((String) row.get("page_url"));
		adBooking.setAdbFeeActual((String) row.get("fee_actual"));
		adBooking.setAdbFeeExpected((String) row.get("fee_expected"));
		adBooking.setAdbSuppRefId((String) row.get("supp_ref_id"));
		return adBooking;
	}

	/**
	 * Maps the rows in their given order, so the result keeps the query's ORDER BY; an empty row
	 * list gives an empty list.
	 */
	private ArrayList readAdBookings(ArrayList rows)
	{
		ArrayList bookings = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			bookings.add(readAdBooking((HashMap) rows.get(i)));
		}
		return bookings;
	}

	/** National banner booking (N1, N2, N3) alone; returns the new id. */
	public int insertNewBooking(AdBooking adBooking) throws SQLException
	{
		// Auto-commit is not touched here, so the single insert is committed as the connection is
		// set up; the finally closes the connection even when the insert throws.
		Connection con = Database.getConnection();
		try {
			return insertBookingRow(con, adBooking);
		} finally {
			con.close();
		}
	}

	/** Booking with its targets, branches and products; returns the new id. */
	public int insertNewBooking(BookingDetailWrapper bdw) throws SQLException, AdSupplierContactDaoException
	{
		AdBooking booking = bdw.getAdBooking();
		Connection con = Database.getConnection();
		try {
			// With auto-commit off, the booking row and all of its children form one transaction:
			// if any insert throws, commit is never reached before the connection is closed.
			con.setAutoCommit(false);
			// The supplier contact is saved with the booking (inserted when new), so the booking has its id.
			saveBookingSupplierContact(bdw);
			// The booking row must be written before its children, because every child row is
			// keyed by the id this insert returns.
			int bookingId = insertBookingRow(con, booking);
			insertBookingChildren(con, bdw, bookingId);
			con.commit();
			return bookingId;
		} finally {
			con.close();
		}
	}

	/** Updates the booking row and replaces its targets, branches and products with those the wrapper holds. */
	public void updateAdBooking(BookingDetailWrapper bdw) throws SQLException, AdSupplierContactDaoException
	{
		AdBooking booking = bdw.getAdBooking();
		// The wrapper's AdBooking must already carry its id; it keys the update and every child
		// delete and insert below.
		int bookingId = booking.getAdbBookingId();
		Connection con = Database.getConnection();
		try {
			// One transaction for the update, the child deletes and the re-inserts, committed
			// together at the end.
			con.setAutoCommit(false);
			// Runs before the update so that a newly inserted contact's id is already copied into
			// the booking, which setAdBookingColumns then writes as supp_contact_id.
			saveBookingSupplierContact(bdw);
			PreparedStatement st = con.prepareStatement("UPDATE ad_booking SET business_id = ?, pillar_id = ?, supplier_id = ?, supp_contact_id = ?, alm_contact_id = ?, "
					+ "ad_type = ?, description = ?, start_date = ?, end_date = ?, booking_date = ?, status = ?, comments = ?, file_location = ?, page_url = ?, "
					+ "fee_actual = ?, fee_expected = ?, supp_ref_id = ? WHERE booking_id = ?");
			setAdBookingColumns(st, booking);
			// setAdBookingColumns fills parameters 1 to 17 in the order of the SET list, which
			// leaves 18 for the WHERE key; a new column means changing both statements, the values
			// array and this index.
			st.setInt(18, bookingId);
			st.executeUpdate();
			// A null array or list leaves that child table untouched, while a non-null empty one
			// clears it: the delete runs and insertBookingChildren then adds nothing, so a booking
			// can drop all its targets this way.
			if (bdw.getAdTargetArr() != null)
				writeRow(con, "DELETE FROM ad_target WHERE booking_id = ?", bookingId);
			if (bdw.getBranchList() != null)
				writeRow(con, "DELETE FROM ad_target_branch WHERE booking_id = ?", bookingId);
			if (bdw.getAdProductArr() != null)
				writeRow(con, "DELETE FROM ad_product WHERE booking_id = ?", bookingId);
			// Re-inserts each child kind that is present; a kind left null keeps its old rows,
			// since those were not deleted above.
			insertBookingChildren(con, bdw, bookingId);
			con.commit();
		} finally {
			con.close();
		}
	}

	/** Inserts the wrapper's supplier contact when it has no id yet, else updates its details; the booking takes its id. */
	private void saveBookingSupplierContact(BookingDetailWrapper bdw) throws AdSupplierContactDaoException
	{
		// A wrapper without a contact leaves the booking's supp_contact_id as the caller set it.
		AdSupplierContact contact = bdw.getAdSupplierContact();
		if (contact == null)
			return;
		// An id above zero means the contact is already stored and is updated; zero or less means
		// new, and the generated id is written back into the contact object.
		if (contact.getAdsContactId() > 0)
			updateSupplierContact(contact);
		else
			contact.setAdsContactId(insertNewSupplierContact(contact));
		// The booking column holds the contact id as text, for example contact 42 is stored as
		// "42".
		bdw.getAdBooking().setAdbSuppContactId(String.valueOf(contact.getAdsContactId()));
	}

	/** Inserts the booking row; returns its new id. */
	private int insertBookingRow(Connection con, AdBooking booking) throws SQLException
	{
		// RETURN_GENERATED_KEYS has the driver return the new booking_id; the first column of the
		// first key row is the result.
		PreparedStatement st = con.prepareStatement("INSERT INTO ad_booking (business_id, pillar_id, supplier_id, supp_contact_id, alm_contact_id, ad_type, description, "
				+ "start_date, end_date, booking_date, status, comments, file_location, page_url, fee_actual, fee_expected, supp_ref_id) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS);
		setAdBookingColumns(st, booking);
		st.executeUpdate();
		ResultSet keys = st.getGeneratedKeys();
		keys.next();
		return keys.getInt(1);
	}

	/** The 17 booking columns, in the order of the insert and the update. */
	private void setAdBookingColumns(PreparedStatement st, AdBooking booking) throws SQLException
	{
		// The array position is the parameter index minus one: business_id binds as 1 and
		// supp_ref_id as 17. Dates go through sqlTimestamp, so time of day is kept and a null date
		// stays null.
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
		// The null check sits in the loop condition, so a null array writes nothing. Each target
		// also gets the booking id set on it, so the caller's objects show the new booking.
		for (int i = 0; targets != null && i < targets.length; i++) {
			targets[i].setAdtBookingId(bookingId);
			writeRow(con, "INSERT INTO ad_target (booking_id, business_id, pillar_id, state_id, mjr_grp_id, inc_or_exc) VALUES (?, ?, ?, ?, ?, ?)",
					bookingId, targets[i].getAdtBusinessId(), targets[i].getAdtPillarId(), targets[i].getAdtStateId(), targets[i].getAdtMjrGrpId(),
					targets[i].getAdtIncOrExc());
		}
		List branches = bdw.getBranchList();
		// Each list element is bound as the branch_id value just as it stands, with no conversion.
		for (int i = 0; branches != null && i < branches.size(); i++)
			writeRow(con, "INSERT INTO ad_target_branch (booking_id, branch_id) VALUES (?, ?)", bookingId, branches.get(i));
		AdProduct[] products = bdw.getAdProductArr();
		for (int i = 0; products != null && i < products.length; i++) {
			AdProduct p = products[i];
			// Null slots in the product array are skipped instead of failing the whole
			// transaction.
			if (p == null)
				continue;
			// Eighteen columns bound in the listed order with the booking id first; deal id, line
			// number and every other value are written as the caller set them, and none is
			// generated here.
			writeRow(con, "INSERT INTO ad_product (booking_id, product_id, target_type, line_number, deal_id, description, long_description, deal_value, "
					+ "supp_deal, req_qty, uom, bns_product_id, bns_qty, bns_uom, exempt_bns, max_qty_cust, file_location, expiry_date) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					bookingId, p.getAdpProductId(), p.getAdpTargetType(), p.getAdpLineNumber(), p.getAdpDealId(), p.getAdpDescription(),
					p.getAdpLongDescription(), p.getAdpDealValue(), p.getAdpSuppDeal(), p.getAdpReqQty(), p.getAdpUom(), p.getAdpBnsProductId(),
					p.getAdpBnsQty(), p.getAdpBnsUom(), p.getAdpExemptBns(), p.getAdpMaxQtyCust(), p.getAdpFileLocation(), p.getAdpExpiryDate());
		}
	}

	/**
	 * Binds the params as 1-based positions in the order given and runs one update on the caller's
	 * connection, leaving commit and closing the connection to the caller.
	 */
	private static void writeRow(Connection con, String sql, Object... params) throws SQLException
	{
		PreparedStatement st = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			st.setObject(i + 1, params[i]);
		st.executeUpdate();
		st.close();
	}

	/**
	 * Converts through epoch milliseconds, so both the date and the time of day survive; null maps
	 * to null.
	 */
	private static Timestamp sqlTimestamp(Date date)
	{
		return date == null ? null : new Timestamp(date.getTime());
	}

	/**
	 * Updates fourteen columns by booking id. business_id, supplier_id and ad_type are left as
	 * stored, no child rows are touched, unlike updateAdBooking, and the dates are passed as given
	 * rather than through sqlTimestamp.
	 */
	public void updateBooking(AdBooking adBooking) throws AdBookingDaoException
	{
		try {
			Database.update("UPDATE ad_booking SET description = ?, start_date = ?, end_date = ?, status = ?, page_url = ?, fee_actual = ?, fee_expected = ?,"
					+ " comments = ?, supp_ref_id = ?, file_location = ?, supp_contact_id = ?, alm_contact_id = ?, pillar_id = ?, booking_date = ? WHERE booking_id = ?",
					adBooking.getAdbDescription(), adBooking.getAdbStartDate(), adBooking.getAdbEndDate(), adBooking.getAdbStatus(),
					adBooking.getAdbPageUrl(), adBooking.getAdbFeeActual(), adBooking.getAdbFeeExpected(), adBooking.getAdbComments(),
					adBooking.getAdbSuppRefId(), adBooking.getAdbFileLocation(), adBooking.getAdbSuppContactId(), adBooking.getAdbAlmContactId(),
					adBooking.getAdbPillarId(), adBooking.getAdbBookingDate(), adBooking.getAdbBookingId());
		} catch (SQLException e) {
			throw new AdBookingDaoException(e);
		}
	}

	/** Uncancelled AdBookings of the business and type overlapping [start, end]; never null. */
	public Collection findNationalBannerBookings(String businessId, String adType, Date start, Date end) throws AdBookingDaoException
	{
		try {
			// Two ranges overlap when each starts on or before the other ends, so end is bound
			// against start_date and start against end_date. A booking from 1 to 10 March overlaps
			// a request for 10 to 20 March because 1 <= 20 and 10 >= 10.
			return readAdBookings(Database.query("SELECT * FROM ad_booking b WHERE business_id = ? AND ad_type = ? AND start_date <= ? AND end_date >= ?"
					+ " AND " + NOT_CANCELLED + " ORDER BY booking_id",
					businessId, adType, end, start));
		} catch (SQLException e) {
			throw new AdBookingDaoException(e);
		}
	}

	/** Uncancelled bookings of the business and type that target the state and overlap [start, end]. */
	public Collection findStateBannerBookings(String businessId, String adType, String stateId, Date start, Date end) throws MetException
	{
		Collection bookings = new ArrayList();
		try {
			// Same overlap test, joined to the targets of the given state; DISTINCT collapses a
			// booking with several target rows in that state into one result.
			ArrayList rows = Database.query("SELECT DISTINCT b.booking_id, b.ad_type, b.business_id, b.description, b.start_date, b.end_date FROM ad_booking b "
					+ "JOIN ad_target t ON t.booking_id = b.booking_id WHERE b.business_id = ? AND b.ad_type = ? AND t.state_id = ? "
					+ "AND b.start_date <= ? AND b.end_date >= ? AND " + NOT_CANCELLED + " ORDER BY b.booking_id", businessId, adType, stateId, sqlTimestamp(end), sqlTimestamp(start));
			for (Iterator iter = rows.iterator(); iter.hasNext();) {
				HashMap row = (HashMap) iter.next();
				AdBooking booking = new AdBooking();
				// Only the six selected columns are filled on each AdBooking, and the rest stay at
				// their defaults; booking_id is read as Number so any integer type unboxes.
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
		// Checks the arguments in this fixed order and filters on the first non-null one only;
		// with both bookingId and adType given, only bookingId is used. With every argument null,
		// an empty list comes back without a query.
		String where = null;
		Object param = null;
		if (supplierId != null) {
			where = "b.supplier_id = ?";
			param = supplierId.trim();
		} else if (supplierName != null) {
			// The supplier's name in the supplier master, in the state of the booking's supplier contact
			where = "EXISTS (SELECT 1 FROM ad_supplier_contact c JOIN supplier s ON s.supplier_id = c.supplier_id AND s.state_id = c.state_id"
					+ " WHERE CAST(c.contact_id AS VARCHAR) = b.supp_contact_id AND UPPER(s.name) LIKE ?)";
			// A case-insensitive substring match on the supplier master name: the input " ab "
			// becomes "%AB%". The join matches the contact's supplier in the contact's own state,
			// and the contact id is cast to text to compare with supp_contact_id.
			param = "%" + supplierName.trim().toUpperCase() + "%";
		} else if (bookingId != null) {
			where = "b.booking_id = ?";
			// Integer.valueOf throws NumberFormatException for non-numeric text such as "12a", and
			// that exception is not caught here.
			param = Integer.valueOf(bookingId.trim());
		} else if (bookingName != null) {
			where = "UPPER(b.description) LIKE ?";
			param = "%" + bookingName.trim().toUpperCase() + "%";
		} else if (adType != null) {
			where = "b.ad_type = ?";
			// Upper-cased before an exact match, so "sb " is searched as "SB".
			param = adType.trim().toUpperCase();
		} else if (businessId != null) {
			where = "b.business_id = ?";
			param = businessId.trim().toUpperCase();
		} else {
			return new ArrayList();
		}
		try {
			// Only one of the fixed SQL fragments chosen above is concatenated; the value itself
			// is always bound as the single parameter.
			return readAdBookings(Database.query("SELECT b.* FROM ad_booking b WHERE " + where + " ORDER BY b.booking_id", param));
		} catch (SQLException e) {
			throw new AdBookingDaoException(e);
		}
	}

	public Collection searchBookingByStartDate(Date startDate) throws AdBookingDaoException
	{
		try {
			// Both sides are cast to DATE, so only the calendar day is compared and any time of
			// day is ignored; cancelled bookings are included.
			return readAdBookings(Database.query("SELECT * FROM ad_booking WHERE CAST(start_date AS DATE) = CAST(? AS DATE) ORDER BY booking_id", startDate));
		} catch (SQLException e) {
			throw new AdBookingDaoException(e);
		}
	}

	// Supplier contact (AdSupplierContact) and supplier names

	public ArrayList findAllSupplierContacts() throws SQLException
	{
		return readSupplierContacts(Database.query("SELECT * FROM ad_supplier_contact ORDER BY supplier_name, contact_id"));
	}

	public AdSupplierContact[] findAllSupplierContactNames(String supplierId, String stateId) throws SQLException
	{
		// Both supplier and state must match exactly; sorted by name, then contact id.
		ArrayList contacts = readSupplierContacts(Database.query("SELECT * FROM ad_supplier_contact WHERE supplier_id = ? AND state_id = ? ORDER BY supplier_name, contact_id",
				supplierId, stateId));
		// No matching contacts give a zero-length array, not null.
		return (AdSupplierContact[]) contacts.toArray(new AdSupplierContact[contacts.size()]);
	}

	/**
	 * contact_id must be an Integer in every row or the unboxing throws; the other columns are
	 * cast as they stand and may be null.
	 */
	private ArrayList readSupplierContacts(ArrayList rows)
	{
		ArrayList contacts = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.get(i);
			AdSupplierContact contact = new AdSupplierContact();
			contact.setAdsContactId(((Integer) row.get("contact_id")).intValue());
			contact.setAdsBusinessId((String) row.get("business_id"));
			contact.setAdsPillarId((String) row.get("pillar_id"));
			contact.setAdsStateId((String) row.get("state_id"));
			contact.setAdsSupplierId((String) row.get("supplier_id"));
			contact.setAdsSupplierName((String) row.get("supplier_name"));
			contact.setAdsEmail((String) row.get("email"));
			contact.setAdsPhone((String) row.get("phone"));
			contact.setAdsPosition((String) row.get("position"));
			contacts.add(contact);
		}
		return contacts;
	}

	/** By id when adsContactId > 0, else by business, pillar, state, supplier and name; null when not found. */
	public AdSupplierContact findSupplierContact(AdSupplierContact criteria) throws AdSupplierContactDaoException
	{
		try {
			ArrayList contacts;
			// A positive id takes precedence, and the other criteria are then ignored. Otherwise
			// all five fields must match exactly, and of several matches the lowest contact_id is
			// returned through the ORDER BY and get(0).
			if (criteria.getAdsContactId() > 0) {
				contacts = readSupplierContacts(Database.query("SELECT * FROM ad_supplier_contact WHERE contact_id = ?", criteria.getAdsContactId()));
			} else {
				contacts = readSupplierContacts(Database.query("SELECT * FROM ad_supplier_contact WHERE business_id = ? AND pillar_id = ? AND state_id = ? AND supplier_id = ?"
						+ " AND supplier_name = ? ORDER BY contact_id",
						criteria.getAdsBusinessId(), criteria.getAdsPillarId(), criteria.getAdsStateId(), criteria.getAdsSupplierId(), criteria.getAdsSupplierName()));
			}
			return contacts.isEmpty() ? null : (AdSupplierContact) contacts.get(0);
		} catch (SQLException e) {
			throw new AdSupplierContactDaoException(e);
		}
	}

	public int insertNewSupplierContact(AdSupplierContact adSupplierContact) throws AdSupplierContactDaoException
	{
		try {
			// SELECT FROM FINAL TABLE around the INSERT returns the row as inserted, so the
			// generated contact_id comes back from the same statement.
			HashMap row = Database.queryRow("SELECT contact_id FROM FINAL TABLE (INSERT INTO ad_supplier_contact (business_id, pillar_id, state_id, supplier_id, supplier_name,"
					+ " email, phone, position) VALUES (?, ?, ?, ?, ?, ?, ?, ?))",
					adSupplierContact.getAdsBusinessId(), adSupplierContact.getAdsPillarId(), adSupplierContact.getAdsStateId(), adSupplierContact.getAdsSupplierId(),
					adSupplierContact.getAdsSupplierName(), adSupplierContact.getAdsEmail(), adSupplierContact.getAdsPhone(), adSupplierContact.getAdsPosition());
			return ((Integer) row.get("contact_id")).intValue();
		} catch (SQLException e) {
			throw new AdSupplierContactDaoException(e);
		}
	}

	public void updateSupplierContact(AdSupplierContact adSupplierContact) throws AdSupplierContactDaoException
	{
		try {
			// Overwrites all eight columns, nulls included, on the row with the contact's id; an
			// id that matches no row changes nothing.
			Database.update("UPDATE ad_supplier_contact SET business_id = ?, pillar_id = ?, state_id = ?, supplier_id = ?, supplier_name = ?, email = ?, phone = ?, position = ?"
					+ " WHERE contact_id = ?",
					adSupplierContact.getAdsBusinessId(), adSupplierContact.getAdsPillarId(), adSupplierContact.getAdsStateId(), adSupplierContact.getAdsSupplierId(),
					adSupplierContact.getAdsSupplierName(), adSupplierContact.getAdsEmail(), adSupplierContact.getAdsPhone(), adSupplierContact.getAdsPosition(),
					adSupplierContact.getAdsContactId());
		} catch (SQLException e) {
			throw new AdSupplierContactDaoException(e);
		}
	}

	/** Null when the supplier is unknown. */
	public String findSupplierNames(String supplierId, String stateId) throws SQLException
	{
		HashMap row = Database.queryRow("SELECT name FROM supplier WHERE supplier_id = ? AND state_id = ?", supplierId, stateId);
		return row == null ? null : (String) row.get("name");
	}

	/** The supplier master name of the contact's supplier in the contact's state. */
	public String findSupplierNameBySupplierContactId(int contactId) throws SQLException
	{
		// Two lookups: the contact row supplies supplier and state, which then key the supplier
		// master; a missing contact or an unknown supplier both give null.
		HashMap row = Database.queryRow("SELECT supplier_id, state_id FROM ad_supplier_contact WHERE contact_id = ?", contactId);
		return row == null ? null : findSupplierNames((String) row.get("supplier_id"), (String) row.get("state_id"));
	}

	// ALM contact (AdAlmContact)

	public Collection findAllAlmContacts() throws SQLException
	{
		return readAlmContacts(Database.query("SELECT * FROM ad_alm_contact ORDER BY name, contact_id"));
	}

	/** By adaContactId; null when not found. */
	public AdAlmContact findAlmContact(AdAlmContact criteria) throws SQLException
	{
		// Only the criteria's contact id is used; every other field of it is ignored.
		ArrayList contacts = readAlmContacts(Database.query("SELECT * FROM ad_alm_contact WHERE contact_id = ?", criteria.getAdaContactId()));
		return contacts.isEmpty() ? null : (AdAlmContact) contacts.get(0);
	}

	private ArrayList readAlmContacts(ArrayList rows)
	{
		ArrayList contacts = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			HashMap row = (HashMap) rows.get(i);
			AdAlmContact contact = new AdAlmContact();
			contact.setAdaContactId(((Integer) row.get("contact_id")).intValue());
			contact.setAdaName((String) row.get("name"));
			contact.setAdaEmail((String) row.get("email"));
			contacts.add(contact);
		}
		return contacts;
	}

	// Product (AdProduct) and product master lookups

	public Collection findAdProducts(int bookingId) throws AdProductDaoException
	{
		List products = new ArrayList();
		try {
			// Ordered by deal, then product, then line, so the rows of one deal stay together.
			ArrayList rows = Database.query("SELECT * FROM ad_product WHERE booking_id = ? ORDER BY deal_id, product_id, line_number", bookingId);
			for (Iterator iter = rows.iterator(); iter.hasNext();) {
				HashMap row = (HashMap) iter.next();
				AdProduct p = new AdProduct();
				p.setAdpProductId((String) row.get("product_id"));
				p.setAdpTargetType((String) row.get("target_type"));
				// Numeric columns are read as Number and unboxed, so a null in line_number,
				// deal_id, deal_value, supp_deal, req_qty or bns_qty throws NullPointerException;
				// the string columns may be null.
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

	/** The number of products on the booking (a product with several deals counts once). */
	public int getAdProductCount(int bookingId) throws SQLException
	{
		// COUNT(DISTINCT) collapses repeated product ids: rows for products A, A and B give 2, and
		// a booking with no products gives 0.
		HashMap row = Database.queryRow("SELECT COUNT(DISTINCT product_id) AS products FROM ad_product WHERE booking_id = ?", bookingId);
		return ((Number) row.get("products")).intValue();
	}

	public int findNextDealId() throws MetException
	{
		try {
			// One more than the highest deal id in ad_product, or 1 when the table is empty; the
			// value is only computed, and nothing is written.
			return ((Number) Database.queryRow("SELECT COALESCE(MAX(deal_id), 0) + 1 AS next_id FROM ad_product").get("next_id")).intValue();
		} catch (SQLException e) {
			throw new MetException(e);
		}
	}

	/** Deletes the booking's ad product rows with this product id. */
	public void deleteProduct(int bookingId, String productId) throws SQLException
	{
		// Removes every line and deal row of that product on the booking; a product not on the
		// booking changes nothing.
		Database.update("DELETE FROM ad_product WHERE booking_id = ? AND product_id = ?", bookingId, productId);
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
		// MIN and MAX are taken over all of the product's rows for the pillar and state. Equal
		// values mean a single pack size, so 12 and 12 give 12, while 6 and 12 give 0; with no
		// rows both are null, which also gives 0.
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
		try {
			// Ordered by state, then inc_or_exc descending, then major group, so the rows of one
			// state stay together.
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
	 * The targets of the business's uncancelled bookings of the same family as adType (TS and TG for those, else SB and GB) that
	 * overlap [start, end].
	 */
	public List findExistingAdTargets(Date start, Date end, String adType, String businessId) throws SQLException
	{
		// Any other adType, including null, falls to the SB and GB family, so TS and TG bookings
		// never clash with SB or GB ones here.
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
		// Same overlap test as the booking lookups, with both type codes bound to IN; a booking
		// with several targets contributes each of its target rows.
		return toAdTargets(Database.query("SELECT t.* FROM ad_target t JOIN ad_booking b ON b.booking_id = t.booking_id "
				+ "WHERE b.business_id = ? AND b.ad_type IN (?, ?) AND b.start_date <= ? AND b.end_date >= ? AND " + NOT_CANCELLED
				+ " ORDER BY t.booking_id, t.state_id",
				businessId, adType1, adType2, sqlTimestamp(end), sqlTimestamp(start)));
	}

	/**
	 * booking_id is read as Number; the other columns are cast to String and may be null.
	 */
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

	public int findNextParcelListId() throws SQLException
	{
		// One above the highest parcel id, or 1 for an empty table; nothing is written or reserved
		// by this query.
		HashMap row = Database.queryRow("SELECT COALESCE(MAX(parcel_id), 0) + 1 AS next_id FROM ad_parcel_list");
		return ((Number) row.get("next_id")).intValue();
	}

	/** One row: the list's parcel id, supplier, state and description with one product id. */
	public void insertNewParcelList(AdParcelList adParcelList) throws SQLException
	{
		// A list of several products is stored as several rows sharing parcel id, supplier, state
		// and description, so this is called once per product.
		Database.update("INSERT INTO ad_parcel_list (parcel_id, product_id, supplier_id, state_id, description) VALUES (?, ?, ?, ?, ?)",
				adParcelList.getAdpParcelId(), adParcelList.getAdpProductId(), adParcelList.getAdpSupplierId(),
				adParcelList.getAdpStateId(), adParcelList.getAdpDescription());
	}

	public AdParcelList[] findParcelListById(int parcelId) throws SQLException
	{
		// All rows of one list, one per product, sorted by product id; an unknown id gives an
		// empty array.
		return toParcelLists(Database.query("SELECT * FROM ad_parcel_list WHERE parcel_id = ? ORDER BY product_id", parcelId));
	}

	/** Deletes the whole list; only the parcel id of the key is set. */
	public void deleteParcelList(AdParcelList pk) throws SQLException
	{
		// Only the parcel id of the key is read, so every product row of that list is deleted.
		deleteParcelList(pk.getAdpParcelId());
	}

	public void deleteParcelList(int parcelId) throws SQLException
	{
		Database.update("DELETE FROM ad_parcel_list WHERE parcel_id = ?", parcelId);
	}

	/** One row per parcel list that a booking not cancelled and not yet ended targets ("PL" products). */
	public AdParcelList[] findActiveParcelLists() throws SQLException
	{
		// A PL product keeps the parcel id as text in product_id, so parcel_id is cast to VARCHAR
		// to compare: parcel 7 matches product_id "7". A null end date counts as not yet ended.
		// Since product_id is not selected, it stays null on each result.
		return toParcelLists(Database.query("SELECT DISTINCT l.parcel_id, l.supplier_id, l.state_id, l.description"
				+ " FROM ad_parcel_list l, ad_product p, ad_booking b"
				+ " WHERE p.target_type = 'PL' AND p.product_id = CAST(l.parcel_id AS VARCHAR)"
				+ " AND b.booking_id = p.booking_id AND " + NOT_CANCELLED
				+ " AND (b.end_date IS NULL OR b.end_date >= CURRENT_TIMESTAMP)"));
	}

	/** AdParcelList elements, one per parcel list of the supplier in the state, holding its id and description. */
	public Collection findParcelListBySupplier(String supplierId, String stateId) throws AdParcelListDaoException
	{
		Collection lists = new ArrayList();
		try {
			// Grouping by parcel id gives one entry per list, and MIN(description) picks one
			// description if a list's rows differ. Supplier and state are copied from the
			// arguments, not read from the rows.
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
		String sql = "SELECT l.* FROM ad_parcel_list l";
		ArrayList params = new ArrayList();
		// Only the first non-null argument in this order filters; unlike searchBooking, all null
		// runs the query with no WHERE and returns every row.
		if (supplierId != null) {
			sql += " WHERE l.supplier_id = ?";
			params.add(supplierId.trim());
		} else if (supplierName != null) {
			// The join matches supplier on both id and state, so a supplier id used in several
			// states is matched only against the name in the list's own state.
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
			// Arrays.asList gives a fixed-size list, so adding to or removing from the result
			// throws UnsupportedOperationException.
			return Arrays.asList(toParcelLists(Database.query(sql + " ORDER BY l.parcel_id, l.product_id", params.toArray())));
		} catch (SQLException e) {
			throw new AdParcelListDaoException(e);
		}
	}

	/**
	 * The array is sized to the row count, so it holds no null slots; parcel_id must be an
	 * Integer, and any column the query did not select stays null.
	 */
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

	/**
	 * The uncancelled bookings of the business and type overlapping the month. "BA" (banner ads) stands for the
	 * state banners, as BookingLoad translates it. With a state, a booking with targets must target
	 * that state; a booking with none (national) is shown in every state.
	 */
	public Collection findCalendarBookings(String businessId, String adType, String stateId, Date monthStart, Date monthEnd) throws SQLException
	{
		if ("BA".equals(adType)) {
			adType = "SB";
		}
		// An empty id and "-1" both mean no state filter, so they become null and the query's
		// first state test lets every booking through.
		if (stateId != null && (stateId.length() == 0 || stateId.equals("-1"))) {
			stateId = null;
		}
		// stateId is bound twice: the first copy, cast to VARCHAR, makes the state filter true
		// when it is null; the second is compared with the targets. With a state given, a booking
		// that targets only another state is dropped, and one with no targets is kept.
		return readAdBookings(Database.query("SELECT * FROM ad_booking b WHERE b.business_id = ? AND b.ad_type = ? AND b.start_date <= ? AND b.end_date >= ?"
				+ " AND " + NOT_CANCELLED + " AND (CAST(? AS VARCHAR) IS NULL OR NOT EXISTS (SELECT 1 FROM ad_target t WHERE t.booking_id = b.booking_id)"
				+ " OR EXISTS (SELECT 1 FROM ad_target t WHERE t.booking_id = b.booking_id AND t.state_id = ?)) ORDER BY b.start_date, b.booking_id",
				businessId, adType, monthEnd, monthStart, stateId, stateId));
	}
}
