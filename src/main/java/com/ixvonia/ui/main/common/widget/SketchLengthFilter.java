/*
 * Limits text typed into an Android field through an InputFilter. The length already in the field,
 * minus the span being replaced, is taken from the limit to get keep, the room left for new input.
 * Lengths are plain char counts when ignoreFilterChinese is set, otherwise values from
 * StringUtils.calculateLength. filter returns null to accept the input whole, an empty string to
 * drop it, or a cut-down piece built by subSequence.
 */
package com.ixvonia.ui.main.common.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixvonia.log.ULog;
import com.ixvonia.sdk.utils.StringUtils;

public class SketchLengthFilter implements InputFilter {
    // 按英文长度来算
    private final int LENGTH_ENGLISH;
    /**
     * When true, both lengths are plain char counts; when false, StringUtils.calculateLength
     * measures the field and the new input.
     */
    private final boolean ignoreFilterChinese;
    private final String TAG = "SketchLengthFilter";

    public SketchLengthFilter(int maxLenEnglish, boolean ignoreFilterChinese) {
        super();
        this.LENGTH_ENGLISH = maxLenEnglish;
        this.ignoreFilterChinese = ignoreFilterChinese;
    }

    public SketchLengthFilter(int maxLenEnglish) {
        this(maxLenEnglish, false);
    }

    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // 原字符串长度
        int sourceDestLen;
        if (ignoreFilterChinese) {
            sourceDestLen = dest.length() - (dend - dstart);
        } else {
            sourceDestLen = (StringUtils.calculateLength(dest.toString()) - (dend - dstart));
        }
        // 输入的字符串的长度
        int inputLen;
        if (ignoreFilterChinese) {
            inputLen = source.length();
        } else {
            inputLen = StringUtils.calculateLength(source.toString());
        }
        ULog.INSTANCE.i(TAG, "source(" + start + "," + inputLen + ")=" + source +",dest(" + dstart + "," + dend + ")="
                + dest + " keep:" + (LENGTH_ENGLISH - sourceDestLen));
        CharSequence retSource = null;
        // 最大输入长度减去 原字符串文长度
        int keep = LENGTH_ENGLISH - sourceDestLen;
        // Example with plain counts: limit 10, field holds 8 chars with nothing selected, typing
        // "abc" gives keep 2, which is below 3, so the cut is at min(0 + 2, 3) = 2 and "ab" is
        // returned.
        if (keep < 0) {
            // 如果 不能输入了 返回 空字符串
            retSource = "";
        } else if (keep >= inputLen-start) {
            // 如果输入字符 长度 不大于 能输入长度 全部接收
            retSource = null;
        } else {
            // 如果输入长度 大于 能接收的长度
            int endIndex = Math.min(start + keep, end);
            // Only in weighted mode, pulls the cut point back one char at a time until the
            // calculateLength of the kept slice fits in keep, stopping at start.
            while (!ignoreFilterChinese && endIndex > start
                    && StringUtils.calculateLength(source.subSequence(start, endIndex).toString()) > keep) {
                endIndex--;
            }
            retSource = subSequence(source.toString(), start, endIndex);
        }
        ULog.INSTANCE.i(TAG, "result : " + (retSource == null? "null" : retSource) + ".");
        return retSource;
    }

    /**
     * Treats len as an end index and copies chars from start up to, but not including, len.
     */
    private CharSequence subSequence(String input, int start, int len){
        CharSequence result = input;
        String tmpStr = input;
        if (StringUtils.calculateLength(tmpStr) < len) {
            return result;
        }

        char[] tmpArr = tmpStr.toCharArray();
        if (tmpArr.length < len) {
            return result;
        }

        char[] resArr = new char[len - start];
        System.arraycopy(tmpArr, start, resArr, 0, len - start);
        result = new String(resArr);
        return result;
    }


}
