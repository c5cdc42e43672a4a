package com.lansatra.push.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lansatra.push.ConnectPushManager

/** The periodic push heartbeat: each run counts one beat (every tenth reports the app online). */
class GrowingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        ConnectPushManager.instance.onHeartBeat()
        return Result.success()
    }
}
