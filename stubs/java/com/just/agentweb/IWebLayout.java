// Stand-in for AgentWeb (not on Maven Central): only the members the app calls; a builder over a real android.webkit.WebView.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** A ready layout holding the WebView to use. */
public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
