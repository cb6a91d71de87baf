/*
 * Gathers string codes for command types and actions, plus integer result codes numbered 0 to 6,
 * into nested objects. Each set is grouped under its own object (TYPE, ACTION, RESULT), so callers
 * write names such as CommandConstant.RESULT.RESULT_SUCCESS.
 */
package com.valdanix.nexusapp.box.conf

object CommandConstant {
    object TYPE {
        const val TYPE_EXECUTE = "execute"
        const val TYPE_SELECT_CONTACT = "selectContact"
    }

    object ACTION {
        const val ACTION_CHECK_INSTALL = "checkInstall"
        const val ACTION_CHECK_FLOAT_START = "checkFloatStart"
        const val ACTION_CLOSE = "close"
        const val ACTION_OPEN = "open"
        const val ACTION_OPEN_PACKAGE = "open_package"
        const val ACTION_UNINSTALL_APP = "uninstallApp"
    }

    object RESULT {
        /**
         * Result codes are plain Ints, so a caller compares them by value. Error is 0 and success
         * is 1.
         */
        const val RESULT_ERROR = 0
        const val RESULT_SUCCESS = 1
        const val RESULT_EXECUTE = 2

        const val RESULT_NO_ACTION = 3

        const val RESULT_NO_INSTALL = 4

        const val RESULT_BLACK_LIST = 5
        const val RESULT_NOT_EXECUTE = 6
    }
}
