package com.ixvonia.ui.growing.message

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.growing.R
import com.ixvonia.ui.growing.adapter.MessageManagerAdapter
import com.ixvonia.ui.growing.databinding.UiGrowingActivitySystemMessageManagerBinding

class SystemMessageManagerActivity : CommonActivity() {

    private lateinit var mAdapter: MessageManagerAdapter

    private val binding by lazy {
        UiGrowingActivitySystemMessageManagerBinding.inflate(layoutInflater)
    }
    private var stateManager: ViewStateManager? = null
    private val viewModel by viewModels<SystemMessageManagerViewModel>()
    /**
     * Null means the toolbar button has not been added yet. This tracks the last unread state, so
     * the button is rebuilt only on the first emission or when that state flips.
     */
    private var hasMessages: Boolean? = null

    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): SystemMessageManagerViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_growing_my_message))
        // mAdapter is set only inside this block, and doBusiness reads it. This must run before
        // doBusiness.
        binding.rvMessage?.run {
            layoutManager = LinearLayoutManager(this@SystemMessageManagerActivity)
            mAdapter = MessageManagerAdapter(viewModel)
            adapter = mAdapter
        }
    }

    override fun initData() {
        stateManager = ViewStateManager.builder(mContext).overallView(binding.parentView)
            .contentView(binding.rvMessage).bulid()

        viewModel.resetHomeMessageRedPoint()

    }

    override fun doBusiness() {

        viewModel.messageList.observe(this) {
            mAdapter.submitList(it)
        }
        // 0: nothing loaded, 1: data loaded
        viewModel.loadState.observe(this) { state ->
            when (state) {
                0 -> {
                    ULog.d("do", "load empty")
                    stateManager?.showState("empty_state")
                }
                1 -> {
                    stateManager?.reset()
                }
            }
        }

        viewModel.syncRemotePushData(true)

        viewModel.unreadMessageLiveData.observe(this) {
            // Throws if the unread count is emitted as null.
            if (it!! > 0) {
                if (hasMessages == false || hasMessages == null) {
                    removeToolBarTextRight()
                    addToolBarRightTextWithColor(
                        R.string.ui_common_all_read,
                        R.color.colorAccent
                    ) {
                        viewModel.updateAllMessageToRead()
                    }
                }
                hasMessages = true
            } else {
                if (hasMessages == true || hasMessages == null) {
                    removeToolBarTextRight()
                    // With nothing unread, the button stays visible but greyed out, and a click
                    // does nothing.
                    addToolBarRightTextWithColor(
                        R.string.ui_common_all_read,
                        R.color.color_black_60
                    ) {
                    }
                }
                hasMessages = false
            }
        }
    }
}
