package com.ixvonia.ui.common.data;

import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for UiDataBase. Each DAO is created on first request and the same
 * instance is then returned for the life of this database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UiDataBase_Impl extends UiDataBase {
  // The DAO fields are volatile because the accessors use double-checked locking. Without
  // volatile, a thread on the unlocked fast path could see a non-null reference to a DAO whose
  // construction it cannot yet see.
  private volatile PetPlayListEntityDao _petPlayListEntityDao;

  private volatile PersonalDao _personalDao;

  private volatile UserDao _userDao;

  private volatile LastUserDao _lastUserDao;

  private volatile LoginDao _loginDao;

  private volatile UsingGoodsDao _usingGoodsDao;

  private volatile GoodsDao _goodsDao;

  private volatile BannerDao _bannerDao;

  private volatile CountryDao _countryDao;

  private volatile SalesDao _salesDao;

  private volatile GlobalDao _globalDao;

  private volatile GlobalRegionDao _globalRegionDao;

  private volatile LanguageDao _languageDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a shadow table and no view is declared. A view
    // added later needs its base tables listed in the view map, or observers of that view are
    // never notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the entity table names exactly, including case (Login beside
    // personal). A table left out here is never reported as changed, so observers of it would not
    // refresh. "order" is an SQL keyword, so any hand-written SQL against it must quote the name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "personal","user","Login","UsingGoods","Goods","Banner","Sales","country","Global","GlobalRegion","RecommendGoods","ExclusiveGoods","RecommendLowPrice","order","payType","balance","message","redPoint","SearchHistory","device","EnterpriseConfig","language","mifi","CysPayParams","vipInfo","vpnBean","vpnQueryDevicePara","vpnQueryOrgPara","networkControlAppBean","networkControlTypeBean","offerTag","lastUser","deviceLocation","simCard","section","simPacket","simReport","scene_device","thirdPartyEsim","parameterInfo","profile","cloudSim","PetType","trackerCallLog","pet_play_list","airline","aircraft");
  }

  @Override
  public void clearAllTables() {
    // The first argument says no table has foreign keys, so foreign key checks are not relaxed
    // during the deletes. If an entity gains a foreign key, this must become true or deletes can
    // fail on constraint order. The list must also stay in step with the tracker list above so
    // every cleared table notifies its observers. Room rejects this call on the main thread.
    super.performClear(false, "personal","user","Login","UsingGoods","Goods","Banner","Sales","country","Global","GlobalRegion","RecommendGoods","ExclusiveGoods","RecommendLowPrice","order","payType","balance","message","redPoint","SearchHistory","device","EnterpriseConfig","language","mifi","CysPayParams","vipInfo","vpnBean","vpnQueryDevicePara","vpnQueryOrgPara","networkControlAppBean","networkControlTypeBean","offerTag","lastUser","deviceLocation","simCard","section","simPacket","simReport","scene_device","thirdPartyEsim","parameterInfo","profile","cloudSim","PetType","trackerCallLog","pet_play_list","airline","aircraft");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map is keyed by DAO interface. Room checks each converter class listed here against
    // those added to the database builder and fails when a required converter was not supplied. A
    // DAO whose list is empty needs no converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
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
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set means no auto-migration needs a spec instance from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared. A schema version change must therefore be covered by
    // migrations passed to the Room builder, or opening an older database fails.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns the shared play-list DAO, building it on first use.
  @Override
  public PetPlayListEntityDao petPlayListEntityDao() {
    // The fast path takes no lock once the DAO exists, so repeat calls cost only a volatile read.
    if (_petPlayListEntityDao != null) {
      return _petPlayListEntityDao;
    } else {
      // The lock is the database object itself. It is shared by every accessor here and by any
      // other code that synchronizes on this instance, so first-time creation of different DAOs is
      // serialized.
      synchronized(this) {
        // This second check is needed because another thread may have created the DAO between the
        // unlocked check and taking the lock. Dropping it would build a second instance and
        // replace the first.
        if(_petPlayListEntityDao == null) {
          _petPlayListEntityDao = new PetPlayListEntityDao_Impl(this);
        }
        return _petPlayListEntityDao;
      }
    }
  }

  // The capitalised name must stay exactly as UiDataBase declares it, because this method
  // overrides it. Creation follows the same double-checked pattern as the other accessors.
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

  // Same lazy, locked creation as the accessors above; one UserDao per database instance.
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

  // Same lazy, locked creation; one LastUserDao per database instance.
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

  // Same lazy, locked creation; one LoginDao per database instance.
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

  // Same lazy, locked creation; one UsingGoodsDao per database instance.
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

  // Same lazy, locked creation; one GoodsDao per database instance.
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

  // Same lazy, locked creation; one BannerDao per database instance.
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

  // Same lazy, locked creation; one CountryDao per database instance.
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

  // Same lazy, locked creation; one SalesDao per database instance.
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

  // Same lazy, locked creation; one GlobalDao per database instance.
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

  // Same lazy, locked creation; one GlobalRegionDao per database instance.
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

  // Same lazy, locked creation; one LanguageDao per database instance.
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
}
