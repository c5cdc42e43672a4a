/*
 * Shows the electronic fences of one device in a list backed by ElectronicFenceViewModel. The
 * device IMEI and an optional title come from the launching intent, and the IMEI is stored on the
 * view model. The view model reloads the fences on every onResume and publishes them through
 * mFenceList, which this activity observes to refill FenceAdapter and switch the empty-state
 * layout. Row callbacks either open EditFenceActivity on the chosen fence or ask to confirm a
 * delete. The ensure button opens EditFenceActivity with no fence unless the list already holds
 * four or more.
 */
package com.ixvonia.ui_tracker.ui.common.activity.home.t10.fence.eletronic

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutElectronicFenceBinding
import com.ixvonia.ui_tracker.ui.adapter.fence.FenceAdapter
import com.ixvonia.ui_tracker.ui.common.activity.home.t10.fence.edit.EditFenceActivity
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import java.io.Serializable

class ElectronicFenceActivity : CommonActivity(), View.OnClickListener {

    private val mViewModel by viewModels<ElectronicFenceViewModel>()

    private var mTitle: String? = null

    private val binding by lazy {
        GyLayoutElectronicFenceBinding.inflate(layoutInflater)
    }

    /**
     * 初始化界面
     */
    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel? = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        // The IMEI goes to the view model because getFences and delFence read it there; if the
        // extra is missing, mImei stays null and getFences sends no request.
        mViewModel.mImei = intent.getStringExtra("deviceImei")
        mTitle = intent.getStringExtra("title")
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // Falls back to the built-in fence title when the intent carried none.
        setHeadline(mTitle ?: getString(R.string.gy_electronic_fence))
        initTips()
        initListener()
        initRecyclerView()
    }

    private val mFenceAdapter = FenceAdapter(this@ElectronicFenceActivity, true)


    private fun initTips() {
        val builder = SpannableString(getString(R.string.gy_add_electronic_fence_tips))
        val blueSpan = StyleSpan(Typeface.BOLD)
        // Bolds the tip from just after its first full-width semicolon to the end. If the string
        // has no such character, indexOf gives -1, the start becomes 0, and the whole tip is bold.
        builder.setSpan(
            blueSpan,
            getString(R.string.gy_add_electronic_fence_tips).indexOf("；") + 1,
            getString(R.string.gy_add_electronic_fence_tips).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tips.text = builder
    }

    private fun initListener() {
        // Clicks on tvEnsure reach onClick only through this ClickUtils call.
        ClickUtils.applySingleDebouncing(arrayOf(binding.tvEnsure), this)
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        val mLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = mFenceAdapter
        //设置监听
        mFenceAdapter.setClickDevListener(object : FenceAdapter.ClickItemListener {

            override fun onDelete(infoBean: FenceInfo) {
                showDeleteFenceDialog(infoBean)
            }

            // Editing an existing fence passes that fence along, unlike the add path in onClick,
            // which sends only the IMEI.
            override fun onEnter(infoBean: FenceInfo) {
                val intent = Intent(
                    this@ElectronicFenceActivity,
                    EditFenceActivity::class.java
                )
                // The IMEI travels under the key "mac", which both calls into EditFenceActivity
                // use.
                intent.putExtra("mac", mViewModel.mImei)
                intent.putExtra("fence", infoBean as Serializable)
                startActivity(intent)
            }

        })
    }

    private fun showDeleteFenceDialog(infoBean: FenceInfo) {
        val confirmDialog = AppDialog.delConfirmCenter(
            this@ElectronicFenceActivity, getString(R.string.gy_del_fence),
            getString(R.string.gy_del_fence_ensure)
        ) { view ->
            mViewModel.delFence(infoBean.fenceId.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        confirmDialog.show()
    }

    /**
     * 监听数据变化
     */
    override fun initData() {
        // Every list published by getFences, including the reload after a delete, flows into
        // setFencesList.
        mViewModel.mFenceList.observe(this@ElectronicFenceActivity,
            { it ->
                setFencesList(it)
            })
    }

    override fun doBusiness() {
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume loads the list on first show and again on return from
        // EditFenceActivity, so added or edited fences appear.
        mViewModel.getFences()
    }

    /**
     * 刷新列表
     */
    fun setFencesList(fencesList: List<FenceInfo>) {
        // The adapter gets the list in every case; only the lyNotFence visibility depends on
        // whether it is empty.
        mFenceAdapter.setData(fencesList)
        if (fencesList.isEmpty()) {
            binding.lyNotFence.visibility = View.VISIBLE
        } else {
            binding.lyNotFence.visibility = View.GONE
        }
    }

    /**
     * 事件监听处理
     */
    override fun onClick(view: View) {
        if (view.id == R.id.tv_ensure) {
            // The row count in the adapter is the cap: with 4 rows the toast is shown and the
            // editor does not open, while 3 rows still allow adding.
            if (mFenceAdapter.itemCount >= 4) {
                showToast(R.string.gy_max_fence)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                // This early return skips the tracking call at the end, so the click is tracked
                // here before leaving.
                return
            }
            val intent = Intent(
                this@ElectronicFenceActivity,
                EditFenceActivity::class.java
            )
            intent.putExtra("mac", mViewModel.mImei)
            startActivity(intent)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
