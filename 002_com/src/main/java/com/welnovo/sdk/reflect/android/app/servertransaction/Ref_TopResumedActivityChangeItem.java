package com.welnovo.sdk.reflect.android.app.servertransaction;

import com.welnovo.sdk.reflect.BooleanFieldDef;
import com.welnovo.sdk.reflect.ClassDef;

/**
 * Reflection mirror of android.app.servertransaction.TopResumedActivityChangeItem.
 * Members the running platform lacks stay null.
 */
public class Ref_TopResumedActivityChangeItem {
    public static Class<?> TYPE = ClassDef.init(Ref_TopResumedActivityChangeItem.class, "android.app.servertransaction.TopResumedActivityChangeItem");
    public static BooleanFieldDef mOnTop;
}
