package com.ixvonia.connect;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrotor.lansatra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lansatraAppglocalme";
  public static final int VERSION_CODE = 470;
  public static final String VERSION_NAME = "3.64.01";
  public static final String FLAVOR_branch = "lansatra";
  public static final String FLAVOR_appPackage = "appglocalme";
}
