// Stand-in for AgentWeb (not on Maven Central): only the members the app calls; a builder over a real android.webkit.WebView.
package com.just.agentweb;

public class DefaultWebClient {
    /** What to do with links that other apps handle. */
    public enum OpenOtherPageWays {
        DIRECT,
        ASK,
        DISALLOW
    }
}
