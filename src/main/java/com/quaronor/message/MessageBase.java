package com.quaronor.message;

public class MessageBase implements Message {

	private String code;
	private Object subject;
	private Object arguments;

	/**
	 * @param code the message code, which is also its text
	 * @param subject what the message is about, or null
	 * @param arguments a Class or Class[] of the fields concerned, or any other value shown after the text
	 */
	public MessageBase(String code, Object subject, Object arguments) {
		this.code = code;
		this.subject = subject;
		this.arguments = arguments;
	}

	public String getCode() {
		return code;
	}

	public String getText() {
		Object[] args = arguments instanceof Object[] ? (Object[]) arguments : new Object[] { arguments };
		String text = code;
		String separator = ": ";
		for (int i = 0; i < args.length; i++) {
			if (args[i] == null)
				continue;
			text += separator + (args[i] instanceof Class ? ((Class) args[i]).getSimpleName() : args[i]);
			separator = ", ";
		}
		return subject == null ? text : subject + " - " + text;
	}

	public String toString() {
		return getText();
	}
}
