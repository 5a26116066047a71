/*
 * Runtime field annotation that names a CopyPropertiesExchager class to apply to that field when
 * copying; left unset, it names the interface itself rather than an implementation.
 */
package com.we.wfc.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Component
@Inherited
public @interface CopyPropertiesStrategy {
    /**
     * t 源值 ， f 目标值
     *
     * @return
     */
    Class<? extends CopyPropertiesExchager> exchager() default CopyPropertiesExchager.class;
}
