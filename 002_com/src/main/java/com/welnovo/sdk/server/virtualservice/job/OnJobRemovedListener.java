/*
 * A single-method callback that reports the job with the given id has been removed.
 */
package com.welnovo.sdk.server.virtualservice.job;

interface OnJobRemovedListener {
    void onJobRemoved(int jobId);
}
