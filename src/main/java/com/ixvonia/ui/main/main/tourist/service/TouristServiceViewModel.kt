/*
 * Builds the item lists for the tourist service screens and opens related web pages.
 * loadServiceList turns a screen code into one of five builders. Those builders combine lazily
 * created entries, each with a fixed type code, and group entries that wrap them. The two
 * front-page builders read mGuestData to decide whether an extra group appears, so it should be
 * assigned before loading. The jump methods send URLs, some also taken from mGuestData, to web
 * screens through TheRouter.
 */
package com.ixvonia.ui.main.main.tourist.service

import com.therouter.TheRouter
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.main.main.guest.bean.MainGuestData
import com.lanrotor.lansatra.R

class TouristServiceViewModel : BaseViewModel() {
    /**
     * Read by the front-page builders and by jump2WebPage; while it is null the optional eSIM
     * group is left out and jump2WebPage opens nothing.
     */
    var mGuestData: MainGuestData? = null
    /**
     * Each lazy entry is built once on first use, and that one instance is reused in every list
     * that includes it, so exclusiveProducts and comboSet are the same objects in both the family
     * and premium lists.
     */
    private val mSimFree: TouristServiceData by lazy {
        TouristServiceData(
            type = 0,
            title = StringUtils.getString(R.string.ui_main_esim_standard_title),
            desc = StringUtils.getString(R.string.ui_main_tourist_service_esim_standard_desc)
        )
    }
    private val mSim: TouristServiceData by lazy {
        TouristServiceData(
            type = 1,
            title = getString(R.string.ui_main_tourist_service_sim),
            desc = getString(R.string.ui_main_tourist_service_sim_desc)
        )
    }
    private val eSIMDuo: TouristServiceData by lazy {
        TouristServiceData(
            type = 2,
            title = getString(R.string.ui_main_tourist_service_esim_duo),
            desc = getString(R.string.ui_main_tourist_service_esim_duo_desc)
        )
    }
    private val eSIMTrio: TouristServiceData by lazy {
        TouristServiceData(
            type = 3,
            title = getString(R.string.ui_main_tourist_service_esim_trio),
            desc = getString(R.string.ui_main_tourist_service_esim_trio_desc)
        )
    }
    private val performanceProducts: TouristServiceData by lazy {
        TouristServiceData(
            type = 4,
            title = getString(R.string.ui_main_tourist_service_performance_products),
            desc = getString(R.string.ui_main_tourist_service_performance_products_desc)
        )
    }
    /**
     * Entries from type 5 onward pass no desc, so they carry only a title.
     */
    private val economicalProducts: TouristServiceData by lazy {
        TouristServiceData(
            type = 5,
            title = getString(R.string.ui_main_tourist_service_economical_products)
        )
    }
    private val exclusiveProducts: TouristServiceData by lazy {
        TouristServiceData(
            type = 6,
            title = getString(R.string.ui_main_tourist_service_exclusive_products)
        )
    }
    private val comboSet: TouristServiceData by lazy {
        TouristServiceData(
            type = 7,
            title = getString(R.string.ui_main_tourist_service_combo_set)
        )
    }
    private val largeBreed: TouristServiceData by lazy {
        TouristServiceData(
            type = 8,
            title = getString(R.string.ui_main_tourist_service_large_breed)
        )
    }
    private val doggy: TouristServiceData by lazy {
        TouristServiceData(
            type = 9,
            title = getString(R.string.ui_main_tourist_service_doggy)
        )
    }
    private val kitty: TouristServiceData by lazy {
        TouristServiceData(
            type = 10,
            title = getString(R.string.ui_main_tourist_service_kitty)
        )
    }
    private val multiplePets: TouristServiceData by lazy {
        TouristServiceData(
            type = 11,
            title = getString(R.string.ui_main_tourist_service_multiple_pets)
        )
    }

    /**
     * Thin wrapper so the entry builders read shorter; mSimFree and the group titles call
     * StringUtils.getString directly, which gives the same result.
     */
    private fun getString(res: Int): String {
        return StringUtils.getString(res)
    }

    override fun start() {
    }

    //region 旅行服务首页
    private fun loadSingleUserServiceList(): List<TouristServiceData> {
        val dataList = ArrayList<TouristServiceData>()
        // The group appears only when guideDeviceScene.singleUserGlobal exists and contains
        // "singleESim"; a null at any step makes the comparison false, so the group is skipped.
        if (mGuestData?.guideDeviceScene?.singleUserGlobal?.contains("singleESim") == true) {
            // Group entries give no type and hold their items in list.
            dataList.add(
                TouristServiceData(
                    title = StringUtils.getString(R.string.ui_main_tourist_service_sim_free),
                    list = listOf(mSimFree)
                )
            )
        }
        // The physical-card group is always added, so the result has one or two entries.
        dataList.add(
            TouristServiceData(
                title = StringUtils.getString(R.string.ui_main_tourist_service_physical_card),
                list = listOf(
                    mSim, eSIMDuo, eSIMTrio
                )
            )
        )
        return dataList
    }

    private fun loadDualUserServiceList(): List<TouristServiceData> {
        val dataList = ArrayList<TouristServiceData>()
        // Same rule as the single-user list, but it reads doubleUserGlobal and looks for
        // "doubleESim".
        if (mGuestData?.guideDeviceScene?.doubleUserGlobal?.contains("doubleESim") == true) {
            dataList.add(
                TouristServiceData(
                    title = StringUtils.getString(R.string.ui_main_tourist_service_sim_free),
                    list = listOf(mSimFree)
                )
            )
        }
        dataList.add(
            TouristServiceData(
                title = StringUtils.getString(R.string.ui_main_tourist_service_physical_card),
                list = listOf(
                    mSim, eSIMDuo, eSIMTrio
                )
            )
        )
        // Only the dual-user list ends with the standalone performance item. With "doubleESim"
        // present it returns three entries: the sim-free group, the physical-card group and
        // performanceProducts. Without it, it returns two.
        dataList.add(performanceProducts)
        return dataList
    }
    //endregion

    //region 家庭旅行
    fun loadFamilyTripsList(): List<TouristServiceData> {
        // A new list is built on every call, while the entries inside it are the shared lazy
        // instances.
        val dataList = ArrayList<TouristServiceData>()
        dataList.add(economicalProducts)
        dataList.add(exclusiveProducts)
        dataList.add(comboSet)
        return dataList
    }
    //endregion

    //region 高端商务保障
    fun loadPremiumBusinessAssuranceList(): List<TouristServiceData> {
        val dataList = ArrayList<TouristServiceData>()
        dataList.add(exclusiveProducts)
        dataList.add(comboSet)
        return dataList
    }
    //endregion

    //region 位置轨迹
    fun loadLocationTrackList(): List<TouristServiceData> {
        val dataList = ArrayList<TouristServiceData>()
        // This method uses both forms: the pet group wraps the four shared pet entries (types 8 to
        // 11), followed by two standalone entries.
        dataList.add(
            TouristServiceData(
                title = getString(R.string.ui_main_tourist_service_pet_anti_lost_tracking),
                desc = getString(R.string.ui_main_tourist_service_pet_anti_lost_tracking_desc),
                list = listOf(
                    largeBreed, doggy, kitty, multiplePets
                )
            )
        )
        // Types 12 and 13 are created anew on each call rather than held in lazy fields.
        dataList.add(
            TouristServiceData(
                type = 12,
                title = getString(R.string.ui_main_tourist_service_person_location_guard),
                desc = getString(R.string.ui_main_tourist_service_person_location_guard_desc)
            )
        )
        dataList.add(
            TouristServiceData(
                type = 13,
                title = getString(R.string.ui_main_tourist_service_person_items_location_tracking),
                desc = getString(R.string.ui_main_tourist_service_person_items_location_tracking_desc)
            )
        )
        return dataList
    }
    //endregion

    fun loadServiceList(mTouristServiceActivityType: Int): List<TouristServiceData>? {
        // Screen codes 1, 2, 3, 5 and 7 are handled. Any other code, such as 4 or 6, returns null,
        // so callers must handle a missing list.
        return when (mTouristServiceActivityType) {
            // 旅行服务首页
            1 -> loadSingleUserServiceList()
            // 家庭旅行
            3 -> loadFamilyTripsList()
            // 高端商务保障
            5 -> loadPremiumBusinessAssuranceList()
            // 位置轨迹
            7 -> loadLocationTrackList()
            // 旅行服务首页 双用户
            2 -> loadDualUserServiceList()
            else -> null
        }
    }

    fun jump2WebPage(deviceList: List<String>?) {
        // A null or empty list does nothing, and the non-null assertion below relies on this
        // check.
        if (deviceList.isNullOrEmpty().not()) {
            // Keys are tried in order, and only the first one that maps to a non-empty URL in
            // guideDeviceInfo is opened. For ["a","b"], if "a" has no entry or an empty URL and
            // "b" has one, b's page opens. If no key matches, nothing happens.
            for (item in deviceList!!) {
                val url = mGuestData?.guideDeviceInfo?.get(item)?.url
                if (url != null && url.isNotEmpty()) {
                    jump2CommonWebPage(url)
                    break
                }
            }
        }
    }

    /**
     * Opens the common web screen supplied by routeManager, passing url_type 22 and the URL under
     * full_url.
     */
    fun jump2CommonWebPage(fullUrl: String) {
        // 普通页面
        TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
            .withInt("url_type", 22)
            .withString("full_url", fullUrl)
            .navigation()
    }

    /**
     * 打开Flutter网页
     */
    fun jump2ProductIntroduction(fullUrl: String, title: String) {
        // Sends the same url_type and full_url extras as jump2CommonWebPage, but goes to the
        // Flutter web screen and adds the title under url_title.
        TheRouter.build(MyApplication.instance.routeManager.getFlutterWebActivity())
            .withInt("url_type", 22)
            .withString("full_url", fullUrl)
            .withString("url_title", title)
            .navigation()
    }
}
