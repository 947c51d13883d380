package com.quaronor.core.mvc.ui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The name of a map is the name of the static field that holds it, in the class that built it.
 */
class StaticName {

	private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	private Class owner;
	private String name;

	StaticName() {
		owner = (Class) WALKER.walk(s -> s.filter(f -> !f.getMethodName().equals("<init>")).findFirst()).get().getDeclaringClass();
	}

	String of(Object map) {
		if (name == null) {
			Field[] fields = owner.getDeclaredFields();
			for (int i = 0; i < fields.length && name == null; i++) {
				try {
					if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].get(null) == map)
						name = fields[i].getName();
				} catch (IllegalAccessException e) {
				}
			}
		}
		return name;
	}
}
