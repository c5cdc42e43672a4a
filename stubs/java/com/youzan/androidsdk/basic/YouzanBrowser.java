// Stand-in for the Youzan SDK (not on Maven Central, e-commerce WebView host): only the members the app uses.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The shop page view: a plain WebView. */
public class YouzanBrowser extends WebView {
    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
