/*
 * Abstract base for DTOs tied to a MyBatis-Plus Model type, with hooks to convert to that model
 * and to build a query.
 */
package com.we.wfc.common.base;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.activerecord.Model;

/**
 * @description: 通用Dto
 */
public abstract class BaseDto<T extends Model<T>> {

    /**
     * 获取对象
     *
     * @return
     */
    public T convert() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    public LambdaQueryWrapper<T> queryWrapper() {
        // Adds no conditions, so the query matches every row.
        return new LambdaQueryWrapper<>();
    }
}
