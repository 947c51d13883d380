package com.quaronor.model.field;

import com.quaronor.core.mvc.FieldBase;

/**
 * A state, held as its number text ("1" for NSW). The text from a request or a constructor may be
 * either the number text or the short name ("NSW").
 */
public class StateId extends FieldBase.StringProperty {

	private static final String[] SHORT_NAMES = { "NSW", "VIC", "QLD", "SA", "NT", "WA", "TAS", "ACT", "NZ" };

	public static final StateId NSW = new StateId("1");
	public static final StateId VIC = new StateId("2");
	public static final StateId QLD = new StateId("3");
	public static final StateId SA = new StateId("4");
	public static final StateId NT = new StateId("5");
	public static final StateId WA = new StateId("6");
	public static final StateId TAS = new StateId("7");
	public static final StateId ACT = new StateId("8");
	public static final StateId NZ = new StateId("9");

	public StateId() {
	}

	public StateId(String text) {
		setAsText(text);
	}

	/** Stores the number text for a short name or a number; unknown text is stored as given. */
	public void setAsText(String text) {
		if (text != null) {
			String t = text.trim();
			for (int i = 0; i < SHORT_NAMES.length; i++) {
				if (SHORT_NAMES[i].equalsIgnoreCase(t) || String.valueOf(i + 1).equals(t)) {
					internalValue(String.valueOf(i + 1));
					return;
				}
			}
		}
		internalValue(text);
	}

	/** The short name, e.g. "NSW", or the internal value when the state is unknown. */
	public String getShortName() {
		String v = internalValue();
		if (v != null) {
			try {
				String name = getShortName(Integer.parseInt(v.trim()));
				if (name != null) {
					return name;
				}
			} catch (NumberFormatException e) {
			}
		}
		return v;
	}

	/** The short name for a state number, or null when there is no such state. */
	public static String getShortName(int stateId) {
		if (stateId < 1 || stateId > SHORT_NAMES.length) {
			return null;
		}
		return SHORT_NAMES[stateId - 1];
	}
}
