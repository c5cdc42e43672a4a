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

/**
 * Methods taking a Continuation and returning Object are suspend-style, and their result is
 * delivered through the continuation. The others report through SimCallback or return directly.
 */
public interface SimController {
    void addStateCallback(SimCallback<SimState> simCallback);

    /**
     * Returns a Boolean object, so callers must allow for null.
     */
    Boolean checkFlag(String str);

    Object checkFlagAsync(Continuation<? super Boolean> continuation);

    void checkSim(String str, String str2, String str3, SimCallback<String> simCallback);

    void configure(String str, String str2, int i, Integer num, boolean z);

    void connectSim(CardInfo cardInfo, SimCallback<Object> simCallback);

    void disconnectSim();

    void getEidCallback(SimCallback simCallback);

    String getCurrentId();

    /**
     * The flow is mutable, so holders can emit states as well as collect them.
     */
    MutableSharedFlow<SimState> getStateFlow();

    /**
     * A CopyOnWriteArrayList can be iterated while another thread changes it, without
     * ConcurrentModificationException.
     */
    CopyOnWriteArrayList<ProfileInfo> getProfileInfos();

    void getProfileInfosCallback(SimCallback<List<ProfileInfo>> simCallback);

    void init(Context context);

    boolean isActive();

    boolean isReady();

    void putParams(String str, Map<String, String> map);

    void queryString(String str, SimCallback<String> simCallback);

    void queryWithParams(String str, String str2, String str3, SimCallback<String> simCallback);

    void refresh();

    void requestAction(String str, SimCallback<Object> simCallback);

    void requestCallback(String str, SimCallback<Object> simCallback);

    void setFlags(boolean z, boolean z2);

    void setParams(Map<String, String> map);

    void setSlot(String str, int i);

    void startService();

    void stopService();

    void updateNotificationList();
}
