package com.welnovo.sdk.compat;

import android.content.AttributionSource;

public class AttributionSourceCompat {

    /**
     * Copy of the source under another uid and package; the attribution tag and the next source
     * are kept.
     */
    public static AttributionSource rewrite(AttributionSource source, int uid, String packageName) {
        AttributionSource.Builder builder = new AttributionSource.Builder(uid)
                .setPackageName(packageName)
                .setAttributionTag(source.getAttributionTag());
        if (source.getNext() != null) {
            builder.setNext(source.getNext());
        }
        return builder.build();
    }
}
