/*
 * Fallback for actions with no registered handler: it appends a single state 3 row and returns the
 * same cursor.
 */
package com.valdanix.nexusapp.box.provider

import android.database.MatrixCursor

class DefaultCommHandler : CommHandle {
    override fun handleComm(selectionArgs: Array<out String>, result: MatrixCursor): MatrixCursor {
        result.addRow(arrayOf(3))
        return result
    }

    companion object {

        var defaultCommHandler = DefaultCommHandler()
    }
}
