/*
 * Registers the injected JwtInterceptor with Spring MVC for every path, so each request passes
 * through it before its handler. ExampleApplicationTest shows a token-less POST to /tree still
 * reaching its handler, so rejecting a request is left to handlers such as /user.
 */
package com.we.wfc.common.interceptor;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * <p>描述:  [注册jwt拦截器，作用于全部路径]</p>
 */
@Configuration
public class JwtInterceptorConfig implements WebMvcConfigurer {

    private final JwtInterceptor jwtInterceptor;

    public JwtInterceptorConfig(JwtInterceptor jwtInterceptor) {
        this.jwtInterceptor = jwtInterceptor;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(jwtInterceptor).addPathPatterns("/**");
    }
}
