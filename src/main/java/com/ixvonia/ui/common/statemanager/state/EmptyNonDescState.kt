/*
 * Shows the shared empty layout without its description line and passes the tip view, tagged with
 * this state's key, to the caller's listener.
 */
package com.ixvonia.ui.common.statemanager.state

import android.view.View
import android.widget.TextView
import com.ixvonia.ui.common.R

class EmptyNonDescState : BaseState() {
    companion object {
        const val STATE = "empty_non_desc_state"
    }

    override fun bindLayoutId(): Int? {
        return R.layout.ui_common_empty_layout
    }

    override fun onViewCreated(stateView: View?, listener: ((String, View) -> Unit)?) {
        stateView?.apply {
            findViewById<TextView>(R.id.tv_tip_desc)?.visibility = View.GONE
            // The listener fires only when both the tip view and a listener exist; otherwise
            // nothing is reported.
            findViewById<TextView>(R.id.tv_tip)?.let { tipView ->
                listener?.let {
                    it(STATE, tipView)
                }
            }
        }
    }

    override fun getState(): String {
        return STATE
    }

}
