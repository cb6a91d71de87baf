/*
 * Defines the content provider's authority, its URI path segments, the match codes for those paths
 * and the SQL column definitions for the package, permission, user and alias tables. Every URI
 * built here starts from getAuthority, which derives the authority from the host package name.
 * getMatchCode builds one shared UriMatcher from the PATHS table on its first call and reuses it
 * afterwards. PATHS is the only lookup the matcher and the path methods read, so a code resolves
 * only if the static block put it there. The Column groups pair each column name with its SQL type
 * clause, and CommonColumns can gather a class's String constants by reflection.
 */
package com.welnovo.sdk.core;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.SparseArray;

import com.welnovo.sdk.context.MainPackageEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Content provider authority, paths and table columns.
 */
public final class ProviderContract {

    public static final String PATH_PACKAGES = "packages";

    public static final String PATH_PERMISSIONS = "permissions";

    public static final String PATH_KEYSTORE = "keystore";

    public static final String PATH_USER = "user";


    /**
     * Codes that getMatchCode returns for registered paths; any other URI yields
     * UriMatcher.NO_MATCH, which is -1.
     */
    public static final int CODE_PACKAGES = 1;
    public static final int CODE_PERMISSIONS = 2;
    public static final int CODE_USER = 3;
    public static final int CODE_KEYSTORE = 4;


    /**
     * Created on the first getMatchCode call and then reused, so it keeps the authority read
     * during that first call.
     */
    private static UriMatcher sMatcher;

    /**
     * Maps each match code to its path segment and feeds both the matcher and the reverse lookups
     * in getPath and getPathForUri.
     */
    public static final SparseArray<String> PATHS = new SparseArray<>();

    private static int sOffset = 1;
    private static int sCount;

    static {
        // Only the packages and permissions codes are entered, so the matcher recognises just
        // those two paths and getPath returns null for CODE_USER or CODE_KEYSTORE.
        PATHS.put(CODE_PACKAGES, PATH_PACKAGES);
        PATHS.put(CODE_PERMISSIONS, PATH_PERMISSIONS);

        int step = sCount + 71;
        sOffset = step % 128;
        int parity = step % 2;
    }

    /**
     * The authority is the host package name followed by ".virtualapp.provider", so a host
     * "com.example.host" gives "com.example.host.virtualapp.provider"; the context argument is not
     * read.
     */
    public static String getAuthority(Context context) {
        String authority = MainPackageEnvironment.getServerHostPkgName() + ".virtualapp.provider";
        int step = sOffset + 117;
        sCount = step % 128;
        int parity = step % 2;
        return authority;
    }

    /**
     * Uses an empty path, so the result ends with a slash after the authority.
     */
    public static Uri getBaseUri(Context context) {
        int step = sCount + 115;
        sOffset = step % 128;
        int marker = step % 2 == 0 ? 91 : 58;
        Uri uri = buildUri(context, "");
        if (marker == 91) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int step2 = sCount + 3;
        sOffset = step2 % 128;
        if (step2 % 2 != 0) {
            return uri;
        }
        try {
            int length = ((Object[]) null).length;
            return uri;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Joins the parts by plain concatenation without escaping; a null path becomes the text "null"
     * in the URI.
     */
    public static Uri buildUri(Context context, String path) {
        Uri parse = Uri.parse("content://" + getAuthority(context) + "/" + path);
        int step = sCount + 117;
        sOffset = step % 128;
        int parity = step % 2;
        return parse;
    }

    /**
     * The first call fills the matcher with every PATHS entry under the current authority, and
     * later calls only run match.
     */
    public static int getMatchCode(Context context, Uri uri) {
        int step = sOffset + 13;
        sCount = step % 128;
        int parity = step % 2;
        if (sMatcher == null) {
            sMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            String authority = getAuthority(context);
            int step2 = sOffset + 55;
            sCount = step2 % 128;
            int parity2 = step2 % 2;
            int index = 0;
            while (true) {
                // Walks the SparseArray by index so that keyAt and valueAt give each code together
                // with its path.
                if (!(index < PATHS.size())) {
                    break;
                }
                sMatcher.addURI(authority, PATHS.valueAt(index), PATHS.keyAt(index));
                index++;
            }
        }
        // A URI with a different authority or an unregistered path returns NO_MATCH (-1).
        return sMatcher.match(uri);
    }

    /**
     * Returns null when the code has no entry in PATHS.
     */
    public static String getPath(int matchCode) {
        int step = sOffset + 39;
        sCount = step % 128;
        int parity = step % 2;
        String str = PATHS.get(matchCode);
        int step2 = sOffset + 101;
        sCount = step2 % 128;
        if (step2 % 2 == 0) {
            return str;
        }
        try {
            int length = ((Object[]) null).length;
            return str;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Resolves a URI to its path segment through the matcher; an unmatched URI gives -1, which is
     * not a key in PATHS, so the result is null.
     */
    public static String getPathForUri(Context context, Uri uri) {
        int step = sCount + 19;
        sOffset = step % 128;
        boolean even = true;
        if (!(step % 2 == 0)) {
            even = false;
        }
        String str;
        if (even) {
            str = PATHS.get(getMatchCode(context, uri));
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            str = PATHS.get(getMatchCode(context, uri));
        }
        int step2 = sOffset + 113;
        sCount = step2 % 128;
        if (step2 % 2 == 0) {
            return str;
        }
        try {
            int length2 = ((Object[]) null).length;
            return str;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * Holds a column name together with its SQL definition for building table schemas.
     */
    @Deprecated
    public static class Column {

        private static int sFlag = 1;
        private static int sCounter;

        public String name;
        public String definition;
        /**
         * Set only through the three-argument constructor; PACKAGE_SETTING is the only column
         * shown that passes true.
         */
        public boolean isFlag;


        public Column(String name, String type) {
            this(name, type, false);
        }

        public Column(String name, String type, boolean flag) {
            this.name = name;
            // The definition is the name, a space and the type clause, for example "uid INTEGER".
            this.definition = name + " " + type;
            this.isFlag = flag;
        }

        /**
         * Returns only the bare name, so concatenating a Column into text yields the name and not
         * its definition.
         */
        @Override
        public String toString() {
            int step = sCounter + 47;
            sFlag = step % 128;
            boolean even = true;
            if (!(step % 2 == 0)) {
                even = false;
            }
            String str;
            if (even) {
                str = this.name;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                str = this.name;
            }
            int step2 = sFlag + 69;
            sCounter = step2 % 128;
            if (step2 % 2 == 0) {
                return str;
            }
            try {
                int length2 = ((Object[]) null).length;
                return str;
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    @Deprecated
    public interface CommonColumns {
        String EMPTY = "";
        // 创建时间
        String CREATE_AT = "create_at";
        // 更新时间
        String UPDATE_AT = "update_at";

        /**
         * Reads the value of every public field of the class, including fields inherited from
         * superinterfaces, and keeps those that are Strings. Column-typed fields are skipped, so
         * for PackageColumns this yields only the inherited EMPTY, CREATE_AT and UPDATE_AT values,
         * in reflection order.
         */
        static List<String> getColumnNames(Class<?> clazz) {
            List<String> columns = new ArrayList<>();
            for (Field field : clazz.getFields()) {
                try {
                    // A null receiver works because interface fields are static.
                    Object obj = field.get(null);
                    if (obj instanceof String) {
                        columns.add((String) obj);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return columns;
        }
    }

    public interface PackageColumns extends CommonColumns {

        /**
         * UNIQUE NOT NULL allows at most one row per package name.
         */
        Column PACKAGE_NAME = new Column("package_name", "TEXT UNIQUE NOT NULL");

        Column PACKAGE = new Column("package", "BLOB");
        @Deprecated
        Column PACKAGE_SETTING = new Column("package_setting", "BLOB", true);
        Column UID = new Column("uid", "INTEGER");
        Column SHARED_USER_ID = new Column("shared_user_id", "TEXT");
        Column REFERRER = new Column("referrer", "TEXT");
        Column STRUCT_VERSIONS = new Column("struct_versions", "TEXT");

        Column PACKAGE_SETTING_JSON = new Column("package_setting_json", "TEXT");

        Column SDK_INT_KEY = new Column("sdk_int_key", "TEXT");
    }

    public interface PermissionColumns extends CommonColumns {
        Column PACKAGE_NAME = new Column("package_name", "TEXT NOT NULL");
        Column PERMISSION = new Column("permission", "TEXT NOT NULL");
        Column PERMISSION_RESULT = new Column("permission_result", "INTEGER");
    }

    public interface UserColumns extends CommonColumns {
        /**
         * Each user id may appear at most once in the table.
         */
        Column USER_ID = new Column("user_id", "INTEGER UNIQUE NOT NULL");
        Column USER_STATE = new Column("user_state", "INTEGER");
    }

    public interface AliasColumns extends CommonColumns {
        Column UID = new Column("uid", "INTEGER");
        Column ALIAS = new Column("alias", "TEXT");
        Column PACKAGE_NAME = new Column("package_name", "TEXT");
    }
}
