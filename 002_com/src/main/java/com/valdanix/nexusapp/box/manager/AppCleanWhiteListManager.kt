/*
 * Keeps a list of package names as one JSON array string under a single key in the "app_settings"
 * MMKV store. The read method parses that string into a fresh list on every call. The add and
 * remove methods read the list, change it in memory and write the whole array back, so a write
 * always replaces the earlier stored value.
 */
package com.valdanix.nexusapp.box.manager

import com.tencent.mmkv.MMKV

import org.json.JSONArray

object AppCleanWhiteListManager {
    private const val key = "clean_white_list"
    private val defaultWhitelist = listOf("com.google.android.gms")
    private val appSettingsMMKV: MMKV by lazy {
        MMKV.mmkvWithID("app_settings")
    }

    /**
     * When nothing is stored yet, the result is an empty list and the default entry is not added.
     * The default is prepended only when a stored string exists and does not contain that package
     * name as a substring of the raw JSON.
     */
    fun getAppCleanWhiteList(): ArrayList<String> {
        val result = arrayListOf<String>()
        val json = appSettingsMMKV.getString(key, null)
        json?.let {
            if (!json.contains(defaultWhitelist[0])) {
                result.addAll(defaultWhitelist)
            }
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                jsonArray.optString(i)?.let {
                    result.add(it)
                }
            }
        }
        return result
    }

    /**
     * Nothing stops duplicates, so adding a name twice stores it twice. Because the read may
     * prepend the default entry, the first write also persists that entry.
     */
    fun addAppCleanWhiteList(pkg: String) {
        val whitelist = getAppCleanWhiteList()
        whitelist.add(pkg)
        val jsonArray = JSONArray(whitelist)
        appSettingsMMKV.putString(key, jsonArray.toString())
    }

    /**
     * Only the first matching occurrence is removed. If the default entry is removed, the next
     * read prepends it again, because the stored JSON no longer contains it.
     */
    fun removeAppCleanWhiteList(pkg: String) {
        val whitelist = getAppCleanWhiteList()
        whitelist.remove(pkg)
        val jsonArray = JSONArray(whitelist)
        appSettingsMMKV.putString(key, jsonArray.toString())
    }
}
