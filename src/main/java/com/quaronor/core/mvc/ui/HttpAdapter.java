/*
 * Each request gets a fresh instance of the mapped action's class, built through its no-argument
 * constructor; the registered instance only supplies the class. The bind step fills public fields
 * that are neither static nor final, taking values from request parameters, request attributes or
 * the session. Then validate decides whether messages are returned or perform runs. Finally export
 * writes every non-null public field back as a request attribute, and writes session-scoped fields
 * into the session as well.
 */
package com.quaronor.core.mvc.ui;

import com.quaronor.core.mvc.FieldBase;
import com.quaronor.exception.MetException;
import com.quaronor.message.Message;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The controller: finds the action named by the last part of the path, binds its public fields,
 * validates, performs and puts its fields out. Returns the view to forward to.
 */
public abstract class HttpAdapter extends HttpServlet {

	protected abstract boolean isUserAuthenticated(HttpServletRequest request);

	protected abstract ActionTarget getDefaultTarget();

	public String dispatch(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		String path = req.getPathInfo() == null ? "" : req.getPathInfo();
		// Only the last path segment names the action, so "/a/b/orders" and "/orders" both look up
		// "orders". A request with no path info looks up the empty name.
		ActionMap map = ActionMapBase.find(path.substring(path.lastIndexOf('/') + 1));
		if (map == null)
			return getDefaultTarget().getPath();
		try {
			ActionBase action = (ActionBase) map.getAction().getClass().getDeclaredConstructor().newInstance();
			if (action instanceof HttpActionBase) {
				((HttpActionBase) action).request = req;
				((HttpActionBase) action).response = res;
			}
			// This check runs after the request and response are handed over but before binding,
			// so an unauthenticated request never has its fields bound.
			if (action.requiresAuthentication() && !isUserAuthenticated(req))
				return getDefaultTarget().getPath();
			Field[] fields = action.getClass().getFields();
			bind(action, fields, req);
			ActionTarget target = null;
			// When validate returns any array, even an empty one, perform is skipped and the
			// success target is used.
			Message[] messages = action.validate();
			if (messages != null)
				action.messages = messages;
			else
				target = action.perform();
			if (target == null)
				target = map.getSuccessTarget();
			export(action, fields, req);
			// When the response is already committed, a forward is no longer possible, so null is
			// returned instead of a path.
			return res.isCommitted() ? null : target.getPath();
		} catch (MetException e) {
			throw new ServletException(e.getMessage(), e);
		} catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		}
	}

	private void bind(ActionBase action, Field[] fields, HttpServletRequest req) throws ReflectiveOperationException {
		HttpSession session = req.getSession(true);
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()))
				continue;
			String name = field.getName();
			String text = req.getParameter(name);
			Object value = null;
			// A parameter that is present but blank still produces a fresh, unset field, which
			// takes precedence over any attribute or session value.
			if (text != null && FieldBase.class.isAssignableFrom(field.getType())) {
				FieldBase fieldValue = (FieldBase) field.getType().getDeclaredConstructor().newInstance();
				if (text.trim().length() > 0)
					fieldValue.setAsText(text.trim());
				value = fieldValue;
			}
			if (value == null)
				value = req.getAttribute(name);
			// A session value is used only for a SESSION-scoped name, and only when neither a
			// parameter nor an attribute supplied one.
			if (value == null && FieldMap.DefaultFieldMap.scopeOf(name) == FieldMap.Scope.SESSION)
				value = session.getAttribute(name);
			// isInstance is false for null and for values of another type, so the field keeps its
			// default.
			if (field.getType().isInstance(value))
				field.set(action, value);
		}
	}

	private void export(ActionBase action, Field[] fields, HttpServletRequest req) throws IllegalAccessException {
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			Object value = field.get(action);
			// Final fields are exported even though they are never bound.
			if (Modifier.isStatic(field.getModifiers()) || value == null)
				continue;
			req.setAttribute(field.getName(), value);
			if (FieldMap.DefaultFieldMap.scopeOf(field.getName()) == FieldMap.Scope.SESSION)
				req.getSession(true).setAttribute(field.getName(), value);
		}
	}
}
