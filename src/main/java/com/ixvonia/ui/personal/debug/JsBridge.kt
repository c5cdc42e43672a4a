package com.ixvonia.ui.personal.debug

/**
 * The object DebugWebActivity injects into its page as "Android". The tree gives no page that
 * calls into it, so it exposes no @JavascriptInterface method.
 */
class JsBridge
