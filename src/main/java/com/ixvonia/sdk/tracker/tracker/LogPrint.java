/*
 * Logging sink receiving a LogLevel value, a tag and message text.
 */
package com.ixvonia.sdk.tracker.tracker;

import com.ixvonia.sdk.tracker.log.LogLevel;

public interface LogPrint {

    void log(Enum<LogLevel> level, String tag, String text);
}
