/*
 * Shows a RecyclerView list of packages, each row with a name, a price and a minus/plus stepper
 * that sets how many of that package are selected. The bean's type picks the row kind: 0 fills the
 * row from its salesBean and reports an exposure event, and any other value fills it from
 * transferGoods. The adapter keeps its own list. setTransferGoodsList replaces it, updateGoods
 * swaps one entry, and the stepper handlers change selectGoodsCount on the bean in place. After
 * each stepper change or updateGoods, the adapter rebuilds the list of beans with a positive count
 * and hands it to onSelectGoodsChangedListener. The plus button first asks
 * onClickPlusCheckListener, and the first add of an in-flight WiFi item is passed to
 * onShowFlightInfoListener instead of being counted.
 */
package com.ixvonia.ui.common.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.connect.databinding.CommPayItemEasyBuyPackageBinding
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.LanguageUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.lanrotor.lansatra.R

class PayEasyBuyTransferGoodsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 套餐列表
    private val mEasyBuyGoodsList = mutableListOf<PayEasyBuyGoodsBean>()

    /**
     * Fired in place of an increment when the count is 0 and the goods count as in-flight WiFi.
     * The adapter leaves the count unchanged, so a caller wanting the item added must send the
     * changed bean back through updateGoods at the given position.
     */
    var onShowFlightInfoListener:((bean:PayEasyBuyGoodsBean,position:Int)->Unit)? = null

    /**
     * Gets a newly built list of the beans whose count is above zero. The beans in it are the same
     * objects the adapter holds and mutates.
     */
    var onSelectGoodsChangedListener:((list:MutableList<PayEasyBuyGoodsBean>)->Unit)? = null

    var onClickQuestionListener:((bean:PayEasyBuyGoodsBean)->Unit)? = null

    /**
     * Gate for every plus click: only a listener that exists and returns true lets the add go
     * ahead. With no listener set, plus never adds.
     */
    var onClickPlusCheckListener:((bean:PayEasyBuyGoodsBean)->Boolean)? = null

    /**
     * 设置显示的套餐列表
     */
    fun setTransferGoodsList(list:List<PayEasyBuyGoodsBean>) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not change the rows, though the bean objects are shared.
        mEasyBuyGoodsList.clear()
        mEasyBuyGoodsList.addAll(list)
        // Unlike updateGoods, this does not notify onSelectGoodsChangedListener.
        notifyDataSetChanged()
    }

    /**
     * 更新套餐
     */
    fun updateGoods(position: Int, goods: PayEasyBuyGoodsBean) {
        // Out-of-range positions are ignored and fire no listener.
        if(position >= 0 && this.mEasyBuyGoodsList.size > position){
            this.mEasyBuyGoodsList[position] = goods
            notifyItemChanged(position)
            onSelectGoodsChangedListener?.invoke(getSelectedGoodsList())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 0: sensor recommended goods, anything else: transfer goods
        if (viewType == 0) {
            val binding = CommPayItemEasyBuyPackageBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.comm_pay_item_easy_buy_package, parent, false
                )
            )
            // Both row kinds inflate the same layout and binding. Only the holder class decides
            // which bean field fills it.
            return PayEasyBuyGoodsSensorRecommendViewHolder(binding)
        } else  {
            val binding = CommPayItemEasyBuyPackageBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.comm_pay_item_easy_buy_package, parent, false
                )
            )
            return PayEasyBuyGoodsTransferViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class. Every view type other than 0 gets the transfer holder, so
        // the cast holds.
        if (holder is PayEasyBuyGoodsSensorRecommendViewHolder) {
            holder.updateRecommendGoods(position)
        } else {
            (holder as PayEasyBuyGoodsTransferViewHolder).updateTransferGoods(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The bean's type is used directly as the view type, so 0 means a recommended row and
        // every other value means a transfer row.
        val goods = this.mEasyBuyGoodsList[position]
        return goods.type
    }

    override fun getItemCount(): Int {
        return mEasyBuyGoodsList.size
    }

    inner class PayEasyBuyGoodsTransferViewHolder(val binding: CommPayItemEasyBuyPackageBinding):
            RecyclerView.ViewHolder(binding.root) {

            fun updateTransferGoods(position: Int) {
                // The click handlers set below capture this bind's position and bean and write
                // back to that index.
                if(this@PayEasyBuyTransferGoodsAdapter.mEasyBuyGoodsList.size > position){
                    val easyBuyGoods =  this@PayEasyBuyTransferGoodsAdapter.mEasyBuyGoodsList[position]
                    easyBuyGoods.transferGoods?.let {
                        // A missing quality gives a maximum of 0, so the plus button starts
                        // disabled.
                        val maxCount = it.quality ?: 0
                        binding.tvGoodsName.text = it.goodsName
                        if(it.activeDeadline != null){
                            binding.tvGoodsPeriod.text = String.format(LanguageUtil.getSystemLocalToSupport(), StringUtils.getString(com.ixvonia.ui.common.R.string.ui_common_transfer_deadline), it.activeDeadline)
                            binding.tvGoodsPeriod.visibility = View.VISIBLE
                        } else {
                            binding.tvGoodsPeriod.visibility = View.GONE
                        }
                        // goodsPrice is divided by 100 before formatting, so 1999 with currency
                        // "USD" becomes "USD " followed by formatPrice(19.99, "USD"). A null
                        // currency drops the prefix, and a null price leaves that part empty.
                        binding.tvTransferPrice.text = "${it.currencyType?.let { "$it " } ?: ""}${it.goodsPrice?.let { price -> PriceUtil.formatPrice(price.toDouble() / 100, it.currencyType) } ?: ""}"
                        // A zero count shows the ui_common_number string formatted with 0, while a
                        // positive count shows the bare integer. The click handlers always use the
                        // formatted string.
                        binding.tvGoodsCount.text = if (easyBuyGoods.selectGoodsCount > 0) easyBuyGoods.selectGoodsCount.toString() else StringUtils.getString(com.ixvonia.ui.common.R.string.ui_common_number, 0)
                        binding.goodsDetailMinus.isEnabled = easyBuyGoods.selectGoodsCount > 0
                        // For example, count 2 with quality 2 disables plus. Count 0 disables
                        // minus.
                        binding.goodsDetailPlus.isEnabled = easyBuyGoods.selectGoodsCount < maxCount
                        // One handler with a 0L interval serves both buttons and tells them apart
                        // by comparing view identity.
                        ClickUtils.applySingleDebouncing(arrayOf(binding.goodsDetailPlus, binding.goodsDetailMinus), 0L) { view ->
                            if(view == binding.goodsDetailMinus){
                                if(easyBuyGoods.selectGoodsCount > 0){
                                    easyBuyGoods.selectGoodsCount --
                                    binding.tvGoodsCount.text = StringUtils.getString(com.ixvonia.ui.common.R.string.ui_common_number, easyBuyGoods.selectGoodsCount)
                                    if(easyBuyGoods.selectGoodsCount == 0){
                                        binding.goodsDetailMinus.isEnabled = false
                                    }
                                    binding.goodsDetailPlus.isEnabled = true
                                    // The bean was already changed in place. This puts the same
                                    // object back at the bound index.
                                    mEasyBuyGoodsList[position] = easyBuyGoods
                                    onSelectGoodsChangedListener?.invoke(getSelectedGoodsList())
                                }else{
                                    binding.goodsDetailMinus.isEnabled = false
                                }
                            }else if(view == binding.goodsDetailPlus){
                                // The comparison with true turns a missing listener into "cannot
                                // add".
                                val isCanAdd = onClickPlusCheckListener?.invoke(easyBuyGoods) == true
                                if(!isCanAdd){
                                    return@applySingleDebouncing
                                }
                                if(easyBuyGoods.selectGoodsCount < maxCount){
                                    // Count 0 on in-flight WiFi goods hands off to the host and
                                    // leaves the count at 0. Later adds, from count 1 upward,
                                    // increment directly.
                                    if(easyBuyGoods.selectGoodsCount == 0 && GoodsUtil.isInFlightWiFi(it.extendValVos)){
                                        onShowFlightInfoListener?.invoke(easyBuyGoods,position)
                                    }else{
                                        addGoodsCount(binding, easyBuyGoods, position, maxCount)
                                    }
                                }else{
                                    // This is reached when the count is already at the maximum,
                                    // for example after the maximum dropped on a rebind.
                                    binding.goodsDetailPlus.isEnabled = false
                                }
                            }
                        }
                        // Only transfer rows wire the question mark. Recommended rows hide it.
                        ClickUtils.applySingleDebouncing(binding.ivQuestionMark) {
                            onClickQuestionListener?.invoke(easyBuyGoods)
                        }
                    }
                }
            }
        }

    inner class PayEasyBuyGoodsSensorRecommendViewHolder(val binding: CommPayItemEasyBuyPackageBinding):
        RecyclerView.ViewHolder(binding.root)  {
        fun updateRecommendGoods(position: Int) {
            if(this@PayEasyBuyTransferGoodsAdapter.mEasyBuyGoodsList.size > position){
                val easyBuyGoods =  this@PayEasyBuyTransferGoodsAdapter.mEasyBuyGoodsList[position]
                easyBuyGoods.salesBean?.let {
                    // The exposure event is registered on every bind of a recommended row, tagged
                    // with the bind position.
                    exposureView(it, itemView, position)
                    // A missing attrMap or maxCount gives a maximum of 1.
                    val maxCount = it.attrMap?.maxCount?.toInt() ?: 1

                    // Recommended rows have no deadline or help text, so both views are hidden
                    // instead of keeping a recycled row's state.
                    binding.ivQuestionMark.visibility = View.GONE
                    binding.tvGoodsPeriod.visibility = View.GONE
                    binding.tvGoodsName.text = it.goodsName

                    binding.tvTransferPrice.text = "${it.currencyType?.let { "$it " } ?: ""}${it.goodsPrice?.let { price -> PriceUtil.formatPrice(price.toDouble() / 100, it.currencyType) } ?: ""}"
                    binding.tvGoodsCount.text = if (easyBuyGoods.selectGoodsCount > 0) easyBuyGoods.selectGoodsCount.toString() else StringUtils.getString(com.ixvonia.ui.common.R.string.ui_common_number, 0)
                    binding.goodsDetailMinus.isEnabled = easyBuyGoods.selectGoodsCount > 0
                    binding.goodsDetailPlus.isEnabled = easyBuyGoods.selectGoodsCount < maxCount
                    // The stepper logic matches the transfer row, except that the maximum and the
                    // in-flight WiFi check come from the sales bean.
                    ClickUtils.applySingleDebouncing(arrayOf(binding.goodsDetailPlus, binding.goodsDetailMinus), 0L) { view ->
                        if(view == binding.goodsDetailMinus){
                            if(easyBuyGoods.selectGoodsCount > 0){
                                easyBuyGoods.selectGoodsCount --
                                binding.tvGoodsCount.text = StringUtils.getString(com.ixvonia.ui.common.R.string.ui_common_number, easyBuyGoods.selectGoodsCount)
                                if(easyBuyGoods.selectGoodsCount == 0){
                                    binding.goodsDetailMinus.isEnabled = false
                                }
                                binding.goodsDetailPlus.isEnabled = true
                                mEasyBuyGoodsList[position] = easyBuyGoods
                                onSelectGoodsChangedListener?.invoke(getSelectedGoodsList())
                            }else{
                                binding.goodsDetailMinus.isEnabled = false
                            }
                        }else if(view == binding.goodsDetailPlus){
                            val isCanAdd = onClickPlusCheckListener?.invoke(easyBuyGoods) == true
                            if(!isCanAdd){
                                return@applySingleDebouncing
                            }
                            if(easyBuyGoods.selectGoodsCount < maxCount){
                                if(easyBuyGoods.selectGoodsCount == 0 && GoodsUtil.isInFlightWiFi(it.extendValVos)){
                                    onShowFlightInfoListener?.invoke(easyBuyGoods,position)
                                }else{
                                    addGoodsCount(binding, easyBuyGoods, position, maxCount)
                                }
                            }else{
                                binding.goodsDetailPlus.isEnabled = false
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared increment for both row kinds. Callers call it only after checking count < maxCount,
     * so the count never goes past the maximum. For example, with max 3, count 2 becomes 3 and
     * plus is disabled.
     */
    private fun addGoodsCount(
        binding: CommPayItemEasyBuyPackageBinding,
        easyBuyGoods: PayEasyBuyGoodsBean,
        position: Int,
        maxCount: Int
    ) {
        easyBuyGoods.selectGoodsCount++
        binding.tvGoodsCount.text = StringUtils.getString(
            com.ixvonia.ui.common.R.string.ui_common_number,
            easyBuyGoods.selectGoodsCount
        )
        // Any count above zero allows minus again.
        binding.goodsDetailMinus.isEnabled = true
        if (easyBuyGoods.selectGoodsCount >= maxCount) {
            binding.goodsDetailPlus.isEnabled = false
        }
        mEasyBuyGoodsList[position] = easyBuyGoods
        // Listeners see the list after the change.
        onSelectGoodsChangedListener?.invoke(getSelectedGoodsList())
    }

    /**
     * Keeps list order and returns a new list on each call. It is empty when nothing is selected.
     */
    fun getSelectedGoodsList() : MutableList<PayEasyBuyGoodsBean> {
        val list = mutableListOf<PayEasyBuyGoodsBean>()
        mEasyBuyGoodsList.forEach {
            if (it.selectGoodsCount > 0) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Builds an exposure record for a recommended row. hasSensorsMap tells the builder whether the
     * sales bean carried its own property map.
     */
    private fun exposureView(data: SalesBean, view: View, position: Int) {
        val exposureBuilder = StatisticsManagerImpl.ExposureBuilder(hasSensorsMap = data.sensorsMap != null)
        // Every entry of the bean's own map is added before the fixed properties below.
        data.sensorsMap?.forEach { (key, value) ->
            exposureBuilder.addProp(key, value)
        }
        exposureBuilder.addProp("section_id", data.section_id)
            .addProp("log_id", data.streamNo)
            .addProp("item_type", "goods")
            .addProp("item_id", data.goodsId)
            .addExposureView(view, "itemShow", "${data.goodsId}_$position")
    }
}
