/*
 * Shows a list of apps, each with an icon, a localized name and a checkbox, and tracks which apps
 * the user has checked compared with the checked set the server returned. setData must be called
 * first: it replaces the rows and calls initCheckList, which fills the per-position maps and gives
 * checkdDataMap one NetworkControlApp per app. Row clicks, selectAll and unSelectAll flip
 * userCheckStatus and work out each affected entry's change type by comparing it with
 * funCheckStatus. initCheckBoxStatus then hands the full set of entries to the view model and
 * redraws every row. The maps are keyed by list position, so they hold only until the next
 * setData.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control.application

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.UiPersonalItemApplicationBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.db.data.LangBean
import com.ixvonia.sdk.db.data.applist.NetworkControlAppBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.lanrotor.lansatra.R

class ApplicationItemAdapter(
    val context: Context,
    val viewModel: ApplicationViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; every per-position map below is keyed by an index into this list.
     */
    private var dataList = listOf<NetworkControlAppBean>()

    //接口返回的状态
    private val funTypeStatus: MutableMap<Int, Int> = HashMap()

    //用户操作后的状态
    private val userCheckStatus: MutableMap<Int, Boolean> = HashMap()

    //接口返回的初始数据
    private val funCheckStatus: MutableMap<Int, Boolean> = HashMap()

    //保存选中的数据返回给viewModel
    private val checkdDataMap: MutableMap<String, NetworkControlApp> = HashMap()

    fun setData(
        dataList: List<NetworkControlAppBean>?,
        checkdList: List<GetKidNetworkingListsRsp.KidNetworkingListsInfo.App>
    ) {
        // A null list keeps the previous rows, but the check state is still rebuilt against them.
        if (dataList != null) {
            this.dataList = dataList
        }
        initCheckList(checkdList)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: UiPersonalItemApplicationBinding = UiPersonalItemApplicationBinding.bind(
            LayoutInflater.from(context)
                .inflate(
                    R.layout.ui_personal_item_application,
                    parent,
                    false
                )
        )
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        (holder as MyViewHolder).apply {
            // The icon URL is MP_BASE_URL with the item's imageUrl appended; the memory cache is
            // skipped and only the transformed resource is cached on disk.
            Glide.with(context)
                .load(ServiceEnvironment.MP_BASE_URL + item.imageUrl)
                .placeholder(R.drawable.icon_default_app)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerInside()
                .into(binding.ivApplication)
            ULog.d(
                "ApplicationItemAdapter",
                "position==" + position + "---->item.lang==" + item.lang
            )
            // The name comes from the last lang entry whose langType matches RequestUtil.langType,
            // ignoring case; if that is missing or empty, the last en-US entry is used, and the
            // name stays null when neither exists.
            var name: String? = null
            if (item.lang != null) {
                for (langBean in item.lang!!) {
                    val lang = langBean.langType
                    if (RequestUtil.langType.equals(lang, ignoreCase = true)) {
                        name = langBean.name
                    }
                }
            }
            if (name.isNullOrEmpty()) {
                val item = item.lang
                if (item != null) {
                    for (langBean in item) {
                        val lang = langBean.langType
                        if ("en-US".equals(lang, ignoreCase = true)) {
                            name = langBean.name
                        }
                    }
                }
            }
            binding.tvApplication.text = name
            // A position missing from userCheckStatus leaves the recycled checkbox in whatever
            // state it had.
            userCheckStatus[position]?.let {
                binding.cbSelect.isChecked = it
            }
            itemView.setOnClickListener(){
                // Toggle, then classify against the server's initial state: the same state gives
                // type 0, a change from checked gives 2, and a change from unchecked gives 1. For
                // example, a server-checked app unchecked by the user is stored as type 2 with
                // false, and clicking it again returns it to type 0.
                userCheckStatus[position]=!userCheckStatus[position]!!
                var data :NetworkControlApp
                if(userCheckStatus[position]==funCheckStatus[position]){
                     data = NetworkControlApp(item.appId, 0, userCheckStatus[position])
                }else{
                     data = NetworkControlApp(item.appId, if(funCheckStatus[position]==true) 2 else 1, userCheckStatus[position])
                }
                // Keyed by appId, so repeated clicks overwrite that app's single entry.
                checkdDataMap[item.appId] = data
                initCheckBoxStatus(checkdDataMap)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Sends every entry, changed or not, to the view model and rebinds all rows so the checkboxes
     * follow userCheckStatus.
     */
    private fun initCheckBoxStatus(checkdDataMap: MutableMap<String, NetworkControlApp>) {
        ULog.d("initCheckBoxStatus", "checkdDataMap=" + GsonUtils.toJson(checkdDataMap))
        var checkdList = mutableListOf<NetworkControlApp>()
        checkdDataMap.forEach { (k, v) ->
            checkdList.add(v)
        }
        viewModel.setCheckData(checkdList)
        notifyDataSetChanged()
    }

    fun selectAll() {
        initCheck(true)
    }

    fun unSelectAll() {
        initCheck(false)
    }

    /**
     * Applies the same type rule as a row click to every row at once.
     */
    private fun initCheck(status: Boolean) {
        for (i in 0 until dataList.size) {
            userCheckStatus[i] = status
            if (funCheckStatus[i] == status) {
                checkdDataMap[dataList[i].appId] = NetworkControlApp(dataList[i].appId, 0, status)
            } else {
                checkdDataMap[dataList[i].appId] = NetworkControlApp(dataList[i].appId, if(funCheckStatus[i]==true) 2 else 1, status)
            }
        }
        initCheckBoxStatus(checkdDataMap)

    }

    /**
     * Clearing first drops state from the previous list, because positions are reused.
     */
    private fun initCheckList(checkdList: List<GetKidNetworkingListsRsp.KidNetworkingListsInfo.App>) {
        funTypeStatus.clear()
        userCheckStatus.clear()
        funCheckStatus.clear()
        checkdDataMap.clear()
        for (i in 0 until dataList.size) {
            ULog.d("initCheckBoxStatus","initCheckList1--dataList[i]=" + GsonUtils.toJson(dataList[i]))
            userCheckStatus[i] = false
             if(!checkdList.isNullOrEmpty()){
                 for (j in 0 until checkdList.size) {
                     ULog.d("initCheckBoxStatus","initCheckList1--checkdList=" + GsonUtils.toJson(checkdList))
                     // A match of name against appId marks the row checked both for the user and
                     // in the server baseline, with type 0 because nothing has changed yet.
                     if (checkdList[j].name == dataList[i].appId) {
                         funTypeStatus[i] =  1
                         userCheckStatus[i] = true
                         funCheckStatus[i] = true
                         checkdDataMap[dataList[i].appId] = NetworkControlApp(dataList[i].appId, 0, userCheckStatus[i])
                         break
                     }
                     // Runs on each non-matching pass, so after the loop the row is unchecked
                     // unless an entry matched and broke out.
                     funTypeStatus[i] = 0
                     userCheckStatus[i] = false
                     funCheckStatus[i] = false
                     checkdDataMap[dataList[i].appId] = NetworkControlApp(dataList[i].appId, 0, userCheckStatus[i])
                 }
             }else{
                 // With no server list, every row starts unchecked with type 0, and funCheckStatus
                 // records it as not checked.
                 funCheckStatus[i] = false
                 checkdDataMap[dataList[i].appId] = NetworkControlApp(dataList[i].appId, 0, userCheckStatus[i])
             }

        }
        initCheckBoxStatus(checkdDataMap)
    }

    class MyViewHolder(val binding: UiPersonalItemApplicationBinding) :
        RecyclerView.ViewHolder(binding.getRoot())


}
