/*
 * Holds the Room DAOs in one process-wide instance, so code outside the database setup can reach
 * tables without a database handle. The DAOs arrive in two batches, initDao and initSimDaos, and
 * each field is lateinit. Reading any DAO before its batch has been set throws
 * UninitializedPropertyAccessException.
 */
package com.ixvonia.core.database

import com.ixvonia.core.database.sim.CloudSimDao
import com.ixvonia.core.database.sim.ProfileDao
import com.ixvonia.core.database.sim.SimReportDao
import com.ixvonia.core.database.sim.SimPacketDao
import com.ixvonia.core.database.sim.SimCardDao
import com.ixvonia.core.database.sim.ThirdPartyEsimDao

class DataBaseDaoManager {
    lateinit var mSimCardDao: SimCardDao
    lateinit var mThirdPartyEsimDao: ThirdPartyEsimDao
    lateinit var mCloudSimDao: CloudSimDao
    lateinit var mProfileDao: ProfileDao
    lateinit var mSimReportDao: SimReportDao
    lateinit var mSimPacketDao: SimPacketDao

    // 单例实例，由静态内部持有者创建
    companion object{
        /**
         * The holder object builds the single manager the first time it is touched; getInstance
         * returns this same object under a JVM name that does not clash with this property's
         * getter.
         */
        val instance = SingletonHolder.holder

        /** Call form used by most callers; the same singleton as instance. */
        @JvmName("instanceOf")
        fun getInstance(): DataBaseDaoManager = instance
    }
    // 单例持有者
    private object SingletonHolder {
        val holder = DataBaseDaoManager()
    }

    /**
     * Sets only three of the six DAOs; the profile, report and packet DAOs stay unset until
     * initSimDaos runs.
     */
    fun initDao(simCardDao: SimCardDao, thirdPartyEsimDao: ThirdPartyEsimDao,cloudSimDao:CloudSimDao) {
        mSimCardDao = simCardDao
        mThirdPartyEsimDao = thirdPartyEsimDao
        mCloudSimDao = cloudSimDao
    }

    /** Profile and SIM report tables of the same database; set with initDao at start. */
    fun initSimDaos(profileDao: ProfileDao, simReportDao: SimReportDao, simPacketDao: SimPacketDao) {
        mProfileDao = profileDao
        mSimReportDao = simReportDao
        mSimPacketDao = simPacketDao
    }

    fun getProfileDao(): ProfileDao = mProfileDao

    fun getSimReportDao(): SimReportDao = mSimReportDao

    fun getSimCardDao(): SimCardDao {
        return mSimCardDao
    }

    fun getThirdPartyEsimDao(): ThirdPartyEsimDao {
        return mThirdPartyEsimDao
    }

    fun getCloudSimDao(): CloudSimDao {
        return mCloudSimDao
    }

    /** Property call form used by Kotlin callers; the same DAOs as the getters. */
    val simCardDao: SimCardDao
        /**
         * Each JvmName renames a property getter whose default JVM name, such as getSimCardDao,
         * would otherwise clash with the matching explicit getter function above.
         */
        @JvmName("simCardDaoOf") get() = mSimCardDao
    val thirdPartyEsimDao: ThirdPartyEsimDao
        @JvmName("thirdPartyEsimDaoOf") get() = mThirdPartyEsimDao
    val cloudSimDao: CloudSimDao
        @JvmName("cloudSimDaoOf") get() = mCloudSimDao
    val simReportDao: SimReportDao
        @JvmName("simReportDaoOf") get() = mSimReportDao
    val simPacketDao: SimPacketDao
        @JvmName("simPacketDaoOf") get() = mSimPacketDao


}
