/*
 * Carries a user id, target intent and target package between components as extras under three
 * fixed keys. putInto writes them and the Intent constructor reads them back, so both must use the
 * same keys.
 */
package com.welnovo.sdk.context;

import android.content.Intent;

import com.welnovo.sdk.proxy.VUserHandle;

public class ProxyIntentData {

    public int userId;
    public Intent targetIntent;
    public String targetPkg;


    public ProxyIntentData(int userId, Intent targetIntent, String targetPkg) {
        this.userId = userId;
        this.targetIntent = targetIntent;
        this.targetPkg = targetPkg;
    }

    public ProxyIntentData(Intent intent) {
        // A missing user id falls back to VUserHandle.myUserId(), while the intent and package
        // come back null when absent.
        this.userId = intent.getIntExtra("_virtualfd_user_id_", VUserHandle.myUserId());
        this.targetIntent = intent.getParcelableExtra("_virtualfd_intent_");
        this.targetPkg = intent.getStringExtra("_virtualfd_target_pkg_");
    }

    public void putInto(Intent intent) {
        intent.putExtra("_virtualfd_user_id_", userId);
        intent.putExtra("_virtualfd_intent_", targetIntent);
        intent.putExtra("_virtualfd_target_pkg_", targetPkg);
    }
}
