/*
 * Models a customer row: a key of pillar, state and customer id, plus name, suburb, email and the
 * show-pricing flag. The key and field objects are created with the customer, while suburb and
 * email start null.
 */
package com.quaronor.model.segment.db;

import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.Name;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.ShowPricingFlag;
import com.quaronor.model.field.StateId;

import java.io.Serializable;

/** A customer (store), as the services read it. */
public class Customer implements Serializable {

	public static class CustomerKey implements Serializable {
		public PillarId pillarId = new PillarId();
		public StateId stateId = new StateId();
		public CustomerId customerId = new CustomerId();
	}

	public CustomerKey customerKey = new CustomerKey();
	public Name name = new Name();
	public String suburb;
	public String email;
	public ShowPricingFlag showPricing = new ShowPricingFlag();

	public CustomerKey getCustomerKey() {
		return customerKey;
	}
}
