/*
 * Builds a sectioned list of popular eSIM countries and regions from the guest guide
 * configuration, then fills in sale offers for one entry on demand and opens a goods detail page.
 * queryGuestData fetches the "GUEST_GUIDE" JSON and parses it into mGuestData, then calls
 * loadESimGroupList, which posts the header and item rows to mEsimList. loadSaleList only has an
 * effect once mEsimList holds a list. It changes the matching row in place and reports its
 * position through mRefreshIndex, because mEsimList itself is not re-posted.
 */
package com.ixvonia.ui.main.main.tourist.esim

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.LastUserBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.GuestRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.main.guest.bean.MainGuestData
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TouristEsimViewModel : BaseViewModel() {

    internal var mGuestData : MainGuestData? = null

    internal val mSalesRepository = SalesRepository()
    // 刷新某个位置的元素
    val mRefreshIndex = MutableLiveData<Int>()
    /**
     * Rows with type 0 are section headers holding only a title; rows with type 1 are destinations
     * that carry iso2 and an icon.
     */
    val mEsimList = MutableLiveData<List<TouristEsimData>>()

    val mRefreshState = MutableLiveData<NetworkState>()

    /**
     * The value 1 selects the standard section-name prefix in getSectionId, and any other value
     * selects the double-user prefix.
     */
    var mTouristServiceActivityType = 1
    /**
     * Key used to pick the entry in guideDeviceInfo whose country and region codes fill the list.
     */
    var mTouristServiceType = "singleESim"
    var mAutoExpandIndex = -1

    override fun start() {

    }

    fun setMGuestData(guestData : MainGuestData?){
        mGuestData = guestData
    }

    fun getMGuestData() : MainGuestData?{
        return mGuestData
    }

    /**
     * Row order is the countries header, its countries, the regions header, then its regions. With
     * no guest data, only the two headers are posted.
     */
    fun loadESimGroupList(){
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<TouristEsimData>()
            //热门国家
            list.add(
                TouristEsimData(
                    0,
                    StringUtils.getString(R.string.ui_main_tourist_service_popular_countries)
                )
            )
            // regionInfo is looked up with the code as received, while the stored iso2 is
            // uppercased; for example "jp" finds regionInfo["jp"] and is stored as "JP".
            getMGuestData()?.guideDeviceInfo?.get(mTouristServiceType)?.countryIso2?.forEach {  countryIso2 ->
                val regionBean = getMGuestData()?.regionInfo?.get(countryIso2)
                // The uppercase code doubles as the title when regionInfo has no entry for it.
                var iso2 = countryIso2.uppercase()
                list.add(
                    TouristEsimData(
                        1,
                        title = regionBean?.name ?: iso2,
                        iso2 = iso2,
                        iconUrl = regionBean?.icon
                    )
                )
            }

            //热门地区
            list.add(
                TouristEsimData(
                    0,
                    StringUtils.getString(R.string.ui_main_tourist_service_popular_regional)
                )
            )
            getMGuestData()?.guideDeviceInfo?.get(mTouristServiceType)?.regionIso2?.forEach {  regionIso2 ->
                val iso2 = regionIso2.uppercase()
                val regionBean = getMGuestData()?.regionInfo?.get(regionIso2)
                list.add(
                    TouristEsimData(
                        1,
                        title = regionBean?.name ?: iso2,
                        iso2 = iso2,
                        iconUrl = regionBean?.icon
                    )
                )
            }
            // runs on the IO dispatcher, so the value has to be posted to the main thread
            mEsimList.postValue(list)
        }
    }

    /**
     * Unlike queryGuestData, the loading indicator is shown from inside the IO coroutine here.
     */
    fun loadSaleList(showLoading : Boolean = false, iso2 : String){
        viewModelScope.launch(Dispatchers.IO) {
            if(showLoading) {
                showLoading()
            }
            val user: UserBean? = UiDataBase.getInstance().userDao().query()
            val organizationBean =
                MyApplication.getInstance().backgroundManager.getGuestOrgInfo()
            val lastQueryUser: LastUserBean? = UiDataBase.getInstance().lastUserDao().query()

            // Example: iso2 "JP" with mTouristServiceActivityType 1 becomes section name
            // "guest_standard_esim_popular_region_jp".
            var sectionId = getSectionId(iso2.lowercase())

            mSalesRepository.queryHomeRecommendOfferList(
                user, organizationBean, lastQueryUser,
                // isMerged "1": the repository has no such parameter (its group/filter flags default to "1")
                section_id = sectionId,
                accessToken = user?.accessToken ?: "",
                success = { bean ->
                    mEsimList.value?.let { esimList ->
                        for ((index, data) in esimList.withIndex()) {
                            // The comparison is case-sensitive against the uppercased iso2 stored
                            // in the rows, so iso2 must be passed in the same case. Only the first
                            // matching row is updated.
                            if(data.iso2 == iso2){
                                // The row object is mutated in place, so observers of mEsimList
                                // are not notified; the UI relies on mRefreshIndex to redraw that
                                // one position.
                                data.saleList = bean.toMutableList()
                                mRefreshIndex.value = index
                                break
                            }
                        }
                        // Success is reported only when mEsimList already has a value; otherwise
                        // the callback changes nothing.
                        mRefreshState.value = NetworkState.success()
                    }
                },
                error = {
                    ULog.e("loadGuessLikeData fail: $it")
                    mRefreshState.value = NetworkState.error(it?.msg, it)
                },
                perPageCount = 1000,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE
            )

        }
    }

    /**
     * The section id is resolved through a new SectionRepository on each call.
     */
    private fun getSectionId(iso2 : String) : String{
        val sectionName =
            if(mTouristServiceActivityType==1)
                "guest_standard_esim_popular_region"+"_"+ iso2
            else
                "guest_double_user_esim"+"_"+ iso2
        return SectionRepository()
            .getSectionId(sectionName)
    }

    /**
     * Passes the offer under the "sales" key and marks the referrer as "home" for the detail
     * screen.
     */
    fun jump2GoodsDetail(saleGood: SalesBean) {
        TheRouter.build(MyApplication.getInstance().routeManager.getGoodsDetailActivity())
            .withParcelable("sales", saleGood)
            .withString("view_referrer", "home")
            .navigation()
    }

    /**
     * The loading indicator is shown on the caller's thread before any work is launched.
     */
    fun queryGuestData(showLoading : Boolean = true) {
        if(showLoading){
            showLoading()
        }
        viewModelScope.launch(Dispatchers.IO) {
            val currentUserMvnoCode = UserRepository().currentUserMvnoCode()
            GuestRepository().queryGuestConfig(
                key = "GUEST_GUIDE"
                , mvnoCode = currentUserMvnoCode
                , success = {
                    if(it != null && it.isNotEmpty()){
                        // JSON parsing runs in its own IO coroutine started from the success
                        // callback. An empty or null response leaves mGuestData and the list
                        // untouched.
                        viewModelScope.launch(Dispatchers.IO) {
                            val guideData = GsonUtils.fromJson<MainGuestData>(it, MainGuestData::class.java)
                            // If parsing yields null, nothing is updated and no state is reported.
                            if(guideData != null){
                                // The guest data is set on Main; loadESimGroupList then starts its
                                // own IO coroutine to build the list.
                                withContext(Dispatchers.Main){
                                    setMGuestData(guideData)

                                    loadESimGroupList()
                                }
                            }
                        }
                    }
                }, error = { errorInfo ->
                    commonProcessError(errorInfo)
                    mRefreshState.value = NetworkState.error(errorInfo?.msg, errorInfo)
                }
            )
        }
    }

}
