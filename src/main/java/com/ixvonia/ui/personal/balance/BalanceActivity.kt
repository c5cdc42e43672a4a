/*
 * Shows the user's balance, a two-column paged grid of recharge cards, and two dialogs that
 * convert balance into points: one converts everything at once, the other converts a typed whole
 * amount. BalanceViewModel supplies all data through LiveData, and doBusiness subscribes to it.
 * The refresh-state observer passes stateManager along, so initData should already have built it.
 * Amounts from the model are divided by 100 before display, and a typed amount is multiplied by
 * 100 before it is sent. Both dialogs share dissmissDialog, which clears both dialog fields. A
 * bottom no-network bar is shown, hidden and relabelled from a sticky event-bus key and from the
 * view model's connect state and progress.
 */
package com.ixvonia.ui.personal.balance

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.connect.databinding.UiPersonalActivityBalanceBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.dialog.custom.CustomDialog
import com.ixvonia.ui.common.dialog.custom.CustomDialogBuilder
import com.ixvonia.ui.common.skin.entity.SkinAttr
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.util.StatusBarUtil
import com.lanrotor.lansatra.R

class BalanceActivity : TranStatusActivity() {

    /**
     * Inflated lazily on first access, so bindingLayout and every later view lookup share one
     * binding instance.
     */
    private val binding by lazy { UiPersonalActivityBalanceBinding.inflate(layoutInflater) }
    override fun bindingLayout(): View {
        return binding.root
    }

    private var globalAdapter: RechargeCardPagingAdapter? = null
    /**
     * Assigned in bindViewModel. Being lateinit, reading it before that call throws instead of
     * yielding null.
     */
    private lateinit var viewModel: BalanceViewModel
    private var currentF: Float? = null

    override fun bindViewModel(): BaseViewModel {
        // Scoped to this activity through ViewModelProviders. The same instance is also returned
        // to the base class.
        viewModel = ViewModelProviders.of(this).get(BalanceViewModel::class.java)
        return viewModel
    }

    @SuppressLint("AutoDispose")
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        StatusBarUtil.setStatusIconColor(this, true)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        val params = binding.toolbar.layoutParams
        // Only margin layout params carry topMargin; with any other params type the toolbar keeps
        // its position.
        if (params is ViewGroup.MarginLayoutParams) {
            /* 给toolbar添加一个动态的marginTop，高度为statusBar的高度 */
            params.topMargin = statusBarHeight
            binding.toolbar.layoutParams = params
        }
        // One debounced handler serves both the recharge-card text and the no-network bar, telling
        // them apart by reference. The bar opens the connect screen with connect_type 1024.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.tvRechargeCard, getBottomNoNetworkView())) { view: View? ->
            if(view ==  binding.tvRechargeCard) {
                TheRouter.build(MyApplication.getInstance().routeManager.rechargeCardActivity).navigation()
            }else if (view == getBottomNoNetworkView()){
                TheRouter.build(MyApplication.getInstance().routeManager.connectActivity)
                    .withInt("connect_type", 1024)
                    .navigation()
            }

        }
        globalAdapter = RechargeCardPagingAdapter()
        // Two columns, so cards fill the grid in pairs.
        val manager = GridLayoutManager(this, 2)
        binding.rechargeCardList.layoutManager = manager
        globalAdapter?.let {
            binding.rechargeCardList.adapter = it
        }
        setSupportActionBar(binding.toolbar)
        // Finds the skin entry recorded for the toolbar. If several entries match, the last one
        // wins, because the loop keeps overwriting.
        var skinItem: SkinItem? = null
        mSkinInflaterFactory.getMSkinItems().forEach {
            if (it.view == binding.toolbar) {
                skinItem = it
            }
        }
        // When SkinUtil reports mode 1, the entry's first attribute is pointed at the black left
        // icon, then apply() re-runs the entry with that value.
        if (skinItem != null && SkinUtil.getSkinMode() == 1){
            val skinAttr : SkinAttr? =  skinItem?.attrs?.get(0)

            if(null!= skinAttr){
                skinAttr.attrValueRefId = R.drawable.common_icon_left_black
            }

            skinItem!!.apply()
        }

        // Both conversion buttons are debounced, so rapid taps open a dialog only once per
        // debounce window.
        ClickUtils.applyGlobalDebouncing(binding.tvOneClickRedemption){
            showConvertPreAddIntegralDialog()
        }

        ClickUtils.applyGlobalDebouncing(binding.tvCustomize){
            showEditExchangeDialog()
        }
    }

    private var stateManager: ViewStateManager? = null
    @SuppressLint("AutoDispose")
    override fun initData() {
        // The state manager wraps the card list inside llCardList. The service, http and other
        // error statuses all retry through the same refresh; any other status is ignored.
        stateManager = ViewStateManager.builder(this)
            .contentView(binding.rechargeCardList)
            .overallView(binding.llCardList)
            .listener { holderStatus: String, view: View? ->
                when (holderStatus) {
                    "service_error" -> {
                        refresh()
                    }
                    "http_error" -> {
                        refresh()
                    }
                    "other_error" -> {
                        refresh()
                    }
                }
            }
            .bulid()
    }

    /**
     * Reloads through the view model, then resets the state-manager view. Before initData has run,
     * stateManager is null and only the reload happens.
     */
    fun refresh() {
        viewModel.refresh()
        stateManager?.reset()
    }

    @SuppressLint("AutoDispose", "SetTextI18n")
    override fun doBusiness() {
        // The label is updated only for a non-null object. The value shows -- when the object or
        // its balance is null, otherwise balance / 100 formatted by PriceUtil with the currency
        // type.
        viewModel.balance()?.observe(this, Observer {
            if (null != it) {
                binding.balanceLabel.text = getString(R.string.ui_personal_balance_label, it.currencyType)
            }
            val balance = it?.balance
            if (null == balance) {
                binding.balanceValue.text = "--"
            } else {
                binding.balanceValue.text = PriceUtil.formatBalance(balance / 100, it.currencyType)
            }
        })

        // Every new paged list is handed to the adapter; getPagingListing() is queried again for
        // each observer.
        viewModel.getPagingListing()?.pagedList?.observe(this, Observer {
            globalAdapter?.submitList(it)
        })

        // Every refresh-state change is passed, together with the state manager, to
        // setStateManager.
        viewModel.getPagingListing()?.refreshState?.observe(
            this,
            Observer { networkState: NetworkState ->
                setStateManager(networkState, stateManager)
            })

        // Sticky, so the last state posted before this screen opened is applied right away. true
        // or null hides the bar, and false shows it except when DeviceUtil.isLansatra() is true.
        LiveEventBus.get("networkState", Boolean::class.java)
            .observeSticky(this, Observer {
                ULog.i("network state:$it")
                val bottom_no_network_view = getBottomNoNetworkView()
                // Each branch returns early when the bar already has the target visibility. A null
                // bar skips both the check and the change.
                if (it == true || it == null) {
                    if (bottom_no_network_view != null && bottom_no_network_view.visibility == View.GONE) {
                        //已隐藏
                        return@Observer
                    } else {
                        bottom_no_network_view?.let {
                            bottom_no_network_view.visibility = View.GONE
                        }
                    }
                } else {
                    // On devices where isLansatra() is true, a false state leaves the bar as it
                    // is.
                    if (!DeviceUtil.isLansatra()) {
                        if (bottom_no_network_view != null && bottom_no_network_view.visibility == View.VISIBLE) {
                            //已显示
                            return@Observer
                        } else {
                            bottom_no_network_view?.let {
                                bottom_no_network_view.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            })

        // Updates the no-network bar texts for connect states 1, 2, 3, 5 and 6
        (getViewModel() as BalanceViewModel).getConnectState()?.observe(this, Observer {
            val bottom_no_network_view = getBottomNoNetworkView()
            val tvTitle = bottom_no_network_view?.findViewById<TextView>(R.id.tvTitle)
            val tvContent = bottom_no_network_view?.findViewById<TextView>(R.id.tvContent)
            // States 1 and 3 show the same title with the detail line hidden. State 2 keeps that
            // title and shows the connecting text. Values not listed, including 4 and null, change
            // nothing.
            if (it != null && it == 1){
                tvTitle?.setText(getString(R.string.ui_common_no_network_user_glocame_net))
                tvContent?.let {
                    tvContent.visibility = View.GONE
                }
            }
            else if (it != null && it == 2){
                tvTitle?.setText(getString(R.string.ui_common_no_network_user_glocame_net))
                tvContent?.let {
                    tvContent.visibility = View.VISIBLE
                }
                tvContent?.setText(getString(R.string.ui_common_conneting))
            }
            else if (it != null && it == 3){
                tvTitle?.setText(getString(R.string.ui_common_no_network_user_glocame_net))
                tvContent?.let {
                    tvContent.visibility = View.GONE
                }
            }
            else if (it != null && it == 5){
                tvTitle?.setText(getString(R.string.ui_common_lansatra_global_free_network))
                tvContent?.let {
                    tvContent.visibility = View.VISIBLE
                }
                tvContent?.setText(getString(R.string.ui_common_already_connect))
            }
            else if(it != null && it == 6){
                tvTitle?.setText(getString(R.string.ui_common_lansatra_global_free_network))
                tvContent?.let {
                    tvContent.visibility = View.VISIBLE
                }
                tvContent?.setText(getString(R.string.ui_common_stoping))
            }
        })

        (getViewModel() as BalanceViewModel).getConnectProgress()?.observe(this, Observer {
            // Progress is written only when it is above 0 and the current connect state is below
            // 4, with a missing state counted as 0. For example, progress 42 with state 2 shows
            // 42% in the connecting message, while state 5 keeps its already-connected text.
            if (it != null) {
                val connectProgress = it;
                val bottom_no_network_view = getBottomNoNetworkView()
                if(connectProgress>0){
                    val value = (getViewModel() as BalanceViewModel).getConnectState()?.value?:0
                    if(value<4){
                        val findViewById = bottom_no_network_view?.findViewById<TextView>(R.id.tvContent)
                        findViewById?.text = resources.getString(R.string.ui_common_connect_connecting,it.toString()+"%")
                    }
                }
            }
        })

        // Result of balanceConvertAddIntegral, which both dialogs call after showing loading. The
        // loading is closed first, and a value above 0 counts as success.
        viewModel.mBalanceConvertAddIntegral.observe(this, Observer {
            dismissLoading()
            if (it > 0) {
                showLongToast(getString(R.string.ui_personal_convert_success))
            } else {
                showLongToast(getString(R.string.ui_personal_convert_fail))
            }
        })
    }


    /**
     * Home finishes the screen. Both paths report the menu click to the analytics helper, and the
     * super path reports after computing its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
            true
        } else {
            super.onOptionsItemSelected(item).also {
                SensorsDataAutoTrackHelper.trackMenuItem(this, item)
            }
        }
    }

    private fun showEditExchangeDialog() {
        // Convertible amount: balance minus preGrantAmout, each divided by 100, with 0 used for
        // missing values. For example, 1050 and 200.0 give 10.5 - 2.0 = 8.5. This local shadows
        // the field of the same name.
        var mBalance = viewModel.mBalance
        var currentF = if (mBalance == null) 0.0 else ((mBalance.balance
            ?: 0).toDouble() / 100).minus((mBalance.preGrantAmout
            ?: 0.0) / 100)

        val view = View.inflate(this, R.layout.dialog_personal_edit_exchange, null)
        val tv_desc = view.findViewById<TextView>(R.id.tv_desc)
        val btn_cancel = view.findViewById<Button>(R.id.btn_cancel)
        val tv_unit = view.findViewById<TextView>(R.id.tv_unit)
        val tv_points = view.findViewById<TextView>(R.id.tv_points)
        val et_name = view.findViewById<EditText>(R.id.et_name)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val btn_confirm = view.findViewById<Button>(R.id.btn_confirm)

        tv_title.text = getString(R.string.ui_personal_enter_balance_exchange)
        tv_unit.text = mBalance?.currencyType ?: ""
        // Below 1 no whole unit can be entered: input and confirm are disabled, the field shows
        // --, and the cannot-redeem text replaces the maximum.
        if (currentF < 1) {
            btn_confirm.isEnabled = false
            et_name.isEnabled = false
            et_name.setText("--")
            tv_points.visibility = View.GONE
            var string = getString(R.string.ui_personal_cannot_redeemed)
            cannotRedeemedSpannable(
                mBalance?.currencyType ?: "",
                string,
                R.string.ui_personal_current_balance_cannot_redeemed,
                R.color.color_red_cf0000,
                tv_desc
            )
        } else {
            btn_confirm.isEnabled = true
            et_name.isEnabled = true
            // The currency plus the truncated maximum; 8.5 becomes the currency, a space and 8.
            // The same string is searched in the description to colour it red, and no span is set
            // if it is absent.
            val currencyValue = (mBalance?.currencyType ?: "") + " " + currentF.toInt()
            val currencyDesc = getString(
                R.string.ui_personal_max_convertible_balance,
                mBalance?.currencyType,
                mBalance?.currencyType,
                currencyValue
            )
            val spannable = SpannableString(currencyDesc)
            val index = currencyDesc.indexOf(currencyValue)
            if (index >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.color_red_cf0000)
                    ),
                    index,
                    index + currencyValue.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv_desc.text = spannable
            tv_points.visibility = View.VISIBLE

            // The first points line colours 100, matching the ×100 rate the text watcher uses for
            // one unit.
            textSpannable(
                (100).toString(),
                R.string.ui_personal_you_will_earn_points,
                R.color.color_ff279919,
                tv_points)


        }
        btn_cancel.setOnClickListener { v: View? ->
            dissmissDialog(mEditExchangeDialog)
        }
        // Empty input does nothing. The typed number is multiplied by 100, so 8 becomes 800.
        // Parsing happens before the dismiss, so text that fails to parse leaves the dialog open.
        btn_confirm.setOnClickListener { v: View? ->
            run {
                try {
                    val string = et_name.text.toString()
                    if (string.isEmpty()) {
                        return@run
                    }
                    val integral = (et_name.text.toString()).toLong() * 100
                    dissmissDialog(mEditExchangeDialog)
                    showLoading()
                    viewModel.balanceConvertAddIntegral(integral, false)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }

        et_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Keeps confirm and the points line in step with the text. Empty or non-positive input
            // disables confirm and shows 0. Text that does not fit an Int fails to parse and
            // changes nothing.
            override fun afterTextChanged(s: Editable) {
                val currenValue = s.toString()
                try {
                    if (currenValue.isEmpty() || currenValue.toInt() <= 0) {
                        btn_confirm.isEnabled = false
                        textSpannable(
                            (0).toString(),
                            R.string.ui_personal_you_will_earn_points,
                            R.color.color_ff279919,
                            tv_points)
                        return
                    }else{
                        btn_confirm.isEnabled = true
                    }
                    // An amount above currentF is replaced by the truncated maximum: 12 with 8.5
                    // becomes 8. setText re-enters this watcher with 8, which passes this check
                    // and shows 800.
                    if (currentF < currenValue.toInt()){
                        et_name.setText(currentF.toInt().toString())
                        textSpannable(
                            (currentF.toInt()*100).toString(),
                            R.string.ui_personal_you_will_earn_points,
                            R.color.color_ff279919,
                            tv_points)
                        return
                    }

                    textSpannable(
                        (currenValue.toInt()*100).toString(),
                        R.string.ui_personal_you_will_earn_points,
                        R.color.color_ff279919,
                        tv_points)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        })

        // Gaining focus turns the input text black; losing focus leaves the colour unchanged.
        et_name.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    val color = ContextCompat.getColor(this, R.color.black)
                    et_name.setTextColor(color)
                }
            }

        et_name.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // Done clears focus but returns false, so the default editor action handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    et_name.clearFocus()

                }
                return false
            }
        })

        // Any earlier edit dialog is closed first. dissmissDialog also nulls both dialog fields
        // before the new dialog is built.
        if (null != mEditExchangeDialog) {
            dissmissDialog(mEditExchangeDialog)
        }

        mEditExchangeDialog = CustomDialogBuilder(this)
            .customView(view)
            .cancelable(true)
            .canceledOnTouchOutside(true)
            .build();
        if (null == mEditExchangeDialog || !mEditExchangeDialog!!.isShowing) {
            mEditExchangeDialog?.show()
        }
    }

    /**
     * Formats the resource with str as its only argument and colours the first occurrence of str
     * in the result.
     */
    fun textSpannable(
        str: String,
        fullTextId: Int,
        colorId: Int,
        textview: TextView
    ) {
        val fullText = getString(fullTextId,str)
        val spannable = SpannableString(fullText)

        val index = fullText.indexOf(str)
        if (index >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(mContext, colorId)
                ),
                index,
                index + str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textview.text = spannable
    }


    /**
     * Hold the dialogs currently open. dissmissDialog resets both fields to null, whichever dialog
     * it closes.
     */
    private var mEditExchangeDialog: CustomDialog? = null
    private var mBalanceConvertDialog: CustomDialog? = null
    /**
     * Kept so that reopening the one-click dialog removes the previous observer before adding
     * another. Otherwise each tap would stack one more observer on mConvertIntegral.
     */
    private var convertIntegralObserver:Observer<Long>? = null
    @SuppressLint("AutoDispose")
    private fun showConvertPreAddIntegralDialog() {
        if (convertIntegralObserver != null){
            viewModel.mConvertIntegral.removeObserver(convertIntegralObserver!!)
        }

        var mBalance= viewModel.mBalance
        // Same amount as in the edit dialog, but here any positive remainder allows conversion.
        // For example, 0.5 passes, unlike the < 1 limit there.
        var currentF = if (mBalance == null) 0.0 else ((mBalance.balance
            ?: 0).toDouble() / 100).minus((mBalance.preGrantAmout
            ?: 0.0) / 100)

        var view  =
            View.inflate(this, R.layout.dialog_personal_one_click_exchange, null)
        val tv_desc = view.findViewById<TextView>(R.id.tv_desc)
        val btn_cancel = view.findViewById<Button>(R.id.btn_cancel)
        val btn_confirm = view.findViewById<Button>(R.id.btn_confirm)
        btn_cancel.setOnClickListener { v: View? -> dissmissDialog(mBalanceConvertDialog) }
        // Confirm sends no amount, only the true flag. The <= 0 check repeats the guard for the
        // case where the button is still pressed.
        btn_confirm.setOnClickListener { v: View? ->
            try {
                if (currentF<=0){
                    return@setOnClickListener
                }
                dissmissDialog(mBalanceConvertDialog)
                showLoading()
                viewModel.balanceConvertAddIntegral(null,true)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        // With nothing to convert, the dialog is built and shown at once with the cannot-redeem
        // text, and no preview request is sent.
        if (currentF<=0){
            var string = getString(R.string.ui_personal_cannot_redeemed)

            cannotRedeemedSpannable(
                mBalance?.currencyType ?: "",
                string,
                R.string.ui_personal_current_balance_cannot_redeemed,
                R.color.color_red_cf0000,
                tv_desc
            )

            btn_confirm.isEnabled = false

            mBalanceConvertDialog = CustomDialogBuilder(this)
                .customView(view)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build()
            if (null == mBalanceConvertDialog || !mBalanceConvertDialog!!.isShowing) {
                mBalanceConvertDialog?.show()
            }
            // Cancelling by back or an outside touch also runs dissmissDialog, so the fields are
            // cleared.
            mBalanceConvertDialog?.setOnCancelListener {
                dissmissDialog(mBalanceConvertDialog)

            }
            return
        }
        btn_confirm.isEnabled = true
        
         // For a positive amount, the dialog waits for the preview. This observer builds it from
         // the posted points value, but only while no balance dialog exists, so further posts
         // while one is open do nothing.
         convertIntegralObserver = Observer {
            if (null == mBalanceConvertDialog) {
                mBalanceConvertDialog = CustomDialogBuilder(this)
                    .customView(view)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .build()
                // For example, 8.5 gives the currency, a space, and PriceUtil's formatting of 8.5.
                // The same string is then searched in the description to colour it.
                val currencyValue = (mBalance?.currencyType?:"") + " " + PriceUtil.formatBalance(currentF,mBalance?.currencyType)
                val currencyDesc = getString(
                    R.string.ui_personal_convertible_balance,
                    mBalance?.currencyType?:"",
                    currencyValue,
                    (it).toString()
                )

                val spannable = SpannableString(currencyDesc)
                val color = ContextCompat.getColor(this, R.color.color_red_cf0000)

                val index = currencyDesc.indexOf(currencyValue)
                if (index >= 0) {
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        index,
                        index + currencyValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // The second search starts after the coloured currency value, so the points figure
                // is not matched inside it.
                val index2 = currencyDesc.indexOf((it).toString(), index+currencyValue.length)
                if (index2 >= 0) {
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        index2,
                        index2 + (it).toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                tv_desc.text = spannable


                if (null == mBalanceConvertDialog || !mBalanceConvertDialog!!.isShowing) {
                    mBalanceConvertDialog?.show()
                }
                mBalanceConvertDialog?.setOnCancelListener {
                    dissmissDialog(mBalanceConvertDialog)

                }
            }
        }

        // LiveData hands an already-held value to a new observer once this activity is active. The
        // preview request is then sent with no amount and the true flag.
        viewModel.mConvertIntegral.observe(this,convertIntegralObserver!!)
        viewModel.balanceConvertPreAddIntegral(null,true)

    }

    /**
     * Dismisses only a dialog that is showing, but always clears both dialog fields, so closing
     * one also forgets the other.
     */
    private fun dissmissDialog(dialog: CustomDialog?) {
        if (null != dialog && dialog.isShowing) {
            dialog.dismiss()
        }

        mEditExchangeDialog = null
        mBalanceConvertDialog = null
    }

    /**
     * Formats the resource with the unit twice and str third, then colours the first occurrence of
     * str red or in the given colour.
     */
    private fun cannotRedeemedSpannable(
        unit: String,
        str: String,
        fullTextId: Int,
        colorId: Int,
        textview: TextView
    ) {
        val fullText = getString(fullTextId,unit,unit,str)
        val spannable = SpannableString(fullText)

        val index = fullText.indexOf(str)
        if (index >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(mContext, colorId)
                ),
                index,
                index + str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textview.text = spannable
    }

}
