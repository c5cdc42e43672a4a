/*
 * Holds the positioning status codes: 0 when finished, 1 while positioning.
 */
package com.ixvonia.sdk.tracker.task.positioning;

public final class PositionState{
    public static final PositionState INSTANCE = new PositionState();
    public static final int FINISHED_POSITION = 0;
    public static final int POSITIONING = 1;

    private PositionState(){
    }
}
