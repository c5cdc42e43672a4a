package com.ixvonia.ui.common.statemanager.manager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixvonia.ui.common.statemanager.StateUtil

/**
 * Shows one of the registered page states (empty, http_error, service_error, ...) in place of a
 * page's content. The state view is added to [overallView] on top of its children; [contentView]
 * is hidden while a state shows. When both are the same view, the container's own children are
 * hidden instead. [reset] removes the state view and brings the content back.
 */
class ViewStateManager private constructor(
    private val context: Context,
    private val overallView: View?,
    private val contentView: View?,
    private val listener: ((String, View) -> Unit)?
) {

    /** The view of the state currently shown, or null while the content shows. */
    var errorView: View? = null
        private set

    private var currentState: String? = null
    private val hiddenViews = mutableListOf<Pair<View, Int>>()

    fun showState(state: String) {
        val container = (overallView as? ViewGroup) ?: (contentView?.parent as? ViewGroup) ?: return
        val iState = StateUtil.getState(state) ?: return
        reset()
        if (contentView != null && contentView !== container) {
            hide(contentView)
        } else {
            for (i in 0 until container.childCount) {
                hide(container.getChildAt(i))
            }
        }
        val stateView = iState.createView(context, container, listener)
        if (stateView.parent == null) {
            container.addView(
                stateView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        errorView = stateView
        currentState = state
    }

    fun reset() {
        errorView?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
        errorView = null
        currentState = null
        hiddenViews.forEach { (view, visibility) -> view.visibility = visibility }
        hiddenViews.clear()
    }

    private fun hide(view: View) {
        hiddenViews.add(view to view.visibility)
        view.visibility = View.GONE
    }

    class Builder(private val context: Context) {
        private var overallView: View? = null
        private var contentView: View? = null
        private var listener: ((String, View) -> Unit)? = null

        fun overallView(view: View?): Builder {
            overallView = view
            return this
        }

        fun contentView(view: View?): Builder {
            contentView = view
            return this
        }

        /** Receives the state key and the clicked view of the state (e.g. a retry button). */
        fun listener(listener: ((String, View) -> Unit)?): Builder {
            this.listener = listener
            return this
        }

        fun bulid(): ViewStateManager = ViewStateManager(context, overallView, contentView, listener)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context): Builder = Builder(context)
    }
}
