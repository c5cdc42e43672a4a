/*
 * Inspects the two physical SIM slots to tell whether each is ready, whether it reports a CDMA
 * phone type, and which slot the cloud SIM should use. slotToUservice picks that slot through
 * getCloudSimSlotForSoftType, stores it under occupy_slot in KVUtils and sends it to
 * UServiceManager. The stored value from one call becomes the preference for the next. Readiness
 * and CDMA checks query the system telephony services on every call, with no caching.
 */
package com.ixvonia.ui.common.util

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.uservice.AddConfigCmd
import com.ixvonia.sdk.uservice.UServiceManager
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseApplication

object SimCardInfoUtil {

    private const val SLOT0 = 0
    private const val SLOT1 = 1
    //两个卡槽都不是电信卡时返回true（未就绪的卡槽按电信卡处理）
    fun isNotTwoTelecomCard(): Boolean{
        val context = BaseApplication.getInstance().applicationContext
        val slot0Ready = isSystemReady(context, SLOT0)
        val slot1Ready = isSystemReady(context, SLOT1)
        // A slot that is not ready counts as telecom, so the result is true only when both slots
        // are ready and neither reports CDMA; for example, slot 0 ready and non-CDMA with slot 1
        // empty gives false.
        val isTelecomCardSlot0 = if(slot0Ready) isChinaTelecom(context, SLOT0) else true
        val isTelecomCardSlot1 = if(slot1Ready) isChinaTelecom(context, SLOT1) else true

        if(!isTelecomCardSlot0 && !isTelecomCardSlot1) {
            return true
        }
        return false
    }

    fun isChinaTelecom(context: Context, slot: Int): Boolean {
        var phoneType = 0
        val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        // Null when the slot has no active subscription; the null id is still passed to the
        // reflected call.
        val subId = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slot)?.subscriptionId
        ULog.i("getImsiBySlot: slot = $slot; subId = $subId")

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            // Calls getCurrentPhoneType(subId) through ReflectUtils; any exception leaves
            // phoneType at 0, which is not PHONE_TYPE_CDMA, so the method returns false.
            phoneType = ReflectUtils.reflect(tm).method("getCurrentPhoneType", subId).get<Int>()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ULog.d("isChinaTelecom = ${phoneType == TelephonyManager.PHONE_TYPE_CDMA}; slot = $slot")
        return phoneType == TelephonyManager.PHONE_TYPE_CDMA
    }
    private fun isSystemReady(context: Context, slot: Int): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Before API 26 getSimState takes no slot, so both slots report the same state.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tm.getSimState(slot)
        } else {
            tm.getSimState()
        }
        return state == TelephonyManager.SIM_STATE_READY
    }

    fun isSimReady(
        slot: Int,
        ctx: Context
    ): Boolean {
        val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Same check as isSystemReady, with the arguments in the other order.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tm.getSimState(slot)
        } else {
            tm.getSimState()
        }
        return state == TelephonyManager.SIM_STATE_READY
    }
    //获取云卡卡槽(0:SIM1，1：SIM2)：两张卡都插时使用设置中保存的卡槽，只插一张卡时使用空闲的卡槽，都未插卡时使用SIM1
    private fun getCloudSimSlotForSoftType(context: Context): Int {
        val isSimReadySlot0 = isSimReady(SLOT0, context)
        val isSimReadySlot1 = isSimReady(SLOT1, context)
        // These CDMA results are only logged and do not affect the chosen slot.
        val slot0IsChinaTelecom = isChinaTelecom(context, SLOT0)
        val slot1IsChinaTelecom = isChinaTelecom(context, SLOT1)
        ULog.d("getCloudSimSlotForSoftType 卡槽0是否插卡=${isSimReadySlot0};卡槽1是否插卡=${isSimReadySlot1}")
        ULog.d("getCloudSimSlotForSoftType 卡槽0是否电信卡=${slot0IsChinaTelecom};卡槽1是否电信卡=${slot1IsChinaTelecom}")
        val slotValueStr = KVUtils.getInstance().getString("occupy_slot")
        ULog.i("getCloudSimSlotForSoftType 设置中选择云卡卡槽为(0-卡槽1，1-卡槽2)：${slotValueStr}")
        // Only the exact text 0 selects slot 0; null, 1 or any other value selects slot 1.
        var slotValue =  if(slotValueStr == "0") SLOT0 else SLOT1
        ULog.i("getCloudSimSlotForSoftType 已经保存的云卡卡槽为(0-卡槽1，1-卡槽2)：${slotValue}")

        // Example: slot 0 ready with slot 1 empty selects slot 1, the free one; only slot 1 ready
        // selects slot 0; both ready keeps the saved choice; neither ready selects slot 0.
        val retSlot = if(!isSimReadySlot0 && !isSimReadySlot1){
            ULog.d("getCloudSimSlotForSoftType 物理卡未插卡")
            //默认卡槽0作为云卡
            SLOT0
        }else if(isSimReadySlot0 && isSimReadySlot1){
            slotValue
        }else if(isSimReadySlot0){
            SLOT1
        }else{
            SLOT0
        }

        // Writes the chosen slot back, so a later call with both cards inserted keeps this slot.
        KVUtils.getInstance().put("occupy_slot", retSlot.toString())
        return retSlot
    }

    fun slotToUservice() {
        val context = BaseApplication.getInstance().applicationContext
        val cloudCardPos = getCloudSimSlotForSoftType(context)
        ULog.d("getCloudSimSlotForSoftType 下发给Uservice的云卡卡槽为(0:SIM1，1：SIM2)：${cloudCardPos}")
        // Sent as its decimal text, 0 or 1.
        UServiceManager.getInstance().addConfig(AddConfigCmd.SettingsCmd.CMD_OCCUPY_SLOT, cloudCardPos.toString())
    }
}
