/*
 * Backs a tourist device screen in which two integers, the guest type and the device type, pick
 * the category to show. Every builder here branches on that pair to choose a tab set, a title, a
 * device list and a section key. queryGuestData fetches the guest guide configuration as JSON and
 * publishes the parsed result through mGuestConfig. loadDevicesList reads ids from mGuestData,
 * which the caller must assign, and resolves them through its device info map. loadDataPlan turns
 * the same pair into a section id and fetches up to 100 offers into mSaleList, and both loads
 * report through mRefreshState.
 */
package com.ixvonia.ui.main.main.tourist.device

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.sales.SalesBean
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
import com.ixvonia.ui.main.main.guest.bean.GuestFunctionBean
import com.ixvonia.ui.main.main.guest.bean.MainGuestData
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TouristDeviceViewModel : BaseViewModel() {

    /**
     * Read by loadDevicesList, getTitle and getSectionId, which handle 2 to 7 and 9; any other
     * value gives an empty device list, an empty title and a null section id.
     */
    var mGuestType=2

    /**
     * Consulted only when mGuestType is 3 (values 5 and 6) or 7 (values 8 to 13); for every other
     * guest type it is ignored.
     */
    var mDeviceType=4

    private val mGuestRepository: GuestRepository = GuestRepository()

    /**
     * Shared by queryGuestData and loadDataPlan, so the state alone does not tell an observer
     * which load finished.
     */
    val mRefreshState=MutableLiveData<NetworkState>()

    /**
     * Receives the parsed guide configuration; nothing in this class copies it into mGuestData.
     */
    val mGuestConfig=MutableLiveData<MainGuestData>()

    /**
     * Sole source for loadDevicesList; while it is null every device list comes back empty.
     */
    var mGuestData:MainGuestData?=null

    override fun start() {

    }

    /**
     * Always two tabs with indexes 0 and 1; only the second label depends on whether the guest
     * type is 7.
     */
    fun loadTitleList():MutableList<TouristDeviceTitle>{
        // Pet / tracker services (guest type 7) show a service plan tab instead of a data plan tab
        return if (mGuestType==7){
            mutableListOf(TouristDeviceTitle(getString(R.string.ui_main_tourist_devices),0),
                TouristDeviceTitle(getString(R.string.ui_main_tourist_device_service_plan),1))
        }else{
            mutableListOf(TouristDeviceTitle(getString(R.string.ui_main_tourist_devices),0),
                TouristDeviceTitle(getString(R.string.ui_main_tourist_device_data_plan),1))
        }
    }

    /**
     * Picks one id list from guideDeviceScene by the type pair and maps each id through
     * guideDeviceInfo, keeping list order. For example guest type 7 with device type 10 reads
     * trackerPetKitty; if it holds three ids and one has no info entry, two beans are returned. A
     * missing scene or list yields an empty result.
     */
    fun loadDevicesList():MutableList<GuestFunctionBean>{
        val result= mutableListOf<GuestFunctionBean>()
        when(mGuestType){
            2->{
                mGuestData?.guideDeviceScene?.doubleUserPro?.forEach {
                    addDevice2List(it, result)
                }
            }
            // Device types other than 5 and 6 fail both checks and leave the result empty.
            3->{
                // 5: economical products, 6: exclusive products
                if (mDeviceType==5){
                    mGuestData?.guideDeviceScene?.multiUserEconomical?.forEach {
                        addDevice2List(it, result)
                    }
                }else if (mDeviceType==6){
                    mGuestData?.guideDeviceScene?.multiUserExclusive?.forEach {
                        addDevice2List(it, result)
                    }
                }
            }
            4->{
                mGuestData?.guideDeviceScene?.domesticService?.forEach {
                    addDevice2List(it, result)
                }
            }
            5->{
                mGuestData?.guideDeviceScene?.premiumExclusive?.forEach {
                    addDevice2List(it, result)
                }
            }
            6->{
                mGuestData?.guideDeviceScene?.easyGo?.forEach {
                    addDevice2List(it, result)
                }
            }
            7->{
                // Device types outside 8 to 13 match no branch, so the result stays empty.
                when(mDeviceType){
                    8->{//大宠物
                        mGuestData?.guideDeviceScene?.trackerPetLarge?.forEach {
                            addDevice2List(it, result)
                        }
                    }
                    9->{
                        mGuestData?.guideDeviceScene?.trackerPetDoggy?.forEach {
                            addDevice2List(it, result)
                        }
                    }
                    10->{
                        mGuestData?.guideDeviceScene?.trackerPetKitty?.forEach {
                            addDevice2List(it, result)
                        }
                    }
                    11->{
                        mGuestData?.guideDeviceScene?.trackerPetMulti?.forEach {
                            addDevice2List(it, result)
                        }
                    }
                    12->{//人员守护
                        mGuestData?.guideDeviceScene?.trackerGuard?.forEach {
                            addDevice2List(it, result)
                        }
                    }
                    13->{//智能追踪
                        mGuestData?.guideDeviceScene?.trackerItems?.forEach {
                            addDevice2List(it, result)
                        }
                    }
                }
            }
            9->{
                mGuestData?.guideDeviceScene?.easyLife?.forEach {
                    addDevice2List(it, result)
                }
            }
        }
        return result
    }

    /**
     * Ids without a guideDeviceInfo entry are skipped silently; an id listed twice adds the same
     * bean twice.
     */
    private fun addDevice2List(id:String, result: MutableList<GuestFunctionBean>){
        mGuestData?.guideDeviceInfo?.get(id)?.let {
            result.add(it)
        }
    }

    /**
     * Shows loading, then fetches the GUEST_GUIDE config for the current user's mvno code on the
     * IO dispatcher.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun queryGuestData(){
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val mvnoCode = UserRepository().currentUserMvnoCode()
            // The success callback may receive null or an empty string; then no config is
            // published but the state still reports success.
            mGuestRepository.queryGuestConfig("GUEST_GUIDE", mvnoCode, {config->
                if (config?.isNotEmpty() == true){
                    // Parsing runs in a fresh IO coroutine and only the assignment switches to
                    // Main; JSON that Gson turns into null is dropped.
                    viewModelScope.launch(Dispatchers.IO) {
                        GsonUtils.fromJson(config, MainGuestData::class.java)?.let {
                            withContext(Dispatchers.Main){
                                mGuestConfig.value=it
                            }
                        }
                    }
                }
                // Set right after the parse is launched, so observers can see success before
                // mGuestConfig changes.
                mRefreshState.value= NetworkState.success()
            },{
                // The shared error handling runs first; the error state then carries the message
                // and the error object, with a null message when the error is null.
                commonProcessError(it)
                mRefreshState.value=NetworkState.error(it?.msg,it)
            })
        }
    }

    /**
     * Uses the same branch table as loadDevicesList; unknown combinations yield an empty string,
     * not null.
     */
    fun getTitle(): String {
        return when (mGuestType) {
            2 -> {
                getString(R.string.ui_main_tourist_service_portable_wifi)
            }
            3 -> {
                if (mDeviceType == 5) {
                    getString(R.string.ui_main_tourist_service_economical_products)
                } else if (mDeviceType == 6) {
                    getString(R.string.ui_main_tourist_service_exclusive_products)
                } else {
                    ""
                }
            }
            4 -> {
                getString(R.string.ui_main_domestic_service)
            }
            5 -> {
                getString(R.string.ui_main_premium_business_service)
            }
            6 -> {
                getString(R.string.ui_main_easy_go)
            }
            9 -> {
                getString(R.string.ui_main_easy_life)
            }
            7 -> {
                when (mDeviceType) {
                    8 -> {
                        getString(R.string.ui_main_tourist_service_large_breed)
                    }
                    9 -> {
                        getString(R.string.ui_main_tourist_service_doggy)
                    }
                    10 -> {
                        getString(R.string.ui_main_tourist_service_kitty)
                    }

                    11 -> {
                        getString(R.string.ui_main_tourist_service_multiple_pets)
                    }
                    12 -> {
                        getString(R.string.ui_main_tourist_service_person_location_guard)
                    }
                    13 -> {
                        getString(R.string.ui_main_tourist_service_person_items_location_tracking)
                    }
                    else -> { "" }
                }
            }
            else -> {
                ""
            }
        }
    }

    private fun getString(res: Int): String {
        return StringUtils.getString(res)
    }

    /**
     * Maps the type pair to a fixed section key and asks SectionRepository for its id; without a
     * key it returns null and never touches the repository. Called from the IO coroutine in
     * loadDataPlan.
     */
    private fun getSectionId(): String? {
        return when (mGuestType) {
            2 -> {
                "guest_double_user_pro"
            }
            3 -> {
                if (mDeviceType == 5) {
                    "guest_multi_user_economical"
                } else if (mDeviceType == 6) {
                    "guest_multi_user_exclusive"
                } else {
                    null
                }
            }
            4 -> {
                "guest_domestic_service"
            }
            5 -> {
                "guest_premium_business_exclusive"
            }
            6 -> {
                "guest_easy_go"
            }
            9 -> {
                "guest_easy_life"
            }
            7 -> {
                when (mDeviceType) {
                    8 -> {
                        "guest_pet_anti_lost_tracking_large_breed"
                    }
                    9 -> {
                        "guest_pet_anti_lost_tracking_doggy"
                    }
                    10 -> {
                        "guest_pet_anti_lost_tracking_kitty"
                    }

                    11 -> {
                        "guest_pet_anti_lost_tracking_multi_pets"
                    }
                    12 -> {
                        "guest_person_location_guard"
                    }
                    13 -> {
                        "guest_items_location_tracking"
                    }
                    else -> { null }
                }
            }
            else -> {
                null
            }
        }?.let {
            // A new SectionRepository is created for each lookup.
            SectionRepository().getSectionId(it)
        }
    }

    private val mSalesRepository = SalesRepository()
    /**
     * Offers for the plan tab, filled only by loadDataPlan.
     */
    val mSaleList = MutableLiveData<List<SalesBean>>()

    /**
     * Reads the current user, the guest org info and the last user from storage on the IO
     * dispatcher, then requests up to 100 recommended offers filtered by the section id. With no
     * current user the access token sent is an empty string. showLoading defaults to false, so
     * plain refreshes show no loader.
     */
    fun loadDataPlan(showLoading:Boolean=false){
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading){
                showLoading()
            }
            val currentUser = UiDataBase.instance.userDao().query()
            val currentGuestOrgInfo = MyApplication.instance.backgroundManager.getGuestOrgInfo()
            val lastUser = UiDataBase.instance.lastUserDao().query()
            val sectionId: String? = getSectionId()
            mSalesRepository.queryHomeRecommendOfferList(
                currentUser,currentGuestOrgInfo, lastUser,
                perPageCount = 100, accessToken = currentUser?.accessToken ?: "",
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE_SQUARE,
                success = { response ->
                    // the repository answers from its background coroutine
                    mSaleList.postValue(response ?: emptyList())
                    mRefreshState.postValue(NetworkState.success())
                }, error = {
                    ULog.e("loadGuessLikeData fail: $it")
                    if (mSaleList.value.isNullOrEmpty()){
                        // On failure an earlier non-empty list is kept; an empty list is posted
                        // only when none was shown, so observers still receive a value.
                        mSaleList.postValue(emptyList())
                    }
                    mRefreshState.postValue(NetworkState.error(it?.msg,it))
                },
                // source "1": the repository has no such parameter (its group/filter flags default to "1")
                section_id = sectionId
            )
        }
    }

    /**
     * Opens the common web screen with url type 22 and the given address; a null address is passed
     * on unchanged.
     */
    fun jump2ProductOfficialWebsite(fullUrl: String?){
        TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity())
            .withInt("url_type", 22)
            .withString("full_url", fullUrl)
            .navigation()
    }


    /**
     * Passes the whole SalesBean as a Parcelable and marks the referrer as home.
     */
    fun jump2GoodsDetail(saleGood: SalesBean){
        TheRouter.build(MyApplication.instance.routeManager.goodsDetailActivity)
            .withParcelable("sales", saleGood)
            .withString("view_referrer", "home")
            .navigation()
    }

    /**
     * Opens the home screen with item position 3 requested.
     */
    fun jump2HomeMall(){
        TheRouter.build(MyApplication.instance.routeManager.homeActivity)
            .withInt("home_page_item_position", 3)
            .navigation()
    }

}
