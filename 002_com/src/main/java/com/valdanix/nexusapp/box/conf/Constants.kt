/*
 * Holds shared constants in a companion object: intent extra keys, a system property name, package
 * names and a cache duration. Most are compile-time constants. The two package collections are
 * ordinary vals, built once when the companion loads.
 */
package com.valdanix.nexusapp.box.conf

interface Constants {

    companion object {
        /**
         * 7 * 24 * 60 * 60 * 1000L is 604,800,000 ms, or seven days. The L suffix on the last
         * factor makes the whole product a Long.
         */
        const val APP_ENV_TEST_PASS_STATUS_CACHE_TIME_MILLISECONDS = 7 * 24 * 60 * 60 * 1000L
        /**
         * Its value is set to a content URI by AppLabApplicationLifecycleDelegate before the
         * market package's application is made.
         */
        const val BRIDGE_ENV_PROVIDER_PROPERTY = "nexus.bridge_provider"
        const val EXTRA_APP_ITEM = "AppItem"
        const val EXTRA_PACKAGE_NAME = "packageName"

        const val APPLAB_HELPER = "com.valdanix.nexusapp.helper"

        const val BROWSER = "jp.hazuki.yuzubrowser"

        const val MARKET_PACKAGE_NAME = "com.app.store"

        const val PACKAGE_NAME_GOOGLE_MAPS = "com.google.android.apps.maps"

        /**
         * This is a HashSet of four packages, and it includes com.google.ar.core.
         * GP_APP_PACKAGE_NAMES below is an array of only the first three, so the two collections
         * are not interchangeable.
         */
        val INTERNAL_INSTALL_APP_PACKAGES = hashSetOf(
            "com.android.vending",
            "com.google.android.gms",
            "com.google.android.gsf",
            "com.google.ar.core"
        )
        const val YOUTUBE_PACKAGE_NAME = "com.google.android.youtube"

        /**
         * This is an array, not a set, so a membership check scans it in order.
         */
        val GP_APP_PACKAGE_NAMES = arrayOf(
            "com.android.vending",
            "com.google.android.gms",
            "com.google.android.gsf"
        )
        const val VENDING_PACKAGE_NAME = "com.android.vending"
        const val GMS_PACKAGE_NAME = "com.google.android.gms"
        const val GMS_PERSISTENT_PROCESS_NAME = "com.google.android.gms:persistent"

        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_ORIGIN = "origin"

        const val EXTRA_URL ="url"
        const val EXTRA_INTENT = "intent"
    }
}
