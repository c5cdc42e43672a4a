/*
 * Receives config callbacks and turns a loaded ConfigResult into app state. The CommConfigBean
 * goes to BackgroundManager, its banner position goes to ServiceEnvironment, and its language and
 * payment lists become database rows written on a background coroutine. A first load then posts
 * true to configInitComplete, while a refresh posts true on the updateConfigFile event bus
 * channel. Both paths parse before notifying, so observers find BackgroundManager.configBean
 * already set, though the database writes may still be running. An init error only logs.
 */
package com.ixvonia.ui.common.base.config

import androidx.lifecycle.MutableLiveData

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ixvonia.log.ULog
import com.ixvonia.sdk.config.ConfigResult
import com.ixvonia.sdk.config.ConfigStateListener
import com.ixvonia.sdk.config.parser.ConfigParser
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.ui.common.background.BackgroundManager
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.sdk.db.data.global.language.LanguageBean
import com.ixvonia.sdk.db.data.param_info.pay.PayTypeBean
import com.ixvonia.ui.common.util.DeviceUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ConfigStateListenerImpl : ConfigStateListener {

    /**
     * Set with postValue, so any thread may set it; observers get only the latest value.
     */
    val configInitComplete = MutableLiveData<Boolean>()

    override fun onInitSuccess(result: ConfigResult) {
        parserConfigBean(result)
        configInitComplete.postValue(true)
        ULog.d("ConfigStateListener onInitSuccess,result = $result")
    }

    override fun onInitError() {
        ULog.d("ConfigStateListener onInitError")
    }

    override fun onRefresh(result: ConfigResult) {
        parserConfigBean(result)
        LiveEventBus.get("updateConfigFile", Boolean::class.java).post(true)
        ULog.d("ConfigStateListener onRefresh,result = $result")
    }

    private fun parserConfigBean(result: ConfigResult) {
        val data = result.resultData
       // A null result only logs, leaving earlier config, database rows and banner position
       // untouched; the nokia asset is read here only to log its text.
       if (null == data){
           val isNokiaNewFileExist = ConfigParser.fileIsExist("newuc_config_connect_nokia.json")
           if (isNokiaNewFileExist){
               ConfigParser.loadAssetsFile("newuc_config_connect_nokia.json",false)?.apply {
                  val nokiaConfigText = ConfigParser.getConfigText(this)
                  ULog.e("parserConfigBean , ConfigStateListener parserConfigBean nokia configText = $nokiaConfigText")
              }
           }
           ULog.e("parserConfigBean , ConfigStateListener parserConfigBean CommConfigBean is null . isNokiaNewFileExist = $isNokiaNewFileExist")
           return
       }
        // Data of any other type is ignored without logging.
        if (data is CommConfigBean){
            BackgroundManager.configBean = data
            val bean = result.resultData
            if (bean is CommConfigBean) {
                val langList = mutableListOf<LanguageBean>()
                ULog.d("parserConfigBean , ConfigStateListener onInitSuccess,data languageList= ${bean.language?.languageList}")
                bean.language?.languageList?.forEach {
                    langList.add(LanguageBean(it.languageKey,it.showName))
                }
                val payTypeBeanMutableList = mutableListOf<PayTypeBean>()
                bean.payment?.paymentList?.forEach {
                    payTypeBeanMutableList.add(PayTypeBean(it.type,it.iconUrl,it.title,it.subTitle))
                }
                val viewState = bean.viewState
                val banner = bean.banner
                // Assigned even when banner is null, which clears an earlier position.
                ServiceEnvironment.BANNER_HOME_TOP_POSITION = banner?.homeTopPosition
                // These writes run after this method returns, so they may finish after
                // configInitComplete or updateConfigFile observers have run.
                GlobalScope.launch {
                    UiDataBase.getInstance().languageDao().update(langList)
                    // Lansatra devices never get pay types written, so that table keeps whatever
                    // it held before.
                    if(!DeviceUtil.isLansatra()){
                        UiDataBase.getInstance().payTypeDao().update(payTypeBeanMutableList)
                    }
                }
                ULog.d("parserConfigBean ,ConfigStateListener onInitSuccess,data = $langList")
            }else{
                ULog.d("parserConfigBean , bean cast CommConfigBean fail, bean = $bean")
            }
        }
    }


}
