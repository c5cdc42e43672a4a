/*
 * Shows a screen with three buttons for getting connected when no network is available, each
 * wrapped in a single-click debounce. One opens the system Wi-Fi settings, and one tries a chain
 * of SIM settings screens, moving to the next whenever starting one throws. The third navigates to
 * the connect activity named by the application's route manager. The base class gets the layout
 * root and view model from the overrides and calls initView; doBusiness and initData are empty.
 */
package com.ixvonia.ui.main.nonet

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.ActivityNoNetBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils

class NoNetActivity : CommonActivity() {
    private val viewModel: NoNetViewModel by viewModels()
    /**
     * Lazy, so inflation waits until first access from bindingLayout, when layoutInflater is
     * available.
     */
    private val binding: ActivityNoNetBinding by lazy { ActivityNoNetBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): NoNetViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        ClickUtils.applySingleDebouncing(binding.btnConnectWifi) {
            val intent = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }
        ClickUtils.applySingleDebouncing(binding.btnConnectSimNet) {
            // startActivity throws when nothing matches the explicit component or action, so each
            // catch tries the next target: the vendor SIM activity, the Settings inner class, the
            // SIM_SUB_INFO_SETTINGS action, and finally the general system settings.
            try {
                val intent = Intent()
                intent.setClassName("com.qualcomm.qti.simsettings",
                    "com.qualcomm.qti.simsettings.SimSettingsActivity")
                startActivity(intent)
            } catch (e: Exception) {
                ULog.d("not find com.qualcomm.qti.simsettings.SimSettingsActivity")
                try {
                    // 某些平台可能找不到该activity,尝试第二种方式
                    val intent = Intent()
                    intent.setClassName("com.android.settings",
                        "com.android.settings.Settings\$SimSettingsActivity")
                    startActivity(intent)
                } catch (e2: Exception) {
                    ULog.d("not find com.android.settings.Settings\$SimSettingsActivity")
                    //继续找第三种
                    try {
                        val intent = Intent()
                        intent.action = "com.android.settings.sim.SIM_SUB_INFO_SETTINGS";
                        startActivity(intent)
                    } catch (e3: Exception) {
                        ULog.d("not find SIM_SUB_INFO_SETTINGS")
                        //找不到用第四种,直接到系统设置
                        val intent = Intent()
                        intent.action = android.provider.Settings.ACTION_SETTINGS
                        startActivity(intent)
                    }
                }
            }
        }
        ClickUtils.applySingleDebouncing(binding.btnConnectUcloud) {
            // The destination is whatever route the application-wide route manager holds, with
            // connect_type 1024 passed as an int extra.
            TheRouter.build(MyApplication.instance.routeManager.connectActivity)
                .withInt("connect_type", 1024)
                .navigation()
        }
    }

    override fun doBusiness() {

    }

    override fun initData() {

    }
}
