package com.welnovo.sdk.servicehook;

/**
 * Whether the hooks log their calls; set through IVirtualUseClient.setLoggerEnabled.
 */
public class HookLogSettings {

    public static volatile boolean hookLogEnabled;
}
