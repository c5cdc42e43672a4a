// Stand-in for MMKV (the served AAR needs a native .so that cannot load on the JVM): only the members the app calls; a real key-value store kept in memory and written to a file under the context's files dir.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
