/*
 * Shows paged messages in a RecyclerView, one row per MessageBean, with an icon chosen by message
 * type, an unread dot, plain-text content and a time. Rows are grouped by day: resetBackGround
 * compares a row's getDate text with the rows before and after it to pick the date header, divider
 * and card shape. A tap opens MessageDetailsActivity with the message token. A long press shows a
 * popup whose delete action sets the item's delete flag and passes the item to
 * viewModel.updateMessage on an IO coroutine. Each registered observer is wrapped in
 * AdapterDataObserverProxy, which logs every event and turns an insertion at position 0, and every
 * removal, into a full refresh, so rows whose neighbours changed are bound again.
 */
package com.ixvonia.ui.growing.adapter

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.message.MessageBean
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.EncodeUtils
import com.ixvonia.ui.growing.R
import com.ixvonia.ui.growing.message.MessageDetailsActivity
import com.ixvonia.ui.growing.message.SystemMessageManagerViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

class MessageManagerAdapter(val viewModel: SystemMessageManagerViewModel) :
    PagedListAdapter<MessageBean, BaseViewHolder>(POST_COMPARATOR) {

    /**
     * Set in onCreateViewHolder and used only by the long-press popup. The listener is attached
     * during bind, which always comes after a view holder is created, so the lateinit value is set
     * by the time it is read.
     */
    lateinit var mContext: Context;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.ui_growing_item_message_manager, parent, false)
        return BaseViewHolder(itemView)
    }

    companion object {
        /**
         * areItemsTheSame relies on MessageBean equality. areContentsTheSame compares only the
         * token, the day text and the read flag. A change to the title or the content alone is not
         * seen as a content change, so the row is not rebound for it.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<MessageBean>() {
            //字段内容是否改变
            override fun areContentsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
                return oldItem.token == newItem.token && getDate(oldItem.createTime) == getDate(newItem.createTime)
                        && oldItem.isRead == newItem.isRead
            }

            //判断item是否相同
            override fun areItemsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
                return oldItem == newItem
            }
        }

        //获取日期
        fun getDate(time: Long?): String {
            // A null time gives an empty string, so two rows with null times count as the same day
            // for grouping.
            if (time == null) {
                return ""
            }
            val date = TimeUtils.millis2String(time, TimeUtils.getDateFormat())
            return date
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getItem returns null when the PagedList holds a placeholder at this position. In that
        // case the row keeps whatever the recycled view last showed, and the event is only logged.
        val item = getItem(position)
        if (item != null) {
            convert(holder, item, position)
        } else {
            ULog.d("MessageManagerAdapter onBindViewHolder item is null ,position = $position")
        }
    }

    private fun convert(helper: BaseViewHolder, item: MessageBean, position: Int) {
        val ivMessageType = helper.getView<ImageView>(R.id.ivMessageType)
        val redPoint = helper.getView<View>(R.id.redPoint)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvDate = helper.getView<TextView>(R.id.tvDate)
        val line = helper.getView<View>(R.id.line)
        val contentView = helper.getView<ConstraintLayout>(R.id.contentView)

        // The unread dot shows only while isRead is false.
        redPoint?.visibility = if (item.isRead) View.GONE else View.VISIBLE

        //根据消息type解析图标
        ivMessageType?.setImageResource(
            when (item.messageType) {
                // Types 0 and 4 share the business icon, 1 gets the system icon and 2 the action
                // icon. Any other value, 3 included, falls to the generic icon.
                0 -> {
                    R.drawable.ui_growing_business_message
                }
                1 -> {
                    R.drawable.ui_growing_system_message
                }
                2 -> {
                    R.drawable.ui_growing_action_message
                }
                4 -> {
                    R.drawable.ui_growing_business_message
                }
                else ->
                    R.drawable.ui_growing_other_message

            }
        )

        tvTitle?.text = item.title
        //设置简介
        val content: String
        // The content is HTML-decoded first. If the decoded text still holds markup, HtmlCompat
        // parses it in legacy mode and toString drops the spans, so only plain text reaches
        // tvContent. Otherwise the decoded text is shown as is.
        content = if (EncodeUtils.checkHtml(EncodeUtils.htmlDecode2String(item.content))) {
            val decodedContent = EncodeUtils.htmlDecode2String(item.content)
            val msgTemp: Spanned = HtmlCompat.fromHtml(decodedContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
            msgTemp.toString()
        } else {
            EncodeUtils.htmlDecode2String(item.content).toString()
        }
        tvContent?.text = content
        //设置时间
        tvTime?.text = TimeUtils.millis2String(
            item.createTime,
            TimeUtils.getMinuteDateTimeFormat()
        )
        // The listener is set again on every bind, so it captures the item now shown in this
        // recycled view. Only the token is passed on, under MESSAGE_TOKEN. Debouncing stops rapid
        // taps from opening the detail screen more than once.
        ClickUtils.applySingleDebouncing(helper.itemView) { view ->
            //进入消息详情页面
            ULog.d("当前选择的消息:[" + item.customerId + "]" + item.token)
            val bundle = Bundle()
            bundle.putString("MESSAGE_TOKEN", item.token)
            ActivityUtils.startActivity(bundle, MessageDetailsActivity::class.java)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        helper.itemView.setOnLongClickListener {
            // The popup is anchored to contentView, top and horizontally centred. The delete click
            // changes the flag on the same MessageBean object held by the current list, then saves
            // it through the view model off the main thread. The captured position is used only in
            // the log.
            QuickPopupBuilder.with(mContext)
                .contentView(R.layout.ui_growing_popup_message_item)
                .config(
                    QuickPopupConfig()
                        .gravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                        .withClick(R.id.tvDelete, { v ->
                            ULog.d("message delete , positon = $position, messageToken = ${item.token}")
                            CoroutineScope(Dispatchers.IO).launch {
                                item.delete = true
                                viewModel.updateMessage(item)
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        }, true)
                )
                .show(contentView)

            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }

        //根据前后item的日期设置分组背景
        resetBackGround(item, position, line, tvDate, contentView)
    }

    /**
     * Forwards every event to the wrapped observer, logging each one. Insertions at the top and
     * removals are widened to full refreshes, because each row's header and card shape depend on
     * its neighbours.
     */
    class AdapterDataObserverProxy(private val adapterDataObserver: RecyclerView.AdapterDataObserver) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            ULog.d("AdapterDataObserver","AdapterDataObserverProxy onChanged")
            adapterDataObserver.onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            ULog.d("AdapterDataObserver","AdapterDataObserverProxy onItemRangeChanged positionStart =$positionStart ,itemCount = $itemCount")
            adapterDataObserver.onItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            ULog.d("AdapterDataObserver","AdapterDataObserverProxy onItemRangeChanged positionStart =$positionStart ,itemCount = $itemCount , payload = $payload")
            adapterDataObserver.onItemRangeChanged(positionStart, itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            ULog.d("AdapterDataObserver","AdapterDataObserverProxy onItemRangeInserted positionStart =$positionStart ,itemCount = $itemCount")
            //0位置插入时整体刷新
            if (positionStart == 0){
                adapterDataObserver.onChanged()
            }else{
                adapterDataObserver.onItemRangeInserted(positionStart, itemCount)
            }
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            ULog.d("AdapterDataObserver","AdapterDataObserverProxy onItemRangeMoved fromPosition =$fromPosition , toPosition = $toPosition , itemCount = $itemCount")
            adapterDataObserver.onItemRangeMoved(fromPosition, toPosition, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            ULog.d("AdapterDataObserver","AdapterDataObserverProxy onItemRangeRemoved positionStart =$positionStart ,itemCount = $itemCount")
            adapterDataObserver.onItemRangeRemoved(positionStart, itemCount)
            // After a removal the rows around the gap may gain new neighbours, so a full change
            // follows the removal and every visible row recomputes its grouping.
            adapterDataObserver.onChanged()
        }
    }

    //保存AdapterDataObserver 代理
    private var adapterObserver: AdapterDataObserverProxy? = null

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Only the most recent proxy is kept. The superclass only ever sees proxies, never the
        // original observer.
        adapterObserver = AdapterDataObserverProxy(observer)
        super.registerAdapterDataObserver(adapterObserver!!)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // The stored proxy is unregistered instead of the argument, because that proxy is the
        // object the superclass holds.
        adapterObserver?.let {
            super.unregisterAdapterDataObserver(it)
        }
    }


    private fun resetBackGround(
        item: MessageBean,
        position: Int,
        line: View?,
        tvDate: TextView?,
        contentView: ConstraintLayout?
    ) {
        // isFirstOfDate marks the first row of a run of rows with the same getDate text and
        // isLastOfDate marks the last one. Together they pick the card shape: whole card, top,
        // bottom, or a plain middle row.
        var isFirstOfDate = true
        var isLastOfDate = true
        val date1 = getDate(item.createTime)
        val currentList = currentList

        // With no list, the function returns early and the views keep their previous grouping
        // state.
        if (currentList.isNullOrEmpty()) {
            return
        }
        if (position != 0) {
            // A null neighbour gives an empty date string, which differs from any real date, so it
            // ends the group.
            val date2 = getDate(getItem(position - 1)?.createTime)
            if (date1 == date2) {
                isFirstOfDate = false
            }
        }
        // The last row has no next neighbour, so isLastOfDate stays true.
        if (position != currentList.size - 1) {
            val date2 = getDate(getItem(position + 1)?.createTime)
            if (date1 == date2) {
                isLastOfDate = false
            }
        }
        when {
            // For example, with days [D1, D1, D2]: row 0 is first but not last, so it gets the top
            // card with a header and a divider. Row 1 is last of D1 and gets the bottom card with
            // no header. Row 2 is both first and last, so it gets the whole card with a header.
            isFirstOfDate && isLastOfDate -> {
                line?.visibility = View.GONE
                tvDate?.visibility = View.VISIBLE
                contentView?.background = SkinManager.getInstance()
                    .getDrawable(R.drawable.comm_card)
                tvDate?.text = date1
            }
            isFirstOfDate -> {
                line?.visibility = View.VISIBLE
                tvDate?.visibility = View.VISIBLE
                contentView?.background = SkinManager.getInstance()
                    .getDrawable(R.drawable.comm_card_top)
                tvDate?.text = date1
            }
            isLastOfDate -> {
                line?.visibility = View.GONE
                tvDate?.visibility = View.GONE
                contentView?.background= SkinManager.getInstance()
                    .getDrawable(R.drawable.comm_card_bottom)
            }
            else -> {
                // A middle row has no card drawable, just the plain background colour, plus the
                // divider to separate it from the next row.
                line?.visibility = View.VISIBLE
                tvDate?.visibility = View.GONE
                contentView?.setBackgroundColor(
                    SkinManager.getInstance().getColor(R.color.color_bg_main_2)
                )
            }
        }
    }

    override fun onCurrentListChanged(
        previousList: PagedList<MessageBean>?,
        currentList: PagedList<MessageBean>?
    ) {
        // Adds nothing to the superclass behaviour when the paged list is swapped.
        super.onCurrentListChanged(previousList, currentList)
    }
}
