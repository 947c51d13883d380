package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

import java.util.Date;

/** When the stock data was last loaded. */
public class DataLoadTimeStamp extends FieldBase.DateProperty {

	public DataLoadTimeStamp() {
	}

	public DataLoadTimeStamp(Date value) {
		super(value);
	}
}
