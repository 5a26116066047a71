/*
 * Checks three shared helpers on their own: the CacheKey prefixes, Gson skipping @JsonIgnore
 * fields through IgnoreStrategy, and Jackson writing a BaseEnum constant as its value.
 */
package com.we.wfc.common.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.GsonBuilder;
import com.we.wfc.common.base.BaseEnum;
import com.we.wfc.common.serialize.IgnoreStrategy;

import org.junit.jupiter.api.Test;

class CommonPartsTest {

    enum Gender implements BaseEnum<Gender> {
        MALE;

        @Override
        public String getLabel() {
            return "男";
        }

        @Override
        public String getValue() {
            return "1";
        }
    }

    static class Account {
        String name = "n";
        @JsonIgnore String password = "p";
    }

    @Test
    void cacheKeys() {
        assertEquals("PN123", CacheKey.getPN("123"));
        assertEquals("EMa@b.c", CacheKey.getEm("a@b.c"));
        // Empty or null input gives null, not a bare prefix.
        assertNull(CacheKey.getPN(""));
        assertNull(CacheKey.getEm(null));
    }

    @Test
    void gsonSkipsJsonIgnoreFields() {
        String json = new GsonBuilder().setExclusionStrategies(new IgnoreStrategy()).create().toJson(new Account());
        // Only name survives: password is dropped because of its Jackson @JsonIgnore, even though
        // Gson does the writing.
        assertEquals("{\"name\":\"n\"}", json);
    }

    @Test
    void jacksonWritesBaseEnumAsItsValue() throws Exception {
        // The constant is written as getValue's "1", not as its name MALE.
        assertEquals("\"1\"", new ObjectMapper().writeValueAsString(Gender.MALE));
    }
}
