/*
 * Declares a client for a SIM card. It covers connection, authorization, eSIM download, enabling,
 * disabling and deleting profiles, switching by MCC, and status queries. Most operations report
 * through a SimCallback. Methods that take a Continuation are suspending forms and return their
 * value through it instead. Coroutine work can be placed on the dispatcher that
 * getExecutorDispatcher exposes.
 */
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

public interface USimClient {
    void connectSim(CardInfo cardInfo, SimCallback<String> simCallback);

    /**
     * setEsimMode, getEid, isCatBusy, queryMode and enableOtaAndBip are the suspending methods:
     * each returns its result through the Continuation and has no callback.
     */
    Object setEsimMode(String bleName, String blePin, Continuation<? super Boolean> continuation);

    void authorize(String userCode, Map<String, String> replacementImsi, SimCallback<AuthorizeBean> simCallback);

    void cancel();

    void downLoadEsim(String activeCode, String confirmCode, SimCallback<String> simCallback);

    void disconnect();

    void activatePackage(String iccid, String relationId, boolean isActivate, SimCallback<SimResult> simCallback);

    Object getEid(boolean isOnlyOmaChannel, Continuation<? super String> continuation);

    int getConnectionState();

    /**
     * ExecutorCoroutineDispatcher wraps an executor and can be closed, which stops it from taking
     * further work.
     */
    ExecutorCoroutineDispatcher getExecutorDispatcher();

    Object isCatBusy(Continuation<? super Integer> continuation);

    Object queryMode(Continuation<? super Integer> continuation);

    void init(Context context, Map<String, String> params, LogCallback logCallback);

    boolean isConnected();

    void getSimSwitchByMccStatus(SimCallback<String> simCallback);

    void disableSimSwitchByMcc(SimCallback<String> simCallback);

    Object enableOtaAndBip(Continuation<? super String> continuation);

    /**
     * This is the callback counterpart of the suspending getEid, and it has no isOnlyOmaChannel
     * flag.
     */
    void getEidCallback(SimCallback<String> simCallback);

    void switchCurrentlyUsedSim(int simIndex, SimCallback<String> simCallback);

    void getProfileInfosCallback(SimCallback<List<ProfileInfo>> simCallback);

    void getCurrentlyUsedSim(SimCallback<String> simCallback);

    void enableSimSwitchByMcc(SimCallback<String> simCallback);

    void checkSim(String iccid, String bleName, String pin, SimCallback<String> simCallback);

    void deleteEsim(String iccid, int type, String relationId, SimCallback<String> simCallback);

    /**
     * enable and disable pass an untyped Object to their callback, while deleteEsim and checkSim
     * report a String.
     */
    void enable(String iccid, int type, String relationId, SimCallback<Object> simCallback);

    void setBleListener(SimBleListener simBleListener);

    void disable(String iccid, int type, String relationId, SimCallback<Object> simCallback);

    void updateNotificationList();
}
