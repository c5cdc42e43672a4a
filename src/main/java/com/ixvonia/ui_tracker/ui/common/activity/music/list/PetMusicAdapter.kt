/*
 * Binds a list of music entries into RecyclerView rows, each showing a cover, a title, tags and a
 * play button whose look follows the entry's status code. The adapter keeps a play cursor, made of
 * currentPlayPosition and one reused CurrentPlayData. Play taps, the status methods called from
 * outside and binding a status-1 row all move that cursor, and play taps report out through
 * playCallBack. Rows are partly redrawn by notifying with the payload "item_change", which
 * onBindViewHolder routes to changeStatus alone. The type argument picks which extra controls
 * show, and tapped ids are collected in selectorList up to a cap and reported through
 * selectorCallback.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.db.data.pet.music.CheckAddMusicEntity
import com.ixvonia.sdk.db.data.pet.music.MusicListEntity
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.activity.music.CurrentPlayData
import com.ixvonia.ui_tracker.ui.common.activity.music.view.CustomLabelView

/**
 * Callbacks default to no-ops, so callers pass only the ones their type uses. datas is held by
 * reference until update replaces it, and delete and play taps change it in place.
 */
class PetMusicAdapter(
    private val context : Context,
    private val type : Int,
    private var datas : MutableList<MusicListEntity>,
    private var checkAddMusicEntity : CheckAddMusicEntity? = null,
    selectorMusicList : MutableList<Long>? = mutableListOf(),
    private val playCallBack : (currentPlayData : CurrentPlayData) -> Unit,
    private var clickItemCallback : (currentPlayData : CurrentPlayData, position: Int) -> Unit = { currentPlayData, position ->  },
    private var editCallback : (item : MusicListEntity) -> Unit = {_ ->},
    private var deleteCallback :  (item : MusicListEntity) -> Unit = {_ ->},
    private var selectorCallback : (selectorList : List<Long>) -> Unit = {_ ->}
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    private var playPath : String?= null
    // One object shared by every row: a play tap rewrites its index and entity rather than making
    // a new one, so a receiver that keeps it sees later changes.
    private var currentPlayData : CurrentPlayData?= null
    // Row treated as current; -1 means none. Play taps, binding a status-1 row, updatePlayPosition
    // and deletions move it.
    private var currentPlayPosition : Int = -1
    // Both fields start as the same list object passed in, so adds and removes through
    // selectorList also show through originSelectorList.
    var selectorList : MutableList<Long>? = selectorMusicList
    var originSelectorList : MutableList<Long>? = selectorMusicList

    // Every row uses one layout, so viewType is ignored.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pet_music_item, parent, false)
        return MusicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    // Copies into a new list, so later deletions here do not change the caller's list, then
    // redraws every row.
    fun update(list : List<MusicListEntity>) {
        datas = list.toMutableList()
        notifyDataSetChanged()
    }

    // RecyclerView calls this overload for every bind. Visibility and the selector icon are set on
    // each bind. A payload bind then stops after the status refresh, while a full bind fills the
    // text, tags and cover and installs click handlers that capture this position.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val musicHolder = holder as MusicViewHolder
        // Types 3 and 4 show the anchor text and the more button; 5 swaps the more button for the
        // selector; any other value hides all three.
        when (type) {
            4 -> {
                musicHolder.tvAnchor.visibility = View.VISIBLE
                musicHolder.ivItemMore.visibility = View.VISIBLE
                musicHolder.ivItemSelector.visibility = View.GONE
            }
            5 -> {
                musicHolder.ivItemMore.visibility = View.GONE
                musicHolder.tvAnchor.visibility = View.VISIBLE
                musicHolder.ivItemSelector.visibility = View.VISIBLE
            }
            3 -> {
                musicHolder.ivItemMore.visibility = View.VISIBLE
                musicHolder.tvAnchor.visibility = View.VISIBLE
                musicHolder.ivItemSelector.visibility = View.GONE
            }
            else -> {
                musicHolder.tvAnchor.visibility = View.GONE
                musicHolder.ivItemMore.visibility = View.GONE
                musicHolder.ivItemSelector.visibility = View.GONE
            }
        }
        val data = datas[position]
        if (selectorList?.contains(data.id) == true) {
            musicHolder.ivItemSelector.setImageResource(R.drawable.icon_import_selector)
        } else {
            musicHolder.ivItemSelector.setImageResource(R.drawable.icon_import_noraml)
        }
        // A non-empty payload other than "item_change" returns with only visibility and the
        // selector icon updated; a full bind happens only with no payload or an empty-string one.
        if (payloads.isNotEmpty() && payloads[0].toString().isNotEmpty()) {
            if(payloads[0].toString() == "item_change") {
                changeStatus(data, musicHolder, position)
            }
            return
        }
        // Cleared first because holders are recycled; a row without a title shows no name.
        musicHolder.tvName.text = ""
        // A row with title "A", tags "x" and "y" and a detailImage value shows name A, two labels
        // and the loaded cover; a row with no attributes gets the default cover and no labels.
        if (data.attrList == null || data.attrList.isEmpty()) {
            musicHolder.musicIcon.setImageResource(R.drawable.bg_build_new_playlist)
            musicHolder.clvLabel.visibility = View.GONE
        } else {
            val labels : MutableList<String> = mutableListOf()
            // If several detailImage attributes occur the last one wins, and a title overwrites
            // the name only when it is non-empty.
            var detailImage : String? = ""
            for (attr in data.attrList) {
                when (attr.attrCode) {
                    "title" -> {
                        if (attr.attrValue.isNotEmpty()) {
                            musicHolder.tvName.text = attr.attrValue
                        }
                    }
                    "tag" -> {
                        labels.add(attr.attrValue)
                    }
                    "detailImage" ->{
                        detailImage = attr.attrValue
                    }
                }

            }
            if (labels.isNotEmpty()) {
                musicHolder.clvLabel.visibility = View.VISIBLE
                musicHolder.clvLabel.apply {
                    setDisplayMode(0)
                    setLabelTextColor(this.context.getColor(R.color.color_subsidiary))
                    setLabelBackground(this.context.getDrawable(R.drawable.bg_music_label_round_3))
                    setLabelTextSize(8f)
                    setLabelMargin(4f)
                    addLabels(labels)
                    setLabelPaddingLTRB(4f, 2f, 4f, 2f)
                }
            } else {
                musicHolder.clvLabel.visibility = View.GONE
            }
            // A null or empty image falls back to the default cover; Glide uses the same drawable
            // as placeholder and error image, so a failed load looks the same.
            detailImage?.apply {
                // 这里设置封面图
                if (this.isNotEmpty()) {
                    Glide.with(context)
                        .load(detailImage)
                        .placeholder(R.drawable.bg_build_new_playlist)
                        .error(R.drawable.bg_build_new_playlist)
                        .into(musicHolder.musicIcon)
                    return@apply
                }
                musicHolder.musicIcon.setImageResource(R.drawable.bg_build_new_playlist)
            } ?: musicHolder.musicIcon.setImageResource(R.drawable.bg_build_new_playlist)
        }
        // Full binds also refresh the play icon, which can move currentPlayPosition when the row's
        // status is 1.
        changeStatus(data, musicHolder, position)
        // Item taps need a network and pass the position captured at bind time.
        ClickUtils.applySingleDebouncing(musicHolder.llPlayMusicItem) {
            if (!NetworkUtil.isAvailableNetwork()) {
                R.string.ui_common_error_network.showToast()
                return@applySingleDebouncing
            }
            clickItemCallback.invoke(CurrentPlayData(position,data), position)
        }
        ClickUtils.applySingleDebouncing(musicHolder.ivItemSelector) {
            if (selectorList?.contains(data.id) == true) {
                selectorList?.remove(data.id)
                musicHolder.ivItemSelector.tag = data.id
                musicHolder.ivItemSelector.setImageResource(R.drawable.icon_import_noraml)
            } else {
                // The cap is addTotalNum, or 15 when checkAddMusicEntity is null. With 15 ids
                // selected and no entity, tapping a 16th row shows the limit toast and changes
                // nothing. When selectorList is null, nothing is added.
                if (selectorList?.let { it.size >= (checkAddMusicEntity?.addTotalNum ?: 15) } == true){
                    context.getString(R.string.tracker_music_add_music_max).showToast()
                    return@applySingleDebouncing
                }
                selectorList?.add(data.id)
                musicHolder.ivItemSelector.setImageResource(R.drawable.icon_import_selector)
            }
            // Reports the whole list after each add or remove, or an empty list when there is
            // none.
            selectorCallback.invoke(selectorList ?: emptyList())
        }
        ClickUtils.applySingleDebouncing(musicHolder.ivItemMore) {
            // Choice 0 hands the entry to editCallback; choice 1 removes the row locally before
            // telling deleteCallback.
            MoreDialog.show(data.type, context){
                when(it) {
                    0 -> {
                        editCallback.invoke(data)
                    }
                    1 -> {
                        // Rows after the removed one are rebound so their listeners pick up the
                        // shifted positions. Removing index 2 from 6 items leaves 5, so rows 2..4
                        // are refreshed. currentPlayPosition is shifted the same way, and no row
                        // stays current if that row was deleted.
                        datas.removeAt(position)
                        notifyItemRemoved(position)
                        notifyItemRangeChanged(position, datas.size - position)
                        if (currentPlayPosition == position) {
                            currentPlayPosition = -1
                        } else if (currentPlayPosition > position) {
                            currentPlayPosition--
                        }
                        deleteCallback.invoke(data)
                    }
                }
            }
        }
        // Play taps need a network, and a row in status 2 ignores them; changeStatus also makes
        // that button unclickable.
        ClickUtils.applySingleDebouncing(musicHolder.ivPlayPause) {
            if (!NetworkUtil.isAvailableNetwork()) {
                R.string.ui_common_error_network.showToast()
                return@applySingleDebouncing
            }
            if (data.status == 2) {
                return@applySingleDebouncing
            }
            // The shared CurrentPlayData is created on first use and afterwards only has its index
            // rewritten.
            if (currentPlayData == null) {
                currentPlayData = CurrentPlayData(position, data)
            } else {
                currentPlayData!!.index = position
            }
            // Same row tapped again: status 1 becomes 3, 0 becomes 2 and anything else 5. The
            // entity is stored back and passed to playCallBack, and only this row is refreshed.
            if (currentPlayPosition == position) {
                when (data.status) {
                    1 -> {
                        data.status = 3
                        datas[position] = data
                        currentPlayData?.run {
                            currentPlayData!!.entity = data
                        }
                        playCallBack.invoke(currentPlayData ?: CurrentPlayData(position, data))
                    }
                    0 -> {
                        data.status = 2
                        datas[position] = data
                        currentPlayData?.run {
                            currentPlayData!!.entity = data
                        }
                        playCallBack.invoke(currentPlayData ?: CurrentPlayData(position, data))
                    }
                    else -> {
                        data.status = 5
                        datas[position] = data
                        currentPlayData?.run {
                            currentPlayData!!.entity = data
                        }
                        playCallBack.invoke(currentPlayData ?: CurrentPlayData(position, data))
                    }
                }
                notifyItemChanged(position, "item_change")
            } else {
                // Another row tapped: it shows status 2 at once, and the previous current row, if
                // still in range, drops to 0. playCallBack then gets the shared data pointing at
                // the new row.
                data.status = 2
                datas[position] = data
                currentPlayData?.run {
                    currentPlayData!!.entity = data
                }
                notifyItemChanged(position, "item_change")
                // 先把原来播放的停止
                if (currentPlayPosition != -1 && currentPlayPosition < datas.size) {
                    val oldPlayData = datas[currentPlayPosition]
                    oldPlayData.status = 0
                    datas[currentPlayPosition] = oldPlayData
                    notifyItemChanged(currentPlayPosition, "item_change")
                }
                currentPlayData?.run {
                    currentPlayData!!.entity?.status = 2
                }
                playCallBack.invoke(currentPlayData ?: CurrentPlayData(position, data))
            }
            // Set after the branches, so the comparison above still sees the previous row.
            currentPlayPosition = position
        }
    }

    // Looks up each child view once per holder, so later binds reuse the references.
    class MusicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val musicIcon : RoundImageView = itemView.findViewById(R.id.riv_music_icon)
        val tvName : TextView = itemView.findViewById(R.id.tv_pet_music_name)
        val ivPlayPause : ImageView = itemView.findViewById(R.id.iv_play_pause_music)
        val llPlayMusicItem : ConstraintLayout = itemView.findViewById(R.id.ll_play_music_item)
        val ivItemMore : ImageView = itemView.findViewById(R.id.iv_item_more)
        val ivItemSelector : ImageView = itemView.findViewById(R.id.iv_item_selector)
        val tvAnchor : TextView = itemView.findViewById(R.id.tv_anchor)
        val clvLabel : CustomLabelView = itemView.findViewById(R.id.clv_label)
        /**
         * Kept per holder so a recycled row can cancel the spin it started.
         */
        private var rotationAnimator: ObjectAnimator? = null

        /**
         * Cancels any earlier spin first, so repeated binds never stack animators; the icon turns
         * once every 3000 ms without end.
         */
        fun startAnimator() {
            rotationAnimator?.cancel()
            ivPlayPause?.also {
                rotationAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f).apply {
                    duration = 3000
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    start()
                }
            }
        }

        /**
         * Rotation goes back to 0 so a stopped icon does not stay tilted.
         */
        fun stopAnimator() {
            rotationAnimator?.cancel()
            ivPlayPause?.rotation = 0f
        }
    }

    // stopAnimator runs first, so only status 2 spins. Status 2 shows the loading drawable
    // spinning with the button unclickable. Status 3 shows pause_music with a green filter. Status
    // 1 shows play_music with a green title and makes this row current. Status 0 and any other
    // value show pause_music with a grey filter and a black title.
    private fun changeStatus(data : MusicListEntity, musicHolder: MusicViewHolder, position: Int) {
        musicHolder.stopAnimator()
        when (data.status) {
            2 -> {
                musicHolder.ivPlayPause.isClickable = false
                musicHolder.ivPlayPause.setImageResource(R.drawable.music_loading)
                musicHolder.tvName.setTextColor(context.getColor(R.color.color_ff279919))
                musicHolder.startAnimator()
            }
            3 -> {
                musicHolder.ivPlayPause.isClickable = true
                musicHolder.ivPlayPause.setImageResource(R.drawable.pause_music)
                musicHolder.ivPlayPause.setColorFilter(context.getColor(R.color.color_ff279919))
                musicHolder.tvName.setTextColor(context.getColor(R.color.color_ff279919))
            }
            1 -> {
                musicHolder.ivPlayPause.isClickable = true
                currentPlayPosition = position
                musicHolder.ivPlayPause.setImageResource(R.drawable.play_music)
                musicHolder.tvName.setTextColor(context.getColor(R.color.color_ff279919) )
            }
            0 -> {
                musicHolder.ivPlayPause.isClickable = true
                musicHolder.ivPlayPause.setImageResource(R.drawable.pause_music)
                musicHolder.ivPlayPause.setColorFilter(context.getColor(R.color.gy_color_3f000000))
                musicHolder.tvName.setTextColor(context.getColor(R.color.black))
            }
            else -> {
                musicHolder.ivPlayPause.isClickable = true
                musicHolder.ivPlayPause.setImageResource(R.drawable.pause_music)
                musicHolder.ivPlayPause.setColorFilter(context.getColor(R.color.gy_color_3f000000))
                musicHolder.tvName.setTextColor(context.getColor(R.color.black))
            }
        }
    }

    /** Redraws every row, e.g. after the album's name or picture changed. */
    fun refreshNotify() {
        notifyDataSetChanged()
    }

    // Sets the current row back to 0 and redraws it. currentPlayPosition is kept, so a later tap
    // on that row takes the same-row branch, where 0 becomes 2.
    fun playOver() {
        if (currentPlayPosition != -1 && currentPlayPosition < datas.size) {
            datas[currentPlayPosition].status = 0
            notifyItemChanged(currentPlayPosition, "item_change")
            playPath = null
        }
    }

    // Writes an outside status onto the current row only; nothing happens when no row is current
    // or the cursor is out of range.
    fun notifyStatus(status : Int) {
        if (currentPlayPosition != -1 && currentPlayPosition < datas.size) {
            val musicInfo =  datas[currentPlayPosition]
            musicInfo.status = status
            datas[currentPlayPosition] = musicInfo
            notifyItemChanged(currentPlayPosition, "item_change")
        }
    }

    // The row whose id matches the entity takes its status and becomes current; with several
    // matches the last one wins. Example: current is 1 and the match is at 4, so row 4 takes the
    // new status, row 1 drops to 0 and current becomes 4. With no match, the old row drops to 0
    // and current becomes -1.
    fun updatePlayPosition(entity : MusicListEntity) {
        var changePosition = -1
        for (index in datas.indices) {
            if (datas[index].id == entity.id) {
                datas[index].status = entity.status
                changePosition = index
            }
        }
        if (changePosition != -1) {
            notifyItemChanged(changePosition, "item_change")
        }
        // An out-of-range cursor, as after rows were removed, is simply cleared without touching
        // any row.
        if (currentPlayPosition >= datas.size) {
            currentPlayPosition = -1
        } else if (currentPlayPosition != changePosition) {
            if (currentPlayPosition != -1) {
                datas[currentPlayPosition].status = 0
            }
            notifyItemChanged(currentPlayPosition, "item_change")
            currentPlayPosition = changePosition
        }
    }

    // Replaces the contents in place, keeping the list object that originSelectorList also points
    // at; with a null selectorList only the redraw happens.
    fun updateSelectorList(selectorMusicList: MutableList<Long>) {
        selectorList?.clear()
        selectorList?.addAll(selectorMusicList)
        notifyDataSetChanged()
    }

    // Required by the base class; the payload overload above does all the binding.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
