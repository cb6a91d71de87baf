/*
 * Declares a ContentResolver-style surface keyed by Uri, with call also reachable by authority. It
 * covers calls, observer registration and change notification, query, insert, update and delete,
 * and opening files or streams. The overloads vary by selection strings versus a Bundle, an
 * optional CancellationSignal, and an optional syncToNetwork flag and userId. No method declares
 * checked exceptions, so implementations report failures through return values or unchecked
 * exceptions.
 */
package com.welnovo.sdk.application;

import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

public interface IVirtualAppContentResolver {

    Bundle call(String authority, String method, String arg, Bundle extras);

    Bundle call(Uri uri, String method, String arg, Bundle extras);

    void registerContentObserver(Uri uri, boolean notifyForDescendents, ContentObserver observer);

    void notifyChange(Uri uri, ContentObserver observer);

    void notifyChange(Uri uri, ContentObserver observer, boolean syncToNetwork);

    /**
     * This is the fullest notifyChange form, which adds a target user id to the observer and sync
     * flag.
     */
    void notifyChange(Uri uri, ContentObserver observer, boolean syncToNetwork, int userId);

    void unregisterContentObserver(ContentObserver observer);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal);

    Uri insert(Uri uri, ContentValues values);

    Uri insert(Uri uri, ContentValues values, Bundle bundle);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    int update(Uri uri, ContentValues values, Bundle bundle);

    int delete(Uri uri, Bundle bundle);

    int delete(Uri uri, String selection, String[] selectionArgs);

    /**
     * Both asset descriptor overloads differ only in taking a CancellationSignal.
     */
    AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode, CancellationSignal cancellationSignal);

    AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode);

    ParcelFileDescriptor openFileDescriptor(Uri uri, String mode);

    ParcelFileDescriptor openFileDescriptor(Uri uri, String mode, CancellationSignal cancellationSignal);

    InputStream openInputStream(Uri uri);

    OutputStream openOutputStream(Uri uri);

    OutputStream openOutputStream(Uri uri, String mode);

    /**
     * Takes the same mode and CancellationSignal as the cancellable openFileDescriptor and returns
     * the same descriptor type.
     */
    ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal cancellationSignal);
}
