package com.ixvonia.sdk.uservice;

/**
 * Build settings of the uservice module. The cloud SIM service is not hosted in this app (no
 * AccessEntryService / InsInitManager in the tree), so the flavor is not "ins".
 */
public final class BuildConfig {
  public static final String FLAVOR = "normal"; // value not given by the tree
}
