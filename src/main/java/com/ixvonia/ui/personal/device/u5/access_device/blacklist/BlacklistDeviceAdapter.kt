/*
 * Shows blacklisted devices in a RecyclerView, one row per device with its MAC, a band label, a
 * maker logo and name, and a delete icon. Rows come from one of two lists, and
 * WifiConnectMonitor.isU5LocalMode() picks which one in setData, getItemCount and onBindViewHolder
 * alike, so all three must see the same mode. Each bind looks up the maker from the first eight
 * characters of the MAC through MacCompanyMapHelper and maps the lowercased name to a logo and a
 * label. Tapping delete asks for confirmation in a TipDialog. On OK, the row's raw band value and
 * MAC go to the hosting AccessDeviceActivity.
 */
package com.ixvonia.ui.personal.device.u5.access_device.blacklist

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.connect.databinding.UiPersonalItemBlacklistDeviceBinding
import com.ixvonia.sdk.client.wif.entity.GetBlacklistDeviceRsp
import com.ixvonia.sdk.common.socket.bean.response.BlacklistDeviceRsp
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

class BlacklistDeviceAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows used in local mode; only setData fills this list.
     */
    private val dataListByHttp = mutableListOf<GetBlacklistDeviceRsp.BlacklistDevice>()
    /**
     * Rows used outside local mode; only setData fills this list.
     */
    private val dataList = mutableListOf<BlacklistDeviceRsp.BlacklistDevice>()

    /**
     * Replaces all content from one source: both lists are cleared first, then only the argument
     * that matches the current mode is copied. A call that carries only the other source's list
     * therefore leaves the adapter empty, and a null argument adds nothing.
     */
    fun setData(
        dataByHttp: List<GetBlacklistDeviceRsp.BlacklistDevice>? = null,
        data: List<BlacklistDeviceRsp.BlacklistDevice>? = null) {
        dataListByHttp.clear()
        dataList.clear()

        if (WifiConnectMonitor.isU5LocalMode()) {
            dataByHttp?.let { dataListByHttp.addAll(it) }
        } else {
            data?.let { dataList.addAll(it) }
        }
        // Refreshes the whole list, since the old and new content can differ in size.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(
            UiPersonalItemBlacklistDeviceBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.ui_personal_item_blacklist_device, parent, false)
            )
        )
    }

    /**
     * Reads the mode again on each call, so if the mode changes after setData the count comes from
     * the list that setData cleared, giving 0 rows.
     */
    override fun getItemCount(): Int {
        return if (WifiConnectMonitor.isU5LocalMode()) {
            dataListByHttp.size
        } else {
            dataList.size
        }

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as MyViewHolder
        var mac: String
        var band: String

        // The two sources encode the band differently: in local rows assocBand "1" means 2.4G, in
        // the other rows apOp "0" means 2.4G, and any other value shows as 5G. For example,
        // assocBand "2" gives the text "AA:BB:CC:DD:EE:FF 5G".
        if (WifiConnectMonitor.isU5LocalMode()) {
            mac = dataListByHttp[position].mac
            band = dataListByHttp[position].assocBand
            holder.binding.tvBlacklistMacValue.text = mac + " " + if ("1" == band) "2.4G" else "5G"
        } else {
            mac = dataList[position].mac
            band = dataList[position].apOp.toString()
            holder.binding.tvBlacklistMacValue.text = mac + " " + if ("0" == band) "2.4G" else "5G"
        }

        setDeviceName(holder, mac)

        // The listener captures this row's mac and band at bind time; band is the raw value, not
        // the 2.4G/5G label.
        holder.binding.ivDelete.setOnClickListener {
            // Nothing happens unless this check returns true.
            if (!UiUtil.checkAndPromptOnConnectMode()) return@setOnClickListener

            TipDialog.builder(context).content(context.getString(R.string.access_device_remove_blacklist))
                .selects(BlackBtnBean(R.string.ui_common_cancel), ThemeBtnBean(R.string.ui_common_ok))
                .click { dialog, value ->
                    when (value as Int) {
                        // Only the OK button triggers the call. The cast requires the adapter's
                        // context to be an AccessDeviceActivity, or it throws ClassCastException.
                        R.string.ui_common_ok -> (context as AccessDeviceActivity).addAndRemoveBlacklist(band,
                            "0", mac
                        )
                    }
                    // Dismisses the dialog for either button.
                    dialog.dismiss()
                }
                .build()
                .show()
        }
    }

    class MyViewHolder(val binding: UiPersonalItemBlacklistDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 根据mac地址设置logo
     */
    private fun setDeviceName(holder: MyViewHolder, originalMac: String) {
        // 因为获取到的mac地址前半段是电脑生产的公司名称，后半段是设备号，所以去掉后半段再进行各个平台的精度匹配
        val mac = if (originalMac.length < 8) "" else originalMac.substring(0, 8)
        // 通过手机的mac地址获取公司名称
        val companyNameFromMac = getCompanyFromMac(mac)
        /**
         * Every branch below assigns both values, so logo and label always belong to the same
         * maker.
         */
        var resId: Int
        var logoResId: Int
        /**
         * A lookup failure in getCompanyFromMac returns "" and lands here as Others.
         */
        if (TextUtils.isEmpty(companyNameFromMac)) {
            logoResId = R.drawable.icon_phone_other
            resId = R.string.ui_personal_connected_devices_others
        } else {
            // 根据公司名称对比，进行logo的匹配
            val tempCompanyName = companyNameFromMac.lowercase(Locale.getDefault())
            // Checks run in this order and the first hit wins, so "sony mobile" gives Sony. Each
            // target must appear as a whole word, so "lg" matches "lg electronics" but not
            // "algorithm".
            if (match(tempCompanyName, "apple")) {
                logoResId = R.drawable.icon_phone_apple
                resId = R.string.ui_personal_connected_devices_apple
            } else if (match(tempCompanyName, "huawei")) {
                logoResId = R.drawable.icon_phone_huawei
                resId = R.string.ui_personal_connected_devices_huawei
            } else if (match(tempCompanyName, "xiaomi")) {
                logoResId = R.drawable.icon_phone_xiaomi
                resId = R.string.ui_personal_connected_devices_xiaomi
            } else if (match(tempCompanyName, "samsung")) {
                logoResId = R.drawable.icon_phone_samsung
                resId = R.string.ui_personal_connected_devices_samsung
            } else if (match(tempCompanyName, "sony")) {
                logoResId = R.drawable.icon_phone_sony
                resId = R.string.ui_personal_connected_devices_sony
            } else if (match(tempCompanyName, "lg")) {
                logoResId = R.drawable.icon_phone_lg
                resId = R.string.ui_personal_connected_devices_lg
            } else if (match(tempCompanyName, "htc")) {
                logoResId = R.drawable.icon_phone_htc
                resId = R.string.ui_personal_connected_devices_htc
            } else if (match(tempCompanyName, "lenovo")) {
                logoResId = R.drawable.icon_phone_lenovo
                resId = R.string.ui_personal_connected_devices_lenovo
            } else if (match(tempCompanyName, "zte")) {
                logoResId = R.drawable.icon_phone_zte
                resId = R.string.ui_personal_connected_devices_zte
            } else if (match(tempCompanyName, "meizu")) {
                logoResId = R.drawable.icon_phone_meizu
                resId = R.string.ui_personal_connected_devices_meizu
            } else if (match(tempCompanyName, "oppo")) {
                logoResId = R.drawable.icon_phone_oppo
                resId = R.string.ui_personal_connected_devices_oppo
            } else if (match(tempCompanyName, "vivo")) {
                logoResId = R.drawable.icon_phone_vivo
                resId = R.string.ui_personal_connected_devices_vivo
            } else if (match(tempCompanyName, "nokia")) {
                logoResId = R.drawable.icon_phone_nokia
                resId = R.string.ui_personal_connected_devices_nokia
            } else if (match(tempCompanyName, "smartisan")) {
                logoResId = R.drawable.icon_phone_smartisan
                resId = R.string.ui_personal_connected_devices_smartisan
            } else if (match(tempCompanyName, "oneplus")) {
                logoResId = R.drawable.icon_phone_oneplus
                resId = R.string.ui_personal_connected_devices_oneplus
            } else if (tempCompanyName.contains("android", true)) {
                logoResId = R.drawable.icon_phone_android
                resId = R.string.ui_personal_connected_devices_android
            } else {
                resId = R.string.ui_personal_connected_devices_others
                logoResId = R.drawable.icon_phone_other
            }

        }
        holder.binding.ivLogo.setImageResource(logoResId)
        holder.binding.tvName.text = context.getString(resId)
    }

    // 正则判断是否符合
    private fun match(string: String, target: String): Boolean {
        // The \b boundaries make target match only as a whole word. Target is inserted as regex
        // text, so it must not contain regex metacharacters.
        val pattern = Pattern.compile("\\b$target\\b")
        val matcher = pattern.matcher(string)
        return matcher.find()
    }

    // 根据Mac地址获取公司名称
    private fun getCompanyFromMac(mac: String): String {
        var result = ""
        // A new helper is opened and closed on every lookup, once per bound row; any exception is
        // printed and leaves result as "".
        try {
            val st = MacCompanyMapHelper(context)
            result = st.getCompanyByMac(mac)
            st.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
