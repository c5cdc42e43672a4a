// Stand-in for the Agora RTC SDK (native libraries that cannot load on the JVM): only the constants the app uses, with the SDK's values.
package io.agora.rtc2;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int USER_OFFLINE_QUIT = 0;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int AUDIO_MIXING_STATE_PLAYING = 710;
    public static final int AUDIO_MIXING_STATE_PAUSED = 711;
    public static final int AUDIO_MIXING_STATE_STOPPED = 713;
    public static final int AUDIO_MIXING_STATE_FAILED = 714;
    public static final int AUDIO_MIXING_REASON_OK = 0;
    public static final int AUDIO_MIXING_REASON_CAN_NOT_OPEN = 701;
    public static final int AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED = 723;
    public static final int AUDIO_MIXING_REASON_STOPPED_BY_USER = 724;
}
