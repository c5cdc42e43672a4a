/*
 * Builds two fixed lists of entry tiles and loads a guest configuration for a usage-scene screen.
 * getUIData fills the lists in memory with ids 1–6 and 7–10, each carrying a label string, a
 * background drawable and an icon drawable. queryGuestData asks GuestRepository for the
 * "GUEST_GUIDE" config, keyed by the current user's code, parses the returned JSON into
 * MainGuestData and publishes it. The outcome of that request is reported through mRefreshState.
 * The lists are plain collections read directly, while the two LiveData fields are meant to be
 * observed.
 */
package com.ixvonia.ui.main.mall.use_scene

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.StringUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.GuestRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.main.main.guest.bean.MainGuestData
import com.ixvonia.ui.main.main.guest.bean.SeamlessEntryInfo
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsageSceneViewModel : BaseViewModel() {
    /**
     * First tile group, ids 1 to 6, filled only by getUIData; nothing here clears it.
     */
    val mSeamlessData = mutableListOf<SeamlessEntryInfo>()
    /**
     * Second tile group, ids 7 to 10, filled the same way as mSeamlessData.
     */
    val mLifeData = mutableListOf<SeamlessEntryInfo>()
    /**
     * Receives the parsed guest config only when the repository returns a non-empty string that
     * GsonUtils can parse.
     */
    val mGuestConfig = MutableLiveData<MainGuestData>()
    /**
     * Set to success or error once per queryGuestData response.
     */
    val mRefreshState = MutableLiveData<NetworkState>()
    private val mGuestRepository = GuestRepository()
    override fun start() {}

    /**
     * Appends to both lists without clearing them first, so a second call leaves duplicate tiles
     * (12 in mSeamlessData, 8 in mLifeData).
     */
    fun getUIData(){
        mSeamlessData.add(
            SeamlessEntryInfo(
                1,
                StringUtils.getString(R.string.ui_main_single_user_service),
                R.drawable.comm_bg_green_round_8,
                R.drawable.main_icon_single_user
            )
        )
        mSeamlessData.add(
            SeamlessEntryInfo(
                2,
                StringUtils.getString(R.string.ui_main_couple_service),
                R.drawable.comm_bg_pink_round_8,
                R.drawable.main_icon_dual_user
            )
        )
        mSeamlessData.add(
            SeamlessEntryInfo(
                3,
                StringUtils.getString(R.string.ui_main_multi_users_family_service),
                R.drawable.comm_bg_yellow_round_8,
                R.drawable.main_icon_multi_person
            )
        )
        mSeamlessData.add(
            SeamlessEntryInfo(
                4,
                StringUtils.getString(R.string.ui_main_domestic_service),
                R.drawable.comm_bg_blue_round_8,
                R.drawable.main_icon_domestic_internet
            )
        )
        mSeamlessData.add(
            SeamlessEntryInfo(
                5,
                StringUtils.getString(R.string.ui_main_premium_business_service),
                R.drawable.comm_bg_grey_round_8,
                R.drawable.main_icon_premium_business
            )
        )
        mSeamlessData.add(
            SeamlessEntryInfo(
                6,
                StringUtils.getString(R.string.ui_main_easy_go),
                R.drawable.comm_bg_orange_round_8,
                R.drawable.main_icon_easy_go
            )
        )

        mLifeData.add(
            SeamlessEntryInfo(
                7,
                StringUtils.getString(R.string.ui_main_location_tracking),
                R.drawable.comm_bg_blue_round_8,
                R.drawable.main_icon_location_tracking
            )
        )
        mLifeData.add(
            SeamlessEntryInfo(
                8,
                StringUtils.getString(R.string.ui_main_sos),
                R.drawable.comm_bg_green_round_8,
                R.drawable.main_icon_sos
            )
        )
        mLifeData.add(
            SeamlessEntryInfo(
                9,
                StringUtils.getString(R.string.ui_main_easy_life),
                R.drawable.comm_bg_yellow_round_8,
                R.drawable.main_icon_easy_life
            )
        )
        mLifeData.add(
            SeamlessEntryInfo(
                10,
                StringUtils.getString(R.string.ui_main_cross_border_payment),
                R.drawable.comm_bg_orange_round_8,
                R.drawable.main_icon_e_wallet
            )
        )
    }

    /**
     * 查询游客数据
     */
    fun queryGuestData(){
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // The first lambda handles a returned JSON string and the second handles the failure.
            mGuestRepository.queryGuestConfig("GUEST_GUIDE", UserRepository().currentUserMvnoCode(), {
                it?.let {
                    // A null or empty string publishes no config but still falls through to the
                    // success state below.
                    if (it.isNotEmpty()) {
                        // Parsing runs in a new IO coroutine, so the success state below may be
                        // set before mGuestConfig changes.
                        viewModelScope.launch(Dispatchers.IO) {
                            // A null parse result is dropped and no config is published.
                            GsonUtils.fromJson(it, MainGuestData::class.java)?.also { config ->
                                withContext(Dispatchers.Main) {
                                    // LiveData.value may only be assigned on the main thread,
                                    // hence the switch to Dispatchers.Main.
                                    mGuestConfig.value = config
                                }
                            }
                        }
                    }
                }
                mRefreshState.value = NetworkState.success()
            }, {
                // Shared error handling runs before the screen state is updated; a null error
                // gives a null message.
                commonProcessError(it)
                mRefreshState.value = NetworkState.error(it?.msg, it)
            })
        }
    }
}
