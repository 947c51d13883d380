/*
 * Gathers what the customer orders page shows for one "ALM" customer: the customer, an order
 * summary, the name of the customer's major group, and the branch ids for the pillar and state.
 * The customer lookup runs first and outside the try block. If it finds nothing, the method
 * returns at once and leaves the other output fields as they were. The later lookups run inside
 * the try, and any exception there is printed and rethrown as MetException.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.uifields.BranchIdsWrapper;
import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.alm.mvc.uifields.OrderSummaryWrapper;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.common.services.CustomerService;
import com.quaronor.common.services.OrderService;
import com.quaronor.common.services.SupplierRepProductService;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.HttpActionBase;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.MajorGroupName;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.segment.db.Customer;
import com.quaronor.model.segment.db.MajorGroup;

import java.util.ArrayList;

public class CustomerOrders extends HttpActionBase
      {

              public StateId stateId;
              public CustomerId customerId;
              public PillarId pillarId;

              public CustomerWrapper customer;
              public OrderSummaryWrapper orderSummary;
          /**
           * Stays unset when the supplier service returns no branch ids.
           */
          public BranchIdsWrapper branchIdsWrapper;
          public MajorGroupName  majorGroupName;

              public ActionTarget perform() throws MetException
              {

                      // Overrides any bound pillar id. The branch id query below uses this same
                      // value.
                      pillarId = new PillarId("ALM");

                      CustomerService service = new CustomerService();
                      Customer customerObj = service.findCustomer(pillarId, customerId, stateId);
                      customer = new CustomerWrapper(customerObj);
                      if (customerObj == null)
                              return Targets.CUSTOMER_ORDERS;


                      try
                      {

                              OrderService orderService = new OrderService();

                              orderSummary = new OrderSummaryWrapper(orderService.findCustomerOrderSummary(customerObj));

                          CustomerService customerService = new CustomerService();

                          MajorGroup majorGroup = customerService.findCustomerMajorGroup(customerObj);

                          // A customer without a major group gets an empty name, so majorGroupName
                          // is assigned on both branches once this point is reached.
                          if (majorGroup != null) {
                              majorGroupName = new MajorGroupName(majorGroup.name.internalValue());

                          } else {
                                    majorGroupName = new MajorGroupName("");
                          }

                      SupplierRepProductService supService = new SupplierRepProductService();

                      // The branch ids depend only on pillar and state, not on the customer, and
                      // they come back as a raw ArrayList.
                      ArrayList branchIds = supService.findBranchIds(pillarId.internalValue(), stateId.internalValue());


                      if (branchIds != null) {
                         branchIdsWrapper = new BranchIdsWrapper(branchIds);

                         }


                      }
                      catch (Exception ex) {
                         System.out.println("inside catch exception on action ");
                         ex.printStackTrace();
                         throw new MetException("Failed to locate Orders for Customer!", ex);
                      }
                      return Targets.CUSTOMER_ORDERS;

              }

      }
