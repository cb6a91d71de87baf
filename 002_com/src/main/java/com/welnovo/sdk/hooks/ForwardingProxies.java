/*
 * Holds a forwarding proxy whose call hands the invocation to MethodProxy.call and returns that
 * result unchanged.
 */
package com.welnovo.sdk.hooks;

import java.lang.reflect.Method;

public class ForwardingProxies {

	static class Forwarder extends MethodProxy {

		private static int tag = 1;
		private static int counter = 0;

		@Override
		public Object call(Object who, Method method, Object... args) throws Throwable {
			int i = counter + 119;
			tag = i % 128;
			int i1 = i % 2;
			// Neither arguments nor the return value are altered here, and any throwable from
			// super.call propagates to the caller.
			Object result = super.call(who, method, args);
			int i2 = counter + 41;
			tag = i2 % 128;
			int i3 = i2 % 2;
			return result;
		}
	}
}
