/*
 * Turns the callback-driven native profile manager into suspend functions that each return a
 * SimResult. init creates the manager and registers this object as both its result callback and
 * its log callback, so init must run before any other call. Each suspend method stores its
 * continuation in the one shared field and then issues the command. onCompleted or onError later
 * resumes that continuation with SUCCESS or FAILED. Because there is a single field, only one
 * command should be in flight at a time. The result of command "05" is kept in lastResult, and log
 * messages are written only while that result is non-empty and an active SIM card of type 2 or 3
 * exists.
 */
package com.ixvonia.sdk.usim.twoinone

import android.content.Context
import android.text.TextUtils
import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.model.TwoInOneSimModel
import com.whty.lpalibrary.general.NativeProfileManager
import com.whty.lpalibrary.general.callback.ILogCallback
import com.whty.lpalibrary.general.callback.SimplePMCallback
import com.whty.oma.core.EnumSlotType
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TYTwoInOneSimClient : SimplePMCallback, ILogCallback {

    /**
     * Assigned only by init. The e callback evaluates it too, so a log arriving before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: TwoInOneSimModel

    lateinit var mProfileManager: NativeProfileManager
    val profileManager: NativeProfileManager get() = mProfileManager

    /**
     * Each suspend method overwrites this field, so a callback resumes whichever caller stored it
     * last.
     */
    var continuation: CancellableContinuation<SimResult>? = null

    /**
     * Stays at slot 1 until selectSlot is called with 2.
     */
    var slotType: EnumSlotType = EnumSlotType.SLOT_TYPE_1

    /**
     * Holds the result on success of command "05" and is cleared when that command fails. The e
     * callback logs only while it is non-empty.
     */
    var lastResult: String ?=null

    /** Creates the profile manager of the phone's own card; its answers and logs come back here. */
    fun init(context: Context, model: TwoInOneSimModel) {
        this.model = model
        mProfileManager = NativeProfileManager.newInstance(context)
        mProfileManager.setPMCallback(this)
        mProfileManager.setLogCallback(this)
    }

    suspend fun getEid(): SimResult =
        suspendCancellableCoroutine { cont ->
            continuation = cont
            mProfileManager.getEID()
        }

    /**
     * Unlike the other operations, this call is synchronous and returns the manager's string
     * directly.
     */
    fun getOtaAndBipState(): String {
        return mProfileManager.enableOtaAndBip(true)
    }

    /**
     * Any value other than 2, such as 0, 1 or 3, selects slot 1.
     */
    fun selectSlot(slot: Int) {
        if (slot == 2) {
            slotType = EnumSlotType.SLOT_TYPE_2
            mProfileManager.setSlotIndex(slotType)
        } else {
            slotType = EnumSlotType.SLOT_TYPE_1
            mProfileManager.setSlotIndex(slotType)
        }
        mProfileManager.setSlotIndex(slotType)
    }

    suspend fun queryProfilesInfo(): SimResult =
        suspendCancellableCoroutine { cont ->
            continuation = cont
            mProfileManager.getProfilesInfo(null, null, "02")
        }

    suspend fun downloadProfile(pin: String, ac: String): SimResult =
        suspendCancellableCoroutine { cont ->
            continuation = cont
            mProfileManager.download(pin, ac)
        }

    suspend fun deleteProfile(iccid: String): SimResult =
        suspendCancellableCoroutine { cont ->
            continuation = cont
            mProfileManager.delete(iccid)
        }

    suspend fun enableProfile(iccid: String, enableBasic: Boolean): SimResult =
        suspendCancellableCoroutine { cont ->
            continuation = cont
            mProfileManager.enable(iccid, enableBasic)
        }

    suspend fun disableProfile(iccid: String, keepSpace: Boolean): SimResult =
        suspendCancellableCoroutine { cont ->
            continuation = cont
            mProfileManager.disable(iccid, keepSpace)
        }

    /**
     * An empty cmd returns early, which leaves the waiting coroutine suspended.
     */
    override fun onCompleted(cmd: String, result: String?) {
        if (TextUtils.isEmpty(cmd)) return
        if("05" == cmd){
            lastResult=result
        }
        continuation?.let {
            // After the first resume, isActive is false, so a second callback for the same
            // continuation is dropped instead of throwing on a double resume.
            if (it.isActive) {
                it.resume(
                    SimResult(
                        status = Status.SUCCESS,
                        cmd = cmd,
                        result = result
                    )
                )
            }
        }
    }

    override fun onError(cmd: String?, errorCode: Int, errorMsg: String?) {
        if (TextUtils.isEmpty(cmd)) return
        if("05" == cmd){
            lastResult=null
        }
        continuation?.let {
            if (it.isActive) {
                it.resume(
                    SimResult(
                        status = Status.FAILED,
                        cmd = cmd!!,
                        errorCode = errorCode,
                        errorMsg = errorMsg
                    )
                )
            }
        }
    }

    override fun e(tag: String?, msg: String?) {
        // The database query runs in a coroutine that is not tied to this client, so it can
        // outlive the caller.
        GlobalScope.launch {
            var hasAcitiveDevice = false
            // the model has to be set before the sim cards are queried
            val simCards = model.let { DataBaseDaoManager.instance.simCardDao.queryAll() }
            for (bean in simCards ?: emptyList()) {
                val type = bean.stkSimType
                // A card counts only when its type is 2 or 3 and expired is exactly false. For
                // example, type 3 with a null expired value does not count.
                if (type == 3 || type == 2) {
                    val expired = bean.expired
                    if (expired != null && !expired) {
                        hasAcitiveDevice = true
                    }
                }
            }
            if (hasAcitiveDevice) {
                // Both conditions are needed: an active card, and a non-empty result from command
                // "05".
                if (!lastResult.isNullOrEmpty()) {
                    ULog.d("LpaLog", "LPA sim operation log tag=$tag msg=$msg")
                }
            }
        }
    }
}
