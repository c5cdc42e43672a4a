/*
 * Fetches the current eSIM profiles, mirrors them into gmSimClient.profileInfoList, stores them as
 * ProfileBean rows for the job's iccid, and resumes with the fetched list. A failed fetch resumes
 * with its error code and message, leaving the cached list and the database untouched. The fetch
 * runs under runBlocking, which blocks the calling thread inside the suspendCancellableCoroutine
 * block.
 */
package com.ixvonia.sdk.usim.job

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.sdk.usim.JobData
import com.ixvonia.sdk.usim.JobExecutor
import com.ixvonia.sdk.usim.base.ESimOperations
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.db.table.ProfileBean
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GetProfileJob: JobExecutor<Any?> {
    override suspend fun execute(jobData: JobData): JobResult<Any?> = suspendCancellableCoroutine<JobResult<Any?>> { continuation ->

        val gmSimClient=jobData.gmSimClient
        val response = runBlocking {
            ESimOperations.getProfilesInfo()
        }

        if (!response.isSuccess) {
            if (continuation.isActive) {
                continuation.resume(JobResult.failure(response.errorCode, response.errorMessage))
            }
            return@suspendCancellableCoroutine
        }

        // This check runs before the cache is cleared below. The third-party eSIM table is wiped
        // only when the fetch returned nothing and the cached list was already empty.
        if (response.data.isNullOrEmpty() && gmSimClient.profileInfoList.isEmpty()) {
            DataBaseDaoManager.getInstance().thirdPartyEsimDao.deleteAllTable()
        }
        gmSimClient.profileInfoList.clear()
        response.data?.let { gmSimClient.profileInfoList.addAll(it) }
        if (response.data != null) {
            // Each fetched profile maps to one bean that carries the job's eid and iccid. An empty
            // fetched list writes an empty list.
            var list = mutableListOf<ProfileBean>()
            response.data?.forEach { iterator ->
                var profileBean: ProfileBean =
                    ProfileBean(
                        null,
                        jobData.eid,
                        jobData.iccid,
                        iterator.eSIMIccid,
                        iterator.profileNickName,
                        iterator.profileState,
                        iterator.serviceproviderName,
                        iterator.profileClass,
                        iterator.profileOwner,
                        iterator.dpProprietaryData,
                        iterator.isdPAid
                    );
                list.add(profileBean)
            }
            // With a null iccid, nothing is written, but the job still succeeds.
            jobData.iccid?.let {
                SimDataBase.getInstance().profileDao()
                    .updateAllByIccid(it, list)
            }
            if (continuation.isActive) {
                continuation.resume(JobResult.success(response.data))
            }
        } else if (continuation.isActive) {
            continuation.resume(JobResult.success(emptyList<ProfileInfo>()))
        }
    }
}
