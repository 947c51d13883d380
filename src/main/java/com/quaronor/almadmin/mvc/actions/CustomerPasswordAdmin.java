/*
 * Sets a new password on the profile of an "ALM" customer found by pillar, state and customer id.
 * It saves the profile and then returns the password admin target.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.common.services.CustomerService;
import com.quaronor.core.mvc.ui.ActionBase;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.exception.MetException;
import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.NewPassword;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;
import com.quaronor.model.segment.db.CustomerProfile;

public class CustomerPasswordAdmin extends ActionBase
{
	public CustomerId customerId;
	public StateId stateId;
	public NewPassword newPassword;
	
	public PillarId pillarId;

	public ActionTarget perform() throws MetException 
	{
		
		CustomerService service = new CustomerService();

		pillarId = new PillarId("ALM");

		// This lookup takes the state id before the customer id, the reverse of findCustomer in
		// the sibling actions.
		CustomerProfile customer = service.findCustomerProfile(pillarId, stateId, customerId);
		if (customer != null)
		{
			// The password is changed in place on the loaded profile and is stored only by the
			// update call that follows.
			customer.password.internalValue(newPassword.internalValue());
			service.updateCustomerProfile(customer);
		}

		return Targets.PASSWORD_ADMIN;

	}

}
