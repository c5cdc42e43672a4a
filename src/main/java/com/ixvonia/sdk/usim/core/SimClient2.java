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
    void connectSim(CardInfo cardInfo, SimCallback<String> simCallback);

    /**
     * Like the other Continuation methods, it returns either the result or the coroutine-suspended
     * marker, and callers must handle both.
     */
    Object setEsimMode(String str, String str2, Continuation<? super Boolean> continuation);

    void authorize(String str, Map<String, String> map, SimCallback<AuthorizeBean> simCallback);

    void cancel();

    void downLoadEsim(String str, String str2, SimCallback<String> simCallback);

    void disconnect();

    void activatePackage(String str, String str2, boolean z, SimCallback<SimResult> simCallback);

    Object getEid(boolean z, Continuation<? super String> continuation);

    int getConnectionState();

    ExecutorCoroutineDispatcher getExecutorDispatcher();

    Object isCatBusy(Continuation<? super Integer> continuation);

    Object queryMode(Continuation<? super Integer> continuation);

    void init(Context context, Map<String, String> map, LogCallback logCallback);

    boolean isConnected();

    void getSimSwitchByMccStatus(SimCallback<String> simCallback);

    void disableSimSwitchByMcc(SimCallback<String> simCallback);

    Object enableOtaAndBip(Continuation<? super String> continuation);

    void getEidCallback(SimCallback<String> simCallback);

    void switchCurrentlyUsedSim(int i, SimCallback<String> simCallback);

    void getProfileInfosCallback(SimCallback<List<ProfileInfo>> simCallback);

    void getCurrentlyUsedSim(SimCallback<String> simCallback);

    void enableSimSwitchByMcc(SimCallback<String> simCallback);

    void checkSim(String str, String str2, String str3, SimCallback<String> simCallback);

    void deleteEsim(String str, int i, String str2, SimCallback<String> simCallback);

    /**
     * This and transmitCommand deliver untyped Object results, so callers must cast, unlike
     * sendCommand's String.
     */
    void enable(String str, int i, String str2, SimCallback<Object> simCallback);

    void setBleListener(SimBleListener simBleListener);

    void disable(String str, int i, String str2, SimCallback<Object> simCallback);

    void updateNotificationList();
}
