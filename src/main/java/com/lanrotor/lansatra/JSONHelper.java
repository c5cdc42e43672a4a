package com.lanrotor.lansatra;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a response body with org.json. Null, empty or malformed text gives null, so callers
 * test the result before using it.
 */
public class JSONHelper {

    public static JSONObject toObject(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONArray toArray(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
