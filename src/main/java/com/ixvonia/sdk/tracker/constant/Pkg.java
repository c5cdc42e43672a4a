/*
 * Five package-name strings held in the public array uclPkg; the private constructor leaves
 * INSTANCE as the only object.
 */
package com.ixvonia.sdk.tracker.constant;

public final class Pkg {
    public static final Pkg INSTANCE = new Pkg();

    public static final String[] uclPkg = new String[]{
            "com.lanrotor.lansatra",
            "com.baseus.ucl.iot",
            "com.ixvonia.iot",
            "com.ixvonia.petwoof",
            "cn.ixvonia.petwoof"
    };

    private Pkg() {
    }
}
