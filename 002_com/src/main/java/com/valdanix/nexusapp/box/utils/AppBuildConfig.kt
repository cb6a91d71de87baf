/*
 * Derives build flags from a fixed flavor string, case-insensitively.
 */
package com.valdanix.nexusapp.box.utils

object AppBuildConfig {

    val BETA: Boolean = "universalBeta".endsWith("beta", true)

    val ARM32: Boolean = "universalBeta".startsWith("arm32", true)
}
