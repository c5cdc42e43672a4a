/*
 * Stores and reads app settings in one private SharedPreferences file named by SP_NAME. Strings
 * and numbers go in directly, Serializable objects as Base64 text of Java serialization, and lists
 * as Gson JSON arrays. The simple getters and setters, remove and clear share a static
 * SharedPreferences handle, fetched on first use from whichever Context is passed. setObject,
 * getObject, setDataList and getDataList look the file up again on every call. Writes use commit,
 * which blocks until saved; remove and clear default to apply.
 */
package com.ixvonia.sdk.tracker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * Set the key-value pair of the saved data
 */

public class SharedPreferencesUtil {

    /**
     * The cached sp stays bound to the file named here when it was first fetched. Changing this
     * later only affects the methods that look the file up on each call.
     */
    public static String SP_NAME = "config";
    /**
     * Null until the first call that needs it; shared by every caller of the class.
     */
    private static SharedPreferences sp;

    /**
     * Save a key value pair of data
     */
    public static void saveString(Context context, String key, String value) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        sp.edit().putString(key, value)
                .commit();

    }

    /**
     * Same as saveString.
     */
    public static void putString(Context context, String key, String value) {
        saveString(context, key, value);
    }

    /**
     * Gets a key-value of data
     */
    public static String getString(Context context, String key) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        // Returns an empty string, not null, when the key is absent, so callers cannot tell a
        // missing key from a saved empty value.
        return sp.getString(key,"");
    }

    /**
     * Save a key value pair of data
     */
    public static void saveInt(Context context, String key, int value) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value)
                .commit();

    }

    public static void cleanData(Context context, String key) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Stores an empty string instead of removing the key, so contains(key) stays true and
        // getString returns "" afterwards.
        sp.edit().putString(key, "")
                .commit();
    }

    /**
     * Gets a key-value of data
     */
    public static int getInt(Context context, String key) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Yields 0 when the key is absent.
        return sp.getInt(key, 0);
    }

    /**
     * Gets a key-value of data
     */
    public static boolean getBoolean(Context context, String key) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Yields false when the key is absent.
        return sp.getBoolean(key, false);
    }

    /**
     * Save a key value pair of data
     */
    public static void saveLong(Context context, String key, Long value) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The Long is unboxed here, so passing null throws a NullPointerException.
        sp.edit().putLong(key, value)
                .commit();

    }

    /**
     * Gets a key-value of data
     */
    public static Long getLong(Context context, String key) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The default 0 is boxed, so a missing key yields 0L, never null.
        return sp.getLong(key, 0);
    }

    /**
     * Serializes the object with Java serialization and stores it as Base64 text. A
     * non-Serializable object raises an IOException that is printed, and nothing is saved.
     */
    public static void setObject(Context context, String key, Object object) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            oos = new ObjectOutputStream(bos);

            oos.writeObject(object);

            // Base64.DEFAULT inserts line breaks. getObject decodes with the same flag, so the two
            // round-trip.
            String byteString = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));

            SharedPreferences.Editor preferencesEditor = mSharedPreferences.edit();
            preferencesEditor.putString(key, byteString);
            preferencesEditor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the key is absent or when decoding or deserialization fails.
     */
    public static <T> T getObject(Context context, String key) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (mSharedPreferences.contains(key)) {

            String productBase64 = mSharedPreferences.getString(key, null);

            byte[] base64Bytes = Base64.decode(productBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);

            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);

                // The cast to T is unchecked, so a stored object of another type surfaces only as
                // a ClassCastException where the caller assigns the result.
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        return null;
    }

    // 保存List
    public static <T> void setDataList(Context context, String tag, List<T> datalist) {
        // A null list saves nothing; an empty list is saved as "[]".
        if (null == datalist || datalist.size() < 0) {
            return;
        }
        SharedPreferences mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(tag, strJson);
        editor.commit();
    }

    /**
     * 获取List
     */
    public static <T> List<T> getDataList(Context context, String tag, Class<T> cls) {
        // Returns a new mutable list, which is empty when the tag is absent.
        List<T> datalist = new ArrayList<T>();
        SharedPreferences mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String strJson = mSharedPreferences.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        JsonParser parser = new JsonParser();
        // Throws if the stored value is not a JSON array, for example a plain string written by
        // saveString.
        JsonArray Jarray = parser.parse(strJson).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement json_o :  Jarray) {
            // Each element is converted to cls one at a time, because Gson cannot recover T from
            // List<T> at runtime.
            T userBean = gson.fromJson(json_o, cls);
            datalist.add(userBean);
        }
        return datalist;
    }


    public static void remove(Context context, String key) {
        // Defaults to apply, which updates memory at once and writes to disk in the background.
        remove(context, key, false);
    }

    /**
     * Remove a preference
     *
     * @param isCommit true for commit, false for apply
     */
    public static void remove(Context context, String key, boolean isCommit) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit().remove(key);
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Removes every key in the cached file, not just those written by one method.
     */
    public void clear(Context context) {
        clear(context, false);
    }

    /**
     * Clear all the preferences
     *
     * @param isCommit true for commit, false for apply
     */
    public void clear(Context context, boolean isCommit) {
        if (sp == null)
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit().clear();
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
