// Stand-in for the Agora RTC SDK (native libraries that cannot load on the JVM): the engine configuration the app fills in.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public LogConfig mLogConfig;

    public static class LogConfig {
        public String filePath;
    }
}
