/*
 * Defines two string constants used as storage keys.
 */
package com.valdanix.nexusapp.box.conf

interface MMKVConf {

    companion object {
        const val SHOW_GUIDE_KEY = "show_guide"

        const val ID_MULTI_PROCESS = "id_multi_process"
    }
}
