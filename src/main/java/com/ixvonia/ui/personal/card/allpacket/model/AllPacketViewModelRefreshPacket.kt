/*
 * Builds one list of MyPacketBean rows from the view model's sales records and the profiles in
 * mProfileInfo, then posts it to myPacketDataLiveData. Sales rows come first, then one row per
 * profile, then at most one trailing row holding a DownLoadEsimBean built from mProfileInfo.size
 * and ESIM_TOTAL_NUMBER. While scanning sales records it also writes the fresh status into
 * mSelectedPacketBean when its relationId matches.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.ui.personal.card.allpacket.bean.DownLoadEsimBean
import com.ixvonia.ui.personal.card.allpacket.bean.MyPacketBean
import com.ixvonia.ui.personal.card.allpacket.bean.PacketType
import com.ixvonia.ui.personal.card.allpacket.bean.SimSaleBean

/**
 * Rows are appended to the caller's myPacketBeans, and that same list object is what gets posted;
 * profile is only compared against each sales record's esimIccid.
 */
internal fun AllPacketViewModel.refreshPacketList(
    isThirdEsim: Boolean,
    isForceRefresh: Boolean,
    isAddEsimButtomEnable: Boolean,
    myPacketBeans: MutableList<MyPacketBean>,
    profile: ProfileInfo?) {
    ULog.i("AllPacketViewModel refreshPacket isThirdEsim=$isThirdEsim isForceRefresh=$isForceRefresh ProfileSize=${mProfileInfo.size} VOSize=${showQueryOtaSimSalesVO.size} mOrderUsingBean=$mOrderUsingBean isAddEsimButtomEnable=$isAddEsimButtomEnable isSelected=${mSelectedPacketBean?.isSelected}")
    var isServiceStatus = true
    showQueryOtaSimSalesVO.forEach {
        // Recomputed for each record, so one record's route never carries over to the next; it is
        // false only when all three checks hold.
        isServiceStatus = !(it?.simRoute == "SimRoute@2" && SimManager.getInstance()
                .getProfileInfos().isNotEmpty() && profile?.eSIMIccid != it?.esimIccid)
        // Status 2 needs the in-use order's relationId plus service status; otherwise a non-VALID
        // record gets 1 and a VALID one 3, and with isThirdEsim true no sales row reaches 2.
        val status = if (!isThirdEsim && !it?.relationId.isNullOrEmpty() && it?.relationId == mOrderUsingBean?.relationId && isServiceStatus) {
            2
        } else if (it?.status != AllPacketViewModel.VALID) {
            1
        } else {
            3
        }
        if (mSelectedPacketBean?.packetType == PacketType.PACKET_TYPE_NORMAL && mSelectedPacketBean?.salesData?.relationId == it?.relationId) {
            mSelectedPacketBean?.status = status
        }
        // A status-2 row is never marked selected, even when it matches the selected bean.
        val isSelected = mSelectedPacketBean?.let { selectedBean ->
            selectedBean.isSelected && selectedBean.packetType == PacketType.PACKET_TYPE_NORMAL && selectedBean.salesData?.relationId == it?.relationId && status != 2
        } ?: false

        // Elvis binds tighter than <, so a record without createTime compares as 0 and counts as
        // new only if recordTime is negative.
        myPacketBeans.add(
            MyPacketBean(
                258,
                PacketType.PACKET_TYPE_NORMAL,
                it?.let { SimSaleBean(it) },
                status = status,
                isSelected = isSelected,
                isNewMessage = (recordTime < it?.createTime ?: 0L),
            )
        )
    }

    mProfileInfo.forEach {
        // A profile in state "01" is never selected, in line with status-2 sales rows.
        val isSelected =
            mSelectedPacketBean?.let { mSelectedPacketBean->
                mSelectedPacketBean.isSelected && mSelectedPacketBean.packetType == PacketType.PACKET_TYPE_THIRD_ESIM &&
                        mSelectedPacketBean.profileBean?.esimIccid == it.esimIccid && it.profileState != "01"
            } ?: false
        // State "01" gives status 2 only when isThirdEsim is set; every other profile row gets 3.
        if (isThirdEsim && it.profileState == "01") {
            ULog.i("AllPacketViewModel TwoInOneSimClient refreshPacket iccid=${it.iccid}")
            myPacketBeans.add(
                MyPacketBean(
                    258,
                    PacketType.PACKET_TYPE_THIRD_ESIM,
                    profileBean = it,
                    status = 2,
                    isSelected = isSelected,
                    isNewMessage = false
                )
            )
        }else{
            myPacketBeans.add(
                MyPacketBean(
                    258,
                    PacketType.PACKET_TYPE_THIRD_ESIM,
                    profileBean = it,
                    status = 3,
                    isSelected = isSelected,
                    isNewMessage = false
                )
            )
        }
    }
    // Together the two checks mean a non-null stkSimType other than 1 always ends the list with a
    // 256 row and returns early, even if both loops added nothing.
    if (otaSimInfo?.stkSimType == null || otaSimInfo?.stkSimType != 1) {
        if (otaSimInfo?.stkSimType != null) {
            myPacketBeans.add(
                MyPacketBean(
                    256,
                    downLoadEsimBean = DownLoadEsimBean(
                        mProfileInfo.size,
                        AllPacketViewModel.ESIM_TOTAL_NUMBER,
                        isAddEsimButtomEnable
                    )
                )
            )
            myPacketDataLiveData.postValue(myPacketBeans)
            return
        }
    }
    // Reached only when stkSimType is null or 1, e.g. 1 with no sales records and no profiles
    // gives a single 252 row.
    if (myPacketBeans.isEmpty()) {
        myPacketBeans.add(
            MyPacketBean(
                252,
                downLoadEsimBean = DownLoadEsimBean(
                    mProfileInfo.size,
                    AllPacketViewModel.ESIM_TOTAL_NUMBER,
                    isAddEsimButtomEnable
                )
            )
        )
    }
    myPacketDataLiveData.postValue(myPacketBeans)
}
