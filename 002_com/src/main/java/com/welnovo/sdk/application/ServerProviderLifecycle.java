package com.welnovo.sdk.application;

/**
 * Registered with the SDK to follow the server provider's life.
 */
public interface ServerProviderLifecycle {
}
