/*
 * Comparator that orders tree nodes by the value of one field, read by reflection; the order is
 * ascending unless that field's @TreeSort value is "desc", in any letter case, and a field without
 * @TreeSort sorts ascending.
 */
package com.we.wfc.common.comparator;

import cn.hutool.core.comparator.CompareUtil;
import cn.hutool.core.util.ReflectUtil;

import com.we.wfc.common.annotation.TreeSort;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * <p>描述:  [按@TreeSort字段的值排序树节点，注解值为desc时降序，否则升序]</p>
 */
public class TreeCompartor<T> implements Comparator<T> {

    /** 排序字段 */
    private final Field sortField;

    /** 是否降序 */
    private final boolean desc;

    public TreeCompartor(Field sortField) {
        this.sortField = sortField;
        TreeSort treeSort = sortField.getAnnotation(TreeSort.class);
        this.desc = null != treeSort && "desc".equalsIgnoreCase(treeSort.value());
    }

    @Override
    public int compare(T o1, T o2) {
        // With nullGreater false a null value counts as smaller, so nulls sort first ascending and
        // last when descending; e.g. values 2 and null compare as 1 before any negation.
        int result = CompareUtil.compare(ReflectUtil.getFieldValue(o1, sortField), ReflectUtil.getFieldValue(o2, sortField), false);
        return desc ? -result : result;
    }
}
