package com.ixvonia.ui.common.data;

import com.ixvonia.core.database.sim.CloudSimDao;
import com.ixvonia.core.database.sim.ProfileDao;
import com.ixvonia.core.database.sim.SimCardDao;
import com.ixvonia.core.database.sim.SimPacketDao;
import com.ixvonia.core.database.sim.SimReportDao;
import com.ixvonia.core.database.sim.ThirdPartyEsimDao;
import com.ixvonia.sdk.db.data.airline.AircraftDao;
import com.ixvonia.sdk.db.data.airline.AirlineDao;
import com.ixvonia.sdk.db.data.applist.NetworkControlAppDao;
import com.ixvonia.sdk.db.data.apptype.NetworkControlTypeDao;
import com.ixvonia.sdk.db.data.balance.BalanceDao;
import com.ixvonia.sdk.db.data.banner.BannerDao;
import com.ixvonia.sdk.db.data.country.CountryDao;
import com.ixvonia.sdk.db.data.device.DeviceDao;
import com.ixvonia.sdk.db.data.device.MifiInfoDao;
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigDao;
import com.ixvonia.sdk.db.data.global.GlobalDao;
import com.ixvonia.sdk.db.data.global.language.LanguageDao;
import com.ixvonia.sdk.db.data.global.region.GlobalRegionDao;
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsDao;
import com.ixvonia.sdk.db.data.goods.GoodsDao;
import com.ixvonia.sdk.db.data.goods.RecommendGoodsDao;
import com.ixvonia.sdk.db.data.goods.UsingGoodsDao;
import com.ixvonia.sdk.db.data.location.DeviceLocationDao;
import com.ixvonia.sdk.db.data.login.LoginDao;
import com.ixvonia.sdk.db.data.low_price.RecommendLowPriceDao;
import com.ixvonia.sdk.db.data.message.MessageDao;
import com.ixvonia.sdk.db.data.offer_tag.OfferTagDao;
import com.ixvonia.sdk.db.data.order.OrderDao;
import com.ixvonia.sdk.db.data.param_info.pay.PayTypeDao;
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoDao;
import com.ixvonia.sdk.db.data.pay.cyspay.CysPayDao;
import com.ixvonia.sdk.db.data.personal.PersonalDao;
import com.ixvonia.sdk.db.data.pet.PetTypeDao;
import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntityDao;
import com.ixvonia.sdk.db.data.redpoint.RedPointDao;
import com.ixvonia.sdk.db.data.sales.SalesDao;
import com.ixvonia.sdk.db.data.scene.SceneDeviceDao;
import com.ixvonia.sdk.db.data.search_history.SearchHistoryDao;
import com.ixvonia.sdk.db.data.section.SectionDao;
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLogDao;
import com.ixvonia.sdk.db.data.user.LastUserDao;
import com.ixvonia.sdk.db.data.user.UserDao;
import com.ixvonia.sdk.db.data.user.VipDao;
import com.ixvonia.sdk.db.data.vpn.UserVPNBeanDao;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceDao;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgDao;

/**
 * Database implementation. Holds the volatile slots for the data access
 * objects of each table group.
 */
public final class UiDataBase_Impl extends UiDataBase {
  /**
   * Every slot starts out null because none has an initializer. Each is volatile, so a reference
   * one thread stores is seen by any other thread that reads the field without holding a lock.
   * Volatile alone does not make a check-then-store step atomic: two threads that both find a slot
   * null could each build and store their own object. Any code that fills these slots has to guard
   * that step itself if only one instance per slot should exist.
   */
  private volatile SectionDao _sectionDao;

  private volatile PersonalDao _personalDao;

  private volatile BannerDao _bannerDao;

  private volatile SalesDao _salesDao;

  private volatile MessageDao _messageDao;

  private volatile GlobalDao _globalDao;

  private volatile GlobalRegionDao _globalRegionDao;

  private volatile LastUserDao _lastUserDao;

  private volatile UserDao _userDao;

  private volatile DeviceDao _deviceDao;

  private volatile MifiInfoDao _mifiInfoDao;

  private volatile UsingGoodsDao _usingGoodsDao;

  private volatile OrderDao _orderDao;

  private volatile LoginDao _loginDao;

  private volatile BalanceDao _balanceDao;

  private volatile VipDao _vipDao;

  private volatile ParameterInfoDao _parameterInfoDao;

  private volatile CountryDao _countryDao;

  private volatile RedPointDao _redPointDao;

  private volatile GoodsDao _goodsDao;

  private volatile ExclusiveGoodsDao _exclusiveGoodsDao;

  private volatile RecommendGoodsDao _recommendGoodsDao;

  private volatile LanguageDao _languageDao;

  private volatile OfferTagDao _offerTagDao;

  private volatile SceneDeviceDao _sceneDeviceDao;

  private volatile DeviceLocationDao _deviceLocationDao;

  private volatile TrackerCallLogDao _trackerCallLogDao;

  private volatile RecommendLowPriceDao _recommendLowPriceDao;

  private volatile PetPlayListEntityDao _petPlayListEntityDao;

  private volatile PetTypeDao _petTypeDao;

  private volatile CysPayDao _cysPayDao;

  private volatile VPNQueryParaDeviceDao _vPNQueryParaDeviceDao;

  private volatile VPNQueryParaOrgDao _vPNQueryParaOrgDao;

  private volatile UserVPNBeanDao _userVPNBeanDao;

  private volatile PayTypeDao _payTypeDao;

  private volatile NetworkControlTypeDao _networkControlTypeDao;

  private volatile NetworkControlAppDao _networkControlAppDao;

  private volatile AircraftDao _aircraftDao;

  private volatile AirlineDao _airlineDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  /**
   * From this slot through the third-party eSIM slot, the types come from the core sim database
   * package. The other slots, before and after, use the sdk data packages. Moving a type between
   * those packages means changing its import here as well.
   */
  private volatile ProfileDao _profileDao;

  private volatile CloudSimDao _cloudSimDao;

  private volatile SimCardDao _simCardDao;

  private volatile SimPacketDao _simPacketDao;

  private volatile SimReportDao _simReportDao;

  private volatile ThirdPartyEsimDao _thirdPartyEsimDao;

  private volatile EnterpriseConfigDao _enterpriseConfigDao;

}
