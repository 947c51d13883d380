/*
 * Holds the pillar, state and customer id that identify a customer's login, plus the password as a
 * plain string property. All four start as empty objects.
 */
package com.quaronor.model.segment.db;

import com.quaronor.core.mvc.FieldBase;
import com.quaronor.model.field.CustomerId;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.StateId;

import java.io.Serializable;

/** The login profile of a customer. */
public class CustomerProfile implements Serializable {

	public PillarId pillarId = new PillarId();
	public StateId stateId = new StateId();
	public CustomerId customerId = new CustomerId();
	public FieldBase.StringProperty password = new FieldBase.StringProperty();
}
