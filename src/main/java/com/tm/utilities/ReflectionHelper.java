/*
 * Looks up methods by name on a given class through reflection and calls the no-argument ones.
 * Names that were not found are remembered, so they are not looked up again.
 */
package com.tm.utilities;

import com.tm.monitoring.Monitor;

import java.lang.reflect.Method;
import java.util.HashSet;

public class ReflectionHelper {
    private final String tag = "NP.Reflection";

    private final HashSet<String> failedMethods = new HashSet<>();

    private Object target;
    private Class targetClass;

    public ReflectionHelper(final Object aObject, final Class aClass) {
        this.target = aObject;
        this.targetClass = aClass;
    }

    private Object invokeMethod(final String aMethodName, final Class[] aParams, final Object aObject) {
        // A fresh Object is returned when the method is missing or the call fails, so a null check
        // cannot tell a failure apart from a result.
        Object result = new Object();
        try {
            final Method method = this.findMethod(aMethodName, aParams);

            if (method != null) {
                method.setAccessible(true);
                // Called with no arguments on aObject, not on the stored target.
                result = method.invoke(aObject);
            }
        } catch (Exception _exception) {
            Monitor.onException(_exception);
        }

        return result;
    }

    public Object getTarget() {
        return this.target;
    }

    public Object invoke(final String aMethodName, final Object aObject) {
        return this.invokeMethod(aMethodName, new Class[]{}, aObject);
    }

    public Method findMethod(final String aMethodName, final Class[] aParam) {
        // Names that failed once are remembered and not looked up again.
        Method _method = null;

        if (this.failedMethods.contains(aMethodName) == false) {
            try {
                // getDeclaredMethod sees only methods declared on targetClass itself, not
                // inherited ones; private methods are found too, and invokeMethod makes them
                // accessible before calling.
                _method = this.targetClass.getDeclaredMethod(aMethodName, aParam);
                NpLogger.logDebug(this.tag, "method >>" + aMethodName + "<< available");
            } catch (NoSuchMethodException aNoSuchMethodException) {
                // Keyed by name alone, so a miss with one parameter list also blocks later lookups
                // of that name with other parameters.
                this.failedMethods.add(aMethodName);
                NpLogger.logDebug(this.tag, "getMethod() failed with method name: " + aMethodName);
                NpLogger.logDebug(this.tag, aNoSuchMethodException.toString());
            }
        } else {
            NpLogger.logDebug(this.tag, "HashSet for NoSuchMethodException contains method name: " + aMethodName);
        }

        return _method;
    }
}
