// Stand-in for the Agora RTC SDK (native libraries that cannot load on the JVM): the join options the app sets.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer clientRoleType;
    public Integer channelProfile;
    public Boolean publishMicrophoneTrack;
    public Boolean autoSubscribeAudio;
}
