/*
 * Declares the shared field bindings that the admin actions list as inputs. Each public static
 * field wraps one field object in a DefaultFieldMap with a Scope of REQUEST or SESSION. The same
 * FieldMap instance is referenced from many entries in Actions, so changing a binding or its scope
 * here changes every action map that lists it. AdminController.init instantiates this class before
 * Actions so these fields are built first.
 */
package com.quaronor.almadmin.mvc;

import com.quaronor.alm.mvc.uifields.OrderContext;
import com.quaronor.alm.mvc.uifields.OrderSummaryWrapper;
import com.quaronor.alm.mvc.uifields.OrderWrapper;
import com.quaronor.alm.mvc.uifields.PageNumber;
import com.quaronor.alm.mvc.uifields.PageRows;
import com.quaronor.alm.mvc.uifields.ProductHistoryWrapper;
import com.quaronor.alm.mvc.uifields.SearchContext;
import com.quaronor.alm.mvc.uifields.SubstitutionsWrapper;
import com.quaronor.alm.mvc.uifields.SupplierLo40Wrapper;
import com.quaronor.alm.mvc.uifields.SupplierRepWrapper;
import com.quaronor.alm.mvc.uifields.SuppliersRegisteredWrapper;
import com.quaronor.alm.mvc.uifields.TurnInOrderDetailsListWrapper;
import com.quaronor.alm.mvc.uifields.TurnInOrderSummarysWrapper;
import com.quaronor.almadmin.mvc.uifields.BranchIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.almadmin.mvc.uifields.IBASupplierPublishedRatingsWrapper;
import com.quaronor.almadmin.mvc.uifields.IsOrderDetailFormView;
import com.quaronor.almadmin.mvc.uifields.MsReportWrapper;
import com.quaronor.almadmin.mvc.uifields.ProductIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.ProductSohWrapper;
import com.quaronor.almadmin.mvc.uifields.SupplierWrapper;
import com.quaronor.core.mvc.ui.FieldMap;
import com.quaronor.core.mvc.ui.FieldMap.DefaultFieldMap;
import com.quaronor.core.mvc.ui.FieldMap.Scope;
import com.quaronor.model.field.BranchId;
import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.DataLoadTimeStamp;
import com.quaronor.model.field.Email;
import com.quaronor.model.field.IBAReportName;
import com.quaronor.model.field.IBAStoreId;
import com.quaronor.model.field.MailboxId;
import com.quaronor.model.field.MailboxPassword;
import com.quaronor.model.field.MajorGroupName;
import com.quaronor.model.field.Name;
import com.quaronor.model.field.NewPassword;
import com.quaronor.model.field.OrderLineNumber;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.ProductId;
import com.quaronor.model.field.QuarterId;
import com.quaronor.model.field.SearchPattern;
import com.quaronor.model.field.StateId;
import com.quaronor.model.field.SupplierId;
import com.quaronor.model.field.SupplierRepId;
import com.quaronor.model.field.ViewStockFlag;
import com.quaronor.model.field.WebOrderId;

public class FieldMaps {

    /**
     * Request-scoped, unlike supplierId, which is session-scoped. It is listed by customerOrders,
     * customerOrderHistory and orderList.
     */
    public static FieldMap customerId =
		new DefaultFieldMap(new CustomerId(), Scope.REQUEST);

    /**
     * Session-scoped and listed by many search, order and stock maps, usually together with
     * pillarId, which is also session-scoped.
     */
    public static FieldMap stateId =
		new DefaultFieldMap(new StateId(), Scope.SESSION);

	public static FieldMap newPassword =
		new DefaultFieldMap(new NewPassword(), Scope.REQUEST);
	
	public static FieldMap mailboxId =
		new DefaultFieldMap(new MailboxId(), Scope.REQUEST);

	public static FieldMap mailboxPassword =
		new DefaultFieldMap(new MailboxPassword(), Scope.REQUEST);	

	public static FieldMap Email =
		new DefaultFieldMap(new Email(), Scope.REQUEST);
	
	/**
	 * Session-scoped. It is listed by the supplier-side order, history, rep, stock, Lo40 and
	 * branch maps.
	 */
	public static FieldMap supplierId =
			new DefaultFieldMap(new SupplierId(), Scope.SESSION);

	/**
	 * customer and supplier are request-scoped wrappers. Most maps pair them with customerId or
	 * supplierId respectively.
	 */
	public static FieldMap customer =
		new DefaultFieldMap(new CustomerWrapper(), Scope.REQUEST);	

	public static FieldMap supplier =
		new DefaultFieldMap(new SupplierWrapper(), Scope.REQUEST);		
	
	/**
	 * Request-scoped and shared by the customer and supplier order, history and list maps.
	 */
	public static FieldMap orderSummary =
		new DefaultFieldMap(new OrderSummaryWrapper(), Scope.REQUEST);

	public static FieldMap name =
		new DefaultFieldMap(new Name(), Scope.REQUEST);

	public static FieldMap orderContext =
		new DefaultFieldMap(new OrderContext(), Scope.REQUEST);

	public static FieldMap webOrderId =
		new DefaultFieldMap(new WebOrderId(), Scope.REQUEST);

	public static FieldMap order =
		new DefaultFieldMap(new OrderWrapper(), Scope.REQUEST);	

	public static FieldMap substitutions =
		new DefaultFieldMap(new SubstitutionsWrapper(), Scope.SESSION);		

	/**
	 * Session-scoped. It appears in almost every order, search and stock map in Actions.
	 */
	public static FieldMap pillarId =
		new DefaultFieldMap(new PillarId(), Scope.SESSION);								
	
	public static FieldMap supplierRepId =
		new DefaultFieldMap(new SupplierRepId(), Scope.REQUEST);	

	public static FieldMap turnInOrderSummarysWrapper =
			new DefaultFieldMap(new TurnInOrderSummarysWrapper(), Scope.REQUEST);

	public static FieldMap productId =
		new DefaultFieldMap(new ProductId(), Scope.REQUEST);

	/**
	 * Session-scoped and shared by productHistory, sohProductPager and sohProductSearch through
	 * this one instance.
	 */
	public static FieldMap pageNumber =
			new DefaultFieldMap(new PageNumber(), Scope.SESSION);	
	
	/**
	 * Session-scoped and listed only by the productHistory map.
	 */
	public static FieldMap productHistory =
			new DefaultFieldMap(new ProductHistoryWrapper(), Scope.SESSION);
	
	public static FieldMap orderLineNumber =
		new DefaultFieldMap(new OrderLineNumber(), Scope.REQUEST);	
    
    /**
     * Request-scoped. It is used by retNameSearch, retSuburbSearch, supNameSearch and
     * sohProductSearch.
     */
    public static FieldMap searchPattern =
		new DefaultFieldMap(new SearchPattern(), Scope.REQUEST);
    
    public static FieldMap isOrderDetailFormView =
			new DefaultFieldMap(new IsOrderDetailFormView(), Scope.REQUEST);
    
    public static FieldMap turnInOrderDetailsList =
			new DefaultFieldMap(new TurnInOrderDetailsListWrapper(), Scope.REQUEST);
    
    public static FieldMap viewStockFlag =
			new DefaultFieldMap(new ViewStockFlag(), Scope.REQUEST);

    /**
     * Session-scoped and listed by stockOnHand, supplierLo40 and sohProductSearch.
     */
    public static FieldMap productSohWrapper =
			new DefaultFieldMap(new ProductSohWrapper(), Scope.SESSION);
    
    /**
     * Session-scoped and listed by stockOnHand and sohProductSearch.
     */
    public static FieldMap productIdsWrapper =
			new DefaultFieldMap(new ProductIdsWrapper(), Scope.SESSION);

    /**
     * Session-scoped and shared by customerOrders, stockOnHand, supplierBranchList and
     * sohProductSearch.
     */
    public static FieldMap branchIdsWrapper =
			new DefaultFieldMap(new BranchIdsWrapper(), Scope.SESSION);
    
    /**
     * Session-scoped and listed only by sohProductPager, together with pageNumber.
     */
    public static FieldMap pageRows =
			new DefaultFieldMap(new PageRows(), Scope.SESSION);

    public static FieldMap supplierReg =
			new DefaultFieldMap(new SuppliersRegisteredWrapper(), Scope.SESSION);
	
    /**
     * Session-scoped and listed only by sohProductSearch.
     */
    public static FieldMap searchContext =
			new DefaultFieldMap(new SearchContext(), Scope.SESSION);
    
    public static FieldMap supplierRep =
			new DefaultFieldMap(new SupplierRepWrapper(), Scope.SESSION);
    
    /**
     * The field name differs from the DataLoadTimeStamp type it wraps. Only supplierLo40 lists it.
     */
    public static FieldMap stocktimeStamp =
			new DefaultFieldMap(new DataLoadTimeStamp(), Scope.SESSION);

    public static FieldMap supplierLo40Wrapper =
			new DefaultFieldMap(new SupplierLo40Wrapper(), Scope.SESSION);
	    
    /**
     * A single session-scoped branch id, separate from branchIdsWrapper. Only supplierLo40 lists
     * it.
     */
    public static FieldMap branchId =
			new DefaultFieldMap(new BranchId(), Scope.SESSION);
    
    public static FieldMap majorGroupName =
			new DefaultFieldMap(new MajorGroupName(), Scope.REQUEST);
    
    /**
     * Request-scoped and the sole input of both IBA payment summary maps.
     */
    public static FieldMap quarterId =
			new DefaultFieldMap(new QuarterId(), Scope.REQUEST);
    
    public static FieldMap ibaSupplierPublishedRatings =
			new DefaultFieldMap(new IBASupplierPublishedRatingsWrapper(), Scope.REQUEST);

    /**
     * Request-scoped and the only input of ibaFetchReportList.
     */
    public static FieldMap msReport =
			new DefaultFieldMap(new MsReportWrapper(), Scope.REQUEST);
    
	/**
	 * ibaReportName and ibaStoreId are request-scoped and together form the input of
	 * ibaFetchReportByStore.
	 */
	public static FieldMap ibaReportName =
			new DefaultFieldMap(new IBAReportName(), Scope.REQUEST);

	public static FieldMap ibaStoreId =
			new DefaultFieldMap(new IBAStoreId(), Scope.REQUEST);


    
}
