/*
 * Copies two native helper libraries, a 64-bit and a 32-bit one, from the app's assets into the
 * host's vmb directory and marks both executable.
 */
package com.welnovo.sdk.context;

import android.content.Context;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.utils.io.FileUtils;

import java.io.File;
import java.io.InputStream;

public class ExecLinkInstaller {
    // Copies the execlink libraries from the assets into the vmb dir when missing or empty and marks them executable
    public static void copyExecutables(Context context) {
        try {
            File vmbDir = HostEnvironment.getVmbDir();
            File linkPath = new File(vmbDir, "libexeclink64.so");
            // A zero-length file counts as missing, so a truncated earlier copy is rewritten,
            // while an existing non-empty file is left as is.
            if (!linkPath.exists() || linkPath.length() <= 0) {
                // The asset is looked up under the same name as the target file.
                InputStream source = context.getAssets().open(linkPath.getName());
                FileUtils.copyInputStreamToFile(source, linkPath);
            }
            // The executable bit is set on every call, including when the file was already
            // present.
            linkPath.setExecutable(true);
            File linkPath32 = new File(vmbDir, "libexeclink32.so");
            if (!linkPath32.exists() || linkPath32.length() <= 0) {
                InputStream source32 = context.getAssets().open(linkPath32.getName());
                FileUtils.copyInputStreamToFile(source32, linkPath32);
            }
            linkPath32.setExecutable(true);
        } catch (Exception e) {
            // Any failure is logged and swallowed, so if the 64-bit copy throws, the 32-bit
            // library is not attempted.
            AppLogger.e(e);
        }
    }
}
