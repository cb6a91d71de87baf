/*
 * Holds the options parsed from an instrumentation shell command, which InstrumentRunner.parseArgs
 * fills in and execute later reads to build the launch flags and arguments.
 */
package com.welnovo.sdk.client.hook.unittest;

import android.os.Bundle;

public class InstrumentInfo {
    public String componentName;
    /**
     * Set by parseUser: -1 for "all", -2 for "current" or "cur", otherwise the parsed number;
     * stays 0 when no --user option is given.
     */
    public int userId;
    /**
     * Set from the token after -p, or from the token after -f unless that token starts with "-".
     */
    public String profileFile = null;
    public boolean wait = false;
    public boolean rawMode = false;
    public boolean protoStd = false;
    public boolean protoFile = false;
    public boolean noWindowAnimation = false;
    public boolean disableHiddenApiChecks = false;
    public boolean disableTestApiChecks;
    public boolean disableIsolatedStorage = false;
    public boolean noRestart;
    public String abi = null;
    /**
     * Collects the -e key/value strings, and execute also puts the "HostServiceConnection" binder
     * here before handing the bundle to startInstrumentation.
     */
    public Bundle args = new Bundle();

    @Override
    public String toString() {
        // Prints every field for the parse log.
        String result = "InstrumentInfo{" +
                "componentNameArg='" + componentName + '\'' +
                ", userId=" + userId +
                ", profileFile='" + profileFile + '\'' +
                ", wait=" + wait +
                ", rawMode=" + rawMode +
                ", protoStd=" + protoStd +
                ", protoFile=" + protoFile +
                ", noWindowAnimation=" + noWindowAnimation +
                ", disableHiddenApiChecks=" + disableHiddenApiChecks +
                ", disableIsolatedStorage=" + disableIsolatedStorage +
                ", abi='" + abi + '\'' +
                ", args=" + args +
                ", disableTestApiChecks=" + disableTestApiChecks +
                ", noRestart=" + noRestart +
                '}';
        return result;
    }
}
