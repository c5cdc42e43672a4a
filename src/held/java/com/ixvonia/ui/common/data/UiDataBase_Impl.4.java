package com.ixvonia.ui.common.data;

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
import com.ixvonia.sdk.db.data.device.DeviceDao;
import com.ixvonia.sdk.db.data.device.DeviceDao_Impl;
import com.ixvonia.sdk.db.data.device.MifiInfoDao;
import com.ixvonia.sdk.db.data.device.MifiInfoDao_Impl;
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigDao;
import com.ixvonia.sdk.db.data.enterprise_config.EnterpriseConfigDao_Impl;
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsDao;
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsDao_Impl;
import com.ixvonia.sdk.db.data.goods.RecommendGoodsDao;
import com.ixvonia.sdk.db.data.goods.RecommendGoodsDao_Impl;
import com.ixvonia.sdk.db.data.location.DeviceLocationDao;
import com.ixvonia.sdk.db.data.location.DeviceLocationDao_Impl;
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
import com.ixvonia.sdk.db.data.pet.PetTypeDao;
import com.ixvonia.sdk.db.data.pet.PetTypeDao_Impl;
import com.ixvonia.sdk.db.data.redpoint.RedPointDao;
import com.ixvonia.sdk.db.data.redpoint.RedPointDao_Impl;
import com.ixvonia.sdk.db.data.scene.SceneDeviceDao;
import com.ixvonia.sdk.db.data.scene.SceneDeviceDao_Impl;
import com.ixvonia.sdk.db.data.search_history.SearchHistoryDao;
import com.ixvonia.sdk.db.data.search_history.SearchHistoryDao_Impl;
import com.ixvonia.sdk.db.data.section.SectionDao;
import com.ixvonia.sdk.db.data.section.SectionDao_Impl;
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLogDao;
import com.ixvonia.sdk.db.data.tracker.call.TrackerCallLogDao_Impl;
import com.ixvonia.sdk.db.data.user.VipDao;
import com.ixvonia.sdk.db.data.user.VipDao_Impl;
import com.ixvonia.sdk.db.data.vpn.UserVPNBeanDao;
import com.ixvonia.sdk.db.data.vpn.UserVPNBeanDao_Impl;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceDao;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaDeviceDao_Impl;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgDao;
import com.ixvonia.sdk.db.data.vpn.VPNQueryParaOrgDao_Impl;

/**
 * UI database implementation. Each data access object is created lazily on first
 * request, guarded by double-checked locking.
 */
public final class UiDataBase_Impl extends UiDataBase {
    /**
     * All DAO fields are volatile because the getters read them outside any lock. Without
     * volatile, a thread could see a reference stored by another thread before that object's
     * constructor writes are visible, and then use a partly built DAO. Each field starts null and
     * is written at most once, inside synchronized(this). No code in this class resets one to
     * null.
     */
    private volatile RecommendGoodsDao _recommendGoodsDao;

    private volatile ExclusiveGoodsDao _exclusiveGoodsDao;

    private volatile RecommendLowPriceDao _recommendLowPriceDao;

    private volatile OrderDao _orderDao;

    private volatile PayTypeDao _payTypeDao;

    private volatile BalanceDao _balanceDao;

    private volatile MessageDao _messageDao;

    private volatile RedPointDao _redPointDao;

    private volatile SearchHistoryDao _searchHistoryDao;

    private volatile DeviceDao _deviceDao;

    /**
     * The fields from _simCardDao through _cloudSimDao hold DAOs from the core sim package rather
     * than the sdk data packages. They follow the same volatile, write-once rule as the rest.
     */
    private volatile SimCardDao _simCardDao;

    private volatile SimPacketDao _simPacketDao;

    private volatile SimReportDao _simReportDao;

    private volatile ThirdPartyEsimDao _thirdPartyEsimDao;

    private volatile ProfileDao _profileDao;

    private volatile CloudSimDao _cloudSimDao;

    private volatile DeviceLocationDao _deviceLocationDao;

    private volatile EnterpriseConfigDao _enterpriseConfigDao;

    private volatile MifiInfoDao _mifiInfoDao;

    private volatile VipDao _vipDao;

    private volatile CysPayDao _cysPayDao;

    private volatile NetworkControlTypeDao _networkControlTypeDao;

    private volatile NetworkControlAppDao _networkControlAppDao;

    private volatile UserVPNBeanDao _userVPNBeanDao;

    private volatile VPNQueryParaDeviceDao _vPNQueryParaDeviceDao;

    private volatile VPNQueryParaOrgDao _vPNQueryParaOrgDao;

    private volatile OfferTagDao _offerTagDao;

    private volatile SectionDao _sectionDao;

    private volatile SceneDeviceDao _sceneDeviceDao;

    private volatile ParameterInfoDao _parameterInfoDao;

    private volatile PetTypeDao _petTypeDao;

    private volatile TrackerCallLogDao _trackerCallLogDao;

    private volatile AirlineDao _airlineDao;

    private volatile AircraftDao _aircraftDao;

    /**
     * Returns one shared RecommendGoodsDao_Impl for the life of this database object, so every
     * caller gets the same instance. Every getter below repeats these steps, so a change to the
     * locking here must be made in all of them.
     */
    @Override
    public RecommendGoodsDao recommendGoodsDao() {
        // Once the field is set, callers return without taking the lock, so later calls cost one
        // volatile read. Because the field is never cleared, the second read on the next line
        // returns the same non-null value.
        if (_recommendGoodsDao != null) {
            return _recommendGoodsDao;
        } else {
            // The lock is this database object, and every getter in the class shares it.
            // First-time creation of different DAOs therefore runs one at a time, and any other
            // code synchronizing on this object waits as well. A DAO constructor that blocks, or
            // waits on another thread that needs this lock, would hold up every getter still
            // unset.
            synchronized(this) {
                // This is checked again under the lock because two threads can both see null at
                // the fast path. Only the first to enter creates the DAO. The second finds it set
                // and reuses it instead of making a duplicate.
                if(_recommendGoodsDao == null) {
                    // The DAO receives this database, so it is bound to this instance and belongs
                    // to it. If the constructor throws, the field stays null and the next call
                    // tries again.
                    _recommendGoodsDao = new RecommendGoodsDao_Impl(this);
                }
                // This read happens inside the lock, so the thread sees the value it or the
                // earlier winning thread just stored.
                return _recommendGoodsDao;
            }
        }
    }

    /**
     * This uses the same double-checked steps as recommendGoodsDao(). _exclusiveGoodsDao is set at
     * most once, and every caller shares the result.
     */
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

    /**
     * This uses the same lazy, write-once pattern. Any number of threads calling orderDao() at
     * once still produce exactly one OrderDao_Impl.
     */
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

    /**
     * The sim-related getters from here to cloudSimDao() build implementations from the core sim
     * package. They use the same lock on this database as the sdk getters, so their first creation
     * also runs one at a time with the others.
     */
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

    /**
     * This is created lazily like the rest. Until the first call, no CysPayDao_Impl exists, and
     * the field stays null.
     */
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

    /**
     * The three VPN getters from here down each keep their own field and instance. Calling one
     * never creates the others.
     */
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

    /**
     * This is the last lazy getter and follows the same rules. The first call creates
     * AircraftDao_Impl under the shared lock, and every later call returns that same instance
     * without locking.
     */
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
