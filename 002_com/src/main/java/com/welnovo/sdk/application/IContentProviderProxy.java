package com.welnovo.sdk.application;

import java.util.Map;

/**
 * Extend this abstract class and implement getMethodProxies.
 */
public abstract class IContentProviderProxy implements TaskDescription{

    /**
     * Subclasses return String keys, each bound to a MethodOverrideHandler.
     */
    public abstract Map<String, MethodOverrideHandler> getMethodProxies();



}
