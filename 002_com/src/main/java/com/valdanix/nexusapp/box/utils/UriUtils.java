/*
 * Turns a Uri into a File. A file Uri uses its path directly, while a content Uri is queried and
 * the path is read from the data column of the first row. Anything else, or a missing path, yields
 * null.
 */
package com.valdanix.nexusapp.box.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class UriUtils {
    /**
     * Only the "content" and "file" schemes are handled; a null or other scheme gives null.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null) {
            if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                // A null projection returns all columns, which getFileFromCursor copies.
                return getFileFromCursor(context.getContentResolver().query(uri, null, null,
                        null, null));
            } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                return new File(uri.getPath());
            }
        }
        return null;
    }

    /**
     * Copies the integer, float and string columns of the first row into ContentValues; null and
     * blob columns are skipped. Errors are printed and swallowed, and the cursor is always closed.
     */
    public static File getFileFromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        try {
            if (null != cursor) {//因为返回的cursor是不确定的，所以需要这样封装一下
                if (cursor.moveToFirst()) {
                    int columnCount = cursor.getColumnCount();
                    for (int i = 0; i < columnCount; i++) {
                        int type = cursor.getType(i);
                        if (Cursor.FIELD_TYPE_INTEGER == type) {
                            values.put(cursor.getColumnName(i), cursor.getLong(i));
                        } else if (Cursor.FIELD_TYPE_FLOAT == type) {
                            values.put(cursor.getColumnName(i), cursor.getFloat(i));
                        } else if (Cursor.FIELD_TYPE_STRING == type) {
                            values.put(cursor.getColumnName(i), cursor.getString(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A missing or empty data column gives null rather than a File with an empty path.
        String _data = values.getAsString(MediaStore.MediaColumns.DATA);
        return TextUtils.isEmpty(_data) ? null : new File(_data);
    }
}
