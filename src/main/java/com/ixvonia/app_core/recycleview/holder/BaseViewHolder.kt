/*
 * Caches a row's child views by id and offers chained setters that silently skip ids missing from
 * the layout.
 */
package com.ixvonia.app_core.recycleview.holder

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * 分组列表通用的 ViewHolder：按 id 缓存子 View，并提供常用的设置方法。
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mViews = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T? {
        // Only views that were found are cached, so a missing id is searched again on each call.
        var view = mViews.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            if (view != null) mViews.put(viewId, view)
        }
        // The cast is unchecked, so asking for the wrong view class fails with ClassCastException
        // where the result is used, not here.
        return view as T?
    }

    /**
     * Each setter returns this for chaining, as in setText(...).setTextColor(...).
     */
    fun setText(@IdRes viewId: Int, text: CharSequence?): BaseViewHolder {
        getView<TextView>(viewId)?.text = text
        return this
    }

    fun setTextColor(@IdRes viewId: Int, @ColorInt color: Int): BaseViewHolder {
        getView<TextView>(viewId)?.setTextColor(color)
        return this
    }

    /**
     * visibility 取 View.VISIBLE / View.INVISIBLE / View.GONE
     */
    fun setVisible(@IdRes viewId: Int, visibility: Int): BaseViewHolder {
        getView<View>(viewId)?.visibility = visibility
        return this
    }

    fun setImageResource(@IdRes viewId: Int, @DrawableRes resId: Int): BaseViewHolder {
        getView<ImageView>(viewId)?.setImageResource(resId)
        return this
    }
}
