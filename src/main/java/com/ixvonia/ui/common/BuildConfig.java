package com.ixvonia.ui.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixvonia.ui.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ui_common";
  public static final String BUILD_TIMESTAMP = "202609301512";
  public static final boolean ALL_WAKEUP_PERMISSION_ALLOWED = false;
  public static final String APP_NAME = "Roamly";
  public static final String PROJECT_NAME = "roamly";
  public static final String APP_RESOUCE = "ROAMLY_APP";
  public static final String APPSFLYER_KEY = "YOUR_APPSFLYER_KEY";
}
