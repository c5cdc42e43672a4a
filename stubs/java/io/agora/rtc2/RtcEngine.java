// Stand-in for the Agora RTC SDK (its native libraries cannot load on the JVM): only the members the app calls.
// An engine joins a channel of AgoraChannels (this process's stand-in for Agora's network) and hears
// who else is in it; the remote side (the pet device) is joined by the stand-in server. Audio
// mixing plays a local file in time (position every second, then "stopped"), without sound.
package io.agora.rtc2;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Creates engines that join this process's channels through AgoraChannels and report joins, leaves
 * and audio-mixing progress to the app's handler, on one daemon event thread per engine. Unlike
 * Agora's SDK, no audio is sent or played: mixing only moves a position forward each second toward
 * a duration estimated from the file.
 */
public abstract class RtcEngine {

    private static final List<Engine> ENGINES = new ArrayList<>();

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("invalid app id");
        }
        Engine engine = new Engine(config.mEventHandler);
        ENGINES.add(engine);
        return engine;
    }

    /** Releases the engines that have left their channel (the app leaves before it destroys). */
    public static synchronized void destroy() {
        // Unlike Agora's destroy, which tears the engine down, this releases only engines whose
        // channel is null. An engine still in a channel stays listed and keeps its event thread.
        for (Engine engine : new ArrayList<>(ENGINES)) {
            if (engine.channel == null) {
                engine.release();
                ENGINES.remove(engine);
            }
        }
    }

    public abstract int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options);
    public abstract int leaveChannel();
    public abstract int setAudioProfile(int profile, int scenario);
    public abstract int adjustRecordingSignalVolume(int volume);
    public abstract int setEnableSpeakerphone(boolean enabled);
    public abstract int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos);
    public abstract int stopAudioMixing();
    public abstract int pauseAudioMixing();
    public abstract int resumeAudioMixing();
    public abstract int adjustAudioMixingPlayoutVolume(int volume);
    public abstract int getAudioMixingDuration();
    public abstract int getAudioMixingCurrentPosition();
    public abstract int setExternalAudioSource(boolean enabled, int sampleRate, int channels);
    public abstract int setParameters(String parameters);

    static final class Engine extends RtcEngine implements AgoraChannels.Member {
        private final IRtcEngineEventHandler handler;
        private final ScheduledExecutorService events = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "agora-stand-in");
            t.setDaemon(true);
            return t;
        });
        volatile String channel;
        private int uid;
        private ScheduledFuture<?> mixing;
        private int mixDuration;
        private int mixPosition;
        private int loopsLeft;
        private boolean mixPaused;

        Engine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        private void post(Runnable event) {
            if (!events.isShutdown()) events.execute(() -> {
                if (handler != null) event.run();
            });
        }

        @Override
        public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
            if (token == null || token.isEmpty() || channelId == null || channelId.isEmpty()) return -2;
            if (channel != null) return -17; // already in a channel
            this.uid = uid != 0 ? uid : (int) (System.nanoTime() & 0x7fffffff);
            channel = channelId;
            List<Integer> others = AgoraChannels.join(channelId, this);
            post(() -> handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, 1));
            post(() -> handler.onJoinChannelSuccess(channelId, this.uid, 0));
            for (int other : others) post(() -> handler.onUserJoined(other, 0));
            return 0;
        }

        @Override
        public int leaveChannel() {
            String left = channel;
            if (left == null) return 0;
            stopMixing(Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER, false);
            channel = null;
            AgoraChannels.leave(left, this);
            return 0;
        }

        @Override
        public int uid() {
            return uid;
        }

        @Override
        public void remoteJoined(int remoteUid) {
            post(() -> handler.onUserJoined(remoteUid, 0));
        }

        @Override
        public void remoteLeft(int remoteUid) {
            post(() -> handler.onUserOffline(remoteUid, Constants.USER_OFFLINE_QUIT));
        }

        void release() {
            leaveChannel();
            events.shutdown();
        }

        // --- audio mixing: the file is "played" in time, one position report a second ---------

        @Override
        public synchronized int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
            if (channel == null) return -7; // not in a channel
            File file = filePath == null ? null : new File(filePath);
            if (file == null || !file.isFile()) {
                post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
                return 0;
            }
            stopMixing(Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER, false);
            mixDuration = durationMillis(file);
            mixPosition = Math.max(0, Math.min(startPos, mixDuration));
            loopsLeft = cycle == 0 ? 1 : cycle;
            mixPaused = false;
            post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
            mixing = events.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
            return 0;
        }

        private synchronized void tick() {
            if (mixPaused || handler == null) return;
            mixPosition = Math.min(mixDuration, mixPosition + 1000);
            handler.onAudioMixingPositionChanged(mixPosition);
            if (mixPosition >= mixDuration) {
                if (loopsLeft > 0) loopsLeft--;
                if (loopsLeft == 0) {
                    stopMixing(Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED, true);
                } else {
                    mixPosition = 0;
                }
            }
        }

        private synchronized void stopMixing(int reason, boolean report) {
            if (mixing == null) return;
            mixing.cancel(false);
            mixing = null;
            mixPosition = 0;
            if (report) handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, reason);
            else post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, reason));
        }

        @Override
        public synchronized int stopAudioMixing() {
            stopMixing(Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER, false);
            return 0;
        }

        @Override
        public synchronized int pauseAudioMixing() {
            if (mixing == null) return -3;
            mixPaused = true;
            post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_OK));
            return 0;
        }

        @Override
        public synchronized int resumeAudioMixing() {
            if (mixing == null) return -3;
            mixPaused = false;
            post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_OK));
            return 0;
        }

        @Override
        public synchronized int getAudioMixingDuration() {
            return mixing == null ? -3 : mixDuration;
        }

        @Override
        public synchronized int getAudioMixingCurrentPosition() {
            return mixing == null ? -3 : mixPosition;
        }

        /** A WAV file's length from its header; other files at 128 kbit/s. */
        private static int durationMillis(File file) {
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                byte[] head = new byte[44];
                if (in.read(head) == 44 && new String(head, 0, 4).equals("RIFF") && new String(head, 8, 4).equals("WAVE")) {
                    int byteRate = (head[28] & 0xff) | (head[29] & 0xff) << 8 | (head[30] & 0xff) << 16 | (head[31] & 0xff) << 24;
                    if (byteRate > 0) return (int) ((file.length() - 44) * 1000 / byteRate);
                }
            } catch (Exception ignored) {
            }
            // Agora reads a file's real length, but here a non-WAV file is timed by its size at
            // 128 kbit/s (bytes × 8 / 128 gives milliseconds). For example, a 1,600,000-byte MP3
            // gives 100,000 ms whatever its real bitrate.
            return (int) (file.length() * 8 / 128);
        }

        // --- settings the stand-in accepts and keeps nothing of --------------------------------

        @Override
        public int setAudioProfile(int profile, int scenario) { return 0; }

        @Override
        public int adjustRecordingSignalVolume(int volume) { return volume < 0 || volume > 400 ? -2 : 0; }

        @Override
        public int setEnableSpeakerphone(boolean enabled) {
            post(() -> handler.onAudioRouteChanged(enabled ? 3 : 1));
            return 0;
        }

        @Override
        public int adjustAudioMixingPlayoutVolume(int volume) { return volume < 0 || volume > 100 ? -2 : 0; }

        /**
         * Accepted and ignored: no external audio source is set up, unlike Agora.
         */
        @Override
        public int setExternalAudioSource(boolean enabled, int sampleRate, int channels) { return 0; }

        /**
         * Only null is refused. The string is neither parsed nor applied, unlike Agora.
         */
        @Override
        public int setParameters(String parameters) { return parameters == null ? -2 : 0; }
    }
}
