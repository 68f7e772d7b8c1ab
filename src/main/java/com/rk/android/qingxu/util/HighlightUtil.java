/*
 * Returns a SpannableString with a fresh colour span on each non-overlapping, case-sensitive
 * match, or the text itself when either string is null or empty.
 */
package com.rk.android.qingxu.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of a keyword in a text.
 */
public class HighlightUtil {

    public static CharSequence highlight(int color, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resuming after the match skips overlaps: "aaa" with "aa" colours only 0..2.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return spannable;
    }
}
