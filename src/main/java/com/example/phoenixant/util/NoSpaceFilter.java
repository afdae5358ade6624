/*
 * Input filter that strips whitespace and space characters from text as it is typed or pasted into
 * a field.
 */
package com.example.phoenixant.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤输入中的空格
 */
public class NoSpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range of source, from start to end, is examined; dest is not touched.
        StringBuilder builder = new StringBuilder();
        boolean removed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // isSpaceChar also catches the non-breaking space, which isWhitespace does not count.
            if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
                removed = true;
            } else {
                builder.append(c);
            }
        }
        // 返回 null 表示原样接受
        return removed ? builder.toString() : null;
    }
}
