// Stand-in for the WiEngine engine (native, not rebuilt): a callback to a public method found by reflection.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String name;
	private final Class<?>[] types;
	private final Object[] args;
	private Method method;

	// method is "name", "name(int)" or "name(float)".
	public TargetSelector(Object target, String method, Object[] args) {
		this.target = target;
		this.args = args;
		int p = method.indexOf('(');
		String t = p < 0 ? "" : method.substring(p + 1, method.indexOf(')')).trim();
		name = p < 0 ? method : method.substring(0, p);
		if (t.length() == 0)
			types = new Class<?>[0];
		else if (t.equals("int"))
			types = new Class<?>[] { int.class };
		else if (t.equals("float"))
			types = new Class<?>[] { float.class };
		else
			throw new IllegalArgumentException("unsupported selector " + method);
	}

	public void invoke() {
		call(types.length == 0 ? new Object[0] : new Object[] { args[0] });
	}

	// Frame loop: a "(float)" selector gets the frame delta in seconds as its argument.
	public void invoke(float delta) {
		if (types.length == 1 && types[0] == float.class)
			call(new Object[] { delta });
		else
			invoke();
	}

	private void call(Object[] a) {
		try {
			if (method == null) {
				method = target.getClass().getMethod(name, types);
				method.setAccessible(true);
			}
			method.invoke(target, a);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			if (c instanceof Error)
				throw (Error) c;
			throw new RuntimeException(c);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("no public method " + name + " on " + target.getClass().getName(), e);
		}
	}
}
