/*
 * Field annotation, kept at run time, listing the exact parameter classes that MethodDef and
 * CtorDef look up.
 */
package com.welnovo.sdk.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MethodInfo {
    Class<?>[] value();
}
