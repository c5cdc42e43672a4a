/*
 * Shows the detail screen for one device whose DeviceBean arrives in the fragment arguments,
 * filling static fields from that bean and then reacting to LiveData from DeviceDetailsViewModel.
 * initView fills the views, starts the view model and sends every tappable view through one
 * debounced listener that dispatches on view identity. doBusiness observes goods state (swapping a
 * child fragment), the unbind flows (confirmation dialogs), remote device responses and name
 * changes. A G2DeviceInfoRsp for the shown IMEI reveals the info panel and requests features and
 * Wi‑Fi info until each succeeds; the supportSuc and wifiInfoSuc flags guard this, and
 * deviceUnconnected resets them.
 */
package com.ixvonia.ui.personal.device

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.FotaMsg
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceWifiInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2SupportFerturesRsp
import com.ixvonia.sdk.common.mina.msg.G2WifiSetRsp
import com.ixvonia.sdk.service.device.DeviceClient
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.util.KVUtils
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.personal.R
import com.ixvonia.ui.personal.device.goods.basic.BasicFragment
import com.ixvonia.ui.personal.device.goods.limit.LimitFragment
import com.ixvonia.ui.personal.device.goods.offline.OfflineFragment
import com.ixvonia.ui.personal.device.goods.pkg.PackageFragment
import com.ixvonia.ui.personal.device.goods.price.PriceFragment
import com.ixvonia.ui.personal.dialog.EditDialog

import kotlinx.coroutines.Job

@Route(path = "/personal/fragment_device_detail")
class DeviceDetailsFragment : BaseFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * but not the fragment's removal.
     */
    val viewModel: DeviceDetailsViewModel by viewModels()
    private var deviceBean: DeviceBean? = null
    private var dialogJob: Job? = null
    /**
     * Set only in initDeviceCommonInfo, so it stays null when no device_item argument was
     * supplied; it is passed as url_path when the device management row is tapped.
     */
    var deviceUrl: String? = null
    /**
     * Becomes true once a comma-containing feature list has been parsed; until then each matching
     * G2DeviceInfoRsp asks for support info again. deviceUnconnected sets it back to false.
     */
    var supportSuc: Boolean? = false
    /**
     * Becomes true in initDeviceWifiInfo; while not true each matching G2DeviceInfoRsp asks for
     * Wi‑Fi info again. deviceUnconnected sets it back to false.
     */
    var wifiInfoSuc: Boolean? = false
    override fun bindLayout(): Int {
        return R.layout.ui_personal_fragment_device_details_other_version
    }

    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Defaults to true when the key is absent, but is null when there are no arguments at all,
        // which takes the hide branch below.
        val showBack = arguments?.getBoolean("showBack", true)
        // Without this argument no view is filled from a bean and the view model's initData is
        // never called.
        deviceBean = arguments?.getParcelable("device_item")
        deviceBean?.let { item ->
            initDeviceCommonInfo(item)
            viewModel.initData(item)
        }
        if (showBack == true) {
            requireView().findViewById<ImageView>(R.id.ivBack)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        activity?.finish()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                })
        } else {
            requireView().findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        }
        // One listener serves all these views. The when below matches v against fresh findViewById
        // results, which return the same view instances, so each branch is chosen by reference
        // equality.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                requireView().findViewById<ImageView>(R.id.ivBack),
                requireView().findViewById<TextView>(R.id.tv_device_manual),
                requireView().findViewById<ImageView>(R.id.img_reset_wifi),
                requireView().findViewById<RelativeLayout>(R.id.layout_pay_as_go),
                requireView().findViewById<TextView>(R.id.tv_device_has_connected),
                requireView().findViewById<LinearLayout>(R.id.layout_traffic_protect),
                requireView().findViewById<LinearLayout>(R.id.layout_set_sim_card),
                requireView().findViewById<TextView>(R.id.tv_device_restart),
                requireView().findViewById<LinearLayout>(R.id.layout_device_management),
                requireView().findViewById<LinearLayout>(R.id.layout_shutdown_device),
                requireView().findViewById<LinearLayout>(R.id.layout_factory_reset),
                requireView().findViewById<RelativeLayout>(R.id.layout_device_name),
                requireView().findViewById<Button>(R.id.btn_unbind),
                requireView().findViewById<ImageView>(R.id.img_close_tips),
            ),
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    when (v) {

                        requireView().findViewById<ImageView>(R.id.ivBack) -> {
                            activity?.finish()
                        }

                        requireView().findViewById<TextView>(R.id.tv_device_manual) -> {
                            val helpUrl: String
                            // zh-HK reuses the zh-TW manual, zh-CN and zh-TW use their own tag,
                            // and every other language falls back to en-US; for example "fr-FR"
                            // opens the en-US page.
                            val lang = RequestUtil.getLangType()
                            if (lang == "zh-CN" || lang == "zh-TW" || lang == "zh-HK") {
                                if (lang == "zh-HK") {
                                    helpUrl =
                                        "${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/appdevice/UserManual/zh-TW-manualforapp.html"
                                } else {
                                    helpUrl =
                                        "${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/appdevice/UserManual/${RequestUtil.getLangType()}-manualforapp.html"
                                }
                            } else {
                                helpUrl =
                                    "${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/appdevice/UserManual/en-US-manualforapp.html"
                            }
                            // The web screen's title is taken from the manual view's own text, so
                            // it follows the displayed language.
                            ARouter.getInstance()
                                .build(MyApplication.instance.routeManager.getBannerActivity())
                                .withString("url_title", requireView().findViewById<TextView>(R.id.tv_device_manual).text.toString())
                                .withString("url_path", helpUrl)
                                .navigation()
                        }

                        requireView().findViewById<ImageView>(R.id.img_reset_wifi) -> {
                            resetWifi()
                        }

                        requireView().findViewById<RelativeLayout>(R.id.layout_pay_as_go) -> {
                            viewModel.toPayAsYouGoWebView()
                        }

                        requireView().findViewById<TextView>(R.id.tv_device_has_connected) -> {
                            ARouter.getInstance()
                                .build(MyApplication.instance.myRouteManager.connectedListActivity)
                                .navigation()
                        }

                        requireView().findViewById<LinearLayout>(R.id.layout_traffic_protect) -> {
                            ARouter.getInstance()
                                .build(MyApplication.instance.myRouteManager.trafficProtectActivity)
                                .navigation()
                        }

                        requireView().findViewById<LinearLayout>(R.id.layout_set_sim_card) -> {
                            ARouter.getInstance()
                                .build(MyApplication.instance.myRouteManager.simCardSetActivity)
                                .navigation()
                        }

                        // Restart, shutdown and factory reset all go through showDialogFun; the
                        // second argument is both the confirm button's label and the key its click
                        // handler uses to choose the view model action.
                        requireView().findViewById<TextView>(R.id.tv_device_restart) -> {
                            showDialogFun(
                                R.string.ui_personal_restart_device_tips,
                                R.string.ui_personal_restart
                            )
                        }

                        requireView().findViewById<LinearLayout>(R.id.layout_shutdown_device) -> {
                            showDialogFun(
                                R.string.ui_personal_shutdown_device_tips,
                                R.string.ui_personal_shutdown
                            )
                        }

                        requireView().findViewById<LinearLayout>(R.id.layout_factory_reset) -> {
                            showDialogFun(
                                R.string.ui_personal_factory_reset_tips,
                                R.string.uservice_error_dialog_ok
                            )
                        }

                        requireView().findViewById<RelativeLayout>(R.id.layout_device_name) -> {
                            resetName()
                        }

                        requireView().findViewById<LinearLayout>(R.id.layout_device_management) -> {
                            // deviceUrl differs by terminal type (see initDeviceCommonInfo) and is
                            // null if no bean was supplied.
                            ARouter.getInstance()
                                .build(MyApplication.instance.routeManager.getBannerActivity())
                                .withString(
                                    "url_title",
                                    getString(R.string.device_managament)
                                )
                                .withString("url_path", deviceUrl)
                                .navigation()
                        }

                        requireView().findViewById<Button>(R.id.btn_unbind) -> {
                            viewModel.checkUnBind()
                        }

                        requireView().findViewById<ImageView>(R.id.img_close_tips) -> {
                            // INVISIBLE keeps the panel's space in the layout; the stored flag
                            // makes deviceUnconnected keep it hidden on later disconnects.
                            val layoutTips =
                                requireView().findViewById<LinearLayout>(R.id.layout_device_manage_tips)
                            layoutTips.visibility = View.INVISIBLE
                            KVUtils.instance.put("SHOW_DEVICE_MANAGE_TIPS", true)
                        }
                    }
                    // Records the click with the analytics helper after any branch runs, including
                    // taps that match no branch.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
    }

    /**
     * The dialog is prefilled with the current text of the Wi‑Fi name and password views, which
     * initDeviceWifiInfo fills; the resulting G2WifiSetRsp triggers a fresh Wi‑Fi info request in
     * doBusiness.
     */
    private fun resetWifi() {
        activity?.let { thisContext ->
            EditDialog.wifiResetDialog(thisContext, requireView().findViewById<TextView>(R.id.tv_wifi_name).text.toString(), requireView().findViewById<TextView>(R.id.tv_wifi_pwd).text.toString(),
                object :EditDialog.OnEtDialogListener{
                    override fun onConfirm(name: String, pwd: String) {
                        viewModel.resetDeviceWifi(name,pwd)
                    }
                })
        }
    }

    /**
     * The dialog is prefilled with the displayed name; after modifyGroupName the new name reaches
     * the screen through the deviceName LiveData observed in doBusiness.
     */
    private fun resetName() {
        activity?.let { thisContext ->
            EditDialog.deviceNameResetDialog(true, thisContext, requireView().findViewById<TextView>(R.id.tv_device_name).text.toString(),
                object :EditDialog.OnSingleEtDialogListener{
                    override fun onConfirm(name: String) {
                        viewModel.modifyGroupName(name)
                    }
                })
        }
    }


    /**
     * The content stays empty except for the two unbind titles, which show the view model's IMEI.
     * The click handler compares btnIndex with string ids, so only a confirm button whose label
     * matches one of the four ids triggers an action; the cancel button matches none and only
     * dismisses.
     */
    private fun showDialogFun(contentId: Int, walletDowd: Int) {
        var content = ""
        if (contentId == R.string.ui_personal_un_bind_dialog_content) {
            content = "IMEI:" + viewModel.mImei
        } else if (contentId == R.string.ui_common_check_unbind_down_title) {
            content = "IMEI:" + viewModel.mImei
        }

        activity?.let { thisContent ->
            val title = resources.getString(contentId)
            val dialog = TipDialog.builder(thisContent)
                .title(title)
                .content(content)
                .selects(BlackBtnBean(R.string.ui_common_cancel),
                    BtnBean(walletDowd, R.color.dialog_confirm_red))
                .click { btnDialog, btnIndex ->
                    if (btnIndex == R.string.ui_personal_restart) {
                        viewModel.restartDevice()
                    } else if (btnIndex == R.string.ui_personal_shutdown) {
                        viewModel.shutDownDevice()
                    } else if (btnIndex == R.string.uservice_error_dialog_ok) {
                        viewModel.resetFactor()
                    }else if (btnIndex == R.string.ui_personal_un_bind) {
                        viewModel.unBind()
                    }
                    // The dialog is dismissed for every button, whether or not an action ran.
                    btnDialog.dismiss()
                }
                .build()
            dialog.show()
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
        // Values 1, 2, 3, 4 and 6 each replace the child in fl_content with a new fragment, and 5
        // closes the host activity; any other value leaves the current child in place.
        viewModel.goodsState.observe(this) {
            ULog.i("goodsState=$it")
            when (it) {
                2 -> {
                    showFragment(LimitFragment())
                }

                3 -> {
                    showFragment(PackageFragment())
                }

                4 -> {
                    showFragment(BasicFragment())
                }

                5 -> {
                    activity?.finish()
                }

                6 -> {
                    showFragment(OfflineFragment())
                }

                1 -> {
                    showFragment(PriceFragment())
                }

            }
        }

        // Both branches confirm with ui_personal_un_bind, which calls viewModel.unBind; true only
        // switches the title to the check_unbind_down text, and both show the IMEI.
        viewModel.unbindingResult.observe(this) { isUnBindPayAgree ->
            if (isUnBindPayAgree == true) {
                showDialogFun(
                    R.string.ui_common_check_unbind_down_title,
                    R.string.ui_personal_un_bind
                )
            } else {
                showDialogFun(
                    R.string.ui_personal_un_bind_dialog_content,
                    R.string.ui_personal_un_bind
                )
            }
        }

        // Goods names are joined with "、" and no leading separator; for example names A and B give
        // "A、B", which is formatted into the dialog content.
        viewModel.unbinding.observe(this) { unbinding ->
            val goodssb = StringBuilder()
            unbinding?.payAgreements?.forEachIndexed { index, data ->
                if (index == 0) {
                    goodssb.append(data?.goodsName)
                } else {
                    goodssb.append("、").append(data?.goodsName)
                }
            }
            activity?.let { thisContent ->
                val title = resources.getString(R.string.ui_common_check_unbind_title)
                val content = getString(R.string.ui_common_check_unbind_content, goodssb)
                val dialog = TipDialog.builder(thisContent)
                    .title(title)
                    .content(content)
                    .selects(
                        BlackBtnBean(R.string.ui_common_cancel),
                        BtnBean(R.string.ui_common_check_unbind_down, R.color.dialog_confirm_red)
                    )
                    .click { btnDialog, btnIndex ->
                        if (btnIndex == R.string.ui_common_check_unbind_down) {
                            // Kotlin's += on an Array builds a new array each time, so goodsid
                            // ends up holding one string per pay agreement in list order.
                            var goodsid = arrayOf<String>()
                            unbinding?.payAgreements?.forEach {
                                goodsid += (it?.payAgreeId.toString())
                            }
                            // Called only when the confirm button is pressed; cancel just
                            // dismisses.
                            viewModel.unbindPayAgreement(goodsid)
                        }
                        btnDialog.dismiss()
                    }
                    .build()
                dialog.show()
            }

        }
        // A null emission is treated as a disconnect; non-null responses are dispatched by their
        // concrete type, and unlisted types are ignored.
        viewModel.remoteRsp.observe(this) { data ->
            data?.let {
                when (it) {
                    is G2DeviceInfoRsp -> {
                        if (deviceBean?.imei != it.deviceIMEI) {
                            // The response belongs to a different device than the one shown
                            deviceUnconnected()
                        } else {
                            initConnectingDeviceInfo(it)
                            // Support and Wi‑Fi info are requested only until each first succeeds,
                            // so repeated device info responses do not re-query them.
                            if (supportSuc != true) {
                                viewModel.getDeviceSupportInfo()
                            }
                            if (wifiInfoSuc != true) {
                                viewModel.getDeviceWifiInfo()
                            }
                        }
                    }

                    is G2SupportFerturesRsp -> {
                        showSupportFunction(it)
                    }

                    is G2DeviceWifiInfoRsp -> {
                        initDeviceWifiInfo(it)
                    }

                    is G2WifiSetRsp -> {
                        // After a Wi‑Fi change the info is fetched again, so the displayed name
                        // and password match what the device now reports.
                        viewModel.getDeviceWifiInfo()
                    }
                }
            } ?: deviceUnconnected()
        }
        // Both the name row and the screen title track the same LiveData, matching how
        // initDeviceCommonInfo set them at start.
        viewModel.deviceName.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_device_name).text = it
            requireView().findViewById<TextView>(R.id.tv_device_title).text = it
        }
    }

    /**
     * The tips panel is shown unless the user closed it earlier; the info panel and both manager
     * groups are hidden, and resetting the two flags makes the next matching info response request
     * features and Wi‑Fi info again.
     */
    private fun deviceUnconnected() {
        if (!KVUtils.instance.getBoolean("SHOW_DEVICE_MANAGE_TIPS")) {
            requireView().findViewById<LinearLayout>(R.id.layout_device_manage_tips).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_device_manage_tips).visibility =
                View.INVISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.layout_device_info).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_device_manager_1).visibility =
            View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_device_manager_2).visibility =
            View.GONE
        supportSuc = false
        wifiInfoSuc = false
    }

    private fun initConnectingDeviceInfo(data: G2DeviceInfoRsp) {
        requireView().findViewById<LinearLayout>(R.id.layout_device_manage_tips).visibility =
            View.INVISIBLE
        // A new StatisticsManagerImpl is created on every call just to register the reported
        // operator name.
        StatisticsManagerImpl().registerDynamicOperators(data.networkOperatorName)
        val layoutInfo = requireView().findViewById<LinearLayout>(R.id.layout_device_info)
        layoutInfo.visibility = View.VISIBLE
        // Despite its name this holds the battery level. Thresholds pick one of five icons, for
        // example 60 gives level 4 and 10 gives level 1; a value above 100 yields null, which
        // clears the image.
        val signPower = data.batteryLevel
        val signLevel = data.signalLevel
        val signImg: Drawable? = when {
            signPower <= 10 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_power_level_1
                )
            }

            signPower <= 25 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_power_level_2
                )
            }

            signPower <= 50 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_power_level_3
                )
            }

            signPower <= 75 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_power_level_4
                )
            }
            signPower <= 100 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_power_level_5
                )
            }

            else -> null
        }
        requireView().findViewById<ImageView>(R.id.img_power_info).setImageDrawable(signImg)

        // The percentage is formatted with the locale returned by LanguageUtil rather than the
        // default locale.
        requireView().findViewById<TextView>(R.id.tv_power_info).text =
            java.lang.String.format(
                LanguageUtil.getSystemLocalToSupport(),
                getString(R.string.ui_personal_power_level),
                signPower
            )

        // Levels 0 to 3 map to their own icons, any value of 4 or more uses level 4, and a
        // negative value yields null, clearing the image.
        val signalImg: Drawable? = when {
            signLevel == 0 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_sign_level_0
                )
            }

            signLevel == 1 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_sign_level_1
                )
            }

            signLevel == 2 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_sign_level_2
                )
            }

            signLevel == 3 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_sign_level_3
                )
            }

            signLevel >= 4 -> activity?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.common_icon_sign_level_4
                )
            }

            else -> null
        }
        requireView().findViewById<ImageView>(R.id.img_signal_info).setImageDrawable(signalImg)

        // Only dataState 2 shows the battery and signal row; any other value hides it and shows an
        // error text built from tipCode.
        if (data.dataState == 2) {
            requireView().findViewById<LinearLayout>(R.id.layout_sign_power).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_net_error).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_sign_power).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_net_error).visibility = View.VISIBLE
            val errorCode = data.tipCode
            // Listed codes are grouped onto message strings and every unlisted code uses
            // errortip4; for example tipCode 1024 shows the errortip2 text followed by
            // "Code=1024".
            val errorMessage = when (errorCode) {
                106, 107, 1019, 111 -> R.string.ui_common_connect_errortip1
                1024, 1031 -> R.string.ui_common_connect_errortip2
                12, 6, 66, 18, 14, 118, 7, 13, 103 -> R.string.ui_common_connect_errortip3
                1613 -> R.string.ui_common_connect_errortip6
                50, 27, 28, 29, 30, 51, 65, 31, 24, 25, 26, 52, 5, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 100, 1068, 102, 1623 -> R.string.ui_common_connect_errortip5
                else -> R.string.ui_common_connect_errortip4
            }
            requireView().findViewById<TextView>(R.id.tv_net_error).text =
                ("" + getString(errorMessage) + "Code=" + errorCode)
        }
    }

    private fun initDeviceWifiInfo(data: G2DeviceWifiInfoRsp) {
        requireView().findViewById<TextView>(R.id.tv_wifi_name).text = data.ssid
        requireView().findViewById<TextView>(R.id.tv_wifi_pwd).text = data.password
        // Marks Wi‑Fi info as received, so further device info responses stop requesting it until
        // a disconnect resets the flag.
        wifiInfoSuc = true
    }

    /**
     * Only a non-empty list containing a comma is parsed, so a single id without a comma leaves
     * supportSuc false and reveals no rows, and the next device info response asks again. Rows are
     * only ever made visible here, never hidden. The two group checks at the end run in every
     * case.
     */
    private fun showSupportFunction(data: G2SupportFerturesRsp) {
        val supportFertures = data.supportFertures
        if (!TextUtils.isEmpty(supportFertures)) {
            if (supportFertures!!.contains(",")) {
                supportSuc = true
                // Feature list arrives as "[id,id,...]"
                val string2 = supportFertures.replace("\\[".toRegex(), "")
                val string3 = string2.replace("]".toRegex(), "")
                val fertures =
                    string3.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (fertureId in fertures) {
                    val id = Integer.parseInt(fertureId)
                    // Ids are compared with FotaMsg command constants; ids matching none of them
                    // are ignored.
                    when (id) {
                        FotaMsg.CMD_WIFI_BASE_INFO_REQ -> {
                            requireView().findViewById<RelativeLayout>(R.id.layout_wifi).visibility =
                                View.VISIBLE
                        }

                        FotaMsg.CMD_WIFI_CONNECTED_DEVICES_REQ -> {
                            requireView().findViewById<TextView>(R.id.tv_device_has_connected).visibility =
                                View.VISIBLE
                        }

                        FotaMsg.CMD_PRO_DATA_CFG_REQ -> {
                            requireView().findViewById<LinearLayout>(R.id.layout_traffic_protect).visibility =
                                View.VISIBLE
                        }

                        FotaMsg.CMD_SIM_STATE_QUERY_REQ -> {
                            requireView().findViewById<LinearLayout>(R.id.layout_set_sim_card).visibility =
                                View.VISIBLE
                        }

                        FotaMsg.CMD_RESTART_DEVICE_REQ -> {
                            requireView().findViewById<TextView>(R.id.tv_device_restart).visibility =
                                View.VISIBLE
                        }

                        FotaMsg.CMD_SHUTDOWN_DEVICE_REQ -> {
                            requireView().findViewById<LinearLayout>(R.id.layout_shutdown_device).visibility =
                                View.VISIBLE
                        }

                        FotaMsg.CMD_RESET_FACTORY_CFG_REQ -> {
                            requireView().findViewById<LinearLayout>(R.id.layout_factory_reset).visibility =
                                View.VISIBLE
                        }
                    }

                }
            }
        }
        // The first manager group is shown when at least one of its three rows is visible, based
        // on their visibility at this moment, including rows revealed by earlier calls.
        if (requireView().findViewById<TextView>(R.id.tv_device_has_connected).visibility == View.VISIBLE ||
            requireView().findViewById<LinearLayout>(R.id.layout_traffic_protect).visibility == View.VISIBLE ||
            requireView().findViewById<LinearLayout>(R.id.layout_set_sim_card).visibility == View.VISIBLE
        ) {
            requireView().findViewById<LinearLayout>(R.id.layout_device_manager_1).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_device_manager_1).visibility =
                View.GONE
        }

        // The second group follows the same rule for the restart, shutdown and factory reset rows.
        if (requireView().findViewById<TextView>(R.id.tv_device_restart).visibility == View.VISIBLE ||
            requireView().findViewById<LinearLayout>(R.id.layout_shutdown_device).visibility == View.VISIBLE ||
            requireView().findViewById<LinearLayout>(R.id.layout_factory_reset).visibility == View.VISIBLE
        ) {
            requireView().findViewById<LinearLayout>(R.id.layout_device_manager_2).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_device_manager_2).visibility =
                View.GONE
        }

    }


    /**
     * A terminal type other than CPE (ignoring case) hides the management row, stores a fixed URL
     * and shows the row only if the FAQ query result's text contains this IMEI. CPE devices store
     * a different fixed address, always show management and hide pay-as-you-go.
     */
    private fun initDeviceCommonInfo(item: DeviceBean) {
        val type = item.type
        val terminalType = item.terminalType
        val deviceIMEI = item.imei
        if (!terminalType.equals("CPE", ignoreCase = true)) {
            requireView().findViewById<LinearLayout>(R.id.layout_device_management).visibility =
                View.GONE
            val url = "http://192.168.43.1/goform/login?username=admin&password=YWRtaW4="
            deviceUrl = url
            DeviceClient.queryDeviceFAQ(success = { data ->
                if (deviceIMEI != null && data.toString().indexOf(deviceIMEI) != -1) {
                    view?.findViewById<LinearLayout>(R.id.layout_device_management)?.visibility =
                        View.VISIBLE
                }
            }, error = null)

        } else {
            deviceUrl = "192.168.169.1"
            requireView().findViewById<LinearLayout>(R.id.layout_device_management).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.layout_pay_as_go).visibility =
                View.GONE
        }
        // The default drawable serves as Glide's error image and as the image when type is empty.
        val drawable = activity?.let { ContextCompat.getDrawable(it, R.drawable.device_default_bg) }
        if (!TextUtils.isEmpty(type)) {
            // The image URL is built from the device type, so each type loads its own picture from
            // the base URL.
            val imgWebUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/device/${type}xiangqing.png"
            ULog.d(",imgWebUrl=$imgWebUrl")
            Glide
                .with(this)
                .load(imgWebUrl)
                .error(drawable)
                .into(requireView().findViewById<ImageView>(R.id.img_device_type))
        } else {
            requireView().findViewById<ImageView>(R.id.img_device_type).setImageDrawable(drawable)
        }
        // The nickname is shown when set; otherwise displayType is used, for both the name row and
        // the title.
        requireView().findViewById<TextView>(R.id.tv_device_name).text =
            item.nickname ?: item.displayType
        requireView().findViewById<TextView>(R.id.tv_device_title).text =
            item.nickname ?: item.displayType
        requireView().findViewById<TextView>(R.id.tv_device_imei).text = item.imei
        // A null online value counts as offline.
        if (item.online == true) {
            requireView().findViewById<LinearLayout>(R.id.layout_online).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layout_offline).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_online).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.layout_offline).visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        // The timer is stopped on stop, not on pause, so it keeps running while the screen is
        // paused but still visible.
        viewModel.stopDeviceTimer()
        super.onStop()
    }

    override fun onResume() {
        // Restarted on every resume, so returning from another screen resumes polling;
        // stopDeviceTimer in onStop is its counterpart.
        viewModel.startDeviceTimer()
        super.onResume()
    }

    private fun showFragment(fragment: BaseFragment) {
        // replace keeps at most one child in fl_content. commitAllowingStateLoss lets this run
        // even after state has been saved, in which case the change can be lost if the activity is
        // restored.
        childFragmentManager.beginTransaction().replace(R.id.fl_content, fragment)
            .commitAllowingStateLoss()
    }

}
