/*
 * Starts the example service on the fixed port 18087 and drives it over real HTTP, because
 * SelfClient's URL is built from server.port and /relay must reach this same running server. The
 * tests cover the token path into /user, both directly and through Feign, and isolation between
 * overlapping requests in the interceptors. They also cover rejection of missing or bad tokens,
 * the /tree endpoint, and the error codes of the shared handler. Every answer, error or not, is
 * HTTP 200 with the outcome in the code field.
 */
package com.we.wfc.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.we.wfc.common.constants.BaseConstants;
import com.we.wfc.common.interceptor.FeignHeaderInterceptor;
import com.we.wfc.common.interceptor.JwtInterceptor;

import feign.RequestTemplate;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/** The example service over real HTTP; the Feign client calls back on this fixed port. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = "server.port=18087")
class ExampleApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JwtInterceptor jwtInterceptor;

    @Autowired
    private FeignHeaderInterceptor feignHeaderInterceptor;

    private static String token(String key) {
        return token(key, "1001");
    }

    private static String token(String key, String userId) {
        // Signed with HS256 and the given key; any key other than BaseConstants.JWT_KEY gives a
        // token the service cannot verify.
        return Jwts.builder().claim("user_id", userId).signWith(SignatureAlgorithm.HS256, key).compact();
    }

    private JsonNode call(HttpMethod method, String path, String token, String body) throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (null != token) {
            // The raw token is sent with no scheme prefix.
            headers.set("Authorization", token);
        }
        ResponseEntity<String> response = rest.exchange(path, method, new HttpEntity<>(body, headers), String.class);
        // Errors are expected as 200 too, so callers read the outcome from the code in the body.
        assertEquals(200, response.getStatusCodeValue());
        return new ObjectMapper().readTree(response.getBody());
    }

    @Test
    void tokenGivesItsUserIdDirectlyAndThroughFeign() throws Exception {
        String token = token(BaseConstants.JWT_KEY);
        JsonNode user = call(HttpMethod.GET, "/user", token, null);
        assertEquals("{\"code\":\"00000\",\"msg\":\"请求成功\",\"result\":\"1001\"}", user.toString());
        // /relay must give the same body, which only happens if the Feign call forwards the token.
        assertEquals(user, call(HttpMethod.GET, "/relay", token, null));
    }

    @Test
    void overlappingRequestsKeepTheirOwnUserIdAndToken() throws Exception {
        MockHttpServletRequest first = new MockHttpServletRequest();
        MockHttpServletRequest second = new MockHttpServletRequest();
        first.addHeader("Authorization", token(BaseConstants.JWT_KEY));
        second.addHeader("Authorization", token(BaseConstants.JWT_KEY, "1002"));
        // handler and response are passed as null, so the test relies on preHandle and
        // afterCompletion not touching them.
        jwtInterceptor.preHandle(first, null, null);
        jwtInterceptor.preHandle(second, null, null);
        // Finishing the second request must not disturb the first: its user id stays 1001, not
        // 1002.
        jwtInterceptor.afterCompletion(second, null, null, null);
        assertEquals("1001", first.getAttribute(BaseConstants.CURRENT_USER_ID));
        // Binds the first request to this thread, the context the Feign interceptor takes the
        // Authorization header from.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(first));
        try {
            RequestTemplate template = new RequestTemplate();
            feignHeaderInterceptor.apply(template);
            assertEquals(List.of(first.getHeader("Authorization")), List.copyOf(template.headers().get("Authorization")));
        } finally {
            // Reset so the bound mock request does not leak into later tests on this thread.
            RequestContextHolder.resetRequestAttributes();
        }
    }

    @Test
    void missingOrBadTokenAnswersAuthorizationFailed() throws Exception {
        assertEquals("90006", call(HttpMethod.GET, "/user", null, null).get("code").asText());
        // First a token signed with the wrong key, then text that is not a JWT at all.
        assertEquals("90006", call(HttpMethod.GET, "/user", token("another-key"), null).get("code").asText());
        assertEquals("90006", call(HttpMethod.GET, "/user", "not-a-jwt", null).get("code").asText());
    }

    @Test
    void treeAnswersTheNodesOfALevel() throws Exception {
        // Node 1 has no pid, so it is the only root; its children 2 (sort 2) and 3 (sort 1) form
        // level 1.
        String nodes = "[{\"id\":1,\"name\":\"root\",\"sort\":1},{\"id\":2,\"pid\":1,\"sort\":2},"
                + "{\"id\":3,\"pid\":1,\"sort\":1},{\"id\":4,\"pid\":3,\"sort\":1}]";
        JsonNode result = call(HttpMethod.POST, "/tree?level=1", null, nodes).get("result");
        assertEquals(2, result.size());
        // Ascending sort puts 3 first with its child 4 still attached, and the parent link is left
        // out of the JSON.
        assertEquals(3, result.get(0).get("id").asInt());
        assertEquals(4, result.get(0).get("children").get(0).get("id").asInt());
        assertEquals(false, result.get(0).has("parent"));
    }

    @Test
    void handlerAnswersEachErrorWithItsCode() throws Exception {
        // A wrong method, a missing level, an unparsable body and a non-numeric level each map to
        // their own code; in the last case the body "[]" is valid, so only level fails.
        assertEquals("90005", call(HttpMethod.GET, "/tree", null, null).get("code").asText());
        assertEquals("90004", call(HttpMethod.POST, "/tree", null, "[]").get("code").asText());
        assertEquals("90003", call(HttpMethod.POST, "/tree?level=1", null, "{bad").get("code").asText());
        assertEquals("90001", call(HttpMethod.POST, "/tree?level=abc", null, "[]").get("code").asText());
    }
}
