/*
 * Turns the SIM SDK's callback operations into suspend functions. Most of them wrap one USimSdk or
 * SimUtil call in suspendCancellableCoroutine and resume from the callback. Code 13010000 becomes
 * OperateResult2.success(data) and any other code becomes failure(code, msg), and the isActive
 * checks skip resuming a coroutine that is already cancelled or completed. activePackage and
 * downloadProfile react to code -70 by running a recovery step under runBlocking and then calling
 * the SDK again with a callback that resumes the same continuation. Successful downloads also
 * store a ThirdPartyEsimBean through DataBaseDaoManager, and downloadNotEnoughSpace matches
 * reported profiles against the packets stored in SimDataBase.
 */
package com.ixvonia.sdk.usim.base

import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.core.database.sim.ThirdPartyEsimBean
import com.ixvonia.sdk.usim.OperateData
import com.ixvonia.sdk.usim.core.USimSdk
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.core.result.SimResult
import com.ixvonia.sdk.usim.core.util.SimUtil
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds no fields of its own; every function works through the shared singletons USimSdk, SimUtil,
 * SimDataBase and DataBaseDaoManager.
 */
object ESimOperations {

    /**
     * 下载ProfileNotEnoughSpace回调
     */
    suspend fun downloadNotEnoughSpace(
        operateData: OperateData
    ): OperateResult2<Any?> = suspendCancellableCoroutine { continuation ->
        val result = runBlocking { downloadNotEnoughSpaceInfo() }
        // A null or empty list skips the packet lookup and resumes with failure -70, SPACE IS
        // FULL.
        if (result?.isNotEmpty() == true) {
            // If queryAll returns null, nothing is iterated, nothing matches, and the method ends
            // in success.
            val allList = SimDataBase.getInstance().simPacketDao().queryAll()
            // success starts true, so when no stored packet shares an esimIccid with any reported
            // profile, the call still resumes with success(null).
            var success = true
            var errCode: String? = null
            var errMsg: String? = null
            // Every reported profile is compared with every stored packet, so 3 profiles and 10
            // packets give 30 comparisons, and a profile matching two packets is handled twice.
            result.forEach { info ->
                allList?.forEach { bean ->
                    if (bean.esimIccid == info.eSIMIccid) {
                        // The entry passed on is the one matched by esimIccid.
                        val db = bean
                        // Each handling step blocks this thread until
                        // downloadNotEnoughSpaceOperateResult returns, so the steps run one after
                        // another in list order.
                        val businessResult =
                            runBlocking { downloadNotEnoughSpaceOperateResult(operateData, info, db) }
                        // A failure does not stop the loops, and a later failure overwrites
                        // errCode and errMsg, so only the last failure's details reach the caller.
                        if (!businessResult.isSuccess) {
                            success = false
                            errCode = businessResult.errorCode
                            errMsg = businessResult.errorMessage
                        }
                    }
                }
            }

            // The result carries no data on success; it only reports whether every matched step
            // succeeded.
            if (success) {
                if (continuation.isActive) {
                    continuation.resume(OperateResult2.success(null))
                }
            } else {
                if (continuation.isActive) {
                    continuation.resume(OperateResult2.failure(errCode, errMsg))
                }
            }
        } else {
            if (continuation.isActive) {
                continuation.resume(
                    OperateResult2.failure("-70", "SPACE IS FULL")
                )
            }
        }
    }

    /**
     * iccid是否可用
     *
     * @param iccid String
     * @return Boolean
     */
    fun isIccidUsable(iccid: String): Boolean {
        // Also called with SDK result codes. For 13011016 it returns false: the value parses and
        // is positive, but it has 8 digits and starts with 1301. For -70 it returns false because
        // the value is not positive. For 12345 it returns true.
        return try {
            iccid.toInt() > 0 && (iccid.length != 8 || !iccid.startsWith("1301"))
        } catch (e: Exception) {
            // Text that does not parse as an Int lands here and returns false after printing its
            // stack trace. That covers letters and numbers beyond Int range.
            e.printStackTrace()
            false
        }
    }

    /**
     * 使用sdk连接sim卡
     */
    suspend fun connectSim(cardInfo: CardInfo): OperateResult2<String> =
        suspendCancellableCoroutine { continuation ->
            USimSdk.getInstance().connectSim(cardInfo, object : SimCallback<String> {
                // The SDK's string is passed through as is, so a success can still carry null
                // data.
                override fun onResult(code: String, msg: String?, data: String?) {
                    if ("13010000" == code) { //成功
                        if (continuation.isActive) {
                            continuation.resume(OperateResult2.success(data))
                        }
                    } else {
                        if (continuation.isActive) {
                            continuation.resume(OperateResult2.failure(code, msg))
                        }
                    }
                }
            })
        }

    /**
     * Forwards all three strings to USimSdk.checkSim unchanged and maps the callback exactly as
     * connectSim does.
     */
    suspend fun checkSim(
        simApduData: String, esimType: String, packageKey: String,
    ): OperateResult2<String> = suspendCancellableCoroutine { continuation ->
        USimSdk.getInstance()
            .checkSim(simApduData, esimType, packageKey, object : SimCallback<String> {
                override fun onResult(code: String, msg: String?, data: String?) {
                    if ("13010000" == code) { //成功
                        if (continuation.isActive) {
                            continuation.resume(OperateResult2.success(data))
                        }
                    } else {
                        if (continuation.isActive) {
                            continuation.resume(OperateResult2.failure(code, msg))
                        }
                    }
                }
            })
    }

    /**
     * 使用sdk中的sim卡扫描功能搜索sim卡
     */
    suspend fun scanSimCard(decryptedIccids: List<CardInfo>): CardInfo? =
        suspendCancellableCoroutine { continuation ->
            SimUtil.scanSimCard(decryptedIccids, 10000L, object : SimCallback<CardInfo> {
                // Unlike the other wrappers, a failure yields null. Callers cannot tell a failed
                // scan, or its code and message, from a successful scan that returned no card.
                override fun onResult(code: String, msg: String?, data: CardInfo?) {
                    if ("13010000" == code) {
                        if (continuation.isActive) {
                            continuation.resume(data)
                        }
                    } else {
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                }
            })
        }

    /**
     * 获取eid
     */
    suspend fun getEid(): OperateResult2<String> = suspendCancellableCoroutine { continuation ->
        USimSdk.getInstance().getEID(object : SimCallback<String> {
            // The EID string is the success data; the code and message are kept only on failure.
            override fun onResult(code: String, msg: String?, data: String?) {
                if ("13010000" == code) {
                    if (continuation.isActive) {
                        continuation.resume(OperateResult2.success(data))
                    }
                } else {
                    if (continuation.isActive) {
                        continuation.resume(OperateResult2.failure(code, msg))
                    }
                }
            }
        })
    }

    /**
     * 激活套餐
     */
    suspend fun activePackage(
        operateData: OperateData
    ): OperateResult2<SimResult> =
        suspendCancellableCoroutine { continuation ->
            val simIccid = operateData.iccid
            val simRelationId = operateData.relationId
            // iccid and relationId must both be non-null before the SDK is called. Missing either
            // one resumes with failure 13011016 and a message naming that field.
            if (simIccid != null) {
                if (simRelationId != null) {
                    USimSdk.getInstance()
                        .activePackage(simIccid,
                            simRelationId,
                            object : SimCallback<SimResult> {
                                override fun onResult(code: String, msg: String?, data: SimResult?) {
                                    if ("13010000" == code) { //成功
                                        if (continuation.isActive) {
                                            continuation.resume(OperateResult2.success(data))
                                        }
                                    } else if ("-70" == code) {
                                        // After -70, activePackageOnResult runs to completion on
                                        // this callback thread before the second activation
                                        // request. That request uses ContinuationSimCallback so
                                        // its result resumes this same continuation.
                                        runBlocking {
                                            activePackageOnResult(operateData)
                                        }
                                        USimSdk.getInstance().activePackage(simIccid,
                                            simRelationId,
                                            ContinuationSimCallback(
                                                continuation
                                            ))
                                    } else {
                                        // The third failure argument comes from
                                        // isIccidUsable(code); for example, it is false for
                                        // 13011016.
                                        if (continuation.isActive) {
                                            continuation.resume(
                                                OperateResult2.failure(
                                                    code, msg, isIccidUsable(code)
                                                )
                                            )
                                        }
                                    }
                                }
                            })
                } else {
                    if (continuation.isActive) {
                        continuation.resume(
                            OperateResult2.failure("13011016", "relationId is null")
                        )
                    }
                }
            } else {
                if (continuation.isActive) {
                    continuation.resume(
                        OperateResult2.failure("13011016", "iccid is null")
                    )
                }
            }
        }

    /**
     * Resumes with the SDK's profile list as given; a success may still carry a null list.
     */
    suspend fun getProfilesInfo(): OperateResult2<List<ProfileInfo>> =
        suspendCancellableCoroutine { continuation ->
            USimSdk.getInstance().getProfilesInfo(object : SimCallback<List<ProfileInfo>> {
                override fun onResult(
                    code: String,
                    msg: String?,
                    data: List<ProfileInfo>?
                ) {
                    if ("13010000" == code) {
                        if (continuation.isActive) {
                            continuation.resume(OperateResult2.success(data))
                        }
                    } else {
                        if (continuation.isActive) {
                            continuation.resume(OperateResult2.failure(code, msg))
                        }
                    }
                }
            })
        }

    /**
     * 删除EsimIccid
     */
    suspend fun deleteProfile(
        operateData: OperateData
    ): OperateResult2<String> = suspendCancellableCoroutine { continuation ->
        val esimIccid = operateData.esimIccid?: throw Exception("delete eSimIccid is null")
        // A null esimIccid throws inside the suspend block before the SDK is called, so the caller
        // gets that exception rather than a failure result. profileType is 1 for third-party
        // profiles and 0 otherwise.
        val profileType =
            if (operateData.isThisThirdParty) 1 else 0
        USimSdk.getInstance()
            .delete(esimIccid,
                profileType,
                operateData.relationId,
                object : SimCallback<String> {
                    override fun onResult(code: String, msg: String?, data: String?) {
                        if ("13010000" == code) {
                            if (continuation.isActive) {
                                continuation.resume(OperateResult2.success(data))
                            }
                        } else {
                            if (continuation.isActive) {
                                continuation.resume(OperateResult2.failure(code, msg))
                            }
                        }
                    }
                })
    }

    /**
     * 禁用EsimIccid
     */
    suspend fun disableProfile(
        operateData: OperateData
    ): OperateResult2<Any?> = suspendCancellableCoroutine { continuation ->
        val esimIccid = operateData.esimIccid ?: throw Exception("disable eSimIccid is null")
        // Uses the same null handling and profileType rule as deleteProfile, and relationId is
        // passed to the SDK even when null.
        val profileType =
            if (operateData.isThisThirdParty) 1 else 0
        USimSdk.getInstance()
            .disable(esimIccid,
                profileType,
                operateData.relationId,
                object : SimCallback<Any> {
                    override fun onResult(code: String, msg: String?, data: Any?) {
                        if ("13010000" == code) { //成功
                            if (continuation.isActive) {
                                continuation.resume(OperateResult2.success(data))
                            }
                        } else {
                            if (continuation.isActive) {
                                continuation.resume(OperateResult2.failure(code, msg))
                            }
                        }
                    }
                })
    }

    /**
     * 下载第三方卡
     */
    suspend fun downloadProfile(
        operateData: OperateData
    ): OperateResult2<String> = suspendCancellableCoroutine { continuation ->
        val activationCode = operateData.activationCode
        // A null activationCode fails with 13011016 without calling the SDK. confirmCode is
        // forwarded unchanged.
        if (activationCode != null) {
            USimSdk.getInstance()
                .download(activationCode, operateData.confirmCode,
                    object : SimCallback<String> {
                        override fun onResult(code: String, msg: String?, data: String?) {
                            if ("13010000" == code) {
                                // The record takes eid and iccid from the request, the SDK's data
                                // as esimIccid, isReport 0, and the current time in milliseconds
                                // as enableTime.
                                val thirdPartyESim = ThirdPartyEsimBean(
                                    eid = operateData.eid ?: "",
                                    iccid = operateData.iccid,
                                    esimIccid = data,
                                    isReport = 0,
                                    enableTime = System.currentTimeMillis(),
                                    acCode = operateData.activationCode
                                )
                                // Inserted before the isActive check, so the record exists even if
                                // the coroutine was cancelled meanwhile.
                                DataBaseDaoManager
                                    .getInstance()
                                    .thirdPartyEsimDao
                                    .insert(thirdPartyESim)
                                if (continuation.isActive) {
                                    continuation.resume(OperateResult2.success(data))
                                }
                            } else if ("-70" == code) {
                                // On -70, downloadOnResult runs synchronously, then the download
                                // is repeated once with DownloadCallback. That callback stores the
                                // record on success but treats a further -70 as a plain failure.
                                runBlocking {
                                    downloadOnResult(operateData)
                                }
                                USimSdk.getInstance().download(
                                    activationCode, operateData.confirmCode,
                                    DownloadCallback(operateData, continuation)
                                )
                            } else {
                                if (continuation.isActive) {
                                    continuation.resume(OperateResult2.failure(code, msg))
                                }
                            }
                        }
                    })
        } else {
            if (continuation.isActive) {
                continuation.resume(
                    OperateResult2.failure(
                        "13011016", "activationCode is null"
                    )
                )
            }
        }

    }

    /**
     * 启用EsimIccid
     */
    suspend fun enableProfile(
        operateData: OperateData
    ): OperateResult2<Any?> =
        suspendCancellableCoroutine { continuation ->
            val esimIccid = operateData.esimIccid ?: throw Exception("enable eSimIccid is null")
            // Same null handling and profileType rule as deleteProfile and disableProfile.
            val profileType =
                if (operateData.isThisThirdParty) 1 else 0
            USimSdk.getInstance()
                .enable(esimIccid,
                    profileType,
                    operateData.relationId,
                    object : SimCallback<Any> {
                        override fun onResult(code: String, msg: String?, data: Any?) {
                            if ("13010000" == code) { //成功
                                if (continuation.isActive) {
                                    continuation.resume(OperateResult2.success(data))
                                }
                            } else {
                                if (continuation.isActive) {
                                    continuation.resume(OperateResult2.failure(code, msg))
                                }
                            }
                        }
                    })
        }

    suspend fun enablePackage(data: OperateData): OperateResult2<SimResult> =
        suspendCancellableCoroutine { continuation ->
            val simIccid = data.iccid
            // A null iccid fails with "13011013" here, not the "13011016" used by activePackage.
            // A null relationId is passed to the SDK unchanged.
            if (simIccid != null) {
                USimSdk.getInstance()
                    .enablePackage(simIccid,
                        data.relationId, object : SimCallback<SimResult> {
                            // Inside onResult the name data refers to the SDK's SimResult, which
                            // shadows the OperateData argument, and that SimResult is what the
                            // success result carries.
                            override fun onResult(code: String, msg: String?, data: SimResult?) {
                                if ("13010000" == code) { //成功
                                    if (continuation.isActive) {
                                        continuation.resume(OperateResult2.success(data))
                                    }
                                } else {
                                    // As in activePackage, the third argument is false for codes
                                    // with the SDK's "1301" prefix.
                                    if (continuation.isActive) {
                                        continuation.resume(
                                            OperateResult2.failure(
                                                code, msg, isIccidUsable(code)
                                            )
                                        )
                                    }
                                }
                            }
                        })
            } else {
                if (continuation.isActive) {
                    continuation.resume(
                        OperateResult2.failure(
                            "13011013", "iccid is null"
                        )
                    )
                }
            }
        }
}
