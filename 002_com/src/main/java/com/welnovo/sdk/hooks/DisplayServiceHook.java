/*
 * Adjusts display information returned by a hooked display service so a virtualized app sees a
 * configured density and screen size. onBindMethods registers one proxy under a name built by
 * decode and, only when the configured adjuster delegate is not DEFAULT, a DisplayHook under a
 * second decoded name. DisplayHook and QueryHook both let the real call run first. Then, if the
 * delegate is active for the virtual client's package, they overwrite density, width and height
 * fields on the result and on each supported mode by reflection. A failure while patching is
 * logged, and the result is returned with whatever changes were already made.
 */
package com.welnovo.sdk.hooks;

import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.application.ConfigurationAdjusterDelegate;
import com.welnovo.sdk.application.PropertyInvalidatedCacheProxy;
import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;

import java.lang.reflect.Method;

public class DisplayServiceHook extends ServiceHook {
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Mixed into every decoded character as index * KEY; the long result is narrowed to a char, so
     * only its low 16 bits affect the output.
     */
    public static long KEY = -6812268667051172574L;
    /**
     * Source characters for decode; each call reads length entries starting at offset, so offset +
     * length must not exceed DATA.length.
     */
    public static char[] DATA = {};

    public DisplayServiceHook(Object service) {
        super(service);
    }

    @Override // com.welnovo.sdk.hooks.ServiceHook
    protected void onBindMethods() {
        // A MethodProxy.Default instance, registered under the first decoded name whatever the
        // adjuster configuration is.
        MethodProxy.Default defaultProxy = new MethodProxy.Default();
        int length = 20 - Gravity.getAbsoluteGravity(0, 0);
        char key = (char) (KeyEvent.getDeadChar(0, 0) + 45646);
        int offset = KeyEvent.normalizeMetaState(0);
        Object[] out = new Object[1];
        decode(length, key, offset, out);
        addMethodProxy(((String) out[0]).intern(), defaultProxy);
        // Display patching is wired up only when an adjuster other than DEFAULT is configured;
        // otherwise the first proxy is the only one this method registers.
        if (VirtualAppConfig.get().getConfigurationAdjusterDelegate() != ConfigurationAdjusterDelegate.DEFAULT) {
            DisplayHook displayHook = new DisplayHook();
            int displayLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 14;
            char displayKey = (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 819);
            int displayOffset = 20 - Color.blue(0);
            Object[] displayOut = new Object[1];
            decode(displayLength, displayKey, displayOffset, displayOut);
            addMethodProxy(((String) displayOut[0]).intern(), displayHook);
            int tick = stateB + 75;
            stateA = tick % 128;
            int parity = tick % 2;
        }
    }

    // Decodes a string of the given length from DATA, starting at offset, into out[0].
    private static void decode(int length, char key, int offset, Object[] out) {
        String decoded;
        // DecodeState.index is a shared static counter, so the whole loop runs under
        // DecodeState.LOCK; without the lock, two concurrent decodes would advance the same index
        // and corrupt each other's output.
        synchronized (DecodeState.LOCK) {
            char[] chars = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Character i is DATA[offset + i] XOR (i * KEY) XOR key, computed in long
                // arithmetic and cut to 16 bits by the char cast.
                chars[DecodeState.index] = (char) (int) (DATA[DecodeState.index + offset]
                        ^ DecodeState.index * KEY ^ key);
                DecodeState.index++;
            }
            decoded = new String(chars);
        }
        out[0] = decoded;
    }

    /**
     * Patches display info returned through the property-invalidated cache path, but only for
     * calls whose method name is "query" and only while the delegate is active for the virtual
     * client's package.
     */
    public static class QueryHook extends PropertyInvalidatedCacheProxy {
        private static int stateA = 0;
        private static int stateB = 1;

        @Override // com.welnovo.sdk.application.PropertyInvalidatedCacheProxy
        public Object doInvoke(Object who, Method method, Object[] args) throws Throwable {
            int tick = stateA + 109;
            stateB = tick % 128;
            int parity;
            Object result;
            if (tick % 2 == 0) {
                result = super.doInvoke(who, method, args);
                try {
                    int trap = 75 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                // A null result goes straight back, before the delegate is consulted, so nothing
                // is patched on it.
                if (result == null) {
                    return null;
                }
            } else {
                result = super.doInvoke(who, method, args);
                if (result == null) {
                    return null;
                }
            }
            ConfigurationAdjusterDelegate delegate;
            String hostPkg;
            boolean isActivate;
            // If the delegate or package lookup throws, the error is logged and the real result is
            // returned unchanged.
            try {
                delegate = VirtualAppConfig.get().getConfigurationAdjusterDelegate();
                hostPkg = VirtualClient.getInst().getVirtualClientPkgName();
                isActivate = delegate.isActivate(hostPkg);
                // With an active delegate, any method other than "query" gets its result back
                // unmodified; only "query" falls through to patching.
                if (isActivate && !"query".equals(method.getName())) {
                    return result;
                }
            } catch (Throwable th) {
                AppLogger.e(th);
                return result;
            }
            if (!isActivate) {
                tick = stateA + 97;
                stateB = tick % 128;
                parity = tick % 2;
                return result;
            }
            tick = stateB + 37;
            stateA = tick % 128;
            parity = tick % 2;
            int customWidth;
            int customHeight;
            try {
                // A density override applies only when positive. The same value goes to
                // logicalDensityDpi and, as a float, to both physical dpi fields; for example, 320
                // gives logicalDensityDpi=320 and physicalXDpi=physicalYDpi=320.0.
                int customDensity = delegate.getDensity(hostPkg);
                if (customDensity > 0) {
                    RefHelper.setObjectField(result, "logicalDensityDpi", Integer.valueOf(customDensity));
                    RefHelper.setObjectField(result, "physicalXDpi", Float.valueOf(customDensity));
                    RefHelper.setObjectField(result, "physicalYDpi", Float.valueOf(customDensity));
                }
                // A width or height of -1 means keep the real value; each dimension is applied on
                // its own to both its logical and its app field.
                customWidth = delegate.getScreenWidth(hostPkg);
                customHeight = delegate.getScreenHeight(hostPkg);
                if (customWidth != -1) {
                    RefHelper.setObjectField(result, "logicalWidth", Integer.valueOf(customWidth));
                    RefHelper.setObjectField(result, "appWidth", Integer.valueOf(customWidth));
                }
                if (customHeight != -1) {
                    RefHelper.setObjectField(result, "logicalHeight", Integer.valueOf(customHeight));
                    RefHelper.setObjectField(result, "appHeight", Integer.valueOf(customHeight));
                    tick = stateB + 39;
                    stateA = tick % 128;
                    parity = tick % 2;
                }
            } catch (Throwable th) {
                AppLogger.e(th);
                return result;
            }
            // With neither dimension overridden, the supported modes are left alone, even if
            // density was just changed.
            if (customHeight == -1 && customWidth == -1) {
                return result;
            }
            Display.Mode[] modes;
            try {
                // supportedModes is read reflectively; a null array ends processing and keeps the
                // fields already set.
                modes = (Display.Mode[]) RefHelper.getObjectField(result, "supportedModes");
                if (modes == null) {
                    return result;
                }
            } catch (Throwable th) {
                AppLogger.e(th);
                return result;
            }
            tick = stateA + 113;
            stateB = tick % 128;
            parity = tick % 2;
            try {
                for (int i = 0; i < modes.length; i++) {
                    tick = stateA + 57;
                    stateB = tick % 128;
                    parity = tick % 2;
                    Display.Mode mode = modes[i];
                    if ((parity == 0 ? 27 : 3) == 27) {
                        int trap = 64 / 0;
                    }
                    // Null entries are skipped; each other mode gets the same size override as the
                    // display, e.g. width 1080 with height -1 sets every mode's mWidth to 1080 and
                    // leaves mHeight as it was.
                    if (mode != null) {
                        if (customWidth != -1) {
                            RefHelper.setObjectField(mode, "mWidth", Integer.valueOf(customWidth));
                        }
                        if (customHeight != -1) {
                            RefHelper.setObjectField(mode, "mHeight", Integer.valueOf(customHeight));
                        }
                    }
                }
                return result;
            } catch (Throwable th) {
                AppLogger.e(th);
                return result;
            }
        }
    }

    /**
     * Patches the result of every call it is bound to, with no method-name check, whenever the
     * delegate is active for the virtual client's package.
     */
    public static class DisplayHook extends MethodProxy {
        private static int stateA = 0;
        private static int stateB = 1;

        @Override // com.welnovo.sdk.hooks.MethodProxy
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            // The real call runs first; a null result is passed back without consulting the
            // delegate.
            Object result = super.call(who, method, args);
            if (result == null) {
                return null;
            }
            int customWidth;
            int customHeight;
            Display.Mode[] modes;
            try {
                ConfigurationAdjusterDelegate delegate = VirtualAppConfig.get().getConfigurationAdjusterDelegate();
                String hostPkg = VirtualClient.getInst().getVirtualClientPkgName();
                if (!delegate.isActivate(hostPkg)) {
                    return result;
                }
                int customDensity = delegate.getDensity(hostPkg);
                // This comparison is true exactly when customDensity is positive, so density
                // follows the same rule as in QueryHook.
                if ((customDensity > 0 ? (char) 29 : 'R') != 'R') {
                    RefHelper.setObjectField(result, "logicalDensityDpi", Integer.valueOf(customDensity));
                    RefHelper.setObjectField(result, "physicalXDpi", Float.valueOf(customDensity));
                    RefHelper.setObjectField(result, "physicalYDpi", Float.valueOf(customDensity));
                }
                customWidth = delegate.getScreenWidth(hostPkg);
                customHeight = delegate.getScreenHeight(hostPkg);
                if (customWidth != -1) {
                    RefHelper.setObjectField(result, "logicalWidth", Integer.valueOf(customWidth));
                    RefHelper.setObjectField(result, "appWidth", Integer.valueOf(customWidth));
                }
                if (customHeight != -1) {
                    RefHelper.setObjectField(result, "logicalHeight", Integer.valueOf(customHeight));
                    RefHelper.setObjectField(result, "appHeight", Integer.valueOf(customHeight));
                }
                // No size override means the modes need no change; any density change made above
                // is kept.
                if (customHeight == -1 && customWidth == -1) {
                    return result;
                }
                modes = (Display.Mode[]) RefHelper.getObjectField(result, "supportedModes");
                if (modes == null) {
                    return result;
                }
            } catch (Exception e) {
                // An Exception from the lookups or field writes is logged and the result returned
                // with whatever fields were already set; an Error is not caught here and reaches
                // the caller.
                AppLogger.e(e);
                return result;
            }
            int tick = stateB + 15;
            stateA = tick % 128;
            try {
                for (int i = 0; i < modes.length; i++) {
                    int parity = tick % 2;
                    if (modes[i] != null) {
                        if (customWidth != -1) {
                            RefHelper.setObjectField((Object) modes[i], "mWidth", Integer.valueOf(customWidth));
                        }
                        if (customHeight != -1) {
                            int step = stateB + 67;
                            stateA = step % 128;
                            int stepParity = step % 2;
                            RefHelper.setObjectField((Object) modes[i], "mHeight", Integer.valueOf(customHeight));
                        }
                    } else {
                        int step = stateB + 55;
                        stateA = step % 128;
                        int stepParity = step % 2;
                    }
                    tick = stateB + 83;
                    stateA = tick % 128;
                }
                return result;
            } catch (Exception e) {
                AppLogger.e(e);
                return result;
            }
        }
    }
}
