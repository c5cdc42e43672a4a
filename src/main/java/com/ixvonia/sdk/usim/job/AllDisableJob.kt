/*
 * Disables the enabled eSIM profiles listed in jobData.info on the stored card whose EID equals
 * the client's eidValue, then resumes the suspended caller with a single JobResult. Card rows come
 * from the sim card DAO. Packet rows found by the client's localIccid decide, for each profile,
 * whether the operation is flagged as third party and which relationId it carries. Profiles are
 * disabled one after another, and a failure does not stop the loop. The job fails when no cards
 * are stored or no card matches the EID.
 */
package com.ixvonia.sdk.usim.job

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.JobExecutor
import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AllDisableJob : JobExecutor<Any> {

    /**
     * The whole body runs synchronously inside the block. Each exit path resumes at most once, and
     * only while the continuation is still active, so a cancelled caller is never resumed.
     */
    override suspend fun execute(jobData: JobData): JobResult<Any> = suspendCancellableCoroutine { continuation ->
        var isSuccess = true
        var errCode: String? = null
        var errMsg: String? = null
        val esimDataAdapter = jobData.gmSimClient
        val profileInfos = jobData.info

        val simCardBeans = DataBaseDaoManager.instance.simCardDao.queryAll()
        if(simCardBeans.isNullOrEmpty()){
            if (continuation.isActive) {
                continuation.resume(JobResult.failure("8000002", "simCardBeans is null"))
            }
            return@suspendCancellableCoroutine
        }
        ULog.i("TwoInOneSimClient", "TwoInOneSimClient disableSim simCardBeans size= ${simCardBeans.size}")
        var isHasProfile = false
        simCardBeans.forEach {
            // Cards whose EID differs from the client's eidValue are skipped without any log or
            // error.
            if (it.eid == esimDataAdapter.eidValue) {
                ULog.i("TwoInOneSimClient", "TwoInOneSimClient disableSim simCardBeans = ${simCardBeans.size}")
                // A matching card with no profile list counts as success and ends the job without
                // looking at any remaining cards.
                if (profileInfos.isNullOrEmpty()) {
                    if (continuation.isActive) {
                        continuation.resume(JobResult.success<Any>(null))
                    }
                    return@suspendCancellableCoroutine
                }
                val profilePacketList = SimDataBase.getInstance().simPacketDao()
                    .queryAllValidPacketByIccid(esimDataAdapter.localIccid)
                for (profileInfo in profileInfos) {
                    // The flag is set before the state check. A matching card whose profiles are
                    // all skipped therefore avoids the EID failure and ends in success.
                    isHasProfile = true
                    // Only enabled profiles need to be disabled
                    if(profileInfo.profileState != "01"){
                        continue
                    }
                    // If no packet has the same eSIMIccid, the profile is sent as third party with
                    // a null relationId.
                    val bean: SimPacketBean? = profilePacketList?.firstOrNull {
                        it.esimIccid == profileInfo.eSIMIccid
                    }
                    // runBlocking waits for each disable to finish, so profiles are handled
                    // strictly in list order.
                    runBlocking {
                        val result =
                            ESimOperations.disableProfile((jobData.let { data ->
                                OperateData(
                                    data.iccid,
                                    data.eid,
                                    profileInfo.eSIMIccid,
                                    thisThirdParty = bean == null,
                                    relationId = bean?.relationId
                                )
                            }))
                        if (!result.isSuccess) {
                            isSuccess = false
                            errCode = result.errorCode
                            errMsg = result.errorMessage
                        }
                    }
                }
            }
        }
        // This is reached only when no card matched the EID. A matching card either returns early
        // or sets the flag.
        if (!isHasProfile) {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient disableSim simCardBeans no has eid sim end")
            if (continuation.isActive) {
                continuation.resume(JobResult.failure("8000002", "no has eid"))
            }
            return@suspendCancellableCoroutine
        }
        if (isSuccess) {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient disableSim simCardBeans success")
            if (continuation.isActive) {
                continuation.resume(JobResult.success<Any>(null))
            }
        } else {
            ULog.i("TwoInOneSimClient", "TwoInOneSimClient disableSim simCardBeans error")
            if (continuation.isActive) {
                continuation.resume(JobResult.failure(errCode, errMsg))
            }
        }
    }

}
