/*
 * Shows one row per category, each labelled with a localized name and a count of the apps that
 * belong to that category. setData replaces the categories, the mode and the app list, then
 * redraws every row. For each row, onBindViewHolder picks the name, counts matching apps through
 * database lookups on the IO dispatcher, and writes the highlighted count label back on the main
 * thread. Tapping a row opens the application list screen with the mode and the category type,
 * unless the connect-mode check fails or the mode is "0".
 */
package com.ixvonia.ui.personal.device.u5.child_online_control

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.UiPersonalCataoryItemBinding
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.db.data.apptype.NetworkControlTypeBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.personal.device.u5.util.UiUtil
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context must be a CommonActivity, because each bind casts it to one to launch the count on
 * its lifecycleScope; any other Context throws ClassCastException when the first row is bound.
 */
class CataoryItemAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataList = mutableListOf<NetworkControlTypeBean>()
    /**
     * A value of "2" selects the permit label, "0" makes row taps do nothing but track the click,
     * and any other value selects the forbid label. Both the click listener and the finished count
     * read this field when they run, not when the row was bound, so a later setData affects them
     * without a rebind.
     */
    internal var mMode = "1"

    /**
     * These apps are counted per category: each app's name is used as the key for its database
     * record, whose type is compared with the category type.
     */
    private val mAppList: MutableList<GetKidNetworkingListsRsp.KidNetworkingListsInfo.App> =
        mutableListOf()

    /**
     * A null newData leaves the list empty. notifyDataSetChanged rebinds every visible row, and
     * each rebind starts a new database count.
     */
    fun setData(
        newData: List<NetworkControlTypeBean>?, mode: String,
        appList: List<GetKidNetworkingListsRsp.KidNetworkingListsInfo.App>
    ) {
        mMode = mode
        dataList.clear()
        if (newData != null) {
            dataList.addAll(newData)
        }
        mAppList.clear()
        mAppList.addAll(appList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(
            UiPersonalCataoryItemBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.ui_personal_cataory_item, parent, false
                )
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as MyViewHolder
        val bean = dataList[position]
        var name: String? = null
        // forEach does not stop at a match, so if several entries share the current language, the
        // last one wins.
        if (bean.lang != null) {
            bean.lang?.forEach {
                if (RequestUtil.getLangType().equals(it.langType, true)) {
                    name = it.name
                }
            }
        }
        // Falls back to the "en-US" entry when the current language has no entry or only an empty
        // name; if neither exists, name stays null and the row shows no text.
        if (name.isNullOrEmpty()) {
            if (bean.lang != null) {
                bean.lang?.forEach {
                    if ("en-US".equals(it.langType, true)) {
                        name = it.name
                    }
                }
            }
        }
        holder.binding.cataoryName.text = name

        val activity = (context) as CommonActivity
        // Each bind launches one database lookup per app off the main thread, over a copy of the
        // app list taken here, as setData refills mAppList on the main thread. The holder is tagged
        // with its category, so a count that ends after the holder was bound again is dropped.
        val appList = mAppList.toList()
        holder.itemView.tag = bean
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val list =
                mutableListOf<GetKidNetworkingListsRsp.KidNetworkingListsInfo.App>()
            for (item in appList) {
                val appBean = UiDataBase.getInstance().networkControlAppDao()
                    .queryLiveDataByAppId(item.name)
                // An app with no stored record gives a null type, which is counted only when the
                // category type is also null.
                if (bean.type == appBean?.type) {
                    list.add(item)
                }
            }
            withContext(Dispatchers.Main) {
                if (holder.itemView.tag !== bean) return@withContext
                val num = list.size
                // mMode is read when the count finishes, so the label reflects the mode at that
                // moment.
                val owner = if (mMode == "2") {//白名单
                    context.getString(R.string.ui_personal_permit, num)
                } else {
                    context.getString(R.string.ui_personal_forbid, num)
                }
                val spannableString = SpannableString(owner)
                val stringNum = StringUtils.getString(R.string.ui_common_number, num)
                // Colours just the number, e.g. num 3 highlights the formatted "3" inside the
                // label; a label without that text stays uncoloured.
                val index = owner.indexOf(stringNum)
                if (index >= 0) {
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.colorAccent)
                        ),
                        index, index + stringNum.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.tvForbidCataory.text = spannableString
            }
        }

        holder.itemView.setOnClickListener {
            if (!UiUtil.checkAndPromptOnConnectMode()) {
                // 不是连接模式，则提示
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // Rows in mode "0" cannot be opened.
            if ("0" == mMode) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // The category's own type and the current mode are passed as the two extras read by
            // the list screen.
            TheRouter.build(MyApplication.instance.myRouteManager.getApplicationListActivity())
                .withString(
                    "kid_networking_mode",
                    mMode
                )
                .withString(
                    "kid_networking_catory_type",
                    bean.type
                )
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }
    }

    class MyViewHolder(val binding: UiPersonalCataoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
