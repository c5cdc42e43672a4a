// Stand-in for Firebase Cloud Messaging (push service): only the members the app calls.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/** A message delivered by FCM: its data payload. */
public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
