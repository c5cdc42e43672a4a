/*
 * Lists VPN sales packages in a RecyclerView. Each row shows the goods name, a localized
 * service-period line and a price prefixed with its currency code. Tapping a row opens the VPN
 * detail screen through TheRouter with the SalesBean as a parcelable. setData replaces the list
 * together with an optional IMEI, which the click forwards as the pay_imei extra.
 */
package com.ixvonia.ui.personal.device.vpn.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.VpnItemOrderBinding
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

/**
 * VPN套餐列表适配器
 * @see androidx.recyclerview.widget.RecyclerView.Adapter
 * @param context Context 上下文
 */
class VPNListAdapter(internal var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList: List<SalesBean> = emptyList()

    /**
     * Stays null unless setData receives a value, in which case the detail screen gets a null
     * pay_imei.
     */
    private var imei: String? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<SalesBean>, imei: String? = null) {
        this.dataList = dataList
        this.imei = imei
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(VpnItemOrderBinding.bind(LayoutInflater.from(context).inflate(R.layout.vpn_item_order, parent, false)))
    }

    override fun getItemCount(): Int = dataList.size

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MyViewHolder
        val salesBean = dataList[position]
        holder.binding.tvVpnTitle.text = salesBean.goodsName
        // The string template is filled using the locale returned by LanguageUtil, with the period
        // text built from period and periodUnit.
        holder.binding.tvVpnTime.text = String.format(
            LanguageUtil.getSystemLocalToSupport(),
            app.getString(R.string.ui_common_vpn_ackagelist_service_expiried),
            GoodsUtil.getUnitFormatPeriod(salesBean.period, salesBean.periodUnit)
        )
        // The price view is nullable in the binding, so the price is written only when the
        // inflated layout contains that view.
        holder.binding.tvVpnPrice?.let {
            // goodsPrice is divided by 100 before formatting, so a stored 1999 reaches PriceUtil
            // as 19.99. A null price is formatted from 0.0.
            val str = "${salesBean.currencyType} ${
                PriceUtil.formatPrice((salesBean.goodsPrice ?: 0.0) / 100, salesBean.currencyType)
            }"
            it.text = str
        }
        holder.itemView.setOnClickListener {
            TheRouter.build(MyApplication.instance.myRouteManager.vpnDetailActivity)
                .withString("pay_imei", imei)
                .withParcelable("sales", salesBean)
                .navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 自定义ViewHolder
     * @see RecyclerView.ViewHolder
     */
    class MyViewHolder(
        val binding: VpnItemOrderBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
