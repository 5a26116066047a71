/*
 * Runs every branch of copyProperties on one bean: the ignored name, a merge strategy, and the
 * null strategies that skip, convert a constant or ask an exchager.
 */
package com.we.wfc.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.we.wfc.common.annotation.CopyPropertiesExchager;
import com.we.wfc.common.annotation.CopyPropertiesStrategy;
import com.we.wfc.common.annotation.NullExchager;
import com.we.wfc.common.annotation.NullStrategy;

import org.junit.jupiter.api.Test;

class ConverterUtilTest {

    public static class Bean {
        public String name;
        public String skipped;
        @CopyPropertiesStrategy(exchager = Concat.class) public String tags;
        /**
         * With the annotation's defaults, a null source value leaves the target untouched, as the
         * kept assertion shows.
         */
        @NullStrategy public String kept;
        @NullStrategy(except = false, value = "7") public Integer count;
        @NullStrategy(except = false, useExchager = true, exchager = FieldName.class) public String label;
        public String plain;
    }

    public static class Concat implements CopyPropertiesExchager {
        @SuppressWarnings("unchecked")
        @Override
        public <T> T exchage(T fromValue, T toValue) {
            return (T) (toValue + "," + fromValue);
        }
    }

    public static class FieldName implements NullExchager {
        @Override
        public Object exchage(String varField) {
            return "no " + varField;
        }
    }

    @Test
    void copyPropertiesHonoursIgnoredNamesAndStrategies() {
        Bean source = new Bean();
        source.name = "a";
        source.skipped = "s";
        source.tags = "x";
        Bean target = new Bean();
        target.skipped = "old";
        target.tags = "y";
        target.kept = "keep";
        target.plain = "p";

        ConverterUtil.copyProperties(source, target, "skipped");

        assertEquals("a", target.name);
        // skipped is in ignoredNames, so the source's "s" never arrives.
        assertEquals("old", target.skipped);
        // Concat receives source "x" then target "y" and returns "y,x".
        assertEquals("y,x", target.tags);
        assertEquals("keep", target.kept);
        // The source count is null, so "7" is converted to the field's Integer type.
        assertEquals(7, target.count);
        // FieldName gets the field's name, giving "no label".
        assertEquals("no label", target.label);
        // plain has no strategy, so the source's null overwrites "p".
        assertNull(target.plain);
    }
}
