/*
 * Push channels, each with the string value used for comparisons and reports.
 */
package com.lansatra.push

enum class PushPlatform(val value: String) {
    XIAOMI("xiaomi"),
    HUAWEI("huawei"),
    HONOR("honour"),
    OPPO("oppo"),
    VIVO("vivo"),
    GCM("gcm")
}
