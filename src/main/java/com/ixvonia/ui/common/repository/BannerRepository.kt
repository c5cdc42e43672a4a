/*
 * Loads banners for named screen positions in two ways: as Room-backed LiveData, and by requesting
 * them from the mid client. Each create method opens a DAO query keyed by the current language
 * type and one position code, and keeps the LiveData in a field. queryBanner gathers user,
 * last-user, guest and VIP state in a coroutine and picks a user level. It then sends the request,
 * turns the response into BannerBean rows, optionally writes them to the banner table, and reports
 * through callbacks. queryHomeActDialog follows the same route for its interstitial position, but
 * takes the identity beans from the caller and never touches the database. Every request's client
 * handle goes into the inherited netClients, and each request reads the device model and build
 * incremental from system properties.
 */
package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.client.mid.entity.Banner
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean
import com.ixvonia.sdk.db.data.user.LastUserBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.db.data.user.VipBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.common.mina.utils.SystemHideClass
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.util.PackageUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Apart from the five LiveData fields, the class keeps no state of its own. Each call builds a new
 * DAO query or network call, so calling a method twice opens a second query instead of reusing the
 * first.
 */
class BannerRepository : BaseRepository() {

    /**
     * Shared by createBannerLiveData, createMainBannerLiveData and all nine commented create
     * methods below, so it holds the LiveData of whichever of them ran last. A caller that needs
     * two positions at once must keep the returned values.
     */
    var bannerLiveData: LiveData<List<BannerBean>>? = null
    /**
     * This field and the three below each have a single writer, the matching create method, and
     * stay null until that method is called.
     */
    var homeCenterBannerLiveData: LiveData<List<BannerBean>>? = null
    var profileCenterBannerLiveData: LiveData<List<BannerBean>>? = null
    /**
     * Holds the query for whatever positionCode was last passed, not a fixed position.
     */
    var petPhoneTrainingLetterLiveData: LiveData<List<BannerBean>>? = null
    var petPhoneMusicTopBannerLiveData: LiveData<List<BannerBean>>? = null

    fun createPetPhoneMusicTopBannerLiveData(): LiveData<List<BannerBean>> {
        // RequestUtil.langType is passed by value at call time, so this LiveData stays on that
        // language type and a new create call is needed after it changes.
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, BANNER_PETPHONE_MUSIC_TOP)
        petPhoneMusicTopBannerLiveData = queryLiveData
        return queryLiveData
    }

    fun createPetPhoneTrainingLetterLiveData(positionCode: String): LiveData<List<BannerBean>> {
        // Unlike the other create methods, the position comes from the caller, so one repository
        // can serve several such positions, though the field keeps only the latest.
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, positionCode)
        petPhoneTrainingLetterLiveData = queryLiveData
        return queryLiveData
    }

    fun createBannerLiveData(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_HOME)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    fun createMainBannerLiveData(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_HOME_MAIN)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    fun createProfileCenterBannerLiveData(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_PROFILE_CENTER_BANNER)
        profileCenterBannerLiveData = queryLiveData
        return queryLiveData
    }

    fun createHomeCenterBannerLiveData(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_HOME_CENTER_BANNER)
        homeCenterBannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * 产品详情页banner
     */
    fun createDeviceBannerLiveData(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_DEVICE_DETAIL)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * 首页工具栏banner
     */
    fun createBannerXGJLiveData(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_XGJ)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * 产品指南banner
     */
    fun creatBannerDeviceGuide(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_DEVICE_GUIDE)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * 商城详情页banner
     */
    fun createBannerDeviceShopDetail(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_DEVICE_SHOP_DETAIL)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * 首页底部banner
     */
    fun createBannerHomeSceneBottom(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_BANNER_HOME_SCENE_BOTTOM)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * 首页猜你喜欢顶部banner
     */
    fun createBannerHomeGuessLikeTop(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_BANNER_HOME_GUESS_LIKE_TOP)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * 首页猜你喜欢banner
     */
    fun createBannerHomeGuessLike(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_BANNER_HOME_GUESS_LIKE)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * 商城底部banner
     */
    fun createBannerMallBottom(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_BANNER_MALL_BOTTOM)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * 流量商城底部banner
     */
    fun createBannerFlowMallBottom(): LiveData<List<BannerBean>> {
        val queryLiveData =
            UiDataBase.getInstance().bannerDao()
                .queryLiveData(RequestUtil.langType, POSITION_CODE_BANNER_FLOW_MALL_BOTTOM)
        bannerLiveData = queryLiveData
        return queryLiveData
    }

    /**
     * Returns at once; all work runs in a GlobalScope coroutine that is tied to no lifecycle, so
     * callbacks can arrive after the caller has gone. With writeToRoom false the caller gets the
     * parsed list without the banner table being touched. A non-null iso2 overrides every stored
     * country.
     */
    fun queryBanner(
        positionCode: String,
        iso2: String?=null,
        writeToRoom: Boolean = true,
        section_id:String?=null,
        success: ((beanList: List<BannerBean>) -> Unit)? = null,
        error: ((error: ResponseThrowable?) -> Unit?)? = null
    ) {
        GlobalScope.launch {
            // Reads the stored user, guest organisation info and last user before the request. Any
            // of them may be null, and the private overload falls back from user to last user to
            // guest.
            val user = UiDataBase.getInstance().userDao().query()
            val guestOrgInfo =
                BaseApplication.getInstance().backgroundManager.getGuestOrgInfo()
            val lastUser = UiDataBase.getInstance().lastUserDao().query()
            // A fresh UserRepository supplies the VIP info, and a null result counts as not VIP.
            val vipBean = UserRepository().vipInfo() as VipBean?
            val level = when {
                // VIP wins over the user check, so a true vipFlag yields VIP even with no user
                // row. A false or null flag with a stored user yields GENERAL, and with neither
                // the level is VISITOR. For example, vipBean null and user present gives GENERAL.
                vipBean?.vipFlag == true -> "VIP"
                user != null -> "GENERAL"
                else -> "VISITOR"
            }
            queryBanner(
                user,
                guestOrgInfo,
                lastUser,
                positionCode,
                iso2,
                level,
                writeToRoom,
                section_id,
                success,
                error
            )
        }
    }

    private fun queryBanner(
        user: UserBean?,
        guest: EnterpriseConfigBean? = null,
        lastUser: LastUserBean? = null,
        positionCode: String,
        iso2: String? = null,
        userLevel: String,
        writeToRoom: Boolean = true,
        section_id: String?=null,
        success: ((beanList: List<BannerBean>) -> Unit)?,
        error: ((error: ResponseThrowable?) -> Unit?)?
    ) {
        // Country precedence is explicit iso2, then user, last user, guest, else an empty string.
        // For example, with iso2 null, user null and lastUser.registerCountry "FR", "FR" is sent
        // even if the guest has its own iso2. A user whose registerCountry is null also falls
        // through.
        val newIso2 = iso2 ?: user?.registerCountry ?: lastUser?.registerCountry
        ?: guest?.iso2 ?: ""
        // The returned client goes into netClients. Org code and mvno code use the same user, last
        // user, guest, empty-string fallback, but each field falls back on its own, so the values
        // can come from different sources.
        netClients.add(
            ClientManager.getMidClient().queryBanner(
                true,
                newIso2,
                CHANNEL_CODE,
                user?.orgCode ?: lastUser?.orgCode ?: guest?.orgCode ?: "",
                positionCode,
                user?.mvnoCode ?: lastUser?.mvnoCode ?: guest?.mvnoCode ?: "",
                PackageUtil.getVersionInfo(BaseApplication.getInstance())?.versionName,
                getVersionIncremental(),
                getDeviceModel(),
                userLevel = userLevel,
                section_id = section_id,
                success = { resp ->
                    val entity = resp as ParamsEntity<*>
                    val lang = entity.params["lang"] as String
                    val streamNo = entity.params["streamNo"] as String

                    val list = entity.data
                    if (list is List<*>) {
                        // lang and streamNo above are non-null String casts, so the response must
                        // carry both in params, or the success lambda throws before any bean is
                        // built.
                        val result = ArrayList<BannerBean>()
                        for (item in list) {
                            // Entries that are not Banner are skipped. A Banner with a null id
                            // throws on id!!, which stops the whole list from being built.
                            if (item is Banner) {
                                item.apply {
                                    // Every bean gets the response-level lang and streamNo, so
                                    // stored rows carry the language the server answered with,
                                    // which may differ from RequestUtil.langType.
                                    result.add(
                                        BannerBean(
                                            id!!, lang, title, status,
                                            mvno_code,
                                            channel_code,
                                            sequence,
                                            position_code,
                                            org_code,
                                            region_code,
                                            res_uri,
                                            link_to,
                                            act_code,
                                            streamNo ,
                                            section_id,
                                            sensorsMap = sensorsMap
                                        )
                                    )
                                }
                            }
                        }
                        // The write runs in its own coroutine and is not awaited, so success fires
                        // before the table update finishes. The same list object is handed to
                        // both.
                        if (writeToRoom) {
                            GlobalScope.launch {
                                UiDataBase.getInstance().bannerDao().update(
                                    result,
                                    lang,
                                    positionCode
                                )
                            }
                        }
                        success?.invoke(result)
                    } else {
                        // A data payload that is not a list counts as no banners. When writing is
                        // on, the rows found for this lang and position are deleted, and error is
                        // then called with null rather than a throwable.
                        if (writeToRoom) {
                            GlobalScope.launch {
                                UiDataBase.getInstance().bannerDao()
                                    .query(lang, positionCode)?.let { beans ->
                                        UiDataBase.getInstance().bannerDao().delete(beans)
                                    }
                            }
                        }
                        error?.invoke(null)
                    }
                },
                error = {
                    it?.let {
                        // Only a non-null throwable is forwarded; if the client reports null,
                        // neither callback runs.
                        error?.invoke(it)
                    }
                }
            )
        )
    }

    /**
     * The caller supplies user, lastUser and guest directly, so nothing is read from the user
     * tables here. The level rule matches queryBanner but uses the passed user.
     */
    fun queryHomeActDialog(
        user: UserBean? = null,
        lastUser: LastUserBean? = null,
        guest: EnterpriseConfigBean? = null,
        success: ((beanList: List<BannerBean>) -> Unit)?,
        error: ((error: ResponseThrowable?) -> Unit?)?
    ) {
        GlobalScope.launch {
            val vipBean = UserRepository().vipInfo() as VipBean?
            val level = when {
                vipBean?.vipFlag == true -> "VIP"
                user != null -> "GENERAL"
                else -> "VISITOR"
            }
            queryHomeActDialog(
                user,
                lastUser,
                guest,
                POSITION_CODE_HOME_ACT_DIALOG,
                level,
                success,
                error
            )
        }
    }

    private fun queryHomeActDialog(
        user: UserBean? = null,
        lastUser: LastUserBean? = null,
        guest: EnterpriseConfigBean? = null,
        positionCode: String,
        userLevel: String,
        success: ((beanList: List<BannerBean>) -> Unit)?,
        error: ((error: ResponseThrowable?) -> Unit?)?
    ) {
        // There is no iso2 override here, so the country comes from user, last user, guest, or an
        // empty string.
        val newIso2 = user?.registerCountry ?: lastUser?.registerCountry
        ?: guest?.iso2 ?: ""
        // orgId and mvnoId fall back across user, last user and guest but may stay null. userId
        // comes only from user, so a request built from last user or guest carries no user id.
        netClients.add(
            ClientManager.getMidClient().queryHomeActDialog(
                true,
                user?.orgId ?: lastUser?.orgId ?: guest?.orgId,
                user?.mvnoId ?: lastUser?.mvnoId ?: guest?.mvnoId,
                user?.userId,
                newIso2,
                CHANNEL_CODE,
                user?.orgCode ?: lastUser?.orgCode ?: guest?.orgCode ?: "",
                positionCode,
                user?.mvnoCode ?: lastUser?.mvnoCode ?: guest?.mvnoCode ?: "",
                PackageUtil.getVersionInfo(BaseApplication.getInstance())?.versionName,
                getVersionIncremental(),
                getDeviceModel(),
                userLevel = userLevel,
                success = { resp ->
                    GlobalScope.launch {
                        // Parsing happens inside a GlobalScope coroutine on the default
                        // dispatcher, so both callbacks run on a background thread and UI work
                        // must switch to the main thread.
                        val entity = resp as ParamsEntity<*>
                        val lang = entity.params["lang"] as String
                        val list = entity.data
                        if (list is List<*>) {
                            val result = ArrayList<BannerBean>()
                            for (item in list) {
                                if (item is Banner) {
                                    item.apply {
                                        // These beans are built without streamNo, section_id or
                                        // sensorsMap and are never written to Room, so the result
                                        // exists only in the callback.
                                        result.add(
                                            BannerBean(
                                                id!!, lang, title, status,
                                                mvno_code,
                                                channel_code,
                                                sequence,
                                                position_code,
                                                org_code,
                                                region_code,
                                                res_uri,
                                                link_to,
                                                act_code
                                            )
                                        )
                                    }
                                }
                            }
                            success?.invoke(result)
                        } else {
                            // A payload that is not a list reports error(null), and unlike
                            // queryBanner no cached rows are removed.
                            error?.invoke(null)
                        }
                    }
                },
                error = {
                    it?.let {
                        error?.invoke(it)
                    }
                }
            )
        )
    }

    /**
     * Reads the build's incremental version through SystemHideClass, using the get(String, String)
     * signature with an empty default. It is called on every request rather than cached.
     */
    fun getVersionIncremental(): String {
        return try {
            SystemHideClass.invokeMethod(
                SystemHideClass.CLASS_SYSTEM_PROPERTIES,
                SystemHideClass.METHOD_GET,
                Any(),
                arrayOf(String::class.java, String::class.java),
                "ro.build.version.incremental",
                ""
            ).toString()
        } catch (e: Exception) {
            // An Exception is logged and any other Throwable is swallowed. Both return an empty
            // string, so the banner request still goes out with an empty value.
            e.printStackTrace()
            ""
        } catch (e: Throwable) {
            ""
        }
    }


    /**
     * Same reflective lookup as getVersionIncremental, applied to the device model property, with
     * the same empty-string result on any failure.
     */
    fun getDeviceModel(): String {
        return try {
            SystemHideClass.invokeMethod(
                SystemHideClass.CLASS_SYSTEM_PROPERTIES,
                SystemHideClass.METHOD_GET,
                Any(),
                arrayOf(String::class.java, String::class.java),
                "ro.product.model",
                ""
            ).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } catch (e: Throwable) {
            ""
        }
    }

    companion object {
        /**
         * Resolved once when the companion initialises: the environment value if set, else the
         * literal. Because it is not const, it cannot appear where a compile-time constant is
         * required.
         */
        val POSITION_CODE_HOME: String = ServiceEnvironment.BANNER_HOME_TOP_POSITION ?: "banner_home"
        /**
         * Each position code is sent to the server as positionCode and is also the value passed to
         * the DAO queries and writes, so fetches and LiveData for one position must use the
         * identical string.
         */
        const val POSITION_CODE_MALL = "banner_mall"
        const val POSITION_CODE_MALL_GLOBAL = "banner_mall_global"
        const val POSITION_CODE_HOME_MAIN = "banner_front_page_recommend"
        const val POSITION_CODE_HOME_CENTER_BANNER = "home_center_banner"
        const val POSITION_CODE_PROFILE_CENTER_BANNER = "profile_center_banner"
        const val POSITION_CODE_DEVICE_DETAIL = "banner_device_detail"
        const val POSITION_CODE_XGJ = "home_toolbar"
        const val POSITION_CODE_DEVICE_GUIDE = "home_device_guide"
        const val POSITION_CODE_DEVICE_SHOP_DETAIL = "shop_detail_banner"
        const val POSITION_CODE_BANNER_HOME_SCENE_BOTTOM = "banner_home_scene_bottom"
        const val POSITION_CODE_BANNER_HOME_GUESS_LIKE_TOP = "banner_home_guess_like_top"
        const val POSITION_CODE_BANNER_HOME_GUESS_LIKE = "banner_home_guess_like"
        const val POSITION_CODE_BANNER_HOME_GUESS_FLESH_DEAL = "guest_banner_home_flesh_deal"
        const val POSITION_CODE_BANNER_MALL_BOTTOM = "banner_mall_bottom"
        const val POSITION_CODE_BANNER_FLOW_MALL_BOTTOM = "banner_flow_mall_bottom"
        const val BANNER_PETPHONE_MUSIC_TOP = "banner_petphone_music_top"
        const val BANNER_PETPHONE_TRAINING_LETTER = "banner_petphone_training_letter"
        const val BANNER_PETPHONE_CAT_TRAINING_LETTER = "banner_petphone_cat_training_letter"

        /**
         * Within this class, only queryHomeActDialog uses this code, and it sends the code without
         * any local caching.
         */
        const val POSITION_CODE_HOME_ACT_DIALOG = "o67bqeej_home_interstitial"

        /**
         * Computed on first access and then fixed for the process: the environment's channel code
         * if present, else the literal. It is sent with every banner and dialog request.
         */
        val CHANNEL_CODE: String by lazy {  ServiceEnvironment.BANNER_CHANNEL_CODE
            ?: "b3y0fa3q_lansatra_app"
        }
    }

}
