/*
 * Shows a QR code for sharing the device whose IMEI arrives in the launching intent. initArgs
 * stores that IMEI in FamilyShareViewModel, initData wires the state manager and LiveData
 * observers, and doBusiness then starts the first refresh. Each refresh resets the state view and
 * asks the view model for the code. The code's text becomes a square bitmap off the main thread,
 * and the toolbar action passes the root view to the view model for sharing.
 */
package com.ixvonia.ui_tracker.ui.common.activity.family.share

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui.common.util.QRScanUtil
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.ActivityFamilyShareBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <pre>
 *     desc  : 亲友 - 分享页面
 * </pre>
 */
class FamilyShareActivity : CommonActivity() {

    private val mViewModel by viewModels<FamilyShareViewModel>()
    private val mBinding by lazy { ActivityFamilyShareBinding.inflate(layoutInflater) }
    private var mStateManager: ViewStateManager? = null

    override fun bindViewModel(): BaseViewModel? = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        // A missing extra becomes an empty string, so the method returns false unless a non-empty
        // IMEI was passed.
        mViewModel.mImei = intent.getStringExtra("deviceImei") ?: ""
        return mViewModel.mImei.isNotEmpty()
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.tracker_family_share)
        addToolBarTextRightGreen(R.string.gy_share) {
            mViewModel.share(mBinding.root, this)
        }
    }

    override fun initData() {
        // The listener retries through refresh only for the three error states; other states are
        // ignored.
        mStateManager = ViewStateManager.builder(mContext)
            .overallView(mBinding.llRoot)
            .contentView(mBinding.clContent)
            .listener { state: String, _ ->
                when (state) {
                    "service_error",
                    "other_error",
                    "http_error" -> refresh()
                }
            }
            .bulid()
        mViewModel.mRefreshState.observe(this) { setStateManager(it, mStateManager) }
        // Nothing is drawn when the response or its qrCode is null.
        mViewModel.mTerminalQrCode.observe(this) { it?.qrCode?.let { qrCode -> showQrCode(qrCode) } }
    }

    private fun showQrCode(content: String) {
        // The width is read on the main thread; if the view is not yet laid out (0), 180dp
        // converted to pixels is used, giving a width-by-width square bitmap.
        var width = mBinding.ivShareQrCode.width
        lifecycleScope.launch(Dispatchers.Default) {
            if (width <= 0) width = ConvertUtils.dp2px(180f)
            val bitmap = QRScanUtil.createQRImage(content, width, width)
            // The bitmap is built on Default, so setting it on the view is switched back to Main.
            withContext(Dispatchers.Main) { mBinding.ivShareQrCode.setImageBitmap(bitmap) }
        }
    }

    override fun doBusiness() {
        refresh()
    }

    override fun bindingLayout(): View {
        return mBinding.root
    }

    private fun refresh() {
        // The state view is reset before the request, so a retry starts from a fresh state.
        mStateManager?.reset()
        mViewModel.getTerminalQrCode()
    }

}
