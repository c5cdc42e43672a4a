/*
 * Shows one purchasable package and opens the pay screen for it. The package comes either as a
 * parcelable extra or from a query by goods code. initArgs stores the extras and refreshData picks
 * the source. A package given in the intent is rendered at once; a queried one arrives through
 * salesDataLiveData, whose observer calls initPage. The state manager's error states call
 * refreshData again. initPage fills the views and hands the country list to showCountryList.
 * queryCountryByIso2List turns ISO-2 codes into styled text grouped by continent.
 */
package com.ixvonia.ui.personal.device.vpn.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.ActivityVpnDetailBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.getApp
import com.ixvonia.ui.common.pay.PayViewModel
import com.ixvonia.ui.common.repository.CountryRepository
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.CountryByContinentComparator
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VPNDetailActivity : CommonActivity() {

    /**
     * Kept so the buy button can pass it on to the pay screen under "pay_imei".
     */
    var imei: String? = null
    /**
     * Set from the intent or by the LiveData observer; initPage reads every displayed value from
     * it.
     */
    var salesBean: SalesBean? = null
    /**
     * Used only by refreshData, and only when no package came in the intent.
     */
    private var goodsCode: String? = null
    private var stateManager: ViewStateManager? =  null

    val binding by lazy { ActivityVpnDetailBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<VPNDetailViewModel>()

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initArgs(intent: Intent): Boolean {
        salesBean = intent.getParcelableExtra("sales")
        imei = intent.getStringExtra("pay_imei")
        goodsCode = intent.getStringExtra("goods_code")
        return true
    }

    override fun bindViewModel(): BaseViewModel {
        return ViewModelProviders.of(this).get(PayViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(getApp().getString(R.string.ui_common_vpn_detail))
        val mainColor = ContextCompat.getColor(this, R.color.color_bg_main_1)
        setStatusBarColor(mainColor)
        setTopColor(mainColor)

        binding.bottomViewToBuy.setOnClickListener {
            // Forwards the current package and imei with type "BUYPKG", so the pay screen gets
            // whatever salesBean holds at click time.
            TheRouter.build(MyApplication.instance.routeManager.payActivity)
                .withParcelable("sales", salesBean)
                .withString("type", "BUYPKG")
                .withString("pay_imei", imei)
                .withBoolean("is_support_skin", false)
                .navigation()
        }

        // Sets the icon from the expand area's current state so the two agree before the first
        // click.
        if (binding.tvExpandArea.isExpanded) {
            binding.btnExpand.setImageResource(R.drawable.common_icon_expand_collapse)
        } else {
            binding.btnExpand.setImageResource(R.drawable.common_icon_expand)
        }
        binding.btnExpand.setOnClickListener {

            // Flips the area and its icon together, keeping them in step.
            if (binding.tvExpandArea.isExpanded) {
                binding.tvExpandArea.collapse()
                binding.btnExpand.setImageResource(R.drawable.common_icon_expand)
            } else {
                binding.tvExpandArea.expand()
                binding.btnExpand.setImageResource(R.drawable.common_icon_expand_collapse)
            }
        }
    }

    override fun initData() {

        // Runs before stateManager is assigned, so its reset call does nothing on this first pass.
        refreshData()

        stateManager = ViewStateManager.builder(mContext)
            .overallView(binding.parentView)
            .contentView(binding.vpnDetailContainer)
            .listener { state, view ->
                when(state) {
                    "service_error",
                    "other_error",
                    "http_error"
                    -> {
                        // Every listed error state retries by repeating the same source choice.
                        refreshData()
                    }
                }
            }.bulid()

        viewModel.start()
    }

    override fun doBusiness() {

        // A null value clears salesBean but leaves the page as it was, since initPage runs only
        // for non-null packages.
        viewModel.salesDataLiveData.observe(this) {
            this.salesBean = it
            if (it != null) {
                initPage()
            }
        }
    }

    private fun refreshData() {
        stateManager?.reset()

        // Three cases: a code but no package starts a query, whose result arrives through the
        // observer; a package is pushed into the view model and drawn now; neither hides the buy
        // button.
        if (goodsCode != null && salesBean == null) {
            viewModel.querySalesData(goodsCode!!)
        } else if (salesBean != null) {
            viewModel.setSalesBean(salesBean!!)
            initPage()
        } else {
            binding.bottomViewToBuy.visibility = View.GONE
        }
    }

    private fun initPage() {
        binding.bottomViewToBuy.visibility = View.VISIBLE
        binding.tvVPNTitle.text = salesBean?.goodsName

        val period = salesBean?.period
        if (period?.isNotEmpty() == true) {
            binding.tvPacketFlow.text = GoodsUtil.getUnitFormatPeriod(period, salesBean?.periodUnit)
        }

        // goodsPrice is divided by 100 before formatting, so 1999 becomes 19.99; a missing price
        // shows as 0.
        binding.tvVpnPrice?.text = salesBean?.currencyType + " " + PriceUtil.formatPrice((salesBean?.goodsPrice ?: 0.0) / 100.0, salesBean?.currencyType)

        val pkDesc = salesBean?.attrMap?.pkDesc
        if (pkDesc != null) {
            binding.tvVNPContent.text = GoodsUtil.formatPkDesc(pkDesc)
        }
        // The terms block is hidden for a null or empty description, while the text is set for any
        // non-null one.
        binding.layoutTerms.visibility = if (pkDesc.isNullOrEmpty()) View.GONE else View.VISIBLE

        val iso2List = salesBean?.iso2List
        ULog.d("iso2List: $iso2List")
        if (iso2List?.isNotEmpty() == true) {
            binding.tvExpandArea.visibility = View.VISIBLE

            // The coroutine re-reads salesBean.iso2List, then switches to the main thread before
            // touching views.
            GlobalScope.launch {

                salesBean?.iso2List?.let {
                    withContext(Dispatchers.Main) {
                      showCountryList(this@VPNDetailActivity, it)
                    }
                }
            }

        } else {
            binding.tvExpandArea.visibility = View.GONE
        }
    }

    suspend fun queryCountryByIso2List(span: SpanUtils, iso2List: List<String>): SpanUtils {
        val countryRepository = CountryRepository()
        // A list that is exactly ["ALL"] skips the query and returns only the "all" label.
        if (iso2List.size == 1 && iso2List[0] == "ALL") {
            span.append(Utils.getApp().getString(R.string.ui_common_continent_all))
            return span
        }

        // "ALL" entries are dropped when mixed with real codes, so ["ALL", "JP"] queries only JP;
        // a null result becomes an empty list and yields an empty span.
        val countryList = countryRepository.queryCountryByIso2List(RequestUtil.getLangType(), iso2List.filter { element -> element != "ALL" }) ?: emptyList()
        ULog.d("queryCountryByIso2List: ${RequestUtil.getLangType()} ===== ${countryList}")
        Collections.sort(countryList, CountryByContinentComparator())

        // Countries grouped by continent, keeping the sorted order
        val resultMap = mutableMapOf<String, MutableList<CountryBean>>()
        countryList.forEach {
            // Countries with no continent are grouped under the localized "other" text.
            val continentStr = it.continent ?: Utils.getApp().getString(R.string.ui_common_continent_other)
            resultMap.getOrPut(continentStr) { mutableListOf() }.add(it)
        }

        ULog.d("map = $$resultMap")

        val line = Utils.getApp().getString(R.string.ui_common_dawn_remark)
        val colon = Utils.getApp().getString(R.string.ui_common_colon_remark)
        resultMap.forEach { (key, value) ->
            span.append(getContinentResString(key)).setBold()
            span.append(" $colon ")
            // Names are joined with the separator string and nothing follows the last one. For
            // example, Asia with [Japan, Korea] becomes the bold Asia label, the colon, then
            // Japan, the separator and Korea, followed by a line break.
            value.forEachIndexed { index, countryBean ->
                if (index < value.size - 1) {
                    span.append(countryBean.countryName)
                    span.append(line)
                } else {
                    span.append(countryBean.countryName)
                }
            }
            span.appendLine()
        }
        return span
    }

    private fun getContinentResString(continentStr: String) : String {
        // Maps continent keys to localized labels. Any other key, including the "other" group
        // built above, falls to the "other" label.
        return when (continentStr) {
            "Antarctica" -> {Utils.getApp().getString(R.string.ui_common_continent_australia)}
            "European" -> {Utils.getApp().getString(R.string.ui_common_continent_europe)}
            "ALL" -> {Utils.getApp().getString(R.string.ui_common_continent_all)}
            "Asia" -> {Utils.getApp().getString(R.string.ui_common_continent_asia)}
            "Oceania" -> {Utils.getApp().getString(R.string.ui_common_continent_oceania)}
            "NorthAmerica" -> {Utils.getApp().getString(R.string.ui_common_continent_north_america)}
            "SouthAmerica" -> {Utils.getApp().getString(R.string.ui_common_continent_south_america)}
            "Africa" -> {Utils.getApp().getString(R.string.ui_common_continent_africa)}
            else -> {Utils.getApp().getString(R.string.ui_common_continent_other)}
        }
    }
}
