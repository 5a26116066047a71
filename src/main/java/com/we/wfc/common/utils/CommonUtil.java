/*
 * Static helper that turns a JWT into its claims after checking it against the shared
 * BaseConstants.JWT_KEY.
 */
package com.we.wfc.common.utils;

import com.we.wfc.common.constants.BaseConstants;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

/**
 * <p>描述:  [通用工具类]</p>
 */
public class CommonUtil {

    /**
     * 解析jwt token
     *
     * @param token jwt token
     * @return token中的Claims，token无法解析或校验失败时返回null
     */
    public static Claims parseJWT(String token) {
        try {
            // A wrong signature, malformed text, or a null or empty token all end as null rather
            // than an exception, so a caller needs only a null check.
            return Jwts.parser().setSigningKey(BaseConstants.JWT_KEY).parseClaimsJws(token).getBody();
        } catch (JwtException | IllegalArgumentException e) {
            return null;
        }
    }
}
