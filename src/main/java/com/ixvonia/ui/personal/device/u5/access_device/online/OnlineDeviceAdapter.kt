/*
 * Shows the devices connected to the router as list rows, each with its MAC, band, vendor logo and
 * name, and a button to add the device to the blacklist. Rows come from one of two lists: an HTTP
 * list when WifiConnectMonitor.isU5LocalMode() is true, and a socket list otherwise. setData fills
 * the list for the current mode, while getItemCount and onBindViewHolder read the mode again on
 * every call. The vendor is found by looking up the MAC prefix in MacCompanyMapHelper and matching
 * the result against the keywords in the companion object. The blacklist flow goes through UiUtil,
 * a count check on AccessDeviceActivity and a TipDialog, so the context must be that activity or
 * the casts throw.
 */
package com.ixvonia.ui.personal.device.u5.access_device.online

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalItemOnlineDeviceBinding
import com.ixvonia.sdk.client.wif.entity.GetConnectedDeviceRsp
import com.ixvonia.sdk.common.socket.bean.response.ConnectedDeviceRsp
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.dialog.tip.BlackBtnBean
import com.ixvonia.ui.common.dialog.tip.ThemeBtnBean
import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.access_device.AccessDeviceActivity
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.ixvonia.ui.personal.utils.MacCompanyMapHelper
import com.lanrotor.lansatra.R

import java.util.Locale
import java.util.regex.Pattern

class OnlineDeviceAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 本机的mac地址
    private var selfMac: String? = null

    /**
     * Rows from the HTTP source, read only in local mode; setData moves the own device to index 0.
     */
    private val dataListByHttp: MutableList<GetConnectedDeviceRsp.OnlineDevice> = mutableListOf()

    /**
     * Rows from the socket source, read only outside local mode and shown in the order given.
     */
    private val dataList: MutableList<ConnectedDeviceRsp.ConnectedDevice> = mutableListOf()

    /**
     * Lowercase keywords that setDeviceName compares with the lowercased vendor name; the order of
     * its checks, not the order here, decides which one wins.
     */
    companion object {
        const val DEVICE_ANDROID = "android"
        const val COMPANY_APPALE = "apple"
        const val COMPANY_HUAWEI = "huawei"
        const val COMPANY_XIAOMI = "xiaomi"
        const val COMPANY_SAMSUNG = "samsung"
        const val COMPANY_SONY = "sony"
        const val COMPANY_LG = "lg"
        const val COMPANY_HTC = "htc"
        const val COMPANY_LENOVO = "lenovo"
        const val COMPANY_ZTE = "zte"
        const val COMPANY_MEIZU = "meizu"
        const val COMPANY_OPPO = "oppo"
        const val COMPANY_VIVO = "vivo"
        const val COMPANY_NOKIA = "nokia"
        const val COMPANY_SMARTISAN = "smartisan"//锤子
        const val COMPANY_ONEPLUS = "oneplus"
    }

    //更新数据
    fun setData(
        selfMac: String?,
        dataByHttp: MutableList<GetConnectedDeviceRsp.OnlineDevice>? = null,
        data: MutableList<ConnectedDeviceRsp.ConnectedDevice>? = null
    ) {
        // Both lists are cleared, so the list for the other mode never keeps stale rows.
        this.selfMac = selfMac
        dataListByHttp.clear()
        dataList.clear()

        // getItemCount checks the mode again. If the mode changes after this call, the adapter
        // shows the other list, which is now empty, until setData runs again.
        if (WifiConnectMonitor.isU5LocalMode()) {
            dataByHttp?.run {
                dataListByHttp.addAll(this)
                var selfMacInfo: GetConnectedDeviceRsp.OnlineDevice? = null
                // The loop does not stop at a match, so if a MAC appears twice the last entry with
                // it is the one moved.
                dataListByHttp.forEach {
                    if (it.mac == selfMac) {
                        selfMacInfo = it
                    }
                }
                // The own device is moved to the top; for example, [A, self, B] becomes [self, A,
                // B]. Nothing changes when selfMac is null or not found.
                selfMacInfo?.run {
                    dataListByHttp.remove(this)
                    dataListByHttp.add(0, this)
                }
            }
        } else {
            data?.run {
                dataList.addAll(this)
            }
        }

        // The whole list is redrawn, because either list may have changed completely.
        notifyDataSetChanged()
    }

    class MyViewHolder(val binding: UiPersonalItemOnlineDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Inflating with the parent but without attaching it gives the row the parent's layout params,
     * and RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(
            UiPersonalItemOnlineDeviceBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.ui_personal_item_online_device, parent, false)
            )
        )
    }

    override fun getItemCount(): Int {
        return if (WifiConnectMonitor.isU5LocalMode()) {
            dataListByHttp.size
        } else {
            dataList.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        val myViewHolder = holder as MyViewHolder
        // 刷新Mac值和对应的频段
        var mac = ""
        var band = ""
        // The two sources encode the band differently: HTTP assocBand "1" means 2.4G and socket
        // apOp 0 means 2.4G. Any other value, including an empty or unknown one, shows 5G, for
        // example "AA:BB:CC:11:22:33 5G".
        if (WifiConnectMonitor.isU5LocalMode()) {
            mac = dataListByHttp[position].mac
            band = dataListByHttp[position].assocBand
            myViewHolder.binding.tvMacValue.text =
                mac + " " + if (band == "1") "2.4G" else "5G"
        } else {
            mac = dataList[position].mac
            band = dataList[position].apOp.toString()
            myViewHolder.binding.tvMacValue.text =
                mac + " " + if (band == "0") "2.4G" else "5G"
        }
        // 寻找对应的Logo图片以及厂商名
        setDeviceName(myViewHolder, mac)

        // 是否是自己的手机
        if (mac == selfMac) {
            // Both branches set both views, because recycled holders keep the visibility of the
            // row they showed before.
            myViewHolder.binding.ivAddBlacklist.visibility = View.GONE
            myViewHolder.binding.tvOwn.visibility = View.VISIBLE
        } else {
            myViewHolder.binding.ivAddBlacklist.visibility = View.VISIBLE
            myViewHolder.binding.tvOwn.visibility = View.GONE
        }

        // 设置点击事件
        myViewHolder.binding.ivAddBlacklist.setOnClickListener {
            // The handler stops here when the connection-mode check fails; what it prompts is
            // decided inside UiUtil.
            if (!UiUtil.checkAndPromptOnConnectMode()) return@setOnClickListener
            // The limit is 10 entries: at 10 or more, a toast is shown instead of the dialog.
            if ((context as AccessDeviceActivity).getCurBlacklistCount() >= 10) {
                // 黑名单数量超过十个了
                showToast(app.getString(R.string.access_device_add_blacklist_limit_hint))
            } else {
                // 数量还没超过，弹出提示框
                TipDialog.builder(context)
                    .content(
                        context.getString(
                            R.string.access_device_add_blacklist_desc
                        )
                    )
                    .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_ok))
                    .click { dialog, viewId ->
                        if (viewId == R.string.ui_common_ok) {
                            // 执行黑名单逻辑
                            (context as AccessDeviceActivity).addAndRemoveBlacklist(
                                band,
                                "1",
                                mac
                            )
                        }
                        // The dialog is closed after either button. Only OK passes the band and
                        // MAC captured when this row was bound to addAndRemoveBlacklist.
                        dialog.dismiss()

                    }.build().show()
            }
        }
    }

    /**
     * 刷新标识和对应厂商，从数据库中获取对应的MAC厂商值，再按列表中的正则表达式匹配，如果都匹配不上，就设置为其他
     * @param holder MyViewHolder
     * @param originalMac String
     */
    private fun setDeviceName(holder: MyViewHolder, originalMac: String) {
        // These defaults stay when there is no MAC prefix, no vendor is found, or no keyword
        // matches.
        var imgResID = R.drawable.icon_phone_other
        var stringResID = R.string.ui_personal_connected_devices_others
        // Takes the first 8 characters as the lookup key, for example "AA:BB:CC:11:22:33" becomes
        // "AA:BB:CC". A MAC shorter than 8 characters is looked up as "".
        val mac = if (originalMac.length >= 8) {
            originalMac.substring(0, 8)
        } else {
            ""
        }
        // An empty result stays "", so the keyword checks below are skipped. Any other result is
        // lowercased with the default locale so it matches the lowercase keywords.
        val company = getDBCompany(mac).let {
            if (TextUtils.isEmpty(it)) {
                return@let ""
            } else {
                return@let it.lowercase(Locale.getDefault())
            }
        }
        if (company.isNotEmpty()) {
            // The first keyword that matches wins, in the order written. For example, "apple,
            // inc." matches apple.
            if (match(company, COMPANY_APPALE)) {
                imgResID = R.drawable.icon_phone_apple
                stringResID = R.string.ui_personal_connected_devices_apple
            } else if (match(company, COMPANY_HUAWEI)) {
                imgResID = R.drawable.icon_phone_huawei
                stringResID = R.string.ui_personal_connected_devices_huawei
            } else if (match(company, COMPANY_XIAOMI)) {
                imgResID = R.drawable.icon_phone_xiaomi
                stringResID = R.string.ui_personal_connected_devices_xiaomi
            } else if (match(company, COMPANY_SAMSUNG)) {
                imgResID = R.drawable.icon_phone_samsung
                stringResID = R.string.ui_personal_connected_devices_samsung
            } else if (match(company, COMPANY_SONY)) {
                imgResID = R.drawable.icon_phone_sony
                stringResID = R.string.ui_personal_connected_devices_sony
            } else if (match(company, COMPANY_LG)) {
                imgResID = R.drawable.icon_phone_lg
                stringResID = R.string.ui_personal_connected_devices_lg
            } else if (match(company, COMPANY_HTC)) {
                imgResID = R.drawable.icon_phone_htc
                stringResID = R.string.ui_personal_connected_devices_htc
            } else if (match(company, COMPANY_LENOVO)) {
                imgResID = R.drawable.icon_phone_lenovo
                stringResID = R.string.ui_personal_connected_devices_lenovo
            } else if (match(company, COMPANY_ZTE)) {
                imgResID = R.drawable.icon_phone_zte
                stringResID = R.string.ui_personal_connected_devices_zte
            } else if (match(company, COMPANY_MEIZU)) {
                imgResID = R.drawable.icon_phone_meizu
                stringResID = R.string.ui_personal_connected_devices_meizu
            } else if (match(company, COMPANY_OPPO)) {
                imgResID = R.drawable.icon_phone_oppo
                stringResID = R.string.ui_personal_connected_devices_oppo
            } else if (match(company, COMPANY_VIVO)) {
                imgResID = R.drawable.icon_phone_vivo
                stringResID = R.string.ui_personal_connected_devices_vivo
            } else if (match(company, COMPANY_NOKIA)) {
                imgResID = R.drawable.icon_phone_nokia
                stringResID = R.string.ui_personal_connected_devices_nokia
            } else if (match(company, COMPANY_SMARTISAN)) {
                imgResID = R.drawable.icon_phone_smartisan
                stringResID = R.string.ui_personal_connected_devices_smartisan
            } else if (match(company, COMPANY_ONEPLUS)) {
                imgResID = R.drawable.icon_phone_oneplus
                stringResID = R.string.ui_personal_connected_devices_oneplus
            } else if (company.contains(DEVICE_ANDROID, true)) {
                imgResID = R.drawable.icon_phone_android
                stringResID = R.string.ui_personal_connected_devices_android
            }
        }
        holder.binding.ivLogo.setImageResource(imgResID)
        holder.binding.tvName.text = context.getString(stringResID)
    }

    /**
     * \b requires whole-word matches: "lg electronics" matches lg, but "lgx" does not. The keyword
     * goes into the regex unescaped, which works because the constants contain only letters. The
     * pattern is compiled again on each call.
     */
    private fun match(string: String, sub: String): Boolean {
        var pattern: Pattern = Pattern.compile("\\b$sub\\b")
        val matcher = pattern.matcher(string)
        return matcher.find()
    }

    /**
     * 从数据库中查询对应厂商
     * @param mac String
     */
    private fun getDBCompany(mac: String): String {
        // If opening the helper or running the query throws, the method returns "" and the row
        // falls back to "others".
        var company = ""
        try {
            // A new helper is opened and closed for every row that is bound.
            val dbHelper = MacCompanyMapHelper(context)
            company = dbHelper.getCompanyByMac(mac)
            // A failure while closing is caught on its own, so a company name that was already
            // read is still returned.
            try {
                dbHelper.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return company
    }
}
