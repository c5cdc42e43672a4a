/*
 * Feeds a RecyclerView with two titled sections, devices first and goods second, drawn from three
 * shared mutable lists. getItemCount and getItemViewType map each adapter position to a header, a
 * device row or a goods row, and onBindViewHolder uses the same offsets to index into mDeviceList
 * or mGoodsList. Goods rows work out the shown price, the struck-through original price and VIP
 * styling from the SalesBean's discount, VIP and auto-renew fields, rebuild their tag chips, and
 * report an exposure on bind and an itemClick event before calling the sales listener.
 * updateDeviceList and updateGoodsList replace list contents and redraw everything; mTitleList is
 * read here but never changed.
 */
package com.ixvonia.ui.main.main.tourist.device

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.ExtendValVos
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.GoodsUtil
import com.ixvonia.ui.common.util.PriceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.common.view.TagView
import com.ixvonia.ui.main.main.guest.bean.GuestFunctionBean
import com.lanrotor.lansatra.R
import org.json.JSONArray
import java.util.LinkedHashMap

/**
 * The three lists are public and mutable, so code that edits them directly must notify the adapter
 * itself; the two update methods do this.
 */
class TouristDeviceAdapter(
    val mDeviceList: MutableList<GuestFunctionBean> = arrayListOf(),
    val mGoodsList: MutableList<SalesBean> = arrayListOf(),
    val mTitleList: MutableList<TouristDeviceTitle> = arrayListOf(),
    private val onSalesItemClickListener: ((SalesBean) -> Unit)? = null,
    private val onDeviceItemClickListener: ((GuestFunctionBean) -> Unit)? = null,
    private val onMoreItemClickListener: ((TouristDeviceTitle) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder inflates a goods row for any
     * id other than the device or title id.
     */
    companion object {
        const val DEVICE_ITEM_TYPE = 0
        const val GOODS_ITEM_TYPE = 1
        const val TITLE_ITEM_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DEVICE_ITEM_TYPE -> {
                DeviceViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.comm_item_tourist_device, parent, false)
                )
            }

            TITLE_ITEM_TYPE -> {
                TitleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.comm_item_tourist_device_sticky_header, parent, false)
                )
            }

            else -> GoodsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.comm_item_tourist_device_goods, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Position 0 is always a header: the device header when devices exist, otherwise the
            // goods header. With devices present, the goods header sits right after the last
            // device, e.g. 3 devices put headers at 0 and 4.
            position == 0 || (mDeviceList.isNotEmpty() && position == mDeviceList.size + 1) -> TITLE_ITEM_TYPE
            // Reached only for position 1 or more; with no devices the bound is 1, so every
            // remaining position is a goods row.
            position < mDeviceList.size + 1 -> DEVICE_ITEM_TYPE
            else -> GOODS_ITEM_TYPE
        }
    }

    /**
     * Each non-empty section adds one header row and an empty section adds nothing, not even its
     * header. Example: 3 devices and 2 goods give 4 + 3 = 7 rows.
     */
    override fun getItemCount(): Int {
        // 如果有设备数据，则设备列表+头部一个Item数量
        val deviceItemCount = if (mDeviceList.isNotEmpty()) {
            mDeviceList.size + 1
        } else {
            0
        }
        // 如果有商品数据，则商品列表+头部一个Item数量
        val goodsItemCount = if (mGoodsList.isNotEmpty()) {
            mGoodsList.size + 1
        } else {
            0
        }
        return deviceItemCount + goodsItemCount
    }

    /**
     * Goods rows subtract 1 when there are no devices and mDeviceList.size + 2 otherwise, skipping
     * both headers and the devices; with 3 devices, position 5 binds mGoodsList[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Subtracts 1 for the header at position 0, so position 1 binds mDeviceList[0].
            DEVICE_ITEM_TYPE -> {
                (holder as DeviceViewHolder).setData(mDeviceList[position - 1])
            }

            // With an empty device list the only header, at position 0, takes index 1, the goods
            // title.
            TITLE_ITEM_TYPE -> {
                (holder as TitleViewHolder).run {
                    // The devices title binds mTitleList[0] and the goods title binds mTitleList[1].
                    // If that entry is absent, the holder is not rebound.
                    val titlePos = if (position == 0 && mDeviceList.isNotEmpty()) 0 else 1
                    if (titlePos < mTitleList.size) {
                        setData(mTitleList[titlePos])
                    }
                }
            }

            else -> {
                (holder as GoodsViewHolder).setData(position - (if (mDeviceList.isEmpty()) 1 else mDeviceList.size + 2))
            }
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later edits to the argument list do
     * not reach the adapter. A full refresh is used because adding or removing devices shifts
     * every later header and goods position.
     */
    fun updateDeviceList(deviceBeanList: MutableList<GuestFunctionBean>) {
        mDeviceList.clear()
        mDeviceList.addAll(deviceBeanList)
        notifyDataSetChanged()
    }

    /**
     * Emptying the goods list also drops the goods header from getItemCount.
     */
    fun updateGoodsList(goods: MutableList<SalesBean>) {
        mGoodsList.clear()
        mGoodsList.addAll(goods)
        notifyDataSetChanged()
    }

    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivDevice: ImageView
        val tvDeviceName: TextView
        val tvDeviceDesc: TextView

        init {
            ivDevice = itemView.findViewById(R.id.iv_device)
            tvDeviceName = itemView.findViewById(R.id.tv_device_name)
            tvDeviceDesc = itemView.findViewById(R.id.tv_device_desc)
        }

        fun setData(deviceBean: GuestFunctionBean) {
            tvDeviceName.text = deviceBean.name
            tvDeviceDesc.text = deviceBean.describe
            // The same default drawable is shown while loading and on failure.
            Glide.with(ivDevice)
                .load(deviceBean.icon)
                .placeholder(R.drawable.comm_banner_default_bg)
                .error(R.drawable.comm_banner_default_bg)
                .into(ivDevice)

            // The debounced click handler is attached only when a device listener was supplied,
            // and it captures the deviceBean of this bind.
            onDeviceItemClickListener?.let { listener ->
                ClickUtils.applySingleDebouncing(itemView) {
                    run compute@{
                        listener(deviceBean)
                    }
                }
            }
        }
    }

    inner class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivHotRecommend: ImageView = itemView.findViewById(R.id.iv_hot_recommend)
        var tvName: TextView = itemView.findViewById(R.id.tv_hot_recommend_name)
        var tvOriginalPrice: TextView = itemView.findViewById(R.id.tv_original_price)
        var tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        var vSpace: View = itemView.findViewById(R.id.v_space)
        var tagView: TagView = itemView.findViewById(R.id.tv_label)
        var ivVip: ImageView = itemView.findViewById(R.id.iv_vip)
        var ivVipBg: ImageView = itemView.findViewById(R.id.iv_vip_bg)

        /**
         * position is the index into mGoodsList, not the adapter position; it is also the suffix
         * of the exposure key.
         */
        fun setData(position: Int) {
            val item = mGoodsList[position]
            tvName.text = item.goodsName
            setPrice(item)
            updateLabel(item, tagView)
            loadImage(item.extendValVos, ivHotRecommend)
            // On a debounced click the itemClick event is sent first and the sales listener is
            // called after it.
            onSalesItemClickListener?.run{
                ClickUtils.applySingleDebouncing(itemView) {
                    run compute@{
                        commodityClickStatistics(item)
                        onSalesItemClickListener.invoke(item)
                    }
                }
            }
            itemView.exposureView(item = item, position = position)
        }

        /**
         * Takes the first value of the first listImageSquare entry whose value list is non-empty;
         * entries with empty lists are skipped and the search goes on. If nothing matches, url
         * stays null and Glide is asked to load null, so the view keeps the default drawable.
         */
        private fun loadImage(imageList: List<ExtendValVos>?, imageView: ImageView) {
            var url: String? = null
            if (!imageList.isNullOrEmpty()) {
                for (item in imageList) {
                    if (item.attrCode == "listImageSquare") {
                        if (!item.attrValueList.isNullOrEmpty()) {
                            url = item.attrValueList?.get(0)
                            break
                        }
                    }
                }
            }
            Glide.with(imageView).load(url).placeholder(R.drawable.comm_banner_default_bg)
                .error(R.drawable.comm_banner_default_bg).into(imageView)
        }

        /**
         * Sensors map entries go in first, then section, log id, item type and item id; the
         * exposure is keyed as goodsId_position, e.g. goods 42 at index 1 gives "42_1".
         */
        private fun View.exposureView(item: SalesBean, position: Int) {
            val builder = StatisticsManagerImpl.ExposureBuilder(
                hasSensorsMap = item.sensorsMap != null
            )
            item.sensorsMap?.forEach { entry ->
                builder.addProp(entry.key, entry.value)
            }
            builder.addProp("section_id", item.section_id)
                .addProp("log_id", item.streamNo)
                .addProp("item_type", "goods")
                .addProp("item_id", item.goodsId)
                .addExposureView(this, "itemShow", "${item.goodsId}_$position")
        }

        /**
         * Sends itemClick with the amount from getPrice and the iso2List values packed into a
         * JSONArray, which stays empty when the list is null, then writes a debug log.
         */
        private fun commodityClickStatistics(salesBean: SalesBean) {
            val price = getPrice(salesBean)
            val iso2List = JSONArray()
            salesBean.iso2List?.forEach {
                iso2List.put(it)
            }
            val builder = StatisticsManagerImpl().Builder("itemClick")
            builder.addProp("iso2_list", iso2List)
                .addProp("goods_id", salesBean.goodsId)
                .addProp("goods_name", salesBean.goodsName)
                .addProp("order_amount", price)
                .addProp("currency_type", salesBean.currencyType)
                .addProp("area_flag", salesBean.attrMap?.areaFlag)
                .addProp("section_id", salesBean.section_id)
                .apply {
                    salesBean.sensorsMap?.forEach { entry ->
                        addProp(entry.key, entry.value)
                    }
                }
                .addProp("log_id", salesBean.streamNo)
                .addProp("item_type", "goods")
                .addProp("item_id", salesBean.goodsId)
                .track()
            ULog.d(
                "StatisticsManagerImpl---${this@GoodsViewHolder.javaClass.simpleName}",
                "Builder :itemClick"
            )
        }

        /**
         * Numeric counterpart of the drawPrice logic in setPrice, giving the amount in whole
         * currency units instead of a formatted string.
         */
        private fun getPrice(salesBean: SalesBean): Double {
            val basePrice = salesBean.goodsPrice
            var price = salesBean.discountPrice ?: basePrice
            //是否是会员
            val isVip = salesBean.vipAct == "1"
            //是否签约
            val isSign = salesBean.payAgreeFlag == "1"
            // The first renewal price counts only when the item is signed and has an auto-renew
            // act code; otherwise it is 0, which turns off the override below.
            val renewFirstPrice = if (isSign && salesBean.deductionInfo?.autoRenewActCode != null) {
                salesBean.deductionInfo?.autoRenewFirstPrice ?: 0.0
            } else {
                0.0
            }

            // For a signed non-VIP item the lower of a positive discount and the first renewal
            // price wins. Example: renewal 500 with discount 300 gives 300, with discount 800
            // gives 500, and with no discount gives 500.
            if (!isVip && isSign && renewFirstPrice > 0.0) {
                val conditionValue = salesBean.discountPrice
                if (conditionValue != null && conditionValue > 0) {
                    price = if ((conditionValue) > 0 && conditionValue < renewFirstPrice) {
                        conditionValue
                    } else {
                        renewFirstPrice
                    }
                } else {
                    price = renewFirstPrice
                }
            }
            // Amounts are held in hundredths, so 300 becomes 3.0; when both goodsPrice and
            // discountPrice are null the result is 0.0.
            return (price ?: 0.0) / 100
        }

        /**
         * Builds "currency amount" strings from hundredths; drawPrice starts as the discount text
         * when a discount exists, else the base price text, and then gets the same signed override
         * as getPrice.
         */
        private fun setPrice(d: SalesBean) {
            val basePrice = d.goodsPrice ?: 0.0
            val price =
                "${d.currencyType} ${PriceUtil.formatPrice(basePrice / 100, d.currencyType)}"
            val discountPrice = if (d.discountPrice != null) {
                val f = d.discountPrice ?: 0.0
                "${d.currencyType} ${PriceUtil.formatPrice(f / 100, d.currencyType)}"
            } else {
                null
            }
            var drawPrice = discountPrice ?: price

            //是否是会员
            val isVip = d.vipAct == "1"
            //是否签约
            val isSign = d.payAgreeFlag == "1"
            //签约价（门槛）
            val renewCreditPrice = if (isSign && d.deductionInfo?.autoRenewActCode != null) {
                d.deductionInfo?.autoRenewFirstPrice ?: 0.0
            } else {
                0.0
            }

            // Same rule as getPrice: for a signed non-VIP item, the smaller of a positive discount
            // and the first renewal price is formatted into drawPrice.
            if (!isVip && isSign && renewCreditPrice > 0.0) {
                val conditionValue = d.discountPrice
                if (conditionValue != null && conditionValue > 0) {
                    drawPrice = if ((conditionValue) > 0 && (conditionValue) < renewCreditPrice) {
                        "${d.currencyType} ${PriceUtil.formatPrice((conditionValue) / 100, d.currencyType)}"
                    } else {
                        "${d.currencyType} ${
                            PriceUtil.formatPrice(renewCreditPrice / 100, d.currencyType)
                        }"
                    }
                } else {
                    drawPrice =
                        "${d.currencyType} ${
                            PriceUtil.formatPrice(
                                renewCreditPrice / 100,
                                d.currencyType
                            )
                        }"
                }
            }

            // Strike-through is added to the existing paint flags, which are kept.
            tvOriginalPrice.paint.flags = tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            //显示价格
            if (isVip) {
                // VIP items never show the struck-through original price.
                tvOriginalPrice.visibility = View.GONE
            } else {
                //签约门槛价
                if (isSign && d.deductionInfo?.autoRenewActCode != null) {
                    // For signed items with an act code, the base price is struck through only
                    // when a positive first renewal price exists.
                    if (renewCreditPrice > 0) {
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = price
                    } else {
                        tvOriginalPrice.visibility = View.GONE
                    }
                } else {
                    // Otherwise the base price is struck through only when the discount text
                    // differs from it; formatted strings are compared, so two amounts that format
                    // the same count as equal.
                    if (discountPrice != null && price != discountPrice) {
                        tvOriginalPrice.visibility = View.VISIBLE
                        tvOriginalPrice.text = price
                    } else {
                        tvOriginalPrice.visibility = View.GONE
                    }
                }
            }
            // Whenever the shown price differs from the base price text, the ui_common_price_rise
            // string is appended at size 10 through SpanUtils; otherwise plain text is set.
            if (drawPrice != price) {
                SpanUtils.with(tvPrice)
                    .append(drawPrice)
                    .append(StringUtils.getString(R.string.ui_common_price_rise))
                    .setFontSize(10, true)
                    .create()
            } else {
                tvPrice.text = drawPrice
            }
            // The VIP badge, its background and the spacer always share one visibility.
            var visible = View.GONE
            if (isVip) {
                visible = View.VISIBLE
            }
            ivVip.visibility = visible
            ivVipBg.visibility = visible
            vSpace.visibility = visible

            // Price colour comes from the skin manager and depends only on VIP status.
            if (isVip) {
                tvPrice.setTextColor(SkinManager.instance.getColor(R.color.color_text_vip_price_dynamic))
            } else {
                tvPrice.setTextColor(SkinManager.instance.getColor(R.color.color_text_price_dynamic))
            }
        }

        /**
         * Clears and rebuilds every chip on each bind, so a recycled row never keeps tags from an
         * earlier item. The margins are raw values of 10 with no left margin, and one params
         * object is passed to every chip.
         */
        private fun updateLabel(data: SalesBean, tagView: TagView) {
            //标签
            val add = 10
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = add
            lp.leftMargin = 0
            lp.rightMargin = add

            var hasMark = false
            tagView.removeAllViews()

            // Copying into a LinkedHashMap keeps the order actTags yields; only non-empty values
            // add a chip and set hasMark.
            data.actTags?.let {
                val sortedMap = it.toMap(LinkedHashMap<String, String>())
                for (item in sortedMap) {
                    if (item.value.isNotEmpty()) {
                        hasMark = true
                        addYellowTag(tagView, item.value, lp)
                    }
                }
            }

            //没有活动标签--显示商品本身标签
            if (!hasMark) {
                // Remark chips from detailRemark entries are used only when no activity chip was
                // added; null or empty values are dropped by addYellowTag.
                data.extendValVos?.forEach { item ->
                    if (item.attrCode == "detailRemark") {
                        item.attrValueList?.forEach { tagStr ->
                            addYellowTag(tagView, tagStr, lp)
                        }
                    }
                }
            }
            //1.套餐          有效期
            //2.流量包和卡包    流量和周期
            val name = if (data.goodsType == "PKAG" || data.categoryCode == "ESIM_PACKAGE") {
                //套餐（有效期）
                GoodsUtil.getValidityString(data)
            } else {
                //卡包(流量和周期)
                if (GoodsUtil.isShowFlowSize(data.extendValVos)) {
                    // Non-package goods get a flow and period chip only when
                    // GoodsUtil.isShowFlowSize allows it; otherwise name is null and no grey chip
                    // is added.
                    GoodsUtil.getFlowPeriodUnit(data)
                } else {
                    null
                }
            }
            // Grey chip with the validity or flow text, placed after any orange chips.
            if (name?.isNotEmpty() == true) {
                val tagTV = TextView(tagView.context)
                tagTV.text = name
                tagTV.textSize = 10f
                tagTV.setSingleLine()
                tagTV.ellipsize = TextUtils.TruncateAt.valueOf("END")
                tagTV.setTextColor(SkinManager.instance.getColor(R.color.color_text_tag_normal))
                tagTV.background = SkinManager.instance.getDrawable(R.drawable.comm_bg_tag_gray)
                tagTV.setPadding(15, 5, 15, 5)
                tagView.addView(tagTV, lp)
            }
            // INVISIBLE rather than GONE keeps the tag area's layout space when there are no
            // chips.
            if (tagView.childCount > 0) {
                tagView.visibility = View.VISIBLE
            } else {
                tagView.visibility = View.INVISIBLE
            }
        }

        /**
         * Adds an orange chip with white single-line text that is cut off at the end; null or
         * empty names add nothing.
         */
        private fun addYellowTag(
            tagView: TagView,
            name: String?,
            lp: ViewGroup.MarginLayoutParams
        ) {
            if (!name.isNullOrEmpty()) {
                val tagTV = TextView(tagView.context)
                tagTV.text = name
                tagTV.textSize = 10f
                tagTV.setSingleLine()
                tagTV.ellipsize = TextUtils.TruncateAt.valueOf("END")
                tagTV.setTextColor(SkinManager.instance.getColor(R.color.color_text_white_1))
                tagTV.background = SkinManager.instance.getDrawable(R.drawable.comm_bg_tag_orange)
                tagTV.setPadding(15, 5, 15, 5)
                tagView.addView(tagTV, lp)
            }
        }

    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvMore: TextView = itemView.findViewById(R.id.tv_more)

        /**
         * The "more" handler is set even without a listener, in which case a tap does nothing;
         * otherwise it passes on the title bound here.
         */
        fun setData(touristDeviceTitle: TouristDeviceTitle) {
            tvTitle.text = touristDeviceTitle.title
            ClickUtils.applySingleDebouncing(tvMore) {
                onMoreItemClickListener?.invoke(touristDeviceTitle)
            }
        }
    }
}
