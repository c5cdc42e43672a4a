/*
 * Package type codes held as strings; only the cloud type exists.
 */
package com.ixvonia.sdk.usim

object PackageType {
    //流量品牌线产品
    const val PACKAGE_TYPE_CLOUD = "1"
}
