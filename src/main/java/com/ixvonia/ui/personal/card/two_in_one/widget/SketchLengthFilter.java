/*
 * Caps the text of a sketch field by a measured length from StringUtils.calculateLength rather
 * than by character count. Each edit works out the room left after discounting the replaced range
 * of the existing text. It then drops, accepts or trims the inserted text to fit, and the private
 * subSequence helper copies the kept slice.
 */
package com.ixvonia.ui.personal.card.two_in_one.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.ixvonia.log.ULog;
import com.ixvonia.sdk.utils.StringUtils;

/**
 * <p>des:草图文字长度检查</p>
 */
public class SketchLengthFilter implements InputFilter{
    private String TAG = "SketchLengthFilter";

    /**最长长度 eg 20*/
    private final int LENGTH_ENGLISH;

    /**
     * The limit is fixed here and used by every later call to filter.
     */
    public SketchLengthFilter(int english) {
        this.LENGTH_ENGLISH = english;
    }

    /**
     * @param source: inserted string
     * @param start: start location of inserted string
     * @param end: end location of inserted string
     * @param dest:origin string
     * @param dstart:start location of dest string
     * @param dend: end location of dest string
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left is the limit minus the measured dest, adding back the dend - dstart characters
        // being replaced; e.g. limit 20, dest measuring 18, a 3-char selection gives 20 - (18 - 3)
        // = 5.
        int keep = LENGTH_ENGLISH - (StringUtils.calculateLength(dest.toString()) - (dend - dstart));
        int calculateLength = StringUtils.calculateLength(source.toString());
        ULog.INSTANCE.i(TAG,"source("+start+","+calculateLength+")="+source+",dest("+dstart+","+dend+")="+dest+" keep:"+keep);
        CharSequence result;
        // With no room left, the empty string drops the whole insertion.
        if (keep < 0) {
            result = "";
        } else if (keep >= calculateLength - start) {
            // Per the InputFilter contract, null accepts the insertion unchanged.
            result = null; // keep original
        } else {
            // Starts at most keep characters past start, then steps back one character at a time
            // until the measured slice fits, possibly down to an empty slice.
            int endIndex = Math.min(keep + start, end);
            while (endIndex > start && StringUtils.calculateLength(source.subSequence(start, endIndex).toString()) > keep) {
                endIndex--;
            }
            result = subSequence(source.toString(), start, endIndex);
        }
        ULog.INSTANCE.i(TAG,"result : "+(result == null ? "null" : result)+".");
        return result;
    }

    /**
     * Here keep is an end index, not a length; the source comes back whole when its measured
     * length or its character count is below that index, otherwise the chars from offset up to
     * keep are copied.
     */
    private CharSequence subSequence(String source, int offset, int keep) {
        if (StringUtils.calculateLength(source) < keep) {
            return source;
        }

        final char[] chars = source.toCharArray();
        if (chars.length < keep) {
            return source;
        }
        final char[] buffer = new char[keep - offset];
        System.arraycopy(chars, offset, buffer, 0, keep - offset);
        return new String(buffer);
    }
}
