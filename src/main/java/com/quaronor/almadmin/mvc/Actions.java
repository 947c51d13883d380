/*
 * Registers the admin application's actions when the class initializes. Each public static field
 * builds an AdminActionMapBase that pairs one new action object with a Targets page as its success
 * target and an array of FieldMaps entries as its input fields. Nothing here runs per request:
 * AdminController.init forces the fields to be built by instantiating this class right after
 * FieldMaps. Many maps share a target page and the same FieldMap instances, so editing one JSP or
 * one field binding affects every map that lists it.
 */
package com.quaronor.almadmin.mvc;

import com.quaronor.almadmin.mvc.actions.CustomerEmailAdmin;
import com.quaronor.almadmin.mvc.actions.CustomerFind;
import com.quaronor.almadmin.mvc.actions.CustomerMailboxAdmin;
import com.quaronor.almadmin.mvc.actions.CustomerOrderDetail;
import com.quaronor.almadmin.mvc.actions.CustomerOrderHistory;
import com.quaronor.almadmin.mvc.actions.CustomerOrders;
import com.quaronor.almadmin.mvc.actions.CustomerPasswordAdmin;
import com.quaronor.almadmin.mvc.actions.IBACustomerPaymentSummary;
import com.quaronor.almadmin.mvc.actions.IBAFetchReportByStore;
import com.quaronor.almadmin.mvc.actions.IBAFetchReportList;
import com.quaronor.almadmin.mvc.actions.IBASupplierPaymentSummary;
import com.quaronor.almadmin.mvc.actions.OrderList;
import com.quaronor.almadmin.mvc.actions.Pager;
import com.quaronor.almadmin.mvc.actions.ProductHistory;
import com.quaronor.almadmin.mvc.actions.RetNameSearch;
import com.quaronor.almadmin.mvc.actions.RetSuburbSearch;
import com.quaronor.almadmin.mvc.actions.SohProductSearch;
import com.quaronor.almadmin.mvc.actions.StockOnHand;
import com.quaronor.almadmin.mvc.actions.SupNameSearch;
import com.quaronor.almadmin.mvc.actions.SupplierBranchList;
import com.quaronor.almadmin.mvc.actions.SupplierLo40;
import com.quaronor.almadmin.mvc.actions.SupplierOrderHistory;
import com.quaronor.almadmin.mvc.actions.SupplierOrderList;
import com.quaronor.almadmin.mvc.actions.SupplierOrders;
import com.quaronor.almadmin.mvc.actions.SupplierRepListForInvoiceHistory;
import com.quaronor.almadmin.mvc.actions.SupplierRepTurnInOrderSummary;
import com.quaronor.almadmin.mvc.actions.TurnInOrderDetail;
import com.quaronor.core.mvc.ui.ActionMap;
import com.quaronor.core.mvc.ui.FieldMap;

public class Actions {

	static FieldMaps fieldDefinitions;

	/**
	 * customerFind, customerMailboxAdmin, customerPasswordAdmin and customerEmailAdmin all succeed
	 * to the same PASSWORD_ADMIN page and all pass an empty field array, so no FieldMaps entry is
	 * bound for any of them.
	 */
	public static ActionMap customerFind = new AdminActionMapBase(
			 new CustomerFind(),
			 Targets.PASSWORD_ADMIN,
			 new FieldMap[]{});

	public static ActionMap customerMailboxAdmin = new AdminActionMapBase(
		 new CustomerMailboxAdmin(),
		 Targets.PASSWORD_ADMIN,
		 new FieldMap[]{});

	public static ActionMap customerPasswordAdmin = new AdminActionMapBase(
		 new CustomerPasswordAdmin(),
		 Targets.PASSWORD_ADMIN,
		 new FieldMap[]{});

	public static ActionMap customerEmailAdmin = new AdminActionMapBase(
		 new CustomerEmailAdmin(),
		 Targets.PASSWORD_ADMIN,
		 new FieldMap[]{});

    /**
     * Mixes session-scoped stateId, pillarId and branchIdsWrapper with request-scoped customerId,
     * customer and orderSummary. branchIdsWrapper is the same instance that stockOnHand,
     * sohProductSearch and supplierBranchList list.
     */
    public static ActionMap customerOrders = new AdminActionMapBase(
		 new CustomerOrders(),
		 Targets.CUSTOMER_ORDERS,
		 new FieldMap[]{FieldMaps.stateId,
						FieldMaps.customerId,
                        FieldMaps.pillarId,
						FieldMaps.customer,
                        FieldMaps.orderSummary,
                        FieldMaps.branchIdsWrapper});

    public static ActionMap customerOrderHistory = new AdminActionMapBase(
          new CustomerOrderHistory(),
          Targets.CUSTOMER_ORDER_HISTORY,
          new FieldMap[]{FieldMaps.customerId, 
                         FieldMaps.pillarId,
                         FieldMaps.stateId,
                         FieldMaps.orderSummary,
                         FieldMaps.customer   });
    
    /**
     * Reuses the CUSTOMER_ORDER_HISTORY page that customerOrderHistory targets, with supplierId
     * and supplier in place of customerId and customer, so that JSP serves both the customer and
     * the supplier side.
     */
    public static ActionMap supplierOrderHistory = new AdminActionMapBase(
            new SupplierOrderHistory(),
            Targets.CUSTOMER_ORDER_HISTORY,
            new FieldMap[]{FieldMaps.supplierId, 
                           FieldMaps.pillarId,
                           FieldMaps.stateId,
                           FieldMaps.orderSummary,
                           FieldMaps.supplier   });

    
    /**
     * retNameSearch and retSuburbSearch declare identical field lists and the same ORDER_ENQUIRY
     * target; only the action object differs.
     */
    public static ActionMap retNameSearch = new AdminActionMapBase(
            new RetNameSearch(),
            Targets.ORDER_ENQUIRY,
            new FieldMap[]{FieldMaps.stateId, FieldMaps.searchPattern, FieldMaps.pillarId });
    
    public static ActionMap retSuburbSearch = new AdminActionMapBase(
            new RetSuburbSearch(),
            Targets.ORDER_ENQUIRY,
            new FieldMap[]{FieldMaps.stateId, FieldMaps.searchPattern, FieldMaps.pillarId });

    /**
     * Also lands on ORDER_ENQUIRY, the page shared with the name and suburb searches. It adds
     * turnInOrderSummarysWrapper, the same binding supplierRepTurnInOrderSummary lists.
     */
    public static ActionMap supplierOrders = new AdminActionMapBase(
          new SupplierOrders(),
          Targets.ORDER_ENQUIRY,
          new FieldMap[]{FieldMaps.stateId, FieldMaps.supplierId, FieldMaps.pillarId, FieldMaps.orderSummary, FieldMaps.supplier, FieldMaps.turnInOrderSummarysWrapper});
    
    /**
     * Shares CUSTOMER_ORDER_DETAIL with customerOrderDetail and starts with the same three fields,
     * webOrderId, customer and order. It then adds turnInOrderDetailsList and
     * isOrderDetailFormView.
     */
    public static ActionMap turnInOrderDetail = new AdminActionMapBase(
          new TurnInOrderDetail(),
          Targets.CUSTOMER_ORDER_DETAIL,
          new FieldMap[]{FieldMaps.webOrderId, FieldMaps.customer, FieldMaps.order, FieldMaps.turnInOrderDetailsList,FieldMaps.isOrderDetailFormView });
    
    public static ActionMap supNameSearch = new AdminActionMapBase(
			new SupNameSearch(),
			Targets.ORDER_ENQUIRY,
			new FieldMap[]{FieldMaps.stateId, FieldMaps.searchPattern, FieldMaps.pillarId, FieldMaps.supplier });
	
	public static ActionMap customerOrderDetail = new AdminActionMapBase(
		 new CustomerOrderDetail(),
		 Targets.CUSTOMER_ORDER_DETAIL,
		 new FieldMap[]{FieldMaps.webOrderId,FieldMaps.customer,FieldMaps.order });

	public static ActionMap supplierRepTurnInOrderSummary = new AdminActionMapBase(
		new SupplierRepTurnInOrderSummary(), 
		Targets.SUPPLIER_REP_TURN_IN_ORDER_SUMMARY, 
		new FieldMap[]{FieldMaps.pillarId,
			FieldMaps.stateId,
			FieldMaps.supplierRepId,
			FieldMaps.turnInOrderSummarysWrapper});

	public static ActionMap supplierRepListForInvoiceHistory = new AdminActionMapBase(
		new SupplierRepListForInvoiceHistory(),
		Targets.SUPPLIER_REP_LIST_FOR_INVOICE_HISTORY,
		new FieldMap[]{FieldMaps.pillarId,
			FieldMaps.stateId,
			FieldMaps.supplierId,
			FieldMaps.supplier});

	/**
	 * orderList and supplierOrderList share ORDER_LIST and are the only maps that list
	 * orderContext. They differ only in customerId/customer versus supplierId/supplier.
	 */
	public static ActionMap orderList = new AdminActionMapBase(
		 new OrderList(), 
		 Targets.ORDER_LIST, 
		 new FieldMap[]{FieldMaps.customerId,
						FieldMaps.pillarId,
						FieldMaps.stateId,
						FieldMaps.customer,
						FieldMaps.orderSummary, 
                        FieldMaps.orderContext});

    public static ActionMap supplierOrderList = new AdminActionMapBase(
        new SupplierOrderList(), 
        Targets.ORDER_LIST, 
        new FieldMap[]{FieldMaps.supplierId,
                       FieldMaps.pillarId,
                       FieldMaps.stateId,
                       FieldMaps.supplier,
                       FieldMaps.orderSummary, 
                       FieldMaps.orderContext});	

	/**
	 * pageNumber is session-scoped and is the same instance sohProductPager and sohProductSearch
	 * list, so all three read one page value.
	 */
	public static ActionMap productHistory = new AdminActionMapBase(
		 new ProductHistory(),
		 Targets.PRODUCT_HISTORY,
		 new FieldMap[]{FieldMaps.productId,FieldMaps.pageNumber,FieldMaps.customer,FieldMaps.productHistory});	
	
	/**
	 * stockOnHand and sohProductSearch both succeed to SOH and both list the session-scoped
	 * productSohWrapper, productIdsWrapper and branchIdsWrapper.
	 */
	public static ActionMap stockOnHand = new AdminActionMapBase(
			new StockOnHand(),
			Targets.SOH,
			new FieldMap[]{FieldMaps.stateId, FieldMaps.supplierId, FieldMaps.pillarId, FieldMaps.supplier, FieldMaps.productSohWrapper, FieldMaps.productIdsWrapper, FieldMaps.branchIdsWrapper});
	
	/**
	 * The only map that lists branchId, supplierLo40Wrapper and stocktimeStamp. It also shares
	 * productSohWrapper with the SOH actions.
	 */
	public static ActionMap supplierLo40 = new AdminActionMapBase(
			new SupplierLo40(),
			Targets.SUPPLIER_LO40_REPORT,
			new FieldMap[]{FieldMaps.stateId, FieldMaps.supplierId, FieldMaps.pillarId, FieldMaps.supplier, FieldMaps.branchId, FieldMaps.supplierLo40Wrapper, FieldMaps.productSohWrapper, FieldMaps.stocktimeStamp});

	public static ActionMap supplierBranchList = new AdminActionMapBase(
			new SupplierBranchList(),
			Targets.BRANCH_LIST,
			new FieldMap[]{FieldMaps.pillarId, FieldMaps.supplierId, FieldMaps.stateId, FieldMaps.branchIdsWrapper});

	/**
	 * The only map built with the four-argument constructor: "WR" is passed as the namespace
	 * before the target. It binds just the session-scoped pageRows and pageNumber.
	 */
	public static ActionMap sohProductPager = new AdminActionMapBase(
			new Pager(),
			"WR",
			Targets.SOH,
			new FieldMap[]{FieldMaps.pageRows, FieldMaps.pageNumber});

	/**
	 * Binds the longest field list. searchContext is used by no other map, and searchPattern is
	 * the request-scoped pattern that the name and suburb searches also take.
	 */
	public static ActionMap sohProductSearch = new AdminActionMapBase(
			new SohProductSearch(),
			Targets.SOH,
			new FieldMap[]{FieldMaps.searchContext, FieldMaps.searchPattern, FieldMaps.pageNumber, FieldMaps.productSohWrapper, FieldMaps.supplier, FieldMaps.stateId, FieldMaps.supplierId, FieldMaps.pillarId, FieldMaps.productIdsWrapper, FieldMaps.branchIdsWrapper});

	/**
	 * ibaCustomerPaymentSummary and ibaSupplierPaymentSummary each bind only the request-scoped
	 * quarterId and differ just in action and target page.
	 */
	public static ActionMap ibaCustomerPaymentSummary = new AdminActionMapBase(
			new IBACustomerPaymentSummary(),
			Targets.IBA_CUSTOMER_PAYMENT_SUMMARY,
			new FieldMap[]{FieldMaps.quarterId });
	
	public static ActionMap ibaSupplierPaymentSummary = new AdminActionMapBase(
			new IBASupplierPaymentSummary(),
			Targets.IBA_SUPPLIER_PAYMENT_SUMMARY,
			new FieldMap[]{FieldMaps.quarterId });

	/**
	 * ibaFetchReportList and ibaFetchReportByStore share IBA_REPORT_LIST_ADMIN. The by-store map
	 * takes ibaReportName and ibaStoreId instead of msReport.
	 */
	public static ActionMap ibaFetchReportList = new AdminActionMapBase(
            new IBAFetchReportList(),
            Targets.IBA_REPORT_LIST_ADMIN,
            new FieldMap[]{FieldMaps.msReport});

	public static ActionMap ibaFetchReportByStore = new AdminActionMapBase(
            new IBAFetchReportByStore(),
            Targets.IBA_REPORT_LIST_ADMIN,
            new FieldMap[]{FieldMaps.ibaReportName, FieldMaps.ibaStoreId});
}
