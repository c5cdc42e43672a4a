/*
 * Drives a RecyclerView of playlist entities, choosing each row's layout from the entity's
 * functionType. Type 1 becomes a header row with "build new playlist" and "import local music"
 * actions, and every other type becomes an album row with a cover, a title and a play button.
 * Play-button state comes from the entity's status: 2 shows a spinning loading icon, 1 the play
 * icon, and anything else the pause icon. Status changes are refreshed with the payload strings
 * "notifyLoading" and "status", which are handled in notifyPayloads instead of a full rebind.
 * Callers load rows through updateData and then report playback through setCurrentPlayAlbum or
 * notifyStatus, which match rows by id.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.home

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.sdk.pet.view.RoundImageView
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.ui.common.activity.music.buildplaylist.BuildNewAlbumDialog

/**
 * The activity is used for inflation, Glide, strings and the new-playlist dialog, and the launcher
 * is only passed on to that dialog. playCallBack fires after a play tap, clickAlbumCallBack fires
 * for album-row taps and the import action, and newBuildPlayListCallBack receives the dialog's
 * result.
 */
class PetMusicAlbumAdapter(
    private val context: AppCompatActivity,
    private val filePickerImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>?,
    private val playCallBack: (data: PetPlayListEntity) -> Unit,
    private val clickAlbumCallBack: (data: PetPlayListEntity) -> Unit,
    private val newBuildPlayListCallBack: (data: PetPlayListEntity) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned by reference in updateData, so status edits and addNewBuildAlbum change the
     * caller's list too.
     */
    private var datas = mutableListOf<PetPlayListEntity>()
    /**
     * Holds the functionType 4 entries; once it holds one, the header row refuses to open the
     * new-playlist dialog.
     */
    private var newBuildPlayList = mutableListOf<PetPlayListEntity>()
    /**
     * Index of the row last tapped to play, or -1 for none. updateData does not reset it, so the
     * play click checks it against datas.size before using it.
     */
    private var currentPlayPosition = -1

    /**
     * The view type is the entity's functionType itself, and onCreateViewHolder maps those numbers
     * to layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position].functionType
    }

    /**
     * type: 2(收藏歌单)、3(导入本地歌单)、4(新建歌单)、7(智能精选)
     */
    inner class MusicAlbumViewHold(view: View) : RecyclerView.ViewHolder(view) {
        val tvAlbumName = view.findViewById<TextView>(R.id.tv_album_name)
        val ivAlbumPlay = view.findViewById<ImageView>(R.id.iv_album_play)
        val ivAlbumCover = view.findViewById<RoundImageView>(R.id.iv_album_cover)
        val ivMusicCollection = view.findViewById<ImageView>(R.id.iv_music_collection)
        private var rotationAnimator:ObjectAnimator?=null
        /**
         * Cancels any earlier animator first, so a holder never runs two at once. It then spins
         * the play icon one full turn every 3000 ms, repeating until stopAnimator.
         */
        fun startAnimator(){
            rotationAnimator?.cancel()
            if (ivAlbumPlay != null) {
                rotationAnimator=ObjectAnimator.ofFloat(ivAlbumPlay, "rotation", 0f, 360f)
                rotationAnimator?.duration=3000
                rotationAnimator?.repeatCount=ObjectAnimator.INFINITE
                rotationAnimator?.repeatMode=ObjectAnimator.RESTART
                rotationAnimator?.start()
            }

        }
        /**
         * Resets rotation so a recycled or stopped icon is not left at a random angle.
         */
        fun stopAnimator(){
            rotationAnimator?.cancel()
            ivAlbumPlay?.rotation = 0f
        }


        fun bindData(position: Int) {
            val data = datas[position]
            ULog.e("PetMusicAlbumAdapter", "bindData position=$position,data=$data")
            // Types 0, 3, 4 and 7 read their cover and title from attrList entries coded
            // "detailImage" and "title" and hide the collection icon. Any other type, such as 2,
            // uses functionName and collectionCover and shows the collection icon.
            if (data.functionType == 0 || data.functionType == 4|| data.functionType == 3 || data.functionType == 7) {
                ivMusicCollection.visibility = View.GONE
                data.attrList.forEach {
                    when (it.attrCode) {
                        "detailImage" -> {
                            if (it.attrValue.isNotEmpty()) {
                                ivAlbumCover.tag = it.attrValue
                                // Picks the fallback drawable used as Glide's placeholder and
                                // error image: type 4 gives the new-playlist background, 3 the
                                // import background, 7 the smart-selection icon, and anything else
                                // the new-playlist background.
                                val drawableId = if (data.functionType == 4) {
                                    R.drawable.bg_build_new_playlist
                                } else if(data.functionType == 3){
                                    R.drawable.bg_import_music
                                }else if(data.functionType == 7){
                                    R.drawable.icon_smart_selection
                                }else
                                    R.drawable.bg_build_new_playlist
                                if (ivAlbumCover.tag == it.attrValue) {
                                    Glide.with(context)
                                        .asBitmap()
                                        .load(it.attrValue)
                                        .error(drawableId)
                                        .placeholder(drawableId)
                                        .into(ivAlbumCover)
                                }
                            } else {
                                // With an empty image URL the same per-type drawable is set
                                // directly, and the tag then holds the resource id instead of a
                                // URL.
                                if(data.functionType==3){
                                    ivAlbumCover.tag = R.drawable.bg_import_music
                                    ivAlbumCover.setImageResource(R.drawable.bg_import_music)
                                }else if(data.functionType==4){
                                    ivAlbumCover.tag = R.drawable.bg_build_new_playlist
                                    ivAlbumCover.setImageResource(R.drawable.bg_build_new_playlist)
                                }else if(data.functionType==7){
                                    ivAlbumCover.tag = R.drawable.icon_smart_selection
                                    ivAlbumCover.setImageResource(R.drawable.icon_smart_selection)
                                }else {
                                    ivAlbumCover.tag = R.drawable.bg_build_new_playlist
                                    ivAlbumCover.setImageResource(R.drawable.bg_build_new_playlist)
                                }

                            }
                        }

                        "title" -> {
                            tvAlbumName.text = it.attrValue
                        }
                    }
                }
            } else {
                ivMusicCollection.visibility = View.VISIBLE
                tvAlbumName.text = data.functionName
                Glide.with(context)
                    .asBitmap()
                    .load(data.collectionCover)
                    .error(R.drawable.comm_bg_grey)
                    .into(ivAlbumCover)
            }
            // 智能精选不显示播放按钮
            if (data.functionType == 7) {
                ivAlbumPlay.visibility = View.GONE
            } else {
                ivAlbumPlay.visibility = View.VISIBLE
            }
            // Holders are recycled, so any rotation or animator left from a previously bound row
            // is cleared before this row's status is applied.
            ivAlbumPlay.rotation = 0.0f
            stopAnimator()
            if (data.status == 2) {
                ivAlbumPlay.setImageResource(R.drawable.ic_album_loading)
                startAnimator()
            } else if (data.status == 1) {
                stopAnimator()
                ivAlbumPlay.setImageResource(R.drawable.icon_album_play)
            } else {
                stopAnimator()
                ivAlbumPlay.setImageResource(R.drawable.icon_album_puase)
            }
            // The click first requires a network and ignores taps while the row is already
            // loading. The status check reads the position captured at bind time, while the update
            // uses layoutPosition at click time.
            ClickUtils.applySingleDebouncing(ivAlbumPlay) {
                if(!NetworkUtil.isAvailableNetwork()){
                    showToast(R.string.ui_common_error_network)
                    return@applySingleDebouncing
                }
                // 点击两次直接跳过
                if (datas[position].status == 2) return@applySingleDebouncing
                val pos = layoutPosition
                val current = datas[pos]
                // Example: row 3 is playing and row 5 is tapped. Row 5 gets status 2 and a
                // "notifyLoading" refresh, row 3 gets status 0 and a "status" refresh showing the
                // pause icon, and currentPlayPosition becomes 5 before playCallBack runs.
                current.status = 2
                notifyItemChanged(pos, "notifyLoading")
                if (currentPlayPosition != -1 && currentPlayPosition != pos && currentPlayPosition < datas.size) {
                    datas[currentPlayPosition].status = 0
                    notifyItemChanged(currentPlayPosition, "status")
                }
                currentPlayPosition = pos
                playCallBack.invoke(current)
            }
            // Passes the entity captured at bind time, not a fresh read from datas.
            ClickUtils.applySingleDebouncing(itemView) {
                if(!NetworkUtil.isAvailableNetwork()){
                    showToast(R.string.ui_common_error_network)
                    return@applySingleDebouncing
                }
                clickAlbumCallBack.invoke(data)
            }
        }
    }

    /**
     * The header row bound for functionType 1; it reads no data from datas.
     */
    inner class AlbumTitleViewHold(view: View) : RecyclerView.ViewHolder(view) {
        val ivBuildNewAlbum = view.findViewById<ImageView>(R.id.iv_build_new_playlist)
        val ivImportLocalMusic = view.findViewById<LinearLayout>(R.id.ll_import_local_music)

        fun bindData(position: Int) {
            ClickUtils.applySingleDebouncing(ivBuildNewAlbum) {
                // Only one functionType 4 playlist is allowed, counting both loaded entries and
                // those added through addNewBuildAlbum.
                if (newBuildPlayList.size >= 1) {
                    showToast(context.getString(R.string.tracker_music_add_album_max))
                    return@applySingleDebouncing
                }
                // The adapter does not insert the dialog's result itself; its lists change only if
                // the caller then calls addNewBuildAlbum.
                BuildNewAlbumDialog.showDialog(
                    context,
                    null,
                    filePickerImageLauncher
                ) {
                    newBuildPlayListCallBack.invoke(it)
                }
            }
            // Debounced for 1500 ms. Each tap builds a new entity stamped with the current time
            // and the import title string, then hands it to clickAlbumCallBack as an album tap
            // would.
            ClickUtils.applySingleDebouncing(ivImportLocalMusic, 1500L) {
                val album = PetPlayListEntity(
                    0L,
                    ArrayList(),
                    0L,
                    0f,
                    System.currentTimeMillis(),
                    0,
                    6,
                    context.getString(R.string.tracker_import_music_title_sub),
                    ""
                )
                clickAlbumCallBack.invoke(album)
            }
        }
    }


    /**
     * Types 0, 2, 3, 4 and every unlisted type (7 included) inflate the album layout, and only
     * type 1 gets the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0, 2, 3, 4 -> {
                val viewMusicAlbum = LayoutInflater.from(context)
                    .inflate(R.layout.item_pet_music_album, parent, false)
                MusicAlbumViewHold(viewMusicAlbum)
            }

            1 -> {
                val viewSubTitle = LayoutInflater.from(context)
                    .inflate(R.layout.item_pet_music_album_title, parent, false)
                AlbumTitleViewHold(viewSubTitle)
            }

            else -> {
                val viewSubTitle = LayoutInflater.from(context)
                    .inflate(R.layout.item_pet_music_album, parent, false)
                MusicAlbumViewHold(viewSubTitle)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MusicAlbumViewHold -> {
                holder.bindData(position)
            }

            is AlbumTitleViewHold -> {
                holder.bindData(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * RecyclerView calls this overload. With payloads only the play button is updated; with none
     * it falls back to a full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val data = datas[position]
        if (payloads.isNotEmpty()) {
            notifyPayloads(payloads, holder, data)
            return
        }
        onBindViewHolder(holder, position)
    }

    private fun notifyPayloads(
        payloads: MutableList<Any>,
        holder: RecyclerView.ViewHolder,
        data: PetPlayListEntity
    ) {
        when (holder) {
            is MusicAlbumViewHold -> {
                // Only the first payload is read. "notifyLoading" shows the spinner without
                // consulting status, while "status" re-derives the icon from data.status using the
                // same mapping as bindData.
                when (payloads[0].toString()) {
                    "notifyLoading" -> {
                        holder.ivAlbumPlay.setImageResource(R.drawable.ic_album_loading)
                        holder.startAnimator()
                    }
                    "status" -> {
                        if (data.status == 1) {
                            holder.stopAnimator()
                            holder.ivAlbumPlay.setImageResource(R.drawable.icon_album_play)
                        } else if (data.status == 2) {
                            holder.ivAlbumPlay.setImageResource(R.drawable.ic_album_loading)
                            holder.startAnimator()
                        } else {
                            holder.stopAnimator()
                            holder.ivAlbumPlay.setImageResource(R.drawable.icon_album_puase)
                        }
                    }
                }
            }

            is AlbumTitleViewHold -> {
            }
        }
    }

    /**
     * Replaces the list and rebinds everything, then rebuilds newBuildPlayList from the type 4
     * entries so the header row's limit reflects the new data.
     */
    fun updateData(it: MutableList<PetPlayListEntity>) {
        datas = it
        notifyDataSetChanged()
        newBuildPlayList.clear()
        for (i in datas) {
            if (i.functionType == 4) {
                newBuildPlayList.add(i)
            }
        }
    }

    /**
     * Every row whose id matches is replaced by the given object, and every other row is forced to
     * status 0, each with its own "status" refresh. Example: with three rows and a match at index
     * 1, row 1 takes the new entity's status while rows 0 and 2 show the pause icon.
     */
    fun setCurrentPlayAlbum(album: PetPlayListEntity) {
        for (i in 0 until datas.size) {
            if (datas[i].id == album.id) {
                datas[i] = album
                notifyItemChanged(i, "status")
            } else {
                datas[i].status = 0
                notifyItemChanged(i, "status")
            }
        }
    }

    /**
     * Same matching as setCurrentPlayAlbum, except that a null value resets every row to status 0.
     */
    fun notifyStatus(value: PetPlayListEntity?) {
        for (i in 0 until datas.size) {
            if (value != null) {
                if (datas[i].id == value.id) {
                    datas[i] = value
                    notifyItemChanged(i, "status")
                } else {
                    datas[i].status = 0
                    notifyItemChanged(i, "status")
                }
            } else {
                datas[i].status = 0
                notifyItemChanged(i, "status")
            }
        }
    }

    /**
     * Only the first functionType 2 entry gets the cover. The method returns true and refreshes
     * that entry's row only when that entry's id is not 1. Otherwise, or if there is no such
     * entry, it returns false.
     */
    fun setCollectionCover(coverUrl: String): Boolean {
        for (data in datas) {
            if (data.functionType == 2) {
                data.collectionCover = coverUrl
                if (data.id != 1L) {
                    notifyItemChanged(datas.indexOf(data))
                    return true
                }
                break
            }
        }
        return false
    }

    /**
     * Appends to both lists, so the header's one-playlist limit takes effect immediately, and only
     * the new last row is inserted into the view.
     */
    fun addNewBuildAlbum(data: PetPlayListEntity) {
        newBuildPlayList.add(data)
        datas.add(data)
        notifyItemInserted(datas.size - 1)
    }


}
