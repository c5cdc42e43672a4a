/*
 * Shows eSIM profile rows in a RecyclerView, each with a name, a service provider, an ICCID, an
 * activation time, an enable switch and a settings icon. Callers fill data and notify the adapter.
 * onBindViewHolder passes each bean to convert, which writes the row position into itemView.tag
 * and fills the views. The listeners are attached once in onCreateViewHolder and read that tag to
 * find the bean. For a cloud SIM they show a toast instead of calling back; for any other profile
 * they forward to the optional callbacks. The shared isBinding flag keeps the switch listener
 * quiet while convert sets the switch.
 */
package com.ixvonia.ui.personal.card.detail.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.UiPersonalViewOtaSimProfileItemBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.NumberFormatUtil
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.personal.card.detail.bean.ProfileBean
import com.lanrotor.lansatra.R

/**
 * Both callbacks may be null, in which case a tap on a non-cloud row does nothing; each callback
 * receives the tag position and the bean at that index.
 */
class ESimProfileAdapter constructor(val mContext: Context,
                                     val setttingListener: ((position:Int,profileBean:ProfileBean) -> Unit)? = null,
                                     val enableListener: ((position:Int,profileBean:ProfileBean,checked:Boolean) -> Unit)? = null) : RecyclerView.Adapter<BaseViewHolder>(){
    /**
     * Positions stored in item tags index straight into this list, so callers must notify the
     * adapter after changing it, or a stale tag can point past the end or at a different bean.
     */
    val data = arrayListOf<ProfileBean>()

    // True while convert sets the switch, so the checked-change listener ignores that change.
    private var isBinding = false

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = UiPersonalViewOtaSimProfileItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ui_personal_view_ota_sim_profile_item, parent, false)
        )
        val holder = ProfileViewHolder(binding)
        holder.run {
            // This listener is set once per holder and reused across rebinds, so it must look up
            // the current bean through the tag rather than capture one.
            switchStatus.setOnCheckedChangeListener {
                    buttonView, isChecked ->
                if (isBinding) return@setOnCheckedChangeListener
                // The tag is written by convert before the row is shown, so it holds the position
                // from the latest bind, not the live adapter position.
                val position = itemView.tag as Int
                val profileBean= data[position]
                if (profileBean.isCloudSim){
                    // A cloud SIM is forced back to unchecked and never reaches enableListener.
                    buttonView.isChecked=false
                    showToast(mContext.getString(R.string.ui_common_ota_sim_cloud_esim_not_available))
                    return@setOnCheckedChangeListener
                }
                enableListener?.invoke(position,data[position],isChecked)
            }

            // The settings tap uses the same tag lookup and the same cloud SIM block as the
            // switch.
            ivSetting.setOnClickListener{
                val position = itemView.tag as Int
                val profileBean= data[position]
                if (profileBean.isCloudSim){
                    showToast(mContext.getString(R.string.ui_common_ota_sim_cloud_esim_not_available))
                    return@setOnClickListener
                }
                setttingListener?.invoke(position,data[position])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean= data[position]
        convert(holder, bean, position)
    }

    /**
     * The tag is set before the null check, so a null bean leaves a valid tag but keeps the views
     * from the previous bind.
     */
    private fun convert(holder: BaseViewHolder, baseBean: Any?, position: Int) {
        ULog.i("ProfileBean convert "+" bean = $baseBean "+" position= $position")
        val profileViewHolder= holder as ProfileViewHolder
        holder.itemView.tag = position
        if (baseBean==null){
            return
        }
        val profileBean = baseBean as ProfileBean

        // esimName
        if (!TextUtils.isEmpty(profileBean.esimName)) {
            profileViewHolder.tvName.text = profileBean.esimName
        } else if (!TextUtils.isEmpty(profileBean.serviceproviderName)) {
            profileViewHolder.tvName.text =  mContext.getString(R.string.ui_common_ota_sim_esim_name, profileBean.serviceproviderName)
        } else {
            profileViewHolder.tvName.text = mContext.getString(R.string.ui_common_ota_sim_unknown_esim)
        }

        // profile serviceproviderName
        if (!TextUtils.isEmpty(profileBean.serviceproviderName)) {
            profileViewHolder.tvServiceProvider.text =mContext.getString(R.string.ui_common_ota_sim_service_provider, profileBean.serviceproviderName)
        } else {
            // With no provider name, "--" fills the provider string.
            profileViewHolder.tvServiceProvider.text=mContext.getString(R.string.ui_common_ota_sim_service_provider, "--")
        }



        // Only a non-expired, non-cloud profile gets the normal colours and a status line. The
        // else branch greys every text and shows tvStatus as inactivated.
        isBinding = true
        // Example: a live, non-cloud profile with profileState "01" gets a checked switch, an
        // enabled row and the activated text; any other state, such as "00", gets an unchecked
        // switch, a disabled row and the inactivated text.
        if (!profileBean.mainCardExpired&&!profileBean.isCloudSim){
            profileViewHolder.switchStatus.setEnabled(true)
            if (profileBean.profileState=="01") {
                profileViewHolder.switchStatus.isChecked = true
                holder.itemView.isEnabled = true
                profileViewHolder.tvStatus.text=mContext.getString(R.string.ui_common_ota_sim_pkg_activated)
            } else{
                profileViewHolder.switchStatus.isChecked=false
                holder.itemView.isEnabled = false
                profileViewHolder.tvStatus.text=mContext.getString(R.string.ui_common_ota_sim_pkg_inactivated)
            }

            profileViewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_85))
            profileViewHolder.tvIccid.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_50))
            profileViewHolder.tvServiceProvider.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_50))
            profileViewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_50))
        } else {
            profileViewHolder.switchStatus.isChecked=false
            // The switch stays enabled only for a cloud SIM, so a tap still reaches the listener
            // and shows the toast; an expired non-cloud profile gets a disabled switch.
            profileViewHolder.switchStatus.setEnabled(profileBean.isCloudSim)
            holder.itemView.isEnabled = false
            profileViewHolder.tvStatus.text=mContext.getString(R.string.ui_common_ota_sim_pkg_inactivated)
            profileViewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_25))
            profileViewHolder.tvIccid.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_25))
            profileViewHolder.tvServiceProvider.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_25))
            profileViewHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_25))
        }
        // Cleared right after the switch writes, so later user taps reach the listener.
        isBinding = false
        // iccid
        profileViewHolder.tvIccid.text=  mContext.getString(
            R.string.ui_common_ota_sim_esim_iccid,
            NumberFormatUtil.addSpaceToText(4, profileBean.esimIccid)
        )

        // time
        if (profileBean.time==null||profileBean.time==0L) {
            // A null or zero time both show the placeholder date.
            profileViewHolder.tvTime.text=  mContext.getString(R.string.ui_common_ota_sim_activation_time, "--/--/--")
        }else{
            // On this branch time is non-null and non-zero, and the millis are formatted with the
            // TimeUtils date format into the activation time string.
            profileViewHolder.tvTime.text=  String.format(
                getApp().getString(R.string.ui_common_ota_sim_activation_time),
                TimeUtils.millis2String(profileBean.time!!, TimeUtils.getDateFormat())
            )
        }
    }

    /**
     * Holds the item's views once at creation, so convert and the listeners reach them without
     * repeated lookups.
     */
    inner class ProfileViewHolder(itemView: UiPersonalViewOtaSimProfileItemBinding) : BaseViewHolder(itemView.root) {
        var tvStatus: TextView
        var tvName: TextView
        var switchStatus: Switch
        var tvIccid: TextView
        var tvServiceProvider: TextView
        var tvTime: TextView
        var ivSetting: ImageView

        init {
            tvStatus = itemView.tvStatus
            tvName = itemView.tvName
            switchStatus= itemView.switchStatus
            tvIccid= itemView.tvIccid
            tvServiceProvider=itemView.tvServiceProvider
            tvTime=itemView.tvTime
            ivSetting=itemView.ivSetting
        }
    }

}
