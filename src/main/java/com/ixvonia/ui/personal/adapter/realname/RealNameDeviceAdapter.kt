/*
 * Shows a list of real-name devices, each row with its name, its IMEI split into groups of four
 * digits, one status icon per status field and a button that opens the common web page for that
 * IMEI. The list shows at most three rows until mExpand is set true. Setting mExpand rebuilds the
 * whole list, so getItemCount and the bottom-line rule in convert are checked again.
 */
package com.ixvonia.ui.personal.adapter.realname

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.therouter.TheRouter
import com.ixvonia.sdk.client.bss.entity.response.RealNameDevice
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.util.RegexUtils
import com.lanrotor.lansatra.R

class RealNameDeviceAdapter(private var mData: MutableList<RealNameDevice> = mutableListOf()) : RecyclerView.Adapter<BaseViewHolder>() {
    companion object {
        /**
         * Row limit while collapsed; it is also the size at or below which the last row hides its
         * bottom line.
         */
        const val EXPAND_MIN_NUM = 3
        /**
         * Matches each run of four digits that is not at the end of the text, so appending a space
         * to each match keeps a trailing space off the result.
         */
        const val IMEI_REGEX = "\\d{4}(?!$)"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder  = BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ui_personal_item_real_name, parent, false))

        return viewHolder
    }

    override fun getItemCount(): Int {
        // With five devices and mExpand false this returns 3. With two devices it returns 2
        // whether or not the list is expanded.
        if(mData.size > EXPAND_MIN_NUM && !mExpand){
            return EXPAND_MIN_NUM
        }
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, mData[position], position)
    }

    /**
     * Calls notifyDataSetChanged on every assignment, even if the value is unchanged, so
     * getItemCount is read again.
     */
    var mExpand = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun convert(holder: BaseViewHolder, item: RealNameDevice, position: Int) {
        with(item) {
            holder.getView<TextView>(R.id.tv_device_name).text = nikeName
            // Example: an IMEI of 123456789012345 becomes "1234 5678 9012 345" before it is put
            // into the title format.
            holder.getView<TextView>(R.id.tv_imei).text = String.format(StringUtils.getString(R.string.ui_main_imei_title), RegexUtils.getReplaceAll(imei, IMEI_REGEX, "$0" + " "))
        }

        // The listener captures this row's item, so each button opens the page for its own IMEI.
        holder.getView<Button>(R.id.btn_goto_real_name).setOnClickListener() {
            TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity()).withInt("url_type", 24).withString("url_title", StringUtils.getString(R.string.ui_common_real_name_authentication)).withString("device_imei", item.imei).navigation()
        }

        // Only the exact string "1" selects the coloured icon. Any other value, including null,
        // shows the gray one. The same rule applies to all three icons.
        if(item.chinaUnicomStatus == "1")
            holder.getView<ImageView>(R.id.iv_cucc).setBackgroundResource(R.drawable.ui_personal_icon_cucc)
        else
            holder.getView<ImageView>(R.id.iv_cucc).setBackgroundResource(R.drawable.ui_personal_icon_cucc_gray)
        if(item.chinaMobileStatus == "1")
            holder.getView<ImageView>(R.id.iv_cmcc).setBackgroundResource(R.drawable.ui_personal_icon_cmcc)
        else
            holder.getView<ImageView>(R.id.iv_cmcc).setBackgroundResource(R.drawable.ui_personal_icon_cmcc_gray)
        if(item.chinaTelecomStatus == "1")
            holder.getView<ImageView>(R.id.iv_ctcc).setBackgroundResource(R.drawable.ui_personal_icon_ctcc)
        else
            holder.getView<ImageView>(R.id.iv_ctcc).setBackgroundResource(R.drawable.ui_personal_icon_ctcc_gray)

        // Hides the divider only under the last row of a list of three or fewer. With five
        // devices, no divider is hidden in either state.
        if(mData.size <= EXPAND_MIN_NUM && mData.size - 1 == position){
            holder.getView<View>(R.id.bottom_line).visibility = View.INVISIBLE
        } else {
            holder.getView<View>(R.id.bottom_line).visibility = View.VISIBLE
        }
    }

    /**
     * Swaps the backing list by reference. Rows change only on the next bind, for example after
     * mExpand is set.
     */
    fun setNewData(data : MutableList<RealNameDevice>) {
        mData = data
    }
}
