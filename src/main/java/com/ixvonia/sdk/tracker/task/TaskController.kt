/*
 * Base for controllable tasks: subclasses must implement stop, isRunning and get, while the other
 * hooks default to empty no-ops.
 */
package com.ixvonia.sdk.tracker.task

import com.ixvonia.sdk.tracker.task.find.LifeCallBack

abstract class TaskController {
    abstract fun stop()

    open fun startProximityScan(callBack: LifeCallBack) {}

    abstract val isRunning: Boolean

    /**
     * Takes longitude first, then latitude, so callers must keep that argument order.
     */
    open fun refreshPosition(wsg84Longitude: Double, wsg84Latitude: Double) {}

    open fun setFlag(flag: Int) {}

    internal abstract fun get(): TaskController?

    open fun next() {}

}
