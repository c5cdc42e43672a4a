/*
 * Declares a cloud connection. A caller connects with an AWS configuration and success and error
 * callbacks, binds a shared flow of object–integer pairs for responses, reads the connection
 * state, subscribes to topics and disconnects.
 */
package com.ixvonia.sdk.tracker;

import android.content.Context;

import com.ixvonia.sdk.tracker.error.ULifeError;
import com.ixvonia.sdk.tracker.mqtt.aws.connect.AwsConnectState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableSharedFlow;

public interface CloudConnection {
    void connect(Context context, AwsConfig iotConfigure, Function0<Unit> onSuccess, Function1<? super ULifeError, Unit> onError);
    void bindFlow(MutableSharedFlow<Pair<Object, Integer>> responseFlow);
    AwsConnectState getConnectState();
    void disconnect();
    void subscribe(String topic);
}
