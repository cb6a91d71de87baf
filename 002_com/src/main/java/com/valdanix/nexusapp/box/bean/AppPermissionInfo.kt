/*
 * A permission with its check result. The name and description default to the permission string.
 */
package com.valdanix.nexusapp.box.bean

data class AppPermissionInfo(
    val permission: String,
    var permissionResult: Int,
    var permissionDisplayName: String = permission,
    var permissionDescription: String = permission
)
