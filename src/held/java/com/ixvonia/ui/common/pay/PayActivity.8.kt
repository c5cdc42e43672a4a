package com.ixvonia.ui.common.pay

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.therouter.TheRouter
import com.therouter.router.Autowired
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager

open class PayActivity : CommonActivity() {

    private var mViewModel: PayViewModel? = null

    var isChooseOrNotNeedDevice = MutableLiveData<Boolean>()
    @Autowired(name = "salesBean")
    var salesBean: SalesBean? = null

    @Autowired(name = "upgradeFlag")
    var mUpgradeFlag: String? = null

    var referrer: String? = null

    var otaSimBean: OtaSimBean? = null

    //是否点击支付按钮
    private var isClickPayButton:Boolean? = null

    private val deviceListObserver = Observer<List<DeviceBean>> { devices ->
        if (devices.isNullOrEmpty())
            {
                showDeviceNotFoundUI()
                return@Observer
            }

        // With nothing selected yet, let the view model restore a selection from the list before
        // falling back to one device.
        if (mViewModel?.selectDevice.isNullOrEmpty()) {
            mViewModel?.initFamilySetting()
            mViewModel?.initSelectedDevice(devices)
        }

        if (mViewModel?.selectDevice.isNullOrEmpty()) {
            // Still nothing selected: use chooseActualDevice, else the first device, in
            // single-device mode.
            val actualDevice = chooseActualDevice(devices) ?: devices[0]
            mViewModel?.deviceImei = actualDevice.imei
            mViewModel?.mDeviceBean = actualDevice

            setDeviceInfo2BuyGoods(actualDevice)
            return@Observer
        }


        // Refresh the existing selection with the latest beans, matched by deviceNo. Selected
        // devices missing from the new list are dropped; if none match, the previous selection and
        // UI stay as they were.
        if (mViewModel?.selectDevice.isNullOrEmpty().not()) {
            val deviceList = ArrayList<DeviceBean>()

            // 用最新的设备数据替换已选设备
            mViewModel?.selectDevice?.forEach {
                val device = devices.find { device ->
                    device.deviceNo == it.deviceNo
                }

                if (device != null){
                    deviceList.add(device)
                }
            }

            if (deviceList.isNotEmpty()){
                setDeviceInfo2BuyGoods(deviceList)
            }
        }
    }

    /**
     * TOPUP orders need no device; OTA SIM categories pick a SIM; everything else picks a device.
     */
    fun selectPkgLinkedMode() {
        ULog.d("selectPkgLinkedMode categoryCode = ${mViewModel?.salesBean?.categoryCode} , orderType = ${mViewModel?.orderType}")
        if (mViewModel?.orderType == "TOPUP") {
            isChooseOrNotNeedDevice.postValue(true)
        } else {
            if (mViewModel?.salesBean?.categoryCode == "OTASIM_PACKAGE" || mViewModel?.salesBean?.categoryCode == "OTASIM_DELAY") {
                queryOtaSimList()
            } else {
                queryDeviceList()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun queryDeviceList() {
        // Once an OTA SIM is chosen, the device list is not used.
        if(mViewModel?.otaSimBean!=null) {
            ULog.d("can not do queryDeviceList. otaSimBean is not null")
            return
        }
        val sales = mViewModel?.salesBean
        if (sales == null) {
            ULog.d("can not do queryDeviceList. salesBean is null")
            return
        } else if (sales.categoryCode == "OTASIM_PACKAGE" || sales.categoryCode == "OTASIM_DELAY") {
            ULog.d("can not do queryDeviceList. salesBean categoryCode = ${mViewModel?.salesBean?.categoryCode}")
            return
        }
        if (mViewModel?.orderType != "TOPUP") {
            // Requires getViewModel() to be a LansatraPayViewModel; any other type throws
            // ClassCastException.
            val devicesLiveData = (getViewModel() as LansatraPayViewModel).devices
            // Removing first keeps one registration per call; re-observing also delivers the
            // current device list again, so each call re-runs the selection logic.
            devicesLiveData?.removeObserver(deviceListObserver)
            devicesLiveData?.observe(this, deviceListObserver)
        } else {
            isChooseOrNotNeedDevice.postValue(true)
        }
    }

    private fun setDeviceInfo2BuyGoods(device: DeviceBean) {
        setDeviceInfo2BuyGoods(listOf(device),false)
    }

    private fun setDeviceInfo2BuyGoods(
        devices: List<DeviceBean?>,
        isSupportMultiDevice: Boolean = true
    ) {

        val list = devices.filterNotNull()

        // An empty list clears the selection, e.g. after the last chip is removed.
        if (devices.isEmpty()) {
            showDeviceNotSelectedUI()
            return
        }

        // Marks the shared beans as selected in place.
        list.forEach {
            it.deviceSelect = true
        }

        // The first device acts as the main device whose imei the view model uses.
        val mainDevice = list.firstOrNull()

        mViewModel?.deviceImei = mainDevice?.imei
        mViewModel?.mDeviceBean = mainDevice

        binding.ivDeviceError.visibility = View.GONE
        // 更新选中的设备列表
        mViewModel?.selectedDeviceList?.clear()
        mViewModel?.selectedDeviceList?.addAll(list)

        // Single-device mode shows the name and checks support; multi-device mode shows the chips
        // instead.
        if (!isSupportMultiDevice) {
            binding.llSelectDeviceTip.visibility = View.VISIBLE
            binding.tvDeviceName.visibility = View.VISIBLE

            binding.tvDeviceName.text = mainDevice?.nickname ?: mainDevice?.displayType

            // These error paths return before isChooseOrNotNeedDevice and checkPayState are
            // updated, so both keep their previous state.
            if (mainDevice == null) {
                showDeviceSupportError()
                return
            }

            if (mViewModel?.checkGoodsSupportDevice(mainDevice) != true) {
                showDeviceSupportError()
                return
            }

            // 更新文案
            updateDeviceTipText()
            verifyGoodsSupportDevice()
        } else {
            selectedDeviceChipAdapter.setData(list)
            binding.rvSelectedDevices.visibility = View.VISIBLE
            binding.llSelectDeviceTip.visibility = View.GONE
            binding.tvDeviceName.visibility = View.GONE
        }

        isChooseOrNotNeedDevice.postValue(true)
        checkPayState()
    }

    /**
     * 处理移除已选设备
     */
    private fun onRemoveSelectedDevice(device: DeviceBean) {
        // Copied because setDeviceInfo2BuyGoods clears selectedDeviceList before adding the new
        // list; passing the same instance would leave it empty.
        val currentList = mViewModel?.selectedDeviceList?.toMutableList() ?: mutableListOf()
        // 移除指定设备
        currentList.removeAll { it.imei == device.imei }
        // 重新设置设备列表
        setDeviceInfo2BuyGoods(currentList)
    }

    private fun showDeviceNotFoundUI() {
        binding.tvDeviceName.setText(R.string.ui_common_add_device)
        showError(com.ixvonia.ui.common.R.string.ui_common_has_not_device)
        isChooseOrNotNeedDevice.postValue(false)
        checkPayState()
       showSelectDeviceDialog()
    }

    private fun showDeviceNotSelectedUI() {
        mViewModel?.deviceImei = null
        mViewModel?.mDeviceBean = null

        isChooseOrNotNeedDevice.postValue(false)

        binding.tvDeviceName.visibility = View.VISIBLE
        binding.tvDeviceName.setText(com.ixvonia.ui.common.R.string.ui_common_please_select)
        binding.ivDeviceError.visibility = View.GONE
        binding.llSelectDeviceTip.visibility = View.VISIBLE
        binding.rvSelectedDevices.visibility = View.GONE

        selectedDeviceChipAdapter.setData(emptyList())
        // 清除已选设备列表
        mViewModel?.selectedDeviceList?.clear()
        binding.tvDeviceTip?.setTextColor(
            SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)
        )
        updateDeviceTipText()
        checkPayState()
    }

    private fun showDeviceSupportError() {
        showError(com.ixvonia.ui.common.R.string.ui_common_device_not_support)
    }

    private fun showError(tip: Int) {
        binding.ivDeviceError.visibility = View.VISIBLE
        binding.tvDeviceTip.setText(tip)
        binding.tvDeviceTip.setTextColor(
            ContextCompat.getColor(
                this,
                com.lanrotor.lansatra.R.color.colorImportantRed
            )
        )
    }

    private fun updateDeviceTipText() {
        if (mViewModel?.salesBean?.categoryCode == "ZZCP") {
            binding.tvDeviceTip.setText(com.ixvonia.ui.common.R.string.ui_common_buy_service_for_device)
        } else {
            binding.tvDeviceTip.setText(com.ixvonia.ui.common.R.string.ui_common_buy_data_for_device)
        }
        binding.tvDeviceTip.setTextColor(
            SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)
        )
    }

    private fun setupDeviceClickListener() {
        binding.llDevices.setOnClickListener {
            //应急上网计划选择设备不可选
            if(referrer == "EmergencyNet"){
                ULog.i("应急上网页面不允许修改设备")
                return@setOnClickListener
            }
            //升级套餐不允许选择设备
            if("1" == mUpgradeFlag){
                ULog.i("升级套餐不允许修改设备")
                return@setOnClickListener
            }
            showSelectDeviceDialog()
            // Cleared whenever the user goes to pick a device or SIM.
            isClickPayButton = null
        }
    }

    fun queryOtaSimList() {
        if (mViewModel?.orderType != "TOPUP") {
            mViewModel?.sims?.observe(this) {

                val otaSims = ArrayList<OtaSimBean>()
                val salesSimTypeList = ArrayList<Int>()
                // Parse the allowed SIM types, e.g. "1,3" gives [1, 3] and "2" gives [2]. A
                // non-numeric entry throws and stops parsing, so "1,x" keeps only [1]. If nothing
                // parses, no SIM qualifies.
                try{
                    val availableCardTypeString =  mViewModel?.salesBean?.attrMap?.availableCardType
                    if (availableCardTypeString != null) {
                        if(availableCardTypeString.contains(",")) {
                            val availableCardTypes = availableCardTypeString.split(",")
                            availableCardTypes.forEach { salesSimTypeList.add(it.toInt()) }
                        } else {
                            salesSimTypeList.add(availableCardTypeString.toInt())
                        }
                    }
                } catch (e: Exception){

                }

                it.forEach { sim ->
                    if(salesSimTypeList.isNotEmpty() && sim.stkSimType in salesSimTypeList && sim.expired == false) {
                        otaSims.add(
                            OtaSimBean(
                                sim.iccid,
                                sim.expireTime,
                                sim.expired,
                                sim.stkSimType,
                                sim.eid,
                                sim.stkInUseStatus,
                                sim.btName,
                                sim.pin,
                                sim.rootKey
                            )
                        )
                    }
                }
                // simList is replaced with the filtered SIMs on every emission.
                mViewModel?.simList?.clear()
                mViewModel?.simList?.addAll(otaSims)

                // No usable SIM: tapping the row opens the scanner in OTA_SIM mode, and the choice
                // is marked not done.
                if (otaSims.isEmpty()) {
                    binding.tvSimIccid.visibility = View.GONE

                    binding.tvSimAdd.setText(R.string.ui_common_add_device)
                    binding.ivSimError.visibility = View.VISIBLE
                    binding.tvSimTip.setText(R.string.comm_pay_sim_unlinked)
                    binding.tvSimTip.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.lanrotor.lansatra.R.color.colorImportantRed
                        )
                    )

                    binding.llSims.setOnClickListener {
                        TheRouter.build(MyApplication.instance.myRouteManager.commonScanActivity)
                            .withString("scan_type", "OTA_SIM")
                            .navigation()
                        isClickPayButton = null
                    }

                    //重置卡状态
                    isChooseOrNotNeedDevice.postValue(false)
                    checkPayState()
                } else {
                    binding.tvSimTip.setTextColor(
                        SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.color_text_content_normal)
                    )
                    // With several SIMs, an earlier choice with an iccid is kept, otherwise it is
                    // cleared. isChooseOrNotNeedDevice is not posted here and keeps its prior
                    // value.
                    if (otaSims.size > 1) {
                        if (mViewModel?.otaSimBean?.iccid.isNullOrEmpty()) {
                            //重置卡状态
                            mViewModel?.otaSimBean = null
                            binding.tvSimIccid.visibility = View.GONE
                        }else{
                            binding.tvSimIccid.visibility = View.VISIBLE
                            mViewModel?.otaSimBean?.iccid?.let { iccid ->
                                binding.tvSimIccid.text = NumberFormatUtil.addSpaceToText(
                                    4,
                                    iccid
                                )
                            }
                        }
                        binding.ivSimError.visibility = View.GONE
                        binding.tvSimTip.text = getString(R.string.ui_common_ota_sim_pay_tips)
                    } else {
                        // Exactly one SIM: select it automatically and mark the choice as done.
                        mViewModel?.otaSimBean = OtaSimBean(
                            otaSims[0].iccid,
                            otaSims[0].expireTime,
                            otaSims[0].expired,
                            otaSims[0].stkSimType,
                            otaSims[0].eid,
                            otaSims[0].stkInUseStatus,
                            otaSims[0].btName,
                            otaSims[0].pin,
                            otaSims[0].rootKey
                        )
                        mViewModel?.otaSimBean?.iccid?.let { iccid ->
                            binding.tvSimIccid.text = NumberFormatUtil.addSpaceToText(
                                4,
                                iccid
                            )
                        }
                        binding.tvSimTip.text = getString(R.string.ui_common_ota_sim_pay_tips)
                        binding.tvSimIccid.visibility = View.VISIBLE
                        binding.ivSimError.visibility = View.GONE
                        isChooseOrNotNeedDevice.postValue(true)
                    }
                    checkPayState()

                    binding.llSims.setOnClickListener {
                        showSelectSimDialog()
                        isClickPayButton = null
                    }
                }
            }
        }
    }

}
