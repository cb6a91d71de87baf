package com.welnovo.sdk.application;

import com.welnovo.sdk.model.InstallConfig;

import java.util.HashMap;

/**
 * Extend this class, with a no-argument constructor, to decide on each install after its package was parsed.
 */
public abstract class PackageInstallInterceptor implements TaskDescription {

    public enum ParsePackageLiteAction {
        /** The install goes on. */
        UNHANDLED,
        /** The install goes on, without the package list policy. */
        UNHANDLED_IGNORE_PACKAGE_LIST,
        /** The install is blocked. */
        HANDLED,
        /** The install stops and is reported as succeeded. */
        HANDLED_RETURN_SUCCEED
    }

    /**
     * installInfo holds the package name, installer package name and the APK's path (installation_uri).
     */
    public abstract ParsePackageLiteAction onParsePackageUserForAction(HashMap<String, String> installInfo, InstallConfig config);
}
