/*
 * A snapshot of one file for the list, immutable except for the disabled flag. It is built either
 * from a real File or as a go-up entry.
 */
package com.valdanix.nexusapp.helper

import java.io.File

/**
 * 文件信息封装类
 */
data class FileItem(
    val name: String,
    val absolutePath: String,
    val isDirectory: Boolean,
    val size: Long,
    val lastModified: Long,
    var disabled : Boolean = false,
){
    companion object {
        fun fromFile(file: File): FileItem {
            return FileItem(file.name, file.absolutePath, file.isDirectory, file.length(), file.lastModified())
        }

        /**
         * 向上返回
         */
        fun createParent(file: File): FileItem {
            // The entry is named "..." and points at the parent path. The !! throws if the file
            // has no parent, so a filesystem root must not be passed.
            return FileItem("...", file.parent!!, true, 0, 0)
        }
    }
}
