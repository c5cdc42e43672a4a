/*
 * Shows the user's real-name verification status in two cards, a mainland device list and a Hong
 * Kong verification record, each inflated and appended to the vertical container llContent.
 * initData builds the state manager and calls refresh, which shows loading and asks the view model
 * for the Hong Kong record and a dictionary. When the view model flags completion, doBusiness
 * either passes a network error to the state manager or adds the cards in the order the view model
 * prefers, with a spacer between them. onResume fetches the Hong Kong record again when the bean
 * says verification is needed and repaints the status label. The dictionary supplies the WeChat
 * number that the tip dialog's copy button puts on the clipboard.
 */
package com.ixvonia.ui.personal.realname

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.connect.databinding.UiPersonalActivityRealNameVerifyBinding
import com.ixvonia.connect.databinding.UiPersonalLayoutRealNameHkVerifyBinding
import com.ixvonia.connect.databinding.UiPersonalLayoutRealNameMainlandVerifyBinding
import com.ixvonia.sdk.client.bss.entity.response.DictionaryEntity
import com.ixvonia.sdk.client.bss.entity.response.HkRealNameRecordInfo
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ClipboardUtils
import com.ixvonia.ui.personal.PersonalViewModelFactory
import com.ixvonia.ui.personal.adapter.realname.RealNameDeviceAdapter
import com.ixvonia.ui.personal.dialog.real_name.RealNameVerifyTipDialog
import com.ixvonia.ui.personal.dialog.real_name.RealNameVerifyTipDialogBuilder
import com.lanrotor.lansatra.R
import kotlinx.coroutines.launch

class RealNameVerifyActivity: CommonActivity() {
    /**
     * Inflated lazily on first use. bindingLayout hands its root to the base class as the screen,
     * and both cards are appended to its llContent.
     */
    private val bindingNameVerify by lazy {
        UiPersonalActivityRealNameVerifyBinding.inflate(layoutInflater)
    }
    /**
     * Stays null until addHkVerifyContainer inflates the card. updateHkRealNameState uses safe
     * calls, so a status update made before then is silently dropped.
     */
    private var bindingHkVerify:UiPersonalLayoutRealNameHkVerifyBinding?=null
    /**
     * Stays null unless addMainlandVerifyContainer finds at least one device.
     */
    private var bindingMainLand:UiPersonalLayoutRealNameMainlandVerifyBinding?=null
    var stateManager: ViewStateManager? = null
    private val viewModel: RealNameVerifyViewModel by viewModels { PersonalViewModelFactory }
    /**
     * Created only together with the mainland card. Its mExpand flag is toggled by the expand
     * button.
     */
    private var mAdapter:RealNameDeviceAdapter?= null
    /**
     * Kept so that a second tap while the dialog is showing returns early instead of stacking
     * another dialog.
     */
    private var mRealNameVerifyTipDialog: RealNameVerifyTipDialog? = null
    // 微信公众
    private var mWxNumber:String? = null

    /**
     * Builds a new tip dialog on each call unless one is already visible. A dialog closed by
     * cancel or an outside touch keeps this field, but isShowing is then false, so a fresh one is
     * built.
     */
    private fun showRealNameTipVerifyDialog() {
        if (mRealNameVerifyTipDialog?.isShowing() == true) return
        mRealNameVerifyTipDialog = RealNameVerifyTipDialogBuilder(mContext)
            .cancelable(true)
            .canceledOnTouchOutside(true)
            .click { dialog,v ->
                when (v) {
                    R.id.btn_confirm -> {
                        dialog.dismiss()
                        // Clearing the reference lets the next call build a fresh dialog.
                        mRealNameVerifyTipDialog = null
                    }

                    R.id.btn_copy -> {
                        // The number arrives asynchronously from the dictionary. Until it does,
                        // copying reports failure instead of copying null.
                        if (!mWxNumber.isNullOrEmpty()) {
                            ClipboardUtils.copyText(mWxNumber)
                            showLongToast(StringUtils.getString(R.string.ui_main_copy_success))
                        } else {
                            showLongToast(StringUtils.getString(R.string.copy_fail))
                        }
                    }
                }
            }
            .build()
        mRealNameVerifyTipDialog?.show()
    }

    override fun bindingLayout(): View {
        return bindingNameVerify.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        setHeadline(R.string.ui_common_personal_verify)

    }

    override fun initData() {
        initViewStateManager()
        refresh()
    }

    /**
     * The bean is only present after the first request completes, so no fetch happens on the first
     * resume before data arrives. A null record leaves the label unchanged.
     */
    override fun onResume() {
        super.onResume()
        val hkRealNameBean = viewModel.mHkRealNameBean.get()
        if(hkRealNameBean?.needRealName == true) {
            lifecycleScope.launch {
                // The record is read right after this call, inside the same coroutine, so the
                // label shows whatever the call left in mHkRealNameRecordResponse.
                viewModel.loadHkRealNameRecordAsync()
                val response = viewModel.mHkRealNameRecordResponse.get()
                if (response != null) {
                    updateHkRealNameState(response)
                }
            }
        }
    }
    /**
     * Any of the three error states triggers refresh. The error view therefore acts as a retry
     * that reruns both requests.
     */
    private fun initViewStateManager() { stateManager =
        ViewStateManager.builder(mContext)
            .contentView(bindingNameVerify.uiPersonalActivityRealNameVerifyRootView)
            .overallView(bindingNameVerify.uiPersonalActivityRealNameVerifyRootView)
            .listener { state, _ ->
                when (state) {
                    "service_error", "other_error", "http_error" -> {
                        refresh()
                    }
                }
            }.bulid()
    }
    /**
     * A null list is ignored. If no entry has the key, the previous number is kept.
     */
    private fun updateWxNumber(list:List<DictionaryEntity>?) {
        list?:return
        list.forEach {
            if(it.key == "weChatPublicNumber") {
                mWxNumber = it.value
                // This non-local return leaves the whole function from inside the inline forEach,
                // so the first matching entry wins.
                return
            }
        }
    }
    /**
     * Maps the record's status string to label text and colour. For example, "AUDITING" gives the
     * auditing text in the accent colour, "VERIFYED" gives grey-black, and any other or unknown
     * status gives red. An unrecognised status shows an empty label.
     */
    private fun updateHkRealNameState(hkRealNameRecordInfo: HkRealNameRecordInfo) {
        // Both values are assigned in every branch of the when, including else, so they can be
        // vals.
        val hkRealNameStatus:String
        val hkRealNameStatusColor:Int
        val hkVerifyStatus = hkRealNameRecordInfo.status
        when(hkVerifyStatus){
            "VERIFYED" -> {
                hkRealNameStatus = StringUtils.getString(R.string.ui_personal_real_name_verifyed)
                hkRealNameStatusColor = ContextCompat.getColor(mContext,R.color.color_black_50)
            }
            "AUDITING" -> {
                hkRealNameStatus = StringUtils.getString(R.string.ui_personal_real_name_auditing)
                hkRealNameStatusColor = ContextCompat.getColor(mContext,R.color.colorAccent)
            }
            "AUDIT_FAILED" -> {
                hkRealNameStatus = StringUtils.getString(R.string.ui_personal_real_name_audit_failed)
                hkRealNameStatusColor = ContextCompat.getColor(mContext,R.color.color_important_red_dynamic)
            }
            "ID_SOON_EXIPRE" -> {
                hkRealNameStatus = StringUtils.getString(R.string.ui_personal_real_name_id_soon_expire)
                hkRealNameStatusColor = ContextCompat.getColor(mContext,R.color.color_important_red_dynamic)
            }
            "ID_EXIPRED" -> {
                hkRealNameStatus = StringUtils.getString(R.string.ui_personal_real_name_id_exipred)
                hkRealNameStatusColor = ContextCompat.getColor(mContext,R.color.color_important_red_dynamic)
            }
            "NOT_VERIFY" -> {
                hkRealNameStatus = StringUtils.getString(R.string.ui_personal_real_name_not_verify)
                hkRealNameStatusColor = ContextCompat.getColor(mContext,R.color.color_important_red_dynamic)
            }
            else -> {
                hkRealNameStatus = ""
                hkRealNameStatusColor = ContextCompat.getColor(mContext,R.color.color_important_red_dynamic)
            }
        }
        // This is a no-op when the Hong Kong card was never inflated.
        bindingHkVerify?.tvHkRealNameState?.text = hkRealNameStatus
        bindingHkVerify?.tvHkRealNameState?.setTextColor(hkRealNameStatusColor)
    }

    /**
     * Registers observers once. Each true emission of the completion flag builds the result UI
     * from the view model's current fields.
     */
    override fun doBusiness() {
        viewModel.mRealNameRequestComplete.observe(this){
            // Emissions of false or null are ignored, so loading stays visible until a request
            // reports completion.
            if (true == it) {
                dismissLoading()
                // An error takes precedence over the data. No cards are added, and the state
                // manager shows the error view.
                val networkState = viewModel.mNetworkThrowableState.get()
                if(networkState!=null) {
                    setStateManager(networkState,stateManager)
                    return@observe
                }

                //是否大陆手机优先显示，否则香港手机优先显示
                if (viewModel.mPriorityDisplayMainland) {
                    // Each add method adds nothing when it has nothing to show, but the spacer is
                    // always added between the two calls.
                    addMainlandVerifyContainer()
                    addSpacing()
                    addHkVerifyContainer()
                }else {
                    addHkVerifyContainer()
                    addSpacing()
                    addMainlandVerifyContainer()
                }
                // This runs after the cards are added, so it reads the same data the cards were
                // built from.
                updateNotNeedVerifyVisibility()
            }
        }
        // Kept separate from the completion flag, so the WeChat number can arrive before or after
        // the cards.
        viewModel.mDictionaryLive.observe(this) {list ->
            updateWxNumber(list)
        }
    }
    /**
     * Adds a full-width 12dp blank view to llContent.
     */
    fun addSpacing() {
        val spacingView = View(this)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(12f))
        spacingView.layoutParams = layoutParams
        bindingNameVerify.llContent.addView(spacingView)
    }
    /**
     * Loading is shown and any previous error view is cleared before both requests start. The
     * completion observer later dismisses loading.
     */
    private fun refresh() {
        showLoading()
        stateManager?.reset()
        viewModel.queryHkRealNameRecord()
        viewModel.queryNetDictionaryData()
    }

    /**
     * Shows the empty hint only when there is no Hong Kong record and the device list is empty. If
     * either is present, the hint is hidden.
     */
    private fun updateNotNeedVerifyVisibility() {
        val response = viewModel.mHkRealNameRecordResponse.get()
        val deviceList = viewModel.mMainlandRealNameDeviceList
        if(response == null && deviceList.size==0) {
            bindingNameVerify.ivNoRealNameVerify.visibility = View.VISIBLE
            bindingNameVerify.tvNoRealNameVerify?.visibility = View.VISIBLE
        }else {
            bindingNameVerify.ivNoRealNameVerify.visibility = View.GONE
            bindingNameVerify.tvNoRealNameVerify.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the device list is empty, leaving bindingMainLand and mAdapter null.
     */
    private fun addMainlandVerifyContainer() {
        val deviceList = viewModel.mMainlandRealNameDeviceList
        if(deviceList.isNotEmpty()) {
            bindingMainLand = UiPersonalLayoutRealNameMainlandVerifyBinding.inflate(this.layoutInflater)
            bindingNameVerify.llContent.addView(bindingMainLand?.root)
            // The adapter receives the view model's list directly, not a copy made here.
            mAdapter = RealNameDeviceAdapter(viewModel.mMainlandRealNameDeviceList)
            val view = arrayOf<View?>(bindingMainLand?.tvExpand,bindingMainLand?.btnToRealName)
            // Both buttons share one debounced listener and are told apart by comparing the
            // clicked view.
            ClickUtils.applySingleDebouncing(view) {
                if (it == bindingMainLand?.tvExpand) { // 展开
                    // A null adapter counts as collapsed, so the first tap expands.
                    mAdapter?.mExpand = !(mAdapter?.mExpand ?: false)
                    val expandIcon: Drawable?
                    if (mAdapter?.mExpand == true) {
                        bindingMainLand?.tvExpand?.setText(R.string.comm_retract)
                        expandIcon = ContextCompat.getDrawable(mContext, R.drawable.comm_arrow_top)
                    } else {
                        expandIcon = ContextCompat.getDrawable(mContext, R.drawable.comm_arrow_bottom)
                        bindingMainLand?.tvExpand?.setText(R.string.comm_query_all)
                    }
                    //icon宽高
                    bindingMainLand?.tvExpand?.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,expandIcon, null)
                } else if (it == bindingMainLand?.btnToRealName) { // 赴运营商实名
                    // Opens the tip dialog that offers to copy the WeChat number.
                    showRealNameTipVerifyDialog()
                }
            }

            bindingMainLand?.rvDevice?.layoutManager= LinearLayoutManager(mContext)
            bindingMainLand?.rvDevice?.adapter = mAdapter
            // With 4 devices the toggle becomes visible. With 3 or fewer it keeps its layout
            // visibility.
            if (viewModel.mMainlandRealNameDeviceList.size > 3) { // 大于3条显示展开收起按钮
                bindingMainLand?.tvExpand?.visibility = View.VISIBLE
            }

        }
    }
    private fun addHkVerifyContainer() {
        // No card is added when the bean is missing or needRealName is false.
        val hkRealNameBean = viewModel.mHkRealNameBean.get()?:return
        if(hkRealNameBean.needRealName) {
            bindingHkVerify = UiPersonalLayoutRealNameHkVerifyBinding.inflate(this.layoutInflater)
            bindingNameVerify.llContent.addView(bindingHkVerify?.root)
            val clHkRealNameVerify = bindingHkVerify?.clHkRealNameVerify
            ClickUtils.applySingleDebouncing(clHkRealNameVerify) {
                // Without a URL the click does nothing.
                hkRealNameBean.realNameUrl?.let {
                    // Opens the route manager's banner activity with the top bar shown, a title,
                    // and the verification URL as url_path.
                    TheRouter.build(MyApplication.instance.routeManager.getBannerActivity())
                        .withBoolean("show_top",true)
                        .withString("url_title", getString(R.string.ui_common_real_name_authentication))
                        .withString("url_path",it)
                        .navigation()
                }
            }
            // The card stays in place even without a record. onResume can fill in the label later.
            val hkRealNameRecordInfo = viewModel.mHkRealNameRecordResponse.get() ?: return
            updateHkRealNameState(hkRealNameRecordInfo)
        }
    }

}
