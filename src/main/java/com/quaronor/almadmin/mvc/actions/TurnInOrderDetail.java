/*
 * Shows one turn-in order, its customer, and the unapproved orders that share its trnParentId; no
 * login is needed. perform finds the order header by webOrderId, then the customer, and copies out
 * the customer's showPricing flag. Only when a header exists does it load the full view order and
 * then a view order for each header under the same parent. An unknown webOrderId returns the same
 * target early, with order, customer and the detail list left unset.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.OrderWrapper;
import com.quaronor.alm.mvc.uifields.TurnInOrderDetailsListWrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.almadmin.mvc.uifields.IsOrderDetailFormView;
import com.quaronor.common.services.CustomerService;
import com.quaronor.common.services.OrderService;
import com.quaronor.common.services.SupplierRepOrderService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.ShowPricingFlag;
import com.quaronor.model.field.WebOrderId;
import com.quaronor.model.segment.db.Customer;
import com.quaronor.model.segment.db.OrderHeader;

import java.util.ArrayList;

public class TurnInOrderDetail extends ActionBase {
    public WebOrderId webOrderId;
    public OrderWrapper order;
    public CustomerWrapper customer;
    public TurnInOrderDetailsListWrapper turnInOrderDetailsList;
    public ShowPricingFlag showPricing;
    public IsOrderDetailFormView isOrderDetailFormView;
	
	public TurnInOrderDetail() {
	}
	public ActionTarget perform() throws MetException {
		try {
		    SupplierRepOrderService supplierRepOrderService = new SupplierRepOrderService();
		    OrderHeader orderHeader = supplierRepOrderService.findOrder(webOrderId);
            
            CustomerService custService = new CustomerService();
            if (orderHeader != null) {
                this.customer = new CustomerWrapper(custService.findCustomer(orderHeader.pillarId,
                        orderHeader.customerId, orderHeader.stateId));
            }
            // customer stays unset when no header was found, and the wrapper can hold null when
            // the customer lookup finds nothing, so both are checked before showPricing is read.
            if (this.customer != null && this.customer.getValue() != null) { 
                this.showPricing = ((Customer)this.customer.getValue()).showPricing; 
            }
            if (orderHeader == null)
                return Targets.CUSTOMER_ORDER_DETAIL;

		    
			OrderService service = new OrderService();
			order = new OrderWrapper(service.findViewOrder(orderHeader.getOrderKey().webOrderId));		
			// The cast expects the service to return an ArrayList. Each header in it becomes a
			// view order below, kept in the same order, for the detail list.
			ArrayList orderHdrList =(ArrayList)supplierRepOrderService.findUnapprovedOrdersByTrnParentId(orderHeader.trnParentId); 
			
			ArrayList viewOrders = new ArrayList();
			
			for (int i=0;i<orderHdrList.size();i++) {
				viewOrders.add(service.findViewOrder(((OrderHeader)orderHdrList.get(i)).getOrderKey().webOrderId));
			}
			turnInOrderDetailsList = new TurnInOrderDetailsListWrapper(viewOrders);
		    
		} catch (Exception e){
			e.printStackTrace();
			throw new MetException("Failed to locate Order!", e);
		}
		return Targets.CUSTOMER_ORDER_DETAIL;
	}
	
    public boolean requiresAuthentication() {
        return false;
    }
}
