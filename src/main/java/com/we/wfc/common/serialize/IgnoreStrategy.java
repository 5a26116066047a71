/*
 * Gson exclusion strategy that skips every field annotated with Jackson's @JsonIgnore, so Gson
 * output drops the same fields that Jackson does. It never skips a whole class.
 */
package com.we.wfc.common.serialize;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class IgnoreStrategy implements ExclusionStrategy {

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

	@Override
	public boolean shouldSkipField(FieldAttributes fieldAttributes) {
		// 获取JsonIgnore注解，判断，然后判断要不要忽略  
        JsonIgnore ignoreAnn = fieldAttributes.getAnnotation(JsonIgnore.class);  
        if(null == ignoreAnn){  
            return false;  
        }  
        return true;  
	}

}
