/*
 * Shows a list of ConfigItem entries in a three-column grid and keeps its own copy of that list as
 * the source for every edit. Each changing method builds a new list from allConfigItems, stores it
 * and hands it to the grid adapter, which is created on the first submission. Badge methods route
 * through submitUpdatedList and submit only when some count actually differs. The click listener
 * is held in a field so that one set before any items exist is attached when setItems creates the
 * adapter.
 */
package com.ixvonia.ui.common.view.config_item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 配置项视图 - 基于RecyclerView的网格布局
 * 支持配置项的加载、显示和点击事件处理
 * 支持徽章数量的更新
 */
class ConfigItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView = RecyclerView(context)
    private var adapter: ConfigItemsGridAdapter? = null
    private var itemClickListener: ((ConfigItem, Int) -> Unit)? = null
    /**
     * Source for appends, lookups and badge edits; each change replaces it with a new list instead
     * of changing it in place.
     */
    private var allConfigItems: List<ConfigItem> = emptyList()  // 存储所有配置项

    init {
        setupRecycler()
        assembleLayout()
    }

    private fun setupRecycler() {
        recyclerView.apply {
            // 设置网格布局，每行3列
            layoutManager = GridLayoutManager(context, 3)
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun assembleLayout() {
        // Height wraps content, so the view grows with the number of rows; for example, seven
        // items in three columns give three rows.
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * 设置配置项列表
     */
    fun setItems(configItems: List<ConfigItem>) {
        // The copy keeps later changes to the caller's list from altering the stored one.
        allConfigItems = configItems.toList()  // 保存所有配置项
        
        // The adapter is built only on the first call and gets any listener stored earlier; later
        // calls reuse it.
        if (adapter == null) {
            adapter = ConfigItemsGridAdapter().apply {
                itemClickListener?.let { setOnItemClickListener(it) }
            }
            recyclerView.adapter = adapter
        }
        // 每次都提交新的List
        adapter?.submitList(ArrayList(allConfigItems))
    }

    /**
     * 更新配置项列表
     */
    fun updateItems(newConfigItems: List<ConfigItem>) {
        allConfigItems = newConfigItems.toList()  // 保存所有配置项
        
        if (adapter == null) {
            // With no adapter yet, setItems creates it and submits the list.
            setItems(allConfigItems)
        } else {
            // 每次都提交新的List
            adapter?.submitList(ArrayList(allConfigItems))
            // 强制通知数据改变，确保徽章更新
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 追加配置项
     */
    fun appendItems(newItems: List<ConfigItem>, allowDuplicateTitle: Boolean = true) {
        // An empty batch returns early, so nothing is resubmitted.
        if (newItems.isEmpty()) return
        val combined = if (allowDuplicateTitle) {
            allConfigItems + newItems
        } else {
            // Only titles already stored are filtered out, so two new items both titled A, with no
            // stored A, are both appended.
            val existingTitles = allConfigItems.map { it.title }.toHashSet()
            val filtered = newItems.filter { it.title !in existingTitles }
            allConfigItems + filtered
        }
        updateItems(combined)
    }

    /**
     * 追加单个配置项（便捷方法）
     */
    fun addItem(item: ConfigItem, allowDuplicateTitle: Boolean = true) {
        // This early check skips building a list when the title is already present.
        if (!allowDuplicateTitle && allConfigItems.any { it.title == item.title }) {
            return
        }
        appendItems(listOf(item), allowDuplicateTitle)
    }

    /**
     * 获取当前配置项列表
     */
    fun getItems(): List<ConfigItem> = allConfigItems.toList()

    /**
     * 设置配置项点击事件监听器
     */
    fun setOnItemClickListener(listener: (ConfigItem, Int) -> Unit) {
        // The listener is stored as well as forwarded because the adapter may not exist yet.
        itemClickListener = listener
        adapter?.setOnItemClickListener(listener)
    }

    /**
     * 更新单个配置项的徽章数量
     */
    fun updateBadgeCount(title: String, newBadgeCount: Int) {
        if (allConfigItems.isEmpty()) return
        var hasChanges = false
        // Every item with the given title and a different count is changed. hasChanges prevents a
        // resubmission when nothing differs.
        val updatedItems = allConfigItems.map { item ->
            if (item.title == title && item.badgeCount != newBadgeCount) {
                hasChanges = true
                item.copy(badgeCount = newBadgeCount)
            } else {
                item
            }
        }
        if (hasChanges) {
            submitUpdatedList(updatedItems)
        }
    }

    /**
     * 通过索引更新徽章数量
     */
    fun updateBadgeCount(position: Int, newBadgeCount: Int) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= allConfigItems.size) return
        val currentItem = allConfigItems[position]
        if (currentItem.badgeCount == newBadgeCount) return
        val updatedItems = allConfigItems.toMutableList().also { list ->
            list[position] = currentItem.copy(badgeCount = newBadgeCount)
        }
        submitUpdatedList(updatedItems)
    }

    /**
     * 增量更新徽章数量（在现有值基础上增减）
     */
    fun incrementBadgeCount(title: String, delta: Int = 1) {
        // A zero delta can change nothing, so the method returns before scanning.
        if (delta == 0 || allConfigItems.isEmpty()) return
        var hasChanges = false
        val updatedItems = allConfigItems.map { item ->
            if (item.title == title) {
                // Counts are clamped at zero. For example, 2 with delta -5 gives 0, and an item
                // already at 0 with a negative delta counts as unchanged.
                val newCount = (item.badgeCount + delta).coerceAtLeast(0)
                if (newCount != item.badgeCount) {
                    hasChanges = true
                    item.copy(badgeCount = newCount)
                } else {
                    item
                }
            } else {
                item
            }
        }
        if (hasChanges) {
            submitUpdatedList(updatedItems)
        }
    }

    /**
     * 批量更新徽章数量 - 用于同时更新多个配置项的徽章
     */
    fun updateAllBadgeCounts(map: Map<String, Int>) {
        if (map.isEmpty() || allConfigItems.isEmpty()) return
        var hasChanges = false
        val updatedItems = allConfigItems.map { item ->
            val newCount = map[item.title]
            // Titles missing from the map, negative counts and equal counts leave the item as it
            // is. With {A to 3, B to -1}, only A can change.
            if (newCount != null && newCount >= 0 && newCount != item.badgeCount) {
                hasChanges = true
                item.copy(badgeCount = newCount)
            } else {
                item
            }
        }
        if (hasChanges) {
            submitUpdatedList(updatedItems)
        }
    }

    /**
     * Common end point of the badge methods: it stores the new list, then submits it, or lets
     * setItems create the adapter when none exists.
     */
    private fun submitUpdatedList(newList: List<ConfigItem>) {
        allConfigItems = newList
        
        if (adapter == null) {
            setItems(newList)
        } else {
            adapter?.submitList(newList)
        }
    }
}
