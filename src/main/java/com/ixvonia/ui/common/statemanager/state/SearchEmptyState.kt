package com.ixvonia.ui.common.statemanager.state

import android.view.View
import android.widget.TextView
import com.ixvonia.ui.common.R

class SearchEmptyState : BaseState() {

    override fun bindLayoutId(): Int? {
        return R.layout.ui_common_empty_layout
    }

    override fun onViewCreated(stateView: View?, listener: ((String, View) -> Unit)?) {
        stateView ?: return
        // Search results show one tip: the search page writes it into the description, with the
        // key that found nothing (GlobalSearchFragment.showSearchEmptyView).
        stateView.findViewById<TextView>(R.id.tv_tip)?.visibility = View.GONE
        // The listener receives this state's key and the tapped view.
        stateView.findViewById<View>(R.id.tv_tip_desc)?.let { view ->
            view.setOnClickListener { listener?.invoke(getState(), it) }
        }
    }

    override fun getState(): String {
        return IState.SEARCH_EMPTY
    }
}
