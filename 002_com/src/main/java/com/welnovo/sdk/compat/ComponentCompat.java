package com.welnovo.sdk.compat;

import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

public class ComponentCompat {

    /**
     * Whether a component matches a query with the given flags: MATCH_DISABLED_COMPONENTS
     * matches everything; otherwise the application and the component must both be enabled, an
     * application disabled until used still matching under MATCH_DISABLED_UNTIL_USED_COMPONENTS.
     */
    public static boolean isEnabled(ComponentInfo info, int flags, int userId) {
        if ((flags & PackageManager.MATCH_DISABLED_COMPONENTS) != 0) {
            return true;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        if (appInfo != null && !appInfo.enabled) {
            boolean untilUsed = (flags & PackageManager.MATCH_DISABLED_UNTIL_USED_COMPONENTS) != 0
                    && appInfo.enabledSetting
                    == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
            if (!untilUsed) {
                return false;
            }
        }
        return info.enabled;
    }
}
