// Stand-in for the JPush SDK (not on Maven Central, native + push service): only the members the app calls; there is no JPush service here.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    /** Answer code when the request cannot reach the push service. */
    public static final int NO_SERVICE = -1;

    /** Answers on the main thread that nothing was set. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(NO_SERVICE, alias, tags));
    }
}
