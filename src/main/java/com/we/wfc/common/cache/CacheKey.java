/*
 * Holds cache key prefixes and templates, and builds phone and email keys by prefixing the value.
 */
package com.we.wfc.common.cache;

import com.we.wfc.common.utils.ConverterUtil;

public class CacheKey {

	/**
	 * 用户id前缀
	 */
	public static final String USER_ID = "USER_ID_";

	/**
	 * 验证码缓存前缀
	 */
	public static final String VC = "VC_";


    public static final String PN = "PN";

    public static final String EM = "EM";

    public static final String SMS = "SMS";


	/**
	 * Returns null when ConverterUtil.isEmpty judges the phone empty; otherwise "123" becomes
	 * "PN123", with no separator.
	 */
	public static String getPN(String phone) {
		if (ConverterUtil.isEmpty(phone)) {
			return null;
		}
		return PN+phone;
	}

	public static String getEm(String email) {
		if (ConverterUtil.isEmpty(email)) {
			return null;
		}
		return EM+email;
	}


    /**
     * The {} marks where a value goes; nothing in this class fills it in.
     */
    public static final String AUTH_TOKEN = "auth:token:{}";

    public static final String REDIS_KEY_USER_ID = "user:id:{}";

    public static final String REDIS_KEY_DICT_TYPE = "dict:type:{}";



}
