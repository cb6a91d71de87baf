package com.welnovo.sdk.application;

/**
 * Marker for the extensions an app hands in to the SDK.
 */
public interface TaskDescription {
}
