/*
 * Maps a virtual Android file tree onto real directories: nearly every path is built under a
 * '_root' folder inside a base directory, mirroring layouts such as data/data, data/user/0/<pkg>,
 * data/system and sdcard/Android. Directory getters store their File in a field on the first call,
 * so later calls return the same object. The sdcard, temp, vmb, tmp and config getters also create
 * their directory when it is missing, while the other getters never touch disk. Per-package file
 * names append a URL-safe Base64 MD5 digest, and relativeToRoot strips everything up to the
 * '_root' segment from a path.
 */
package com.welnovo.sdk.context;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.welnovo.sdk.logger.AppLogger;

import java.io.File;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;

public class DirectoryLayout {

    /**
     * Starts the directory names made by createRandomChildFile, followed by 16 random bytes in
     * URL-safe Base64.
     */
    private static final String RANDOM_PREFIX = "~~";

    /**
     * The single path segment that relativeToRoot searches for; getRootDir places it directly
     * under baseDir.
     */
    public static final String ROOT_DIR_NAME = "_root";

    /**
     * Parent of the '_root' tree and of PID_SELF. It is fixed at construction, while the File
     * fields below start null and are filled on first use.
     */
    private final String baseDir;
    private final int mode = 0;
    private File rootDir;
    private File dataDir;
    private File dataDataDir;
    private File userDir;
    private File userDeDir;
    private File systemDir;
    private File systemUserZeroDir;
    private File systemDeDir;
    private File systemCeDir;
    private File internalAppDir;
    private File selfAppDir;
    private File sdcardAndroidDir;
    private File sdcardDataDir;
    private File sdcardObbDir;
    private File sdcardMediaDir;
    private File tempDir;
    private File vmbDir;
    private File pidSelfDir;
    private File configDir;
    private File tmpDir;

    DirectoryLayout(String baseDir) {
        this.baseDir = baseDir;
    }

    /**
     * The default layout lives in the host app's own data directory, so HostContext must already
     * hold a context when this runs.
     */
    DirectoryLayout() {
        this(HostContext.getContext().getApplicationInfo().dataDir);
    }

    /**
     * Every getter that builds on the root calls this instead of reading rootDir, so the order of
     * first calls does not matter.
     */
    public File getRootDir() {
        if (rootDir == null) {
            rootDir = new File(baseDir, ROOT_DIR_NAME);
        }
        return rootDir;
    }

    public File getDataDir() {
        if (dataDir == null) {
            dataDir = new File(getRootDir(), "data");
        }
        return dataDir;
    }

    public File getDataDataDir() {
        if (dataDataDir == null) {
            // A child string containing '/' adds two levels in one step, so a baseDir of /x gives
            // /x/_root/data/data.
            dataDataDir = new File(getRootDir(), "data/data");
        }
        return dataDataDir;
    }

    public File getUserDir() {
        if (userDir == null) {
            userDir = new File(getRootDir(), "data/user");
        }
        return userDir;
    }

    /**
     * The user id is fixed at 0 here: pkg 'com.a' gives <root>/data/user/0/com.a. A new File is
     * built on each call, and nothing is created on disk.
     */
    public File getUserAppDir(String pkg) {
        return new File(getUserDir(), "0" + File.separator + pkg);
    }

    public File getAppCacheDir(String pkg) {
        return new File(getUserAppDir(pkg), "cache");
    }

    public File getAppLibDir(String pkg) {
        return new File(getUserAppDir(pkg), "lib");
    }

    public File getUserDeDir() {
        if (userDeDir == null) {
            userDeDir = new File(getRootDir(), "data/user_de");
        }
        return userDeDir;
    }

    public File getSystemDir() {
        if (systemDir == null) {
            systemDir = new File(getRootDir(), "data/system");
        }
        return systemDir;
    }

    public File getSystemUserZeroDir() {
        if (systemUserZeroDir == null) {
            systemUserZeroDir = new File(getSystemDir(), "users/0");
        }
        return systemUserZeroDir;
    }

    public File getSystemDeDir() {
        if (systemDeDir == null) {
            systemDeDir = new File(getRootDir(), "data/system_de");
        }
        return systemDeDir;
    }

    public File getSystemCeDir() {
        if (systemCeDir == null) {
            systemCeDir = new File(getRootDir(), "data/system_ce");
        }
        return systemCeDir;
    }

    public File getUserDeAppDir(String pkg) {
        return new File(getUserDeDir(), "0" + File.separator + pkg);
    }

    public File getInternalAppDir() {
        if (internalAppDir == null) {
            internalAppDir = new File(getRootDir(), "data/internal_app");
        }
        return internalAppDir;
    }

    public File getSelfAppDir() {
        if (selfAppDir == null) {
            selfAppDir = new File(getRootDir(), "data/self_app");
        }
        return selfAppDir;
    }

    public File getSdcardAndroidDir() {
        if (sdcardAndroidDir == null) {
            sdcardAndroidDir = new File(getRootDir(), "sdcard/Android");
        }
        return sdcardAndroidDir;
    }

    public File getSdcardDataDir() {
        if (sdcardDataDir == null) {
            sdcardDataDir = new File(getSdcardAndroidDir(), "data");
        }
        // Unlike the getters above, this one makes the directory and any missing parents on each
        // call when it is absent. The mkdirs result is not checked, so the File is returned even
        // if creation fails.
        if (!sdcardDataDir.exists()) {
            sdcardDataDir.mkdirs();
        }
        return sdcardDataDir;
    }

    public File getSdcardObbDir() {
        if (sdcardObbDir == null) {
            sdcardObbDir = new File(getSdcardAndroidDir(), "obb");
        }
        if (!sdcardObbDir.exists()) {
            sdcardObbDir.mkdirs();
        }
        return sdcardObbDir;
    }

    public File getSdcardMediaDir() {
        if (sdcardMediaDir == null) {
            sdcardMediaDir = new File(getSdcardAndroidDir(), "media");
        }
        if (!sdcardMediaDir.exists()) {
            sdcardMediaDir.mkdirs();
        }
        return sdcardMediaDir;
    }

    /**
     * The relative part is joined as given, so a value containing '/' reaches deeper folders. The
     * parent data directory is made first as a side effect.
     */
    public File getSdcardDataFile(String relative) {
        return new File(getSdcardDataDir(), relative);
    }

    public File getSdcardObbFile(String relative) {
        return new File(getSdcardObbDir(), relative);
    }

    public File getSdcardMediaFile(String relative) {
        return new File(getSdcardMediaDir(), relative);
    }

    @Deprecated
    public File getInternalAppFile(String pkg) {
        // Hashes only pkg, so a package gets one name whatever the user. The int overloads below
        // hash pkg together with the user id and so give different names.
        return new File(getInternalAppDir(), pkg + "-" + md5Base64(pkg));
    }

    @Deprecated
    public File getSelfAppFile(String pkg) {
        return new File(getSelfAppDir(), pkg + "-" + md5Base64(pkg));
    }

    public File getInternalAppFile(String pkg, int userId) {
        return new File(getInternalAppDir(), buildFileName(pkg, userId));
    }

    public File getSelfAppFile(String pkg, int userId) {
        return new File(getSelfAppDir(), buildFileName(pkg, userId));
    }

    /**
     * The result is pkg, a dash and the digest of pkg followed by the decimal user id; for example
     * ('com.a', 10) hashes the text 'com.a10'.
     */
    public String buildFileName(String pkg, int userId) {
        return pkg + "-" + md5Base64(pkg, userId);
    }

    public File getBaseApkFile(File dir) {
        return new File(dir, "base.apk");
    }

    public File getSplitApkFile(File installDir, String abi) {
        return new File(installDir, apkFileName(abi, true));
    }

    /**
     * For abi 'x86', split gives 'split_x86.apk' and non-split gives 'x86.apk'.
     */
    public String apkFileName(String abi, boolean split) {
        if (split) {
            return "split_" + abi + ".apk";
        } else {
            return abi + ".apk";
        }
    }

    public File getOatFile(File pkgDir) {
        // Uses "arm64" when AbiUtils.is64BitRuntime() is true, otherwise "arm".
        String oat = "oat" + File.separator + (AbiUtils.is64BitRuntime() ? "arm64" : "arm") + File.separator + "base.odex";
        return new File(pkgDir, oat);
    }

    public File getLibDir(File pkgDir) {
        return new File(pkgDir, "lib");
    }

    /**
     * getLibDir appends 'lib' to its argument, so the file lands at <libDir>/lib/<libName>.
     */
    public File getLibFile(File libDir, String libName) {
        return new File(getLibDir(libDir), libName);
    }

    @Deprecated
    private String md5Base64(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                // Flag 10 is URL_SAFE | NO_WRAP. The 16-byte digest becomes 24 characters using
                // '-' and '_', with '=' padding and no newline, so it fits in a file name. The
                // bytes come from the platform default charset.
                return Base64.encodeToString(MessageDigest.getInstance("MD5").digest(text.getBytes()), 10);
            }
        } catch (Exception ignore) {
        }
        // Empty or null text, or any failure while hashing, falls back to the fixed name part '1'.
        return "1";
    }

    private String md5Base64(String text, int userId) {
        try {
            if (!TextUtils.isEmpty(text)) {
                // The user id is appended as decimal text before hashing, so the package and the
                // user together select the digest.
                String newText = text + userId;
                return Base64.encodeToString(MessageDigest.getInstance("MD5").digest(newText.getBytes()), 10);
            }
        } catch (Exception ignore) {
        }
        return "1";
    }

    /**
     * Sits in the host's cache directory rather than under baseDir, so it does not follow a custom
     * base passed to the constructor.
     */
    public File getTempDir() {
        if (tempDir == null) {
            tempDir = new File(HostContext.getContext().getCacheDir(), "temp");
        }
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return tempDir;
    }

    public File getVmbDir() {
        if (vmbDir == null) {
            // Uses the host's data directory directly, not baseDir or the '_root' tree.
            vmbDir = new File(HostContext.getContext().getApplicationInfo().dataDir, "vmb");
        }
        if (!vmbDir.exists()) {
            vmbDir.mkdirs();
        }
        return vmbDir;
    }

    public File getPidSelfDir() {
        if (pidSelfDir == null) {
            // Placed beside '_root' under baseDir rather than inside it, and never created here.
            pidSelfDir = new File(baseDir, "PID_SELF");
        }
        return pidSelfDir;
    }

    public File getJobConfFile() {
        // getJobConfFile and getSyncFile share configDir: whichever runs first sets it, and both
        // create it on disk when it is missing.
        if (configDir == null) {
            configDir = new File(getRootDir(), "data/config");
        }
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        return new File(configDir, "job.conf");
    }

    public File getSyncFile() {
        if (configDir == null) {
            configDir = new File(getRootDir(), "data/config");
        }
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        return new File(configDir, "sync");
    }

    public File getTmpDir() {
        if (tmpDir == null) {
            tmpDir = new File(getRootDir(), "tmp");
        }
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        return tmpDir;
    }

    /**
     * Session folders sit under the tmp tree; sid 3 gives <root>/tmp/session_3. getTmpDir creates
     * the parent but not this folder.
     */
    public File getSessionDir(int sid) {
        return new File(getTmpDir(), "session_" + sid);
    }

    private File createRandomChildFile(File parent, String fileName) {
        File uRandFile;
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[16];
        // Draws a new random '~~' name until none exists in parent, so the directory part never
        // matches an existing entry. Nothing is created on disk.
        do {
            random.nextBytes(bytes);
            String str = RANDOM_PREFIX + Base64.encodeToString(bytes, 10);
            uRandFile = new File(parent, str);
        } while (uRandFile.exists());
        // A second draw of 16 bytes forms a suffix, so the file name inside the random folder is
        // random too: fileName 'a' becomes 'a-' followed by 24 characters.
        random.nextBytes(bytes);
        String urand = Base64.encodeToString(bytes, 10);
        return new File(uRandFile, fileName + "-" + urand);
    }

    private String randomToken() {
        SecureRandom random = new SecureRandom();
        byte[] buf = new byte[16];
        random.nextBytes(buf);
        return Base64.encodeToString(buf, 10);
    }

    /**
     * Path segments are matched whole, so only a complete '_root' segment counts, and the first
     * one wins. For example, '/x/_root/data/data/com.a' yields '/data/data/com.a'.
     */
    public static String relativeToRoot(String src) {
        try {
            if (!TextUtils.isEmpty(src)) {
                Uri uri = Uri.parse(src);
                List<String> list = uri.getPathSegments();
                if (list != null && !list.isEmpty()) {
                    int index = list.indexOf(ROOT_DIR_NAME);
                    if (index > -1) {
                        Uri.Builder builder = new Uri.Builder();
                        for (int i = index + 1; i < list.size(); i++) {
                            builder.appendEncodedPath(list.get(i));
                        }
                        return builder.build().getPath();
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e("relativeToRoot failed : " + e.getMessage());
        }
        // Empty text, a path with no segments or no '_root' segment, and a parse failure all
        // return src unchanged.
        return src;
    }

}
