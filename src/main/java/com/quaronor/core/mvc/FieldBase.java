/*
 * Defines the field types the MVC layer binds from request text. Each subclass turns request text
 * into its own value in setAsText and back into text in getAsText. The base class derives the
 * populated check, toString, equality and hash code from that text. Two fields are equal only when
 * they are of exactly the same class and their texts match, so a StringProperty holding "5" never
 * equals an IntegerProperty holding 5.
 */
package com.quaronor.core.mvc;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of every field that the controller binds from request text and puts out by name.
 * toString() is the plain value, so that a field can be written straight into a link.
 */
public abstract class FieldBase implements Serializable {

	/** Sets the value from the text of a request parameter. */
	public abstract void setAsText(String text);

	/** The value as text; "" when there is none. */
	public abstract String getAsText();

	/**
	 * Text made only of whitespace counts as not populated.
	 */
	public boolean isPopulated() {
		return getAsText().trim().length() > 0;
	}

	public String toString() {
		return getAsText();
	}

	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && getAsText().equals(((FieldBase) obj).getAsText());
	}

	public int hashCode() {
		return getAsText().hashCode();
	}

	public static class ObjectProperty extends FieldBase {
		private Object value;

		public ObjectProperty() {
		}

		public ObjectProperty(Object value) {
			this.value = value;
		}

		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}

		public void setAsText(String text) {
			value = text;
		}

		public String getAsText() {
			return value == null ? "" : value.toString();
		}

		/**
		 * Any non-null value counts as populated here, even one whose toString is blank.
		 */
		public boolean isPopulated() {
			return value != null;
		}
	}

	public static class StringProperty extends FieldBase {
		private String value;

		public StringProperty() {
		}

		public StringProperty(String value) {
			internalValue(value);
		}

		public String internalValue() {
			return value;
		}

		public void internalValue(String value) {
			this.value = value;
		}

		public void setAsText(String text) {
			internalValue(text);
		}

		public String getAsText() {
			return value == null ? "" : value;
		}
	}

	public static class IntegerProperty extends FieldBase {
		private int value;

		public IntegerProperty() {
		}

		public IntegerProperty(int value) {
			this.value = value;
		}

		public int internalValue() {
			return value;
		}

		public void internalValue(int value) {
			this.value = value;
		}

		public void setAsText(String text) {
			// Spaces are trimmed first. Non-numeric text throws NumberFormatException from
			// Integer.parseInt, and null text throws NullPointerException at trim.
			value = Integer.parseInt(text.trim());
		}

		public String getAsText() {
			// An unset IntegerProperty reads "0", so isPopulated is always true for it.
			return String.valueOf(value);
		}
	}

	public static class BooleanProperty extends FieldBase {
		private boolean value;

		public BooleanProperty() {
		}

		public BooleanProperty(boolean value) {
			this.value = value;
		}

		public boolean internalValue() {
			return value;
		}

		public void internalValue(boolean value) {
			this.value = value;
		}

		public void setAsText(String text) {
			// Only "true", "Y" or "on", in any case, give true; every other text, including null,
			// gives false.
			value = "true".equalsIgnoreCase(text) || "Y".equalsIgnoreCase(text) || "on".equalsIgnoreCase(text);
		}

		public String getAsText() {
			return String.valueOf(value);
		}
	}

	public static class DateProperty extends FieldBase {
		public static final String VIEW_DATE_FORMAT = "dd/MM/yyyy";

		private Date value;

		public DateProperty() {
		}

		public DateProperty(Date value) {
			this.value = value;
		}

		public Date internalValue() {
			return value;
		}

		public void internalValue(Date value) {
			this.value = value;
		}

		public void setAsText(String text) {
			try {
				// The default lenient formatter rolls an out-of-range day over into the next month
				// instead of failing. A ParseException becomes an IllegalArgumentException that
				// carries the text.
				value = new SimpleDateFormat(VIEW_DATE_FORMAT).parse(text);
			} catch (ParseException e) {
				throw new IllegalArgumentException(text);
			}
		}

		public String getAsText() {
			// The output adds " HH:mm" to the view pattern, while setAsText parses only the day,
			// month and year, so the time does not survive a round trip.
			return value == null ? "" : new SimpleDateFormat(VIEW_DATE_FORMAT + " HH:mm").format(value);
		}
	}
}
