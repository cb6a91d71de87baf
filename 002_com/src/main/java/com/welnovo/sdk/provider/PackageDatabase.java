/*
 * Stores package records and per-package permission flags in a local SQLite database, reached
 * through one lazily created instance. buildContentValues flattens a record into a row holding a
 * marshalled package parcel, a JSON settings string, the SDK key it was written under, and uid and
 * shared-user fields. parseDescription rebuilds the record from that row and trusts the parcels
 * only when the stored SDK key matches the current one. queryAllPackages wraps its scan in a
 * counter kept in shared preferences, so a scan that never finishes makes the next one skip
 * parcels. Permission rows live in a separate table, and savePermissions writes them in one
 * transaction per call.
 */
package com.welnovo.sdk.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageParser;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.ArrayMap;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.EventDispatcher;
import com.welnovo.sdk.server.virtualservice.pm.PackageRecord;
import com.welnovo.sdk.server.virtualservice.pm.PackageSettingEx;
import com.welnovo.sdk.utils.ParcelableUtils;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Query methods open a cursor per call and close it in a finally block. Most methods catch errors,
 * log them and return null, false or a possibly partial result instead of throwing;
 * saveDescription and buildContentValues are the ones that throw to the caller.
 */
public class PackageDatabase {
    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static PackageDatabase sInstance;
    /**
     * Preferences file holding the parser_package_state counter that isFirstParse raises and
     * markParserState clears.
     */
    private final SharedPreferences mPrefs = HostContext.getContext()
            .getSharedPreferences("lite_config", Context.MODE_PRIVATE);
    /**
     * Obtained once in the constructor and reused by every query, update and transaction here, and
     * also handed to readers from createReader.
     */
    private final SQLiteDatabase mDatabase;

    private PackageDatabase() {
        PackageDatabaseHelper helper = new PackageDatabaseHelper(HostContext.getContext());
        mDatabase = helper.getWritableDatabase();
    }

    /**
     * The null check is repeated inside the class lock, so two threads that both pass the first
     * check still build only one instance.
     */
    public static PackageDatabase getInstance() {
        if (sInstance == null) {
            synchronized (PackageDatabase.class) {
                if (sInstance == null) {
                    sInstance = new PackageDatabase();
                }
            }
        }
        return sInstance;
    }

    /**
     * Inserts or overwrites the row for desc.pkg's package name, after rejecting a null pkg before
     * any query. A lookup on the name column decides the branch: no match inserts, while any match
     * updates every row with that name using the same values. In the update branch rowId holds the
     * affected-row count, not an id. A value of zero or below in either branch raises
     * SQLiteException; this includes insert's -1 on failure.
     */
    public void saveDescription(PackageRecord desc) throws Exception {
        Cursor cursor = null;
        try {
            PackageParser.Package pkg = desc.pkg;
            if (pkg == null) {
                throw new InvalidParameterException("save package is null");
            }
            long s = SystemClock.uptimeMillis();
            String name = pkg.packageName;
            String selection = (DbColumns.Package.name + " = ?");
            String[] selectionArgs = {name};
            cursor = mDatabase.query(
                    "packages",
                    new String[]{"id"},
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            );
            ContentValues values = buildContentValues(desc);
            long rowId;
            // getCount runs the lookup; zero rows means the package has never been stored under
            // this name.
            if (cursor.getCount() <= 0) {
                rowId = mDatabase.insert("packages", null, values);
                AppLogger.d("ProviderDatabase insert package [" + name + "] "
                        + (SystemClock.uptimeMillis() - s) + "ms");
            } else {
                rowId = mDatabase.update("packages", values, selection, selectionArgs);
                AppLogger.d("ProviderDatabase update package [" + name + "] "
                        + (SystemClock.uptimeMillis() - s) + "ms");
            }
            if (rowId <= 0) {
                throw new SQLiteException("save package failure");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Full parse including the package parcel, used by the single-package lookups.
     */
    public PackageRecord parseDescription(Cursor cursor) {
        return parseDescription(cursor, true);
    }

    /**
     * Rebuilds a PackageRecord from the cursor's current row. The name, uid and shared-user
     * columns are required, and their absence throws out of this method; sdkInt and settingJson
     * are optional. The package blob, and the settings blob when no JSON setting exists, are read
     * only when useParcel is true and the stored SDK key equals the current one. Otherwise the
     * record comes back with pkg unset. Decoding failures are logged and leave the matching field
     * null rather than aborting the row.
     */
    public PackageRecord parseDescription(Cursor cursor, boolean useParcel) {
        DbColumns.Column columnName = DbColumns.Package.name;
        String name = cursor.getString(cursor.getColumnIndexOrThrow(columnName.name));

        DbColumns.Column columnUid = DbColumns.Package.uid;
        int uid = cursor.getInt(cursor.getColumnIndexOrThrow(columnUid.name));

        DbColumns.Column columnSharedId = DbColumns.Package.sharedUserId;
        String sharedId = cursor.getString(cursor.getColumnIndexOrThrow(columnSharedId.name));

        DbColumns.Column columnSharedName = DbColumns.Package.sharedUserLabel;
        String sharedName = cursor.getString(cursor.getColumnIndexOrThrow(columnSharedName.name));

        PackageRecord taskDescription = new PackageRecord(name, uid, sharedId, sharedName);

        // read sdk int
        DbColumns.Column columnSdkInt = DbColumns.Package.sdkInt;
        // getColumnIndex returns -1 for an absent column, so such rows leave sdkIntKey null, and
        // that null later forces the parcel skip.
        int colIndex = cursor.getColumnIndex(columnSdkInt.name);
        if (colIndex != -1) {
            String sdkInt = cursor.getString(colIndex);
            taskDescription.sdkIntKey = sdkInt;
        }

        // read package setting json
        try {
            // A malformed JSON string only loses the setting; the rest of the row still parses.
            DbColumns.Column columnSettingJson = DbColumns.Package.settingJson;
            int settingJsonIndex = cursor.getColumnIndex(columnSettingJson.name);
            if (settingJsonIndex != -1) {
                String settingJson = cursor.getString(settingJsonIndex);
                // parse package setting
                if (!TextUtils.isEmpty(settingJson)) {
                    // Reached only for non-empty JSON; an empty or null string leaves jsonSetting
                    // null, which is what lets the settings parcel be consulted further down.
                    PackageSettingEx setting = new PackageSettingEx();
                    JSONObject value = new JSONObject(settingJson);
                    setting.readFromJSONObject(value);
                    taskDescription.jsonSetting = setting;
                }
            }
        } catch (Throwable e) {
            AppLogger.e("ProviderDatabase read package setting json error ["
                    + name + "], " + e.getMessage());
        }

        // read package from parcel, only when it was written under the same sdk
        String sdkInt = AndroidVersionCompat.getSdkIntKey();
        // Three cases return early, each with pkg left null: a record with no stored key, a record
        // written under another SDK key, or any record when useParcel is false. For example, a row
        // stored with key X and read under key Y returns with only the name, uid, shared-user
        // fields and jsonSetting filled in.
        if (TextUtils.isEmpty(taskDescription.sdkIntKey)
                || !sdkInt.equals(taskDescription.sdkIntKey) || !useParcel) {
            AppLogger.w("ProviderDatabase sdk int is changed ["
                    + name + "] " + taskDescription.sdkIntKey + " -> " + sdkInt);
            return taskDescription;
        }

        // The settings parcel is only a fallback. When JSON settings were decoded, this blob is
        // never unmarshalled.
        if (taskDescription.jsonSetting == null) {
            // read package setting parcel
            try {
                DbColumns.Column columnParcelSetting = DbColumns.Package.parcelSetting;
                int settingIndex = cursor.getColumnIndexOrThrow(columnParcelSetting.name);
                if (settingIndex != -1) {
                    byte[] settingData = cursor.getBlob(settingIndex);
                    Parcel settingParcel = ParcelableUtils.unmarshall(settingData);
                    PackageSettingEx setting = settingParcel.readParcelable(
                            PackageSettingEx.class.getClassLoader());
                    // The settings parcel is recycled as soon as its object is read, before the
                    // package blob is unmarshalled.
                    settingParcel.recycle();
                    taskDescription.parcelSetting = setting;
                }
            } catch (Throwable e) {
                AppLogger.w("ProviderDatabase read package setting parcel error ["
                        + name + "], package setting json = "
                        + taskDescription.jsonSetting + " -> " + e.getMessage());
            }
        }

        try {
            DbColumns.Column columnPackageParcel = DbColumns.Package.packageParcel;
            int packageIndex = cursor.getColumnIndexOrThrow(columnPackageParcel.name);
            byte[] packageData = cursor.getBlob(packageIndex);
            Parcel parcel = ParcelableUtils.unmarshall(packageData);
            // A null parcel from unmarshall leaves pkg unset, and the record is still returned.
            if (parcel != null) {
                PackageParser.Package pkg = parcel.readParcelable(
                        PackageParser.Package.class.getClassLoader());
                parcel.recycle();
                if (pkg != null) {
                    // restore package setting
                    if (taskDescription.jsonSetting != null) {
                        pkg.mExtras = taskDescription.jsonSetting;
                    } else {
                        pkg.mExtras = taskDescription.parcelSetting;
                    }
                }
                taskDescription.pkg = pkg;
            }
        } catch (Throwable e) {
            AppLogger.e("ProviderDatabase read package error [" + name + "], "
                    + e.getMessage());
        }
        return taskDescription;
    }

    /**
     * Looks up one package by name and returns the fully parsed record. It returns null for an
     * empty name, a missing row or any error. Unlike queryPackageDescription, it does not check
     * whether the apk still exists.
     */
    public PackageRecord queryPackage(String name) {
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(name)) {
                final long s = SystemClock.uptimeMillis();
                String selection = (DbColumns.Package.name + " = ?");
                String[] selectionArgs = {name};
                cursor = mDatabase.query(
                        "packages",
                        null,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        null,
                        "1"
                );
                // The enlarged window is installed before moveToLast, so the row and its package
                // blob are read into it.
                setCursorWindow("query_package_" + name, cursor);
                // The query is limited to one row, so moveToLast lands on the only row; false
                // means no package is stored under that name.
                if (cursor.moveToLast()) {
                    PackageRecord desc = parseDescription(cursor);
                    AppLogger.d("ProviderDatabase query package ["
                            + name + "] " + (SystemClock.uptimeMillis() - s) + "ms");
                    return desc;
                } else {
                    AppLogger.w("ProviderDatabase query package [" + name + "] is empty");
                }
            } else {
                AppLogger.e("ProviderDatabase query package name is null");
            }
        } catch (Throwable e) {
            AppLogger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * Same lookup as queryPackage, but the result passes through validateDescription. A record
     * whose pkg failed to parse, lacks applicationInfo, or whose sourceDir is missing on disk
     * therefore comes back as null.
     */
    public PackageRecord queryPackageDescription(String name) {
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(name)) {
                final long s = SystemClock.uptimeMillis();
                String selection = (DbColumns.Package.name + " = ?");
                String[] selectionArgs = {name};
                cursor = mDatabase.query(
                        "packages",
                        null,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        null,
                        "1"
                );
                setCursorWindow("query_package_" + name, cursor);
                if (cursor.moveToLast()) {
                    PackageRecord desc = parseDescription(cursor);
                    AppLogger.d("ProviderDatabase query package ["
                            + name + "] " + (SystemClock.uptimeMillis() - s) + "ms");
                    return validateDescription(desc);
                } else {
                    AppLogger.w("ProviderDatabase query package [" + name + "] is empty");
                }
            } else {
                AppLogger.e("ProviderDatabase query package name is null");
            }
        } catch (Throwable e) {
            AppLogger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    // Only a description whose apk still exists on disk is usable.
    private PackageRecord validateDescription(PackageRecord desc) {
        // Each missing link in the chain from desc to pkg to applicationInfo to sourceDir yields
        // null rather than an exception.
        if (desc != null) {
            PackageParser.Package pkg = desc.pkg;
            if (pkg != null) {
                ApplicationInfo applicationInfo = pkg.applicationInfo;
                if (applicationInfo != null) {
                    String path = applicationInfo.sourceDir;
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        return desc;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads only the settingJson column of one package and decodes it, without touching either
     * parcel blob. It returns null when the name is empty, the row is missing, the stored JSON is
     * empty, or decoding throws.
     */
    public PackageSettingEx queryPackageSetting(String name) {
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(name)) {
                final long s = SystemClock.uptimeMillis();
                DbColumns.Column columnSettingJson = DbColumns.Package.settingJson;
                String[] projection = new String[]{columnSettingJson.name};
                String selection = (DbColumns.Package.name + " = ?");
                String[] selectionArgs = {name};
                cursor = mDatabase.query(
                        "packages",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        null,
                        "1"
                );
                if (cursor.moveToLast()) {
                    String settingJson = cursor.getString(
                            cursor.getColumnIndexOrThrow(columnSettingJson.name));
                    if (!TextUtils.isEmpty(settingJson)) {
                        PackageSettingEx setting = new PackageSettingEx();
                        setting.readFromJSONObject(new JSONObject(settingJson));
                        AppLogger.d("ProviderDatabase query package setting ["
                                + name + "] " + (SystemClock.uptimeMillis() - s) + "ms");
                        return setting;
                    }
                } else {
                    AppLogger.w("ProviderDatabase query package setting [" + name + "] is empty");
                }
            } else {
                AppLogger.e("ProviderDatabase query package setting name is null");
            }
        } catch (Exception e) {
            AppLogger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * Parses every package row into a list. If an exception stops the loop, the rows parsed before
     * it are kept and returned. Parcels are used only when isFirstParse reports that the previous
     * full scan completed.
     */
    public ArrayList<PackageRecord> queryAllPackages() {
        ArrayList<PackageRecord> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            final long s = SystemClock.uptimeMillis();
            cursor = mDatabase.query(
                    "packages",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            // One enlarged window serves the whole scan.
            setCursorWindow("query_packages", cursor);
            // The marker is raised here and cleared after the loop. A process death while
            // unparcelling therefore leaves it non-zero, and the next call parses every row
            // without parcels.
            boolean useParcel = isFirstParse();
            while (cursor.moveToNext()) {
                PackageRecord description = parseDescription(cursor, useParcel);
                results.add(description);
            }
            // Skipped when parsing throws, which leaves the counter raised for the next call.
            markParserState();
            AppLogger.d("ProviderDatabase query packages count = " + results.size()
                    + ", " + (SystemClock.uptimeMillis() - s) + "ms");
        } catch (Exception e) {
            AppLogger.e("ProviderDatabase query packages failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;

    }

    // Parsing finished: clear the in-progress marker.
    private void markParserState() {
        // Writing 0 rather than decrementing discards how many consecutive scans failed.
        mPrefs.edit().putInt("parser_package_state", 0).apply();
    }

    // The marker is raised before parsing and cleared afterwards; a non-zero value means
    // the previous parse did not finish, so the stored parcels are not trusted.
    private boolean isFirstParse() {
        // Trace: a stored 0 writes 1 and returns true. If the process dies before markParserState,
        // the next call reads 1, writes 2, reports a warning carrying parserState: 1, and returns
        // false.
        int state = mPrefs.getInt("parser_package_state", 0);
        boolean isFirst = state == 0;
        // Written with apply, which persists asynchronously, before the caller starts parsing.
        mPrefs.edit().putInt("parser_package_state", state + 1).apply();
        if (!isFirst) {
            EventDispatcher.reportWarning("parserPackage", "parserState: " + state, null);
        }
        return isFirst;
    }

    /**
     * Returns the smallest stored uid by ordering the uid column ascending with a one-row limit.
     * It returns null when the table is empty or the query fails. Example: rows with uids 10052,
     * 10040 and 10061 yield 10040.
     */
    public Integer queryMinUid() {
        Cursor cursor = null;
        try {
            final long s = SystemClock.uptimeMillis();
            DbColumns.Column columnUid = DbColumns.Package.uid;
            String orderBy = columnUid.name;
            String[] projection = new String[]{columnUid.name};
            cursor = mDatabase.query(
                    "packages",
                    projection,
                    null,
                    null,
                    null,
                    null,
                    orderBy,
                    "1"
            );
            if (cursor.moveToFirst()) {
                int uid = cursor.getInt(cursor.getColumnIndexOrThrow(columnUid.name));
                AppLogger.d("ProviderDatabase query package min uid = " + uid + ", "
                        + (SystemClock.uptimeMillis() - s) + "ms");
                return uid;
            }
        } catch (Exception e) {
            AppLogger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * Finds the smallest uid among packages whose sharedUserId column equals either the raw id or
     * its PackageRecord.toSharedUserKey form, so rows stored in either form match. Null input
     * returns null without querying, and no match also returns null.
     */
    public Integer queryUidByShareUid(String shareUserId) {
        if (shareUserId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            final long s = SystemClock.uptimeMillis();
            DbColumns.Column columnUid = DbColumns.Package.uid;
            String[] projection = new String[]{columnUid.name};
            DbColumns.Column columnSharedId = DbColumns.Package.sharedUserId;
            String selection = (columnSharedId.name + " = ? or "
                    + columnSharedId.name + " = ?");
            String[] selectionArgs = {
                    shareUserId,
                    PackageRecord.toSharedUserKey(shareUserId)
            };
            String orderBy = columnUid.name;
            cursor = mDatabase.query(
                    "packages",
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy,
                    "1"
            );
            if (cursor.moveToFirst()) {
                int uid = cursor.getInt(cursor.getColumnIndexOrThrow(columnUid.name));
                AppLogger.d("ProviderDatabase query shareUserId = "
                        + shareUserId + ", uid = " + uid + ", "
                        + (SystemClock.uptimeMillis() - s) + "ms");
                return uid;
            }
        } catch (Exception e) {
            AppLogger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * The host's own uid counts as stored without a query. Any other uid is checked against the
     * uid column of the packages table, and an error reads as not stored.
     */
    public boolean isUidStored(int uid) {
        if (uid == HostContext.getUid()) {
            return true;
        }
        Cursor cursor = null;
        try {
            final long s = SystemClock.uptimeMillis();
            DbColumns.Column columnUid = DbColumns.Package.uid;
            String[] projection = new String[]{columnUid.name};
            String selection = (columnUid.name + " = ?");
            String[] selectionArgs = {String.valueOf(uid)};
            cursor = mDatabase.query(
                    "packages",
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null,
                    "1"
            );
            // With the one-row limit, getCount is 0 or 1.
            boolean contains = cursor.getCount() > 0;
            AppLogger.d("ProviderDatabase query uid " + uid + " = "
                    + contains + ", " + (SystemClock.uptimeMillis() - s) + "ms");
            return contains;
        } catch (Exception e) {
            AppLogger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;

    }

    /**
     * Removes every row with the given name. It returns true only if at least one row was deleted,
     * and false for an empty name or an error.
     */
    public boolean deletePackage(String name) {
        try {
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            final long s = SystemClock.uptimeMillis();
            String selection = (DbColumns.Package.name + " = ?");
            String[] selectionArgs = {name};
            int deleteRow = mDatabase.delete(
                    "packages",
                    selection,
                    selectionArgs
            );
            AppLogger.d("ProviderDatabase delete package ["
                    + name + "] " + (SystemClock.uptimeMillis() - s) + "ms");
            return deleteRow > 0;
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    /**
     * Flattens a record into one packages row. desc.pkg and its mExtras must be non-null, and
     * mExtras must be a PackageSettingEx, because both are dereferenced without checks. The uid
     * column takes setting.appId, and sdkInt records the current SDK key so parseDescription can
     * later tell whether the parcel is still readable. JSON errors from the setting propagate to
     * the caller.
     */
    public ContentValues buildContentValues(PackageRecord desc) throws JSONException {
        final long s = SystemClock.uptimeMillis();
        PackageParser.Package pkg = desc.pkg;
        String name = pkg.packageName;
        PackageSettingEx setting = (PackageSettingEx) pkg.mExtras;
        ContentValues values = new ContentValues();
        DbColumns.Column columnName = DbColumns.Package.name;
        values.put(columnName.name, name);

        // Marshalled with flags 0. This byte array is the blob parseDescription unmarshalls, and
        // its length is the size the debug log reports.
        byte[] packageData = ParcelableUtils.marshallParcelable(pkg, 0);
        DbColumns.Column columnPackageParcel = DbColumns.Package.packageParcel;
        values.put(columnPackageParcel.name, packageData);
        DbColumns.Column columnSettingJson = DbColumns.Package.settingJson;
        values.put(columnSettingJson.name, setting.toJSONObject().toString());

        String sdkInt = AndroidVersionCompat.getSdkIntKey();
        DbColumns.Column columnSdkInt = DbColumns.Package.sdkInt;
        values.put(columnSdkInt.name, sdkInt);
        DbColumns.Column columnUid = DbColumns.Package.uid;
        values.put(columnUid.name, setting.appId);
        DbColumns.Column columnSharedId = DbColumns.Package.sharedUserId;
        values.put(columnSharedId.name, desc.sharedUserId);
        DbColumns.Column columnSharedLabel = DbColumns.Package.sharedUserLabel;
        values.put(columnSharedLabel.name, desc.sharedUserLabel);
        // The extraInfo column is filled from a fresh ExtraInfoBuilder on each save, independent
        // of desc.
        JSONObject info = new ExtraInfoBuilder().buildExtraInfo();

        DbColumns.Column columnExtraInfo = DbColumns.Package.extraInfo;
        values.put(columnExtraInfo.name, info.toString());
        AppLogger.d("ProviderDatabase package to content values ["
                + name + "] bytes = " + Formatter.formatFileSize(
                HostContext.getContext(),
                packageData.length
        ) + ", "
                + (SystemClock.uptimeMillis() - s) + "ms");

        return values;
    }

    /**
     * Applies caller-built values to the rows matching name. It returns false when no row matched
     * or the update threw.
     */
    public boolean updatePackage(String name, ContentValues values) {
        boolean updated = false;
        try {
            DbColumns.Column columnName = DbColumns.Package.name;
            String selection = (columnName.name + " = ?");
            String[] selectionArgs = {name};
            long row = mDatabase.update(
                    "packages",
                    values,
                    selection,
                    selectionArgs
            );
            updated = row > 0;
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return updated;
    }

    // Large packages need a bigger cursor window than the default.
    private void setCursorWindow(String name, Cursor cursor) {
        // The size-taking CursorWindow constructor exists from Android P; below that the cursor
        // keeps its default window. 20971520 bytes is 20 MiB.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CursorWindow window = new CursorWindow(
                    name, 20971520);
            ((AbstractWindowedCursor) cursor).setWindow(window);
        }
    }

    /**
     * Joins the two parts with an underscore; for example, permission p and package q give p_q.
     */
    public String buildPermissionKey(String permission, String packageName) {
        String key = permission + "_" + packageName;
        return key;
    }

    /**
     * Loads every permission row with a non-null flag into a map keyed by buildPermissionKey of
     * the name and group columns. A later row with the same key replaces an earlier one. On error,
     * the entries read so far are returned.
     */
    public Map<String, Integer> queryAllPermissions() {
        final long startTime = SystemClock.uptimeMillis();
        Map<String, Integer> results = new ArrayMap<>();
        Cursor cursor = null;
        try {
            cursor = mDatabase.query(
                    "permissions",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            while (cursor.moveToNext()) {
                DbColumns.Column columnFlag = DbColumns.Permission.flag;
                int flagColIndex = cursor.getColumnIndexOrThrow(columnFlag.name);
                if (cursor.isNull(flagColIndex)) continue;
                DbColumns.Column columnName = DbColumns.Permission.name;
                String permission = cursor.getString(
                        cursor.getColumnIndexOrThrow(columnName.name));
                columnName = DbColumns.Permission.group;
                String group = cursor.getString(
                        cursor.getColumnIndexOrThrow(columnName.name));
                int mode = cursor.getInt(flagColIndex);
                results.put(buildPermissionKey(permission, group), mode);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppLogger.d("ProviderDatabase get all permissions " + results.size()
                + ", " + (SystemClock.uptimeMillis() - startTime) + "ms");
        return results;

    }

    /**
     * Returns the flag of the last row whose name column equals permission and whose group column
     * equals packageName. It returns null when no row matches, the flag is null, or the query
     * fails.
     */
    public Integer queryPermissionFlag(String permission, String packageName) {
        Cursor cursor = null;
        try {
            DbColumns.Column columnName = DbColumns.Permission.name;
            String selection = (columnName.name + " = ? and "
                    + DbColumns.Permission.group.name + " = ?");
            String[] selectionArgs = {permission, packageName};
            cursor = mDatabase.query(
                    "permissions",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            );
            if (cursor.moveToLast()) {
                DbColumns.Column columnFlag = DbColumns.Permission.flag;
                int flagCol = cursor.getColumnIndexOrThrow(columnFlag.name);
                if (!cursor.isNull(flagCol)) {
                    int flag = cursor.getInt(flagCol);
                    return flag;
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * Upserts one row per permission in a single transaction, with the name column receiving
     * packageName and the group column the permission. Each pair is first tried as an update and
     * inserted only when no row changed. modes[i] pairs with permissions[i], and extra modes are
     * ignored. If modes is shorter than permissions, nothing is written, yet the call still
     * commits and returns true.
     */
    public boolean savePermissions(String packageName, String[] permissions, int[] modes) {
        try {
            mDatabase.beginTransaction();
            if (modes.length >= permissions.length) {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int mode = modes[i];
                    ContentValues values = new ContentValues();
                    DbColumns.Column columnName = DbColumns.Permission.name;
                    values.put(columnName.name, packageName);
                    DbColumns.Column columnGroup = DbColumns.Permission.group;
                    values.put(columnGroup.name, permission);
                    values.put(DbColumns.Permission.flag.name, mode);

                    String selection = (columnName.name + " = ? and "
                            + columnGroup.name + " = ?");
                    String[] selectionArgs = {packageName, permission};
                    int updateRows = mDatabase.update(
                            "permissions",
                            values,
                            selection,
                            selectionArgs
                    );
                    if (updateRows > 0) {
                        AppLogger.d("ProviderDatabase update permission ["
                                + packageName + "] [" + permission + " = " + mode + "] rows = " + updateRows);
                    } else {
                        // insertOrThrow turns a constraint failure into an exception, which leaves
                        // the transaction unmarked and rolls back every earlier row of this call.
                        long rowId = mDatabase.insertOrThrow(
                                "permissions",
                                null,
                                values
                        );
                        AppLogger.d("ProviderDatabase insert permission ["
                                + packageName + "] [" + permission + " = " + mode + "] rowId = " + rowId);
                    }
                }
            }
            // Reached only when every pair succeeded. endTransaction in the finally block then
            // commits; after an exception it rolls back, and false is returned.
            mDatabase.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            AppLogger.e(e);
        } finally {
            mDatabase.endTransaction();
        }
        return false;

    }

    /**
     * Deletes all permission rows whose name column equals packageName. It returns true even when
     * no row matched, and false only when the delete throws.
     */
    public boolean deletePermissions(String packageName) {
        try {
            DbColumns.Column columnName = DbColumns.Permission.name;
            String selection = (columnName.name + " = ?");
            String[] selectionArgs = {packageName};
            int deleteRows = mDatabase.delete(
                    "permissions",
                    selection,
                    selectionArgs
            );
            AppLogger.d("ProviderDatabase delete package permissions [" +
                    packageName + "] rows = " + deleteRows);
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
        return true;
    }

    /**
     * Counts all rows named packageName with no limit. It returns true for one or more rows, and
     * false for none or on error.
     */
    public boolean hasPackageRows(String packageName) {
        Cursor cursor = null;
        try {
            long s = SystemClock.uptimeMillis();
            DbColumns.Column columnName = DbColumns.Package.name;
            String[] projection = new String[]{columnName.name};
            String selection = (columnName.name + " = ?");
            String[] selectionArgs = {packageName};
            cursor = mDatabase.query(
                    "packages",
                    projection,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            );
            int rows = cursor.getCount();
            AppLogger.d("ProviderDatabase query package ["
                    + packageName + "] rows = " + rows + ", "
                    + (SystemClock.uptimeMillis() - s) + "ms");
            return rows > 0;
        } catch (Exception e) {
            AppLogger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;

    }

    /**
     * Hands the shared database handle to a PackageDataReader, so the reader works on the same
     * connection this instance keeps open.
     */
    public PackageDataReader createReader() {
        PackageDataReader reader = PackageDataReader.create(mDatabase);
        return reader;
    }

}
