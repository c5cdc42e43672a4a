/*
 * Backs the traffic-account settings screen. On construction it starts a background query for the
 * goods in use and publishes the result through one LiveData. It also writes the traffic-account
 * flag to the server through BasePayRepository, and on success stores it locally and reports back.
 */
package com.ixvonia.ui.main.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.BasePayRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class TrafficAccountViewModel: BaseViewModel() {

    private val usingGoodsRepository = UsingGoodsRepository()

    private val basePayRepository = BasePayRepository()

    private var successFlag = MutableLiveData<Boolean>()

    private val usingGoodsLiveData = MutableLiveData<UsingGoodsBean>()

    /**
     * Returns the same LiveData object as usingGoodsLiveData(), so either accessor observes the
     * one query result.
     */
    fun getUsingGoodsLiveData(): MutableLiveData<UsingGoodsBean> {
        return usingGoodsLiveData
    }

    /**
     * Runs the query once, when the model is built; later refreshes need an explicit start() call.
     */
    init {
        start()
    }

    /**
     * 保存显示状态
     */
    fun saveState(value: Boolean) {
        // Stores the flag under the "traffic_account" key in the shared key-value store, so the
        // shown state persists locally.
        KVUtils.getInstance().put("traffic_account", value)
    }

    /**
     * 更新后台流量账号标志并保存状态
     */
    fun saveAndUpdate(value: Boolean, success: ((Boolean) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        showLoading()
        // The local save, loading dismissal and success callback run only after the server accepts
        // the update; a failure goes straight to the caller's error callback.
        basePayRepository.updateBasePayFlag(value,{
            ULog.i("updateBasePayFlag success.")
            saveState(value)
            dismissLoading()
            successFlag.postValue(true)
            success?.invoke(true)
        }, error)
    }

    fun error(responseThrowable: ResponseThrowable?) {
        ULog.i("updateBasePayFlag fail.")
        dismissLoading()
        commonProcessError(responseThrowable)
    }

    fun usingGoodsLiveData(): MutableLiveData<UsingGoodsBean> {
        return usingGoodsLiveData
    }

    override fun start() {
        // Runs on the IO dispatcher, so the result is posted rather than set, which is safe from a
        // background thread.
        viewModelScope.launch(Dispatchers.IO){
            usingGoodsRepository.queryUsingGoodsInfoWithoutDb(
                null,
                {
                    usingGoodsLiveData.postValue(it)
                }, { commonProcessError(it) }, getIso2()
            )
        }
    }

    /**
     * Passed as the last query argument; subclasses override it to supply a region code, while the
     * base class passes null.
     */
    open fun getIso2(): String? {
        return null
    }
}
