/*
 * Fixed catalogue of response codes and messages shown to clients, each pairing a five-digit
 * string code with a Chinese message. Codes are grouped by prefix: 00000 is success, 9xxxx covers
 * generic and parameter errors, 1xxxx covers login and registration success, 8xxxx covers user
 * module errors, and 7xxxx covers verification and file checks. ResultPoJo copies code and msg
 * from these constants into its response fields. toList exposes the whole table as plain maps.
 */
package com.we.wfc.common.exception;

import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述:  [code 类]</p>
 */
public enum ReturnCode {

    //成功状态码
    /** 请求成功的状态码 */
    SUCCESS("00000", "请求成功"),
    /** 请求失败的状态码 */
    FAIL("90000", "请求失败"),
    /** 服务器异常的状态码 */
    SERVER_EXCEPTION("90001", "服务器忙碌,请稍后再试~"),
    /** 无法找到数据 */
    NOT_FOUND_DATA("90002", "未查询到数据"),

    //参数错误异常状态码
    /** 参数类型不正确的状态码 */
    PARAMETER_TYPE_IS_INCORRECT("90003", "参数类型不正确"),
    /** 缺少参数的状态码 */
    MISSING_PARAMETERS("90004", "缺少参数"),
    /** HTTP方法不支持的状态码 */
    HTTP_METHOD_NOT_SUPPORT("90005", "http方法不支持"),
    /** 授权失败状态码 */
    AUTHORIZATION_FAILED("90006", "授权失败"),
    /** 无访问权限 */
    NO_ACCESS_PERMISSION("90007", "没有访问权限"),

    /** 登陆成功 */
    LOGIN_SUCCESS("10000", "登陆成功"),
    /** 注册成功 */
    REGISTER_SUCCESS("10001", "注册成功"),



    // 用户模块提示
    /** 未找到用户 */
    NOT_FOUND_USER("80001", "未查询到用户"),
    /** 用户不存在 */
    USER_IS_NOT_EXIST("80002", "用户不存在"),
    /** 登陆失败 */
    LOGIN_FAIL("80003", "登陆失败,请稍后重试"),
    /** 权限不足 */
    INSUFFICIENT_PERMISSIONS("80004", "权限不足"),
    /** 密码不正确 */
    PASSWORD_IS_INCORRECT("80005", "密码不正确"),
    /** 英文名已存在 */
    ENGLISH_NAME_ALREADY_EXISTS("80006", "英文名已存在"),




    //验证码，异常错误
    /** 验证码已过期或不匹配 */
    VERIFICATION_EXPIRED_OR_MISMATCH("70000", "验证码已过期或不匹配"),
    /** 文件大小超过上限 */
    FILE_SIZE_EXCEEDS_MAXIMUM("70001", "文件大小超过上限"),
    /** 文件类型不被允许 */
    FILE_TYPE_IS_NOT_ALLOWED("70002", "文件类型不被允许"),


    /**
     * This semicolon ends the constant list. The comma after the last constant is legal, so new
     * codes can be added above this line without editing it.
     */
    ;

    /** 状态码 */
    private String code;
    /** 提示信息 */
    private String msg;

    /**
     * 获取全部枚举值
     *
     * @return
     */
    public static List<Map<String, Object>> toList() {
        // Builds one map per constant, in declaration order as values() returns them, each with
        // the keys code and msg. For example, the first entry is {code=00000, msg=请求成功}.
        List<Map<String, Object>> list = Lists.newArrayList();
        for (ReturnCode rc : values()) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", rc.getCode());
            map.put("msg",rc.getMsg());
            list.add(map);
        }
        return list;
    }

    private ReturnCode(final String code, final String msg) {
        this.code = code;
        this.msg = msg;
    }


    //---------------------------------------setter/getter--------------------------------------//
    public void setCode(final String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }
    public void setMsg(final String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }
}
