/*
 * Class-level runtime annotation marking a type as a tree and naming its id and parent id fields;
 * neither attribute has a default.
 */
package com.we.wfc.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记为树形结构
 * 标记id、pid 字段名
 *
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Tree {
    public String id();

    public String pid();
}
