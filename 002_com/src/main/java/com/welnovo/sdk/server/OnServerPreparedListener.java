/*
 * Declares a single no-argument callback, onServerPrepared, that carries no data.
 */
package com.welnovo.sdk.server;

public interface OnServerPreparedListener {
    void onServerPrepared();
}
