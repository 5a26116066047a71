package com.we.wfc.common.base;

import com.baomidou.mybatisplus.core.enums.IEnum;
import com.fasterxml.jackson.annotation.JsonValue;

/**  
 * @Description: 枚举基类
 *    注意 枚举类型的 getValue 不能重复，因为本方案是基于getValue 比较的
 */
public interface BaseEnum<T extends BaseEnum> extends IEnum<String> {

    /**
     * 文字显示
     */
    public String getLabel();
    
    /**
     * @Override 存入数据库数据值
     */
    @Override
    String getValue();
    
    /**
     * JsonValue 注解 表示 返回 给到前端 json 转换值
     * @return
     */
    @JsonValue
    default String getEnums() {
        // Jackson writes the enum as its stored value, so JSON and the database share one string.
        return getValue();
    }
}
