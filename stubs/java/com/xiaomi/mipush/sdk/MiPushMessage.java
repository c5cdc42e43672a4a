// Stand-in for the Xiaomi push SDK (not on Maven Central, push service): only the members the app calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A pushed message as it arrives in an intent's extras ("key_message"). */
public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private HashMap<String, String> extra = new HashMap<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
    }
}
