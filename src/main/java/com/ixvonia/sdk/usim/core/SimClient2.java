package com.ixvonia.sdk.usim.core;

import android.content.Context;

import com.ixvonia.sdk.usim.core.bean.AuthorizeBean;
import com.ixvonia.sdk.usim.core.bean.CardInfo;
import com.ixvonia.sdk.usim.core.bean.ProfileInfo;
import com.ixvonia.sdk.usim.core.callback.LogCallback;
import com.ixvonia.sdk.usim.core.callback.SimBleListener;
import com.ixvonia.sdk.usim.core.callback.SimCallback;
import com.ixvonia.sdk.usim.core.result.SimResult;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * Callback methods report through SimCallback. Methods taking a Continuation are Kotlin suspend
 * functions, so Java callers must supply one.
 */
public interface SimClient2 {
    void activate(CardInfo cardInfo, SimCallback<String> simCallback);

    /**
     * Like the other Continuation methods, it returns either the result or the coroutine-suspended
     * marker, and callers must handle both.
     */
    Object checkPassword(String str, String str2, Continuation<? super Boolean> continuation);

    void authorize(String str, Map<String, String> map, SimCallback<AuthorizeBean> simCallback);

    void cancel();

    void changePin(String str, String str2, SimCallback<String> simCallback);

    void disconnect();

    void enableProfile(String str, String str2, boolean z, SimCallback<SimResult> simCallback);

    Object fetchCountryCode(boolean z, Continuation<? super String> continuation);

    int getConnectionState();

    ExecutorCoroutineDispatcher getDispatcher();

    Object getSignalStrength(Continuation<? super Integer> continuation);

    Object getSimState(Continuation<? super Integer> continuation);

    void init(Context context, Map map, LogCallback logCallback);

    boolean isConnected();

    void queryCardInfo(SimCallback<String> simCallback);

    void queryEid(SimCallback<String> simCallback);

    Object queryImei(Continuation<? super String> continuation);

    void queryNotificationStatus(SimCallback<String> simCallback);

    void queryProfile(int i, SimCallback<String> simCallback);

    void queryProfileList(SimCallback<List<ProfileInfo>> simCallback);

    void queryStatus(SimCallback<String> simCallback);

    void queryVersion(SimCallback<String> simCallback);

    void resetPin(String str, String str2, String str3, SimCallback<String> simCallback);

    void sendCommand(String str, int i, String str2, SimCallback<String> simCallback);

    /**
     * This and transmitCommand deliver untyped Object results, so callers must cast, unlike
     * sendCommand's String.
     */
    void sendRawApdu(String str, int i, String str2, SimCallback<Object> simCallback);

    void setBleListener(SimBleListener simBleListener);

    void transmitCommand(String str, int i, String str2, SimCallback<Object> simCallback);

    void updateNotificationList();
}
