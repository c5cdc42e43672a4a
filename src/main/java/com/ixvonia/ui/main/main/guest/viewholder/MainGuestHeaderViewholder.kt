/*
 * Builds a header row that pads its root below the status bar and shows two two-column grids of
 * service entries. The init block fills two lists with fixed entries, ids 1 to 6 for the upper
 * grid and 7 to 10 for the lower one. It then wires each grid to a lazily created SeamlessAdapter
 * over its own list. Both adapters get the same click callback from the caller, so taps in either
 * grid reach one handler.
 */
package com.ixvonia.ui.main.main.guest.viewholder

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.utils.SizeUtils as ConvertUtils
import com.ixvonia.ui.main.main.MainItemDecoration
import com.ixvonia.ui.main.main.guest.SeamlessAdapter
import com.ixvonia.ui.main.main.guest.bean.SeamlessEntryInfo
import com.lanrotor.lansatra.R

/**
 * statusBarHeight becomes top padding in pixels, and itemClickListener is handed unchanged to both
 * adapters.
 */
class MainGuestHeaderViewholder(view: View, statusBarHeight:Int, itemClickListener: (SeamlessEntryInfo) -> Unit) : RecyclerView.ViewHolder(view) {
    /**
     * Set only by the init*RecyclerView methods called from init, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rvLife: RecyclerView
    private lateinit var rvSeamless: RecyclerView
    /**
     * Backing lists for the two grids, filled once in init and not changed anywhere else in this
     * class.
     */
    private val mSeamlessData = mutableListOf<SeamlessEntryInfo>()
    private val mLifeData = mutableListOf<SeamlessEntryInfo>()
    /**
     * Created on first access, which is the adapter assignment in initSeamlessRecyclerView, after
     * mSeamlessData has been filled.
     */
    private val mSeamlessAdapter: SeamlessAdapter by lazy {
        SeamlessAdapter(mSeamlessData, itemClickListener)
    }
    private val mLifeAdapter: SeamlessAdapter by lazy {
        SeamlessAdapter(mLifeData, itemClickListener)
    }

    init {
        // Setting the top padding to statusBarHeight keeps content below the status bar. The other
        // three sides are set to zero, replacing any padding from the layout.
        view.findViewById<ConstraintLayout>(R.id.cl_root).setPadding(0, statusBarHeight, 0, 0)
        // Six entries for the upper grid, ids 1 to 6, which lay out as three rows of two. Each
        // entry carries an id, a title from string resources and two drawable resources.
        mSeamlessData.add(
            SeamlessEntryInfo(
                1,
                view.context.getString(R.string.ui_main_single_user_service),
                R.drawable.comm_bg_green_round_8,
                R.drawable.main_icon_single_user
            )
        )
        mSeamlessData.add(
            SeamlessEntryInfo(
                2,
                view.context.getString(R.string.ui_main_couple_service),
                R.drawable.comm_bg_pink_round_8,
                R.drawable.main_icon_dual_user
            )
        )
        mSeamlessData.add(
            SeamlessEntryInfo(
                3,
                view.context.getString(R.string.ui_main_multi_users_family_service),
                R.drawable.comm_bg_yellow_round_8,
                R.drawable.main_icon_multi_person
            )
        )
        mSeamlessData.add(
            SeamlessEntryInfo(
                4,
                view.context.getString(R.string.ui_main_domestic_service),
                R.drawable.comm_bg_blue_round_8,
                R.drawable.main_icon_domestic_internet
            )
        )

        mSeamlessData.add(
            SeamlessEntryInfo(
                5,
                view.context.getString(R.string.ui_main_premium_business_service),
                R.drawable.comm_bg_grey_round_8,
                R.drawable.main_icon_premium_business
            )
        )

        mSeamlessData.add(
            SeamlessEntryInfo(
                6,
                view.context.getString(R.string.ui_main_easy_go),
                R.drawable.comm_bg_orange_round_8,
                R.drawable.main_icon_easy_go
            )
        )

        // Four entries for the lower grid, ids 7 to 10, giving two rows of two; the ids continue
        // from the upper list, so none repeats across the two grids.
        mLifeData.add(
            SeamlessEntryInfo(
                7,
                view.context.getString(R.string.ui_main_location_tracking),
                R.drawable.comm_bg_blue_round_8,
                R.drawable.main_icon_location_tracking
            )
        )
        mLifeData.add(
            SeamlessEntryInfo(
                8,
                view.context.getString(R.string.ui_main_sos),
                R.drawable.comm_bg_green_round_8,
                R.drawable.main_icon_sos
            )
        )

        mLifeData.add(
            SeamlessEntryInfo(
                9,
                view.context.getString(R.string.ui_main_easy_life),
                R.drawable.comm_bg_yellow_round_8,
                R.drawable.main_icon_easy_life
            )
        )

        mLifeData.add(
            SeamlessEntryInfo(
                10,
                view.context.getString(R.string.ui_main_cross_border_payment),
                R.drawable.comm_bg_orange_round_8,
                R.drawable.main_icon_e_wallet
            )
        )
        // Runs after both lists are filled, so each adapter holds its full list when first
        // attached.
        initSeamlessRecyclerView(view)
        initLifeRecyclerView(view)
    }

    /**
     * Finds the view, attaches a two-column GridLayoutManager, adds item spacing and then attaches
     * the adapter.
     */
    private fun initSeamlessRecyclerView(view: View) {
        rvSeamless = view.findViewById(R.id.rv_seamless)
        val gridLayoutManager = GridLayoutManager(rvSeamless.context, 2)
        rvSeamless.layoutManager = gridLayoutManager
        // Spacing is 8dp converted to pixels, so it scales with density; for example, 8dp is 16px
        // at a density of 2.0.
        rvSeamless.addItemDecoration(MainItemDecoration(ConvertUtils.dp2px(8f)))
        rvSeamless.adapter = mSeamlessAdapter
    }

    /**
     * Same steps as the upper grid, applied to rv_life with mLifeAdapter.
     */
    private fun initLifeRecyclerView(view: View) {
        rvLife = view.findViewById(R.id.rv_life)
        val gridLayoutManager = GridLayoutManager(rvLife.context, 2)
        rvLife.layoutManager = gridLayoutManager
        rvLife.addItemDecoration(MainItemDecoration(ConvertUtils.dp2px(8f)))
        rvLife.adapter = mLifeAdapter
    }
}
