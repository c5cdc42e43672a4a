/*
 * Shows a pull-to-refresh list of eSIM groups and lets the user open the goods detail for an item.
 * Intent extras are copied into the view model. doBusiness then starts either a guest-data query
 * or a group-list load. Each group list the view model emits replaces the adapter's data and
 * starts one sale request for each group that has an iso2 code. Refresh state both ends the pull
 * gesture and drives the ViewStateManager, whose error views call back into refresh with the
 * loading flag on.
 */
package com.ixvonia.ui.main.main.tourist.esim

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.CommActivityTouristEsimBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.appsflyer.AFEventManager
import com.ixvonia.ui.common.base.appsflyer.PageInfo
import com.ixvonia.ui.common.base.appsflyer.Pages
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.main.main.guest.bean.MainGuestData
import com.ixvonia.ui.main.main.tourist.esim.adapter.TouristEsimAdapter
import com.lanrotor.lansatra.R

class TouristEsimActivity : CommonActivity() {

    private val mViewModel: TouristEsimViewModel by viewModels()

    private val binding: CommActivityTouristEsimBinding by lazy {
        CommActivityTouristEsimBinding.inflate(layoutInflater)
    }

    private var mStateManager: ViewStateManager? = null
    override fun bindingLayout(): View = binding.root

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun initArgs(intent: Intent): Boolean {
        // Falls back to 2 when the extra is absent.
        mViewModel.mTouristServiceActivityType = intent.getIntExtra(
            "INTENT_KEY_TOURIST_SERVICE",
            2
        )
        // Defaults to -1 when absent. The value is passed to the adapter once, at construction, so
        // later changes to this view model field do not reach the adapter.
        mViewModel.mAutoExpandIndex = intent.getIntExtra("INTENT_KEY_TOURIST_ESIM_AUTO_EXPANDED", -1)
        // API 33 and later use the typed lookup, and older versions cast the untyped result.
        // Either way, a missing extra gives null, which makes doBusiness query guest data instead
        // of loading groups.
        mViewModel.mGuestData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("INTENT_KEY_GUEST_DATA", MainGuestData::class.java)
        } else {
            intent.getParcelableExtra("INTENT_KEY_GUEST_DATA") as MainGuestData?
        }
        return super.initArgs(intent)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getString(R.string.ui_main_esim_standard_title))
        setTopColor(Color.TRANSPARENT)
        setPreferTips()
        initESimRecyclerView()
        initSmartRefresh()
    }

    override fun initWidows() {
        super.initWidows()
        setStatusBarColor(Color.TRANSPARENT)
    }

    private fun initSmartRefresh() {
        // A pull gesture passes showLoading = false, unlike the retry from the error views.
        binding.srEsim.setOnRefreshListener { refresh(false) }
    }

    private var mTouristEsimAdapter: TouristEsimAdapter? = null
    private fun initESimRecyclerView() {
        binding.rvEsim.layoutManager = LinearLayoutManager(mContext)
        // Starts with an empty list that the mEsimList observer fills; a tap on an item is
        // forwarded to jump2GoodsDetail.
        mTouristEsimAdapter = TouristEsimAdapter(
            mutableListOf(),
            mViewModel.mAutoExpandIndex
        ) { mViewModel.jump2GoodsDetail(it) }
        binding.rvEsim.adapter = mTouristEsimAdapter
    }

    private fun setPreferTips() {
        val click = getString(R.string.ui_main_esim_standard_prefer_tips_click)
        val tips = getString(R.string.ui_main_esim_standard_prefer_tips, click)
        val spannableString = SpannableString(tips)
        // LinkMovementMethod is what lets the ClickableSpan receive taps. It is only set when none
        // exists, so an existing movement method is kept.
        if (binding.tvPreferTips.movementMethod == null) {
            binding.tvPreferTips.movementMethod = LinkMovementMethod.getInstance()
        }
        val textClick: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(mContext, R.color.colorAccent)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                TheRouter.build(
                    MyApplication.getInstance().routeManager.getCommonWebActivity()
                )
                    .withInt("url_type", 19)
                    .navigation()
            }
        }
        // The span covers the first occurrence of the click text inside the full tip. For example,
        // a 4-character click text found at index 10 is styled and clickable over 10 until 14.
        spannableString.setSpan(
            textClick,
            tips.indexOf(click), tips.indexOf(click) + click.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvPreferTips.text = spannableString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the page visit once per creation, after the base setup.
        AFEventManager.visitPage(PageInfo(Pages.ESIM_STANDARD.pageName))
    }

    override fun initData() {
        // The listener retries with the default showLoading = true for each of the three error
        // states, and ignores any other state.
        mStateManager = ViewStateManager
            .builder(mContext)
            .overallView(binding.llTouristEsim)
            .contentView(binding.srEsim)
            .listener { state, view ->
                // Retry loading from any error state view
                when (state) {
                    "service_error" -> refresh()
                    "other_error" -> refresh()
                    "http_error" -> refresh()
                }
            }.bulid()

        // Redraws only the row at the emitted position instead of rebinding the whole list.
        mViewModel.mRefreshIndex.observe(this) {
            mTouristEsimAdapter?.notifyItemChanged(it)
        }
        // Only SUCCESS and FAILED end the pull-refresh animation. Every state, including the
        // others, is still passed to the state manager.
        mViewModel.mRefreshState.observe(this) {
            when (it.status) {
                Status.SUCCESS -> binding.srEsim.finishRefresh(true)
                Status.FAILED -> binding.srEsim.finishRefresh(false)
                else -> {}
            }
            setStateManager(it, mStateManager)
        }
        // Each emitted list replaces the adapter data and also triggers a fresh round of sale
        // loads.
        mViewModel.mEsimList.observe(this) {
            mTouristEsimAdapter?.updateData(it)
            loadSaleList(list = it)
        }
    }

    override fun doBusiness() {
        if (null == mViewModel.mGuestData) {
            mViewModel.queryGuestData(true)
        } else {
            mViewModel.loadESimGroupList()
        }
    }

    /**
     * Without guest data this re-queries it; otherwise it reloads sales for the current groups,
     * and reloads the group list if no list has arrived yet.
     */
    private fun refresh(showLoading: Boolean = true) {
        if (null == mViewModel.mGuestData) {
            mStateManager?.reset()
            mViewModel.queryGuestData(showLoading)
        } else {
            mViewModel.mEsimList.value?.let {
                loadSaleList(showLoading, it)
            } ?: run {
                mStateManager?.reset()
                mViewModel.loadESimGroupList()
            }
        }
    }

    private fun loadSaleList(showLoading: Boolean = true, list: List<TouristEsimData>) {
        // Resets the state view before issuing one request per group. Groups with a null iso2 are
        // skipped, so three groups with one missing code make two calls.
        mStateManager?.reset()
        list.forEach {
            it.iso2?.let {
                mViewModel.loadSaleList(showLoading,it)
            }
        }
    }
}
