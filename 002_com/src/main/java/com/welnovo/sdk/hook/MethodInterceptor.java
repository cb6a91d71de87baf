/*
 * Contract for a callback given a call's receiver, method and arguments.
 */
package com.welnovo.sdk.hook;

import java.lang.reflect.Method;

public interface MethodInterceptor {

	boolean  invoke(Object receiver, Method method, Object[] args) throws Throwable;

}
