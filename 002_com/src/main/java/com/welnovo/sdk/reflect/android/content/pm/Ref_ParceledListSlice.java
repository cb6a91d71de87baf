/*
 * Wraps a List in a ParceledListSlice and unwraps one back to its List, for values that travel as
 * sliced lists.
 */
package com.welnovo.sdk.reflect.android.content.pm;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodInfo;

import java.util.List;

/**
 * Reflection mirror of android.content.pm.ParceledListSlice.
 * Members the running platform lacks stay null.
 */
public class Ref_ParceledListSlice {
    public static Class<?> TYPE = ClassDef.init(Ref_ParceledListSlice.class, "android.content.pm.ParceledListSlice");
    /**
     * Selects the constructor taking a single List.
     */
    @MethodInfo(List.class)
    public static CtorDef<Object> ctorQ;
    public static MethodDef<List> getList;
}
