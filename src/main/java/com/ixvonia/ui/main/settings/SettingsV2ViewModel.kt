/*
 * Backs the settings screen: it builds the list of settings entries for an adapter, wipes locally
 * cached user data, and opens outside destinations such as a web page or the app's store listing.
 * initAdapterData reads the login result inside viewModelScope, may filter the account-settings
 * subitems, and then posts the list from SettingsProvider to adapterData. clearData runs on the IO
 * dispatcher, deleting database tables and one key-value entry, and switches to the main thread
 * only to hide the float window view. The class is open, so subclasses can replace clearData and
 * the interface methods, which do nothing here.
 */
package com.ixvonia.ui.main.settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.floatwindow.FloatWindow
import com.ixvonia.ui.common.repository.LoginRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.KVUtils
import com.ixvonia.ui.main.R
import com.ixvonia.ui.main.settings.provider.SettingsProvider
import com.ixvonia.ui.common.util.SimCardInfoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SettingsV2ViewModel : BaseViewModel(), SettingCommonViewModel {

    private val loginRepository = LoginRepository()
    val userRepository = UserRepository()
    var adapterData = MutableLiveData<ArrayList<SettingsItem>>()

    fun initAdapterData() {
        val adapterList: ArrayList<SettingsItem> = arrayListOf()
        // settingsList is the shared SettingsProvider list, not a copy, so the filtering below
        // changes those items in place and the removal stays for later calls and for any other
        // reader.
        val settingsList = SettingsProvider.settingsList
        viewModelScope.launch {
            val loginResult = loginRepository.login()
            if (loginResult != null && loginResult.loginType == 2) {
                // 该登录类型下移除账号设置中的修改密码入口
                settingsList.forEach {
                    if (it.title == MyApplication.getInstance()
                            .getString(R.string.ui_main_account_settings)
                    ) {
                        // Entries are matched by the localized title from resources, and subitems
                        // by equality with the password route path; a new list replaces
                        // subSettingsList rather than being edited in place.
                        val oldList = it.subSettingsList
                        val newList: ArrayList<SettingsItem.SubSettingsItem> = arrayListOf()
                        oldList.forEach { item ->
                            if (item.path != MyApplication.getInstance().routeManager.passwordActivity) {
                                newList.add(item)
                            }
                        }
                        it.subSettingsList = newList
                    }
                }
            }
            // Each call posts a new list object, but it holds the same item objects as
            // SettingsProvider.
            adapterList.clear()
            adapterList.addAll(settingsList)
            adapterData.postValue(adapterList)
        }
    }

    open fun clearData() {
        viewModelScope.launch(Dispatchers.IO) {
            val userDao = UiDataBase.getInstance().userDao()
            userDao.delete()
            // 删除在用套餐缓存
            val goodsDao = UiDataBase.getInstance().usingGoodsDao()
            goodsDao.deleteAll()
            // 删除套餐缓存
            UiDataBase.getInstance().goodsDao().deleteAll()
            // 删除密码
            val loginDao = UiDataBase.getInstance().loginDao()
            // Only the saved password is cleared; the login row itself is kept, and nothing
            // happens when no row exists.
            val queryResult = loginDao.query()
            if (queryResult != null) {
                queryResult.pwd = null
                loginDao.update(queryResult)
            }
            // 删除搜索
            UiDataBase.getInstance().searchHistoryDao().deleteAll()
            // 删除pack余额
            UiDataBase.getInstance().balanceDao().delete()
            // 删除首页数据
            UiDataBase.getInstance().bannerDao().delete()
            UiDataBase.getInstance().recommendGoodsDao().deleteAll()
            UiDataBase.getInstance().salesDao().deleteAll()
            UiDataBase.getInstance().exclusiveGoodsDao().deleteAll()

            // 删除 mifi 信息
            UiDataBase.getInstance().mifiInfoDao().delete()
            // 删除 低价推荐 数据
            UiDataBase.getInstance().recommendLowPriceDao().deleteAll()
            // 删除 vip 数据
            UiDataBase.getInstance().vipDao().delete()

            // 删除 全局数据库
            UiDataBase.getInstance().globalDao().delete()

            // 隐藏悬浮窗
            val imageView = FloatWindow.get()?.view
            // The click listener is removed on the IO thread, while the visibility change is
            // switched to Main because Android view state belongs to the UI thread.
            imageView?.setOnClickListener(null)
            withContext(Dispatchers.Main) {
                val floatWindow = FloatWindow.get()
                floatWindow?.view?.visibility = View.GONE
            }
            // 删除 设备管理提示
            KVUtils.instance.remove("SHOW_DEVICE_MANAGE_TIPS")
        }
    }

    fun isNotTwoTelecomCard(): Boolean {
        return SimCardInfoUtil.isNotTwoTelecomCard()
    }

    fun isSlotChecked(key: String): Boolean {
        // Returns true only when the stored "occupy_slot" string equals key; a missing value never
        // matches a non-null key.
        return KVUtils.instance.getString("occupy_slot") == key
    }

    fun getStringValue(key: String): String? {
        // A missing key yields "0", so the result is never null despite the nullable return type.
        return KVUtils.instance.getString(key) ?: "0"
    }

    fun getReceiveMessageLoginMessage() {
        // Opens the common web activity with url_type 7; the page that value selects is decided by
        // the target activity.
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.commonWebActivity)
            .withInt(
                "url_type",
                7
            ).navigation()
    }

    fun getDIntent(context: Context): Intent {
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent
    }

    fun judge(context: Context, marketIntent: Intent): Boolean {
        // Asks the package manager which installed activities can handle the intent; one or more
        // matches gives true.
        val list = context.packageManager
            .queryIntentActivities(marketIntent, PackageManager.GET_RESOLVED_FILTER)
        return list != null && list.size > 0
    }

    fun toMarket(activity: Activity) {
        val intent = getDIntent(activity)
        // The resolve check skips the launch when no store app is installed, and the catch still
        // absorbs ActivityNotFoundException if no activity can take the intent at launch time.
        if (judge(activity,intent)){
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * These interface methods have no effect in this class; subclasses can override them because
     * the class is open.
     */
    override fun saveState(value: String) {
    }

    override fun start() {
    }

    override fun updateUService(value: String) {
    }

}
