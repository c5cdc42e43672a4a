/*
 * Shows the coupons that can apply to an order and returns the chosen or redeemed coupon to the
 * calling screen. The goods id, buy count, selected easy-buy goods and VIP goods id are read from
 * the launching intent in initArgs. Those values feed the view model's coupon-list query and its
 * redeem-by-code query. The activity observes three results: the coupon list fills the adapter,
 * the refresh state drives the ViewStateManager, and a redeemed code is packed into a result
 * intent before the activity finishes. A scanned code is only written into the search field, so
 * the user still taps exchange to redeem it.
 */
package com.ixvonia.ui.main.coupon

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.connect.databinding.MainActivityCouponBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.constants.IntentCode
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyGoodsBean
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.KeyboardsUtils
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

import kotlinx.coroutines.Job

class CouponActivity : CommonActivity() {
    var goodsId: String? = null
    var promotionId: String? = null
    /**
     * Filled with -1 when the extra is missing, and initArgs rejects that value, so refresh can
     * use buyCount!!.
     */
    var buyCount: Int? = null
    private var currencyType: String? = null
    /**
     * Passed unchanged to both the list query and the code query; it may be null when the bundle
     * or its list extra is absent.
     */
    private var mSelectedPayEasyBuyGoodsList: List<PayEasyBuyGoodsBean>? = null
    private var vipGoodsId: String? = null
    private var couponByOrderAdapter: CouponByOrderAdapter? = null
    private var dialogJob: Job? = null

    companion object {
        /**
         * Request code for the scanner screen; onActivityResult handles only results carrying this
         * code.
         */
        const val REQUEST_SCAN_CODE = 100
    }

    private val viewModel: CouponViewModel by viewModels()

    private val binding: MainActivityCouponBinding by lazy {
        MainActivityCouponBinding.inflate(layoutInflater)
    }

    var stateManager: ViewStateManager? = null;
    override fun bindViewModel(): CouponViewModel {
        return viewModel
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initArgs(intent: Intent): Boolean {
        goodsId = intent.getStringExtra("goodsId")
        promotionId = intent.getStringExtra("promotionId")
        buyCount = intent.getIntExtra("buyCount", -1)
        var intentBundle = intent.getBundleExtra("INTENT_KEY_BUNDLE");
        // From API 33 the typed getParcelableArrayList overload is used; older versions fall back
        // to the untyped call, which the declared element type resolves.
        mSelectedPayEasyBuyGoodsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intentBundle?.getParcelableArrayList("intent_key_pay_easy_buy_goods_list", PayEasyBuyGoodsBean::class.java)
        } else {
            intentBundle?.getParcelableArrayList("intent_key_pay_easy_buy_goods_list")
        }
        vipGoodsId = intent.getStringExtra("vipGoodsId")

        // True only when a buy count was supplied and goodsId is non-empty; the goodsId!! and
        // buyCount!! calls in refresh and the exchange button rely on this check.
        return buyCount != -1 && !goodsId.isNullOrEmpty()
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        TheRouter.inject(this)
        setHeadline(R.string.ui_main_coupon_head)
        binding.tvUnusedCoupon.setOnClickListener {
            // RESULT_OK with no data is set only when a promotion was passed in; otherwise the
            // activity finishes with whatever result was already set.
            if (!promotionId.isNullOrEmpty()) {
                setResult(RESULT_OK)
            }
            finish()
        }
        binding.couponSearchScanBtn.setOnClickListener {
            TheRouter.build(MyApplication.getInstance().myRouteManager.commonScanActivity)
                .withString("scan_type", "COUPON")
                .navigation(this, REQUEST_SCAN_CODE)
        }
        binding.couponSearchExchangeBtn.setOnClickListener {
            //兑换码查询优惠券，有内容再进行查询
            val sCodeChannel = binding.couponSearchInput.text.toString()
            if (sCodeChannel.isNotEmpty()) {
                // The query runs only for a non-empty input, whether typed or filled in from a
                // scan; empty input shows the hint toast instead.
                viewModel.queryCouponByCode(goodsId!!,
                    vipGoodsId,
                    sCodeChannel,
                    mSelectedPayEasyBuyGoodsList)
            } else {
                getString(R.string.ui_main_coupon_edit_hint).showLongToast()
            }
        }
        binding.rvCouponList.layoutManager = LinearLayoutManager(this)
        // With no item animator, list updates from setData appear without change animations.
        binding.rvCouponList.itemAnimator = null
        binding.rvCouponList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val layoutManager = parent.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val orientation = layoutManager.orientation
                    if (orientation == RecyclerView.VERTICAL) {
                        // The indexed assignment calls Rect.set(0, top, 0, 0), adding an 8dp gap
                        // above every item, but only in a vertical LinearLayoutManager.
                        outRect[0, resources.getDimension(R.dimen.dp_8).toInt(), 0] = 0
                    }
                }
            }
        })
        couponByOrderAdapter = CouponByOrderAdapter()
        binding.rvCouponList.adapter = couponByOrderAdapter
    }

    override fun initData() {

        // The three error states all retry through refresh; any other state reaches the listener
        // and is ignored.
        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView)
            .contentView(binding.rvCouponList).listener { state, view ->
                when (state) {
                    "service_error" -> {
                        refresh()
                    }
                    "other_error" -> {
                        refresh()
                    }
                    "http_error" -> {
                        refresh()
                    }
                }
            }.bulid()
        refresh()
    }

    fun refresh() {
        // Resets the state view before the new query, so a retry after an error clears the old
        // error display.
        stateManager?.reset()
        viewModel.queryCoupons(goodsId!!,
            buyCount!!,
            mSelectedPayEasyBuyGoodsList,
            vipGoodsId)
        viewModel.start()
    }

    override fun doBusiness() {
        viewModel.allCouponByOrderList?.observe(this, Observer {
            // Stored for reuse when a redeemed coupon is formatted; it stays null until a list
            // result arrives.
            currencyType = it.currencyType
            ULog.i("-->CouponActivity_List: ${it.coupons}")
            couponByOrderAdapter?.setData(promotionId, currencyType, it.coupons)
        })
        viewModel.refreshState?.observe(this) {
            setStateManager(it, stateManager)
        }
        viewModel.codeExchangeCoupon?.observe(this, Observer {
            val intent = Intent()
            val promotionMode = it.promotionMode
            val couponData: String?
            if (promotionMode == CouponByOrderAdapter.MODE_P01 || promotionMode == CouponByOrderAdapter.MODE_P03) {
                couponData = "-" + it.quota?.let { quota ->
                    PriceUtil.formatPrice(quota,
                        currencyType,
                        true)
                } + "%"
            } else if (promotionMode == CouponByOrderAdapter.MODE_P02 || promotionMode == CouponByOrderAdapter.MODE_P04) {
                // Amount modes put the currency before the formatted quota; with currency "$" and
                // a formatted quota of "5.00", the extra is "-$5.00".
                couponData = "-" + currencyType + it.quota?.let { quota ->
                    PriceUtil.formatPrice(quota,
                        currencyType,
                        true)
                }
            } else {
                // For any other mode, the quota extra is sent as null, while the promotion code
                // and id are still returned.
                couponData = null
            }
            intent.putExtra("promotionCode", it.promotionCode)
            intent.putExtra("promotionId", it.id)
            intent.putExtra("quota", couponData)
            //标识通过兑换码查询优惠券后返回
            intent.putExtra("isExchangeCode", true)
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCAN_CODE) {
            // Only the scanner's own success code is accepted; the scanned text replaces the
            // search input and is not queried automatically.
            if (resultCode == IntentCode.Scan.SCAN_RESULT_CODE) {
                val scanResult: String? = data?.getStringExtra("scanResult")
                binding.couponSearchInput.setText(scanResult)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture, and
        // only when KeyboardsUtils decides the touch falls outside the focused view.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = this.currentFocus
            if (KeyboardsUtils.isShouldHideKeyBord(v, ev)) {
                KeyboardsUtils.hintKeyBoards(v)
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev)
    }
}
