/*
 * Lets the user assemble a custom data package by choosing a goods item, a flow size, a validity
 * period and a set of countries, then shows a precalculated price and opens payment. Goods arrive
 * through diyPackLiveData, and the first one is selected automatically. Choosing a goods item
 * loads its rate info, from the view model or from diyPackageVoHashMap, and updateRateInfo turns
 * it into the flow-size grid and periodList. Countries come back from the picker through
 * onActivityResult and are turned into mccList by getMccList. A change of goods, flow size, period
 * or countries asks for preCalcOrder only while mccList is non-empty, and payInfoData then updates
 * the price.
 */
package com.ixvonia.ui.main.home.diy_package

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.connect.databinding.MainActivityDiyPackageBinding
import com.ixvonia.sdk.client.bss.entity.request.OrderItemVo
import com.ixvonia.sdk.client.bss.entity.response.DiyPackageVo
import com.ixvonia.sdk.client.bss.entity.response.calc_order.CalcOrder
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.pay.GoodsImageAdapter
import com.ixvonia.ui.common.pay.cybersource.DiyDateDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.main.home.MainViewModelFactory
import com.ixvonia.ui.main.home.diy_package.adapter.DiyPackageDataAdapter
import com.ixvonia.ui.main.home.diy_package.adapter.DiyPackageFlowSizeAdapter
import com.ixvonia.ui.main.home.diy_package.adapter.DiySelectedCountryAdapter
import com.ixvonia.ui.main.home.diy_package.bean.CountryChildData
import com.lanrotor.lansatra.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DiyPackageActivity : CommonActivity() {
    private var goodsImageAdapter: GoodsImageAdapter?=null

    private var dataAdapter: DiyPackageDataAdapter? = null
    private var flowSizeAdapter: DiyPackageFlowSizeAdapter? = null
    private var selectedCountryAdapter: DiySelectedCountryAdapter? = null
    /**
     * Number of periods the user picked. It is sent as buyCount to payment and inside OrderItemVo.
     * It stays 0 until a non-empty periodList provides a default.
     */
    private var period = 0
    /**
     * Copied into the SalesBean handed to payment. This class never assigns it.
     */
    internal var price : Double? = 0.0
    /**
     * Choices offered by the period dialog. updateRateInfo rebuilds and sorts it for each goods
     * item.
     */
    private var periodList: ArrayList<Int>? = ArrayList()
    /**
     * Rate info keyed by goodsId. It is written only in updateRateInfo, so reselecting a goods
     * item that was already shown skips the request.
     */
    private val diyPackageVoHashMap = hashMapOf<String?, DiyPackageVo?>()
    private var selectFlowSize: Long = 0                // 选择的流量
    /**
     * One list instance is reused. getMccList clears and refills it in place, and getGoodsList
     * passes this same instance into OrderItemVo.
     */
    private var mccList: ArrayList<String>? = ArrayList()
    private val viewModel by viewModels<DiyPackageViewModel> { MainViewModelFactory }
    private var selectGoodVo: SalesBean? = null
    /**
     * Set only to the first goods of a loaded list, and passed to the country picker. selectGoodVo
     * changes on every click, but this field does not.
     */
    private var countryListGoodVo : SalesBean?=null
    /**
     * Gates the purchase button. While it is false, a tap shows errorMsg instead of opening
     * payment.
     */
    internal var isPreCalSucc = false
    internal var errorMsg : String?= null

    companion object {
        /**
         * Shared by both country-picker launches, and checked again in onActivityResult.
         */
        const val REQUEST_CODE = 1000
    }

    /**
     * Inflated on first access, which is bindingLayout.
     */
    private val binding: MainActivityDiyPackageBinding by lazy {
        MainActivityDiyPackageBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel {
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_diy_data_package)

    }

    /**
     * Sets up the goods, flow-size, country and image lists and all click handlers, then calls
     * viewModel.start() once everything is attached.
     */
    override fun initData() {
        binding.rvGoodsType.layoutManager = GridLayoutManager(this, 3)
        binding.rvGoodsType.setHasFixedSize(true)
        binding.rvGoodsType.isNestedScrollingEnabled = false
        this.dataAdapter = DiyPackageDataAdapter(this)
        // The 8 dp spacing is converted to pixels once and shared by all three item decorations.
        val itemDecoration = SizeUtils.dp2px(8f)
        binding.rvGoodsType.apply {
            addItemDecoration(GoodsTypeItemDecoration(itemDecoration))
        }
        dataAdapter?.setOnItemClickListener(object : DiyPackageDataAdapter.OnItemClickListener {
            override fun onItemClick(goodVo: SalesBean?) {
                // A goods click updates the selection, queries its images and description, and
                // loads flow and period data.
                selectGoodVo = goodVo

                selectGoodVo?.goodsId?.let {
                    viewModel.queryGoodsImageFromBss(
                        it
                    )
                }
                val selectGoodDesc = selectGoodVo?.attrMap?.pkDesc
                // The text is replaced only for a non-null description. The layout visibility
                // below also hides it when the description is empty.
                if (selectGoodDesc != null) {
                    binding.tvPkgDesc.text =
                        GoodsUtil.formatPkDesc(selectGoodDesc)
                }
                binding.layoutDesc.visibility =
                    if (!selectGoodDesc.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Uncached goods are fetched. The result arrives through the diyPackageVo observer
                // and is applied only if its goods is still the selected one.
                if (diyPackageVoHashMap[goodVo?.goodsId] == null) {
                    viewModel.getRateInfoByGoodsId(goodVo!!.goodsId)
                } else {
                    val diyPackageVo = diyPackageVoHashMap[goodVo?.goodsId]
                    if (diyPackageVo != null && goodVo != null) {
                        updateRateInfo(diyPackageVo, goodVo)
                    }
                }
            }
        })
        binding.rvGoodsType.adapter = dataAdapter
        binding.rvFlowSize.layoutManager = GridLayoutManager(this, 3)
        flowSizeAdapter = DiyPackageFlowSizeAdapter(this)
        binding.rvFlowSize.apply {
            addItemDecoration(FlowSizeItemDecoration(itemDecoration))
        }
        binding.rvFlowSize.adapter = flowSizeAdapter
        flowSizeAdapter?.setOnItemClickListener(object : DiyPackageFlowSizeAdapter.OnItemClickListener {
            override fun onItemClick(flowSize: Long) {
                // Stores the chosen size and redraws every cell. A new price is requested only
                // once countries are selected.
                selectFlowSize = flowSize
                flowSizeAdapter?.notifyDataSetChanged()
                if (!mccList.isNullOrEmpty()) {
                    viewModel.preCalcOrder(getGoodsList())
                }
            }
        })
        selectedCountryAdapter = DiySelectedCountryAdapter(this)
        binding.rvCountry.layoutManager =
            CountryGridLayoutManager(this)
        binding.rvCountry.addItemDecoration(CountryItemDecoration(itemDecoration, this))
        binding.rvCountry.adapter = selectedCountryAdapter
        selectedCountryAdapter?.setOnItemClickListener(object :
            DiySelectedCountryAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The removal goes through the view model. The updated list returns through
                // selectedCountryListLiveData to initSelectedCountryData.
                viewModel.removeCountryItem(position)
            }
        })
        ClickUtils.applySingleDebouncing(binding.tvSelectCountry) {
            // First selection: the picker receives countryListGoodVo under "sales" and no current
            // country data.
            TheRouter.build(MyApplication.getInstance().myRouteManager.selectCountryDiyActivity)
                .withParcelable("sales", countryListGoodVo)
                .navigation(this, REQUEST_CODE)
        }
        ClickUtils.applySingleDebouncing(binding.tvPeriod) {
            showPeriodDialog()
        }
        ClickUtils.applySingleDebouncing(binding.btnPurchase) {
            // Builds the payment bean from the selected goods. It uses the selected flow size as a
            // Double, the current price and the selected codes in mccList, and several fields are
            // left null.
            if (isPreCalSucc) {
                val salesBean = SalesBean(
                    selectGoodVo?.goodsId!!,
                    selectGoodVo?.lang!!,
                    selectGoodVo?.iso!!,
                    selectGoodVo!!.goodsCode,
                    selectGoodVo!!.goodsName,
                    price,
                    selectGoodVo!!.mccList,
                    mccList,
                    selectGoodVo!!.mccFlag,
                    selectGoodVo!!.createTime,
                    selectFlowSize.toDouble(),
                    null,
                    null,
                    null,
                    selectGoodVo!!.goodsType,
                    selectGoodVo!!.currencyType,
                    selectGoodVo!!.categoryCode,
                    selectGoodVo!!.attrMap,
                    selectGoodVo!!.promotionFlag,
                    selectGoodVo!!.promotionActivityCode,
                    selectGoodVo!!.discountPrice,
                    null,
                    selectGoodVo!!.terminalType
                )
                // Payment gets the bean, type BUY_DIY_PKG, period as buyCount, and forwards the
                // pay_imei extra this activity was started with.
                TheRouter.build(MyApplication.getInstance().routeManager.payActivity)
                    .withParcelable("sales", salesBean)
                    .withString("type", "BUY_DIY_PKG")
                    .withInt("buyCount", period)
                    .withString("pay_imei", intent.getStringExtra("pay_imei"))
                    .navigation()
                Log.d("哈哈哈哈ClickUtils", "selectGoodVo:${GsonUtils.toJson(selectGoodVo)}")
            } else {
                // With no message yet, the default select-country tip is stored, so later taps
                // reuse it until errorMsg is set to something else.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = getString(R.string.ui_main_select_country_tips)
                    errorMsg?.showLongToast()
                } else {
                    errorMsg?.showLongToast()
                }
            }
        }

        ClickUtils.applySingleDebouncing(binding.imgEditCountry) {
            // Editing sends the view model's current country groups as JSON, so the picker can
            // start from the existing selection.
            TheRouter.build(MyApplication.getInstance().myRouteManager.selectCountryDiyActivity)
                .withString(
                    "EXTRA_SELECT_COUNTRY_DATA",
                    GsonUtils.toJson(viewModel.countryGroupListData)
                )
                .navigation(
                    this,
                    REQUEST_CODE
                )
        }

        goodsImageAdapter= GoodsImageAdapter()
        binding.rvImage.layoutManager= LinearLayoutManager(mActivity)
        binding.rvImage.adapter= goodsImageAdapter
        // Called after adapters and listeners are attached.
        viewModel.start()
    }

    override fun doBusiness() {
        //套餐列表数据
        viewModel.diyPackLiveData.observe(this) {
            // A fresh goods list resets the screen. initGoodsList selects the first item, and
            // passing null clears mccList and hides the countries. The price is then updated with
            // null.
            initGoodsList(it!!)
            initSelectedCountryData(null)
            updatePayMoney(null)
        }
        //选中国家Mcc后回显该套餐所支持的,支付购买数量，流量等价格
        viewModel.payInfoData.observe(this) {
            updatePayMoney(it)
        }
        //选中某一个 diy 套餐后回显流量及有效期数据
        viewModel.diyPackageVo.observe(this) {
            // Rate info is a pair of goodsId and data. A response whose goodsId is no longer
            // selected is dropped without being cached, so selecting that goods item again fetches
            // it again.
            selectGoodVo?.takeIf { it1 -> it1.goodsId == it.first }?.let { it1 ->
                updateRateInfo(it.second!!, it1)
            }
        }
        //选择了 支持的国家列表
        viewModel.selectedCountryListLiveData.observe(this) {
            initSelectedCountryData(it)
        }
        viewModel.iconInfoLiveData.observe(this) {
            // With images present, the description layout is shown even when pkDesc is empty.
            // Without images, the pkDesc rule decides.
            if (!it.isNullOrEmpty()) {
                goodsImageAdapter?.setData(it)
                binding.layoutDesc.visibility = View.VISIBLE
            } else {
                val selectGoodDesc = selectGoodVo?.attrMap?.pkDesc
                binding.layoutDesc.visibility =
                    if (!selectGoodDesc.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

    }
    /**
     * 初始化diy套餐商品列表数据
     */
    private fun initGoodsList(goodVos: java.util.ArrayList<SalesBean>?) {
        // The first goods item becomes both the selection and the picker goods. Its rate info is
        // always requested here, without checking diyPackageVoHashMap.
        dataAdapter?.updateData(goodVos)
        if (!goodVos.isNullOrEmpty()) {
            selectGoodVo = goodVos[0]
            countryListGoodVo=goodVos[0]
            viewModel.getRateInfoByGoodsId(selectGoodVo!!.goodsId)
            val selectGoodDesc = selectGoodVo?.attrMap?.pkDesc
            binding.layoutDesc.visibility =
                if (!selectGoodDesc.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            val selectGoodDesc2 = selectGoodVo?.attrMap?.pkDesc
            if (selectGoodDesc2 != null) {
                binding.tvPkgDesc.text =
                    GoodsUtil.formatPkDesc(selectGoodDesc2)
            }
            selectGoodVo?.goodsId?.let {
                viewModel.queryGoodsImageFromBss(
                    it
                )
            }

        }
    }

    /**
     * 更新Diy套餐的流量、有效期数据
     */
    fun updateRateInfo(data: DiyPackageVo, mGoodVo: SalesBean) {

        // Refreshes the flow grid and caches the data. The selected flow size then defaults to the
        // first entry, so an earlier pick does not carry over to another goods item.
        flowSizeAdapter?.updateData(data.flowSizeList!!, mGoodVo.periodUnit, mGoodVo.goodsType)
        diyPackageVoHashMap[mGoodVo.goodsId] = data
        if (!data.flowSizeList.isNullOrEmpty()) {
            selectFlowSize = data.flowSizeList!![0]
     }
        // Earlier goods' choices are dropped before the new ones are added.
        if (!periodList.isNullOrEmpty()) periodList!!.clear()
        val selectHintText: Int
        val goodVoPeriodUnit: String? = GoodsUtil.getGoodVoPeriodUnit(mGoodVo)
        // For DISC, the choices run from the smallest begin time plus 1 up to the largest end
        // time, inclusive. For example, begTimeList [0, 2] and endTimeList [5, 7] give 1..7, which
        // is seven entries. If the smallest begin plus 1 exceeds the largest end, no choices are
        // added.
        if (mGoodVo.goodsType == "DISC") {
            // 有效期范围：最小开始时间+1 到最大结束时间
            if (!data.begTimeList.isNullOrEmpty()) {
                val minTimes = data.begTimeList?.minOrNull()!!
                val maxTimes = data.endTimeList?.maxOrNull()!!
                for (i in minTimes + 1..maxTimes) {
                    periodList?.add(i)
                }
            }
            // The unit is compared ignoring case, so "Month" and "MONTH" both pick the months
            // hint. Any other unit gets the generic validity hint.
            selectHintText = if ("month".equals(goodVoPeriodUnit, ignoreCase = true)) {
                R.string.ui_main_select_months
            } else if ("day".equals(goodVoPeriodUnit, ignoreCase = true)) {
                R.string.ui_main_select_days
            } else {
                R.string.ui_main_select_validity
            }
        } else {
            // PKAG uses the end-time values themselves as the choices. Other goods types add none.
            if (mGoodVo.goodsType == "PKAG"){
                periodList?.addAll(data.endTimeList!!)

            }
            selectHintText = R.string.ui_main_select_validity
        }
        // Sorting makes the smallest value the default. For example, PKAG end times [30, 7, 15]
        // become [7, 15, 30], so period is 7.
        periodList?.sort()
        // This hint is also passed to the period dialog as its current text.
        binding.tvSelectPeriod.text = this.getString(selectHintText)

        // When no choices exist, period and tvPeriod keep their previous values.
        if (!periodList.isNullOrEmpty()){
            period = periodList!![0]
            val s = periodList!![0].toString() + GoodsUtil.getPkgPeriodString(mGoodVo.periodUnit)
            binding.tvPeriod.text = s

        }
        if (!mccList.isNullOrEmpty()) {
            viewModel.preCalcOrder(getGoodsList())
        }
    }

    /**
     * 初始化选择的国家列表并且更新价格数据
     */
    private fun initSelectedCountryData(childDataList: List<CountryChildData>?) {
        // A non-empty selection shows the country grid and edit icon, hides the select prompt,
        // rebuilds mccList and reprices. An empty or null selection clears mccList, updates the
        // price with null and shows the prompt again.
        if (!childDataList.isNullOrEmpty()) {
            selectedCountryAdapter!!.updateData(childDataList)
            binding.rvCountry.visibility = View.VISIBLE
            binding.imgEditCountry.visibility = View.VISIBLE
            binding.tvSelectCountry.visibility = View.GONE
            mccList = getMccList(childDataList)
            if (!mccList.isNullOrEmpty()) {
                viewModel.preCalcOrder(getGoodsList())
            }
        } else {
            mccList?.let {
                if (it.isNotEmpty()) {
                    it.clear()
                }
            }
            updatePayMoney(null)
            binding.rvCountry.visibility = View.GONE
            binding.imgEditCountry.visibility = View.GONE
            binding.tvSelectCountry.visibility = View.VISIBLE
        }
    }

    /**
     * 获取国家的mcc代码列表
     */
    private fun getMccList(childDataList: List<CountryChildData>): ArrayList<String>? {
        // Treats the goods' mccList and iso2List as parallel lists. For each index whose mccList
        // value equals a selected child's country, it adds the iso2List entry at that same index.
        // For example, mccList [X, Y], iso2List [x2, y2] and a selected country Y give [y2]. If no
        // entries match, the result is empty and no price is requested.
        mccList?.let {
            if (it.isNotEmpty()) {
                it.clear()
            }
        }
        if (!selectGoodVo?.mccList.isNullOrEmpty()) {
            val mcclist = selectGoodVo?.mccList;
            for (i in mcclist?.indices!!) {
                for (child in childDataList) {
                    if (child.country == selectGoodVo?.mccList?.get(i)) {
                        val codeList = selectGoodVo?.iso2List?.get(i)
                        codeList?.let { mccList?.add(it) }
                    }
                }
            }
        }
        return mccList
    }

    /**
     * 更新价格展示
     */
    private fun updatePayMoney(moneyData: CalcOrder?) {
        // Passes either the precalculated order or null to payMoneyUpdate in a GlobalScope
        // coroutine, together with this activity.
        GlobalScope.launch {
            payMoneyUpdate(moneyData, this@DiyPackageActivity)
        }
    }

    /**
     * 获取当前选择的goods列表
     */
    fun getGoodsList(): List<OrderItemVo> {
        // Holds at most one item. If nothing is selected it is empty; otherwise it carries
        // goodsId, period, the two zeros, mccList and selectFlowSize.
        val list = ArrayList<OrderItemVo>()
        selectGoodVo?.goodsId?.let { goodsId ->
            list.add(OrderItemVo(goodsId, period, 0, 0, mccList, selectFlowSize, null))
        }
        return list
    }
    private fun showPeriodDialog() {
        periodList?.let {
            // Runs only while periodList is non-null. A returned value of 0 is ignored, and any
            // other value replaces period, updates the label and reprices if countries are chosen.
            DiyDateDialog.createSelectPeriodDialog(this, binding.tvSelectPeriod.text.toString(), it, object : DiyDateDialog.OnClickSelectedTimeListener {
                override fun onClickYes(selectedTime: Int) {
                    if (selectedTime != 0) {
                        period = selectedTime
                        val s = selectedTime.toString() + GoodsUtil.getPkgPeriodString(selectGoodVo?.periodUnit)
                        binding.tvPeriod.text = s
                        if (!mccList.isNullOrEmpty()) {
                            viewModel.preCalcOrder(getGoodsList())
                        }
                    }
                }
            })
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or another request code leaves the current countries unchanged.
        // Otherwise the returned JSON string is handed to the view model to parse.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            val selectCountryData = data?.getStringExtra("EXTRA_SELECT_COUNTRY_DATA")
            viewModel.parseSelectedCountryData(selectCountryData)
        }
    }
}
