package com.welnovo.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

interface ProviderDelegate {

    boolean onCreate(ContentProvider contentProvider);

    Bundle call(String key, String emptyValue, Bundle args);

    Cursor query(ContentProvider contentProvider, Uri uri, String[] columns,
                 String selection, String[] args, String orderBy);

    Uri insert(ContentProvider contentProvider, Uri uri, ContentValues values);

    int update(ContentProvider contentProvider, Uri uri, ContentValues values,
               String selection, String[] args);

    String getType(ContentProvider contentProvider, Uri uri);

    int delete(ContentProvider contentProvider, Uri uri, String selection, String[] args);

}
