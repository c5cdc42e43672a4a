package com.ixvonia.sdk.tracker;

import kotlin.jvm.functions.Function1;

/**
 * Captures ten values so that DeviceRequests.handleHangUpSuccess can run later as a Function1.
 */
public final class HandleHangUpSuccessLambda implements Function1 {
     public final boolean f$0;
     public final DeviceRequests f$1;
     public final String f$2;
     public final String f$3;
     public final String f$4;
     public final String f$5;
     public final String f$6;
     public final String f$7;
     public final int f$8;
     public final Function1 f$9;

     public HandleHangUpSuccessLambda(boolean z, DeviceRequests deviceRequests, String str, String str2, String str3, String str4, String str5, String str6, int i, Function1 function1) {
          this.f$0 = z;
          this.f$1 = deviceRequests;
          this.f$2 = str;
          this.f$3 = str2;
          this.f$4 = str3;
          this.f$5 = str4;
          this.f$6 = str5;
          this.f$7 = str6;
          this.f$8 = i;
          this.f$9 = function1;
     }

     @Override // kotlin.jvm.functions.Function1
     public final Object invoke(Object obj) {
          // Passes the captured values in constructor order, with the invoke argument last.
          // Reordering fields changes which parameter each value fills.
          return DeviceRequests.handleHangUpSuccess(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, obj);
     }
}
