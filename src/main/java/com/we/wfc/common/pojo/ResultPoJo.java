/*
 * Response envelope holding a code, a message and a generic result payload. The no-arg
 * constructor, and therefore create, ok and error, starts from ReturnCode.SUCCESS; error and
 * setErrorStatus then overwrite code and msg from another ReturnCode. The setters return this, so
 * calls chain, as in create().setCode(...).setMsg(...).
 */
package com.we.wfc.common.pojo;

import com.we.wfc.common.exception.ReturnCode;

/**
 * <p>描述:  [返回值状态PoJo类]</p>
 */
public class ResultPoJo<T> {

    /** 返回状态 */
    private String code;

    /** 返回信息 */
    private String msg;

    /** 返回值 */
    private T result;

    /**
     * 获取泛型的参数进行 设置值
     * @param result
     */
    public ResultPoJo(T result) {
        // Only result is set here, so code and msg stay null, unlike the no-arg constructor, which
        // fills in the SUCCESS values.
        this.result = result;
    }

    /**
     * 设置code码和msg信息
     * @param code
     * @param msg
     */
    public ResultPoJo(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** 无参构造 */
    public ResultPoJo() {
        this.code = ReturnCode.SUCCESS.getCode();
        this.msg = ReturnCode.SUCCESS.getMsg();
    }

    /**
     * 创建实体类
     * @return
     */
    public static ResultPoJo create() {
        return new ResultPoJo<>();
    }

    /**
     * 返回
     * @param s
     * @return
     */
    public static ResultPoJo ok(Object s) {
        // ok(x) yields code 00000, msg 请求成功 and result x. The raw type lets any object be passed.
        return ResultPoJo.create().setResult(s);
    }
    public static ResultPoJo ok() {
        return ResultPoJo.create();
    }

    /**
     * 返回错误的状态
     * @param returnCode
     * @return
     */
    public static ResultPoJo error(ReturnCode returnCode) {
        // result stays null; only code and msg are replaced by the given ReturnCode's values.
        return ResultPoJo.create()
                .setCode(returnCode.getCode())
                .setMsg(returnCode.getMsg());
    }
    /**
     * 返回错误提示信息
     * @param errorStatus
     */
    public void setErrorStatus(ReturnCode errorStatus) {
        this.code=errorStatus.getCode();
        this.msg=errorStatus.getMsg();
    }

    //----------------------setter/getter------------------------------

    public ResultPoJo<T> setCode(final String code) {
        this.code = code;
        return this;
    }

    public ResultPoJo<T> setMsg(final String msg) {
        this.msg = msg;
        return this;
    }

    public ResultPoJo<T> setResult(final T result) {
        this.result = result;
        return this;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public T getResult() {
        return this.result;
    }
}
