/*
 * Returns one segment of a split string, or an empty string when that segment does not exist.
 */
package com.example.phoenixant.util;

import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 按 separator 拆分 text,取第 index 段;取不到时返回 ""
     */
    public static String split(String text, String separator, int index) {
        if (text == null) {
            return "";
        }
        // Quoting makes the separator literal, so "." splits on dots. Limit -1 keeps trailing
        // empty segments, so "a,b," splits into 3 parts.
        String[] parts = text.split(Pattern.quote(separator), -1);
        return index >= 0 && index < parts.length ? parts[index] : "";
    }
}
