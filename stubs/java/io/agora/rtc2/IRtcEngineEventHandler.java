// Stand-in for the Agora RTC SDK (native libraries that cannot load on the JVM): the engine events the app overrides; each does nothing by default.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onConnectionStateChanged(int state, int reason) {}
    public void onAudioRouteChanged(int routing) {}
    public void onAudioMixingStateChanged(int state, int reason) {}
    public void onAudioMixingPositionChanged(long position) {}
}
