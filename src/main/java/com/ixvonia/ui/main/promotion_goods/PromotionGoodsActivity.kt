/*
 * Lists the goods for the promotion code passed in the intent, in a two-column grid. initArgs
 * returns false when the code is missing or empty. bindViewModel creates the adapter, initView
 * then attaches it to the list, and doBusiness observes the view model's LiveData. Those observers
 * fill the adapter and drive a ViewStateManager that shows loading or error states and triggers
 * retries. Tapping search opens a country picker through TheRouter. Its JSON result comes back in
 * onActivityResult, updates the search label and is handed to the view model as a country filter.
 * The close button clears that filter.
 */
package com.ixvonia.ui.main.promotion_goods

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainActivityPromotionGoodsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.TranStatusActivity
import com.ixvonia.ui.common.skin.entity.SkinItem
import com.ixvonia.ui.common.statemanager.manager.ViewStateManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.main.global.GlobalItemDecoration
import com.ixvonia.ui.main.global.PromotionGoodsAdapter
import com.ixvonia.ui.main.global.PromotionGoodsViewModel
import com.ixvonia.ui.main.promotion_goods.country.PromotionCountryBean
import com.lanrotor.lansatra.R

open class PromotionGoodsActivity:TranStatusActivity() {

    /**
     * The list and bean keys carry JSON between this screen and the country list screen.
     * SELECT_COUNTRY_CODE matches the picker's result in onActivityResult.
     */
    companion object {
        const val INTENT_PROMOTION_CODE = "promotion_code"
        const val INTENT_COUNTRY_LIST = "country_list"
        const val INTENT_ACROSS_COUNTRY_LIST = "across_country_list"
        const val INTENT_COUNTRY_BEAN = "country_bean"
        // 搜索界面
        const val SELECT_COUNTRY_CODE = 1000
    }

    /**
     * Null until bindViewModel runs. initView attaches it to the list only if it is set by then.
     */
    var promotionGoodsAdapter:PromotionGoodsAdapter? = null

    private val bindingActivityPromotionGoods by lazy {
        MainActivityPromotionGoodsBinding.inflate(layoutInflater)
    }

    private val viewModel: PromotionGoodsViewModel by viewModels()
    private var promotionCode:String? = null
    private var stateManager: ViewStateManager? = null

    override fun initArgs(intent: Intent):Boolean{
        promotionCode = intent.getStringExtra(INTENT_PROMOTION_CODE)
        return promotionCode.isNullOrEmpty().not()
    }

    override fun bindingLayout(): View {
        return bindingActivityPromotionGoods.root
    }

    override fun bindViewModel(): BaseViewModel? {
        promotionGoodsAdapter = PromotionGoodsAdapter()
        return viewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        hideTop()

        var skinItem:SkinItem? = null
        // Finds the skin entry bound to the back button. If several entries match, the last one
        // wins.
        for (item in mSkinInflaterFactory.mSkinItems) {
            if (item.view == bindingActivityPromotionGoods.imgBack) {
                skinItem = item
            }
        }
        // In skin mode 1, the first skin attribute is pointed at the black left icon and
        // re-applied, so the back arrow changes with the theme.
        if (skinItem != null && SkinUtil.getSkinMode() == 1) {
            skinItem.attrs?.get(0)?.let {
                it.attrValueRefId = R.drawable.common_icon_left_black
            }
            skinItem.apply()
        }

        // Items of type 0 span both columns as a full row, and other items take one column. If the
        // adapter has no data for a position, the lookup falls back to 1.
        val gridLayoutManager = GridLayoutManager(this,2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    promotionGoodsAdapter?.getItemData(position)?.let { data ->
                        return if (data.type == 0){
                            2
                        } else {
                            1
                        }
                    }
                    return 1
                }
            }
        }
        bindingActivityPromotionGoods.rvGlobal.layoutManager = gridLayoutManager
        bindingActivityPromotionGoods.rvGlobal.addItemDecoration(GlobalItemDecoration())
        promotionGoodsAdapter?.let {
            bindingActivityPromotionGoods.rvGlobal.adapter = it
        }

        // Sends both ISO2 lists to the picker as JSON. The chosen country comes back under
        // SELECT_COUNTRY_CODE.
        ClickUtils.applySingleDebouncing(bindingActivityPromotionGoods.layoutSearch) {
            TheRouter.build(MyApplication.getInstance().routeManager.countryListActivity)
                .withString(INTENT_COUNTRY_LIST, GsonUtils.toJson(viewModel.iso2List))
                .withString(INTENT_ACROSS_COUNTRY_LIST, GsonUtils.toJson(viewModel.acrossIso2List))
                .navigation(this, SELECT_COUNTRY_CODE)
        }

        // Restores the default search label, then calls the view model's refreshData (not this
        // activity's) to drop the filter, and hides itself.
        ClickUtils.applySingleDebouncing(bindingActivityPromotionGoods.imgClose) {
            bindingActivityPromotionGoods.tvSearch.text = getString(R.string.ui_main_search_destination)
            viewModel.refreshData()
            bindingActivityPromotionGoods.imgClose.visibility = View.GONE
        }

        ClickUtils.applySingleDebouncing(bindingActivityPromotionGoods.imgBack) {
            finish()
        }

    }

    override fun initData() {

        // All three retry IDs do the same thing: request the list again and reset the state view.
        stateManager = ViewStateManager.builder(this)
            .contentView(bindingActivityPromotionGoods.rvGlobal)
            .overallView(bindingActivityPromotionGoods.flParent)
            .listener { retryId, _ ->
                when (retryId) {
                    "service_error" -> { //服务器错误
                        refreshData()
                    }
                    "http_error" -> { //网络错误
                        refreshData()
                    }
                    "other_error" -> { //其它错误
                        refreshData()
                    }
                }
            }.bulid()

        // Given that initArgs returned true, the code is non-empty here.
        promotionCode?.let {
            viewModel.getPromotionList(it)
        }

    }

    private fun refreshData(){
        promotionCode?.let {
            viewModel.getPromotionList(it)
        }
        // Resets the state view after the new request is issued.
        stateManager?.reset()
    }


    override fun doBusiness() {
        viewModel.salesDataList.observe(this) {
            // The cast requires the emitted list to be an ArrayList. notifyDataSetChanged redraws
            // every row.
            promotionGoodsAdapter?.data = it as ArrayList<SalesBean>
            promotionGoodsAdapter?.notifyDataSetChanged()
        }

        viewModel.querySalesState.observe(this) {
            setStateManager(it, stateManager)
        }

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled results and results from other requests.
        if (resultCode == RESULT_OK && requestCode == SELECT_COUNTRY_CODE) {
            var selectCountryCode = data?.getStringExtra(INTENT_COUNTRY_BEAN)
            ULog.i("LoginWithPhoneFragment onActivityResult selectCountryCode is $selectCountryCode")
            // A missing or empty bean string leaves the label and filter unchanged.
            if (selectCountryCode.isNullOrEmpty().not()) {
                var country = GsonUtils.fromJson(selectCountryCode, PromotionCountryBean::class.java)
                bindingActivityPromotionGoods.tvSearch.text = country.countryName
                // The close button appears only when the chosen name differs from the "across
                // region" string, so choosing that entry hides it.
                if (bindingActivityPromotionGoods.tvSearch.text != getString(R.string.ui_main_across_region)){
                    bindingActivityPromotionGoods.imgClose.visibility = View.VISIBLE
                } else {
                    bindingActivityPromotionGoods.imgClose.visibility = View.GONE
                }
                viewModel.filterSelectCountry(country)
            }
        }
    }

}
