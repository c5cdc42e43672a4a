/*
 * Maps flat RecyclerView positions onto groups made of a header, children and a footer. Subclasses
 * report the counts and flags of each group, and structures() caches them as GroupStructure
 * entries that are rebuilt only after handleDataSetChanged(). Every position lookup sums those
 * entries from the start. getItemViewType() records which kind each view type stands for, so
 * onCreateViewHolder() can pick the header, footer or child layout, and child rows get a click
 * handler that forwards to the listener set through setChildClickListener().
 */
package com.ixvonia.app_core.recycleview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.app_core.recycleview.data.GroupStructure
import com.ixvonia.app_core.recycleview.holder.BaseViewHolder
import com.ixvonia.app_core.recycleview.listener.OnChildClickListener

/**
 * 分组列表的基类：每组可有头部、子项、尾部，按组结构把 RecyclerView 的位置换算成 组/子项 位置。
 */
abstract class GroupAdapter(val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    //各组的结构，数据变化后由 handleDataSetChanged 重新计算
    private val mStructures = ArrayList<GroupStructure>()
    /**
     * Starts true so that the first lookup builds the cache; a plain notifyDataSetChanged() leaves
     * the old structures in use.
     */
    private var mStructureChanged = true
    private var mChildClickListener: OnChildClickListener? = null
    /**
     * Maps each view type returned by getItemViewType() to its kind. Header, footer and child view
     * types must therefore not share a value, because the last kind written for a value wins.
     */
    private val mViewTypeKinds = HashMap<Int, Int>()

    abstract fun getGroupCount(): Int

    protected abstract fun getChildCount(groupPosition: Int): Int

    protected abstract fun hasHeader(groupPosition: Int): Boolean

    protected abstract fun hasFooter(groupPosition: Int): Boolean

    protected abstract fun getHeaderLayout(viewType: Int): Int

    protected abstract fun getFooterLayout(viewType: Int): Int

    protected abstract fun getChildLayout(viewType: Int): Int

    protected abstract fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int)

    protected abstract fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int)

    /**
     * Overrides must call super to keep the click handler. The listener is read at click time, so
     * one set later still applies, but the positions are those captured at this bind.
     */
    protected open fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        holder.itemView.setOnClickListener {
            mChildClickListener?.onChildClick(this, holder, groupPosition, childPosition)
        }
    }

    protected open fun getHeaderViewType(groupPosition: Int): Int = TYPE_HEADER

    protected open fun getFooterViewType(groupPosition: Int): Int = TYPE_FOOTER

    protected open fun getChildViewType(groupPosition: Int, childPosition: Int): Int = TYPE_CHILD

    fun setChildClickListener(listener: OnChildClickListener?) {
        mChildClickListener = listener
    }

    /**
     * 数据变化后调用：重新计算组结构并刷新整个列表
     */
    fun handleDataSetChanged() {
        mStructureChanged = true
        notifyDataSetChanged()
    }

    /**
     * A rebuild calls getGroupCount(), hasHeader(), hasFooter() and getChildCount() for each group
     * in order.
     */
    private fun structures(): List<GroupStructure> {
        if (mStructureChanged) {
            mStructureChanged = false
            mStructures.clear()
            for (i in 0 until getGroupCount()) {
                mStructures.add(GroupStructure(hasHeader(i), hasFooter(i), getChildCount(i)))
            }
        }
        return mStructures
    }

    /**
     * A group with a header, a footer and 3 expanded children gives 5 rows; the same group
     * collapsed gives 2.
     */
    private fun countOf(structure: GroupStructure): Int {
        var count = if (structure.isExpand) structure.childCount else 0
        if (structure.hasHeader) count++
        if (structure.hasFooter) count++
        return count
    }

    override fun getItemCount(): Int = structures().sumOf { countOf(it) }

    /**
     * 位置所在的组，越界返回 -1
     */
    fun getGroupPositionForPosition(position: Int): Int {
        var count = 0
        // Keeps a running total: with groups of 5 and 2 rows, position 4 is in group 0, position 5
        // is in group 1, and position 7 is past the end and gives -1.
        structures().forEachIndexed { index, structure ->
            count += countOf(structure)
            if (position < count) return index
        }
        return -1
    }

    /**
     * 位置在组内的子项下标，头部、尾部或越界返回 -1
     */
    fun getChildPositionForPosition(groupPosition: Int, position: Int): Int {
        val list = structures()
        if (groupPosition !in list.indices) return -1
        var start = 0
        for (i in 0 until groupPosition) start += countOf(list[i])
        val structure = list[groupPosition]
        // If group 1 starts at 5 and has a header, position 7 is child 1. The footer, at 5 + 1 +
        // shown, falls outside the range and gives -1.
        val child = position - start - (if (structure.hasHeader) 1 else 0)
        val shown = if (structure.isExpand) structure.childCount else 0
        return if (child in 0 until shown) child else -1
    }

    /**
     * 位置的类型：TYPE_HEADER、TYPE_FOOTER 或 TYPE_CHILD，越界返回 TYPE_NONE
     */
    fun judgeType(position: Int): Int {
        val groupPosition = getGroupPositionForPosition(position)
        if (groupPosition < 0) return TYPE_NONE
        val list = structures()
        var start = 0
        for (i in 0 until groupPosition) start += countOf(list[i])
        val structure = list[groupPosition]
        // The header is the group's first row and the footer its last. A group with both and no
        // shown children has its header at start and its footer at start + 1.
        return when {
            structure.hasHeader && position == start -> TYPE_HEADER
            structure.hasFooter && position == start + countOf(structure) - 1 -> TYPE_FOOTER
            else -> TYPE_CHILD
        }
    }

    override fun getItemViewType(position: Int): Int {
        val groupPosition = getGroupPositionForPosition(position)
        val kind = judgeType(position)
        val viewType = when (kind) {
            TYPE_HEADER -> getHeaderViewType(groupPosition)
            TYPE_FOOTER -> getFooterViewType(groupPosition)
            else -> getChildViewType(groupPosition, getChildPositionForPosition(groupPosition, position))
        }
        mViewTypeKinds[viewType] = kind
        return viewType
    }

    /**
     * Relies on getItemViewType() having recorded this viewType; a value that was never recorded
     * falls back to the child layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 头部、尾部的 viewType 由 getHeaderViewType/getFooterViewType 给出，其余都按子项布局
        val layout = when (mViewTypeKinds[viewType]) {
            TYPE_HEADER -> getHeaderLayout(viewType)
            TYPE_FOOTER -> getFooterLayout(viewType)
            else -> getChildLayout(viewType)
        }
        return BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val groupPosition = getGroupPositionForPosition(position)
        // A position outside every group (TYPE_NONE) binds nothing.
        when (judgeType(position)) {
            TYPE_HEADER -> onBindHeaderViewHolder(holder, groupPosition)
            TYPE_FOOTER -> onBindFooterViewHolder(holder, groupPosition)
            TYPE_CHILD -> onBindChildViewHolder(holder, groupPosition, getChildPositionForPosition(groupPosition, position))
        }
    }

    /**
     * The kind constants double as the default view types; TYPE_NONE marks positions outside any
     * group.
     */
    companion object {
        const val TYPE_NONE = -1
        const val TYPE_HEADER = 0xA0
        const val TYPE_FOOTER = 0xA1
        const val TYPE_CHILD = 0xA2
    }
}
