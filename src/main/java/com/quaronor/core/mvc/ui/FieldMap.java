package com.quaronor.core.mvc.ui;

import java.util.ArrayList;

/** toString() is the field's name as it stands in a link and in the request. */
public interface FieldMap {

	Scope getScope();

	public static enum Scope {
		REQUEST, SESSION
	}

	public static class DefaultFieldMap implements FieldMap {

		private static ArrayList maps = new ArrayList();

		private StaticName name = new StaticName();
		private Scope scope;

		public DefaultFieldMap(Object prototype, Scope scope) {
			this.scope = scope;
			maps.add(this);
		}

		/** The scope of the field of that name: SESSION where a SESSION map stands for it. */
		public static Scope scopeOf(String name) {
			for (int i = 0; i < maps.size(); i++) {
				FieldMap map = (FieldMap) maps.get(i);
				if (map.toString().equals(name))
					return map.getScope();
			}
			return Scope.REQUEST;
		}

		public Scope getScope() {
			return scope;
		}

		public String toString() {
			return name.of(this);
		}
	}
}
