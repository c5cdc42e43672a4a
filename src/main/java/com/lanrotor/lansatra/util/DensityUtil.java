package com.lanrotor.lansatra.util;

import android.content.Context;

/**
 * Conversion of dp values to pixels for the given context's display.
 */
public class DensityUtil {

	/** dp to px, rounded to the nearest pixel. For example 15 dp at density 2.0 gives 30. */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
