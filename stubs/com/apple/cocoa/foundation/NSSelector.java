// Stand-in for Mac OS X's Cocoa bridge (com.apple.cocoa), written on Java's AWT/Swing: see README.
package com.apple.cocoa.foundation;

import java.lang.reflect.Method;

/** A method name; like the bridge, invoke finds the target's public method by name and argument count. */
public class NSSelector {
    private final String name;
    private final int count;

    public NSSelector(String name, Class[] parameterTypes) {
        this.name = name;
        this.count = parameterTypes == null ? 0 : parameterTypes.length;
    }

    public boolean implementedByObject(Object target) {
        return find(target) != null;
    }

    public Object invoke(Object target, Object argument) {
        Method method = find(target);
        if (method == null) throw new IllegalArgumentException(target + " does not implement " + name);
        try {
            return count == 0 ? method.invoke(target) : method.invoke(target, argument);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private Method find(Object target) {
        if (target == null) return null;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) return method;
        }
        return null;
    }
}
