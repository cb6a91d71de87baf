/*
 * Intercepts a package manager call by running MethodHook.prepareArgs and then adjustArgs over the
 * argument array in place, then passing the adjusted arguments to the base MethodHook.call.
 */
package com.welnovo.sdk.client.hook.service.pm;

import com.welnovo.sdk.base.MethodHook;

import java.lang.reflect.Method;

class PackageManagerStub$3 extends MethodHook {
    private static int flowCounter;
    private static int flowState = 1;
    final PackageManagerStub this$0;

    PackageManagerStub$3(PackageManagerStub stub) {
        super();
        this.this$0 = stub;
    }

    @Override  // com.welnovo.sdk.base.MethodHook
    public Object call(Object obj, Method method, Object... args) throws Throwable {
        PackageManagerStub$3.flowState = (PackageManagerStub$3.flowCounter + 51) % 128;
        // flowCounter is never written, so the sum is 51, which is odd, and this branch is the one
        // taken.
        if((PackageManagerStub$3.flowCounter + 51) % 2 != 0) {
            MethodHook.prepareArgs(args);
            MethodHook.adjustArgs(args);
            return super.call(obj, method, args);
        }

        MethodHook.prepareArgs(args);
        MethodHook.adjustArgs(args);
        Object result = super.call(obj, method, args);
        // deliberately throws NullPointerException on this branch
        Object obj2 = null;
        ((Object)obj2).hashCode();
        return result;
    }
}
