// Stand-in for MMKV (the served AAR needs a native .so that cannot load on the JVM): only the members the app calls; a real key-value store kept in memory and written to a file under the context's files dir.
package com.tencent.mmkv;

public interface MMKVHandler {
    /** A store file failed its checksum (damaged, or opened with another crypt key). */
    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    /** A store file is shorter than its header says. */
    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    /** true: MMKV's log lines go to mmkvLog instead of logcat. */
    boolean wantLogRedirecting();

    void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message);
}
