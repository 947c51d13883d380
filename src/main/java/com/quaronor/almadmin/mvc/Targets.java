/*
 * Holds the JSP pages that action maps name as success targets, plus the INDEX default used by
 * AdminController. Each constant is an ActionTargetBase built from one path string. Several
 * constants back more than one action map, so editing a page changes what every map aimed at it
 * renders.
 */
package com.quaronor.almadmin.mvc;

import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.ActionTargetBase;

public class Targets {

	public static ActionTarget PASSWORD_ADMIN = 
		new ActionTargetBase("/alm/password_admin.jsp");
	public static ActionTarget FIND_REPORT = 
			new ActionTargetBase("/alm/findReport.jsp");
	/**
	 * The only path without a leading slash. If it reaches getRequestDispatcher as is, the Servlet
	 * API resolves it relative to the current request rather than the context root.
	 */
	public static ActionTarget INDEX = 
	    	new ActionTargetBase("index.jsp");
	public  static ActionTarget CUSTOMER_ORDERS =
		new ActionTargetBase("/alm/customer_orders.jsp");
	
	public  static ActionTarget SUPPLIER_ORDERS =
	   	new ActionTargetBase("/alm/supplier_orders.jsp");
	
	/**
	 * Also the success target of supplierOrderHistory, not just customerOrderHistory.
	 */
	public  static ActionTarget CUSTOMER_ORDER_HISTORY =
		new ActionTargetBase("/alm/order/order_history.jsp");	
	
	/**
	 * Shared by customerOrderDetail and turnInOrderDetail.
	 */
	public  static ActionTarget CUSTOMER_ORDER_DETAIL =
		new ActionTargetBase("/alm/order/order_detail.jsp");	
	
	public  static ActionTarget SUPPLIER_REP_LIST_FOR_INVOICE_HISTORY =
			new ActionTargetBase("/alm/order/supplier_rep_list_for_invoice_history.jsp");

	public  static ActionTarget SUPPLIER_REP_TURN_IN_ORDER_SUMMARY =
			new ActionTargetBase("/alm/order/supplier_rep_tio_summary.jsp");

	/**
	 * Shared by orderList and supplierOrderList.
	 */
	public  static ActionTarget ORDER_LIST =
			new ActionTargetBase("/alm/order/order_list.jsp");

	public  static ActionTarget PRODUCT_HISTORY =
			new ActionTargetBase("/alm/order/product_history.jsp");	
	
	public  static ActionTarget SUP_NAME_SEARCH =
			new ActionTargetBase("/alm/sup_name_search_home.jsp");	
	
	public  static ActionTarget NAME_SEARCH =
			new ActionTargetBase("/alm/name_search_home.jsp");	

    /**
     * Shared by retNameSearch, retSuburbSearch, supplierOrders and supNameSearch.
     */
    public  static ActionTarget ORDER_ENQUIRY =
			new ActionTargetBase("/alm/order_enquiry.jsp");
	
	/**
	 * Shared by stockOnHand, sohProductPager and sohProductSearch.
	 */
	public  static ActionTarget SOH =
			new ActionTargetBase("/alm/SOH.jsp");
	
	public  static ActionTarget SUPPLIER_LO40_REPORT =
			new ActionTargetBase("/alm/supplier_lo40_report.jsp");

	public  static ActionTarget BRANCH_LIST =
			new ActionTargetBase("/alm/branch_list.jsp");

	public  static ActionTarget IBA_CUSTOMER_PAYMENT_SUMMARY =
			new ActionTargetBase("/iba/iba_customer_payment_summary.jsp");

	public  static ActionTarget IBA_SUPPLIER_PAYMENT_SUMMARY =
			new ActionTargetBase("/iba/iba_supplier_payment_summary.jsp");

	/**
	 * Shared by ibaFetchReportList and ibaFetchReportByStore.
	 */
	public  static ActionTarget IBA_REPORT_LIST_ADMIN =
			new ActionTargetBase("/IBA_reports/IBA_reports_list.jsp");

}
