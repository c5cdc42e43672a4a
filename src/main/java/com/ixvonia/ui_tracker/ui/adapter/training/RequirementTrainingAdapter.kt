/*
 * Lists training videos; each row has a cover image, a play button and an on/off switch. The
 * adapter-wide mSupportTraining flag greys out the covers and hides the switches when training is
 * off. Taps on the switch are gated by a boolean stored through SPUtils under each video's tag.
 * Binding writes that flag as true when a supported item is already checked, and the switch
 * handler refuses to turn on while the flag is false. Results go out through itemClick (URL, tag)
 * and switchOnchange (checked, tag, URL, refused).
 */
package com.ixvonia.ui_tracker.ui.adapter.training

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.setGrayed
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.bean.training.TrainingVideoBean
import com.ixvonia.ui_tracker.databinding.ItemRequirementTrainingBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mTrainingPetType is fixed for the adapter's lifetime, so every row takes the same title branch
 * when it binds.
 */
class RequirementTrainingAdapter(
    private val mContext: Context,
    private var mSupportTraining: Boolean,
    private val mTrainingPetType: String,
    var data: List<TrainingVideoBean> = emptyList(),
    private val itemClick: ((String, String) -> Unit)? = null,
    private val switchOnchange: ((Boolean, String, String, Boolean) -> Unit)? = null,
    val mImei: String,
) : RecyclerView.Adapter<RequirementTrainingAdapter.RequirementTrainingViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RequirementTrainingViewHolder {
        val binding =
            ItemRequirementTrainingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RequirementTrainingViewHolder(binding)
    }


    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RequirementTrainingViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item)
    }

    /**
     * Replaces the whole list and rebinds every row, with no per-item diffing.
     */
    fun updateData(newData: List<TrainingVideoBean>) {
        data = newData
        notifyDataSetChanged()
    }

    /**
     * Forces a full rebind only when the value actually changes, because every row's grey state
     * and switch visibility depend on it.
     */
    fun setSupportTraining(support: Boolean) {
        if (support != mSupportTraining) {
            mSupportTraining = support
            notifyDataSetChanged()
        }
    }

    inner class RequirementTrainingViewHolder(val mBinding: ItemRequirementTrainingBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        /**
         * Listeners are attached once in init but read this field, so they always act on whichever
         * item was bound last.
         */
        private var mData: TrainingVideoBean? = null

        init {
            ClickUtils.applySingleDebouncing(mBinding.ivPlay) {
                // Forwards a play tap only when the bound item has a video URL; a missing tag is
                // sent as an empty string.
                mData?.videoUrl?.let { itemClick?.invoke(it, mData?.videoTag ?: "") }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Debounced at 500 ms, and clicks are tracked in every branch. Nothing is forwarded
            // when the bound item has no video URL.
            ClickUtils.applySingleDebouncing(mBinding.petTrainingSwitch, 500L) {
                if (mData?.videoUrl != null) {
                    // If no true flag is stored for this tag, the toggle is refused. The switch is
                    // forced off, disabled for 2 seconds, a tip toast is shown, and the callback
                    // gets false with the last argument true.
                    if (!SPUtils.getInstance().getBoolean(mData?.videoTag?:"",false)) {
                        // 开关禁用逻辑
                        mBinding.petTrainingSwitch.isChecked = false
                        mBinding.petTrainingSwitch.isEnabled = false
                        // Posted on the view, so the switch becomes usable again 2000 ms later.
                        mBinding.petTrainingSwitch.postDelayed({
                            mBinding.petTrainingSwitch.isEnabled = true
                        }, 2000)
                        showToast(R.string.tracker_training_guide_tip)
                        switchOnchange?.invoke(false,mData?.videoTag ?: "",mData?.videoUrl?: "",true)
                    } else {
                        // Once the flag is set, the switch's current checked state is forwarded
                        // with the last argument false.
                        if (mData?.videoTag != null){
                            // 处理开关状态变化的逻辑
                            switchOnchange?.invoke(mBinding.petTrainingSwitch.isChecked,mData?.videoTag ?: "",mData?.videoUrl?: "",false)
                            ULog.d("RequirementTrainingAdapter", "Switch changed: ${mBinding.petTrainingSwitch.isChecked} for tag: ${mData?.videoTag}")
                        } else {
                            ULog.e("RequirementTrainingAdapter", "Video tag is null")
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun bind(data: TrainingVideoBean) {
            mData = data
            // Training support both greys the cover and decides whether the switch is visible.
            mBinding.ivVideoCoverTraining.setGrayed(
                !mSupportTraining
            )
            mBinding.petTrainingSwitch.isVisible =  mSupportTraining
            // 在协程中加载视频封面图
            CoroutineScope(Dispatchers.Main).launch {
                Glide.with(mContext)
                    .load(data.videoCoverUrl)
                    .placeholder(R.drawable.bg_tracker_default_video_cover)
                    .error(R.drawable.bg_tracker_default_video_cover)
                    .into(mBinding.ivVideoCoverTraining)
                // 显示文本
                //显示不同类型的文本
                if (mTrainingPetType == "cat"){
                    mBinding.tvTrainingOfflineTitle.setText(R.string.tracker_training_guide_offline_cat)
                    mBinding.tvTrainingTitle.setText(R.string.tracker_training_pet_phone_content_cat)
                    mBinding.tvTrainingContentRequirement.isVisible = false
                }
                // The switch mirrors the item's isCheck value on every bind.
                mBinding.petTrainingSwitch.isChecked = data.isCheck
                // Storing true under the tag is what lets later taps at the gate above go through.
                // A null tag is stored under an empty-string key.
                if(mSupportTraining){
                    if (data.isCheck){
                        ULog.d("bind videoTag:${data.videoTag}")
                            SPUtils.getInstance().put(data.videoTag?:"",true)
                    }
                }
            }
        }
    }
}
