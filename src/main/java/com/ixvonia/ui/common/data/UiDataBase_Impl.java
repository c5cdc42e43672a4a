/*
 * Binds the abstract UiDataBase to SQLite through Room. Room takes the open delegate from
 * createOpenDelegate: createAllTables builds a new file, dropAllTables clears an old one, and
 * onValidateSchema compares the expected description of each table with what TableInfo.read finds.
 * onOpen then starts change tracking. The invalidation tracker and clearAllTables list the same
 * table names as the SQL, and the converter map lists one entry per DAO type. The only mutable
 * state is the set of volatile DAO fields, each filled once under a lock on this database object.
 * The SQL text, the validation maps, the table lists and the identity hash literals must change
 * together.
 */
package com.ixvonia.ui.common.data;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.ixvonia.core.database.sim.CloudSimDao;
import com.ixvonia.core.database.sim.CloudSimDao_Impl;
import com.ixvonia.core.database.sim.ProfileDao;
import com.ixvonia.core.database.sim.ProfileDao_Impl;
import com.ixvonia.core.database.sim.SimCardDao;
import com.ixvonia.core.database.sim.SimCardDao_Impl;
import com.ixvonia.core.database.sim.SimPacketDao;
import com.ixvonia.core.database.sim.SimPacketDao_Impl;
import com.ixvonia.core.database.sim.SimReportDao;
import com.ixvonia.core.database.sim.SimReportDao_Impl;
import com.ixvonia.core.database.sim.ThirdPartyEsimDao;
import com.ixvonia.core.database.sim.ThirdPartyEsimDao_Impl;
import com.ixvonia.sdk.db.data.airline.AircraftDao;
import com.ixvonia.sdk.db.data.airline.AircraftDao_Impl;
import com.ixvonia.sdk.db.data.airline.AirlineDao;
import com.ixvonia.sdk.db.data.airline.AirlineDao_Impl;
import com.ixvonia.sdk.db.data.applist.NetworkControlAppDao;
import com.ixvonia.sdk.db.data.applist.NetworkControlAppDao_Impl;
import com.ixvonia.sdk.db.data.apptype.NetworkControlTypeDao;
import com.ixvonia.sdk.db.data.apptype.NetworkControlTypeDao_Impl;
import com.ixvonia.sdk.db.data.balance.BalanceDao;
import com.ixvonia.sdk.db.data.balance.BalanceDao_Impl;
import com.ixvonia.sdk.db.data.banner.BannerDao;
import com.ixvonia.sdk.db.data.banner.BannerDao_Impl;
import com.ixvonia.sdk.db.data.country.CountryDao;
import com.ixvonia.sdk.db.data.country.CountryDao_Impl;
import com.ixvonia.sdk.db.data.device.DeviceDao;
import com.ixvonia.sdk.db.data.device.DeviceDao_Impl;
import com.ixvonia.sdk.db.data.device.MifiInfoDao;
import com.ixvonia.sdk.db.data.device.MifiInfoDao_Impl;
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigDao;
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigDao_Impl;
import com.ixvonia.sdk.db.data.global.GlobalDao;
import com.ixvonia.sdk.db.data.global.GlobalDao_Impl;
import com.ixvonia.sdk.db.data.global.language.LanguageDao;
import com.ixvonia.sdk.db.data.global.language.LanguageDao_Impl;
import com.ixvonia.sdk.db.data.global.region.GlobalRegionDao;
import com.ixvonia.sdk.db.data.global.region.GlobalRegionDao_Impl;
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsDao;
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsDao_Impl;
import com.ixvonia.sdk.db.data.goods.GoodsDao;
import com.ixvonia.sdk.db.data.goods.GoodsDao_Impl;
import com.ixvonia.sdk.db.data.goods.RecommendGoodsDao;
import com.ixvonia.sdk.db.data.goods.RecommendGoodsDao_Impl;
import com.ixvonia.sdk.db.data.goods.UsingGoodsDao;
import com.ixvonia.sdk.db.data.goods.UsingGoodsDao_Impl;
import com.ixvonia.sdk.db.data.location.DeviceLocationDao;
import com.ixvonia.sdk.db.data.location.DeviceLocationDao_Impl;
import com.ixvonia.sdk.db.data.login.LoginDao;
import com.ixvonia.sdk.db.data.login.LoginDao_Impl;
import com.ixvonia.sdk.db.data.low_price.RecommendLowPriceDao;
import com.ixvonia.sdk.db.data.low_price.RecommendLowPriceDao_Impl;
import com.ixvonia.sdk.db.data.message.MessageDao;
import com.ixvonia.sdk.db.data.message.MessageDao_Impl;
import com.ixvonia.sdk.db.data.offer_tag.OfferTagDao;
import com.ixvonia.sdk.db.data.offer_tag.OfferTagDao_Impl;
import com.ixvonia.sdk.db.data.order.OrderDao;
import com.ixvonia.sdk.db.data.order.OrderDao_Impl;
import com.ixvonia.sdk.db.data.param_info.pay.PayTypeDao;
import com.ixvonia.sdk.db.data.param_info.pay.PayTypeDao_Impl;
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoDao;
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoDao_Impl;
import com.ixvonia.sdk.db.data.pay.cyspay.CysPayDao;
import com.ixvonia.sdk.db.data.pay.cyspay.CysPayDao_Impl;
import com.ixvonia.sdk.db.data.personal.PersonalDao;
import com.ixvonia.sdk.db.data.personal.PersonalDao_Impl;
import com.ixvonia.sdk.db.data.pet.PetTypeDao;
import com.ixvonia.sdk.db.data.pet.PetTypeDao_Impl;
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntityDao;
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntityDao_Impl;
import com.ixvonia.sdk.db.data.redpoint.RedPointDao;
import com.ixvonia.sdk.db.data.redpoint.RedPointDao_Impl;
import com.ixvonia.sdk.db.data.sales.SalesDao;
import com.ixvonia.sdk.db.data.sales.SalesDao_Impl;
import com.ixvonia.sdk.db.data.scene.SceneDeviceDao;
import com.ixvonia.sdk.db.data.scene.SceneDeviceDao_Impl;
import com.ixvonia.sdk.db.data.search_history.SearchHistoryDao;
import com.ixvonia.sdk.db.data.search_history.SearchHistoryDao_Impl;
import com.ixvonia.sdk.db.data.section.SectionDao;
import com.ixvonia.sdk.db.data.section.SectionDao_Impl;
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLogDao;
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLogDao_Impl;
import com.ixvonia.sdk.db.data.user.LastUserDao;
import com.ixvonia.sdk.db.data.user.LastUserDao_Impl;
import com.ixvonia.sdk.db.data.user.UserDao;
import com.ixvonia.sdk.db.data.user.UserDao_Impl;
import com.ixvonia.sdk.db.data.user.VipDao;
import com.ixvonia.sdk.db.data.user.VipDao_Impl;
import com.ixvonia.sdk.db.data.vpn.UserVPNBeanDao;
import com.ixvonia.sdk.db.data.vpn.UserVPNBeanDao_Impl;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceDao;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceDao_Impl;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgDao;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation. Holds the volatile slots for the data access
 * objects of each table group.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UiDataBase_Impl extends UiDataBase {
  // Cache for the object sectionDao() returns. It stays null until that getter's first call, and
  // no code in this class sets it back to null afterwards.
  private volatile SectionDao _sectionDao;

  // Filled only by PersonalDao(). It is volatile, so a thread that reads it without the lock sees
  // either null or a fully constructed PersonalDao_Impl.
  private volatile PersonalDao _personalDao;

  // Holds the BannerDao_Impl built by bannerDao(). The volatile read of this field is what lets
  // that getter skip the lock once the value is set.
  private volatile BannerDao _bannerDao;

  // Written once inside salesDao() while that getter holds the monitor of this database. Every
  // later call returns the same object.
  private volatile SalesDao _salesDao;

  // Set lazily by messageDao(). clearAllTables deletes rows but does not touch this reference, so
  // the same DAO object is handed out before and after a wipe.
  private volatile MessageDao _messageDao;

  // Backing slot of globalDao(). A null here only means no caller has asked for that DAO yet; it
  // says nothing about the tables.
  private volatile GlobalDao _globalDao;

  // globalRegionDao() creates the instance and stores it here. In this class the field never goes
  // from non-null back to null.
  private volatile GlobalRegionDao _globalRegionDao;

  // Slot for lastUserDao(). Reads outside the lock rely on volatile visibility rather than on
  // synchronization.
  private volatile LastUserDao _lastUserDao;

  // Set by userDao() on first request. If two threads make that first call at the same moment,
  // only one instance is stored, because the store happens under the lock after a second null
  // check.
  private volatile UserDao _userDao;

  // deviceDao() fills this once. It is independent of the other fields, so creating this DAO never
  // creates any other.
  private volatile DeviceDao _deviceDao;

  // Cache behind mifiInfoDao(). The object it holds was constructed with this database as its only
  // argument.
  private volatile MifiInfoDao _mifiInfoDao;

  // usingGoodsDao() keeps its single instance here for as long as this database object lives.
  private volatile UsingGoodsDao _usingGoodsDao;

  // Holds the instance orderDao() returns. It is private, so only that getter ever writes it.
  private volatile OrderDao _orderDao;

  // loginDao() writes this once under synchronized(this); every other access is a read.
  private volatile LoginDao _loginDao;

  // Backing slot for balanceDao(). It starts as null, as the other DAO fields here do.
  private volatile BalanceDao _balanceDao;

  // vipDao() stores its VipDao_Impl here on first use, and later calls read it without locking.
  private volatile VipDao _vipDao;

  // Filled by parameterInfoDao(). Once it is set, callers of that getter take the unlocked fast
  // path.
  private volatile ParameterInfoDao _parameterInfoDao;

  // Cache for countryDao(). Because the field is volatile, a racing reader cannot see a partly
  // built object through it.
  private volatile CountryDao _countryDao;

  // Holds the one RedPointDao_Impl that redPointDao() hands out.
  private volatile RedPointDao _redPointDao;

  // Set by goodsDao(). The same class GoodsDao_Impl also supplies the converter list for GoodsDao
  // in getRequiredTypeConverters, without being instantiated there.
  private volatile GoodsDao _goodsDao;

  // Cache for exclusiveGoodsDao(). It is kept separate from _recommendGoodsDao even though the two
  // tables have the same columns.
  private volatile ExclusiveGoodsDao _exclusiveGoodsDao;

  // Holds the instance recommendGoodsDao() builds on its first call.
  private volatile RecommendGoodsDao _recommendGoodsDao;

  // languageDao() writes this once and returns it afterwards.
  private volatile LanguageDao _languageDao;

  // Slot for offerTagDao(). It stays null until that getter is called.
  private volatile OfferTagDao _offerTagDao;

  // Filled by sceneDeviceDao() under the shared lock on this database.
  private volatile SceneDeviceDao _sceneDeviceDao;

  // Cache behind deviceLocationDao(), filled on that getter's first call.
  private volatile DeviceLocationDao _deviceLocationDao;

  // Holds the instance trackerCallLogDao() returns.
  private volatile TrackerCallLogDao _trackerCallLogDao;

  // Set once by recommendLowPriceDao().
  private volatile RecommendLowPriceDao _recommendLowPriceDao;

  // Filled by petPlayListEntityDao(), the first getter in the class. Its code is commented step by
  // step, and the other getters follow the same steps.
  private volatile PetPlayListEntityDao _petPlayListEntityDao;

  // Cache for petTypeDao(), separate from _petPlayListEntityDao even though both types come from
  // the pet packages.
  private volatile PetTypeDao _petTypeDao;

  // Holds the CysPayDao_Impl built by cysPayDao().
  private volatile CysPayDao _cysPayDao;

  // Slot for vPNQueryParaDeviceDao(); the field name keeps that getter's capitalisation.
  private volatile VPNQueryParaDeviceDao _vPNQueryParaDeviceDao;

  // Filled by vPNQueryParaOrgDao() on its first call.
  private volatile VPNQueryParaOrgDao _vPNQueryParaOrgDao;

  // Cache behind userVPNBeanDao().
  private volatile UserVPNBeanDao _userVPNBeanDao;

  // Holds the instance payTypeDao() returns.
  private volatile PayTypeDao _payTypeDao;

  // Set once by networkControlTypeDao().
  private volatile NetworkControlTypeDao _networkControlTypeDao;

  // Filled by networkControlAppDao(), separately from the type DAO above it.
  private volatile NetworkControlAppDao _networkControlAppDao;

  // Cache for aircraftDao(). The aircraft table it relates to has the same columns as airline, but
  // the DAO objects are distinct.
  private volatile AircraftDao _aircraftDao;

  // Holds the AirlineDao_Impl built by airlineDao().
  private volatile AirlineDao _airlineDao;

  // Slot for searchHistoryDao().
  private volatile SearchHistoryDao _searchHistoryDao;

  // Filled by profileDao(). Its type comes from the core.database.sim package rather than the
  // sdk.db.data packages most DAOs use.
  private volatile ProfileDao _profileDao;

  // Cache for cloudSimDao(), also from the core.database.sim package.
  private volatile CloudSimDao _cloudSimDao;

  // Holds the SimCardDao_Impl created by simCardDao().
  private volatile SimCardDao _simCardDao;

  // Set once by simPacketDao().
  private volatile SimPacketDao _simPacketDao;

  // Filled by simReportDao() on its first call.
  private volatile SimReportDao _simReportDao;

  // Cache behind thirdPartyEsimDao().
  private volatile ThirdPartyEsimDao _thirdPartyEsimDao;

  // Holds the instance enterpriseConfigDao() returns. It is the last of the DAO fields; the lazy
  // getters near the end of the class fill all of them in the same way.
  private volatile EnterpriseConfigDao _enterpriseConfigDao;

  /*
   * Room's concrete database for UiDataBase. All of its schema knowledge lives in the open delegate
   * built below, which creates, drops and checks every entity table.
   */
  // Room calls this once when it first opens the database. The returned delegate decides whether
  // the file on disk is created fresh, migrated or rejected.
  @NonNull
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The arguments are the schema version Room compares with the version stored in the file, the
    // identity hash it compares with the hash stored in room_master_table, and the legacy hash it
    // also accepts. createAllTables writes the second literal, so the two copies must stay
    // identical.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(45, "025de45a04aa1b12f6a6cbce417cbd37", "89959c4303ebd505eee1ae9b3a231735") {
      // Called when the file has no schema yet, and after dropAllTables when Room rebuilds a file
      // from scratch. Every statement uses IF NOT EXISTS, so running it over tables that are
      // already present leaves them unchanged.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Keyed by userCode alone. The key is declared NOT NULL because SQLite otherwise accepts
        // NULL in a primary key that is not an integer. Every other column may be NULL, and
        // inserting a second row with the same userCode is a key conflict.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `personal` (`userCode` TEXT NOT NULL, `phone` TEXT, `email` TEXT, `nickname` TEXT, `firstname` TEXT, `lastname` TEXT, `countryCode` TEXT, `identification` TEXT, `identificationType` TEXT, `gender` TEXT, `countryName` TEXT, `province` TEXT, `city` TEXT, `area` TEXT, `street` TEXT, `address` TEXT, `zipCode` TEXT, `company` TEXT, `basePayFlag` INTEGER, `orgCode` TEXT, `orgId` TEXT, `orgName` TEXT, `mvnoCode` TEXT, `mvnoId` TEXT, `mvnoName` TEXT, `enterpriseRemark` TEXT, `groupDiscFlag` TEXT, `pkgFirstFlag` INTEGER, PRIMARY KEY(`userCode`))");
        // userId is the text key. accountType is the only other column declared NOT NULL, so a row
        // without it is refused, while the remaining nineteen columns may be left empty.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `firstname` TEXT, `lastname` TEXT, `userCode` TEXT, `changImeiFlag` INTEGER, `registerCountry` TEXT, `enterpriseRemark` TEXT, `orgCode` TEXT, `orgName` TEXT, `orgId` TEXT, `mvnoCode` TEXT, `mvnoName` TEXT, `mvnoId` TEXT, `imei` TEXT, `payType` TEXT, `isBindPhone` INTEGER, `currencyType` TEXT, `accountType` INTEGER NOT NULL, `custAttrValueList` TEXT, PRIMARY KEY(`userId`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, which makes it an alias of the rowid. Inserting
        // NULL there assigns the next number, and numbers of deleted rows are not handed out
        // again. loginType is required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Login` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `countryCode` TEXT, `account` TEXT, `pwd` TEXT, `loginType` INTEGER NOT NULL)");
        // Composite key (goodsCode, lang). The same goodsCode stored under two different lang
        // values makes two rows, and a second row with the same pair conflicts. lang is declared
        // first but is the second part of the key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UsingGoods` (`lang` TEXT NOT NULL, `useCode` TEXT, `goodsCode` TEXT NOT NULL, `surplusFlowbyte` REAL, `goodsName` TEXT, `status` TEXT, `mccList` TEXT, `iso2List` TEXT, `mccFlag` TEXT, `createTime` INTEGER, `effectiveTime` INTEGER, `expiryTime` INTEGER, `categoryCode` TEXT, `goodsType` TEXT, `attrMap` TEXT, `balance` REAL, `price` REAL, `currencyType` TEXT, `accumulatedFlowList` TEXT, `terminalType` TEXT, `accumulatedUseTime` INTEGER, `remainder` INTEGER, `emergencyFlag` INTEGER, PRIMARY KEY(`goodsCode`, `lang`))");
        // Three-part key relationId, lang, imei, all NOT NULL, and createTime is also required.
        // The same relationId with two imei values gives two separate rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Goods` (`lang` TEXT NOT NULL, `orderId` TEXT, `relationId` TEXT NOT NULL, `customerId` TEXT, `customerName` TEXT, `goodsId` TEXT, `goodsName` TEXT, `unavailableType` TEXT, `status` TEXT, `mccList` TEXT, `iso2List` TEXT, `mccFlag` TEXT, `createTime` INTEGER NOT NULL, `effectiveTime` INTEGER, `expiryTime` INTEGER, `extendValVos` TEXT, `cancelFlag` TEXT, `price` REAL, `activeDeadline` INTEGER, `flowByte` REAL, `surplusFlowbyte` REAL, `accumulatedFlowList` TEXT, `period` TEXT, `periodUnit` TEXT, `topFlag` TEXT, `categoryCode` TEXT, `goodsType` TEXT, `attrMap` TEXT, `imei` TEXT NOT NULL, `payAgreeFlag` TEXT, `deductionInfo` TEXT, `cornerMark` TEXT, `actTags` TEXT, `vip` INTEGER, `payIntegral` INTEGER, `amountIntegral` REAL, PRIMARY KEY(`relationId`, `lang`, `imei`))");
        // mid is the autoincrement key, declared last. id and lang are NOT NULL but are not part
        // of the key, so nothing stops two rows from sharing an id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Banner` (`id` INTEGER NOT NULL, `lang` TEXT NOT NULL, `title` TEXT, `status` INTEGER, `mvno_code` TEXT, `channel_code` TEXT, `sequence` INTEGER, `position_code` TEXT, `org_code` TEXT, `region_code` TEXT, `res_uri` TEXT, `link_to` TEXT, `act_code` TEXT, `streamNo` TEXT, `section_id` TEXT, `sensorsMap` TEXT, `mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Key (goodsId, lang, iso), in declaration order. Of the 34 columns, only these three key
        // columns are NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Sales` (`goodsId` TEXT NOT NULL, `lang` TEXT NOT NULL, `iso` TEXT NOT NULL, `goodsCode` TEXT, `goodsName` TEXT, `goodsPrice` REAL, `mccList` TEXT, `iso2List` TEXT, `mccFlag` TEXT, `createTime` INTEGER, `flowByte` REAL, `period` TEXT, `cancelFlag` TEXT, `periodUnit` TEXT, `goodsType` TEXT, `currencyType` TEXT, `categoryCode` TEXT, `attrMap` TEXT, `promotionFlag` INTEGER, `promotionActivityCode` TEXT, `discountPrice` REAL, `consecutive` TEXT, `terminalType` TEXT, `payAgreeFlag` TEXT, `deductionInfo` TEXT, `cornerMark` TEXT, `actTags` TEXT, `vipAct` TEXT, `billingInfos` TEXT, `iconInfos` TEXT, `extendValVos` TEXT, `streamNo` TEXT, `section_id` TEXT, `sensorsMap` TEXT, PRIMARY KEY(`goodsId`, `lang`, `iso`))");
        // _id is an autoincrement key without NOT NULL. countryName and langType are required, but
        // neither is unique, so nothing here stops two rows with the same countryName and
        // langType.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `country` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `continent` TEXT, `countryName` TEXT NOT NULL, `coverFlag` TEXT, `iso2` TEXT, `iso3` TEXT, `sendFlag` TEXT, `smsFlag` TEXT, `telprex` TEXT, `langType` TEXT NOT NULL, `firstChar` TEXT, `pinyin` TEXT)");
        // One row per location. sensorsMap, section_id and streamNo are optional text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Global` (`location` TEXT NOT NULL, `sensorsMap` TEXT, `section_id` TEXT, `streamNo` TEXT, PRIMARY KEY(`location`))");
        // Also keyed by location, with regionName as its only other column. No constraint links it
        // to Global, so a location may be present in one table and absent from the other.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `GlobalRegion` (`location` TEXT NOT NULL, `regionName` TEXT, PRIMARY KEY(`location`))");
        // Key (goodsId, lang), with goodsId as the first part even though lang is declared first.
        // The column list is the same as ExclusiveGoods below.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RecommendGoods` (`lang` TEXT NOT NULL, `goodsId` TEXT NOT NULL, `goodsCode` TEXT, `goodsName` TEXT, `goodsPrice` REAL, `mccList` TEXT, `iso2List` TEXT, `mccFlag` TEXT, `createTime` INTEGER, `flowByte` REAL, `period` TEXT, `periodUnit` TEXT, `goodsType` TEXT, `currencyType` TEXT, `categoryCode` TEXT, `terminalType` TEXT, `attrMap` TEXT, `promotionFlag` INTEGER, `promotionActivityCode` TEXT, `discountPrice` REAL, `payAgreeFlag` TEXT, `deductionInfo` TEXT, `cornerMark` TEXT, `actTags` TEXT, `vipAct` TEXT, `billingInfos` TEXT, `iconInfos` TEXT, PRIMARY KEY(`goodsId`, `lang`))");
        // Same 27 columns and the same key as RecommendGoods, but a separate table, so one goodsId
        // can be stored in both without conflict.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ExclusiveGoods` (`lang` TEXT NOT NULL, `goodsId` TEXT NOT NULL, `goodsCode` TEXT, `goodsName` TEXT, `goodsPrice` REAL, `mccList` TEXT, `iso2List` TEXT, `mccFlag` TEXT, `createTime` INTEGER, `flowByte` REAL, `period` TEXT, `periodUnit` TEXT, `goodsType` TEXT, `currencyType` TEXT, `categoryCode` TEXT, `terminalType` TEXT, `attrMap` TEXT, `promotionFlag` INTEGER, `promotionActivityCode` TEXT, `discountPrice` REAL, `payAgreeFlag` TEXT, `deductionInfo` TEXT, `cornerMark` TEXT, `actTags` TEXT, `vipAct` TEXT, `billingInfos` TEXT, `iconInfos` TEXT, PRIMARY KEY(`goodsId`, `lang`))");
        // Key (groupDicKey, lang). lowPrice is REAL, so amounts are stored as floating point
        // rather than as exact integers.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RecommendLowPrice` (`lang` TEXT NOT NULL, `groupDicKey` TEXT NOT NULL, `groupKeyName` TEXT, `lowPrice` REAL, `currencyType` TEXT, `groupType` TEXT, PRIMARY KEY(`groupDicKey`, `lang`))");
        // The table name is backquoted because ORDER is an SQL keyword and would not parse as a
        // bare name. The key is (orderId, langType). amount and discountAmount are INTEGER, while
        // giveAmount and topupAmount are REAL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `order` (`amount` INTEGER, `cancelTime` INTEGER, `channelType` TEXT, `createTime` INTEGER, `currencyType` TEXT, `deliveryInfo` TEXT, `discountAmount` INTEGER, `giveAmount` REAL, `invoiceStatus` TEXT, `offerList` TEXT, `orderId` TEXT NOT NULL, `orderItems` TEXT, `orderSN` TEXT, `orderStatus` TEXT, `orderType` TEXT, `originalAmount` INTEGER, `payInfo` TEXT, `payMethod` TEXT, `payTime` INTEGER, `promotionCode` TEXT, `promotionName` TEXT, `refundTime` INTEGER, `thirdSn` TEXT, `topupAmount` REAL, `langType` TEXT NOT NULL, PRIMARY KEY(`orderId`, `langType`))");
        // The table and its key column are both named payType. Each payType value is one row, and
        // the key cannot be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `payType` (`payType` TEXT NOT NULL, `iconUrl` TEXT, `title` TEXT, `subTitle` TEXT, PRIMARY KEY(`payType`))");
        // _id is the key but has no AUTOINCREMENT, unlike the one in country. SQLite may therefore
        // give a new row the number of a deleted row that held the largest id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `balance` (`_id` INTEGER NOT NULL, `balanceName` TEXT, `balanceType` TEXT, `accountId` TEXT, `balance` REAL, `secondBalance` REAL, `thirdBalance` REAL, `currencyType` TEXT, `status` TEXT, `createTime` INTEGER, `effectTime` INTEGER, `expireTime` INTEGER, `preGrantAmout` REAL, PRIMARY KEY(`_id`))");
        // title, content and ext default to '', so an insert that omits them stores an empty
        // string instead of failing NOT NULL. The key pairs token with customerId, so one token
        // may appear once per customerId.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `message` (`title` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `createTime` INTEGER NOT NULL, `token` TEXT NOT NULL, `messageType` INTEGER NOT NULL, `ext` TEXT NOT NULL DEFAULT '', `isRead` INTEGER NOT NULL, `customerId` TEXT NOT NULL, `url` TEXT, `isDelete` INTEGER, PRIMARY KEY(`token`, `customerId`))");
        // Key (userId, pointType). show and number are NOT NULL integers, so every row must carry
        // both.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `redPoint` (`userId` TEXT NOT NULL, `pointType` INTEGER NOT NULL, `show` INTEGER NOT NULL, `number` INTEGER NOT NULL, PRIMARY KEY(`userId`, `pointType`))");
        // This unique index on pointType alone is stricter than the key. The rows (u1, 3) and (u2,
        // 3) have different keys, yet the second insert still fails on the index, so there is at
        // most one row per pointType across all users.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_redPoint_pointType` ON `redPoint` (`pointType`)");
        // isRegion defaults to 0 when an insert leaves it out. iso2 is required, and mid is the
        // NOT NULL autoincrement key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SearchHistory` (`iso2` TEXT NOT NULL, `isRegion` INTEGER NOT NULL DEFAULT 0, `mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchKey` TEXT, `searchKeyType` TEXT, `searchValue` TEXT)");
        // mid is the autoincrement key. curMap is the only column declared NOT NULL. id and imei
        // are plain nullable text with no uniqueness, so duplicate values are allowed in both.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `device` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `imei` TEXT, `nickname` TEXT, `online` INTEGER, `iso2` TEXT, `mcc` TEXT, `createTime` INTEGER, `type` TEXT, `realNameFlag` TEXT, `targetMarket` TEXT, `terminalType` TEXT, `displayType` TEXT, `deviceSelect` INTEGER, `mallSelect` INTEGER, `powerSaveSwitchState` INTEGER, `location` TEXT, `curMap` INTEGER NOT NULL, `sceneList` TEXT, `shareGroupMemberFlag` TEXT)");
        // _id autoincrement key. langType is the only required column, and rows with equal iso2 or
        // orgCode are allowed.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EnterpriseConfig` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `langType` TEXT NOT NULL, `iso2` TEXT, `countryName` TEXT, `firstChar` TEXT, `orgId` TEXT, `mvnoId` TEXT, `mvnoCode` TEXT, `orgCode` TEXT, `pinyin` TEXT, `currencyType` TEXT)");
        // One row per languageKey; languageName may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `language` (`languageKey` TEXT NOT NULL, `languageName` TEXT, PRIMARY KEY(`languageKey`))");
        // Keyed by customerId, not by imei. imei, createTime and isIsLocked are NOT NULL, so each
        // row must carry them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `mifi` (`customerId` TEXT NOT NULL, `customerName` TEXT, `imei` TEXT NOT NULL, `status` TEXT, `createTime` INTEGER NOT NULL, `isIsLocked` INTEGER NOT NULL, `terminalType` TEXT, `iso2` TEXT, `mcc` TEXT, `mnc` TEXT, `online` INTEGER, PRIMARY KEY(`customerId`))");
        // One row per userId. addressCountry is required, and every other field is optional text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CysPayParams` (`userId` TEXT NOT NULL, `addressCountry` TEXT NOT NULL, `forename` TEXT, `surname` TEXT, `addressLine` TEXT, `addressCity` TEXT, `addressPostalCode` TEXT, `phoneNum` TEXT, `email` TEXT, `addressState` TEXT, `provinceName` TEXT, PRIMARY KEY(`userId`))");
        // One row per userId. vipFlag and reNew are INTEGER, and saveUpTo is REAL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `vipInfo` (`userId` TEXT NOT NULL, `vipFlag` INTEGER, `reNew` INTEGER, `validTime` INTEGER, `goodsId` TEXT, `goodsCode` TEXT, `goodsName` TEXT, `currencyType` TEXT, `saveUpTo` REAL, `benefitsVoList` TEXT, PRIMARY KEY(`userId`))");
        // Key (imei, relationId). period is INTEGER here while Goods stores a column of the same
        // name as TEXT, so values copied between the two tables have different storage types.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `vpnBean` (`imei` TEXT NOT NULL, `relationId` TEXT NOT NULL, `customerId` TEXT, `customerName` TEXT, `goodsId` TEXT, `goodsName` TEXT, `goodsCode` TEXT, `status` TEXT, `createTime` INTEGER, `mccFlag` TEXT, `mccList` TEXT, `iso2List` TEXT, `effectiveTime` INTEGER, `expiryTime` INTEGER, `period` INTEGER, `periodUnit` TEXT, `goodsType` TEXT, `categoryCode` TEXT, `orderId` TEXT, `terminalType` TEXT, `cancelFlag` INTEGER, `activeDeadline` INTEGER, `customerType` TEXT, `goodAttrs` TEXT, PRIMARY KEY(`imei`, `relationId`))");
        // A two-column key and value table with one row per paramCode.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `vpnQueryDevicePara` (`paramCode` TEXT NOT NULL, `paramValue` TEXT, PRIMARY KEY(`paramCode`))");
        // Same shape as vpnQueryDevicePara but a separate table, so the same paramCode may hold
        // different values in the two.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `vpnQueryOrgPara` (`paramCode` TEXT NOT NULL, `paramValue` TEXT, PRIMARY KEY(`paramCode`))");
        // Keyed by appId only. lang is nullable and not part of the key, so each appId holds a
        // single lang value.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `networkControlAppBean` (`appId` TEXT NOT NULL, `tag` TEXT, `type` TEXT, `imageUrl` TEXT, `lang` TEXT, PRIMARY KEY(`appId`))");
        // Keyed by type only; lang is optional.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `networkControlTypeBean` (`type` TEXT NOT NULL, `lang` TEXT, PRIMARY KEY(`type`))");
        // mid autoincrement key and lang required. tagKey is not unique, so a tag may repeat
        // within one lang.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `offerTag` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `lang` TEXT NOT NULL, `tagKey` TEXT, `tagName` TEXT, `tagValueList` TEXT)");
        // id autoincrement key, and every other column is nullable. Nothing in the schema limits
        // the table to a single row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `lastUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `registerCountry` TEXT, `orgCode` TEXT, `orgName` TEXT, `orgId` TEXT, `mvnoCode` TEXT, `mvnoName` TEXT, `mvnoId` TEXT)");
        // imei is nullable and not unique, so one imei may have many location rows, each with its
        // own autoincrement mid. The coordinate pairs are REAL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `deviceLocation` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `imei` TEXT, `latitude` REAL, `longitude` REAL, `bd09Latitude` REAL, `bd09Longitude` REAL, `gcj02Latitude` REAL, `gcj02Longitude` REAL, `time` INTEGER, `locationInChina` INTEGER, `remoteLatitude` REAL, `remoteLongitude` REAL, `remoteTime` INTEGER, `addressName` TEXT, `addressLanguage` TEXT, `signalType` TEXT, `avatar` TEXT)");
        // mid autoincrement key. None of the other nine columns is NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `simCard` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `iccid` TEXT, `expireTime` INTEGER, `expired` INTEGER, `stkSimType` INTEGER, `eid` TEXT, `stkInUseStatus` INTEGER, `btName` TEXT, `pin` TEXT, `rootKey` TEXT)");
        // The column named key is backquoted because KEY is an SQL keyword. It is the primary key,
        // so each key name appears once.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `section` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // Seventeen columns, all optional apart from the autoincrement mid. period and packageFlow
        // are INTEGER.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `simPacket` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `customerId` TEXT, `goodsId` TEXT, `goodsName` TEXT, `status` TEXT, `createTime` INTEGER, `effectiveTime` INTEGER, `expiryTime` INTEGER, `iccid` TEXT, `relationId` TEXT, `simRoute` TEXT, `esimIccid` TEXT, `isCloudSIM` TEXT, `orderSN` TEXT, `iso2List` TEXT, `period` INTEGER, `packageFlow` INTEGER)");
        // Six non-key columns are NOT NULL: eid, operationSuccess, operationType, esimIccid,
        // relationId and simErrorCode. A report row missing any of them is refused.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `simReport` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `eid` TEXT NOT NULL, `operationSuccess` INTEGER NOT NULL, `operationType` INTEGER NOT NULL, `esimIccid` TEXT NOT NULL, `relationId` TEXT NOT NULL, `simErrorCode` TEXT NOT NULL, `activateType` INTEGER, `isReport` INTEGER, `enableTime` INTEGER, `esimName` TEXT, `iccid` TEXT, `acCode` TEXT)");
        // The key columns imei and scene are declared late in the list. Their key positions come
        // from the PRIMARY KEY clause, so the order of the column list does not affect them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `scene_device` (`age` INTEGER, `avatar` TEXT, `breed` TEXT, `createTime` INTEGER, `deviceId` INTEGER, `petId` INTEGER, `petName` TEXT, `sex` TEXT, `userId` INTEGER, `weight` TEXT, `imei` TEXT NOT NULL, `scene` TEXT NOT NULL, `breedType` TEXT, `birthTimestamp` INTEGER, PRIMARY KEY(`imei`, `scene`))");
        // Apart from mid, every column is nullable. It shares column names such as eid and
        // esimIccid with simReport, but no constraint links the two tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `thirdPartyEsim` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `eid` TEXT, `iccid` TEXT, `esimIccid` TEXT, `isReport` INTEGER, `enableTime` INTEGER, `esimName` TEXT, `acCode` TEXT)");
        // A key and value table with the same shape as vpnQueryDevicePara, keyed by paramCode.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `parameterInfo` (`paramCode` TEXT NOT NULL, `paramValue` TEXT, PRIMARY KEY(`paramCode`))");
        // mid autoincrement key. All ten other columns are optional text.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `profile` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `eid` TEXT, `iccid` TEXT, `esimIccid` TEXT, `profileNickName` TEXT, `profileState` TEXT, `serviceproviderName` TEXT, `profileClass` TEXT, `profileOwner` TEXT, `dpProprietaryData` TEXT, `isdPAid` TEXT)");
        // mid autoincrement key. errorCode is INTEGER and errorMsg is TEXT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cloudSim` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `customerId` TEXT, `iccid` TEXT, `relationId` TEXT, `recordTime` INTEGER, `errorCode` INTEGER, `errorMsg` TEXT)");
        // petKey and petType are required, and lang is optional. Nothing makes petKey unique.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PetType` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT, `petKey` TEXT NOT NULL, `petValue` TEXT, `petType` TEXT NOT NULL, `lang` TEXT)");
        // Unlike most autoincrement keys here, mid is declared NOT NULL. time and callType are
        // also required.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `trackerCallLog` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imei` TEXT, `time` INTEGER NOT NULL, `userId` TEXT, `callType` INTEGER NOT NULL)");
        // Seven of the nine columns are NOT NULL: id, attrList, createTimestamp, sortNum,
        // updateTimestamp, status and functionType. sortNum is REAL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `pet_play_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attrList` TEXT NOT NULL, `createTimestamp` INTEGER NOT NULL, `sortNum` REAL NOT NULL, `updateTimestamp` INTEGER NOT NULL, `status` INTEGER NOT NULL, `functionType` INTEGER NOT NULL, `functionName` TEXT, `collectionCover` TEXT)");
        // key is backquoted as in section. mid, id, createTime, key and type are required;
        // description and names are optional.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `airline` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `key` TEXT NOT NULL, `type` TEXT NOT NULL, `description` TEXT, `names` TEXT)");
        // Same column set as airline but a separate table, so rows in the two never collide.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `aircraft` (`mid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `key` TEXT NOT NULL, `type` TEXT NOT NULL, `description` TEXT, `names` TEXT)");
        // Room keeps its own identity hash in this table. It is created after the entity tables,
        // so it exists only once every statement above has run without throwing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42 even when this method runs again after
        // dropAllTables. The hash literal must equal the second constructor argument above.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '025de45a04aa1b12f6a6cbce417cbd37')");
      }

      // Used when Room discards the existing tables before calling createAllTables again. Every
      // statement uses IF EXISTS, so dropping a table that was never created does not throw.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // The tables are dropped in the same order as they are created. No foreign-key set in
        // onValidateSchema has an entry, so the order does not matter.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `personal`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Login`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UsingGoods`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Goods`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Banner`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Sales`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `country`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Global`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `GlobalRegion`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RecommendGoods`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ExclusiveGoods`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RecommendLowPrice`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `order`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `payType`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `balance`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `message`");
        // Dropping redPoint also drops index_redPoint_pointType, because SQLite removes a table's
        // indices together with the table.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `redPoint`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SearchHistory`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `device`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EnterpriseConfig`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `language`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `mifi`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CysPayParams`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `vipInfo`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `vpnBean`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `vpnQueryDevicePara`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `vpnQueryOrgPara`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `networkControlAppBean`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `networkControlTypeBean`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `offerTag`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `lastUser`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `deviceLocation`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `simCard`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `section`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `simPacket`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `simReport`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `scene_device`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `thirdPartyEsim`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `parameterInfo`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `profile`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cloudSim`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PetType`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `trackerCallLog`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `pet_play_list`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `airline`");
        // room_master_table is not dropped here, so its hash row survives until the next
        // createAllTables replaces it.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `aircraft`");
      }

      // Empty: all table setup happens in createAllTables, and nothing more is needed once a new
      // file has been created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs each time Room has finished opening the file, after creation or migration and
      // validation.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Hands the open connection to the tracker built by createInvalidationTracker, which needs
        // it before it can report changes to the listed tables.
        internalInitInvalidationTracker(connection);
      }

      // Runs before any migration step touches the schema.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes the sync triggers Room keeps for full-text tables, so a migration does not fire
        // them. No table here is full-text, and the shadow-table map below is empty.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Empty: nothing has to be restored once a migration finishes.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Checks the tables on disk one at a time, in the order they are created. The first mismatch
      // returns a failed result and the remaining tables are not checked, so a message names one
      // table only.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape of personal. The capacity 28 equals its column count; a HashMap rounds
        // this up to 32 buckets and resizes once after the 24th entry, which does not change the
        // result.
        final Map<String, TableInfo.Column> _columnsPersonal = new HashMap<String, TableInfo.Column>(28);
        // Column arguments are name, declared type, notNull, key position (0 for columns outside
        // the key), default value text (null for none) and where the description came from.
        // userCode has notNull true and position 1, matching its NOT NULL and PRIMARY KEY in the
        // SQL.
        _columnsPersonal.put("userCode", new TableInfo.Column("userCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("identification", new TableInfo.Column("identification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("identificationType", new TableInfo.Column("identificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("basePayFlag", new TableInfo.Column("basePayFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("orgCode", new TableInfo.Column("orgCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("mvnoCode", new TableInfo.Column("mvnoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("mvnoId", new TableInfo.Column("mvnoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("mvnoName", new TableInfo.Column("mvnoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("enterpriseRemark", new TableInfo.Column("enterpriseRemark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("groupDiscFlag", new TableInfo.Column("groupDiscFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonal.put("pkgFirstFlag", new TableInfo.Column("pkgFirstFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key set because the CREATE statement declares none. A file whose table had
        // a foreign key would therefore not match.
        final Set<TableInfo.ForeignKey> _foreignKeysPersonal = new HashSet<TableInfo.ForeignKey>(0);
        // No index is expected on personal. The redPoint block is the only one that adds an entry
        // to its index set.
        final Set<TableInfo.Index> _indicesPersonal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonal = new TableInfo("personal", _columnsPersonal, _foreignKeysPersonal, _indicesPersonal);
        // Reads the columns, keys and indices the table actually has in the file. A table missing
        // from the file comes back with no columns, so it cannot equal the expected description.
        final TableInfo _existingPersonal = TableInfo.read(connection, "personal");
        // Any difference in a column's type, nullability, key position or default, or any extra or
        // missing column, makes this comparison fail.
        if (!_infoPersonal.equals(_existingPersonal)) {
          // The message names the table and its entity class and prints both descriptions. Room
          // reports this text when it refuses to open the file.
          return new RoomOpenDelegate.ValidationResult(false, "personal(com.ixvonia.sdk.db.data.personal.PersonalBean).\n"
                  + " Expected:\n" + _infoPersonal + "\n"
                  + " Found:\n" + _existingPersonal);
        }
        // user has 21 columns. accountType is the one non-key column with notNull true. If the
        // file had it as nullable, the column read back would carry notNull false and this block
        // would return a failure.
        final Map<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(21);
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userCode", new TableInfo.Column("userCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("changImeiFlag", new TableInfo.Column("changImeiFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("registerCountry", new TableInfo.Column("registerCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("enterpriseRemark", new TableInfo.Column("enterpriseRemark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("orgCode", new TableInfo.Column("orgCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mvnoCode", new TableInfo.Column("mvnoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mvnoName", new TableInfo.Column("mvnoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mvnoId", new TableInfo.Column("mvnoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("payType", new TableInfo.Column("payType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isBindPhone", new TableInfo.Column("isBindPhone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("accountType", new TableInfo.Column("accountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("custAttrValueList", new TableInfo.Column("custAttrValueList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(connection, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenDelegate.ValidationResult(false, "user(com.ixvonia.sdk.db.data.user.UserBean).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // id is expected with notNull false and position 1. Its SQL is INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL, and that is how the column reads back from a file built
        // by createAllTables.
        final Map<String, TableInfo.Column> _columnsLogin = new HashMap<String, TableInfo.Column>(5);
        _columnsLogin.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogin.put("loginType", new TableInfo.Column("loginType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLogin = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLogin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogin = new TableInfo("Login", _columnsLogin, _foreignKeysLogin, _indicesLogin);
        final TableInfo _existingLogin = TableInfo.read(connection, "Login");
        if (!_infoLogin.equals(_existingLogin)) {
          return new RoomOpenDelegate.ValidationResult(false, "Login(com.ixvonia.sdk.db.data.login.LoginBean).\n"
                  + " Expected:\n" + _infoLogin + "\n"
                  + " Found:\n" + _existingLogin);
        }
        // lang gets position 2 and goodsCode position 1 even though lang is put in first, because
        // positions follow PRIMARY KEY(goodsCode, lang) and not column order. Swapping the two
        // numbers would fail against a file built by createAllTables.
        final Map<String, TableInfo.Column> _columnsUsingGoods = new HashMap<String, TableInfo.Column>(23);
        _columnsUsingGoods.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("useCode", new TableInfo.Column("useCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("goodsCode", new TableInfo.Column("goodsCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("surplusFlowbyte", new TableInfo.Column("surplusFlowbyte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("mccList", new TableInfo.Column("mccList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("iso2List", new TableInfo.Column("iso2List", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("mccFlag", new TableInfo.Column("mccFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("effectiveTime", new TableInfo.Column("effectiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("goodsType", new TableInfo.Column("goodsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("attrMap", new TableInfo.Column("attrMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("accumulatedFlowList", new TableInfo.Column("accumulatedFlowList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("terminalType", new TableInfo.Column("terminalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("accumulatedUseTime", new TableInfo.Column("accumulatedUseTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("remainder", new TableInfo.Column("remainder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsingGoods.put("emergencyFlag", new TableInfo.Column("emergencyFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUsingGoods = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUsingGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsingGoods = new TableInfo("UsingGoods", _columnsUsingGoods, _foreignKeysUsingGoods, _indicesUsingGoods);
        final TableInfo _existingUsingGoods = TableInfo.read(connection, "UsingGoods");
        if (!_infoUsingGoods.equals(_existingUsingGoods)) {
          return new RoomOpenDelegate.ValidationResult(false, "UsingGoods(com.ixvonia.sdk.db.data.goods.UsingGoodsBean).\n"
                  + " Expected:\n" + _infoUsingGoods + "\n"
                  + " Found:\n" + _existingUsingGoods);
        }
        // Thirty-six columns with a three-part key: relationId 1, lang 2, imei 3, as in the
        // PRIMARY KEY clause. createTime is required but has position 0.
        final Map<String, TableInfo.Column> _columnsGoods = new HashMap<String, TableInfo.Column>(36);
        _columnsGoods.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("relationId", new TableInfo.Column("relationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("goodsId", new TableInfo.Column("goodsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("unavailableType", new TableInfo.Column("unavailableType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("mccList", new TableInfo.Column("mccList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("iso2List", new TableInfo.Column("iso2List", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("mccFlag", new TableInfo.Column("mccFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("effectiveTime", new TableInfo.Column("effectiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("extendValVos", new TableInfo.Column("extendValVos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("cancelFlag", new TableInfo.Column("cancelFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("activeDeadline", new TableInfo.Column("activeDeadline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("flowByte", new TableInfo.Column("flowByte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("surplusFlowbyte", new TableInfo.Column("surplusFlowbyte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("accumulatedFlowList", new TableInfo.Column("accumulatedFlowList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("periodUnit", new TableInfo.Column("periodUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("topFlag", new TableInfo.Column("topFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("goodsType", new TableInfo.Column("goodsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("attrMap", new TableInfo.Column("attrMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("imei", new TableInfo.Column("imei", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("payAgreeFlag", new TableInfo.Column("payAgreeFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("deductionInfo", new TableInfo.Column("deductionInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("cornerMark", new TableInfo.Column("cornerMark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("actTags", new TableInfo.Column("actTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("vip", new TableInfo.Column("vip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("payIntegral", new TableInfo.Column("payIntegral", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("amountIntegral", new TableInfo.Column("amountIntegral", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGoods = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoods = new TableInfo("Goods", _columnsGoods, _foreignKeysGoods, _indicesGoods);
        final TableInfo _existingGoods = TableInfo.read(connection, "Goods");
        if (!_infoGoods.equals(_existingGoods)) {
          return new RoomOpenDelegate.ValidationResult(false, "Goods(com.ixvonia.sdk.db.data.goods.GoodsBean).\n"
                  + " Expected:\n" + _infoGoods + "\n"
                  + " Found:\n" + _existingGoods);
        }
        // mid is expected at position 1 with notNull true because its SQL says NOT NULL. id and
        // lang have notNull true and position 0: required, but outside the key.
        final Map<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(17);
        _columnsBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("mvno_code", new TableInfo.Column("mvno_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("channel_code", new TableInfo.Column("channel_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("position_code", new TableInfo.Column("position_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("org_code", new TableInfo.Column("org_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("region_code", new TableInfo.Column("region_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("res_uri", new TableInfo.Column("res_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("link_to", new TableInfo.Column("link_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("act_code", new TableInfo.Column("act_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("streamNo", new TableInfo.Column("streamNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("section_id", new TableInfo.Column("section_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("sensorsMap", new TableInfo.Column("sensorsMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanner = new TableInfo("Banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(connection, "Banner");
        if (!_infoBanner.equals(_existingBanner)) {
          return new RoomOpenDelegate.ValidationResult(false, "Banner(com.ixvonia.sdk.db.data.banner.BannerBean).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // The three key positions, goodsId 1, lang 2 and iso 3, follow both the declaration order
        // and the PRIMARY KEY clause here. The other 31 columns are nullable.
        final Map<String, TableInfo.Column> _columnsSales = new HashMap<String, TableInfo.Column>(34);
        _columnsSales.put("goodsId", new TableInfo.Column("goodsId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("iso", new TableInfo.Column("iso", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("goodsCode", new TableInfo.Column("goodsCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("goodsPrice", new TableInfo.Column("goodsPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("mccList", new TableInfo.Column("mccList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("iso2List", new TableInfo.Column("iso2List", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("mccFlag", new TableInfo.Column("mccFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("flowByte", new TableInfo.Column("flowByte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("cancelFlag", new TableInfo.Column("cancelFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("periodUnit", new TableInfo.Column("periodUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("goodsType", new TableInfo.Column("goodsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("attrMap", new TableInfo.Column("attrMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("promotionFlag", new TableInfo.Column("promotionFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("promotionActivityCode", new TableInfo.Column("promotionActivityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("discountPrice", new TableInfo.Column("discountPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("consecutive", new TableInfo.Column("consecutive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("terminalType", new TableInfo.Column("terminalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("payAgreeFlag", new TableInfo.Column("payAgreeFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("deductionInfo", new TableInfo.Column("deductionInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("cornerMark", new TableInfo.Column("cornerMark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("actTags", new TableInfo.Column("actTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("vipAct", new TableInfo.Column("vipAct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("billingInfos", new TableInfo.Column("billingInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("iconInfos", new TableInfo.Column("iconInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("extendValVos", new TableInfo.Column("extendValVos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("streamNo", new TableInfo.Column("streamNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("section_id", new TableInfo.Column("section_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSales.put("sensorsMap", new TableInfo.Column("sensorsMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSales = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSales = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSales = new TableInfo("Sales", _columnsSales, _foreignKeysSales, _indicesSales);
        final TableInfo _existingSales = TableInfo.read(connection, "Sales");
        if (!_infoSales.equals(_existingSales)) {
          return new RoomOpenDelegate.ValidationResult(false, "Sales(com.ixvonia.sdk.db.data.sales.SalesBean).\n"
                  + " Expected:\n" + _infoSales + "\n"
                  + " Found:\n" + _existingSales);
        }
        // _id has position 1 and notNull false, like Login's id. countryName and langType are the
        // only required columns in this description.
        final Map<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(12);
        _columnsCountry.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("continent", new TableInfo.Column("continent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("countryName", new TableInfo.Column("countryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("coverFlag", new TableInfo.Column("coverFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("iso2", new TableInfo.Column("iso2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("iso3", new TableInfo.Column("iso3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("sendFlag", new TableInfo.Column("sendFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("smsFlag", new TableInfo.Column("smsFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("telprex", new TableInfo.Column("telprex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("langType", new TableInfo.Column("langType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("firstChar", new TableInfo.Column("firstChar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(connection, "country");
        if (!_infoCountry.equals(_existingCountry)) {
          return new RoomOpenDelegate.ValidationResult(false, "country(com.ixvonia.sdk.db.data.country.CountryBean).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // location is the single key column. The three other entries are nullable TEXT.
        final Map<String, TableInfo.Column> _columnsGlobal = new HashMap<String, TableInfo.Column>(4);
        _columnsGlobal.put("location", new TableInfo.Column("location", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobal.put("sensorsMap", new TableInfo.Column("sensorsMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobal.put("section_id", new TableInfo.Column("section_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobal.put("streamNo", new TableInfo.Column("streamNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGlobal = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGlobal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobal = new TableInfo("Global", _columnsGlobal, _foreignKeysGlobal, _indicesGlobal);
        final TableInfo _existingGlobal = TableInfo.read(connection, "Global");
        if (!_infoGlobal.equals(_existingGlobal)) {
          return new RoomOpenDelegate.ValidationResult(false, "Global(com.ixvonia.sdk.db.data.global.GlobalBean).\n"
                  + " Expected:\n" + _infoGlobal + "\n"
                  + " Found:\n" + _existingGlobal);
        }
        // Only two expected columns, so a file where GlobalRegion had gained any extra column
        // would fail at this block.
        final Map<String, TableInfo.Column> _columnsGlobalRegion = new HashMap<String, TableInfo.Column>(2);
        _columnsGlobalRegion.put("location", new TableInfo.Column("location", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalRegion.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGlobalRegion = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGlobalRegion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalRegion = new TableInfo("GlobalRegion", _columnsGlobalRegion, _foreignKeysGlobalRegion, _indicesGlobalRegion);
        final TableInfo _existingGlobalRegion = TableInfo.read(connection, "GlobalRegion");
        if (!_infoGlobalRegion.equals(_existingGlobalRegion)) {
          return new RoomOpenDelegate.ValidationResult(false, "GlobalRegion(com.ixvonia.sdk.db.data.global.region.GlobalRegionBean).\n"
                  + " Expected:\n" + _infoGlobalRegion + "\n"
                  + " Found:\n" + _existingGlobalRegion);
        }
        // RecommendGoods has 27 columns: goodsId position 1 and lang position 2, even though lang
        // is the first entry put in.
        final Map<String, TableInfo.Column> _columnsRecommendGoods = new HashMap<String, TableInfo.Column>(27);
        _columnsRecommendGoods.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("goodsId", new TableInfo.Column("goodsId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("goodsCode", new TableInfo.Column("goodsCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("goodsPrice", new TableInfo.Column("goodsPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("mccList", new TableInfo.Column("mccList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("iso2List", new TableInfo.Column("iso2List", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("mccFlag", new TableInfo.Column("mccFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("flowByte", new TableInfo.Column("flowByte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("periodUnit", new TableInfo.Column("periodUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("goodsType", new TableInfo.Column("goodsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("terminalType", new TableInfo.Column("terminalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("attrMap", new TableInfo.Column("attrMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("promotionFlag", new TableInfo.Column("promotionFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("promotionActivityCode", new TableInfo.Column("promotionActivityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("discountPrice", new TableInfo.Column("discountPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("payAgreeFlag", new TableInfo.Column("payAgreeFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("deductionInfo", new TableInfo.Column("deductionInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("cornerMark", new TableInfo.Column("cornerMark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("actTags", new TableInfo.Column("actTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("vipAct", new TableInfo.Column("vipAct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("billingInfos", new TableInfo.Column("billingInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendGoods.put("iconInfos", new TableInfo.Column("iconInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRecommendGoods = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRecommendGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendGoods = new TableInfo("RecommendGoods", _columnsRecommendGoods, _foreignKeysRecommendGoods, _indicesRecommendGoods);
        final TableInfo _existingRecommendGoods = TableInfo.read(connection, "RecommendGoods");
        if (!_infoRecommendGoods.equals(_existingRecommendGoods)) {
          return new RoomOpenDelegate.ValidationResult(false, "RecommendGoods(com.ixvonia.sdk.db.data.goods.RecommendGoodsBean).\n"
                  + " Expected:\n" + _infoRecommendGoods + "\n"
                  + " Found:\n" + _existingRecommendGoods);
        }
        // This description matches the RecommendGoods one apart from the table name. Each table is
        // read and compared on its own, so one can pass while the other fails.
        final Map<String, TableInfo.Column> _columnsExclusiveGoods = new HashMap<String, TableInfo.Column>(27);
        _columnsExclusiveGoods.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("goodsId", new TableInfo.Column("goodsId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("goodsCode", new TableInfo.Column("goodsCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("goodsPrice", new TableInfo.Column("goodsPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("mccList", new TableInfo.Column("mccList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("iso2List", new TableInfo.Column("iso2List", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("mccFlag", new TableInfo.Column("mccFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("flowByte", new TableInfo.Column("flowByte", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("periodUnit", new TableInfo.Column("periodUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("goodsType", new TableInfo.Column("goodsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("terminalType", new TableInfo.Column("terminalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("attrMap", new TableInfo.Column("attrMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("promotionFlag", new TableInfo.Column("promotionFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("promotionActivityCode", new TableInfo.Column("promotionActivityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("discountPrice", new TableInfo.Column("discountPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("payAgreeFlag", new TableInfo.Column("payAgreeFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("deductionInfo", new TableInfo.Column("deductionInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("cornerMark", new TableInfo.Column("cornerMark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("actTags", new TableInfo.Column("actTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("vipAct", new TableInfo.Column("vipAct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("billingInfos", new TableInfo.Column("billingInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExclusiveGoods.put("iconInfos", new TableInfo.Column("iconInfos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysExclusiveGoods = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesExclusiveGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExclusiveGoods = new TableInfo("ExclusiveGoods", _columnsExclusiveGoods, _foreignKeysExclusiveGoods, _indicesExclusiveGoods);
        final TableInfo _existingExclusiveGoods = TableInfo.read(connection, "ExclusiveGoods");
        if (!_infoExclusiveGoods.equals(_existingExclusiveGoods)) {
          return new RoomOpenDelegate.ValidationResult(false, "ExclusiveGoods(com.ixvonia.sdk.db.data.goods.ExclusiveGoodsBean).\n"
                  + " Expected:\n" + _infoExclusiveGoods + "\n"
                  + " Found:\n" + _existingExclusiveGoods);
        }
        // groupDicKey has position 1 and lang position 2. lowPrice is expected as REAL.
        final Map<String, TableInfo.Column> _columnsRecommendLowPrice = new HashMap<String, TableInfo.Column>(6);
        _columnsRecommendLowPrice.put("lang", new TableInfo.Column("lang", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendLowPrice.put("groupDicKey", new TableInfo.Column("groupDicKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendLowPrice.put("groupKeyName", new TableInfo.Column("groupKeyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendLowPrice.put("lowPrice", new TableInfo.Column("lowPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendLowPrice.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendLowPrice.put("groupType", new TableInfo.Column("groupType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRecommendLowPrice = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRecommendLowPrice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendLowPrice = new TableInfo("RecommendLowPrice", _columnsRecommendLowPrice, _foreignKeysRecommendLowPrice, _indicesRecommendLowPrice);
        final TableInfo _existingRecommendLowPrice = TableInfo.read(connection, "RecommendLowPrice");
        if (!_infoRecommendLowPrice.equals(_existingRecommendLowPrice)) {
          return new RoomOpenDelegate.ValidationResult(false, "RecommendLowPrice(com.ixvonia.sdk.db.data.low_price.RecommendLowPriceBean).\n"
                  + " Expected:\n" + _infoRecommendLowPrice + "\n"
                  + " Found:\n" + _existingRecommendLowPrice);
        }
        // orderId has position 1 and langType position 2, even though langType is the last of the
        // 25 columns. amount is expected as INTEGER, matching the SQL.
        final Map<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(25);
        _columnsOrder.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("cancelTime", new TableInfo.Column("cancelTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("channelType", new TableInfo.Column("channelType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("deliveryInfo", new TableInfo.Column("deliveryInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("discountAmount", new TableInfo.Column("discountAmount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("giveAmount", new TableInfo.Column("giveAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("invoiceStatus", new TableInfo.Column("invoiceStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("offerList", new TableInfo.Column("offerList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("orderItems", new TableInfo.Column("orderItems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("orderSN", new TableInfo.Column("orderSN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("orderType", new TableInfo.Column("orderType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("originalAmount", new TableInfo.Column("originalAmount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("payInfo", new TableInfo.Column("payInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("payMethod", new TableInfo.Column("payMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("payTime", new TableInfo.Column("payTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("promotionCode", new TableInfo.Column("promotionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("promotionName", new TableInfo.Column("promotionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("refundTime", new TableInfo.Column("refundTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("thirdSn", new TableInfo.Column("thirdSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("topupAmount", new TableInfo.Column("topupAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrder.put("langType", new TableInfo.Column("langType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrder = new TableInfo("order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        final TableInfo _existingOrder = TableInfo.read(connection, "order");
        if (!_infoOrder.equals(_existingOrder)) {
          return new RoomOpenDelegate.ValidationResult(false, "order(com.ixvonia.sdk.db.data.order.OrderBean).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
        // payType is both the table name and its single key column. Four columns are expected.
        final Map<String, TableInfo.Column> _columnsPayType = new HashMap<String, TableInfo.Column>(4);
        _columnsPayType.put("payType", new TableInfo.Column("payType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayType.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayType.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayType.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPayType = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPayType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayType = new TableInfo("payType", _columnsPayType, _foreignKeysPayType, _indicesPayType);
        final TableInfo _existingPayType = TableInfo.read(connection, "payType");
        if (!_infoPayType.equals(_existingPayType)) {
          return new RoomOpenDelegate.ValidationResult(false, "payType(com.ixvonia.sdk.db.data.param_info.pay.PayTypeBean).\n"
                  + " Expected:\n" + _infoPayType + "\n"
                  + " Found:\n" + _existingPayType);
        }
        // _id is expected with notNull true and position 1, because the SQL gives it NOT NULL
        // without AUTOINCREMENT.
        final Map<String, TableInfo.Column> _columnsBalance = new HashMap<String, TableInfo.Column>(13);
        _columnsBalance.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("balanceName", new TableInfo.Column("balanceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("balanceType", new TableInfo.Column("balanceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("balance", new TableInfo.Column("balance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("secondBalance", new TableInfo.Column("secondBalance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("thirdBalance", new TableInfo.Column("thirdBalance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("effectTime", new TableInfo.Column("effectTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalance.put("preGrantAmout", new TableInfo.Column("preGrantAmout", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBalance = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalance = new TableInfo("balance", _columnsBalance, _foreignKeysBalance, _indicesBalance);
        final TableInfo _existingBalance = TableInfo.read(connection, "balance");
        if (!_infoBalance.equals(_existingBalance)) {
          return new RoomOpenDelegate.ValidationResult(false, "balance(com.ixvonia.sdk.db.data.balance.BalanceBean).\n"
                  + " Expected:\n" + _infoBalance + "\n"
                  + " Found:\n" + _existingBalance);
        }
        // title, content and ext carry the default text "''", matching DEFAULT '' in the SQL.
        // token has position 1 and customerId position 2.
        final Map<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(10);
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("ext", new TableInfo.Column("ext", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(connection, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "message(com.ixvonia.sdk.db.data.message.MessageBean).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // redPoint is the only table here with an expected index, so its index set is sized 1 and
        // gets one entry below.
        final Map<String, TableInfo.Column> _columnsRedPoint = new HashMap<String, TableInfo.Column>(4);
        _columnsRedPoint.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPoint.put("pointType", new TableInfo.Column("pointType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPoint.put("show", new TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedPoint.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysRedPoint = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesRedPoint = new HashSet<TableInfo.Index>(1);
        // The index description is its name, unique set to true, the column list with pointType,
        // and ASC order. The name must match the CREATE UNIQUE INDEX statement, so renaming one
        // without the other fails validation.
        _indicesRedPoint.add(new TableInfo.Index("index_redPoint_pointType", true, Arrays.asList("pointType"), Arrays.asList("ASC")));
        final TableInfo _infoRedPoint = new TableInfo("redPoint", _columnsRedPoint, _foreignKeysRedPoint, _indicesRedPoint);
        final TableInfo _existingRedPoint = TableInfo.read(connection, "redPoint");
        if (!_infoRedPoint.equals(_existingRedPoint)) {
          return new RoomOpenDelegate.ValidationResult(false, "redPoint(com.ixvonia.sdk.db.data.redpoint.RedPointBean).\n"
                  + " Expected:\n" + _infoRedPoint + "\n"
                  + " Found:\n" + _existingRedPoint);
        }
        // isRegion is expected with default "0", matching DEFAULT 0. mid has notNull true and
        // position 1, and iso2 is also required.
        final Map<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsSearchHistory.put("iso2", new TableInfo.Column("iso2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("isRegion", new TableInfo.Column("isRegion", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("searchKey", new TableInfo.Column("searchKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("searchKeyType", new TableInfo.Column("searchKeyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("searchValue", new TableInfo.Column("searchValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(connection, "SearchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "SearchHistory(com.ixvonia.sdk.db.data.search_history.SearchHistoryBean).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // The device table has 20 columns. curMap is the only one with notNull true, and mid has
        // position 1 but is nullable.
        final Map<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(20);
        _columnsDevice.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("online", new TableInfo.Column("online", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("iso2", new TableInfo.Column("iso2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("mcc", new TableInfo.Column("mcc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("realNameFlag", new TableInfo.Column("realNameFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("targetMarket", new TableInfo.Column("targetMarket", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("terminalType", new TableInfo.Column("terminalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("displayType", new TableInfo.Column("displayType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("deviceSelect", new TableInfo.Column("deviceSelect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("mallSelect", new TableInfo.Column("mallSelect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("powerSaveSwitchState", new TableInfo.Column("powerSaveSwitchState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("curMap", new TableInfo.Column("curMap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("sceneList", new TableInfo.Column("sceneList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("shareGroupMemberFlag", new TableInfo.Column("shareGroupMemberFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(connection, "device");
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenDelegate.ValidationResult(false, "device(com.ixvonia.sdk.db.data.device.DeviceBean).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        // _id has position 1 and is nullable. langType is the single required column.
        final Map<String, TableInfo.Column> _columnsEnterpriseConfig = new HashMap<String, TableInfo.Column>(11);
        _columnsEnterpriseConfig.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("langType", new TableInfo.Column("langType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("iso2", new TableInfo.Column("iso2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("firstChar", new TableInfo.Column("firstChar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("mvnoId", new TableInfo.Column("mvnoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("mvnoCode", new TableInfo.Column("mvnoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("orgCode", new TableInfo.Column("orgCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseConfig.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysEnterpriseConfig = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesEnterpriseConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnterpriseConfig = new TableInfo("EnterpriseConfig", _columnsEnterpriseConfig, _foreignKeysEnterpriseConfig, _indicesEnterpriseConfig);
        final TableInfo _existingEnterpriseConfig = TableInfo.read(connection, "EnterpriseConfig");
        if (!_infoEnterpriseConfig.equals(_existingEnterpriseConfig)) {
          return new RoomOpenDelegate.ValidationResult(false, "EnterpriseConfig(com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigBean).\n"
                  + " Expected:\n" + _infoEnterpriseConfig + "\n"
                  + " Found:\n" + _existingEnterpriseConfig);
        }
        // Two columns, with languageKey as the key.
        final Map<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(2);
        _columnsLanguage.put("languageKey", new TableInfo.Column("languageKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("languageName", new TableInfo.Column("languageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguage = new TableInfo("language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(connection, "language");
        if (!_infoLanguage.equals(_existingLanguage)) {
          return new RoomOpenDelegate.ValidationResult(false, "language(com.ixvonia.sdk.db.data.global.language.LanguageBean).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // customerId has position 1. imei, createTime and isIsLocked are required, and isIsLocked
        // is spelled exactly as in the SQL.
        final Map<String, TableInfo.Column> _columnsMifi = new HashMap<String, TableInfo.Column>(11);
        _columnsMifi.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("imei", new TableInfo.Column("imei", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("isIsLocked", new TableInfo.Column("isIsLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("terminalType", new TableInfo.Column("terminalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("iso2", new TableInfo.Column("iso2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("mcc", new TableInfo.Column("mcc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("mnc", new TableInfo.Column("mnc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifi.put("online", new TableInfo.Column("online", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMifi = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMifi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMifi = new TableInfo("mifi", _columnsMifi, _foreignKeysMifi, _indicesMifi);
        final TableInfo _existingMifi = TableInfo.read(connection, "mifi");
        if (!_infoMifi.equals(_existingMifi)) {
          return new RoomOpenDelegate.ValidationResult(false, "mifi(com.ixvonia.sdk.db.data.device.MifiInfoBean).\n"
                  + " Expected:\n" + _infoMifi + "\n"
                  + " Found:\n" + _existingMifi);
        }
        // userId is the key, and addressCountry is the one required non-key column.
        final Map<String, TableInfo.Column> _columnsCysPayParams = new HashMap<String, TableInfo.Column>(11);
        _columnsCysPayParams.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("addressCountry", new TableInfo.Column("addressCountry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("forename", new TableInfo.Column("forename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("addressLine", new TableInfo.Column("addressLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("addressCity", new TableInfo.Column("addressCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("addressPostalCode", new TableInfo.Column("addressPostalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("phoneNum", new TableInfo.Column("phoneNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("addressState", new TableInfo.Column("addressState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCysPayParams.put("provinceName", new TableInfo.Column("provinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCysPayParams = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCysPayParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCysPayParams = new TableInfo("CysPayParams", _columnsCysPayParams, _foreignKeysCysPayParams, _indicesCysPayParams);
        final TableInfo _existingCysPayParams = TableInfo.read(connection, "CysPayParams");
        if (!_infoCysPayParams.equals(_existingCysPayParams)) {
          return new RoomOpenDelegate.ValidationResult(false, "CysPayParams(com.ixvonia.sdk.db.data.pay.cyspay.CysPayBean).\n"
                  + " Expected:\n" + _infoCysPayParams + "\n"
                  + " Found:\n" + _existingCysPayParams);
        }
        // Ten columns, keyed by userId. saveUpTo is expected as REAL.
        final Map<String, TableInfo.Column> _columnsVipInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsVipInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipInfo.put("vipFlag", new TableInfo.Column("vipFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipInfo.put("reNew", new TableInfo.Column("reNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipInfo.put("validTime", new TableInfo.Column("validTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipInfo.put("goodsId", new TableInfo.Column("goodsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipInfo.put("goodsCode", new TableInfo.Column("goodsCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipInfo.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipInfo.put("currencyType", new TableInfo.Column("currencyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipInfo.put("saveUpTo", new TableInfo.Column("saveUpTo", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipInfo.put("benefitsVoList", new TableInfo.Column("benefitsVoList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVipInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesVipInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVipInfo = new TableInfo("vipInfo", _columnsVipInfo, _foreignKeysVipInfo, _indicesVipInfo);
        final TableInfo _existingVipInfo = TableInfo.read(connection, "vipInfo");
        if (!_infoVipInfo.equals(_existingVipInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "vipInfo(com.ixvonia.sdk.db.data.user.VipBean).\n"
                  + " Expected:\n" + _infoVipInfo + "\n"
                  + " Found:\n" + _existingVipInfo);
        }
        // period is expected as INTEGER here. If the file held a TEXT period, the types would
        // differ and validation would stop at this table.
        final Map<String, TableInfo.Column> _columnsVpnBean = new HashMap<String, TableInfo.Column>(24);
        _columnsVpnBean.put("imei", new TableInfo.Column("imei", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("relationId", new TableInfo.Column("relationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("goodsId", new TableInfo.Column("goodsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("goodsCode", new TableInfo.Column("goodsCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("mccFlag", new TableInfo.Column("mccFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("mccList", new TableInfo.Column("mccList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("iso2List", new TableInfo.Column("iso2List", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("effectiveTime", new TableInfo.Column("effectiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("period", new TableInfo.Column("period", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("periodUnit", new TableInfo.Column("periodUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("goodsType", new TableInfo.Column("goodsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("terminalType", new TableInfo.Column("terminalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("cancelFlag", new TableInfo.Column("cancelFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("activeDeadline", new TableInfo.Column("activeDeadline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("customerType", new TableInfo.Column("customerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnBean.put("goodAttrs", new TableInfo.Column("goodAttrs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVpnBean = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesVpnBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVpnBean = new TableInfo("vpnBean", _columnsVpnBean, _foreignKeysVpnBean, _indicesVpnBean);
        final TableInfo _existingVpnBean = TableInfo.read(connection, "vpnBean");
        if (!_infoVpnBean.equals(_existingVpnBean)) {
          return new RoomOpenDelegate.ValidationResult(false, "vpnBean(com.ixvonia.sdk.db.data.vpn.UserVPNBean).\n"
                  + " Expected:\n" + _infoVpnBean + "\n"
                  + " Found:\n" + _existingVpnBean);
        }
        // paramCode is the key and paramValue nullable, as in the other key and value tables.
        final Map<String, TableInfo.Column> _columnsVpnQueryDevicePara = new HashMap<String, TableInfo.Column>(2);
        _columnsVpnQueryDevicePara.put("paramCode", new TableInfo.Column("paramCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnQueryDevicePara.put("paramValue", new TableInfo.Column("paramValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVpnQueryDevicePara = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesVpnQueryDevicePara = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVpnQueryDevicePara = new TableInfo("vpnQueryDevicePara", _columnsVpnQueryDevicePara, _foreignKeysVpnQueryDevicePara, _indicesVpnQueryDevicePara);
        final TableInfo _existingVpnQueryDevicePara = TableInfo.read(connection, "vpnQueryDevicePara");
        if (!_infoVpnQueryDevicePara.equals(_existingVpnQueryDevicePara)) {
          return new RoomOpenDelegate.ValidationResult(false, "vpnQueryDevicePara(com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceBean).\n"
                  + " Expected:\n" + _infoVpnQueryDevicePara + "\n"
                  + " Found:\n" + _existingVpnQueryDevicePara);
        }
        // Same two-column description as the block above, for vpnQueryOrgPara.
        final Map<String, TableInfo.Column> _columnsVpnQueryOrgPara = new HashMap<String, TableInfo.Column>(2);
        _columnsVpnQueryOrgPara.put("paramCode", new TableInfo.Column("paramCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVpnQueryOrgPara.put("paramValue", new TableInfo.Column("paramValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVpnQueryOrgPara = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesVpnQueryOrgPara = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVpnQueryOrgPara = new TableInfo("vpnQueryOrgPara", _columnsVpnQueryOrgPara, _foreignKeysVpnQueryOrgPara, _indicesVpnQueryOrgPara);
        final TableInfo _existingVpnQueryOrgPara = TableInfo.read(connection, "vpnQueryOrgPara");
        if (!_infoVpnQueryOrgPara.equals(_existingVpnQueryOrgPara)) {
          return new RoomOpenDelegate.ValidationResult(false, "vpnQueryOrgPara(com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgBean).\n"
                  + " Expected:\n" + _infoVpnQueryOrgPara + "\n"
                  + " Found:\n" + _existingVpnQueryOrgPara);
        }
        // appId is the only key and the only required column. lang is nullable.
        final Map<String, TableInfo.Column> _columnsNetworkControlAppBean = new HashMap<String, TableInfo.Column>(5);
        _columnsNetworkControlAppBean.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkControlAppBean.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkControlAppBean.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkControlAppBean.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkControlAppBean.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNetworkControlAppBean = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNetworkControlAppBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkControlAppBean = new TableInfo("networkControlAppBean", _columnsNetworkControlAppBean, _foreignKeysNetworkControlAppBean, _indicesNetworkControlAppBean);
        final TableInfo _existingNetworkControlAppBean = TableInfo.read(connection, "networkControlAppBean");
        if (!_infoNetworkControlAppBean.equals(_existingNetworkControlAppBean)) {
          return new RoomOpenDelegate.ValidationResult(false, "networkControlAppBean(com.ixvonia.sdk.db.data.applist.NetworkControlAppBean).\n"
                  + " Expected:\n" + _infoNetworkControlAppBean + "\n"
                  + " Found:\n" + _existingNetworkControlAppBean);
        }
        // type has position 1. lang is nullable and sits outside the key.
        final Map<String, TableInfo.Column> _columnsNetworkControlTypeBean = new HashMap<String, TableInfo.Column>(2);
        _columnsNetworkControlTypeBean.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkControlTypeBean.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNetworkControlTypeBean = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNetworkControlTypeBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkControlTypeBean = new TableInfo("networkControlTypeBean", _columnsNetworkControlTypeBean, _foreignKeysNetworkControlTypeBean, _indicesNetworkControlTypeBean);
        final TableInfo _existingNetworkControlTypeBean = TableInfo.read(connection, "networkControlTypeBean");
        if (!_infoNetworkControlTypeBean.equals(_existingNetworkControlTypeBean)) {
          return new RoomOpenDelegate.ValidationResult(false, "networkControlTypeBean(com.ixvonia.sdk.db.data.apptype.NetworkControlTypeBean).\n"
                  + " Expected:\n" + _infoNetworkControlTypeBean + "\n"
                  + " Found:\n" + _existingNetworkControlTypeBean);
        }
        // mid has position 1 and notNull false. lang has notNull true.
        final Map<String, TableInfo.Column> _columnsOfferTag = new HashMap<String, TableInfo.Column>(5);
        _columnsOfferTag.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferTag.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferTag.put("tagKey", new TableInfo.Column("tagKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferTag.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferTag.put("tagValueList", new TableInfo.Column("tagValueList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysOfferTag = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesOfferTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferTag = new TableInfo("offerTag", _columnsOfferTag, _foreignKeysOfferTag, _indicesOfferTag);
        final TableInfo _existingOfferTag = TableInfo.read(connection, "offerTag");
        if (!_infoOfferTag.equals(_existingOfferTag)) {
          return new RoomOpenDelegate.ValidationResult(false, "offerTag(com.ixvonia.sdk.db.data.offer_tag.OfferTagBean).\n"
                  + " Expected:\n" + _infoOfferTag + "\n"
                  + " Found:\n" + _existingOfferTag);
        }
        // Eight columns, all nullable. id has position 1.
        final Map<String, TableInfo.Column> _columnsLastUser = new HashMap<String, TableInfo.Column>(8);
        _columnsLastUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUser.put("registerCountry", new TableInfo.Column("registerCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUser.put("orgCode", new TableInfo.Column("orgCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUser.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUser.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUser.put("mvnoCode", new TableInfo.Column("mvnoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUser.put("mvnoName", new TableInfo.Column("mvnoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastUser.put("mvnoId", new TableInfo.Column("mvnoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLastUser = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLastUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastUser = new TableInfo("lastUser", _columnsLastUser, _foreignKeysLastUser, _indicesLastUser);
        final TableInfo _existingLastUser = TableInfo.read(connection, "lastUser");
        if (!_infoLastUser.equals(_existingLastUser)) {
          return new RoomOpenDelegate.ValidationResult(false, "lastUser(com.ixvonia.sdk.db.data.user.LastUserBean).\n"
                  + " Expected:\n" + _infoLastUser + "\n"
                  + " Found:\n" + _existingLastUser);
        }
        // Seventeen columns. Apart from mid at position 1, none is part of the key, and none is
        // required.
        final Map<String, TableInfo.Column> _columnsDeviceLocation = new HashMap<String, TableInfo.Column>(17);
        _columnsDeviceLocation.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("bd09Latitude", new TableInfo.Column("bd09Latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("bd09Longitude", new TableInfo.Column("bd09Longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("gcj02Latitude", new TableInfo.Column("gcj02Latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("gcj02Longitude", new TableInfo.Column("gcj02Longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("locationInChina", new TableInfo.Column("locationInChina", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("remoteLatitude", new TableInfo.Column("remoteLatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("remoteLongitude", new TableInfo.Column("remoteLongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("remoteTime", new TableInfo.Column("remoteTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("addressName", new TableInfo.Column("addressName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("addressLanguage", new TableInfo.Column("addressLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("signalType", new TableInfo.Column("signalType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLocation.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDeviceLocation = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDeviceLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceLocation = new TableInfo("deviceLocation", _columnsDeviceLocation, _foreignKeysDeviceLocation, _indicesDeviceLocation);
        final TableInfo _existingDeviceLocation = TableInfo.read(connection, "deviceLocation");
        if (!_infoDeviceLocation.equals(_existingDeviceLocation)) {
          return new RoomOpenDelegate.ValidationResult(false, "deviceLocation(com.ixvonia.sdk.db.data.location.DeviceLocationBean).\n"
                  + " Expected:\n" + _infoDeviceLocation + "\n"
                  + " Found:\n" + _existingDeviceLocation);
        }
        // Ten columns. mid has position 1, and nothing else is required.
        final Map<String, TableInfo.Column> _columnsSimCard = new HashMap<String, TableInfo.Column>(10);
        _columnsSimCard.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimCard.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimCard.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimCard.put("expired", new TableInfo.Column("expired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimCard.put("stkSimType", new TableInfo.Column("stkSimType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimCard.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimCard.put("stkInUseStatus", new TableInfo.Column("stkInUseStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimCard.put("btName", new TableInfo.Column("btName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimCard.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimCard.put("rootKey", new TableInfo.Column("rootKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSimCard = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSimCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimCard = new TableInfo("simCard", _columnsSimCard, _foreignKeysSimCard, _indicesSimCard);
        final TableInfo _existingSimCard = TableInfo.read(connection, "simCard");
        if (!_infoSimCard.equals(_existingSimCard)) {
          return new RoomOpenDelegate.ValidationResult(false, "simCard(com.ixvonia.core.database.sim.SimCardBean).\n"
                  + " Expected:\n" + _infoSimCard + "\n"
                  + " Found:\n" + _existingSimCard);
        }
        // The column named key has position 1. The name passes as a plain string in the map; the
        // backquotes exist only in the SQL.
        final Map<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(2);
        _columnsSection.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSection = new TableInfo("section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(connection, "section");
        if (!_infoSection.equals(_existingSection)) {
          return new RoomOpenDelegate.ValidationResult(false, "section(com.ixvonia.sdk.db.data.section.Section).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        // Seventeen columns, all nullable, with mid at position 1.
        final Map<String, TableInfo.Column> _columnsSimPacket = new HashMap<String, TableInfo.Column>(17);
        _columnsSimPacket.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("goodsId", new TableInfo.Column("goodsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("goodsName", new TableInfo.Column("goodsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("effectiveTime", new TableInfo.Column("effectiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("relationId", new TableInfo.Column("relationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("simRoute", new TableInfo.Column("simRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("esimIccid", new TableInfo.Column("esimIccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("isCloudSIM", new TableInfo.Column("isCloudSIM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("orderSN", new TableInfo.Column("orderSN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("iso2List", new TableInfo.Column("iso2List", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("period", new TableInfo.Column("period", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPacket.put("packageFlow", new TableInfo.Column("packageFlow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSimPacket = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSimPacket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimPacket = new TableInfo("simPacket", _columnsSimPacket, _foreignKeysSimPacket, _indicesSimPacket);
        final TableInfo _existingSimPacket = TableInfo.read(connection, "simPacket");
        if (!_infoSimPacket.equals(_existingSimPacket)) {
          return new RoomOpenDelegate.ValidationResult(false, "simPacket(com.ixvonia.core.database.sim.SimPacketBean).\n"
                  + " Expected:\n" + _infoSimPacket + "\n"
                  + " Found:\n" + _existingSimPacket);
        }
        // Six non-key columns have notNull true, matching the NOT NULL list in the simReport SQL.
        final Map<String, TableInfo.Column> _columnsSimReport = new HashMap<String, TableInfo.Column>(13);
        _columnsSimReport.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("eid", new TableInfo.Column("eid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("operationSuccess", new TableInfo.Column("operationSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("operationType", new TableInfo.Column("operationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("esimIccid", new TableInfo.Column("esimIccid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("relationId", new TableInfo.Column("relationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("simErrorCode", new TableInfo.Column("simErrorCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("activateType", new TableInfo.Column("activateType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("isReport", new TableInfo.Column("isReport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("enableTime", new TableInfo.Column("enableTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("esimName", new TableInfo.Column("esimName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimReport.put("acCode", new TableInfo.Column("acCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSimReport = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSimReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimReport = new TableInfo("simReport", _columnsSimReport, _foreignKeysSimReport, _indicesSimReport);
        final TableInfo _existingSimReport = TableInfo.read(connection, "simReport");
        if (!_infoSimReport.equals(_existingSimReport)) {
          return new RoomOpenDelegate.ValidationResult(false, "simReport(com.ixvonia.core.database.sim.SimReportBean).\n"
                  + " Expected:\n" + _infoSimReport + "\n"
                  + " Found:\n" + _existingSimReport);
        }
        // imei has position 1 and scene position 2, even though they are the 11th and 12th
        // entries. Both are required.
        final Map<String, TableInfo.Column> _columnsSceneDevice = new HashMap<String, TableInfo.Column>(14);
        _columnsSceneDevice.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("breed", new TableInfo.Column("breed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("petId", new TableInfo.Column("petId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("petName", new TableInfo.Column("petName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("imei", new TableInfo.Column("imei", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("scene", new TableInfo.Column("scene", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("breedType", new TableInfo.Column("breedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSceneDevice.put("birthTimestamp", new TableInfo.Column("birthTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysSceneDevice = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSceneDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSceneDevice = new TableInfo("scene_device", _columnsSceneDevice, _foreignKeysSceneDevice, _indicesSceneDevice);
        final TableInfo _existingSceneDevice = TableInfo.read(connection, "scene_device");
        if (!_infoSceneDevice.equals(_existingSceneDevice)) {
          return new RoomOpenDelegate.ValidationResult(false, "scene_device(com.ixvonia.sdk.db.data.scene.SceneDeviceBean).\n"
                  + " Expected:\n" + _infoSceneDevice + "\n"
                  + " Found:\n" + _existingSceneDevice);
        }
        // Eight columns, with only mid inside the key.
        final Map<String, TableInfo.Column> _columnsThirdPartyEsim = new HashMap<String, TableInfo.Column>(8);
        _columnsThirdPartyEsim.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyEsim.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyEsim.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyEsim.put("esimIccid", new TableInfo.Column("esimIccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyEsim.put("isReport", new TableInfo.Column("isReport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyEsim.put("enableTime", new TableInfo.Column("enableTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyEsim.put("esimName", new TableInfo.Column("esimName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdPartyEsim.put("acCode", new TableInfo.Column("acCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysThirdPartyEsim = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesThirdPartyEsim = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThirdPartyEsim = new TableInfo("thirdPartyEsim", _columnsThirdPartyEsim, _foreignKeysThirdPartyEsim, _indicesThirdPartyEsim);
        final TableInfo _existingThirdPartyEsim = TableInfo.read(connection, "thirdPartyEsim");
        if (!_infoThirdPartyEsim.equals(_existingThirdPartyEsim)) {
          return new RoomOpenDelegate.ValidationResult(false, "thirdPartyEsim(com.ixvonia.core.database.sim.ThirdPartyEsimBean).\n"
                  + " Expected:\n" + _infoThirdPartyEsim + "\n"
                  + " Found:\n" + _existingThirdPartyEsim);
        }
        // Two-column key and value description keyed by paramCode.
        final Map<String, TableInfo.Column> _columnsParameterInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsParameterInfo.put("paramCode", new TableInfo.Column("paramCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParameterInfo.put("paramValue", new TableInfo.Column("paramValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysParameterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesParameterInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParameterInfo = new TableInfo("parameterInfo", _columnsParameterInfo, _foreignKeysParameterInfo, _indicesParameterInfo);
        final TableInfo _existingParameterInfo = TableInfo.read(connection, "parameterInfo");
        if (!_infoParameterInfo.equals(_existingParameterInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "parameterInfo(com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean).\n"
                  + " Expected:\n" + _infoParameterInfo + "\n"
                  + " Found:\n" + _existingParameterInfo);
        }
        // Eleven columns, all nullable TEXT except mid.
        final Map<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(11);
        _columnsProfile.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("esimIccid", new TableInfo.Column("esimIccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profileNickName", new TableInfo.Column("profileNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profileState", new TableInfo.Column("profileState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("serviceproviderName", new TableInfo.Column("serviceproviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profileClass", new TableInfo.Column("profileClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("profileOwner", new TableInfo.Column("profileOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("dpProprietaryData", new TableInfo.Column("dpProprietaryData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("isdPAid", new TableInfo.Column("isdPAid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(connection, "profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new RoomOpenDelegate.ValidationResult(false, "profile(com.ixvonia.core.database.sim.ProfileBean).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // Seven columns. errorCode is expected as INTEGER.
        final Map<String, TableInfo.Column> _columnsCloudSim = new HashMap<String, TableInfo.Column>(7);
        _columnsCloudSim.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudSim.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudSim.put("iccid", new TableInfo.Column("iccid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudSim.put("relationId", new TableInfo.Column("relationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudSim.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudSim.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudSim.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCloudSim = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCloudSim = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCloudSim = new TableInfo("cloudSim", _columnsCloudSim, _foreignKeysCloudSim, _indicesCloudSim);
        final TableInfo _existingCloudSim = TableInfo.read(connection, "cloudSim");
        if (!_infoCloudSim.equals(_existingCloudSim)) {
          return new RoomOpenDelegate.ValidationResult(false, "cloudSim(com.ixvonia.core.database.sim.CloudSimBean).\n"
                  + " Expected:\n" + _infoCloudSim + "\n"
                  + " Found:\n" + _existingCloudSim);
        }
        // petKey and petType are required, and mid has position 1 with notNull false.
        final Map<String, TableInfo.Column> _columnsPetType = new HashMap<String, TableInfo.Column>(5);
        _columnsPetType.put("mid", new TableInfo.Column("mid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetType.put("petKey", new TableInfo.Column("petKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetType.put("petValue", new TableInfo.Column("petValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetType.put("petType", new TableInfo.Column("petType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetType.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPetType = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPetType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetType = new TableInfo("PetType", _columnsPetType, _foreignKeysPetType, _indicesPetType);
        final TableInfo _existingPetType = TableInfo.read(connection, "PetType");
        if (!_infoPetType.equals(_existingPetType)) {
          return new RoomOpenDelegate.ValidationResult(false, "PetType(com.ixvonia.sdk.db.data.pet.PetTypeBean).\n"
                  + " Expected:\n" + _infoPetType + "\n"
                  + " Found:\n" + _existingPetType);
        }
        // mid has notNull true here because its SQL declares NOT NULL. time and callType are also
        // required.
        final Map<String, TableInfo.Column> _columnsTrackerCallLog = new HashMap<String, TableInfo.Column>(5);
        _columnsTrackerCallLog.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerCallLog.put("imei", new TableInfo.Column("imei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerCallLog.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerCallLog.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerCallLog.put("callType", new TableInfo.Column("callType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTrackerCallLog = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTrackerCallLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackerCallLog = new TableInfo("trackerCallLog", _columnsTrackerCallLog, _foreignKeysTrackerCallLog, _indicesTrackerCallLog);
        final TableInfo _existingTrackerCallLog = TableInfo.read(connection, "trackerCallLog");
        if (!_infoTrackerCallLog.equals(_existingTrackerCallLog)) {
          return new RoomOpenDelegate.ValidationResult(false, "trackerCallLog(com.ixvonia.sdk.db.data.tracker.call.TrackerCallLog).\n"
                  + " Expected:\n" + _infoTrackerCallLog + "\n"
                  + " Found:\n" + _existingTrackerCallLog);
        }
        // Nine columns, seven of them required. sortNum is expected as REAL.
        final Map<String, TableInfo.Column> _columnsPetPlayList = new HashMap<String, TableInfo.Column>(9);
        _columnsPetPlayList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetPlayList.put("attrList", new TableInfo.Column("attrList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetPlayList.put("createTimestamp", new TableInfo.Column("createTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetPlayList.put("sortNum", new TableInfo.Column("sortNum", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetPlayList.put("updateTimestamp", new TableInfo.Column("updateTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetPlayList.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetPlayList.put("functionType", new TableInfo.Column("functionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetPlayList.put("functionName", new TableInfo.Column("functionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPetPlayList.put("collectionCover", new TableInfo.Column("collectionCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPetPlayList = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPetPlayList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPetPlayList = new TableInfo("pet_play_list", _columnsPetPlayList, _foreignKeysPetPlayList, _indicesPetPlayList);
        final TableInfo _existingPetPlayList = TableInfo.read(connection, "pet_play_list");
        if (!_infoPetPlayList.equals(_existingPetPlayList)) {
          return new RoomOpenDelegate.ValidationResult(false, "pet_play_list(com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity).\n"
                  + " Expected:\n" + _infoPetPlayList + "\n"
                  + " Found:\n" + _existingPetPlayList);
        }
        // Five of the seven columns are required: mid, id, createTime, key and type.
        final Map<String, TableInfo.Column> _columnsAirline = new HashMap<String, TableInfo.Column>(7);
        _columnsAirline.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirline.put("names", new TableInfo.Column("names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAirline = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAirline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirline = new TableInfo("airline", _columnsAirline, _foreignKeysAirline, _indicesAirline);
        final TableInfo _existingAirline = TableInfo.read(connection, "airline");
        if (!_infoAirline.equals(_existingAirline)) {
          return new RoomOpenDelegate.ValidationResult(false, "airline(com.ixvonia.sdk.db.data.airline.AirlineBean).\n"
                  + " Expected:\n" + _infoAirline + "\n"
                  + " Found:\n" + _existingAirline);
        }
        // The last table compared. Its description matches airline apart from the table name.
        final Map<String, TableInfo.Column> _columnsAircraft = new HashMap<String, TableInfo.Column>(7);
        _columnsAircraft.put("mid", new TableInfo.Column("mid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAircraft.put("names", new TableInfo.Column("names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAircraft = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAircraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAircraft = new TableInfo("aircraft", _columnsAircraft, _foreignKeysAircraft, _indicesAircraft);
        final TableInfo _existingAircraft = TableInfo.read(connection, "aircraft");
        if (!_infoAircraft.equals(_existingAircraft)) {
          return new RoomOpenDelegate.ValidationResult(false, "aircraft(com.ixvonia.sdk.db.data.airline.AircraftBean).\n"
                  + " Expected:\n" + _infoAircraft + "\n"
                  + " Found:\n" + _existingAircraft);
        }
        // Reached only when no table returned early. A valid result with no message lets Room
        // finish opening the file.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // The delegate keeps no state between calls, so the same object can serve creation, migration
    // and validation.
    return _openDelegate;
  }

  // Builds the tracker that reports which tables changed after a write.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty: no table here is mapped onto another table for change reporting.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty: no database view is declared, so no view depends on these tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the names listed here are watched for changes. The list holds the same 47 names as
    // createAllTables, in the same order.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "personal","user","Login","UsingGoods","Goods","Banner","Sales","country","Global","GlobalRegion","RecommendGoods","ExclusiveGoods","RecommendLowPrice","order","payType","balance","message","redPoint","SearchHistory","device","EnterpriseConfig","language","mifi","CysPayParams","vipInfo","vpnBean","vpnQueryDevicePara","vpnQueryOrgPara","networkControlAppBean","networkControlTypeBean","offerTag","lastUser","deviceLocation","simCard","section","simPacket","simReport","scene_device","thirdPartyEsim","parameterInfo","profile","cloudSim","PetType","trackerCallLog","pet_play_list","airline","aircraft");
  }

  // Deletes the rows of every listed table while keeping the tables, the schema version and the
  // identity hash.
  @Override
  public void clearAllTables() {
    // The leading false is the foreign-key flag, which fits with every foreign-key set in
    // onValidateSchema staying empty. The names match the tracker's list, so each wipe is reported
    // to observers.
    super.performClear(false, "personal","user","Login","UsingGoods","Goods","Banner","Sales","country","Global","GlobalRegion","RecommendGoods","ExclusiveGoods","RecommendLowPrice","order","payType","balance","message","redPoint","SearchHistory","device","EnterpriseConfig","language","mifi","CysPayParams","vipInfo","vpnBean","vpnQueryDevicePara","vpnQueryOrgPara","networkControlAppBean","networkControlTypeBean","offerTag","lastUser","deviceLocation","simCard","section","simPacket","simReport","scene_device","thirdPartyEsim","parameterInfo","profile","cloudSim","PetType","trackerCallLog","pet_play_list","airline","aircraft");
  }

  // Maps each DAO type to the converter classes it needs. Room checks this against the converters
  // supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Uses a default-size map. Its 47 entries exceed the first threshold of 12, so it grows during
    // the puts, without changing the result.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from a static method on the matching DAO class, so no DAO instance is
    // created while the map is built.
    _typeConvertersMap.put(PetPlayListEntityDao.class, PetPlayListEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalDao.class, PersonalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastUserDao.class, LastUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoginDao.class, LoginDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsingGoodsDao.class, UsingGoodsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GoodsDao.class, GoodsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannerDao.class, BannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SalesDao.class, SalesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlobalDao.class, GlobalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlobalRegionDao.class, GlobalRegionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanguageDao.class, LanguageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecommendGoodsDao.class, RecommendGoodsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExclusiveGoodsDao.class, ExclusiveGoodsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecommendLowPriceDao.class, RecommendLowPriceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PayTypeDao.class, PayTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BalanceDao.class, BalanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RedPointDao.class, RedPointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SimCardDao.class, SimCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SimPacketDao.class, SimPacketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SimReportDao.class, SimReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ThirdPartyEsimDao.class, ThirdPartyEsimDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CloudSimDao.class, CloudSimDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceLocationDao.class, DeviceLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnterpriseConfigDao.class, EnterpriseConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MifiInfoDao.class, MifiInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VipDao.class, VipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CysPayDao.class, CysPayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NetworkControlTypeDao.class, NetworkControlTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NetworkControlAppDao.class, NetworkControlAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserVPNBeanDao.class, UserVPNBeanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VPNQueryParaDeviceDao.class, VPNQueryParaDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VPNQueryParaOrgDao.class, VPNQueryParaOrgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfferTagDao.class, OfferTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SectionDao.class, SectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SceneDeviceDao.class, SceneDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParameterInfoDao.class, ParameterInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PetTypeDao.class, PetTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackerCallLogDao.class, TrackerCallLogDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AirlineDao.class, AirlineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AircraftDao.class, AircraftDao_Impl.getRequiredConverters());
    // A new map is built on every call and is not cached in a field.
    return _typeConvertersMap;
  }

  // Returns an empty set, so Room has no auto-migration spec classes to find or create for this
  // database.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is created empty and nothing is added before it is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list, so Room gets no automatic migrations from this class. The map
  // argument is not read.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty ArrayList; callers get a fresh list on each call.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the single PetPlayListEntityDao_Impl for this database and builds it on the first
  // call. The getters below repeat these steps, each with its own field.
  @Override
  public PetPlayListEntityDao petPlayListEntityDao() {
    // Fast path: once the field is set, callers return here without taking the lock, so repeated
    // DAO lookups stay cheap.
    if (_petPlayListEntityDao != null) {
      return _petPlayListEntityDao;
    } else {
      // The monitor is this database object, shared by every getter in the class, so first-time
      // creation of different DAOs is also serialized.
      synchronized(this) {
        // Second check inside the lock. If threads A and B both saw null above, A builds the
        // instance and leaves; B then finds it set here and skips construction, so both return A's
        // object.
        if(_petPlayListEntityDao == null) {
          // The DAO gets this database in its constructor. The write to the volatile field happens
          // before the lock is released.
          _petPlayListEntityDao = new PetPlayListEntityDao_Impl(this);
        }
        // Returns the field as read under the lock: either the instance just built or the one
        // another thread stored first.
        return _petPlayListEntityDao;
      }
    }
  }

  // PersonalDao() keeps its capital P because it overrides the abstract method of that exact name.
  // Once _personalDao is set, every call returns that object.
  @Override
  public PersonalDao PersonalDao() {
    if (_personalDao != null) {
      return _personalDao;
    } else {
      synchronized(this) {
        if(_personalDao == null) {
          _personalDao = new PersonalDao_Impl(this);
        }
        return _personalDao;
      }
    }
  }

  // Two threads calling userDao() for the first time still share one UserDao_Impl, because it is
  // constructed only when the field is still null under the lock.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Builds LastUserDao_Impl with this database. Nothing in this class discards the instance, so it
  // lives as long as the database object.
  @Override
  public LastUserDao lastUserDao() {
    if (_lastUserDao != null) {
      return _lastUserDao;
    } else {
      synchronized(this) {
        if(_lastUserDao == null) {
          _lastUserDao = new LastUserDao_Impl(this);
        }
        return _lastUserDao;
      }
    }
  }

  // The unlocked check reads the volatile field once. When it sees null, the method falls through
  // to the locked path and checks again.
  @Override
  public LoginDao loginDao() {
    if (_loginDao != null) {
      return _loginDao;
    } else {
      synchronized(this) {
        if(_loginDao == null) {
          _loginDao = new LoginDao_Impl(this);
        }
        return _loginDao;
      }
    }
  }

  // A slow first call here blocks other first-time callers of any getter in the class, because
  // they all lock the same object. Calls after the first never take the lock.
  @Override
  public UsingGoodsDao usingGoodsDao() {
    if (_usingGoodsDao != null) {
      return _usingGoodsDao;
    } else {
      synchronized(this) {
        if(_usingGoodsDao == null) {
          _usingGoodsDao = new UsingGoodsDao_Impl(this);
        }
        return _usingGoodsDao;
      }
    }
  }

  // GoodsDao is also a key in getRequiredTypeConverters, which gets its list from GoodsDao_Impl
  // statically. Only this getter creates an instance.
  @Override
  public GoodsDao goodsDao() {
    if (_goodsDao != null) {
      return _goodsDao;
    } else {
      synchronized(this) {
        if(_goodsDao == null) {
          _goodsDao = new GoodsDao_Impl(this);
        }
        return _goodsDao;
      }
    }
  }

  // The return is inside the synchronized block, and the lock is released when the method returns,
  // whichever branch of the inner check ran.
  @Override
  public BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  // If the CountryDao_Impl constructor throws, the assignment does not happen, the field stays
  // null, and the next call tries to build it again.
  @Override
  public CountryDao countryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  // The field is written once, on the call that finds it null while holding the lock. salesDao()
  // returns that object from then on.
  @Override
  public SalesDao salesDao() {
    if (_salesDao != null) {
      return _salesDao;
    } else {
      synchronized(this) {
        if(_salesDao == null) {
          _salesDao = new SalesDao_Impl(this);
        }
        return _salesDao;
      }
    }
  }

  // globalDao() makes no call to the other getters, so taking this lock never leads to a nested
  // lock on the same object.
  @Override
  public GlobalDao globalDao() {
    if (_globalDao != null) {
      return _globalDao;
    } else {
      synchronized(this) {
        if(_globalDao == null) {
          _globalDao = new GlobalDao_Impl(this);
        }
        return _globalDao;
      }
    }
  }

  // Builds GlobalRegionDao_Impl lazily. If this method is never called, no instance is created and
  // the field stays null.
  @Override
  public GlobalRegionDao globalRegionDao() {
    if (_globalRegionDao != null) {
      return _globalRegionDao;
    } else {
      synchronized(this) {
        if(_globalRegionDao == null) {
          _globalRegionDao = new GlobalRegionDao_Impl(this);
        }
        return _globalRegionDao;
      }
    }
  }

  // languageDao() follows the same steps as petPlayListEntityDao(), with _languageDao as its slot.
  @Override
  public LanguageDao languageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  /*
   * UI database implementation. Each data access object is created lazily on first
   * request, guarded by double-checked locking.
   */
    @Override
    public RecommendGoodsDao recommendGoodsDao() {
        // Start of recommendGoodsDao(): a non-null field here means an earlier call already stored
        // the instance, so no lock is taken.
        if (_recommendGoodsDao != null) {
            return _recommendGoodsDao;
        } else {
            synchronized(this) {
                if(_recommendGoodsDao == null) {
                    _recommendGoodsDao = new RecommendGoodsDao_Impl(this);
                }
                return _recommendGoodsDao;
            }
        }
    }

    // exclusiveGoodsDao() has its own field, so building it leaves the RecommendGoods instance
    // untouched even though the two tables have the same columns.
    @Override
    public ExclusiveGoodsDao exclusiveGoodsDao() {
        if (_exclusiveGoodsDao != null) {
            return _exclusiveGoodsDao;
        } else {
            synchronized(this) {
                if(_exclusiveGoodsDao == null) {
                    _exclusiveGoodsDao = new ExclusiveGoodsDao_Impl(this);
                }
                return _exclusiveGoodsDao;
            }
        }
    }

    // recommendLowPriceDao() gives its instance this database and caches it in
    // _recommendLowPriceDao for all later calls.
    @Override
    public RecommendLowPriceDao recommendLowPriceDao() {
        if (_recommendLowPriceDao != null) {
            return _recommendLowPriceDao;
        } else {
            synchronized(this) {
                if(_recommendLowPriceDao == null) {
                    _recommendLowPriceDao = new RecommendLowPriceDao_Impl(this);
                }
                return _recommendLowPriceDao;
            }
        }
    }

    // orderDao() returns the cached OrderDao_Impl. clearAllTables removes rows but leaves this
    // object in place.
    @Override
    public OrderDao orderDao() {
        if (_orderDao != null) {
            return _orderDao;
        } else {
            synchronized(this) {
                if(_orderDao == null) {
                    _orderDao = new OrderDao_Impl(this);
                }
                return _orderDao;
            }
        }
    }

    // payTypeDao(): because the field is volatile, a thread that sees it non-null also sees the
    // fields the constructor set.
    @Override
    public PayTypeDao payTypeDao() {
        if (_payTypeDao != null) {
            return _payTypeDao;
        } else {
            synchronized(this) {
                if(_payTypeDao == null) {
                    _payTypeDao = new PayTypeDao_Impl(this);
                }
                return _payTypeDao;
            }
        }
    }

    // balanceDao() checks _balanceDao without the lock, then once more under it, before building
    // BalanceDao_Impl.
    @Override
    public BalanceDao balanceDao() {
        if (_balanceDao != null) {
            return _balanceDao;
        } else {
            synchronized(this) {
                if(_balanceDao == null) {
                    _balanceDao = new BalanceDao_Impl(this);
                }
                return _balanceDao;
            }
        }
    }

    // messageDao() returns one shared MessageDao_Impl per database object. Separate database
    // objects each build their own.
    @Override
    public MessageDao messageDao() {
        if (_messageDao != null) {
            return _messageDao;
        } else {
            synchronized(this) {
                if(_messageDao == null) {
                    _messageDao = new MessageDao_Impl(this);
                }
                return _messageDao;
            }
        }
    }

    // redPointDao(), like the others, creates its object at most once per database instance,
    // however many threads call it.
    @Override
    public RedPointDao redPointDao() {
        if (_redPointDao != null) {
            return _redPointDao;
        } else {
            synchronized(this) {
                if(_redPointDao == null) {
                    _redPointDao = new RedPointDao_Impl(this);
                }
                return _redPointDao;
            }
        }
    }

    // searchHistoryDao() builds SearchHistoryDao_Impl on demand. Later calls return the stored
    // object without synchronizing.
    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized(this) {
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDao_Impl(this);
                }
                return _searchHistoryDao;
            }
        }
    }

    // deviceDao() keeps the instance in _deviceDao. A null check at each level makes a single
    // construction the outcome.
    @Override
    public DeviceDao deviceDao() {
        if (_deviceDao != null) {
            return _deviceDao;
        } else {
            synchronized(this) {
                if(_deviceDao == null) {
                    _deviceDao = new DeviceDao_Impl(this);
                }
                return _deviceDao;
            }
        }
    }

    // simCardDao() uses types from the core.database.sim package rather than the sdk.db.data
    // packages, but it is created and cached the same way.
    @Override
    public SimCardDao simCardDao() {
        if (_simCardDao != null) {
            return _simCardDao;
        } else {
            synchronized(this) {
                if(_simCardDao == null) {
                    _simCardDao = new SimCardDao_Impl(this);
                }
                return _simCardDao;
            }
        }
    }

    // simPacketDao(), also from core.database.sim, builds SimPacketDao_Impl with this database on
    // its first call.
    @Override
    public SimPacketDao simPacketDao() {
        if (_simPacketDao != null) {
            return _simPacketDao;
        } else {
            synchronized(this) {
                if(_simPacketDao == null) {
                    _simPacketDao = new SimPacketDao_Impl(this);
                }
                return _simPacketDao;
            }
        }
    }

    // simReportDao() returns the same SimReportDao_Impl on every call after the first.
    @Override
    public SimReportDao simReportDao() {
        if (_simReportDao != null) {
            return _simReportDao;
        } else {
            synchronized(this) {
                if(_simReportDao == null) {
                    _simReportDao = new SimReportDao_Impl(this);
                }
                return _simReportDao;
            }
        }
    }

    // thirdPartyEsimDao() locks on this database only while the field is still null.
    @Override
    public ThirdPartyEsimDao thirdPartyEsimDao() {
        if (_thirdPartyEsimDao != null) {
            return _thirdPartyEsimDao;
        } else {
            synchronized(this) {
                if(_thirdPartyEsimDao == null) {
                    _thirdPartyEsimDao = new ThirdPartyEsimDao_Impl(this);
                }
                return _thirdPartyEsimDao;
            }
        }
    }

    // profileDao() stores ProfileDao_Impl in _profileDao, which is never reset in this class.
    @Override
    public ProfileDao profileDao() {
        if (_profileDao != null) {
            return _profileDao;
        } else {
            synchronized(this) {
                if(_profileDao == null) {
                    _profileDao = new ProfileDao_Impl(this);
                }
                return _profileDao;
            }
        }
    }

    // cloudSimDao() is the last of the core.database.sim getters and follows the same two-check
    // steps.
    @Override
    public CloudSimDao cloudSimDao() {
        if (_cloudSimDao != null) {
            return _cloudSimDao;
        } else {
            synchronized(this) {
                if(_cloudSimDao == null) {
                    _cloudSimDao = new CloudSimDao_Impl(this);
                }
                return _cloudSimDao;
            }
        }
    }

    // deviceLocationDao() builds its instance lazily. The database object has to exist first,
    // because it is the constructor argument.
    @Override
    public DeviceLocationDao deviceLocationDao() {
        if (_deviceLocationDao != null) {
            return _deviceLocationDao;
        } else {
            synchronized(this) {
                if(_deviceLocationDao == null) {
                    _deviceLocationDao = new DeviceLocationDao_Impl(this);
                }
                return _deviceLocationDao;
            }
        }
    }

    // enterpriseConfigDao() returns the value read under the lock, which is either the object just
    // built or one stored by a thread that got there first.
    @Override
    public EnterpriseConfigDao enterpriseConfigDao() {
        if (_enterpriseConfigDao != null) {
            return _enterpriseConfigDao;
        } else {
            synchronized(this) {
                if(_enterpriseConfigDao == null) {
                    _enterpriseConfigDao = new EnterpriseConfigDao_Impl(this);
                }
                return _enterpriseConfigDao;
            }
        }
    }

    // mifiInfoDao() caches MifiInfoDao_Impl. A constructor exception leaves the slot empty for a
    // retry.
    @Override
    public MifiInfoDao mifiInfoDao() {
        if (_mifiInfoDao != null) {
            return _mifiInfoDao;
        } else {
            synchronized(this) {
                if(_mifiInfoDao == null) {
                    _mifiInfoDao = new MifiInfoDao_Impl(this);
                }
                return _mifiInfoDao;
            }
        }
    }

    // vipDao() takes the unlocked fast path once _vipDao holds an instance.
    @Override
    public VipDao vipDao() {
        if (_vipDao != null) {
            return _vipDao;
        } else {
            synchronized(this) {
                if(_vipDao == null) {
                    _vipDao = new VipDao_Impl(this);
                }
                return _vipDao;
            }
        }
    }

    // cysPayDao() creates CysPayDao_Impl once per database object and shares it between threads.
    @Override
    public CysPayDao cysPayDao() {
        if (_cysPayDao != null) {
            return _cysPayDao;
        } else {
            synchronized(this) {
                if(_cysPayDao == null) {
                    _cysPayDao = new CysPayDao_Impl(this);
                }
                return _cysPayDao;
            }
        }
    }

    // networkControlTypeDao() has its own slot, separate from networkControlAppDao(), so each DAO
    // is built only when its own getter is first called.
    @Override
    public NetworkControlTypeDao networkControlTypeDao() {
        if (_networkControlTypeDao != null) {
            return _networkControlTypeDao;
        } else {
            synchronized(this) {
                if(_networkControlTypeDao == null) {
                    _networkControlTypeDao = new NetworkControlTypeDao_Impl(this);
                }
                return _networkControlTypeDao;
            }
        }
    }

    // networkControlAppDao() waits for the shared lock only while its field is still null.
    @Override
    public NetworkControlAppDao networkControlAppDao() {
        if (_networkControlAppDao != null) {
            return _networkControlAppDao;
        } else {
            synchronized(this) {
                if(_networkControlAppDao == null) {
                    _networkControlAppDao = new NetworkControlAppDao_Impl(this);
                }
                return _networkControlAppDao;
            }
        }
    }

    // userVPNBeanDao() returns the one UserVPNBeanDao_Impl held in _userVPNBeanDao.
    @Override
    public UserVPNBeanDao userVPNBeanDao() {
        if (_userVPNBeanDao != null) {
            return _userVPNBeanDao;
        } else {
            synchronized(this) {
                if(_userVPNBeanDao == null) {
                    _userVPNBeanDao = new UserVPNBeanDao_Impl(this);
                }
                return _userVPNBeanDao;
            }
        }
    }

    // vPNQueryParaDeviceDao() keeps its capitalisation from the abstract method it overrides, and
    // caches VPNQueryParaDeviceDao_Impl.
    @Override
    public VPNQueryParaDeviceDao vPNQueryParaDeviceDao() {
        if (_vPNQueryParaDeviceDao != null) {
            return _vPNQueryParaDeviceDao;
        } else {
            synchronized(this) {
                if(_vPNQueryParaDeviceDao == null) {
                    _vPNQueryParaDeviceDao = new VPNQueryParaDeviceDao_Impl(this);
                }
                return _vPNQueryParaDeviceDao;
            }
        }
    }

    // vPNQueryParaOrgDao() has the same shape as the getter above but uses a separate field and
    // instance.
    @Override
    public VPNQueryParaOrgDao vPNQueryParaOrgDao() {
        if (_vPNQueryParaOrgDao != null) {
            return _vPNQueryParaOrgDao;
        } else {
            synchronized(this) {
                if(_vPNQueryParaOrgDao == null) {
                    _vPNQueryParaOrgDao = new VPNQueryParaOrgDao_Impl(this);
                }
                return _vPNQueryParaOrgDao;
            }
        }
    }

    // offerTagDao() builds OfferTagDao_Impl with this database on its first call and returns it
    // after that.
    @Override
    public OfferTagDao offerTagDao() {
        if (_offerTagDao != null) {
            return _offerTagDao;
        } else {
            synchronized(this) {
                if(_offerTagDao == null) {
                    _offerTagDao = new OfferTagDao_Impl(this);
                }
                return _offerTagDao;
            }
        }
    }

    // sectionDao() fills _sectionDao, the first field declared in the class.
    @Override
    public SectionDao sectionDao() {
        if (_sectionDao != null) {
            return _sectionDao;
        } else {
            synchronized(this) {
                if(_sectionDao == null) {
                    _sectionDao = new SectionDao_Impl(this);
                }
                return _sectionDao;
            }
        }
    }

    // sceneDeviceDao(): the inner null check stops a second thread that waited for the lock from
    // replacing the stored instance.
    @Override
    public SceneDeviceDao sceneDeviceDao() {
        if (_sceneDeviceDao != null) {
            return _sceneDeviceDao;
        } else {
            synchronized(this) {
                if(_sceneDeviceDao == null) {
                    _sceneDeviceDao = new SceneDeviceDao_Impl(this);
                }
                return _sceneDeviceDao;
            }
        }
    }

    // parameterInfoDao() creates ParameterInfoDao_Impl once and then returns it without locking.
    @Override
    public ParameterInfoDao parameterInfoDao() {
        if (_parameterInfoDao != null) {
            return _parameterInfoDao;
        } else {
            synchronized(this) {
                if(_parameterInfoDao == null) {
                    _parameterInfoDao = new ParameterInfoDao_Impl(this);
                }
                return _parameterInfoDao;
            }
        }
    }

    // petTypeDao() caches PetTypeDao_Impl separately from the play-list DAO at the top of this
    // group.
    @Override
    public PetTypeDao petTypeDao() {
        if (_petTypeDao != null) {
            return _petTypeDao;
        } else {
            synchronized(this) {
                if(_petTypeDao == null) {
                    _petTypeDao = new PetTypeDao_Impl(this);
                }
                return _petTypeDao;
            }
        }
    }

    // trackerCallLogDao() holds the lock only around the second check, the construction and the
    // read of the field.
    @Override
    public TrackerCallLogDao trackerCallLogDao() {
        if (_trackerCallLogDao != null) {
            return _trackerCallLogDao;
        } else {
            synchronized(this) {
                if(_trackerCallLogDao == null) {
                    _trackerCallLogDao = new TrackerCallLogDao_Impl(this);
                }
                return _trackerCallLogDao;
            }
        }
    }

    // airlineDao() and aircraftDao() below keep separate objects, even though their tables have
    // the same columns.
    @Override
    public AirlineDao airlineDao() {
        if (_airlineDao != null) {
            return _airlineDao;
        } else {
            synchronized(this) {
                if(_airlineDao == null) {
                    _airlineDao = new AirlineDao_Impl(this);
                }
                return _airlineDao;
            }
        }
    }

    // aircraftDao() is the last getter. Like the others, it never sets its field back to null, so
    // the instance lasts for the life of this database object.
    @Override
    public AircraftDao aircraftDao() {
        if (_aircraftDao != null) {
            return _aircraftDao;
        } else {
            synchronized(this) {
                if(_aircraftDao == null) {
                    _aircraftDao = new AircraftDao_Impl(this);
                }
                return _aircraftDao;
            }
        }
    }
}
