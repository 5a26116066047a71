/*
 * Runtime field annotation that carries a sort direction as a string.
 */
package com.we.wfc.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface TreeSort {
    // Stays "asc" unless another value is given.
    String value() default "asc";
}
