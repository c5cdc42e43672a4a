// Stand-in for AgentWeb (not on Maven Central): only the members the app calls; a builder over a real android.webkit.WebView.
package com.just.agentweb;

/** Shows AgentWeb's dialogs and loading state; this stand-in shows none. */
public class AgentWebUIControllerImplBase {
}
