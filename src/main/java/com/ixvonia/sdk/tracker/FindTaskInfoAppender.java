/*
 * Appends the find task's IMEI and then the given id to the builder, and returns that same
 * builder.
 */
package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.task.find.FindTask;

public final class FindTaskInfoAppender {
    public static StringBuilder appendTaskInfo(FindTask findTask, StringBuilder stringBuilder, String objectId) {
        return stringBuilder.append(findTask.getImei()).append(objectId);
    }
}
