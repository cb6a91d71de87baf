/*
 * Builds a shareable Uri for a file, choosing a FileProvider content Uri on API 24 and later and a
 * plain file Uri below that.
 */
package com.valdanix.nexusapp.box.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * FileProvider工具类
 */
object FileProviderUtils {
    
    /**
     * 获取文件的URI，兼容不同Android版本
     * 
     * @param context 应用上下文
     * @param authority FileProvider的authority
     * @param file 要获取URI的文件
     * @return 文件的URI
     */
    fun getUriForFile(context: Context, authority: String, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getUriForFile24(context, authority, file)
        } else {
            Uri.fromFile(file)
        }
    }
    
    /**
     * 使用FileProvider获取文件URI，用于Android 7.0及以上版本
     */
    private fun getUriForFile24(context: Context, authority: String, file: File): Uri {
        // The authority must match a provider declared in the manifest, and the file must sit
        // under one of its configured paths, or FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, authority, file)
    }
}
