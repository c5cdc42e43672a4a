/*
 * Appends the tracking task's hash code, then the given id, to the builder, and returns that same
 * builder for chaining.
 */
package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.task.tracking.TrackingTask;

public final class TrackingTaskHashAppender {
    public static StringBuilder appendTaskHash(TrackingTask trackingTask, StringBuilder stringBuilder, String objectId) {
        return stringBuilder.append(trackingTask.hashCode()).append(objectId);
    }
}
