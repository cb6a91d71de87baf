/*
 * Prepares window layout parameters before a hooked window call. beforeCall takes the first
 * WindowManager.LayoutParams argument, stamps it with the host package name and flags
 * overlay-style window types in hidden. On Android 8.0 or later, when the host targets API 26 or
 * higher, it also changes the type of flagged windows. Each normal exit returns true, so the call
 * goes ahead, and isHidden reports the flag left by the latest beforeCall on this instance.
 */
package com.welnovo.sdk.hooks;

import android.os.Build;
import android.view.WindowManager;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;

class LayoutParamsProxy extends MethodProxy {
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Reset at the start of every beforeCall, so it only describes the most recent call on this
     * instance.
     */
    private boolean hidden = false;

    protected boolean isHidden() {
        int current = stateA;
        int tick = current + 11;
        stateB = tick % 128;
        int parity = tick % 2;
        boolean value = this.hidden;
        tick = current + 107;
        stateB = tick % 128;
        parity = tick % 2;
        return value;
    }

    @Override // com.welnovo.sdk.hooks.MethodProxy
    public boolean beforeCall(Object who, Method method, Object... args) {
        int tick = stateA + 33;
        stateB = tick % 128;
        int parity = tick % 2;
        this.hidden = false;
        // indexOfFirst gives -1 when no LayoutParams argument is present, and the arguments are
        // then left untouched.
        int index = ArrayUtils.indexOfFirst(args, WindowManager.LayoutParams.class);
        if (index != -1) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) args[index];
            if (params != null) {
                // Every window passing through gets the host's package name, whether or not its
                // type is flagged below.
                params.packageName = HostContext.getPackageName();
                // Phone, alert, overlay, error and application overlay window types
                switch (params.type) {
                    case 2002:
                    case 2003:
                    case 2006:
                    case 2007:
                    case 2010:
                    case 2038:
                        this.hidden = true;
                        tick = stateA + 9;
                        stateB = tick % 128;
                        parity = tick % 2;
                        break;
                }
                // Both the device level and the host's target SDK must be 26 or higher; unflagged
                // windows return before their type is touched.
                if (Build.VERSION.SDK_INT >= 26 && HostContext.getTargetSdkVersion() >= 26) {
                    tick = stateB + 11;
                    stateA = tick % 128;
                    if (tick % 2 == 0) {
                        boolean wasHidden = this.hidden;
                        try {
                            ((LayoutParamsProxy) null).superHashCode();
                        } catch (Throwable th) {
                            throw th;
                        }
                        if (!wasHidden) {
                            return true;
                        }
                    } else if (!this.hidden) {
                        return true;
                    }
                    tick = stateA + 109;
                    stateB = tick % 128;
                    if (tick % 2 != 0) {
                        params.type = 1760;
                    } else {
                        params.type = 2038;
                    }
                }
            }
        }
        return true;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
