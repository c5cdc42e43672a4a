/*
 * Shows the fences saved for one tracker device and lets the user delete one after confirming,
 * open one for editing, or add a new one while fewer than four exist. The device IMEI arrives in
 * the fragment arguments and is handed to an activity-scoped FenceSelectedListViewModel. The
 * fragment observes that model's mFenceList and pushes each emitted list into FenceAdapter,
 * toggling the empty-state view. Fetching starts in onResume, so the list reloads whenever the
 * screen returns to the foreground. Both editing and adding go through EditFenceT20Activity, with
 * the IMEI under the "mac" extra.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t20.fence

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.FragmentFenceSelectedListBinding
import com.ixvonia.ui_tracker.ui.adapter.fence.FenceAdapter
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog
import java.io.Serializable

/**
 * 查看已选择的电子围栏列表
 */
class FenceSelectedListFragment : BaseFragment(),
    View.OnClickListener {
    /**
     * Scoped to the host activity, so the fragment and activity share one instance and its fence
     * list.
     */
    private val viewModel: FenceSelectedListViewModel by activityViewModels()
    private val mFenceAdapter by lazy {
        FenceAdapter(context, false)
    }

    companion object {
        const val DEV_INFO = "deviceInfo"

        /**
         * Stores the IMEI string under DEV_INFO, which initData later copies into the view model.
         */
        fun newInstance(info: String?) = FenceSelectedListFragment().apply {
            val bundle = Bundle()
            bundle.putString(DEV_INFO, info)
            arguments = bundle
        }
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }
    
    /**
     * Inflated lazily on first use, which is when bindingLayout returns its root as the fragment
     * view.
     */
    val binding: FragmentFenceSelectedListBinding by lazy {
        FragmentFenceSelectedListBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        initTips()
        initListener()
        initRecyclerView()
    }

    override fun initData() {
        // A missing argument yields an empty string rather than null.
        viewModel.mImei = arguments?.getString(DEV_INFO, "") ?: ""
        viewModel.mFenceList.observe(this) {
            setFencesList(it!!)
        }
    }

    override fun doBusiness() {
    }

    /**
     * Refetching here also refreshes the list after returning from EditFenceT20Activity.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getFences()
    }

    private fun initTips() {
        val style = SpannableString(getString(R.string.gy_add_electronic_fence_tips))
        // Text after the first full-width semicolon is styled; if none is found, indexOf gives -1,
        // so the start becomes 0 and the whole tip is bold and black.
        val firstIndex = getString(R.string.gy_add_electronic_fence_tips).indexOf("；")+1
        val lastIndex = getString(R.string.gy_add_electronic_fence_tips).length
        style.setSpan(StyleSpan(Typeface.BOLD), firstIndex, lastIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(ForegroundColorSpan(Color.BLACK), firstIndex, lastIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tips.text = style
    }

    private fun initListener() {
        ClickUtils.applySingleDebouncing(arrayOf(binding.tvEnsure), this)
    }

    private fun initRecyclerView() {
        var layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mFenceAdapter
        mFenceAdapter.setClickDevListener(object :
            FenceAdapter.ClickItemListener {
            override fun onDelete(infoBean: FenceInfo) {
                showDeleteFenceDialog(infoBean)
            }

            override fun onEnter(infoBean: FenceInfo) {
                // Opens the editor for an existing fence; the cast requires FenceInfo to be
                // Serializable to travel as an extra.
                val intent = Intent(context, EditFenceT20Activity::class.java)
                intent.putExtra("mac", viewModel.mImei)
                intent.putExtra("fence", infoBean as Serializable)
                startActivity(intent)
            }
        })
    }

    private fun showDeleteFenceDialog(infoBean: FenceInfo) {
        TrackerDialog.warnConfirm(
            requireActivity(),
            getString(R.string.gy_del_fence),
            getString(R.string.gy_del_fence_ensure),
            getString(R.string.ui_common_cancel),
            getString(R.string.gy_del),
            true,
            null
        ) {
            // Runs only when the user confirms; the fence id is sent as a string, and a successful
            // delete reloads the list through the view model.
            viewModel.delFence(infoBean.fenceId.toString())
        }.show()
    }

    /**
     * 设置电子围栏列表
     */
    fun setFencesList(fencesList: List<FenceInfo>) {
        mFenceAdapter.setData(fencesList)
        // An empty list shows the no-fence layout instead of an empty RecyclerView.
        if (fencesList.isEmpty()) {
            binding.lyNotFence.visibility = View.VISIBLE
        } else {
            binding.lyNotFence.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_ensure -> {
                // Adding is blocked once the adapter holds four or more fences; for example, with
                // 4 shown, the limit toast appears and no editor opens.
                if (mFenceAdapter.itemCount >= 4) {
                    R.string.gy_max_fence.showToast()
                    return
                }
                // No "fence" extra is passed here, which is what separates adding from editing an
                // existing fence.
                val intent = Intent(context, EditFenceT20Activity::class.java)
                intent.putExtra("mac", viewModel.mImei)
                startActivity(intent)
                return
            }
        }
    }
}
