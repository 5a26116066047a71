/*
 * Runtime business exception that carries the code and message of a ReturnCode, so an error
 * handler can answer with that code; ExampleApplication throws it with AUTHORIZATION_FAILED, which
 * comes back as code 90006.
 */
package com.we.wfc.common.base;

import com.we.wfc.common.exception.ReturnCode;

/**
 * @description: 业务异常，携带错误码和错误信息
 */
public class BaseException extends RuntimeException {

    /** 错误码 */
    private final String errorCode;

    /** 错误信息 */
    private final String errorMessage;

    public BaseException(ReturnCode returnCode) {
        // The message is also handed to the superclass, so getMessage and stack traces show it
        // too.
        super(returnCode.getMsg());
        this.errorCode = returnCode.getCode();
        this.errorMessage = returnCode.getMsg();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
