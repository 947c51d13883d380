/*
 * Searches customers by name within one state and hands the matching list to the NAME_SEARCH
 * target with paging reset to page 1. validate reports a single MANDATORY_FIELD message when
 * stateId or searchPattern is missing. perform fixes the pillar itself before querying.
 */
package com.quaronor.almadmin.mvc.actions;

import com.quaronor.alm.mvc.uifields.PageNumber;
import com.quaronor.alm.mvc.uifields.SearchContext;
import com.quaronor.almadmin.mvc.Targets;
import com.quaronor.almadmin.mvc.uifields.CustomerWrapper;
import com.quaronor.common.message.MessageCodes;
import com.quaronor.common.services.SupplierRepCustomerService;
import com.quaronor.core.mvc.FieldBase;
import com.quaronor.core.mvc.FieldUtility;
import com.quaronor.core.mvc.ui.ActionTarget;
import com.quaronor.core.mvc.ui.HttpActionBase;
import com.quaronor.exception.MetException;
import com.quaronor.message.Message;
import com.quaronor.message.MessageBase;
import com.quaronor.model.field.PillarId;
import com.quaronor.model.field.SearchPattern;
import com.quaronor.model.field.StateId;

public class RetNameSearch extends HttpActionBase {

	public StateId stateId;
	public SearchPattern searchPattern;
	public PillarId pillarId;
	public CustomerWrapper customer;
	public SearchContext searchContext;
	public PageNumber pageNumber;
	
	public boolean requiresAuthentication()
	{
		return false;
	}

	public ActionTarget perform() throws MetException
	{
		try
		{
				// Any submitted pillarId is replaced here, so every name search runs against the
				// "ALM" pillar whatever the request carried.
				pillarId = new PillarId("ALM");
			//reset page number to 1
			pageNumber = new PageNumber(1);
			//set the search context (what they're searching for)
			searchContext = new SearchContext("Search Customer Name");
			SupplierRepCustomerService supRepService = new SupplierRepCustomerService();
			// The wrapper is built empty and then given the result list, which ends the same way
			// as passing the list to the constructor.
			customer = new CustomerWrapper();
			customer.setValue(supRepService.findCustomersByName(pillarId, stateId, searchPattern));
		}
		catch (Exception e) 
		{
			e.printStackTrace();	
			throw new MetException("Failed to locate Customers!", e);
		}
		return Targets.NAME_SEARCH;
	}

	public Message []validate() throws MetException
	{
		Class mandatoryFields[];

		// Both fields are checked together, so one message can name every missing field at once.
		// For example, a request with neither field yields a single message carrying both classes.
		mandatoryFields = FieldUtility.determineMissingFields(new FieldBase[]
																{
																		stateId,
																		searchPattern
																});

		// The code treats a null result as nothing missing; returning null then signals that
		// validation passed.
		if(mandatoryFields != null)
			return new Message[] { new MessageBase(MessageCodes.MANDATORY_FIELD, null, mandatoryFields) };
		
		// by not having returned we must be ok
		return null;
	}

}
