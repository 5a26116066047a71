/*
 * Thin static wrappers over Hutool for emptiness checks, reflection and conversion, plus a
 * reflective copyProperties. copyProperties walks the target's fields, inherited ones included,
 * and reads the same-named field from the source. Annotations on the target field then decide two
 * things: what a null source value becomes (@NullStrategy) and how the value merges with the
 * target's current value (@CopyPropertiesStrategy).
 */
package com.we.wfc.common.utils;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReflectUtil;

import com.we.wfc.common.annotation.CopyPropertiesExchager;
import com.we.wfc.common.annotation.CopyPropertiesStrategy;
import com.we.wfc.common.annotation.NullStrategy;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * <p>描述:  [对象判空、转换、反射及属性复制工具类]</p>
 */
public class ConverterUtil {

    /**
     * 是否为空：null、空字符串、空集合、空Map或空数组
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtil.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return ObjectUtil.isNotEmpty(obj);
    }

    /**
     * 是否全部不为空
     */
    public static boolean isNotEmpty(Object... objs) {
        // True only when every argument is non-empty in the isEmpty sense above.
        return ObjectUtil.isAllNotEmpty(objs);
    }

    /**
     * 获取类及其父类的全部字段
     */
    public static Field[] getAllFields(Class<?> clazz) {
        return ReflectUtil.getFields(clazz);
    }

    /**
     * 获取类及其父类中带有指定注解的字段
     */
    public static List<Field> getAllFieldsByAnnotation(Class<?> clazz, Class<? extends Annotation> annotationClass) {
        // Searches the class and its superclasses as getAllFields does, keeping fields that carry
        // the annotation; Arrays.asList gives a fixed-size list, so callers cannot add to it.
        return Arrays.asList(ReflectUtil.getFields(clazz, field -> field.isAnnotationPresent(annotationClass)));
    }

    public static Integer toInteger(Object obj) {
        return Convert.toInt(obj);
    }

    /**
     * 复制同名字段的值，遵循目标字段上的@CopyPropertiesStrategy和@NullStrategy
     *
     * @param source       源对象
     * @param target       目标对象
     * @param ignoredNames 不复制的字段名
     */
    public static void copyProperties(Object source, Object target, String... ignoredNames) {
        List<String> ignored = Arrays.asList(ignoredNames);
        for (Field field : getAllFields(target.getClass())) {
            // Static and final fields are never written, and names in ignoredNames keep the
            // target's current value.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || ignored.contains(field.getName())) {
                continue;
            }
            Field sourceField = ReflectUtil.getField(source.getClass(), field.getName());
            // A target field with no same-named source field keeps its value.
            if (null == sourceField) {
                continue;
            }
            Object value = ReflectUtil.getFieldValue(source, sourceField);
            NullStrategy nullStrategy = field.getAnnotation(NullStrategy.class);
            // Only a null source value on a field with @NullStrategy is handled specially; without
            // the annotation the null is copied over, which is why ConverterUtilTest's plain field
            // ends up null.
            if (null == value && null != nullStrategy) {
                if (nullStrategy.except()) {
                    continue;
                }
                value = nullStrategy.useExchager()
                        ? ReflectUtil.newInstance(nullStrategy.exchager()).exchage(field.getName())
                        : Convert.convert(field.getType(), nullStrategy.value());
            }
            CopyPropertiesStrategy strategy = field.getAnnotation(CopyPropertiesStrategy.class);
            // CopyPropertiesExchager itself as exchager means no merge. Any other class is
            // instantiated for each field and gets the source value first and the current target
            // value second; e.g. Concat turns "x" and "y" into "y,x".
            if (null != strategy && CopyPropertiesExchager.class != strategy.exchager()) {
                value = ReflectUtil.newInstance(strategy.exchager()).exchage(value, ReflectUtil.getFieldValue(target, field));
            }
            ReflectUtil.setFieldValue(target, field, value);
        }
    }
}
