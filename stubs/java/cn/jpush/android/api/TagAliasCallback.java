// Stand-in for the JPush SDK (not on Maven Central, native + push service): only the members the app calls; there is no JPush service here.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means the alias and tags were set. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
