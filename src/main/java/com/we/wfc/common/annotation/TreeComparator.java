package com.we.wfc.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Comparator;

/**
 * 树组件
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface TreeComparator {
    // Raw Comparator class for a tree type; it has no default, so every use of the annotation must
    // supply it.
    Class<? extends Comparator> value();
}
