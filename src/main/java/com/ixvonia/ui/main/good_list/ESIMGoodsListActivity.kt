/*
 * Lists sales packages for one region code taken from the launch intent, lets the user pick one,
 * and sends them to payment, or to login first when the session is a guest. initArgs reads the
 * extras, doBusiness sets the headline and starts the offer query, and the observers in initData
 * feed the adapter, preselect a requested package and drive the buy button. The selected package
 * lives in salesBean: the adapter callback or the preselection sets it, and gotoGoodsDetail reads
 * it. A coverage tap stores its bean in mccSalesBean and opens a dialog built from the view
 * model's list.
 */
package com.ixvonia.ui.main.good_list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.ActivityEsimGoodsListBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.CacheMemoryUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.ColorUtils
import com.ixvonia.ui.main.good_list.adapter.ESIMGoodsAdapter
import com.ixvonia.ui.main.good_list.decoration.ESIMGoodsDecoration
import com.ixvonia.ui.main.good_list.dialog.CoverageGoodsDialog
import com.ixvonia.ui.main.good_list.vm.ESIMGoodsListVM
import com.lanrotor.lansatra.R

class ESIMGoodsListActivity : CommonActivity() {

    private val binding by lazy { ActivityEsimGoodsListBinding.inflate(layoutInflater) }

    override fun bindingLayout(): View = binding.root

    private
    val viewModel: ESIMGoodsListVM by viewModels()

    private var stateManager: ViewStateManager? = null
    var goodsAdapter: ESIMGoodsAdapter? = null
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setStatusBarColor(Color.TRANSPARENT)
        setTopColor(Color.TRANSPARENT)

        initAdapter()
        ClickUtils.applySingleDebouncing(binding.tvBuy) {
            gotoGoodsDetail()
        }
    }

    /**
     * Launch extras, read in initArgs. goodsCode is cleared once its package has been preselected.
     */
    var iso2: String? = null

    var keyType: String? = null
    var goodsCode: String? = null
    var title: String? = null

    /**
     * salesBean is the package the buy button acts on. mccSalesBean is the one whose coverage list
     * was last opened, and it is compared with salesBean to enable the dialog's confirm.
     */
    var salesBean: SalesBean? = null
    var mccSalesBean: SalesBean? = null

    /**
     * Does nothing while no package is selected. A guest has the package code, iso2, keyType and
     * title cached in memory and is sent to login instead. Otherwise the view model derives the
     * order and goods type from the bean, and the payment screen gets the whole bean.
     */
    private fun gotoGoodsDetail() {
        salesBean?.let { bean ->
            // 游客登录时先跳转登录
            if (BaseApplication.getInstance().backgroundManager.isGuestLogin()) {
                CacheMemoryUtils.getInstance().run {
                    put("login_form_goods_bean ", bean.goodsCode)
                    put("sp_esim_key_iso2", iso2)
                    put("sp_esim_key_type", keyType)
                    put("sp_esim_title", title)
                }
                TheRouter.build(BaseApplication.getInstance().routeManager.loginActivity)
                    .withBoolean("login_from_goods_details ", true)
                    .navigation()
                return
            }

            val orderType = viewModel.getOrderType(bean)
            val goodsType = viewModel.getGoodsType(bean)
            // 这里的代码是跳转至支付界面
            TheRouter.build(MyApplication.getInstance().routeManager.payActivity)
                .withParcelable("sales", salesBean)
                .withString("type", orderType)
                .withString("goods_type", goodsType)
                .withString("view_referrer", "esim_goods_list")
                .navigation()
        }
    }


    /**
     * Called after every selection change. The button is enabled only while a package is selected
     * and shows a hint text until then.
     */
    fun updateBuyStatus() {
        if (salesBean == null) {
            // 未选中商品
            binding.tvBuy.isEnabled = false
            binding.tvBuy.setTextColor(ColorUtils.getColor(R.color.color_black_25))
            binding.tvBuy.text = getString(R.string.ui_main_choose_a_package)
        } else {
            // 已选中商品
            binding.tvBuy.isEnabled = true
            binding.tvBuy.setTextColor(ColorUtils.getColor(R.color.color_white))
            binding.tvBuy.text = getString(R.string.ui_common_buy_now)
        }
    }

    override fun initArgs(intent: Intent): Boolean {
        iso2 = intent.getStringExtra("iso2")
        keyType = intent.getStringExtra("keyType")
        goodsCode = intent.getStringExtra("goods_code")
        title = intent.getStringExtra("title")
        ULog.d("ESIMGoodsListActivity iso2 : $iso2, keyType = $keyType, goodsCode = $goodsCode, title = $title")

        // Only a null or empty iso2 makes this return false; the other extras may be absent.
        if (iso2.isNullOrEmpty()) return false
        return true
    }

    private fun initAdapter() {
        // Created once. Selecting a row stores it and refreshes the buy button. A coverage tap
        // remembers the bean and asks the view model to convert it.
        if (goodsAdapter == null) {
            goodsAdapter = ESIMGoodsAdapter(
                onItemSelectedListener = { salesBean = it;updateBuyStatus() },
                clickCoverage = { mccSalesBean = it;viewModel.convertList(it)}
            )
        }

        binding.rvGoodsList.layoutManager = LinearLayoutManager(this)
        binding.rvGoodsList.addItemDecoration(ESIMGoodsDecoration())
        binding.rvGoodsList.adapter = goodsAdapter
    }

    override fun initData() {
        // Both error states rebuild the page through reLoadPage; other states need no action.
        stateManager = ViewStateManager
            .builder(this)
            .contentView(binding.llContainer)
            .overallView(binding.parentView)
            .listener { state, view ->
                when (state) {
                    "http_error",
                    "other_error" -> {
                        reLoadPage()
                    }

                    else -> {}
                }
            }.bulid()
        // 国家名称
        viewModel.countryNameLiveData.observe(this) {
            it ?: return@observe
            setHeadline(it)
        }
        // 列表数据
        viewModel.mListLiveData.observe(this) { list ->
            list ?: return@observe
            // Preselects the package requested by goods_code. The first SalesBean with that code
            // becomes selected, and goodsCode is set to null so later list updates never override
            // what the user picked. For example, goods_code "A" with A in the list enables the buy
            // button on the first load only.
            list.forEach {
                val data = it.data
                if (data is SalesBean && goodsCode != null) {
                    if (data.goodsCode == goodsCode) {
                        salesBean = data
                        goodsAdapter?.updateSelectedCode(goodsCode)
                        goodsCode = null
                        updateBuyStatus()
                    }
                }
            }
            goodsAdapter?.updateData(list)
        }
        // 刷新完成
        viewModel.refreshComplete.observe(this) {
            it ?: return@observe
            setStateManager(it, stateManager)
        }
        viewModel.mccListLiveData.observe(this) {
            it ?: return@observe
            // Confirm is enabled only when the coverage shown belongs to the selected package,
            // because the confirm path calls gotoGoodsDetail, which buys salesBean, not
            // mccSalesBean.
            val isSelected = salesBean != null && mccSalesBean == salesBean
            CoverageGoodsDialog(this,
                it,
                click = { select ->
                    dismiss()
                    if (select) gotoGoodsDetail()
                },
                submitEnabled = isSelected).show()
        }
    }

    private fun refreshData() {
        iso2?.let { refreshData(it) }
    }

    override fun doBusiness() {
        val iso2 = iso2 ?: return
        // A passed title is set on countryNameLiveData directly, and its observer shows it as the
        // headline. Otherwise the view model is asked to look the name up by iso2.
        if (!title.isNullOrEmpty()) {
            ULog.d("esim title == $title")
            
            viewModel.countryNameLiveData.value = title
        } else {
            ULog.d("esim title is empty == $iso2")
            viewModel.queryCountryName(iso2)
        }
        refreshData(iso2)
    }

    private fun reLoadPage() {
        stateManager?.reset()
        refreshData()
    }

    private fun refreshData(it: String) {
        // regionKey is sent only when keyType is "REGION", and then carries that same string; any
        // other keyType, or none, sends null.
        viewModel.queryOfferList(iso2 = it, regionKey = if (keyType == "REGION") keyType else null)

    }
    override fun bindViewModel(): BaseViewModel? {
        return viewModel
    }
}
