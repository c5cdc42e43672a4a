// Stand-in for the Youzan SDK (not on Maven Central, e-commerce WebView host): only the members the app uses.
package com.youzan.androidsdk.basic;

/** The WebView kind the SDK drives: the basic (system WebView) one. */
public class YouzanBasicSDKAdapter {
}
