// Stand-in for AgentWeb (not on Maven Central): only the members the app calls; a builder over a real android.webkit.WebView.
package com.just.agentweb;

/** Asked before the page gets a permission; true keeps it from the page. */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
