/*
 * Parcelable app entry. writeToParcel and Creator.createFromParcel must keep the same field order,
 * because fields are read back by position.
 */
package com.valdanix.nexusapp.box.bean

import android.os.Parcel
import android.os.Parcelable

data class AppItem(
    var appName: String,
    val packageName: String,
    val versionCode: Int,
    val versionName: String,
    val iconUri: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(appName)
            writeString(packageName)
            writeInt(versionCode)
            writeString(versionName)
            writeString(iconUri)
        }
    }

    class Creator : Parcelable.Creator<AppItem> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Fields are read back in the order they were written. Only iconUri may come back
            // null.
            AppItem(readString()!!, readString()!!, readInt(), readString()!!, readString())
        }

        override fun newArray(size: Int): Array<AppItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppItem> = Creator()
    }
}
