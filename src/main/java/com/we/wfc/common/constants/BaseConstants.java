/*
 * Shared constants used across the application: yes/no and gender flags, user type codes, user
 * lock states, media type codes, admin and root-menu ids, the JWT key name, and the request
 * attribute key under which JwtInterceptor stores the current user's id. They are compile-time
 * constants, so every class that reads one must be recompiled after a value changes.
 */
package com.we.wfc.common.constants;

/**
 * <p>描述:  [基础常量]</p>
 */
public class BaseConstants {


    public static final String SWAGGER_AUTHORIZATION_ID = "1";

    /** 是 */
    public static final String YES = "1";
    /** 否 */
    public static final String NO = "0";

    // 系统中的性别
    /** 男 */
    public static final String MALE = "1";
    /** 女 */
    public static final String FEMALE = "0";

    /** 当前请求的用户id */
    public static final String CURRENT_USER_ID = "current_user_id";


    /** 用户管理员id */
    public static final String USER_ADMIN_ID = "1";

    /** 角色管理员id */
    public static final String ROLE_ADMIN_ID = "1";

    /** 系统菜单父级id */
    public static final String SYS_PARENT_ID = "0";




    //---------------------------------用户类型---------------------------------//
    /** 普通用户 */
    public static final String USER_TYPE_USER = "001";
    /** 管理员用户 */
    public static final String USER_TYPE_ADMIN = "002";
    /** 卖方用户 */
    public static final String USER_TYPE_SELLER = "003";
    /** 车主用户 */
    public static final String USER_TYPE_CAR_OWNER = "004";

    //---------------------------------用户----------------------------------//
    /** 用户状态：正常 */
    public static final int NORMAL_USER = 0;
    /** 用户状态：锁定 */
    public static final int LOCK_USER = 1;


    /** 验证码标题内容 */
    public static final String TITLE_TEXT_VAILDCODE = "示例登陆验证码";
    /**
     * Media type codes are kept as strings, like the yes/no and gender flags above.
     */
    public static final String TYPE_IMAGE = "0";
    public static final String TYPE_FILE = "1";
    public static final String TYPE_VIDEO = "2";

    /**
     * jwt密钥名称
     */
    public static final String JWT_KEY = "wfc-security-jwt";

}
