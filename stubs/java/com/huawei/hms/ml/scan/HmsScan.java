// Stand-in for the HMS Scan Kit (not on Maven Central, native + HMS Core): only the members the app calls; nothing is decoded.
package com.huawei.hms.ml.scan;

/** One decoded code. */
public class HmsScan {
    public final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
