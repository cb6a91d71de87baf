/*
 * Holds a JSON string keyed by package name. Each entry gives a version_name, a numeric
 * version_code and an asset_path naming an APK file under app/.
 */
package com.valdanix.nexusapp.box

object PreAppCom {
    val preApp ="{\"com.vortex.nexusapp.helper\":{\"version_name\":\"1.0.0.04\",\"version_code\":10004,\"asset_path\":\"app/web.apk\"},\"com.android.vending\":{\"version_name\":\"0.3.2.40226-dirty\",\"version_code\":84022605,\"asset_path\":\"app/gpstore.apk\"},\"com.google.android.gms\":{\"version_name\":\"v0.0.0.240918\",\"version_code\":240918001,\"asset_path\":\"app/com.google.android.gms-240918001.apk\"},\"com.app.store\":{\"version_name\":\"1.00.24\",\"version_code\":10024,\"asset_path\":\"app/app-singleApp-release.apk\"}}"
}
