/*
 * Marks a type with a page-view name that stays readable through reflection at runtime, because
 * retention is RUNTIME.
 */
package com.ixriza.sdk.user.base.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnalyticsPVName {
    String pvName();
}
