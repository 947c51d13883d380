package com.quaronor.core.mvc;

import java.util.ArrayList;

public class FieldUtility {

	public static boolean isFieldPopulated(FieldBase field) {
		return field != null && field.isPopulated();
	}

	public static boolean isStringFieldPopulated(FieldBase field) {
		return field != null && field.getAsText().trim().length() > 0;
	}

	/**
	 * The classes of the fields that are not filled in, or null when none is missing.
	 * A field that was never bound is null and shows as FieldBase.
	 */
	public static Class[] determineMissingFields(FieldBase[] fields) {
		ArrayList missing = new ArrayList();
		for (int i = 0; i < fields.length; i++) {
			if (!isStringFieldPopulated(fields[i]))
				missing.add(fields[i] == null ? FieldBase.class : fields[i].getClass());
		}
		return missing.isEmpty() ? null : (Class[]) missing.toArray(new Class[missing.size()]);
	}
}
