/*
 * Native device guide screen that lists banner entries from DeviceGuildViewModel in a vertical
 * list. initArgs rejects launches without a type extra. initView sets up skip or back for that
 * type and ties the title's visibility and position to the collapsing app bar. initData builds a
 * state manager whose error states retry through doBusiness. While the stored REGISTER_BIND_DEVICE
 * flag is set, the back arrow and the back key clear the stack and go home instead of only closing
 * this screen.
 */
package com.ixvonia.ui.main.guide

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.ixvonia.connect.databinding.CommActivityGuildBinding
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.StatusBarUtil
import com.lanrotor.lansatra.R

class DeviceGuildActivity : TranStatusActivity() {

    companion object {
        const val INTENT_KEY_TYPE = "INTENT_KEY_TYPE"
        const val TYPE_REGISTER = 0 //从注册界面，清除堆栈，重新进入主页面
        const val TYPE_DEFAULT = 1 //默认，引导页退出后，删除当前界面
    }

    /**
     * Last clamped app bar fraction, null before the first callback, so the title is toggled only
     * when the value changes.
     */
    private var currentF: Float? = null
    private var data =  ArrayList<DeviceItem>()
    private var type: Int? = null
    private lateinit var adapter: DeviceAdapter
    private  var stateManager: ViewStateManager? = null
    private val binding: CommActivityGuildBinding by lazy {
        CommActivityGuildBinding.inflate(layoutInflater)
    }


    override fun initArgs(intent: Intent): Boolean {
        // A missing extra gives -1 and makes this return false; values other than 0 and 1 pass but
        // match no branch in initView.
        type=intent.getIntExtra(INTENT_KEY_TYPE,-1)
        return type != -1
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return ViewModelProviders.of(this)[DeviceGuildViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        ActivityUtils.addActivityList(this)
        // TYPE_REGISTER shows skip and hides back, TYPE_DEFAULT does the reverse; other types
        // leave both views as inflated.
        when(type) {
            TYPE_REGISTER -> {
                val color = ContextCompat.getColor(this, R.color.color_bg_main_1)
                setStatusBarColor(color)
                setTopColor(color)
                binding.tvSkip.visibility = View.VISIBLE
                binding.ivBack.visibility=View.GONE
                hideBack()
            }
            TYPE_DEFAULT -> {
                binding.ivBack.visibility=View.VISIBLE
                binding.tvSkip.visibility = View.GONE
                showBack()
            }
        }

        binding.ivBack.setOnClickListener {
            if (KVUtils.instance.getBoolean("REGISTER_BIND_DEVICE")) {
                MyApplication.instance.getBackgroundManager().clearStackAndGotoHome()
            } else {
                finish()
            }
        }

        binding.tvSkip.setOnClickListener {
            MyApplication.instance.getBackgroundManager().clearStackAndGotoHome()
        }

        binding.tbGlobal.title = getString(R.string.ui_common_device_tip)
        setSupportActionBar(binding.tbGlobal)
        binding.srGlobal.setEnableRefresh(false)
        StatusBarUtil.setStatusIconColor(this, true)
        // Half the screen width minus 45dp, e.g. 1080px at density 3 gives 540 - 135 = 405px, so
        // the title's full shift below is 0.4 * 405 = 162px.
        val windowWidth = ScreenUtils.getScreenWidth() / 2 -SizeUtils.dp2px(45f);

        binding.alGlobal.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val total = appBarLayout.height - binding.tbGlobal.height
            // Fraction of the collapsible range still shown: 1 when fully expanded (offset 0), 0
            // when collapsed (offset -total); total 300 and offset -150 give 0.5. Values under 0.2
            // snap to 0.
            var currentOffset = (total + verticalOffset) / (total * 1f)
            if (currentOffset < 0.2f) {
                currentOffset = 0f
            } else if (currentOffset > 1.0f) {
                currentOffset = 1.0f
            }
            if(currentF!=currentOffset){
                currentF=currentOffset
                // The title is hidden only at 1 and shown only at 0; between them it keeps its
                // last state.
                if(currentOffset==1f){
                    binding.tvTitle.visibility = View.GONE
                }else if(currentOffset==0f){
                    binding.tvTitle.visibility = View.VISIBLE
                }
            }
            val distance = windowWidth * 0.4f
            // At 0.5 with a 162px distance, m is 81, so the old title moves up 81px; when fully
            // collapsed it moves the whole 162px.
            val m = (1 - currentOffset) * distance
            binding.tvOldTitle.translationY = (-m)
        })


    }

    override fun initData() {
        // The loading view is dismissed in the floatBtnData observer once a result arrives.
        showLoading()
        // Both error states rerun doBusiness, which resets the state view and queries again.
        stateManager= ViewStateManager.builder(mContext).overallView(binding.parentll).contentView(binding.deviceGuildList)
            .listener { state, view ->
                when (state) {
                    "http_error" -> {
                        doBusiness()
                    }
                    "other_error" -> {
                        doBusiness()
                    }
                }
            }.bulid()
    }

    override fun doBusiness() {
        stateManager?.reset()
        getViewModel<DeviceGuildViewModel>().refresh()
        // The hasObservers check adds the observer only once, so retries reuse it and each refresh
        // result reaches it.
        if (!getViewModel<DeviceGuildViewModel>().floatBtnData.hasObservers()) getViewModel<DeviceGuildViewModel>().floatBtnData.observe(this, { list ->
            dismissLoading()
            // Null is what the view model posts when the query fails; an empty list shows the
            // empty state instead.
            if (list == null) {
                stateManager?.showState("http_error")
                return@observe
            } else if (list.isEmpty()) {
                stateManager?.showState("empty_state")
                return@observe
            }
            // The list is rebuilt and a new adapter and layout manager are set on every non-empty
            // result.
            data.clear()
            list.forEach {
                data.add(DeviceItem(it.link_to,it.res_uri,it.act_code))
            }
            adapter=DeviceAdapter(this,data)
            adapter.setData()
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.deviceGuildList.layoutManager = linearLayoutManager
            binding.deviceGuildList.adapter = adapter
        })
    }

    override fun onHandleBackPressed(): Boolean {
        // Returning true consumes the back press; false leaves it to the base handling.
        return if (KVUtils.instance.getBoolean("REGISTER_BIND_DEVICE")) {
            //清空backStack，重新进入app
            MyApplication.instance.getBackgroundManager().clearStackAndGotoHome()
            true
        } else {
            false
        }
    }
}
