/*
 * Displays a list of DeviceBean rows. Each row shows a type icon loaded from the web, a name and
 * an online or offline state. The one row whose imei matches the current G2DeviceInfoRsp also
 * shows battery and signal icons and a connection line. Three setters store the list, the device
 * info response or the goods name, and each calls notifyDataSetChanged, so every visible row is
 * rebound through onBindViewHolder into convert. The response and the goods name are shared by all
 * rows, but only the matched row displays them. Tapping a row opens the device detail screen
 * through ARouter and passes the bean under "device_item".
 */
package com.ixvonia.ui.personal.device

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.personal.R

/**
 * mContext supplies drawables and the Glide request on every bind, so it must stay valid while the
 * adapter is attached.
 */
class DeviceAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public, so it can be replaced without a refresh; setDataList assigns it and then redraws.
     */
    var data: List<DeviceBean>? = null
    /**
     * Live status of one connected device. convert shows its battery, signal and connection
     * details only on the row whose imei equals its deviceIMEI.
     */
    private var mDeviceInfoRsp: G2DeviceInfoRsp? = null
    /**
     * Used only when the matched response has dataState 2. Assigning it directly does not redraw
     * rows; setDeviceGoodsName does.
     */
    var goodsName:String? = null
    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return data?.size ?: 0
    }

    fun setDataList(list: List<DeviceBean>?) {
        data = list
        // Rebinds every row, since the new list may differ in size and order.
        notifyDataSetChanged()
    }

    fun setDeviceInfoRsp(rsp: G2DeviceInfoRsp?) {
        // All rows rebind because the previously matched row must hide its status and the newly
        // matched row must show it.
        mDeviceInfoRsp = rsp
        notifyDataSetChanged()
    }

    fun setDeviceGoodsName(name:String){
        this.goodsName = name
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_item_device,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When the list is null, item is null, and convert then draws the offline state with the
        // placeholder icon.
        convert(holder as MyHolder, data?.run { get(position) })
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once, when the holder is created, so each bind only updates
         * them.
         */
        val layoutDeviceStatus = itemView.findViewById<LinearLayout>(R.id.layout_device_status)
        val ivSignal = itemView.findViewById<ImageView>(R.id.img_sign_level)
        val ivPower = itemView.findViewById<ImageView>(R.id.img_power_level)
        val imgDeviceType = itemView.findViewById<ImageView>(R.id.img_device_type)
        val tvDeviceName = itemView.findViewById<TextView>(R.id.tv_device_name)
        val layoutOnline = itemView.findViewById<LinearLayout>(R.id.layout_online)
        val layoutOffline = itemView.findViewById<LinearLayout>(R.id.layout_offline)
        val layoutConnectStatus = itemView.findViewById<LinearLayout>(R.id.layout_connect_status)
        val tvGoodsName = itemView.findViewById<TextView>(R.id.tv_goods_name)
        val tvConnectedError = itemView.findViewById<TextView>(R.id.tv_connected_error)
    }

    private fun convert(holder: MyHolder, item: DeviceBean?) {
        // The listener is replaced on every bind, so a recycled holder navigates with its current
        // item. The bean goes under "device_item", the key that DeviceDetailsActivity.initArgs
        // reads.
        ClickUtils.applySingleDebouncing(holder.itemView, View.OnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("device_item", item)
            ARouter.getInstance().build(MyApplication.instance.routeManager.getDeviceDetailActivity())
                    .with(bundle)
                    .navigation()
        })
        item?.run {
            // Both layouts are set in each branch so that a recycled row does not keep the other
            // state. An online value of false or null shows offline.
            if(this.online == true){
                holder.layoutOnline.visibility = View.VISIBLE
                holder.layoutOffline.visibility =View.GONE
            }else{
                holder.layoutOnline.visibility = View.GONE
                holder.layoutOffline.visibility =View.VISIBLE
            }
        }

        // Covers a null item, for which the run block above is skipped; this also shows offline.
        if (item?.online == null) {
            holder.layoutOnline.visibility = View.GONE
            holder.layoutOffline.visibility =View.VISIBLE
        }
        holder.run {
            val type=item?.type
            // The same drawable serves as Glide's placeholder image, as its error image and as the
            // icon when type is null or empty.
            val placeholder = ContextCompat.getDrawable(mContext, R.drawable.icon_device_type_g3)
            //首页设备的图标
            if (!TextUtils.isEmpty(type)) {
                // The URL is the base URL, then the type, then a fixed suffix. Type "G3" gives
                // ".../appweb/lansatra/app/device/G3xiaotu.png".
                var imgWebUrl="" +
                        "${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/app/device/$type" +
                        "xiaotu.png"
                ULog.d(",imgWebUrl="+imgWebUrl)
                Glide.with(mContext)
                    .load(imgWebUrl)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imgDeviceType)
            } else {
                imgDeviceType.setImageDrawable(placeholder)
            }

            // nickname is used whenever it is non-null, even if it is empty; otherwise displayType
            // is shown.
            tvDeviceName.text = item?.nickname ?: item?.displayType

            //设备已连接状态
            if (mDeviceInfoRsp != null && mDeviceInfoRsp?.deviceIMEI == item?.imei) {
                // Reached only for the row whose imei equals the response's deviceIMEI. On each
                // such bind, the response's operator name is registered with a new
                // StatisticsManagerImpl.
                val sdkHepler = StatisticsManagerImpl()
                sdkHepler.registerDynamicOperators(mDeviceInfoRsp?.networkOperatorName)

                // Shown here and hidden in the else branch, so recycled rows do not keep stale
                // battery and signal icons.
                layoutDeviceStatus.visibility = View.VISIBLE
                mDeviceInfoRsp?.run {
                    val powerLevel = batteryLevel
                    val signLevel = signalLevel
                    ivPower.visibility = View.VISIBLE
                    ivSignal.visibility = View.VISIBLE
                    when {
                        // Battery levels fall into buckets. For example, 30 is above 25 and at
                        // most 50, so it gets level 3. Values at or below 10, negatives included,
                        // get level 1, and anything above 100 clears the icon.
                        powerLevel <= 10 -> ivPower.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.common_icon_power_level_1))
                        powerLevel <= 25 -> ivPower.setImageDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.common_icon_power_level_2))
                        powerLevel <= 50 -> ivPower.setImageDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.common_icon_power_level_3))
                        powerLevel <= 75 -> ivPower.setImageDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.common_icon_power_level_4))
                        powerLevel <= 100 -> ivPower.setImageDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.common_icon_power_level_5))
                        else -> ivPower.setImageDrawable(null)
                    }
                    when {
                        // Signal levels 0 to 3 each map to their own icon, 4 or more share the
                        // level 4 icon, and a negative value clears the icon.
                        signLevel == 0 -> ivSignal.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.common_icon_sign_level_0))
                        signLevel == 1 -> ivSignal.setImageDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.common_icon_sign_level_1))
                        signLevel == 2 -> ivSignal.setImageDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.common_icon_sign_level_2))
                        signLevel == 3 -> ivSignal.setImageDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.common_icon_sign_level_3))
                        signLevel >= 4 -> ivSignal.setImageDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.common_icon_sign_level_4))
                        else -> ivSignal.setImageDrawable(null)
                    }

                    // Visible by default; hidden below when dataState is 2 but no goods name is
                    // set.
                    layoutConnectStatus.visibility = View.VISIBLE

                    // With dataState 2 and a goods name, the name replaces the error text. Any
                    // other dataState shows the error text and hides the goods name.
                    if(this.dataState == 2){
                        if(goodsName.isNullOrEmpty()){
                            layoutConnectStatus.visibility = View.GONE
                        }else{
                            tvGoodsName.visibility = View.VISIBLE
                            tvConnectedError.visibility = View.GONE
                            tvGoodsName.text = goodsName
                        }
                    }else{
                        tvGoodsName.visibility = View.GONE
                        tvConnectedError.visibility = View.VISIBLE
                    }
                }
            } else {
                // Rows without a matching response hide both the battery and signal area and the
                // connection row.
                layoutDeviceStatus.visibility = View.GONE
                layoutConnectStatus.visibility = View.GONE
            }
        }
    }

    /**
     * String constants for device type codes; each value equals its constant's name.
     */
    object DeviceType {
        const val U2:String = "U2"
        const val S20:String = "S20"
        const val E1:String = "E1"
        const val G3:String = "G3"
        const val G4:String = "G4"
        const val G2:String = "G2"
        const val SIMBOX:String = "SIMBOX"
    }
}
