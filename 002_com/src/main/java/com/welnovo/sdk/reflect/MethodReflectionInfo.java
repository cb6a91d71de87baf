/*
 * Like MethodInfo but with parameter types given as names, resolved at run time via
 * PrimitiveTypeUtil, then Class.forName.
 */
package com.welnovo.sdk.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MethodReflectionInfo {
    String[] value();
}
