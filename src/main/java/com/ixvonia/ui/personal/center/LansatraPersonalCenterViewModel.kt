/*
 * Supplies the personal center's goods list for the first stored device, querying available goods
 * again whenever that device changes.
 */
package com.ixvonia.ui.personal.center

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.goods.GoodsBean
import com.ixvonia.ui.common.repository.GoodsRepository

class LansatraPersonalCenterViewModel : PersonalCenterViewModel() {

    override var packetData: LiveData<List<GoodsBean>> = deviceRepository.queryFirstDeviceLive().switchMap {
        // With no device stored, goods are queried under the "default" key.
        val imei = it?.imei ?: "default"
        ULog.d("LansatraPersonalCenterViewModel imei = $imei")
        GoodsRepository().createGoodsAvailableLiveData(imei)
    }
}
