/*
 * Spring REST controller advice that turns controller exceptions into a ResultPoJo body. Spring
 * sends BaseException to the handler made for it, which echoes the exception's own code and
 * message. Any other exception reaches the catch-all, which maps known Spring request errors and
 * one access-denied text to ReturnCode entries and everything else to SERVER_EXCEPTION. Every
 * branch builds its ResponseEntity with status OK, so a failure shows in the body code, not in the
 * entity status.
 */
package com.we.wfc.common.base;

import com.we.wfc.common.exception.ReturnCode;
import com.we.wfc.common.pojo.ResultPoJo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * @description: 异常拦截
 */
@RestControllerAdvice
public class BaseExceptionHandler{

    private static final Logger log = LoggerFactory.getLogger(BaseExceptionHandler.class);
    
    /**
     * Compared with the whole Throwable.toString(), which is the class name, ": " and the message.
     * A match needs an exception of exactly that class with exactly that message; a subclass or
     * any other wording falls through to the generic branch.
     */
    private final String SECURITY_EXCEPTION_MESSAGE = "org.springframework.security.access.AccessDeniedException: 不允许访问";
	
	@ResponseStatus(HttpStatus.OK)
	@ExceptionHandler(BaseException.class)
	public ResponseEntity<ResultPoJo> handleServiceException(BaseException exception){
		// Logged at error level, while each catch-all branch logs at warn.
		log.error("【XXX异常】:错误码->"+exception.getErrorCode()+"错误信息->"+exception.getErrorMessage());
        // The client gets this exception's own code and message, with HTTP 200.
        return new ResponseEntity<ResultPoJo>(new ResultPoJo<>(exception.getErrorCode(), exception.getErrorMessage()), HttpStatus.OK);
    }
    

    /**
     * 全局异常处理
     * @param exception 异常
     * @return 标准返回对象
     */
    @ExceptionHandler({Exception.class})
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ResponseEntity<ResultPoJo> hadleServerException(Exception exception){
        // Exactly one branch below fills in the code and message.
        ResultPoJo<ReturnCode> poJo = new ResultPoJo<>();
        // Prints the stack trace to standard error for every exception, before it is classified.
        exception.printStackTrace();
        // Every branch overwrites this initial value with OK.
        HttpStatus httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
        // 服务器异常
        if (exception instanceof  BaseException){
            poJo.setCode(((BaseException) exception).getErrorCode());
            poJo.setMsg(((BaseException) exception).getErrorMessage());
            log.warn("server exception code is {} message is {}", poJo.getCode(), poJo.getMsg());
            httpStatus = HttpStatus.OK;
        // 参数类型错误
        }else if (exception instanceof HttpMessageNotReadableException){
            poJo.setCode(ReturnCode.PARAMETER_TYPE_IS_INCORRECT.getCode());
            poJo.setMsg(ReturnCode.PARAMETER_TYPE_IS_INCORRECT.getMsg());
            log.warn("Parameter type is incorrect exception code is {} message is {}", poJo.getCode(), poJo.getMsg());
            httpStatus = HttpStatus.OK;
        // 缺省参数
        }else if (exception instanceof MissingServletRequestParameterException){
            poJo.setCode(ReturnCode.MISSING_PARAMETERS.getCode());
            poJo.setMsg(ReturnCode.MISSING_PARAMETERS.getMsg());
            log.warn("Missing parameters exception code is {} message is {}", poJo.getCode(), poJo.getMsg());
            httpStatus = HttpStatus.OK;
        // 请求方式错误
        }else if (exception instanceof HttpRequestMethodNotSupportedException){
            poJo.setCode(ReturnCode.HTTP_METHOD_NOT_SUPPORT.getCode());
            poJo.setMsg(ReturnCode.HTTP_METHOD_NOT_SUPPORT.getMsg());
            log.warn("http method not support exception code is {} message is {}", poJo.getCode(), poJo.getMsg());
            httpStatus = HttpStatus.OK;
        // 权限不足
        }else if (SECURITY_EXCEPTION_MESSAGE.equals(exception.toString())){
            poJo.setCode(ReturnCode.INSUFFICIENT_PERMISSIONS.getCode());
            poJo.setMsg(ReturnCode.INSUFFICIENT_PERMISSIONS.getMsg());
            log.warn("Insufficient permissions exception code is {} message is {}", poJo.getCode(), poJo.getMsg());
            httpStatus = HttpStatus.OK;
        }else {
            poJo.setCode(ReturnCode.SERVER_EXCEPTION.getCode());
            poJo.setMsg(ReturnCode.SERVER_EXCEPTION.getMsg());
            log.warn("server exception exception code is {} message is {}", poJo.getCode(), poJo.getMsg());
            httpStatus = HttpStatus.OK;
        }
        return new ResponseEntity<>(poJo, httpStatus);
    }
    
}
