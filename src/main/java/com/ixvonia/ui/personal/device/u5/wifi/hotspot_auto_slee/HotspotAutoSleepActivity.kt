/*
 * Lets the user pick how long the device hotspot waits before sleeping, then sends that choice to
 * the device. The starting value comes in as the "curHotspotSleepType" extra and marks the
 * matching row. Row taps arrive through the view model's getHotspotAutoSleepType LiveData. The
 * reply arrives through setHotspotAutoSleepLiveData, and on success the device's value goes back
 * to the caller under the same key.
 */
package com.ixvonia.ui.personal.device.u5.wifi.hotspot_auto_slee

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalActivityHotspotAutoSleepBinding
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R

class HotspotAutoSleepActivity : CommonActivity() {

    private val binding by lazy { UiPersonalActivityHotspotAutoSleepBinding.inflate(layoutInflater) }
    /**
     * Holds the type to send: it starts as the caller's value and is replaced by each differing
     * row tap.
     */
    private var currentType:String? = null

    private lateinit var mAdapter: HotspotAutoSleepTypeAdapter

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel {
        viewModel = ViewModelProvider(this)[HotspotAutoSleepViewModel::class.java]
        return viewModel
    }

    private lateinit var viewModel:HotspotAutoSleepViewModel

    override fun initArgs(intent: Intent): Boolean {
        currentType = intent.getStringExtra("curHotspotSleepType")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        val title = this.getString(R.string.ui_personal_hotspot_auto_sleep)
        setHeadline(title)

        val colorId = ContextCompat.getColor(this, R.color.color_bg_main_1)
        this.setStatusBarColor(colorId)
        this.setTopColor(colorId)

        // The adapter needs viewModel, so bindViewModel must have assigned it before this runs,
        // and initData relies on mAdapter being set here.
        mAdapter =  HotspotAutoSleepTypeAdapter(viewModel)
        binding.rvHotspotAutoSleep.layoutManager = LinearLayoutManager(this)
        ClickUtils.applySingleDebouncing(binding.btSelect) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Without local connect mode, the toast from UiUtil is the only feedback and nothing
            // is sent.
            if(!UiUtil.checkAndPromptOnConnectMode()){
                return@applySingleDebouncing
            }
            // A null type sends nothing and shows no loading.
            currentType?.let {it->
                showLoading()
                viewModel.setHotspotAutoSleepSelect(it)
            }
        }
    }

    override fun initData() {
        val dataList = ArrayList<HotspotAutoSleepTypeBean>()
        dataList.add(HotspotAutoSleepTypeBean(this.getString(R.string.ui_personal_not_dormant), "0"))
        dataList.add(HotspotAutoSleepTypeBean(getString(R.string.ui_personal_sleep_after_some_minutes,"10"), "10"))
        dataList.add(HotspotAutoSleepTypeBean(getString(R.string.ui_personal_sleep_after_some_minutes,"30"), "30"))
        dataList.add(HotspotAutoSleepTypeBean(getString(R.string.ui_personal_sleep_after_some_minutes,"60"), "60"))

        // Only a row whose type equals currentType starts checked; a missing or unmatched extra
        // leaves every row unchecked.
        dataList.forEach { item ->
            if(currentType == item.type){
                item.isSelect = true
            }
        }

        mAdapter.dataList = dataList
        binding.rvHotspotAutoSleep.adapter = mAdapter
    }

    override fun doBusiness() {

        viewModel.getHotspotAutoSleepType.observe(this){it->
            if(it.type == currentType){
                binding.btSelect.isEnabled = false
            }else{
                currentType = it.type
                binding.btSelect.isEnabled = true
            }
        }

        viewModel.setHotspotAutoSleepLiveData.observe(this){it->
            dismissLoading()
            if (it != null) {
                // Only this exact code closes the screen with RESULT_OK. Every other code, and a
                // null result, becomes a toast from ErrorProcessor, and the screen stays open.
                if (it.resultCode == "00000000") {
                    val intent =  Intent()
                    intent.putExtra("curHotspotSleepType", it.data?.currentHotspotAutoSleepSelect)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    showToast(ErrorProcessor.getWifiHttpErrorMsg(it.resultCode))
                }
            } else {
                showToast(ErrorProcessor.getWifiHttpErrorMsg(""))
            }
        }
    }
}
