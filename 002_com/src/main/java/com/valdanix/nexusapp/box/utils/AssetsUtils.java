/*
 * Two helpers over AssetManager. One lists an asset path, returning an empty array in place of
 * null or an error. The other copies an asset file or directory tree to disk by recursing. A path
 * with child entries is treated as a directory. A path with none is opened and streamed as a
 * single file, so an empty asset directory fails to open and copies nothing.
 */
package com.valdanix.nexusapp.box.utils;

import android.content.res.AssetManager;

import com.welnovo.sdk.utils.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetsUtils {

    public static String[] listNotNull(AssetManager am, String path) {
        String[] list = null;
        try {
            list = am.list(path);
        } catch (Exception ignored) {
        }
        // Callers can iterate the result without a null check, even when listing throws.
        return list == null ? new String[0] : list;
    }

    public static void copyTo(AssetManager am, String assetDir, File dstDir) {
        try {
            String fileNames[] = am.list(assetDir);
            // dstDir must have a parent. Otherwise the NullPointerException is caught below and
            // nothing is copied.
            File parentDir = dstDir.getParentFile();
            if (!parentDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                parentDir.mkdirs();
            }
            if (fileNames != null && fileNames.length > 0) {
                for (String fileName : fileNames) {
                    File dstFile = new File(dstDir, fileName);
                    if (!dstDir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        dstFile.getParentFile().mkdirs();
                    }
                    // Child paths are joined with '/'. For example, assetDir "web" and entry
                    // "a.js" give "web/a.js", which is copied to dstDir/a.js.
                    copyTo(am, assetDir + "/" + fileName, dstFile);
                }
            } else {
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = am.open(assetDir);
                    os = new FileOutputStream(dstDir);
                    IOUtils.copy(is, os);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
