/*
 * Hosts the device detail package panel: it swaps a status fragment into a container and drives a
 * grid of service category items whose clicks open package lists or purchase pages.
 * updateUseNetworkStatus and updateGoodsStatus store the network or goods state, then
 * refreshFragment picks a fragment type from both values and rebinds the grid click handler.
 * updateCategories fills the grid, and updateServicePackages, updateSmsPackages and
 * updateDataPackets fill three maps keyed by category code, setting badges on matching items. The
 * click handler reads those maps, so the grid and maps must be filled before a click leads to a
 * list instead of a purchase route. init must run first because several methods dereference the
 * stored activity with !!.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.LayoutDetailPackageBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.client.bss.entity.response.ServiceCategory
import com.ixvonia.sdk.client.bss.entity.response.ServicePackage
import com.ixvonia.sdk.client.bss.entity.response.SmsInstVo
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.util.SkinUtil
import com.ixvonia.ui.common.view.config_item.ConfigItem
import com.ixvonia.ui.main.mall.goods.RoamingCountryBean
import com.ixvonia.ui.personal.data.MyPacketData
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.ixvonia.ui.personal.device.base.detail.goods.basic.BasicFragment
import com.ixvonia.ui.personal.device.base.detail.goods.error.ContentFragment
import com.ixvonia.ui.personal.device.base.detail.goods.limit.LimitFragment
import com.ixvonia.ui.personal.device.base.detail.goods.offline.OfflineFragment
import com.ixvonia.ui.personal.device.base.detail.goods.pkg.PackListActivity
import com.ixvonia.ui.personal.device.base.detail.goods.pkg.PackageFragment
import com.ixvonia.ui.personal.device.base.detail.goods.price.PriceFragment
import com.ixvonia.ui.personal.device.base.detail.goods.sim.SimFragment
import com.ixvonia.ui.personal.device.base.detail.goods.wifi.WifiFragment
import com.lanrotor.lansatra.R

/**
 * View holder over the package detail binding; it keeps the activity and view model it is given in
 * init, plus the last network and goods state, between calls.
 */
class PackageViewHolder(val detailBinding : LayoutDetailPackageBinding) : DeviceViewHolder<LayoutDetailPackageBinding>(detailBinding){

    /**
     * Service packages keyed by saleType; a later package with the same saleType replaces an
     * earlier one.
     */
    private val categoryPkgs = mutableMapOf<String, ServicePackage>()
    /**
     * SMS packages keyed by category code; updateCategories seeds an empty list for every SMS
     * category so such a category takes the SMS branch on click even before any SMS data arrives.
     */
    private val smsPkgs = mutableMapOf<String, ArrayList<SmsInstVo>>()
    /**
     * Data goods keyed by category code, plus the fixed keys "LOCAL" and "ROAMING" that
     * updateDataPackets always writes.
     */
    private val dataPkgs = mutableMapOf<String, ArrayList<GoodsData>>()

    private var mActivity : FragmentActivity?=null
    private var mViewModel : BaseDeviceDetailViewModel?=null
    private var mGetHomeInfo : GetHomeInfoRsp ?=null
    /**
     * The starting goods state is 6, so a refresh before updateGoodsStatus runs shows
     * OfflineFragment on the null, 0 and 1 network branches.
     */
    private var mGoods = 6
    /**
     * The fragment now in the container; its type is compared on each refresh so an unchanged
     * state keeps the existing instance.
     */
    private var currentFragment :ContentFragment ?=null
    /**
     * Country used by the roaming item click; until updateGlobalInfo runs it is null and the
     * roaming route gets a null iso2.
     */
    private var globalInfo :RoamingCountryBean ?=null

    /**
     * Must be called before updateCategories and updateDataPackets, which resolve strings through
     * mActivity!! and throw if it is still null.
     */
    override fun init(activity: FragmentActivity,viewModel: BaseDeviceDetailViewModel) {
        mActivity = activity
        mViewModel = viewModel
    }
    /**
     * Only replaces the network info; the goods state from the last updateGoodsStatus call still
     * applies in the refresh.
     */
    fun updateUseNetworkStatus( fragmentManager: FragmentManager,info: GetHomeInfoRsp?,deviceItem: DeviceBean?) {
        mGetHomeInfo = info
        refreshFragment(fragmentManager,deviceItem)
    }

    /**
     * Only replaces the goods state; the network info from the last updateUseNetworkStatus call
     * still applies in the refresh.
     */
    fun updateGoodsStatus(fragmentManager: FragmentManager, goodsState : Int, deviceItem: DeviceBean?){
        mGoods = goodsState
        refreshFragment(fragmentManager,deviceItem)
    }

    /**
     * Chooses the fragment from inUseNetwork first, then the goods state. For example,
     * inUseNetwork 1 with goods 3 shows PackageFragment, inUseNetwork 2 shows SimFragment whatever
     * the goods state is, and an unlisted value such as 4 shows OfflineFragment.
     */
    private fun refreshFragment(fragmentManager: FragmentManager,deviceItem: DeviceBean?){
        ULog.i("goodsState=$mGoods mInUseNetwork=${mGetHomeInfo?.inUseNetwork}" )
        when (mGetHomeInfo?.inUseNetwork) {
            null, 0 -> {
                // A goods value outside 1 to 6 matches no branch, so the current fragment stays as
                // it is.
                when(mGoods) {
                    1 -> {
                        // A new fragment is built, shown and given the using-goods bean only when
                        // the type changes, so the bean is not pushed again to an already shown
                        // fragment of the same type.
                        if (currentFragment !is PriceFragment){
                            currentFragment = PriceFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                            currentFragment?.initUsingGood(mViewModel?.mUsingGoodsBean)
                        }
                    }
                    2 -> {

                        if (currentFragment !is LimitFragment){
                            currentFragment = LimitFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                            currentFragment?.initUsingGood(mViewModel?.mUsingGoodsBean)
                        }
                    }
                    3 -> {
                        if (currentFragment !is PackageFragment){
                            currentFragment = PackageFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                            currentFragment?.initUsingGood(mViewModel?.mUsingGoodsBean)
                        }
                    }
                    4 -> {
                        if (currentFragment !is BasicFragment){
                            currentFragment = BasicFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                            currentFragment?.initUsingGood(mViewModel?.mUsingGoodsBean)
                        }
                    }
                    // The offline fragment is not given the using-goods bean.
                    5, 6 ->{
                        if (currentFragment !is OfflineFragment){
                            currentFragment = OfflineFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                        }
                    }
                }
            }
            // Same goods-state mapping as the null and 0 branch.
            1 -> {
                when(mGoods) {
                    1 -> {
                        if (currentFragment !is PriceFragment){
                            currentFragment = PriceFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                            currentFragment?.initUsingGood(mViewModel?.mUsingGoodsBean)
                        }
                    }
                    2 -> {

                        if (currentFragment !is LimitFragment){
                            currentFragment = LimitFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                            currentFragment?.initUsingGood(mViewModel?.mUsingGoodsBean)
                        }
                    }
                    3 -> {
                        if (currentFragment !is PackageFragment){
                            currentFragment = PackageFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                            currentFragment?.initUsingGood(mViewModel?.mUsingGoodsBean)
                        }
                    }
                    4 -> {
                        if (currentFragment !is BasicFragment){
                            currentFragment = BasicFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                            currentFragment?.initUsingGood(mViewModel?.mUsingGoodsBean)
                        }
                    }
                    5, 6 ->{
                        if (currentFragment !is OfflineFragment){
                            currentFragment = OfflineFragment()
                            showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                        }
                    }
                }
            }
            // The SIM fragment is refreshed with the latest info on every call, including when it
            // was already shown.
            2, 3 -> {
                if (currentFragment !is SimFragment){
                    currentFragment = SimFragment()
                    showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                }
                if (currentFragment is SimFragment){
                    (currentFragment as SimFragment).refreshrsimDataUsage(mGetHomeInfo)
                }
            }
            // The Wi-Fi fragment gets the access point info on every call, including when it was
            // already shown.
            5 -> {
                if (currentFragment !is WifiFragment){
                    currentFragment = WifiFragment()
                    showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                }
                if (currentFragment is WifiFragment){
                    (currentFragment as WifiFragment).refreshWifiApName(mGetHomeInfo)
                }
            }
            else -> {
                // Any other network value falls back to the offline fragment.
                if (currentFragment !is OfflineFragment){
                    currentFragment = OfflineFragment()
                    showFragment(fragmentManager,currentFragment as BaseFragment,deviceItem)
                }
            }

        }
        // The listener is set again on each refresh, replacing the earlier one, so clicks use the
        // deviceItem passed to the most recent refresh.
        detailBinding.configItemsView.setOnItemClickListener { item, position ->
            ULog.i("click item: ${item.title} at position $position")
            val intent = Intent(mActivity, PackListActivity::class.java)
            intent.putExtra("title", item.title)
            intent.putExtra("imei", deviceItem?.imei)
            intent.putExtra("online",deviceItem?.online)
            // Positions 0 and 1 are the fixed local and roaming items that updateCategories puts
            // first; the other positions are chosen by the item's ext code.
            when (position) {
                0 -> {
                    mViewModel?.updateMallDevice()
                    intent.putExtra("type",0)
                    // An absent or empty local list sends the user to the goods search list,
                    // searching with type 1, instead of the package list.
                    val settings = dataPkgs["LOCAL"]
                    // The country is the user's registered country, or the guest organisation's
                    // iso2 when there is no user or no registered country.
                    val userBean = UiDataBase.getInstance().userDao().query()
                    val underCountryInfo =
                        BaseApplication.getInstance().backgroundManager.getGuestOrgInfo()
                    if (settings.isNullOrEmpty()) {
                        ULog.i("click item: no local data packages iso2:${userBean?.registerCountry?:underCountryInfo?.iso2}")
                        TheRouter.build(MyApplication.getInstance().routeManager.goodList)
                            .withString("INTENT_KEY_SEARCH_ISO2", userBean?.registerCountry?:underCountryInfo?.iso2)
                            .withInt("INTENT_KEY_SEARCH_TYPE", 1)
                            .navigation()

                        return@setOnItemClickListener
                    }
                    intent.putExtra("goods_code", item.title)
                    intent.putExtra("type",0)
                    intent.putExtra("iso2", userBean?.registerCountry
                        ?:underCountryInfo?.iso2)
                    intent.putParcelableArrayListExtra("data_pkgs", settings)
                    // start list activity
                    mActivity?.startActivity(intent)
                    return@setOnItemClickListener
                }
                1 -> {
                    mViewModel?.updateMallDevice()
                    intent.putExtra("type",0)
                    // The roaming list uses the country from updateGlobalInfo for its iso2.
                    val settings = dataPkgs["ROAMING"]
                    if (settings.isNullOrEmpty()) {
                        ULog.i("click item: no roaming data packages iso2:${globalInfo?.iso2}")
                        TheRouter.build(MyApplication.getInstance().routeManager.goodList)
                            .withString("INTENT_KEY_SEARCH_ISO2", globalInfo?.iso2)
                            .withInt("INTENT_KEY_SEARCH_TYPE", 1)
                            .navigation()
                        return@setOnItemClickListener
                    }
                    intent.putExtra("goods_code", item.title)
                    intent.putExtra("type",0)
                    intent.putExtra("iso2", globalInfo?.iso2)
                    intent.putParcelableArrayListExtra("data_pkgs", settings)
                    // start list activity
                    mActivity?.startActivity(intent)
                    return@setOnItemClickListener
                }
                else -> {
                    // ext holds the category tagKey set by updateCategories.
                    val ext = item.ext
                    if (ext != null && ext is String) {
                        val rt = dataPkgs[ext]
                        val sp = categoryPkgs[ext]
                        val sms = smsPkgs[ext]
                        // SMS categories are checked first, then service packages, then data
                        // goods, so a code present in several maps uses the first match.
                        if (sms != null) {
                            // The callback receives a value from queryOfferList that is passed on
                            // as the goods code; an empty SMS list sends it to gotoBuy, which
                            // shows a toast if that code is null or empty.
                            mViewModel?.queryOfferList(ext as String) {
                                if (sms.isEmpty()) {
                                    ULog.d("click item: no packages for category $ext")
                                    ULog.d("去购买服务: code：$it")
                                    gotoBuy(deviceItem?.imei?: "",it)
                                    return@queryOfferList
                                }
                                intent.putExtra("goods_code", it)
                                intent.putExtra("type",2)
                                intent.putExtra("sms_pkgs", sms)
                                mActivity?.startActivity(intent)
                            }
                        } else if (sp != null) {
                            mViewModel?.queryOfferList(ext) {
                                // A service package with no sales opens the package list for this
                                // category through gotoBuyPackage instead.
                                if (sp.saleList == null || sp.saleList?.isEmpty() == true) {
                                    ULog.d("click item: no packages for category $ext")
                                    ULog.d("去购买服务，跳转套餐列表: keyType=${ext}")
                                    gotoBuyPackage(ext,deviceItem?.imei?: "",item.title)
                                    return@queryOfferList
                                }
                                intent.putExtra("goods_code", it)
                                intent.putExtra("type",1)
                                intent.putExtra("service_pkgs", sp)
                                intent.putExtra("goods_type",ext as String)
                                mActivity?.startActivity(intent)
                            }
                        } else {
                            // This branch also runs when the code has no data goods at all, so rt
                            // may be null; in that case it also falls back to gotoBuyPackage.
                            mViewModel?.queryOfferList(ext) {
                                if (rt.isNullOrEmpty()) {
                                    ULog.d("click item: no data packages for category $ext")
                                    ULog.d("去购买流量: code：$it")
                                    gotoBuyPackage(ext,deviceItem?.imei?: "",item.title)
                                    return@queryOfferList
                                }
                                intent.putExtra("goods_code", it)
                                intent.putExtra("external_data_pkg",true)
                                intent.putExtra("type",0)
                                intent.putParcelableArrayListExtra("data_pkgs", rt)
                                intent.putExtra("goods_type",ext as String)
                                mActivity?.startActivity(intent)
                            }
                        }
                    } else {
                        ULog.d("click item: ext is null or not String")
                    }
                }
            }
        }
    }

    /**
     * it is cast to String, which holds for every caller here since each passes the ext already
     * checked to be a String.
     */
    private fun gotoBuyPackage(it: Any, imei: String, title: String?) {
        val path = MyApplication.getInstance().routeManager.packageList
        TheRouter.build(path)
            .withString("goods_type", it as String)
            .withString("pay_imei",imei)
            .withString("title",title)
            .navigation()
    }

    /**
     * The bundle is set as arguments before the transaction, and commitNowAllowingStateLoss
     * commits synchronously without throwing after state is saved, so the fragment is already
     * added when refreshFragment calls initUsingGood on it.
     */
    private fun showFragment(fragmentManager: FragmentManager, currentFragment: BaseFragment,deviceItem: DeviceBean?) {
        val bundle = Bundle()
        bundle.putBoolean("showBack", true)
        bundle.putParcelable("device_item",deviceItem)
        bundle.putString("emergency_net_limit_time",mViewModel?.getEmergencyNetLimitTime())
        currentFragment.arguments = bundle
        fragmentManager.beginTransaction()
            .replace(R.id.fl_data_content, currentFragment as Fragment)
            .commitNowAllowingStateLoss()
    }

    /**
     * Forwards the network type only to the basic, package and limit fragments; other fragment
     * types and null info are ignored.
     */
    fun setSimType(info : GetHomeInfoRsp?) {
        if (info != null) {
        if (currentFragment is BasicFragment){
            (currentFragment as BasicFragment).setSimType(info.inUseNetwork)
        }else if(currentFragment is PackageFragment){
            (currentFragment as PackageFragment).setSimType(info.inUseNetwork)
        }else if(currentFragment is LimitFragment){
            (currentFragment as LimitFragment).setSimType(info.inUseNetwork)
            }
        }
    }
    /**
     * Rebuilds the grid as the two fixed items followed by visible categories. Their titles come
     * from the same string resources used for badges in updateDataPackets, so badge lookup by
     * title matches them.
     */
    fun updateCategories(categories: List<ServiceCategory>?) {
        val head = mutableListOf<ConfigItem>()
        head.add(ConfigItem(iconRes = R.drawable.icon_local_service, title = ContextCompat.getString(mActivity!!,R.string.ui_main_goods_local_service),ext = "LOCAL"))
        head.add(ConfigItem(iconRes = R.drawable.icon_roaming_service, title = ContextCompat.getString(mActivity!!,R.string.ui_common_roaming_service),ext = "ROAMING"))

        // This early return happens before smsPkgs is cleared, so its entries from an earlier call
        // stay.
        if (categories.isNullOrEmpty()){
            ULog.d("updateCategories: config category is empty")
            detailBinding.configItemsView.setItems(head)
            return
        }

        // Icon URL is the base plus tagKey plus a suffix; for a tagKey "X" it ends in "X.png", or
        // "X_svip.png" in SVIP mode.
        val baseUrl = ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/icon/mifi/service/"
        smsPkgs.clear()
        categories.forEach {
            // A substring match, so any tagType containing "SMS" counts; seeding happens for all
            // categories, including hidden ones.
            if (it.tagType.contains("SMS")){
                smsPkgs[it.tagKey] = arrayListOf()
            }
        }
        // A category is shown only when its extendValueMap maps its own tagKey to "1"; if none
        // match, the return inside ifEmpty leaves the whole method after showing only the fixed
        // items.
        val list = categories.filter { it.extendValueMap.get(it.tagKey) == "1" }.ifEmpty {

            detailBinding.configItemsView.setItems(head)
            ULog.d("updateCategories: config category is not show")
            return
        }
        val items = head + list.map {
            val suffix = if (SkinUtil.isSVIPMode()) "_svip.png" else ".png"
            val icon = baseUrl + it.tagKey + suffix
            ConfigItem(iconUrl = icon,title = it.tagName,ext = it.tagKey)
        }
        ULog.i("ServiceCategories: $items")
        detailBinding.configItemsView.setItems(items)
    }

    /**
     * Clears the map before the null check, so a null or empty list removes all service packages
     * but leaves the badges set earlier.
     */
    fun updateServicePackages(packages: List<ServicePackage>?) {
        categoryPkgs.clear()
        if (packages.isNullOrEmpty()) {
            return
        }
        packages.forEach {
            it.saleType?.apply {
                categoryPkgs[this] = it
            }
        }
        val items = detailBinding.configItemsView.getItems()
            .filter { it.ext != null && it.ext is String }
        items.forEach {
            val sp = categoryPkgs[it.ext as String]
            // The badge is a flag, 1 when the package has sales and 0 otherwise, not a count.
            if (sp != null) detailBinding.configItemsView.updateBadgeCount(
                it.title,
                if (sp.saleList.isNullOrEmpty()) 0 else 1
            )
        }
        ULog.i("ServicePackages: ${categoryPkgs.keys}")
    }

    /**
     * The map is not cleared, so packages add up across calls; contains relies on SmsInstVo
     * equality to skip duplicates.
     */
    fun updateSmsPackages(packages: List<SmsInstVo>?) {
        if (packages.isNullOrEmpty()) {
            return
        }
        packages.forEach {
            // only satellite SMS packets
            if (it.satelliteServices == 1) {
                // Only the first extended value's attrCode is the key; getOrPut can create keys
                // that match no grid item, and those get no badge.
                it.extendValVos?.firstOrNull()?.attrCode?.apply {
                    val settings = smsPkgs.getOrPut(this) { arrayListOf() }
                    if (!settings.contains(it)) {
                        settings.add(it)
                    }
                }
            }
        }
        val items = detailBinding.configItemsView.getItems()
            .filter { it.ext != null && it.ext is String }
        items.forEach {
            val sms = smsPkgs[it.ext as String]
            // The badge is the number of SMS packages stored under the item's code.
            if (sms != null) detailBinding.configItemsView.updateBadgeCount(it.title, sms.size)
        }
        ULog.i("SmsPackages: ${smsPkgs.keys}")
    }

    /**
     * Each goods goes into the local or roaming list by its areaFlag, and also into the list of
     * every attrCode that matches a grid item, so one goods can be counted under several items.
     */
    fun updateDataPackets(data: MyPacketData) {
        dataPkgs.clear()
        val localList = arrayListOf<GoodsData>()
        val roamingList = arrayListOf<GoodsData>()
        val userGoodsList = data.userGoodsList
        userGoodsList?.forEach { goods ->
            val areaFlag = goods.attrMap?.areaFlag
            if (areaFlag == "LOCAL") {
                localList.add(goods)
            } else if (areaFlag == "ROAMING") {
                roamingList.add(goods)
            }
            // Only codes already in the grid are indexed, so this relies on updateCategories
            // having run first.
            val configs = detailBinding.configItemsView.getItems()
            goods.extendValVos?.forEach {
                val code = it.attrCode
                if (code.isNullOrEmpty()) return@forEach
                configs.firstOrNull { item -> item.ext == code } ?: return@forEach
                val settings = dataPkgs.getOrPut(code) { arrayListOf() }
                if (!settings.contains(goods)) {
                    settings.add(goods)
                }
            }
        }
        // These assignments replace anything indexed under an attrCode of "LOCAL" or "ROAMING" in
        // the loop above.
        dataPkgs["LOCAL"] = localList
        dataPkgs["ROAMING"] = roamingList
        // Badges are matched by title text, so these strings must equal the titles set in
        // updateCategories.
        detailBinding.configItemsView.updateBadgeCount(ContextCompat.getString(mActivity!!,R.string.ui_main_goods_local_service), localList.size)
        detailBinding.configItemsView.updateBadgeCount(ContextCompat.getString(mActivity!!,R.string.ui_common_roaming_service), roamingList.size)
        val items = detailBinding.configItemsView.getItems()
            .filter { it.ext != null && it.ext is String }
        // This pass also covers the two fixed items again, setting the same counts as the two
        // calls above.
        items.forEach {
            val list = dataPkgs[it.ext as String]
            if (list != null) detailBinding.configItemsView.updateBadgeCount(it.title, list.size)
        }
        ULog.i("DataPackages: ${dataPkgs.keys}")

    }

    /**
     * Opens goods detail for one goods code, or shows a no-package toast when the code is null or
     * empty.
     */
    private fun gotoBuy(imei: String,code: String?) {
        if (code.isNullOrEmpty()) {
            ULog.d("gotoBuy: code is null")
            showToast(MyApplication.getInstance().getString(R.string.ui_common_search_no_package))
            return
        }
        TheRouter.build(MyApplication.getInstance().routeManager.goodsDetailActivity)
            .withString("goods_code", code)
            .withString("pay_imei", imei)
            .withString("view_referrer", "packet_detail")
            .navigation()
    }
    /**
     * Same destination as the code overload, but passes the whole sales object; a null sales only
     * logs and returns.
     */
    private fun gotoBuy(imei: String, sales: SalesBean?) {
        if (sales == null) {
            ULog.d("gotoBuy: sales is null")
            return
        }
        TheRouter.build(MyApplication.getInstance().routeManager.goodsDetailActivity)
            .withParcelable("sales", sales)
            .withString("pay_imei", imei)
            .withString("view_referrer", "packet_detail")
            .navigation()
    }

    /**
     * Only stores the country; the roaming item click reads it when it builds its search or list
     * request.
     */
    fun updateGlobalInfo(country: RoamingCountryBean?) {
        globalInfo = country
    }

}
