/*
 * Shows TrainingBean rows in a RecyclerView, each with a Glide-loaded image, a title and an
 * optional state badge. The adapter holds one grayed flag that every row's image follows. Row
 * clicks and detail-icon clicks are reported as the bound bean's trainingType.
 * updateTrainingSoundState writes sound flags into the beans in place and redraws only the
 * affected rows. setData replaces the list without notifying RecyclerView, so any refresh after it
 * is left to the caller.
 */
package com.ixvonia.ui_tracker.ui.adapter.training.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixvonia.ui.common.setGrayed
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ItemTrackerTrainingListBinding
import com.ixvonia.ui_tracker.ui.common.activity.training.list.TrainingBean

class TrainingListAdapter(
    private var data: List<TrainingBean> = emptyList(),
    private val itemClick: ((Int) -> Unit)? = null,
    private val questionClick: ((Int) -> Unit)? = null
) :
    RecyclerView.Adapter<TrainingListAdapter.TrainingListViewHolder>() {

    /**
     * Shared by all holders and read in bind; change it through updateGrayed so that every visible
     * row is rebound with the new value.
     */
    private var mGrayed = false

    fun getData() = data
    fun setData(data: List<TrainingBean>) {
        this.data = data
    }

    /**
     * Does nothing when the value is unchanged, which avoids a full rebind.
     */
    fun updateGrayed(grayed: Boolean) {
        if (mGrayed != grayed) {
            mGrayed = grayed
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingListViewHolder {
        return TrainingListViewHolder(
            ItemTrackerTrainingListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: TrainingListViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * Type 1 rows take hasPetHumanTrainingSound and type 2 rows take hasPetPetTrainingSound. For
     * example, (true, false) marks type 1 false, shown as the undevelop badge, and type 2 true,
     * shown as completed. Rows of other types keep their state and are not redrawn.
     */
    fun updateTrainingSoundState(hasPetPetTrainingSound: Boolean, hasPetHumanTrainingSound: Boolean) {
        data.forEachIndexed { index, trainingBean ->
            when (trainingBean.trainingType) {
                1 -> {
                    trainingBean.trainingState = hasPetHumanTrainingSound
                    notifyItemChanged(index)
                }

                2 -> {
                    trainingBean.trainingState = hasPetPetTrainingSound
                    notifyItemChanged(index)
                }

                else -> {

                }
            }

        }
    }

    /**
     * Inner, so bind can read mGrayed and the listeners in init can reach the adapter's click
     * callbacks.
     */
    inner class TrainingListViewHolder(val mBinding: ItemTrackerTrainingListBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        /**
         * Set on each bind and read by the click listeners registered once in init, so a tap
         * reports the row currently shown and does nothing before the first bind.
         */
        private var mData: TrainingBean? = null

        init {
            ClickUtils.applySingleDebouncing(mBinding.root) {
                mData?.let { itemClick?.invoke(it.trainingType) }
            }
            ClickUtils.applySingleDebouncing(mBinding.ivTrainingDetails) {
                mData?.let { questionClick?.invoke(it.trainingType) }
            }
        }

        fun bind(data: TrainingBean) {
            mData = data
            mBinding.ivTraining.setGrayed(mGrayed)
            // Memory and disk caching are both off, so every bind reloads backgroundRes, with the
            // default cover shown while loading and on failure.
            Glide.with(mBinding.ivTraining)
                .load(data.backgroundRes)
                .placeholder(R.drawable.bg_tracker_default_video_cover)
                .error(R.drawable.bg_tracker_default_video_cover)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mBinding.ivTraining)
            mBinding.tvTrainingTitle.setText(data.titleRes)

            setTrainingStateText(data)
        }

        private fun setTrainingStateText(data: TrainingBean) {
            // A null state hides the badge, and the when below then leaves the previous text and
            // colors in place on the hidden view.
            mBinding.tvTrainingState.isVisible = data.trainingState != null
            when (data.trainingState) {
                true -> {
                    mBinding.tvTrainingState.setText(R.string.tracker_training_completed)
                    mBinding.tvTrainingState.setBackgroundResource(R.drawable.bg_tracker_main_round_rect)
                    mBinding.tvTrainingState.setTextColor(ContextCompat.getColor(mBinding.tvTrainingState.context, R.color.white))
                }

                false -> {
                    mBinding.tvTrainingState.setText(R.string.tracker_training_undevelop)
                    mBinding.tvTrainingState.setBackgroundResource(R.drawable.bg_tracker_white_round_rect)
                    mBinding.tvTrainingState.setTextColor(ContextCompat.getColor(mBinding.tvTrainingState.context, R.color.black))
                }

                else -> {

                }
            }
        }

    }

}
