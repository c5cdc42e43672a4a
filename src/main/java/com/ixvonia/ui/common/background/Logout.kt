/*
 * Wipes the signed-in user's local data on logout. It clears cached goods, balance, banners,
 * device and SIM tables, third-party eSIM and VIP data, the SIM report table and a few KV flags.
 * The login row is kept but loses its password, and the current user's organisation and MVNO
 * fields are saved as the last user before userRepository.logout runs. SimManager, skin mode and
 * notifications are then reset, and the local BLE channel socket is closed.
 */
package com.ixvonia.ui.common.background

import com.ixvonia.sdk.db.data.user.LastUserBean
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.manager.notification.NotificationManager
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.util.SkinUtil

suspend fun BackgroundManager.logout(storeRegisterCountry: Boolean) {
    val usingGoodsDao = UiDataBase.getInstance().usingGoodsDao()
    usingGoodsDao.deleteAll()
    val moreGoodsDao = UiDataBase.getInstance().goodsDao()
    moreGoodsDao.deleteAll()

    val loginDao = UiDataBase.getInstance().loginDao()
    val loginBean = loginDao.query()
    // Only the password is nulled, so the rest of the stored login stays.
    if (loginBean != null) {
        loginBean.pwd = null
        loginDao.update(loginBean)
    }

    val searchHistoryDao = UiDataBase.getInstance().searchHistoryDao()
    searchHistoryDao.deleteAll()

    val balanceDao = UiDataBase.getInstance().balanceDao()
    balanceDao.delete()

    val bannerDao = UiDataBase.getInstance().bannerDao()
    bannerDao.delete()

    val recommendGoodsDao = UiDataBase.getInstance().recommendGoodsDao()
    recommendGoodsDao.deleteAll()

    val salesDao = UiDataBase.getInstance().salesDao()
    salesDao.deleteAll()

    val exclusiveGoodsDao = UiDataBase.getInstance().exclusiveGoodsDao()
    exclusiveGoodsDao.deleteAll()

    val mifiInfoDao = UiDataBase.getInstance().mifiInfoDao()
    mifiInfoDao.delete()

    val deviceDao = UiDataBase.getInstance().deviceDao()
    deviceDao.deleteAllTable()
    val simCardDao = UiDataBase.getInstance().simCardDao()
    simCardDao.deleteAllTable()

    // 删除低价推荐
    val recommendLowPriceDao = UiDataBase.getInstance().recommendLowPriceDao()
    recommendLowPriceDao.deleteAll()
    // 删除三方esim
    val dbThirdPartyEsimDao = UiDataBase.getInstance().thirdPartyEsimDao()
    dbThirdPartyEsimDao.deleteAll()
    // Report rows live in the separate SIM database, not in UiDataBase.
    val reportDao = com.ixvonia.sdk.usim.core.db.SimDataBase.getInstance().simReportDao()
    reportDao.deleteAll()
    val vipDao = UiDataBase.getInstance().vipDao()
    vipDao.delete()

    // 删除global dao
    val dbGlobalDao = UiDataBase.getInstance().globalDao()
    dbGlobalDao.delete()

    SimManager.getInstance().reset()
    // clear device manage tips
    KVUtils.getInstance().remove("SHOW_DEVICE_MANAGE_TIPS")
    KVUtils.getInstance().remove("HIDE_DEVICE_POWER_SAVE_TIPS")
    // Register country is stored through the app-wide BackgroundManager instance, not this
    // receiver. It is read from the user before the logout call below.
    if (storeRegisterCountry) {
        BaseApplication.getInstance().getBackgroundManager()
            .storeRegisterCountry(userRepository.user()?.registerCountry, 0)
    }
    // This must stay above userRepository.logout, because the last-user snapshot is built from the
    // user still held by the repository.
    userRepository.user()?.run {
        val lastUserBean = LastUserBean(
            registerCountry = registerCountry,
            orgCode = orgCode,
            orgName = orgName,
            orgId = orgId,
            mvnoCode = mvnoCode,
            mvnoId = mvnoId,
            mvnoName = mvnoName
        )
        UiDataBase.getInstance().lastUserDao().update(lastUserBean)
    }
    userRepository.logout()
    // 皮肤切换到正常模式
    SkinUtil.clearSkinMode()
    NotificationManager.cancelNotification()

    SocketClientWrap.disconnectSocket("BLE_CHANNEL_LOCAL")
}
