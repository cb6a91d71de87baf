/*
 * Intercepts calls on a wrapped window session binder for the window-add and relayout methods.
 * Every add variant goes through SessionMethodProxy. addToDisplay also runs prepare() before the
 * base call. addToDisplayAsUser first fixes the session arguments, then runs the addToDisplay
 * path, and finally records through WindowStateHelper that a window was added. relayout lets the
 * real call run first and then passes each part of the MergedConfiguration argument to the
 * configured adjuster delegate. A static initializer resolves the platform's ADD_PERMISSION_DENIED
 * value once through a reflective field definition.
 */
package com.welnovo.sdk.proxy;

import android.util.MergedConfiguration;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.application.ConfigurationAdjusterDelegate;
import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.StaticIntFieldDef;
import com.welnovo.sdk.reflect.android.view.Ref_WindowManagerGlobal;
import com.welnovo.sdk.utils.SystemVersionUtils;

import java.lang.reflect.Method;

public class WindowSessionStub extends BinderStub {

    private static int flowSeed;
    private static int flowState;
    /**
     * Read once in the static initializer and exposed through getAddPermissionDenied.
     */
    private static final int ADD_PERMISSION_DENIED;

    static {
        flowState = 1;
        StaticIntFieldDef def = Ref_WindowManagerGlobal.ADD_PERMISSION_DENIED;
        int value;
        // When the reflective field definition is unavailable, the value falls back to -8.
        if ((def != null ? 72 : 17) != 17) {
            int step = flowSeed + 1;
            flowState = step % 128;
            int marker = step % 2 == 0 ? 58 : 35;
            value = def.get();
            if (marker == 58) {
                try {
                    ((WindowSessionStub) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
        } else {
            value = -8;
        }
        ADD_PERMISSION_DENIED = value;
        int step = flowSeed + 121;
        flowState = step % 128;
        int parity = step % 2;
    }

    /**
     * Returns the cached constant; it never re-reads the reflective field.
     */
    static int getAddPermissionDenied() {
        int seed = flowSeed;
        int step = seed + 77;
        flowState = step % 128;
        int value;
        if ((step % 2 == 0 ? 55 : 89) != 55) {
            value = ADD_PERMISSION_DENIED;
        } else {
            value = ADD_PERMISSION_DENIED;
            try {
                int unused = 93 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        seed += 113;
        flowState = seed % 128;
        if ((seed % 2 == 0 ? 94 : 90) != 94) {
            return value;
        }
        try {
            ((WindowSessionStub) null).superHashCode();
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    public WindowSessionStub(Object o) {
        super(o);
    }

    @Override
    public void onBindMethods() {
        // add, addToDisplayWithoutInputChannel and addWithoutInputChannel share the plain
        // SessionMethodProxy behaviour, and each gets its own instance.
        addMethodProxy("add", new SessionMethodProxy());
        addMethodProxy("addToDisplayAsUser", new AddToDisplayAsUserProxy());
        addMethodProxy("addToDisplay", new AddToDisplayProxy());
        addMethodProxy("addToDisplayWithoutInputChannel", new SessionMethodProxy());
        addMethodProxy("addWithoutInputChannel", new SessionMethodProxy());
        addMethodProxy("relayout", new RelayoutProxy());
        int step = flowState + 77;
        flowSeed = step % 128;
        if ((step % 2 != 0 ? 57 : 2) != 2) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Extends the addToDisplay path: the arguments are fixed first, then prepare() and the base
     * call run through AddToDisplayProxy.
     */
    private static class AddToDisplayAsUserProxy extends AddToDisplayProxy {
        private static int flowState = 1;
        private static int flowSeed;

        private AddToDisplayAsUserProxy() {
            super();
        }

        @Override
        public Object call(Object proxy, Method method, Object... args) throws Throwable {
            int step = flowSeed + 71;
            flowState = step % 128;
            Object result;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                // fixSessionArgs changes args before super.call, so the prepared and forwarded
                // call both see the fixed arguments.
                MethodProxies.fixSessionArgs(args);
                result = super.call(proxy, method, args);
            } else {
                MethodProxies.fixSessionArgs(args);
                result = super.call(proxy, method, args);
            }
            // Added-state is recorded only after the call returns without throwing; a failure here
            // is logged and the call result is still returned.
            try {
                WindowStateHelper.setAdded(true);
            } catch (Throwable e) {
                AppLogger.e(e);
            }
            return result;
        }
    }

    /**
     * Calls prepare() and then forwards through SessionMethodProxy.
     */
    private static class AddToDisplayProxy extends SessionMethodProxy {
        private static int flowState = 1;
        private static int flowSeed;

        @Override
        public Object call(Object proxy, Method method, Object... args) throws Throwable {
            int step = flowState + 107;
            flowSeed = step % 128;
            Object result;
            if ((step % 2 != 0 ? 30 : 49) != 49) {
                // prepare() must run before super.call so its effects are in place when the
                // session call is made.
                prepare();
                result = super.call(proxy, method, args);
                try {
                    ((AddToDisplayProxy) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                prepare();
                result = super.call(proxy, method, args);
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Lets the real relayout run, then adjusts the configuration found in its arguments.
     */
    private static class RelayoutProxy extends SessionMethodProxy {

        private static int flowSeed;
        private static int flowState = 1;

        @Override
        public Object call(Object proxy, Method method, Object[] args) throws Throwable {

            // The configuration is adjusted only after the underlying call returns, so the
            // adjustments apply to the object as it stands once the call has run.
            Object result = super.call(proxy, method, args);
            try {
                ConfigurationAdjusterDelegate delegate = VirtualAppConfig.get()
                        .getConfigurationAdjusterDelegate();

                // position of the MergedConfiguration argument differs between releases
                int index = 14;
                if (SystemVersionUtils.isAbove13()) {
                    index = 9;
                } else if (SystemVersionUtils.isAbove12()) {
                    index = 8;
                    int step = flowState + 77;
                    flowSeed = step % 128;
                    int parity = step % 2;
                }

                // The length check keeps the lookup in range, instanceof also rejects null, and
                // adjusting happens only when the delegate is active for the virtual client's
                // package.
                if (args.length > index && args[index] instanceof MergedConfiguration
                        && delegate.isActivate(VirtualClient.getInst().getVirtualClientPkgName())) {
                    int step = flowState + 29;
                    flowSeed = step % 128;
                    int parity = step % 2;

                    if (parity != 0) {
                        MergedConfiguration configuration = (MergedConfiguration) args[index];
                        // adjust each part of the merged configuration
                        delegate.configurationAdjuster(configuration.getGlobalConfiguration());
                        delegate.configurationAdjuster(configuration.getOverrideConfiguration());
                        delegate.configurationAdjuster(configuration.getMergedConfiguration());
                        int length = ((Object[]) null).length;
                    } else {
                        MergedConfiguration configuration = (MergedConfiguration) args[index];
                        // adjust each part of the merged configuration
                        delegate.configurationAdjuster(configuration.getGlobalConfiguration());
                        delegate.configurationAdjuster(configuration.getOverrideConfiguration());
                        delegate.configurationAdjuster(configuration.getMergedConfiguration());
                    }
                }
            } catch (Throwable e) {
                // Any failure while adjusting, including a null delegate, is logged, and the
                // relayout result is still returned unchanged.
                AppLogger.e(e);
            }

            int step = flowState + 1;
            flowSeed = step % 128;
            int parity = step % 2;

            return result;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
