/*
 * Removes the device eSIM profiles whose ICCIDs appear in jobData.invalidOtaSimSales, then
 * replaces gmSimClient.profileInfoList with the profiles that remain. For each invalid entry, it
 * finds the first matching profile in the snapshot taken from jobData.info and calls
 * ESimOperations on it. A profile in state "01" is disabled and then deleted; a profile in any
 * other state is deleted directly. Every call runs under runBlocking inside the
 * suspendCancellableCoroutine block, so the calling thread is blocked until all entries are
 * handled, and the continuation is resumed once at the end.
 */
package com.ixvonia.sdk.usim.job

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.JobExecutor
import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DeleteInvalidJob: JobExecutor<Any?> {
    override suspend fun execute(jobData: JobData): JobResult<Any?> = suspendCancellableCoroutine<JobResult<Any?>> { continuation ->
        var success = true
        var errorCode: String? = null
        var errorMessage: String? = null

        val gmSimClient=jobData.gmSimClient
        // If jobData.info is null, this is null, infos is null too, and the client list ends up
        // empty.
        val profileInfoList = jobData.info?.toCollection(ArrayList())

        val invalidOtaSimSales = jobData.invalidOtaSimSales
        ULog.i("TwoInOneSimClient","TwoInOneSimClient get profile profile type invalid delete size="+jobData.invalidOtaSimSales?.size);
        // 在副本上删除，遍历的列表保持不变
        @Suppress("UNCHECKED_CAST")
        val infos = profileInfoList?.clone() as ArrayList<ProfileInfo>?
        invalidOtaSimSales?.forEach { invalidOtaSim->
            invalidOtaSim?.let { vo ->
                vo.esimIccid?.let { invalidEsimIccid->
                    profileInfoList?.iterator()?.apply {
                        while (hasNext()){
                            val next = next()
                            val esimIccid = next.eSIMIccid
                            // An empty invalid ICCID never matches, even against a profile whose
                            // eSIMIccid is also empty.
                            if (invalidEsimIccid.isNotEmpty() && esimIccid == invalidEsimIccid) {
                                ULog.i(
                                    "TwoInOneSimClient",
                                    "TwoInOneSimClient get profile profile type invalid delete esimIccid=${next.eSIMIccid} profileState=${next.profileState}"
                                )

                                // The order id is set for each matched entry before its disable or
                                // delete calls.
                                vo.relationId?.let { gmSimClient.setOrderId(it) }
                                runBlocking {
                                    // For example, with invalid [A, B] and profiles [A in state
                                    // "01", B, C]: A is disabled and then deleted, and B is
                                    // deleted, leaving [C]. If deleting B fails, infos becomes [B,
                                    // C] and the job fails with B's error.
                                    if (next.profileState!= "01"){
                                        var isSuccess = ESimOperations.deleteProfile(OperateData(
                                            iccid = jobData.iccid,
                                            eid = jobData.eid,
                                            eSimIccid = invalidEsimIccid,
                                            thisThirdParty = false,
                                            relationId = vo.relationId
                                        ))
                                        if (isSuccess.isSuccess){
                                            // clone() is a shallow copy, so the copy holds the
                                            // same ProfileInfo references and remove finds this
                                            // element.
                                            infos?.remove(next)
                                        } else {
                                            success = false
                                            errorCode = isSuccess.errorCode
                                            errorMessage = isSuccess.errorMessage
                                        }
                                    } else {
                                        var isSuccess = ESimOperations.disableProfile(OperateData(
                                            iccid = jobData.iccid,
                                            eid = jobData.eid,
                                            eSimIccid = invalidEsimIccid,
                                            thisThirdParty = false,
                                            relationId = vo.relationId
                                        ))
                                        if (isSuccess.isSuccess) {
                                            isSuccess = ESimOperations.deleteProfile(OperateData(
                                                iccid = jobData.iccid,
                                                eid = jobData.eid,
                                                eSimIccid = invalidEsimIccid,
                                                thisThirdParty = false,
                                                relationId = vo.relationId
                                            ))
                                            if (isSuccess.isSuccess){
                                                infos?.remove(next)
                                            } else {
                                                success = false
                                                errorCode = isSuccess.errorCode
                                                errorMessage = isSuccess.errorMessage
                                            }
                                        } else {
                                            success = false
                                            errorCode = isSuccess.errorCode
                                            errorMessage = isSuccess.errorMessage
                                            // This only leaves the runBlocking block. The break
                                            // below still runs, and the outer loop goes on to the
                                            // next invalid entry.
                                            return@runBlocking
                                        }
                                    }
                                }
                                // Only the first profile with a matching ICCID is handled for each
                                // invalid entry.
                                break
                            }
                        }

                    }

                }

            }
        }

        // The list is cleared and then refilled, so profiles that failed to delete stay in it.
        gmSimClient.profileInfoList.clear()
        infos?.let { gmSimClient.profileInfoList.addAll(it)}
        // The isActive checks keep a cancelled continuation from being resumed.
        if (success) {
            if (continuation.isActive) {
                continuation.resume(JobResult.success<Any?>())
            }
        } else if (continuation.isActive) {
            continuation.resume(JobResult.failure(errorCode, errorMessage))
        }
    }
}
