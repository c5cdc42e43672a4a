package com.ixvonia.ui.common.statemanager.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A state whose view is inflated from bindLayoutId (an empty View when it is null), then handed
 * to onViewCreated to fill in texts and wire the listener.
 */
abstract class BaseState : IState {

    abstract fun bindLayoutId(): Int?

    open fun onViewCreated(stateView: View?, listener: ((String, View) -> Unit)?) {
    }

    override fun createView(context: Context, container: ViewGroup, listener: ((String, View) -> Unit)?): View {
        val view = bindLayoutId()?.let { LayoutInflater.from(context).inflate(it, container, false) }
            ?: View(context)
        onViewCreated(view, listener)
        return view
    }
}
