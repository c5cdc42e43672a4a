/*
 * Shows the not-connected screen backed by a NetErrorViewModel. The base fragment's hooks inflate
 * the layout and create the view model, and then doBusiness attaches two observers to it. Any
 * emission from remoteRsp hides the sign layout, and each curDevice value writes its terminalType
 * into the device name text.
 */
package com.ixvonia.ui.main.home.lansatra.unconnect

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.main.R
import com.ixvonia.ui.main.home.lansatra.net_error.NetErrorViewModel

class UnConnFragment : BaseFragment() {

    /**
     * Stays null until bindViewModel runs; if it is still null when doBusiness runs, both
     * observers are skipped.
     */
    private var viewModel: NetErrorViewModel? = null


    override fun bindingLayout(): View? {
        return layoutInflater.inflate(R.layout.main_fragment_lansatra_unconnect, null)
    }

    /**
     * The view model is scoped to this fragment and is also kept in viewModel for doBusiness to
     * use.
     */
    override fun bindViewModel(): BaseViewModel? {
        viewModel = ViewModelProviders.of(this).get(NetErrorViewModel::class.java)
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

    }

    override fun initData() {
    }

    override fun doBusiness() {
        viewModel?.apply {
            remoteRsp?.observe(this@UnConnFragment, Observer {
                val layoutSign = view!!.findViewById<LinearLayout>(R.id.layout_sign)
                layoutSign.visibility = View.GONE
                ULog.d("doBusiness remoteRsp it = $it")
            })
        }
        viewModel?.apply {
            curDevice?.observe(this@UnConnFragment, Observer {
                val textDeviceName = view!!.findViewById<TextView>(R.id.tv_device_name)
                textDeviceName.text = it.terminalType
            })
        }
    }


}
