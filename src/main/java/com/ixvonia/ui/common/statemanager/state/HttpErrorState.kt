package com.ixvonia.ui.common.statemanager.state

import android.view.View
import com.ixvonia.ui.common.R

class HttpErrorState : BaseState() {

    override fun bindLayoutId(): Int? {
        return R.layout.ui_common_http_error_layout
    }

    override fun onViewCreated(stateView: View?, listener: ((String, View) -> Unit)?) {
        stateView ?: return
        // The listener receives this state's key and the tapped view: the layout's refresh button,
        // which the package lists' error rows and the music page tap as well.
        stateView.findViewById<View>(R.id.btnRefresh)?.let { view ->
            view.setOnClickListener { listener?.invoke(getState(), it) }
        }
    }

    override fun getState(): String {
        return IState.HTTP_ERROR
    }
}
