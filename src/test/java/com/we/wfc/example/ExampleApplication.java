/*
 * Small Spring Boot service used by ExampleApplicationTest. Scanning all of com.we.wfc picks up
 * the library's JWT interceptor, Feign header interceptor and error handler. /user reads the user
 * id that the interceptor leaves as a request attribute. /relay calls /user again through a Feign
 * client on the same port. /tree builds a tree with TreeUtils and answers one level of it.
 */
package com.we.wfc.example;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.we.wfc.common.annotation.TreeChildren;
import com.we.wfc.common.annotation.TreeId;
import com.we.wfc.common.annotation.TreeLevel;
import com.we.wfc.common.annotation.TreeParent;
import com.we.wfc.common.annotation.TreePid;
import com.we.wfc.common.annotation.TreeSort;
import com.we.wfc.common.base.BaseException;
import com.we.wfc.common.constants.BaseConstants;
import com.we.wfc.common.exception.ReturnCode;
import com.we.wfc.common.pojo.ResultPoJo;
import com.we.wfc.common.utils.TreeUtils;

import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * An example service that uses the library: the current user from the JWT, a Feign call that
 * forwards the token, the exception handler, and TreeUtils.
 */
@SpringBootApplication(scanBasePackages = "com.we.wfc")
@EnableFeignClients
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /** This same application, called through Feign. */
    @FeignClient(name = "self", url = "http://localhost:${server.port:8080}")
    interface SelfClient {
        @GetMapping("/user")
        ResultPoJo<Object> user();
    }

    public static class TreeNode {
        @TreeId public Integer id;
        @TreePid public Integer pid;
        public String name;
        /**
         * No value is given, and ExampleApplicationTest shows these siblings come out ascending.
         */
        @TreeSort public Integer sort;
        @TreeLevel public Integer level;
        @JsonIgnore @TreeParent public TreeNode parent;
        @TreeChildren public List<TreeNode> children;
    }

    private final SelfClient selfClient;

    public ExampleApplication(SelfClient selfClient) {
        this.selfClient = selfClient;
    }

    @GetMapping("/user")
    public ResultPoJo user(@RequestAttribute(value = BaseConstants.CURRENT_USER_ID, required = false) String userId) {
        if (null == userId) {
            throw new BaseException(ReturnCode.AUTHORIZATION_FAILED);
        }
        return ResultPoJo.ok(userId);
    }

    @GetMapping("/relay")
    public ResultPoJo relay() {
        return selfClient.user();
    }

    @PostMapping("/tree")
    public ResultPoJo tree(@RequestBody List<TreeNode> nodes, @RequestParam int level) {
        // Level 1 means the roots' direct children, each still carrying its own subtree.
        return ResultPoJo.ok(TreeUtils.getLevList(TreeUtils.listToTree(nodes), level));
    }
}
