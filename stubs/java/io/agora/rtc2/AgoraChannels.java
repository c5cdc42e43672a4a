// Stand-in for the Agora RTC SDK (native libraries that cannot load on the JVM): the channels of this
// process, in place of Agora's network. Engines of the app join through RtcEngine; the remote side
// (the pet device, played by the stand-in server) joins and leaves by uid.
package io.agora.rtc2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AgoraChannels {

    /** A party in a channel that hears the others come and go. */
    interface Member {
        int uid();
        void remoteJoined(int uid);
        void remoteLeft(int uid);
    }

    private static final Map<String, Set<Member>> ENGINES = new LinkedHashMap<>();
    private static final Map<String, Set<Integer>> REMOTES = new LinkedHashMap<>();

    private AgoraChannels() {}

    /** The uids already in [channel] (remote parties and other engines); [member] is in it now. */
    static synchronized List<Integer> join(String channel, Member member) {
        List<Integer> others = new ArrayList<>(REMOTES.getOrDefault(channel, new LinkedHashSet<>()));
        for (Member m : ENGINES.getOrDefault(channel, new LinkedHashSet<>())) {
            others.add(m.uid());
            m.remoteJoined(member.uid());
        }
        ENGINES.computeIfAbsent(channel, k -> new LinkedHashSet<>()).add(member);
        return others;
    }

    static synchronized void leave(String channel, Member member) {
        Set<Member> engines = ENGINES.get(channel);
        if (engines == null || !engines.remove(member)) return;
        for (Member m : engines) m.remoteLeft(member.uid());
        if (engines.isEmpty()) ENGINES.remove(channel);
    }

    /** A remote party (by uid) joins [channel]; the engines in it hear of it. */
    public static synchronized void joinRemote(String channel, int uid) {
        if (!REMOTES.computeIfAbsent(channel, k -> new LinkedHashSet<>()).add(uid)) return;
        for (Member m : ENGINES.getOrDefault(channel, new LinkedHashSet<>())) m.remoteJoined(uid);
    }

    /** A remote party leaves [channel]; the engines in it hear of it. */
    public static synchronized void leaveRemote(String channel, int uid) {
        Set<Integer> remotes = REMOTES.get(channel);
        if (remotes == null || !remotes.remove(uid)) return;
        if (remotes.isEmpty()) REMOTES.remove(channel);
        for (Member m : ENGINES.getOrDefault(channel, new LinkedHashSet<>())) m.remoteLeft(uid);
    }

    /** Whether any engine of this process is in [channel]. */
    public static synchronized boolean hasEngine(String channel) {
        Set<Member> engines = ENGINES.get(channel);
        return engines != null && !engines.isEmpty();
    }

    /** Forgets every channel (between tests). */
    public static synchronized void reset() {
        ENGINES.clear();
        REMOTES.clear();
    }
}
