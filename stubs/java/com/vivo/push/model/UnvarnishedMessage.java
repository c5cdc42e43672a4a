// Stand-in for the vivo push SDK (not on Maven Central, push service): only the members the app calls; there is no vivo push service here.
package com.vivo.push.model;

/** A pass-through (data) message. */
public class UnvarnishedMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "UnvarnishedMessage{message=" + message + "}";
    }
}
