package com.appsflyer;

/** Stand-in for the AppsFlyer SDK (see AppsFlyerLib): the event names the app logs. */
public class AFInAppEventType {
    public static final String COMPLETE_REGISTRATION = "af_complete_registration";
    public static final String CONTENT_VIEW = "af_content_view";
    public static final String LIST_VIEW = "af_list_view";
    public static final String PURCHASE = "af_purchase";
}
