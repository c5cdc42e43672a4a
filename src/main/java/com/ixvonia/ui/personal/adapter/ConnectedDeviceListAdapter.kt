/*
 * Binds a list of connected devices (DeviceInfoBean) into rows, each showing the MAC address, a
 * vendor icon and label, and a blacklist button. Binding runs from onBindViewHolder through
 * onUpdate to setClientName, which takes the MAC prefix, asks MacCompanyMapHelper for a company
 * name and matches it against the companion keywords. The shared mPhoneMac decides which row is
 * this phone: it hides the blacklist button and shows the "myself" marker on that row. Callers set
 * data, blacklistText, supportBlockList and the listener; only setPhoneMac triggers a rebind by
 * itself.
 */
package com.ixvonia.ui.personal.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.common.mina.msg.DeviceInfoBean
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.utils.MacCompanyMapHelper
import com.lanrotor.lansatra.R
import java.util.Locale
import java.util.regex.Pattern


class ConnectedDeviceListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list counts as empty. Assigning a new list does not notify the adapter, so the caller
     * must do that.
     */
    var data: List<DeviceInfoBean>? = null
    internal var context: Context = context
    /**
     * Copied into every row's blacklist button on each bind.
     */
    var blacklistText:String?=null
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * When false, the blacklist button is hidden on every row. This check runs after the
     * own-device check, so it wins over it.
     */
    var supportBlockList: Boolean = true
    /**
     * Empty means "not known yet". The first bind fills it from DeviceUtils.
     */
    private var mPhoneMac=""

    /**
     * Rebinds every row, but only when the value really changes. This comparison is
     * case-sensitive, while the per-row comparison ignores case.
     */
    fun setPhoneMac(mac:String){
        if(mPhoneMac!=mac){
            mPhoneMac=mac
            notifyDataSetChanged()
        }
    }
    interface OnItemClickListener {
        fun onItemClick(view: View, deviceInfo: DeviceInfoBean)
    }

    fun setOnItemClickListener(onItemClickListener: ConnectedDeviceListAdapter.OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ui_personal_item_mifi_info,
            parent,
            false
        )
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called.
        return if (data != null) data!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (data != null && data!![position] != null) {
            onUpdate(holder as MyHolder, data!![position], position)
        }
    }

    private fun onUpdate(helper: MyHolder, item: DeviceInfoBean, position: Int) {
        helper.tvMac.text = item.mac
        setClientName(helper, item)
        helper.tvAddBlacklist.text=blacklistText
        // If DeviceUtils also returns an empty string, the field stays empty and the lookup runs
        // again on the next bind.
        if (mPhoneMac.isEmpty()){
            val macAddress=  DeviceUtils.getMacAddress().uppercase(Locale.ROOT)
            mPhoneMac=macAddress
        }
        // Case-insensitive, so "aa:bb:cc:dd:ee:ff" matches "AA:BB:CC:DD:EE:FF".
        if (mPhoneMac.equals(item.mac,true)){//TEXT 添加本人设备mac地址
            helper.tvAddBlacklist.visibility = View.GONE
            helper.tvMyselfPhone.visibility = View.VISIBLE
        }else{
            helper.tvMyselfPhone.visibility = View.GONE
            helper.tvAddBlacklist.visibility = View.VISIBLE
        }
        if (!supportBlockList) {
            helper.tvAddBlacklist.visibility = View.GONE
        }
        // The handler is set again on every bind, so a recycled row reports the item it currently
        // shows. The listener is read at click time, so one set after binding still receives
        // clicks.
        ClickUtils.applySingleDebouncing(helper.tvAddBlacklist) {
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(it, item)
            }
        }
    }

    /**
     * Opens a new MacCompanyMapHelper on every call, which means once per bound row. Any failure
     * in the lookup returns "". A failure while closing is caught on its own, so a company already
     * found is still returned.
     */
    private fun getCompany(mac: String): String {
        var company = ""
        try {
            val macDbHelper = MacCompanyMapHelper(context)
            company = macDbHelper.getCompanyByMac(mac)
            try {
                macDbHelper.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return company
    }

    private fun setClientName(helper: MyHolder, info: DeviceInfoBean) {

        // Needs a non-null MAC of at least 8 characters. For example, "AA:BB:CC:DD:EE:FF" becomes
        // "AA:BB:CC", the first three octets.
        val mac = info.mac!!.substring(0, 8)
        // These defaults stay in place when the company is empty or matches no keyword.
        var i = R.drawable.icon_phone_other
        var j = R.string.ui_personal_connected_devices_others
        val company = getCompany(mac)
        if (!TextUtils.isEmpty(company)) {
            val companyName = company.lowercase(Locale.ROOT)
            // Branches are tried in order and the first match wins. Vendor names use whole-word
            // matching, while the last "android" branch uses a plain substring test, so
            // "xyzandroid" still matches it.
            when {
                strMatch(companyName, COMPANY_APPALE) -> {
                    i = R.drawable.icon_phone_apple
                    j = R.string.ui_personal_connected_devices_apple
                }
                strMatch(companyName, COMPANY_HUAWEI) -> {
                    i = R.drawable.icon_phone_huawei
                    j = R.string.ui_personal_connected_devices_huawei
                }
                strMatch(companyName, COMPANY_XIAOMI) -> {
                    i = R.drawable.icon_phone_xiaomi
                    j = R.string.ui_personal_connected_devices_xiaomi
                }
                strMatch(companyName, COMPANY_SAMSUNG) -> {
                    i = R.drawable.icon_phone_samsung
                    j = R.string.ui_personal_connected_devices_samsung
                }
                strMatch(companyName, COMPANY_SONY) -> {
                    i = R.drawable.icon_phone_sony
                    j = R.string.ui_personal_connected_devices_sony
                }
                strMatch(companyName, COMPANY_LG) -> {
                    i = R.drawable.icon_phone_lg
                    j = R.string.ui_personal_connected_devices_lg
                }
                strMatch(companyName, COMPANY_HTC) -> {
                    i = R.drawable.icon_phone_htc
                    j = R.string.ui_personal_connected_devices_htc
                }
                strMatch(companyName, COMPANY_LENOVO) -> {
                    i = R.drawable.icon_phone_lenovo
                    j = R.string.ui_personal_connected_devices_lenovo
                }
                strMatch(companyName, COMPANY_ZTE) -> {
                    i = R.drawable.icon_phone_zte
                    j = R.string.ui_personal_connected_devices_zte
                }
                strMatch(companyName, COMPANY_MEIZU) -> {
                    i = R.drawable.icon_phone_meizu
                    j = R.string.ui_personal_connected_devices_meizu
                }
                strMatch(companyName, COMPANY_OPPO) -> {
                    i = R.drawable.icon_phone_oppo
                    j = R.string.ui_personal_connected_devices_oppo
                }
                strMatch(companyName, COMPANY_VIVO) -> {
                    i = R.drawable.icon_phone_vivo
                    j = R.string.ui_personal_connected_devices_vivo
                }
                strMatch(companyName, COMPANY_NOKIA) -> {
                    i = R.drawable.icon_phone_nokia
                    j = R.string.ui_personal_connected_devices_nokia
                }
                strMatch(companyName, COMPANY_SMARTISAN) -> {
                    i = R.drawable.icon_phone_smartisan
                    j = R.string.ui_personal_connected_devices_smartisan
                }
                strMatch(companyName, COMPANY_ONEPLUS) -> {
                    i = R.drawable.icon_phone_oneplus
                    j = R.string.ui_personal_connected_devices_oneplus
                }
                companyName.contains(DEVICE_ANDROID, true) -> {
                    i = R.drawable.icon_phone_android
                    j = R.string.ui_personal_connected_devices_android
                }
            }
        }
        helper.imgDevice.setImageResource(i)
        helper.tvCompanyName.text=context.getString(j)
    }

    /*
    正则表达式判断是否含有某字符串
     */
    private fun strMatch(string: String, sub: String): Boolean {
        // \b adds word boundaries, so "lg electronics" matches "lg" but "algorithm" does not. The
        // caller lowercases the input to match the lowercase keywords, and the pattern is compiled
        // again on each call.
        return Pattern.compile("\\b" + sub + "\\b").matcher(string).find()
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMac: TextView = itemView.findViewById(R.id.tv_mac)
        val tvAddBlacklist: TextView = itemView.findViewById(R.id.iv_add_blacklist)
        val tvMyselfPhone: TextView = itemView.findViewById(R.id.tv_myself_phone)
        val tvCompanyName: TextView = itemView.findViewById(R.id.tv_company_name)
        val imgDevice: ImageView =itemView.findViewById(R.id.img_device)
    }

    /**
     * The keywords are lowercase because setClientName lowercases the company name before
     * comparing.
     */
    companion object {
        private const val COMPANY_APPALE = "apple"
        private const val COMPANY_HUAWEI = "huawei"
        private const val COMPANY_XIAOMI = "xiaomi"
        private const val COMPANY_SAMSUNG = "samsung"
        private const val COMPANY_SONY = "sony"
        private const val COMPANY_LG = "lg"
        private const val COMPANY_HTC = "htc"
        private const val COMPANY_LENOVO = "lenovo"
        private const val COMPANY_ZTE = "zte"
        private const val COMPANY_MEIZU = "meizu"
        private const val COMPANY_OPPO = "oppo"
        private const val COMPANY_VIVO = "vivo"
        private const val COMPANY_NOKIA = "nokia"
        private const val COMPANY_SMARTISAN = "smartisan"
        private const val COMPANY_ONEPLUS = "oneplus"
        private const val DEVICE_ANDROID = "android"
    }
}
