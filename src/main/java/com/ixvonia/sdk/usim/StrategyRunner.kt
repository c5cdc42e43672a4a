/*
 * Runs a job by delegating straight to the wrapped strategy's execute.
 */
package com.ixvonia.sdk.usim

import com.ixvonia.sdk.usim.job.JobResult

class StrategyRunner<R>(val strategy: JobExecutor<R>) {
    suspend fun run(data: JobData): JobResult<R> {
        return strategy.execute(data)
    }
}
