package com.quaronor.model.segment.db;

import com.quaronor.core.mvc.FieldBase;

import java.io.Serializable;

/** The major group a customer belongs to. */
public class MajorGroup implements Serializable {

	public FieldBase.StringProperty name = new FieldBase.StringProperty();
}
