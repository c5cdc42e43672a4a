// Stand-in for the Youzan SDK (not on Maven Central, e-commerce WebView host): only the members the app uses.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import com.youzan.androidsdk.YouzanToken;

/** The shop page view: a plain WebView; a synced shop login goes with the pages it loads as its cookie. */
public class YouzanBrowser extends WebView {
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Signs the browser in with a shop login. */
    public void sync(YouzanToken token) {
        this.token = token;
    }

    @Override
    public void loadUrl(String url) {
        if (token != null) CookieManager.getInstance().setCookie(url, token.getCookieKey() + "=" + token.getCookieValue());
        super.loadUrl(url);
    }
}
