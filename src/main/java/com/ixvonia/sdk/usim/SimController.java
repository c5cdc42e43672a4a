/*
 * Contract for a SIM controller. It covers service setup and start/stop, connecting and
 * disconnecting a card, querying profiles, EID and strings, and pushing parameters and flags.
 * State changes reach callers in two ways: registered SimCallback listeners and a
 * MutableSharedFlow of SimState. Most operations report through a SimCallback rather than a return
 * value. checkFlagAsync is the suspending counterpart of checkFlag and delivers its Boolean
 * through a Continuation.
 */
package com.ixvonia.sdk.usim;

import android.content.Context;

import com.ixvonia.sdk.usim.core.bean.CardInfo;
import com.ixvonia.sdk.usim.core.bean.ProfileInfo;
import com.ixvonia.sdk.usim.core.callback.SimCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface SimController {
    void addStateCallback(SimCallback<SimState> simCallback);

    Boolean checkFlag(String relationId);

    /**
     * Kotlin suspend signature: returns the Boolean, or the suspension marker if the result
     * arrives later.
     */
    Object checkFlagAsync(Continuation<? super Boolean> continuation);

    void checkSim(String iccid, String bleName, String pin, SimCallback<String> simCallback);

    void configure(String iccid, String relationId, int activateType, Integer stopTimerFlag, boolean showUi);

    void connectSim(CardInfo cardInfo, SimCallback<Object> simCallback);

    void disconnectSim();

    void getEidCallback(SimCallback simCallback);

    String getCurrentId();

    /**
     * The flow is exposed as mutable, so holders can emit states as well as collect them.
     */
    MutableSharedFlow<SimState> getStateFlow();

    /**
     * CopyOnWriteArrayList lets callers iterate while other threads add or remove profiles.
     */
    CopyOnWriteArrayList<ProfileInfo> getProfileInfos();

    void getProfileInfosCallback(SimCallback<List<ProfileInfo>> simCallback);

    void init(Context context);

    boolean isActive();

    boolean isReady();

    void putParams(String userCode, Map<String, String> map);

    void queryString(String esimIccid, SimCallback<String> simCallback);

    void queryWithParams(String iccid, String activationCode, String confirmCode, SimCallback<String> simCallback);

    void refresh();

    void requestAction(String esimIccid, SimCallback<Object> simCallback);

    void requestCallback(String esimIccid, SimCallback<Object> simCallback);

    void setFlags(boolean overrideType, boolean value);

    void setParams(Map<String, String> map);

    void setSlot(String iccid, int activateType);

    void startService();

    void stopService();

    void updateNotificationList();
}
