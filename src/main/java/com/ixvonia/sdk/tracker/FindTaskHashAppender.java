/*
 * Appends the find task's hash code and then the given id to the builder, and returns that same
 * builder.
 */
package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.task.find.FindTask;

public final class FindTaskHashAppender {
    public static StringBuilder appendTaskHash(FindTask findTask, StringBuilder stringBuilder, String objectId) {
        return stringBuilder.append(findTask.hashCode()).append(objectId);
    }
}
