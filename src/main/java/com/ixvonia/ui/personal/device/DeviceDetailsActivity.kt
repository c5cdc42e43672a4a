/*
 * Shows the device detail screen. It reads the DeviceBean passed under "device_item" and hosts a
 * DeviceDetailsFragment that receives the same bean, with showBack set to true.
 */
package com.ixvonia.ui.personal.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.personal.R

/**
 * ARouter reaches this screen through this path.
 */
@Route(path = "/personal/activity_device_detail")
open class DeviceDetailsActivity: TranStatusActivity() {

    private var deviceBean: DeviceBean? = null

    override fun bindLayout(): Int = R.layout.ui_personal_activity_device_details

    /**
     * The screen uses no view model.
     */
    override fun bindViewModel(): DeviceDetailsViewModel? = null

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {}

    override fun initData() {
        val fragment = DeviceDetailsFragment()
        val bundle = Bundle()
        bundle.putBoolean("showBack", true)
        // deviceBean is set in initArgs, so it is null if the intent carried no bean.
        bundle.putParcelable("device_item", deviceBean)
        fragment.arguments = bundle
        // Uses replace, not add, so the container holds only this fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fl_contents, fragment).commit()
    }

    override fun initArgs(intent: Intent): Boolean {
        this.deviceBean = intent.getParcelableExtra("device_item")
        return super.initArgs(intent)
    }

    override fun doBusiness() {
        val supportFragmentManager = supportFragmentManager
    }
}
