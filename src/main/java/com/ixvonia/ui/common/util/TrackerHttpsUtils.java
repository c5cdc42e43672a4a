/*
 * Turns a numeric error code into a localized message taken from string resources, and logs each
 * code it receives.
 */
package com.ixvonia.ui.common.util;

import android.content.Context;

import com.ixvonia.log.ULog;
import com.ixvonia.ui.common.R;

public class TrackerHttpsUtils {
    public static String parseErrorCode(Context context, int code) {
        ULog.INSTANCE.d("parseErrorCode："+code);
        // Only 17805 and 17807 through 17811 have messages. For example, 17806 matches no branch
        // and yields the empty string below.
        if (code == 17805) {
            return context.getString(R.string.gy_error_code_17805);
        } else if (code == 17807) {
            return context.getString(R.string.gy_error_code_17807);
        } else if (code == 17808) {
            return context.getString(R.string.gy_error_code_17808);
        } else if (code == 17809) {
            return context.getString(R.string.gy_error_code_17809);
        } else if (code == 17810) {
            return context.getString(R.string.gy_error_code_17810);
        } else if (code == 17811) {
            return context.getString(R.string.gy_error_code_17811);
        }
        // Unmatched codes give an empty string rather than null, so callers can use the result
        // without a null check.
        return "";
    }
}
