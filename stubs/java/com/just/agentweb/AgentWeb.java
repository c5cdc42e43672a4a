// Stand-in for AgentWeb (not on Maven Central): only the members the app calls; a builder over a real android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    public WebView getWebView() {
        return webView;
    }

    /** Back key: goes back in the page history when it can (true), otherwise false. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The built AgentWeb before its first page is loaded. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private IWebLayout<?, ?> webLayout;
        private MiddlewareWebChromeBase middlewareChrome;
        private MiddlewareWebClientBase middlewareClient;
        private IAgentWebSettings<?> settings;
        private PermissionInterceptor permissionInterceptor;
        private AgentWebUIControllerImplBase uiController;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;
        private int indicatorColor = -1;
        private int indicatorHeight = -1;
        private int errorLayoutRes = -1;
        private int errorReloadId = -1;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        public CommonBuilder useDefaultIndicator(int color, int height) {
            this.indicatorColor = color;
            this.indicatorHeight = height;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout<?, ?> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            this.uiController = controller;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /**
         * Each call replaces the middleware set before, so only the last one is chained. AgentWeb
         * instead appends every middleware passed to useMiddlewareWebChrome or
         * useMiddlewareWebClient to a chain.
         */
        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            this.middlewareChrome = middleware;
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            this.middlewareClient = middleware;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings<?> settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            this.errorLayoutRes = layoutRes;
            this.errorReloadId = reloadId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            if (type != null) this.securityType = type;
            return this;
        }

        /** Builds the WebView (or takes the given one / the web layout's), puts it in the parent and chains the clients. */
        public PreAgentWeb createAgentWeb() {
            // The indicator, error view, security type, permission interceptor, UI controller,
            // open-other-page way and unknown-URL flag are stored by the builder but never applied
            // here. AgentWeb builds its progress bar, error page and URL handling from them.
            WebView view = webView;
            ViewGroup content = null;
            if (view == null && webLayout != null) {
                view = webLayout.getWebView();
                content = webLayout.getLayout();
            }
            if (view == null) view = new WebView(activity);
            if (content == null) content = view;
            if (parent != null && content.getParent() == null) {
                if (layoutParams != null) parent.addView(content, layoutParams);
                else parent.addView(content);
            }
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setDomStorageEnabled(true);
            if (settings != null) settings.toSetting(view);

            android.webkit.WebChromeClient chrome = webChromeClient != null ? webChromeClient : new WebChromeClient();
            if (middlewareChrome != null) {
                middlewareChrome.setNext(chrome);
                chrome = middlewareChrome;
            }
            view.setWebChromeClient(chrome);

            android.webkit.WebViewClient client = webViewClient != null ? webViewClient : new WebViewClient();
            if (middlewareClient != null) {
                middlewareClient.setNext(client);
                client = middlewareClient;
            }
            view.setWebViewClient(client);
            return new PreAgentWeb(new AgentWeb(view));
        }
    }
}
