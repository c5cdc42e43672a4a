/*
 * Defines permission name strings as compile-time constants inside a nested permission class.
 */
package com.ixvonia.connect;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lanrotor.lansatra.permission.C2D_MESSAGE";
    public static final String bridge = "com.lanrotor.lansatra.andpermission.bridge";
  }
}
