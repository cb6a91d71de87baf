/*
 * Contract for one action: write state rows into result and return it.
 */
package com.valdanix.nexusapp.box.provider

import android.database.MatrixCursor

interface CommHandle {
    fun handleComm(selectionArgs: Array<out String>, result: MatrixCursor): MatrixCursor
}
