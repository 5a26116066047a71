/*
 * Reads a token from each incoming request's Authorization header and parses it with
 * CommonUtil.parseJWT. When claims come back, it stores the user_id claim under
 * BaseConstants.CURRENT_USER_ID and the raw token under an Authorization request attribute.
 * Handlers read the user id from that attribute, and FeignHeaderInterceptor forwards the token
 * attribute on remote calls. afterCompletion removes both attributes once the request finishes.
 */
package com.we.wfc.common.interceptor;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.we.wfc.common.constants.BaseConstants;
import com.we.wfc.common.utils.CommonUtil;

import io.jsonwebtoken.Claims;

import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * <p>描述:  [jwt 拦截器]</p>
 */
@Component
public class JwtInterceptor implements HandlerInterceptor {

    /**
     * 在解析前检验令牌，如果token为空，就不做处理，请求照常放行
     *
     * @param request
     * @param response
     * @param handler
     * @return
     * @throws Exception
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        String authorization = request.getHeader("Authorization");


        // Blank headers are filtered out, so only a non-empty token reaches the parser.
        Optional.ofNullable(authorization).filter(StrUtil::isNotBlank).ifPresent(token -> {

            Claims claims = CommonUtil.parseJWT(token);

            if (ObjectUtil.isNotNull(claims)) {
                //当前请求通过token获取到的用户id
                request.setAttribute(BaseConstants.CURRENT_USER_ID, claims.get("user_id").toString());

                //远程调用时，获取jwt token
                request.setAttribute("Authorization", token);
            }

        });

        // The request always proceeds. A missing or blank token, or one whose claims come back
        // null, only leaves the two attributes unset.
        return true;
    }

    /**
     * 在执行结束后清除保存的用户id和token
     *
     * @param request
     * @param response
     * @param handler
     * @param ex
     * @throws Exception
     */
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {

        request.removeAttribute(BaseConstants.CURRENT_USER_ID);
        request.removeAttribute("Authorization");
    }
}
