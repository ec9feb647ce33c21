/*
 * Calls a public method by class name and method name through reflection and returns whatever the
 * method returns. The first getMethod creates a new instance through the no-argument constructor
 * on every call; the second uses the caller's instance; getStaticMethod calls without a real
 * receiver. paramTypes must match the declared parameter types exactly for the lookup to succeed.
 * Exceptions thrown by the target arrive wrapped in InvocationTargetException.
 */
package com.obtatec.gsp.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GnReflectionTools {

	public static Object getMethod(String className, String methodName, Class<?>[] paramTypes, Object[] values)
			throws Exception {
		Object result;
		Class<?> clazz = Class.forName(className);
		Object object = clazz.newInstance();
		if (object == null) {
			throw new Exception("-----------反射获取类实例:" + className + "失败，返回");
		}
		Method method = clazz.getMethod(methodName, paramTypes);
		result = method.invoke(object, values);

		return result;
	}

	public static Object getMethod(String className, Object classInstance, String methodName, Class<?>[] paramTypes,
			Object[] values) throws Exception {
		Object result;
		Class<?> clazz = Class.forName(className);
		if (classInstance == null) {
			throw new Exception("-----------反射获取类实例:" + className + "失败，返回");
		}
		Method method = clazz.getMethod(methodName, paramTypes);
		result = method.invoke(classInstance, values);

		return result;
	}

	public static Object getStaticMethod(String className, String methodName, Class<?>[] paramTypes, Object[] values)
			throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		Object result;
		Class<?> clazz = Class.forName(className);
		Method method = clazz.getMethod(methodName, paramTypes);
		// For a static method the receiver argument is ignored, so passing the Class object does
		// not affect the call.
		result = method.invoke(clazz, values);

		return result;
	}
}
