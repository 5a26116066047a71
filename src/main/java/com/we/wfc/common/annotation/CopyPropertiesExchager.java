package com.we.wfc.common.annotation;

/**
 * The result becomes the copied value; toValue is passed in as well, so an implementation can keep
 * or merge it.
 */
public interface CopyPropertiesExchager {
	/**
	 * @param fromValue 源值
	 * @param toValue   复制后的值 toValue = exchage(fromValue,toValue)
	 * @return
	 */
	public <T> T  exchage(T fromValue, T toValue);
}
