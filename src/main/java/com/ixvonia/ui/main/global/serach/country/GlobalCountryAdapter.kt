/*
 * Backs a RecyclerView with three fixed header rows (search history, hot regions, hot places)
 * followed by one row per country in a cursor. Header rows show lists pushed in through the update
 * methods. Country rows come from the cursor, shifted by POSITION_COUNTRYS, so adapter position 3
 * reads cursor row 0. An alphabet indexer built from the cursor's firstChar column groups
 * neighbouring countries into sections, which sets their card backgrounds. Taps go out through two
 * callbacks: click for countries and history (null means clear), hotReginClick for hot regions and
 * hot places.
 */
package com.ixvonia.ui.main.global.serach.country

import android.content.Context
import android.database.Cursor
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AlphabetIndexer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.global.region.GlobalRegionBean
import com.ixvonia.sdk.db.data.search_history.SearchHistoryBean
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.view.MyAlphabetIndexer
import com.ixvonia.ui.common.view.banner.BannerViewPager
import com.ixvonia.ui.common.view.recycler_cusoradapter.BaseAbstractRecycleCursorAdapter
import com.ixvonia.ui.main.global.serach.country.history.HistoryAdapter
import com.ixvonia.ui.main.mall.goods.hot.HotAdapter
import com.ixvonia.ui.main.mall.goods.hot.HotViewPagerAdapter
import com.lanrotor.lansatra.R

/**
 * click gets the chosen SearchHistoryBean, or null from the history clear button. hotReginClick
 * gets a location, true for a region tap or false for a place tap, a display name, and for places
 * only the sensorsMap, section_id and streamNo.
 */
class GlobalCountryAdapter(context: Context, cursor: Cursor,
                           val click: ((SearchHistoryBean?) -> Unit)?,
                           val hotReginClick: ((String?, Boolean,String?,Map<String,String>?,String?,String?) -> Unit)?
) : BaseAbstractRecycleCursorAdapter<RecyclerView.ViewHolder>(context, cursor) {
    
    /**
     * Positions and view types use the same values 0–3, so getItemViewType maps them one to one,
     * and every position from POSITION_COUNTRYS upward is a country row.
     */
    companion object {
        const val POSITION_HISTORY = 0
        const val POSITION_HOT_REGION = 1
        const val POSITION_HOT_PLACE = 2
        const val POSITION_COUNTRYS = 3

        const val TYPE_HISTORY = 0
        const val TYPE_HOT_REGION = 1
        const val TYPE_HOT_PLACE = 2
        const val TYPE_COUNTRYS = 3

        const val DEFAULT_COUNTRY_START_COUNT = 2
        const val DEFAULT_COUNTRY_ALL_COUNT = 3
        /**
         * Hot places shown per pager page; for example, 9 places give pages of 4, 4 and 1.
         */
        const val HOT_PLACE_SINGLE_PAGE_MAX_COUNT = 4
    }

    /**
     * Built once from the cursor passed to the constructor; country rows ask it which section a
     * row and its neighbours fall in.
     */
    var sectionIndexer: MyAlphabetIndexer? = null

    init {
        val firstCharColumn = cursor.getColumnIndex("firstChar")
        // Semicolons are stripped from the resource string so each remaining character acts as one
        // section letter for the indexer.
        val sectionNames = context.getString(R.string.ui_common_country_section).replace(";","")
        sectionIndexer = MyAlphabetIndexer(cursor, firstCharColumn, sectionNames)
    }

    /**
     * Any view type other than the three header types inflates a country row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType) {
            TYPE_HISTORY -> {
                HistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_search_history, parent, false))
            }
            TYPE_HOT_REGION -> {
                HotRegionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_country_hot_region, parent, false))
            }
            TYPE_HOT_PLACE -> {
                HotPlaceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_country_hot_place, parent, false))
            }
            else -> {
                CountryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.main_item_global_country, parent, false))
            }
        }
    }

    /**
     * With a valid cursor, the count is the cursor rows plus three headers, e.g. 200 countries
     * give 203 items; otherwise it returns 2, which covers only the history and hot-region rows.
     */
    override fun getItemCount(): Int {
        return if (mDataValid && mCursor != null) {
            return mCursor.count + POSITION_COUNTRYS
        } else {
            POSITION_COUNTRYS-1
        }
    }

    /**
     * Header rows and rows the cursor cannot reach use their position as id; a country row uses
     * its cursor row id plus 3, so a row id of 0 becomes 3.
     */
    override fun getItemId(position: Int): Long {
        return if (position != POSITION_HISTORY &&
                position != POSITION_HOT_REGION && position != POSITION_HOT_PLACE &&
            mDataValid && mCursor != null) {
            if (mCursor.moveToPosition(position - POSITION_COUNTRYS)) {
                mCursor.getLong(mRowIDColumn) + POSITION_COUNTRYS.toLong()
            } else {
                position.toLong()
            }
        } else {
            position.toLong()
        }
    }

    private var localISO: String? = null
    private var history: List<SearchHistoryBean>? = null

    /**
     * Stores the list and rebinds only row 0, the history header.
     */
    fun updateHistory(data: List<SearchHistoryBean>, localISO: String) {
        history = data
        this.localISO = localISO
        notifyItemChanged(0)
    }

    private var hotRegion: List<GlobalRegionBean>? = null

    fun updateHotRegion(data: List<GlobalRegionBean>) {
        hotRegion = data
        notifyItemChanged(POSITION_HOT_REGION)
    }

    private var hotPlace: List<GlobalBean>? = null

    /**
     * Compares the old and new emptiness before hotPlace is overwritten. Example: hotPlace is
     * null, data has 5 items and hotRegion is empty, so true != false && true gives true, and row
     * 1 is rebound.
     */
    fun updateHotPlace(data: List<GlobalBean>) {
        // the hot region title depends on whether hot places exist
        val refreshHotRegion = hotPlace.isNullOrEmpty() != data.isEmpty() && hotRegion.isNullOrEmpty()
        hotPlace = data
        notifyItemChanged(POSITION_HOT_PLACE)
        if (refreshHotRegion) notifyItemChanged(POSITION_HOT_REGION)
    }

    /**
     * Header positions bind with a null cursor. Country positions need a valid cursor moved to
     * position - 3 (position 5 reads row 2), and throw if either fails.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cursor: Cursor?
        if (!mDataValid && position > POSITION_HOT_PLACE) {
            throw IllegalStateException("this should only be called when the cursor is valid")
        }
        cursor = if (position > POSITION_HOT_PLACE) {
            if (!mCursor!!.moveToPosition(position - POSITION_COUNTRYS)) {
                throw IllegalStateException("couldn't move cursor to position $position")
            } else {
                mCursor
            }
        } else {
            null
        }
        onBindViewHolder(holder, position, cursor)
    }

    /**
     * A header whose list has not been set yet is not bound and keeps its previous content.
     * Country rows get their index within the country list and the number of countries.
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int, cursor: Cursor?) {
        when(position) {
            POSITION_HISTORY -> {
                history?.apply {
                    (vh as HistoryViewHolder).bind(this)
                }
            }
            POSITION_HOT_REGION -> {
                hotRegion?.apply {
                    (vh as HotRegionViewHolder).bind(this)
                }
            }
            POSITION_HOT_PLACE -> {
                hotPlace?.apply {
                    (vh as HotPlaceViewHolder).bind(this)
                }
            }
            else -> {
                cursor?.apply {
                    (vh as CountryViewHolder).bind(this, position - POSITION_COUNTRYS, itemCount - POSITION_COUNTRYS, sectionIndexer)
                }
            }
        }
    }

    override fun getItemViewType(position: Int) = when(position) {
        POSITION_HISTORY -> TYPE_HISTORY
        POSITION_HOT_REGION -> TYPE_HOT_REGION
        POSITION_HOT_PLACE -> TYPE_HOT_PLACE
        else -> TYPE_COUNTRYS
    }

    inner class CountryViewHolder(itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val tvCountry = itemView.findViewById<TextView>(R.id.tv_country)
        private val vLine = itemView.findViewById<View>(R.id.v_line)

        fun bind(cursor: Cursor, position: Int, itemCount: Int, sectionIndexer: AlphabetIndexer?) {
            // The cursor must hold iso2 and countryName columns.
            val countryCode = cursor.getString(cursor.getColumnIndex("iso2"))
            val countryName = cursor.getString(cursor.getColumnIndex("countryName"))
            tvCountry.text = countryName

            // Records a statistics event before passing a "COUNTRY" SearchHistoryBean to click;
            // the !! throws if iso2 is null.
            itemView.setOnClickListener {
                StatisticsManagerImpl().Builder("ChooseDestinationClick")
                    .addProp("page_name", "国家列表页")
                    .addProp("click_module","字母排序模块")
                    .addProp("destination",countryCode)
                    .track()
                click?.invoke(SearchHistoryBean(countryCode!!, false,0, countryName, "COUNTRY", countryName))
            }

            // A row is first if it is index 0 or the row before is in another section, and last if
            // it is the final row or the row after is in another section. Example: Albania, Angola
            // (A), Belgium (B) makes Albania first, Angola last, and Belgium both. With no
            // indexer, the sections compare as null == null, so only index 0 is first and the
            // final index is last.
            val section = sectionIndexer?.getSectionForPosition(position)
            val first = if (position == 0) true else sectionIndexer?.getSectionForPosition(position - 1) != section
            val last = if (position == itemCount - 1) true else sectionIndexer?.getSectionForPosition(position + 1) != section

            // A one-row section gets a whole card, and multi-row sections get top, plain middle
            // and bottom pieces. The divider shows under every row of a section except its last.
            when {
                first && last -> {
                    vLine.visibility = View.GONE
                    tvCountry.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card)
                }
                first -> {
                    vLine.visibility = View.VISIBLE
                    tvCountry.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_top)
                }
                last -> {
                    vLine.visibility = View.GONE
                    tvCountry.background = SkinManager.getInstance().getDrawable( R.drawable.comm_card_bottom)
                }
                else -> {
                    vLine.visibility = View.VISIBLE
                    tvCountry.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_bg_card))
                }
            }
        }
    }

    /**
     * Shows history chips in a three-column grid; the inner HistoryAdapter shares the outer click
     * callback.
     */
    inner class HistoryViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val rvHistory = itemView.findViewById<RecyclerView>(R.id.rv_history)
        private val ivClear = itemView.findViewById<TextView>(R.id.iv_clear)
        private val flHistory = itemView.findViewById<FrameLayout>(R.id.fl_history)

        init {
            rvHistory.layoutManager = GridLayoutManager(itemView.context, 3)
            rvHistory.adapter = HistoryAdapter(click)
        }

        /**
         * An empty list hides both the grid and its surrounding frame. The clear listener is
         * attached only when there is history, and it calls click with null.
         */
        fun bind(history: List<SearchHistoryBean>) {

            val adapter: HistoryAdapter = rvHistory.adapter as HistoryAdapter
            adapter.history = history
            adapter.notifyDataSetChanged()

            if (history.isEmpty()) {
                rvHistory.visibility = View.GONE
                flHistory.visibility = View.GONE
            } else {
                rvHistory.visibility = View.VISIBLE
                flHistory.visibility = View.VISIBLE

                ivClear.setOnClickListener {
                    click?.invoke(null)
                }
            }
        }
    }

    inner class HotRegionViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val rvHotRegion = itemView.findViewById<RecyclerView>(R.id.rv_hot_region)
        private val tvHotRegion = itemView.findViewById<TextView>(R.id.tv_hot_region_title)

        /**
         * Horizontal list with no item animation; region taps pass true and the region name, with
         * null extras.
         */
        init {
            rvHotRegion.layoutManager = LinearLayoutManager(itemView.context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            rvHotRegion.setAnimation(null)
            if(rvHotRegion.adapter==null) {
                rvHotRegion.adapter = HotAdapter(itemView.context) { bean ->
                    hotReginClick?.invoke(bean.location, true, bean.regionName,null,null,null)
                }
            }
        }

        fun bind(regions: List<GlobalRegionBean>) {

            // With no regions, the title still shows when hot places exist, so it heads the
            // hot-place pager below; updateHotPlace rebinds this row when that changes.
            if (regions.isEmpty()) {
                rvHotRegion.visibility = View.GONE
                tvHotRegion.visibility = if (hotPlace.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                rvHotRegion.visibility = View.VISIBLE
                tvHotRegion.visibility = View.VISIBLE

                val adapter: HotAdapter = rvHotRegion.adapter as HotAdapter
                // Refills the adapter's own list in place rather than replacing it.
                adapter.data.clear()
                adapter.data.addAll(regions)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows hot places as pages in a banner pager with a row of indicator dots. mItemBeans and
     * mIndexList are handed to HotViewPagerAdapter by reference, so bind refills mItemBeans and
     * notifies the adapter to show new pages.
     */
    inner class HotPlaceViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val mVpHot = itemView.findViewById<BannerViewPager>(R.id.vp_hot)
        private val mLlIndex = itemView.findViewById<LinearLayout>(R.id.ll_index)

        val mIndexList = ArrayList<View>()
        private val mItemBeans: MutableList<List<GlobalBean>> = ArrayList()
        /**
         * Set only in the adapter == null branch below, yet read by updateIndicationPoint and the
         * page listener.
         */
        lateinit var mLayoutParams: LinearLayout.LayoutParams
        lateinit var mLayoutSelectParams: LinearLayout.LayoutParams

        init {
            // Keeps two pages on each side alive, with 8dp between pages and auto-scrolling turned
            // off.
            mVpHot.offscreenPageLimit = 2
            mVpHot.pageMargin = SizeUtils.dp2px(8f)
            mVpHot.isAutoStart(false)
            if (mVpHot.adapter == null) { //若果banner的适配器是null,自己初始化适配器
                // Dots are 6dp, the selected one 10dp, each with a 4dp end margin.
                val mPointSize = SizeUtils.dp2px(6f)
                val mPointSelectSize = SizeUtils.dp2px(10f)
                val mPointMargin = SizeUtils.dp2px(4f)
                mLayoutParams =
                    LinearLayout.LayoutParams(mPointSize, mPointSize).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                mLayoutParams.marginEnd = mPointMargin
                mLayoutSelectParams =
                    LinearLayout.LayoutParams(mPointSelectSize, mPointSelectSize).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                mLayoutSelectParams.marginEnd = mPointMargin
                // Passes the same mItemBeans object, so later clear and add calls in bind reach
                // the adapter. Place taps pass false plus the place's tracking extras.
                mVpHot.adapter =
                    HotViewPagerAdapter(itemView.context, mItemBeans as List<MutableList<GlobalBean>>, mIndexList) { gb ->
                        hotReginClick?.invoke(gb.location, false, gb.countryName,gb.sensorsMap,gb.section_id,gb.streamNo)
                    }
                mVpHot.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Enlarges and selects the dot for the new page and resets all others.
                    override fun onPageSelected(position: Int) {
                        val size = mIndexList.size
                        for (i in 0 until size) {
                            mIndexList[i].isSelected = i == position
                            mIndexList[i].layoutParams =
                                if (i == position) mLayoutSelectParams else mLayoutParams
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
        }

        fun bind(data: List<GlobalBean>) {

            if (data.isEmpty()) {
                mVpHot.visibility = View.GONE
                mLlIndex.visibility = View.GONE
            } else {

                mVpHot.visibility = View.VISIBLE
                mLlIndex.visibility = View.VISIBLE

                // Rounds up: 9 places give 9 / 4 + 1 = 3 pages, 8 places give 2.
                val pageSize = if(data.size % HOT_PLACE_SINGLE_PAGE_MAX_COUNT==0) data.size / HOT_PLACE_SINGLE_PAGE_MAX_COUNT else data.size / HOT_PLACE_SINGLE_PAGE_MAX_COUNT+1
                // Runs after the indicator row is made visible above, so a single page can hide it
                // again.
                updateIndicationPoint(pageSize)

                mItemBeans.clear()
                // Each page is a subList view into data; the last page takes the remainder, e.g.
                // for 9 places [0,4), [4,8), [8,9).
                for (i in 0 until pageSize) {
                    if (i == pageSize - 1) mItemBeans.add(data.subList(i * HOT_PLACE_SINGLE_PAGE_MAX_COUNT, data.size))
                    else mItemBeans.add(data.subList(i * HOT_PLACE_SINGLE_PAGE_MAX_COUNT, (i + 1) * HOT_PLACE_SINGLE_PAGE_MAX_COUNT))
                }

                val adapter: HotViewPagerAdapter = mVpHot.adapter as HotViewPagerAdapter
                adapter.notifyDataSetChanged()
                mVpHot.setCurrentItem(0, false)
            }
        }

        /**
         * Otherwise, adds or removes dots at the end until their count equals pageSize, leaving
         * existing dots and their selection as they are. A new dot is selected only if it is index
         * 0, which happens when the list was empty. With one page, existing dots stay in place and
         * only the row is hidden.
         */
        private fun updateIndicationPoint(pageSize: Int) { //如果page==1的话隐藏indexView
            if (pageSize <= 1) {
                //隐藏indexView
                mLlIndex.visibility = View.GONE
                return
            }
            if (mIndexList.size != pageSize) {
                if (mIndexList.size < pageSize) { //增加point
                    for (i in mIndexList.size until pageSize) {
                        val pointView = ImageView(itemView.context)
                        pointView.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.comm_index_hot_region))
                        mIndexList.add(pointView)
                        if (i == 0) {
                            mLlIndex.addView(pointView, mLayoutSelectParams)
                            pointView.isSelected = true
                        } else mLlIndex.addView(pointView, mLayoutParams)
                    }
                } else {
                    val size = mIndexList.size
                    // Removes from the highest index down so lower indexes in both the layout and
                    // the list stay valid during removal.
                    for (i in size - 1 downTo pageSize) {
                        mLlIndex.removeViewAt(i)
                        mIndexList.removeAt(i)
                    }
                }
            }
        }
    }
}
