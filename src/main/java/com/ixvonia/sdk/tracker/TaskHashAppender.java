/*
 * Appends the accuracy position task's hash code, then the given id, to the builder, and returns
 * that same builder.
 */
package com.ixvonia.sdk.tracker;

import com.ixvonia.sdk.tracker.task.positioning.AccuracyPositionTask;

public final class TaskHashAppender {
     public static StringBuilder appendTaskHash(AccuracyPositionTask accuracyPositionTask, StringBuilder stringBuilder, String objectId) {
          return stringBuilder.append(accuracyPositionTask.hashCode()).append(objectId);
     }
}
