package com.welnovo.sdk.utils.io;

public class FilenameUtils {

    /**
     * The last path element without its extension: "/a/b/app.v2.zip" gives "app.v2". A name
     * without a dot, or whose only dot leads it (".nomedia"), is returned whole. Null gives null.
     */
    public static String getNameWithoutExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }
}
