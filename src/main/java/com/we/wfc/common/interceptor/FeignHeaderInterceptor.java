/*
 * Copies the token that JwtInterceptor stored on the current servlet request into the
 * Authorization header of every outgoing Feign call, so the remote service receives the same
 * caller's token.
 */
package com.we.wfc.common.interceptor;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * <p>描述:  [用来解决在使用feign进行调用接口时，token丢失导致远程接口调用失败的问题]</p>
 */
@Component
public class FeignHeaderInterceptor implements RequestInterceptor{

    /**
     * 继承FeignClient的请求拦截器，
     * 目的：
     *      解决token无法传递的问题
     */
    @Override
    public void apply(RequestTemplate template) {
        //将当前请求的token放入远程调用的请求头
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // attributes is null when no request is bound to the current thread, so null is passed as
        // the header value instead of dereferencing attributes.
        template.header("Authorization", null == attributes ? null : (String) attributes.getAttribute("Authorization", RequestAttributes.SCOPE_REQUEST));
    }

}
