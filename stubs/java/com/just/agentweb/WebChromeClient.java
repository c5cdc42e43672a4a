// Stand-in for AgentWeb (not on Maven Central): only the members the app calls; a builder over a real android.webkit.WebView.
package com.just.agentweb;

/** The page's chrome client as AgentWeb takes it. */
public class WebChromeClient extends MiddlewareWebChromeBase {
}
