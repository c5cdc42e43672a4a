/*
 * A single string code, "1", for the cloud package type. INSTANCE is the only instance.
 */
package com.ixvonia.sdk.usim.type;

/**
 * Description:云端设备套餐类型
 *
 */
public final class PackageType {
    private PackageType() {
    }

    /**
     * 1：云套餐
     */
    public static final String PACKAGE_TYPE_CLOUD = "1";

    public static final PackageType INSTANCE = new PackageType();

}
