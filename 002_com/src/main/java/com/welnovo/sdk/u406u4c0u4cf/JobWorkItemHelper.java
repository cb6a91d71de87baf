/*
 * Wraps a JobWorkItem's intent in a proxy intent from ComponentUtils for the given user and
 * package. A new item is built around that intent, and the original's work id, grants and delivery
 * count are copied to it by reflection. A null item yields null.
 */
package com.welnovo.sdk.u406u4c0u4cf;

import android.app.job.JobWorkItem;
import android.content.Intent;

import com.welnovo.sdk.reflect.android.app.job.Ref_JobWorkItem;
import com.welnovo.sdk.utils.ComponentUtils;

public class JobWorkItemHelper {

    public static JobWorkItem wrapWorkItem(int userId, JobWorkItem workItem, String pkg) {
        if (workItem != null) {
            Intent intent = Ref_JobWorkItem.getIntent.invoke(workItem);
            // An intent that already carries the "_virtualfd_intent_" extra is returned unchanged,
            // so a wrapped item is never wrapped a second time.
            if (intent.hasExtra("_virtualfd_intent_")) {
                return workItem;
            }
            Intent proxyIntent = ComponentUtils.getProxyIntentSenderIntent(userId, 4, pkg, intent, 0);
            JobWorkItem newWorkItem = (JobWorkItem) Ref_JobWorkItem.ctor.newInstance(proxyIntent);
            // The constructor takes only the intent, so these fields are copied afterwards to keep
            // the original item's identity and delivery state.
            int mWorkId = Ref_JobWorkItem.mWorkId.get(workItem);
            Ref_JobWorkItem.mWorkId.set(newWorkItem, mWorkId);
            Object mGrants = Ref_JobWorkItem.mGrants.get(workItem);
            Ref_JobWorkItem.mGrants.set(newWorkItem, mGrants);
            int mDeliveryCount = Ref_JobWorkItem.mDeliveryCount.get(workItem);
            Ref_JobWorkItem.mDeliveryCount.set(newWorkItem, mDeliveryCount);
            return newWorkItem;
        }
        return null;
    }
}
