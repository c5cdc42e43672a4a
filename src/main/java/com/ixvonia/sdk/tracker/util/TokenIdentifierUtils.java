/*
 * Derives a per-user identifier from the static userId plus the current time in milliseconds. It
 * keeps the value in SharedPreferencesUtil storage, so later calls return the same value.
 */
package com.ixvonia.sdk.tracker.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixvonia.sdk.tracker.TextConcat;

public class TokenIdentifierUtils {

    public static String userId = "" ;

    /**
     * 获取tokenIdentifier，不存在时生成并保存
     */
    public static String getTokenIdentifier(Context context) {
        // With no userId set, returns "" and stores nothing.
        if(userId.isEmpty()) return "" ;
        String key = TextConcat.concat(new StringBuilder(), userId, "DEVICEIDENTIFIER");
        String tokenIdentifier = SharedPreferencesUtil.getString(context, key);
        if (TextUtils.isEmpty(tokenIdentifier)) {
            // For example, userId "u1" at 5000 ms yields "u15000".
            tokenIdentifier = userId + System.currentTimeMillis();
            SharedPreferencesUtil.saveString(context, key, tokenIdentifier);
        }
        return tokenIdentifier;
    }

    /**
     * 重置tokenIdentifier
     */
    public static String resetTokenIdentifier() {
        // Builds a new value without storing it; updateTokenIdentifier is the method here that
        // saves a given value.
        String tokenId = userId + System.currentTimeMillis();
        return tokenId;
    }

    /**
     * 更新tokenIdentifier
     */
    public static String updateTokenIdentifier(Context context, String tokenId) {
        SharedPreferencesUtil.saveString(context, userId+"DEVICEIDENTIFIER", tokenId);
        return tokenId;
    }

}
