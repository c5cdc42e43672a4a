/*
 * execute is a suspend function: it returns the JobResult or the COROUTINE_SUSPENDED marker.
 */
package com.ixvonia.sdk.usim;

import com.ixvonia.sdk.usim.job.JobResult;

import kotlin.coroutines.Continuation;

public interface JobExecutor<R> {
    Object execute(JobData jobData, Continuation<? super JobResult<R>> continuation);
}
