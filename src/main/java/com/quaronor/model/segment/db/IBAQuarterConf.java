package com.quaronor.model.segment.db;

import com.quaronor.core.mvc.FieldBase;
import com.quaronor.model.field.QuarterId;

import java.io.Serializable;

/** An IBA quarter: its id, the text shown for it, and whether it is published. */
public class IBAQuarterConf implements Serializable {

	public QuarterId quarterId = new QuarterId();
	public FieldBase.StringProperty quarterText = new FieldBase.StringProperty();
	public boolean published;

	public QuarterId getQuarterId() {
		return quarterId;
	}

	public FieldBase.StringProperty getQuarterText() {
		return quarterText;
	}
}
