/*
 * A function object that stores the hang-up call's arguments: the recall flag, the request object,
 * app id, channel, license, IMEI, terminal token and user id, the type, and the success callback.
 * When invoked, it passes all of them in that order to DeviceRequests.handleHangUpSuccess, with
 * the received result added last. It returns whatever that method returns, so the logic lives
 * there and this class only carries the captured values.
 */
package com.ixvonia.sdk.tracker;

import kotlin.jvm.functions.Function1;

public final class HandleHangUpSuccessLambda implements Function1 {
     public final boolean isReCall;
     public final DeviceRequests requests;
     public final String appId;
     public final String channelName;
     public final String license;
     public final String imei;
     public final String terminalToken;
     public final String terminalUserId;
     public final int type;
     public final Function1 success;

     public HandleHangUpSuccessLambda(boolean isReCall, DeviceRequests requests, String appId, String channelName, String license, String imei, String terminalToken, String terminalUserId, int type, Function1 success) {
          this.isReCall = isReCall;
          this.requests = requests;
          this.appId = appId;
          this.channelName = channelName;
          this.license = license;
          this.imei = imei;
          this.terminalToken = terminalToken;
          this.terminalUserId = terminalUserId;
          this.type = type;
          this.success = success;
     }

     @Override // kotlin.jvm.functions.Function1
     public final Object invoke(Object result) {
          return DeviceRequests.handleHangUpSuccess(this.isReCall, this.requests, this.appId, this.channelName, this.license, this.imei, this.terminalToken, this.terminalUserId, this.type, this.success, result);
     }
}
