/*
 * Paged RecyclerView adapter that can put a header row before the paged items and a footer row
 * after them, where each row is one LinearLayout holding any number of added views.
 * getItemViewType maps positions to header, footer or data types. onCreateViewHolder wraps either
 * the shared layouts or a freshly inflated mLayoutResId view through createBaseViewHolder, and
 * onBindViewHolder shifts positions by the header count before calling the subclass's convert.
 * Holders are built by reflection from the ViewHolder type argument a subclass declares, falling
 * back to BaseViewHolder. The add, set and remove methods keep the row counts and notify calls in
 * step.
 */
package com.ixvonia.ui.personal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.base.adapter.BaseViewHolder
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

@Deprecated("感觉bug太多，暂时先废弃")
abstract class BasePagedListAdapter<T : Any, VH : RecyclerView.ViewHolder> : PagedListAdapter<T, VH> {

    /**
     * Layout inflated for every data row by onCreateDefViewHolder; it is fixed at construction.
     */
    protected var mLayoutResId: Int
    /**
     * Set on each onCreateViewHolder call. getItemView depends on it, so calling it before the
     * first onCreateViewHolder throws an uninitialized-property error.
     */
    protected lateinit var mLayoutInflater: LayoutInflater
    protected var mContext: Context? = null
    protected var mContentLayout: Int? = null
    private var mHeaderLayout: LinearLayout? = null
    fun getHeaderLayout(): LinearLayout? {
        return mHeaderLayout
    }

    fun getFooterLayout(): LinearLayout? {
        return mFooterLayout
    }

    private var mFooterLayout: LinearLayout? = null
    /**
     * Always 0 or 1: all header views share one LinearLayout row, and a layout with no children
     * counts as no row.
     */
    val headerLayoutCount: Int
        get() = if (mHeaderLayout == null || mHeaderLayout?.childCount == 0) 0 else 1

    /**
     * Same rule as headerLayoutCount, applied to the footer row.
     */
    val footerLayoutCount: Int
        get() = if (mFooterLayout == null || mFooterLayout?.childCount == 0) 0 else 1

    /**
     * Returns RecyclerView.Adapter's default type, 0, so data rows take the 0 branch in
     * onBindViewHolder.
     */
    protected fun getDefItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * Example: 5 paged items with both rows present give itemCount 7. Position 0 is the header,
     * position 6 is the footer, and positions 1 to 5 fall through to the data type.
     */
    override fun getItemViewType(position: Int): Int {
        val headerLayoutCount = headerLayoutCount
        val footerLayoutCount = footerLayoutCount
        if (headerLayoutCount == 1 && position == 0) {
            return ITEM_TYPE_HEADER
        } else if (footerLayoutCount == 1 && position == itemCount - 1) {
            return ITEM_TYPE_FOOTER
        }
        return getDefItemViewType(position)
    }

    /**
     * Diffing is set up either from a plain item callback or from a full AsyncDifferConfig; both
     * constructors fix mLayoutResId.
     */
    constructor(layoutResId: Int, diffCallback: DiffUtil.ItemCallback<T>) : super(diffCallback) {
        mLayoutResId = layoutResId
    }

    constructor(layoutResId: Int, config: AsyncDifferConfig<T>) : super(config) {
        mLayoutResId = layoutResId
    }

    /**
     * 子类必须实现该方法
     */
    abstract fun convert(holder: VH, item: T, position: Int)

    /**
     * Payload updates are currently ignored.
     */
    protected fun convertPayloads(helper: VH, item: T, payloads: List<Any>) {}

    /**
     * Data positions are shifted back by the header count, so with a header, position 3 binds
     * getItem(2). Header and footer rows bind nothing, because their content is the views already
     * placed in their LinearLayouts.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            0 -> convert(holder, getItem(position - headerLayoutCount) as T, position)
            ITEM_TYPE_HEADER -> {
            }
            ITEM_TYPE_FOOTER -> {
            }
            else -> convert(holder, getItem(position - headerLayoutCount) as T, position)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, as RecyclerView's payload contract expects.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        when (holder.itemViewType) {
            0 -> convertPayloads(holder, getItem(position - headerLayoutCount) as T, payloads)
            ITEM_TYPE_HEADER -> {
            }
            ITEM_TYPE_FOOTER -> {
            }
            else -> convertPayloads(holder, getItem(position - headerLayoutCount) as T, payloads)
        }
    }

    override fun getItemCount(): Int {
        // The paged count plus at most one header row and one footer row.
        val count: Int = super.getItemCount() + headerLayoutCount + footerLayoutCount
        return count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        mContext = parent.context
        mLayoutInflater = LayoutInflater.from(mContext)
        var baseViewHolder: VH? = null
        when (viewType) {
            ITEM_TYPE_HEADER -> {
                // A view can have only one parent, so the shared header layout is detached from
                // wherever it was last attached before it is wrapped again; otherwise adding it to
                // the list would throw.
                val headerParent = mHeaderLayout?.parent
                if (headerParent is ViewGroup) {
                    headerParent.removeView(mHeaderLayout)
                }
                mHeaderLayout?.let { baseViewHolder = createBaseViewHolder(it) }
            }
            ITEM_TYPE_FOOTER -> {
                val footerParent = mFooterLayout?.parent
                if (footerParent is ViewGroup) {
                    footerParent.removeView(mFooterLayout)
                }
                mFooterLayout?.let { baseViewHolder = createBaseViewHolder(it) }
            }
            else -> baseViewHolder = onCreateDefViewHolder(parent, viewType)
        }
        // The header and footer types are returned only when their layout exists and has children,
        // so for those types the matching layout is non-null and this assertion holds.
        return baseViewHolder!!
    }

    protected fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createBaseViewHolder(parent, mLayoutResId)
    }

    protected fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): VH {
        return createBaseViewHolder(getItemView(layoutResId, parent))
    }

    protected fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        return mLayoutInflater.inflate(layoutResId, parent, false)
    }

    /**
     * Walks from the runtime class up through its superclasses until one declares a BaseViewHolder
     * type argument. For MyAdapter extending BasePagedListAdapter<Item, MyHolder>, the first step
     * finds MyHolder. When none is found, or creation yields null, a plain BaseViewHolder is
     * returned under an unchecked cast to VH.
     */
    protected fun createBaseViewHolder(view: View): VH {
        var temp: Class<*>? = javaClass
        var z: Class<*>? = null
        while (z == null && temp != null) {
            z = getInstancedGenericKClass(temp)
            temp = temp.superclass
        }
        val vh: VH?
        vh = if (z == null) {
            BaseViewHolder(view) as VH
        } else {
            createGenericKInstance(z, view)
        }
        return vh ?: BaseViewHolder(view) as VH
    }

    /**
     * Only the given class's direct generic superclass is inspected, and the first type argument
     * assignable to BaseViewHolder wins. A parameterized argument such as MyHolder<Foo> is matched
     * by its raw class, MyHolder.
     */
    private fun getInstancedGenericKClass(z: Class<*>): Class<*>? {
        val type = z.genericSuperclass
        if (type is ParameterizedType) {
            val types = type.actualTypeArguments
            for (temp in types) {
                if (temp is Class<*>) {
                    if (BaseViewHolder::class.java.isAssignableFrom(temp)) {
                        return temp as Class<*>?
                    }
                } else if (temp is ParameterizedType) {
                    val rawType = temp.rawType
                    if (rawType is Class<*>) {
                        if (BaseViewHolder::class.java.isAssignableFrom((rawType as Class<*>?)!!)) {
                            return rawType as Class<*>?
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * setAccessible lets private constructors be used as well. Any of the caught reflection
     * failures, including an exception thrown inside the holder's constructor, is printed and
     * turned into null, which createBaseViewHolder replaces with a BaseViewHolder.
     */
    private fun createGenericKInstance(z: Class<*>, view: View): VH? {
        try {
            val vh: VH?
            val constructor: Constructor<*>
            // A non-static member class, such as a Kotlin inner class, takes its outer instance as
            // the first constructor parameter. It is looked up with the holder's declaring class,
            // and this is passed in.
            if (z.isMemberClass && !Modifier.isStatic(z.modifiers)) {
                constructor = z.getDeclaredConstructor(z.declaringClass, View::class.java)
                constructor.setAccessible(true)
                vh = constructor.newInstance(this, view) as VH
            } else {
                constructor = z.getDeclaredConstructor(View::class.java)
                constructor.setAccessible(true)
                vh = constructor.newInstance(view) as VH
            }
            return vh
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 添加 HeaderView
     */
    fun addHeaderView(header: View): Int {
        return addHeaderView(header, -1)
    }

    /**
     * 添加 HeaderView
     * @param index  位置
     */
    fun addHeaderView(header: View, index: Int): Int {
        return addHeaderView(header, index, LinearLayout.VERTICAL)
    }

    /**
     * The LinearLayout is created once, from the first header's context, and the orientation takes
     * effect only then; later calls ignore it. A vertical row fills the width, and a horizontal
     * one fills the height.
     */
    fun addHeaderView(header: View, index: Int, orientation: Int): Int {
        var index = index
        if (mHeaderLayout == null) {
            mHeaderLayout = LinearLayout(header.getContext())
            if (orientation == LinearLayout.VERTICAL) {
                mHeaderLayout?.orientation = LinearLayout.VERTICAL
                mHeaderLayout?.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                mHeaderLayout?.orientation = LinearLayout.HORIZONTAL
                mHeaderLayout?.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        val childCount = mHeaderLayout!!.childCount
        // An index below 0 or past the end appends: with 2 children, index -1 or 5 becomes 2.
        if (index < 0 || index > childCount) {
            index = childCount
        }
        mHeaderLayout?.addView(header, index)
        // The header row appears in the list only when its first child is added, so only then is
        // position 0 inserted; later views grow that same row without a notify.
        if (mHeaderLayout!!.childCount == 1) {
            notifyItemInserted(0)
        }
        return index
    }

    /**
     * 添加 HeaderView
     */
    fun setHeaderView(header: View): Int {
        return setHeaderView(header, 0, LinearLayout.VERTICAL)
    }

    /**
     * 添加 HeaderView
     * @param index  位置
     */
    fun setHeaderView(header: View, index: Int): Int {
        return setHeaderView(header, index, LinearLayout.VERTICAL)
    }

    /**
     * When the index names an existing child, that child is replaced in place and no notify is
     * sent. Otherwise the call becomes addHeaderView with the same index, which clamps it.
     */
    fun setHeaderView(header: View, index: Int, orientation: Int): Int {
        var index = index
        if (mHeaderLayout != null && mHeaderLayout!!.childCount > index) {
            mHeaderLayout?.removeViewAt(index)
            mHeaderLayout?.addView(header, index)
            return index
        } else {
            return addHeaderView(header, index, orientation)
        }
    }

    /**
     * 添加FooterView
     */
    fun addFooterView(footer: View): Int {
        return addFooterView(footer, -1, LinearLayout.VERTICAL)
    }

    /**
     * 添加FooterView
     * @param index  位置
     */
    fun addFooterView(footer: View, index: Int): Int {
        return addFooterView(footer, index, LinearLayout.VERTICAL)
    }

    /**
     * Mirrors addHeaderView for the footer row, including the one-time orientation and the index
     * clamping.
     */
    fun addFooterView(footer: View, _index: Int, orientation: Int): Int {
        var _index = _index
        if (mFooterLayout == null) {
            mFooterLayout = LinearLayout(footer.getContext())
            if (orientation == LinearLayout.VERTICAL) {
                mFooterLayout?.orientation = LinearLayout.VERTICAL
                mFooterLayout?.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                mFooterLayout?.orientation = LinearLayout.HORIZONTAL
                mFooterLayout?.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        val childCount = mFooterLayout!!.childCount
        if (_index < 0 || _index > childCount) {
            _index = childCount
        }
        mFooterLayout?.addView(footer, _index)
        // Once the first child is in, footerLayoutCount is 1 and itemCount already includes the
        // row, so itemCount - 1 is the footer's position.
        if (mFooterLayout != null && mFooterLayout?.childCount == 1) {
            notifyItemInserted(itemCount - 1)
        }
        return _index
    }

    /**
     * 添加 FooterView
     */
    fun setFooterView(header: View): Int {
        return setFooterView(header, 0, LinearLayout.VERTICAL)
    }

    /**
     * 添加 FooterView
     * @param index  位置
     */
    fun setFooterView(header: View, index: Int): Int {
        return setFooterView(header, index, LinearLayout.VERTICAL)
    }

    /**
     * Applies the same replace-or-add rule as setHeaderView to the footer row.
     */
    fun setFooterView(header: View, index: Int, orientation: Int): Int {
        var index = index
        if (mFooterLayout != null && mFooterLayout!!.childCount > index) {
            mFooterLayout?.removeViewAt(index)
            mFooterLayout?.addView(header, index)
            return index
        } else {
            return addFooterView(header, index, orientation)
        }
    }

    /**
     * The header row's removal is notified only when its last child goes; removing any other child
     * changes the row without a notify.
     */
    fun removeHeaderView(header: View) {
        if (headerLayoutCount == 0) return
        mHeaderLayout?.removeView(header)
        if (mHeaderLayout?.childCount == 0) {
            notifyItemRemoved(0)
        }
    }

    fun removeFooterView(footer: View) {
        if (footerLayoutCount == 0) return
        mFooterLayout?.removeView(footer)
        // After the last child is removed, footerLayoutCount is 0, so itemCount equals the
        // footer's old position. With 5 items the footer sat at 5, and itemCount is now 5.
        if (mFooterLayout?.childCount == 0) {
            notifyItemRemoved(itemCount)
        }
    }

    /**
     * Clears every header view and removes position 0, the whole header row; it does nothing when
     * there is no row.
     */
    fun removeAllHeaderView() {
        if (headerLayoutCount == 0) return

        mHeaderLayout?.removeAllViews()
        notifyItemRemoved(0)
    }

    fun removeAllFooterView() {
        if (footerLayoutCount == 0) return

        mFooterLayout?.removeAllViews()
        // As in removeFooterView, itemCount is read after clearing, so it names the old footer
        // position.
        notifyItemRemoved(itemCount)
    }

    /**
     * Currently does nothing.
     */
    fun setHeaderLayout(view: View) {}


    companion object {
        /**
         * View types for the two extra rows, kept apart from 0, the type that data rows get.
         */
        private const val ITEM_TYPE_HEADER = 99
        private const val ITEM_TYPE_FOOTER = 100
    }
}
