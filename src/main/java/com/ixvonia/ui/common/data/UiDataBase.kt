/*
 * Builds and holds one Room database for the UI layer, reached through the companion's instance,
 * which is created the first time SingletonHolder is touched. The builder uses a single-thread
 * query executor, every migration from UpgradeDbVersion, main-thread queries and the nested
 * Callback. Each time a connection opens, the Callback fills the country and pay type tables in
 * the background if they are empty. It then posts true to a LiveData, so observers learn that
 * seeding finished and the database file exists. Every table is reached through one of the
 * abstract DAO accessors, whose bodies Room generates.
 */
package com.ixvonia.ui.common.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixvonia.core.database.sim.CloudSimDao
import com.ixvonia.core.database.sim.ProfileDao
import com.ixvonia.core.database.sim.SimCardDao
import com.ixvonia.core.database.sim.SimPacketDao
import com.ixvonia.core.database.sim.SimReportDao
import com.ixvonia.core.database.sim.ThirdPartyEsimDao
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.CountryEntity
import com.ixvonia.ui.common.db.UpgradeDbVersion
import com.ixvonia.sdk.db.data.airline.AircraftDao
import com.ixvonia.sdk.db.data.airline.AirlineDao
import com.ixvonia.sdk.db.data.applist.NetworkControlAppDao
import com.ixvonia.sdk.db.data.apptype.NetworkControlTypeDao
import com.ixvonia.sdk.db.data.balance.BalanceDao
import com.ixvonia.sdk.db.data.banner.BannerDao
import com.ixvonia.sdk.db.data.country.CountryBean
import com.ixvonia.sdk.db.data.country.CountryDao
import com.ixvonia.sdk.db.data.device.DeviceDao
import com.ixvonia.sdk.db.data.device.MifiInfoDao
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigDao
import com.ixvonia.sdk.db.data.global.GlobalBean
import com.ixvonia.sdk.db.data.global.GlobalDao
import com.ixvonia.sdk.db.data.global.language.LanguageDao
import com.ixvonia.sdk.db.data.global.region.GlobalRegionDao
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsDao
import com.ixvonia.sdk.db.data.goods.GoodsDao
import com.ixvonia.sdk.db.data.goods.RecommendGoodsDao
import com.ixvonia.sdk.db.data.goods.UsingGoodsDao
import com.ixvonia.sdk.db.data.location.DeviceLocationDao
import com.ixvonia.sdk.db.data.login.LoginDao
import com.ixvonia.sdk.db.data.low_price.RecommendLowPriceDao
import com.ixvonia.sdk.db.data.message.MessageDao
import com.ixvonia.sdk.db.data.offer_tag.OfferTagDao
import com.ixvonia.sdk.db.data.order.OrderDao
import com.ixvonia.sdk.db.data.param_info.pay.PayTypeBean
import com.ixvonia.sdk.db.data.param_info.pay.PayTypeDao
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoDao
import com.ixvonia.sdk.db.data.pay.cyspay.CysPayDao
import com.ixvonia.sdk.db.data.personal.PersonalDao
import com.ixvonia.sdk.db.data.pet.PetTypeDao
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntityDao
import com.ixvonia.sdk.db.data.redpoint.RedPointDao
import com.ixvonia.sdk.db.data.sales.SalesDao
import com.ixvonia.sdk.db.data.scene.SceneDeviceDao
import com.ixvonia.sdk.db.data.search_history.SearchHistoryDao
import com.ixvonia.sdk.db.data.section.SectionDao
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLogDao
import com.ixvonia.sdk.db.data.user.LastUserDao
import com.ixvonia.sdk.db.data.user.UserDao
import com.ixvonia.sdk.db.data.user.VipDao
import com.ixvonia.sdk.db.data.vpn.UserVPNBeanDao
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceDao
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgDao
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.util.PinyinUtils
import com.ixvonia.ui.common.util.ResourceUtils
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sqlcipher.database.SupportFactory

abstract class UiDataBase : RoomDatabase() {

    /**
     * Starts with no value and is only ever set to true, so observers see either nothing or true,
     * never false.
     */
    private val mIsDatabaseCreated = MutableLiveData<Boolean>()

    /**
     * Checks the file on disk under the same DATABASE_NAME the builder uses, so it posts only once
     * that file is present.
     */
    private fun updateDatabaseCreated(context: Context) {
        val databasePath = context.getDatabasePath(DATABASE_NAME)
        if (databasePath.exists()) {
            setDatabaseCreated()
        }
    }

    /**
     * Exposed as read-only LiveData so only this class can change the flag.
     */
    fun getDatabaseCreated(): LiveData<Boolean> {
        return mIsDatabaseCreated
    }

    /**
     * postValue is used because the caller runs in a background coroutine, and setValue would
     * throw off the main thread; postValue delivers the value on the main thread later.
     */
    private fun setDatabaseCreated() {
        mIsDatabaseCreated.postValue(true)
    }


    /**
     * Registered in SingletonHolder's builder; onCreate only logs, and all seeding happens in
     * onOpen so that it also runs on an existing database.
     */
    class Callback : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            ULog.i("RoomDatabase onCreate")
        }

        /**
         * Runs on every connection open, not only the first, which is why each seed step first
         * checks whether its table already has rows.
         */
        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            ULog.d("RoomDatabase open")
            // The work runs in a GlobalScope coroutine so the opening thread is not blocked. The
            // steps are sequential: countries, then pay types, then the flag, so the flag is
            // posted only after both inserts return. If either step throws, the later steps do not
            // run and the flag is never posted.
            GlobalScope.launch {
                initCountryData()
                initPayTypeData()
                //初始化时表示完成
                instance.updateDatabaseCreated(Utils.getApp())
            }
        }

        /**
         * 初始化支付类型数据
         */
        private fun initPayTypeData() {
            ULog.d("RoomDatabase initPayTypeData")
            // The DAO call is synchronous, which is fine here because it runs inside the
            // background coroutine.
            var payTypeList: List<PayTypeBean> = instance.payTypeDao().query()
            //表中已有数据，不再初始化数据
            if (!payTypeList.isNullOrEmpty()) {
                return
            }
            // All nine codes are gathered first and written with a single insert call.
            val list = ArrayList<PayTypeBean>()
            list.add(PayTypeBean("ACCOUNT_AMOUNT"))
            list.add(PayTypeBean("TYPE_ACCOUNT_AMOUNT_NEW"))
            list.add(PayTypeBean("WEIXIN"))
            list.add(PayTypeBean("ALIPAY"))
            list.add(PayTypeBean("UNIONPAY"))
            list.add(PayTypeBean("PAYONLINE"))
            list.add(PayTypeBean("PAYPAL"))
            list.add(PayTypeBean("PAYPAL-WAP"))
            list.add(PayTypeBean("STRIPE"))
            instance.payTypeDao().insert(list)
            list.clear()
        }

        /**
         * 初始化全局区域数据
         */
        private fun initGloabalData() {
            ULog.d("RoomDatabase initGloabalData")
            var globalList: List<GlobalBean> = instance.globalDao().query()
            //表中已有数据，不再初始化数据
            if (!globalList.isNullOrEmpty()) {
                return
            }
            val list = ArrayList<GlobalBean>()
            list.add(GlobalBean("CN"))
            list.add(GlobalBean("SG"))
            list.add(GlobalBean("HK"))
            list.add(GlobalBean("US"))
            list.add(GlobalBean("TH"))
            list.add(GlobalBean("DE"))
            list.add(GlobalBean("IT"))
            instance.globalDao().insert(list)
            list.clear()
        }

        /**
         * Builds one list of rows across all locales, each tagged with a language tag, and writes
         * them in one insertList call at the end. Example: if the English file holds 200 entries
         * and each Chinese file also holds 200, one empty-table open inserts 800 rows.
         */
        private fun initCountryData() {
            ULog.d("RoomDatabase initCountryData")
            // Uses the same empty-table rule as the pay types, so the raw JSON files are parsed
            // only when the table has no rows at all.
            var countryList: List<CountryBean> = instance.countryDao().getAllCountry()
            //表中已有数据，不再初始化数据
            if (!countryList.isNullOrEmpty()) {
                return
            }
            val list = ArrayList<CountryBean>()
            //英文字库
            var enList: MutableList<CountryEntity> = GsonUtils.fromJson(
                ResourceUtils.readRaw2String(R.raw.countrys_en),
                GsonUtils.getListType(CountryEntity::class.java)
            )
            // The countryName!! argument throws on a null name, and the first() call below throws
            // on an empty name. Either one aborts the whole seed before anything is written.
            for (it in enList) {
                // English rows use the name's first character, uppercased with the English locale,
                // as the index letter. Example: "japan" gives "J".
                list.add(
                    CountryBean(
                        null,
                        it.continent,
                        it.countryName!!,
                        it.coverFlag,
                        it.iso2,
                        it.iso3,
                        it.sendFlag,
                        it.smsFlag,
                        it.telprex,
                        "en-US",
                        it.countryName?.first().toString().uppercase(Locale.ENGLISH),
                    )
                )
            }
            enList.clear()
            //中文字库
            var cnList: MutableList<CountryEntity> = GsonUtils.fromJson(
                ResourceUtils.readRaw2String(R.raw.countrys_zh_cn),
                GsonUtils.getListType(CountryEntity::class.java)
            )
            // Simplified Chinese rows take their index letter from the pinyin of the name's first
            // character. Only these rows also pass the full pinyin of the name as an extra
            // argument.
            for (it in cnList) {
                list.add(
                    CountryBean(
                        null,
                        it.continent,
                        it.countryName!!,
                        it.coverFlag,
                        it.iso2,
                        it.iso3,
                        it.sendFlag,
                        it.smsFlag,
                        it.telprex,
                        "zh-CN",
                        PinyinUtils.getPinyinFirstLetter(it.countryName)
                            .uppercase(Locale.CHINA),
                        PinyinUtils.ccs2Pinyin(it.countryName),
                    )
                )
            }
            cnList.clear()
            //繁体字库
            var twList: MutableList<CountryEntity> = GsonUtils.fromJson(
                ResourceUtils.readRaw2String(R.raw.countrys_zh_tw),
                GsonUtils.getListType(CountryEntity::class.java)
            )
            // Traditional Chinese rows get a pinyin index letter but no full-pinyin argument.
            for (it in twList) {
                list.add(
                    CountryBean(
                        null,
                        it.continent,
                        it.countryName!!,
                        it.coverFlag,
                        it.iso2,
                        it.iso3,
                        it.sendFlag,
                        it.smsFlag,
                        it.telprex,
                        "zh-TW",
                        PinyinUtils.getPinyinFirstLetter(it.countryName)
                            .uppercase(Locale.CHINA),
                    )
                )
            }
            twList.clear()
            var hkList: MutableList<CountryEntity> = GsonUtils.fromJson(
                ResourceUtils.readRaw2String(R.raw.countrys_zh_tw),
                GsonUtils.getListType(CountryEntity::class.java)
            )
            for (it in hkList) {
                list.add(
                    CountryBean(
                        null,
                        it.continent,
                        it.countryName!!,
                        it.coverFlag,
                        it.iso2,
                        it.iso3,
                        it.sendFlag,
                        it.smsFlag,
                        it.telprex,
                        "zh-HK",
                        PinyinUtils.getPinyinFirstLetter(it.countryName)
                            .uppercase(Locale.CHINA),
                    )
                )
            }
            hkList.clear()
            // Nothing is inserted until every locale has been built, so a failure in any loop
            // leaves the table empty and seeding is tried again on the next open.
            instance.countryDao().insertList(list)
            list.clear()
        }

    }

    /**
     * Each abstract accessor below is implemented by Room's generated subclass and returns the DAO
     * for its tables.
     */
    abstract fun countryDao(): CountryDao

    abstract fun globalDao(): GlobalDao

    abstract fun globalRegionDao(): GlobalRegionDao

    abstract fun aircraftDao(): AircraftDao

    abstract fun airlineDao(): AirlineDao

    abstract fun balanceDao(): BalanceDao

    abstract fun sceneDeviceDao(): SceneDeviceDao

    abstract fun languageDao(): LanguageDao

    abstract fun payTypeDao(): PayTypeDao

    abstract fun enterpriseConfigDao(): EnterpriseConfigDao

    abstract fun parameterInfoDao(): ParameterInfoDao

    abstract fun networkControlTypeDao(): NetworkControlTypeDao

    abstract fun networkControlAppDao(): NetworkControlAppDao

    abstract fun simCardDao(): SimCardDao

    abstract fun cloudSimDao(): CloudSimDao

    abstract fun simPacketDao(): SimPacketDao

    abstract fun profileDao(): ProfileDao

    abstract fun loginDao(): LoginDao

    abstract fun lastUserDao(): LastUserDao

    abstract fun userDao(): UserDao

    abstract fun messageDao(): MessageDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun cysPayDao(): CysPayDao

    abstract fun orderDao(): OrderDao

    abstract fun vPNQueryParaDeviceDao(): VPNQueryParaDeviceDao

    abstract fun vPNQueryParaOrgDao(): VPNQueryParaOrgDao

    abstract fun goodsDao(): GoodsDao

    abstract fun exclusiveGoodsDao(): ExclusiveGoodsDao

    abstract fun usingGoodsDao(): UsingGoodsDao

    abstract fun recommendGoodsDao(): RecommendGoodsDao

    abstract fun vipDao(): VipDao

    abstract fun PersonalDao(): PersonalDao
    abstract fun redPointDao(): RedPointDao
    abstract fun deviceDao(): DeviceDao
    abstract fun deviceLocationDao(): DeviceLocationDao
    abstract fun userVPNBeanDao(): UserVPNBeanDao
    abstract fun bannerDao(): BannerDao
    abstract fun trackerCallLogDao(): TrackerCallLogDao
    abstract fun salesDao(): SalesDao
    abstract fun petTypeDao(): PetTypeDao
    abstract fun petPlayListEntityDao(): PetPlayListEntityDao
    abstract fun simReportDao(): SimReportDao
    abstract fun thirdPartyEsimDao(): ThirdPartyEsimDao
    abstract fun mifiInfoDao(): MifiInfoDao
    abstract fun recommendLowPriceDao(): RecommendLowPriceDao
    abstract fun sectionDao(): SectionDao
    abstract fun offerTagDao(): OfferTagDao

    companion object {
        /**
         * Both the builder and updateDatabaseCreated use this name, so changing it changes both
         * the file that is opened and the file that is checked.
         */
        const val DATABASE_NAME = "database-ui.db"
        /**
         * Passed to setQueryExecutor, so the queries Room runs on its own executor are carried out
         * one at a time on a single thread.
         */
        private val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * Reading this triggers the initialisation of SingletonHolder, so the database is built
         * exactly once. Callback code can use instance safely in onOpen, because Room opens the
         * connection only on the first query, after holder has been assigned.
         */
        val instance: UiDataBase = SingletonHolder.holder

        /** Call form used by most callers; the same singleton as instance. */
        @JvmName("instanceOf")
        fun getInstance(): UiDataBase = instance
    }

    /**
     * Holds the values needed to build the database and the built instance; Kotlin runs its
     * initialisers once, on the first access.
     */
    private object SingletonHolder {
        val key: String? = BaseApplication.instance.specialKeyManager?.roomKey
        val factory = SupportFactory(key?.toByteArray())
        /**
         * The migration set is read once, and each entry is registered on the builder below.
         */
        val migrations: HashSet<Migration> = UpgradeDbVersion.getMigrations()

        /**
         * Builds the database once, at the first access of SingletonHolder, and hands back the
         * result as the single shared instance.
         */
        val holder: UiDataBase = run {
            ULog.i("--->>holder() ! DATABASE_ENCRYPT&&not")
            val builder = Room.databaseBuilder(
                Utils.getApp(),
                UiDataBase::class.java,
                DATABASE_NAME
            )
                .setQueryExecutor(singleThreadExecutor)
                .addCallback(Callback())

            // Every migration in the set is registered, so Room can step the schema across the
            // versions those migrations cover.
            migrations.forEach { builder.addMigrations(it) }
            // Without this call, Room throws when a DAO method is called on the main thread. With
            // it, synchronous calls such as the seed queries are allowed from any thread.
            builder.allowMainThreadQueries()
            builder.build()
        }
    }
}
