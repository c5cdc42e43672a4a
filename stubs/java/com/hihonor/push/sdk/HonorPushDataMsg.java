// Stand-in for the Honor push SDK (not on Maven Central, push service): only the members the app calls; there is no Honor push service here.
package com.hihonor.push.sdk;

/** A data message pushed to the app. */
public class HonorPushDataMsg {
    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HonorPushDataMsg{data=" + data + "}";
    }
}
