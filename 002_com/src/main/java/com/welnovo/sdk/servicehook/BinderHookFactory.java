/*
 * Builds a BinderInvocationHandler around an original IBinder.
 */
package com.welnovo.sdk.servicehook;

import android.os.IBinder;

public interface BinderHookFactory {
    BinderInvocationHandler makeHookStub(IBinder origin);

}
