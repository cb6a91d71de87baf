/*
 * Deprecated hook taking a query's cursor, Uri, projection and Bundle, returning a cursor; may
 * throw.
 */
package com.welnovo.sdk.application;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

@Deprecated
public interface ContentProviderInterceptor extends TaskDescription {

    Cursor query(Cursor cursor, Uri url, String[] projection, Bundle bundle) throws Exception;

}
