package com.welnovo.sdk.reflect.android.content.pm;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

import java.util.List;

/**
 * Reflection mirror of android.content.pm.ApplicationInfo.
 * Members the running platform lacks stay null.
 */
public class Ref_ApplicationInfoP {
    public static Class<?> TYPE = ClassDef.init(Ref_ApplicationInfoP.class, "android.content.pm.ApplicationInfo");
    // Android 9 on.
    public static FieldDef<List> sharedLibraryInfos;

    public static void setSharedLibraryInfos(Object applicationInfo, List infos) {
        if (sharedLibraryInfos != null) {
            sharedLibraryInfos.set(applicationInfo, infos);
        }
    }
}
