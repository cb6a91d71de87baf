/*
 * Declares one factory method that builds a HookStub from a boolean and an IInterface.
 */
package com.welnovo.sdk.proxy;

import android.os.IInterface;

import com.welnovo.sdk.servicehook.HookStub;

public interface HookFactory {
    /**
     * make hookStub
     * @return hookStub
     */
    HookStub makeHookStub(boolean interfaceName, IInterface iInterface);
}
