// Stand-in for the vivo push SDK (not on Maven Central, push service): only the members the app calls; there is no vivo push service here.
package com.vivo.push.model;

/** A notification message. */
public class UPSNotificationMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{title=" + title + ", content=" + content + "}";
    }
}
