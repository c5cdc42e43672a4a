package com.ixvonia.sdk.common.mina.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonHelper {
    /**
     * Parses text holding one JSON object. Returns null for null or empty text, and for text that
     * is not a valid JSON object, so callers can use it to tell valid packets apart.
     */
    public static JSONObject parseObject(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }
}
