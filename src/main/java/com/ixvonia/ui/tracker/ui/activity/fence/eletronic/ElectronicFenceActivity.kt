/*
 * Shows the fence list for one device and is the entry point for adding, editing and deleting
 * fences. The device id comes from the "mac" intent extra and is stored on the view model in
 * initArgs, before the view is built. Every onResume refetches the list, so changes made in
 * EditFenceActivity appear after returning. The observed list fills the adapter and switches the
 * empty-state view. Item taps open the editor with the fence, deletes go through a confirmation
 * dialog, and the add button stops at four fences.
 */
package com.ixvonia.ui.tracker.ui.activity.fence.eletronic

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.sdk.tracker.repository.client.device.entity.FenceInfo
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.tracker.ui.activity.fence.edit.EditFenceActivity
import com.ixvonia.ui.tracker.ui.adapter.FenceAdapter
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.lanrotor.lansatra.R

import java.io.Serializable

class ElectronicFenceActivity : CommonActivity(), View.OnClickListener {

    /**
     * Activity-scoped through viewModels, so it survives configuration changes.
     */
    private val mViewModel by viewModels<ElectronicFenceViewModel>()
    private val mFenceAdapter = FenceAdapter(this)

    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun bindLayout(): Int = R.layout.gy_layout_electronic_fence


    override fun initArgs(intent: Intent): Boolean {

        // This is null when the extra is absent. The value is later forwarded to EditFenceActivity
        // under the same "mac" key.
        mViewModel.mImei = intent.getStringExtra("mac")

        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.gy_electronic_fence)
        initTips()
        initListener()
        initRecyclerView()
    }

    private fun initTips() {
        // Example: for a tip "A；B", indexOf returns 1, so the bold span covers "B" from index 2.
        // If the tip has no "；", indexOf returns -1, the span starts at 0 and the whole tip is
        // bold.
        val style = SpannableString(getString(R.string.gy_add_electronic_fence_tips))
        val styleSpan = StyleSpan(Typeface.BOLD)
        // Bold the part of the tip after the full-width semicolon
        style.setSpan(
            styleSpan,
            getString(R.string.gy_add_electronic_fence_tips).indexOf("；") + 1,
            getString(R.string.gy_add_electronic_fence_tips).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tips)?.text = style
    }

    private fun initListener() {
        // Taps on tv_ensure reach onClick through the ClickUtils debouncing wrapper, not through a
        // plain listener.
        ClickUtils.applySingleDebouncing(arrayOf(findViewById<TextView>(R.id.tv_ensure)),this)
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mFenceAdapter
        mFenceAdapter.setClickDevListener(
            object : FenceAdapter.ClickItemListener {
                override fun onDelete(infoBean: FenceInfo) {
                    showDeleteFenceDialog(infoBean)
                }
                override fun onEnter(infoBean: FenceInfo) {
                    val intent = Intent(this@ElectronicFenceActivity, EditFenceActivity::class.java)
                    intent.putExtra("mac",mViewModel.mImei)
                    // The cast selects the Serializable putExtra overload. The add flow in onClick
                    // sends no "fence" extra, and that is what separates adding from editing.
                    intent.putExtra("fence", infoBean as Serializable)
                    startActivity(intent)
                }
            }
        )
    }

    private fun showDeleteFenceDialog(infoBean: FenceInfo) {
        // Deletion runs only when the user confirms. The fence id is converted to a string for the
        // view model.
        AppDialog.delConfirmCenter(this, getString(R.string.gy_del_fence),
            getString(R.string.gy_del_fence_ensure), { view ->
              mViewModel.delFence(infoBean.fenceId.toString())
              SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }).show()
    }

    override fun doBusiness() {

    }

    override fun initData() {
        // The observer is tied to this activity's lifecycle. Each list is copied into a mutable
        // list for the adapter.
        mViewModel.mFenceList.observe(this) {
            setFencesList(it.toMutableList())
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here, not once in initData, reloads the list every time the screen returns to
        // the foreground.
        mViewModel.getFences()
    }

    fun setFencesList(fencesList: MutableList<FenceInfo>) {
        mFenceAdapter.setData(fencesList)
        // The placeholder layout is shown only when the list is empty and hidden otherwise.
        if (fencesList.isEmpty()) {
            findViewById<LinearLayout>(R.id.ly_not_fence)?.visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ly_not_fence)?.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_ensure -> {
                // With four fences already listed, the tap shows the limit toast and returns. The
                // click is tracked here because the return skips the tracking call at the end.
                if (mFenceAdapter.itemCount >= 4){
                    showToast(R.string.gy_max_fence)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                val intent = Intent(this, EditFenceActivity::class.java)
                intent.putExtra("mac",mViewModel.mImei)
                startActivity(intent)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
