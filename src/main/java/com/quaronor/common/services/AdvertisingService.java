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
import com.quaronor.model.helper.BookingDetailWrapper;

import java.sql.SQLException;
import java.util.ArrayList;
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
	public int findPackQty(String pillarId, String stateId, String productId)
	{
		throw new UnsupportedOperationException("AdvertisingService.findPackQty");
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

	public Collection findParcelListBySupplier(String supplierId, String stateId) throws AdParcelListDaoException
	{
		throw new UnsupportedOperationException("AdvertisingService.findParcelListBySupplier");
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
