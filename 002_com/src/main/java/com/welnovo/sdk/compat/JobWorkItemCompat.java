package com.welnovo.sdk.compat;

import android.app.job.JobWorkItem;
import android.content.Intent;

import com.welnovo.sdk.context.ProxyIntentData;

public class JobWorkItemCompat {

    /**
     * Gives the guest the work item it enqueued: an item whose intent wraps the guest's intent in
     * "_virtualfd_intent_" is rebuilt around that intent, keeping the work id, grants and delivery
     * count the host scheduler assigned. Other items are returned as they are.
     */
    public static JobWorkItem convert(JobWorkItem work) {
        if (work == null) {
            return null;
        }
        Intent intent = work.getIntent();
        if (intent == null || !intent.hasExtra("_virtualfd_intent_")) {
            return work;
        }
        Intent target = new ProxyIntentData(intent).targetIntent;
        if (target == null) {
            return work;
        }
        JobWorkItem item = new JobWorkItem(target);
        item.setWorkId(work.getWorkId());
        item.setGrants(work.getGrants());
        for (int i = 0; i < work.getDeliveryCount(); i++) {
            item.bumpDeliveryCount();
        }
        return item;
    }
}
