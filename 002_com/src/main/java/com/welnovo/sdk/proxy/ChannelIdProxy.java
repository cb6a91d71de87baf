/*
 * Intercepts a notification-manager call whose second argument is a channel id, before it reaches
 * the host service. A reserved id gets null without forwarding. So does any id starting with
 * "individual_chat_defaults", unless the virtual client is the one package tested below. Any other
 * string id is turned into the host's channel id for the caller's package. The call is then
 * forwarded, and an Exception it throws is printed and turned into null.
 */
package com.welnovo.sdk.proxy;

import android.text.TextUtils;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.context.ChannelConstants;

import java.lang.reflect.Method;

class ChannelIdProxy extends MethodProxy {
    private static int step = 1;
    private static int state;

    final NotificationManagerStub outer;

    ChannelIdProxy(NotificationManagerStub stub) {
        this.outer = stub;
    }

    @Override
    public Object call(Object who, Method method, Object... args) throws Throwable {
        // The package is read before args[1] is rewritten, so translation uses the caller's own
        // package and the untouched id.
        String pkg = MethodProxy.getPackageArg(args);
        if (args != null && args.length >= 2) {
            int next = state + 101;
            step = next % 128;
            int parity = next % 2;
            if (args[1] instanceof String) {
                if (ChannelConstants.RESERVED_ID.equals(args[1])) {
                    int branch = step + 95;
                    state = branch % 128;
                    int branchParity = branch % 2;
                    return null;
                }
                // The prefix check runs only when the virtual client's package differs from this
                // literal; for that one package such ids fall through to translation instead of
                // being swallowed.
                if (!TextUtils.equals(VirtualClient.getInst().getVirtualClientPkgName(), "com.whatsapp")) {
                    int branch = step + 55;
                    state = branch % 128;
                    if (((String) args[1]).startsWith("individual_chat_defaults")) {
                        int after = step + 5;
                        state = after % 128;
                        if (after % 2 != 0) {
                            try {
                                ((ChannelIdProxy) null).superHashCode();
                                return null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return null;
                    }
                }
                String channelId = (String) args[1];
                args[1] = NotificationChannelHelper.get().toHostChannelId(channelId, pkg, false);
            }
        }
        // Only Exception is caught, so an Error from the real call still propagates to the caller.
        try {
            return super.call(who, method, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
