package com.quaronor.model.segment.db;

import com.quaronor.model.field.DataLoadTimeStamp;
import com.quaronor.model.field.StateId;

import java.io.Serializable;

/** A state and the time its stock data was last loaded. */
public class State implements Serializable {

	public StateId stateId = new StateId();
	public DataLoadTimeStamp timeStamp = new DataLoadTimeStamp();
}
