/*
 * Drives a tracker-detail screen by calling the HTTP API, an IoT message client and local BLE and
 * Wi-Fi scanning, and pushing the results into the view. The usual startup order is oauth, which
 * stores the token and IoT credentials and then calls initAws and bindDevice. A successful bind
 * calls queryPetInfo and queryDeviceProps, and those go on to position and fence queries. Most
 * queries return at once while the stored "token" is empty. Two handlers run timed loops:
 * getPropsHandler polls the position while the device reports online, and mHandler carries the
 * follow-mode property write, the find-mode trend check and the delayed BLE rescans. The mac,
 * mStreamNo, mIsHigh and mLocationCount fields tie the requests and responses together.
 */
package com.lanrotor.lansatra.ui.main.presenter;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.lanrotor.lansatra.GranwinCallback;
import com.lanrotor.lansatra.R;
import com.ixvonia.sdk.pet.bean.BaseResult;
import com.lanrotor.lansatra.bean.TrackerExpireTime;
import com.ixvonia.sdk.pet.bean.DeviceFunction;
import com.lanrotor.lansatra.bean.request.BindRequest;
import com.lanrotor.lansatra.bean.request.OauthRequest;
import com.lanrotor.lansatra.bean.request.QueryDevicePositionRequest;
import com.lanrotor.lansatra.bean.request.SetDevicePropsRequest;
import com.lanrotor.lansatra.bean.response.BindDevResponse;
import com.lanrotor.lansatra.bean.response.OauthResponse;
import com.lanrotor.lansatra.bean.response.QueryDevicePositionResponse;
import com.lanrotor.lansatra.bean.response.QueryDevicePropsResponse;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.bean.response.QueryPetResponse;
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager;
import com.ixvonia.sdk.tracker.task.tools.ble.callback.BleScanCallback;
import com.ixvonia.sdk.tracker.task.tools.ble.data.BleDevice;
import com.ixvonia.sdk.tracker.task.tools.ble.scan.BleScanRuleConfig;
import com.lanrotor.lansatra.find.util.SignalStrengthTracker;
import com.lanrotor.lansatra.find.util.VoicePlayHelper;
import com.lanrotor.lansatra.find.wifi.WifiHelper;
import com.lanrotor.lansatra.find.wifi.WifiSearchManager;
import com.lanrotor.lansatra.http.ApiService;
import com.lanrotor.lansatra.http.RetrofitClient;
import com.ixvonia.ui.common.util.TrackerHttpsUtils;
import com.lanrotor.lansatra.http.utils.IP;
import com.lanrotor.lansatra.ui.GranwinAgent;
import com.lanrotor.lansatra.ui.base.LogUtil;
import com.lanrotor.lansatra.ui.base.presenter.BaseFragmentPresenter;
import com.lanrotor.lansatra.ui.main.contract.DeviceDetailFragmentContract;
import com.lanrotor.lansatra.ui.main.fragment.DeviceDetailFragment;
import com.lanrotor.lansatra.utils.AwsUtils;
import com.lanrotor.lansatra.utils.DeviceUtils;
import com.lanrotor.lansatra.utils.RxUtils;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Async callbacks in this class mostly check getView() for null before touching the view, because
 * a response can arrive when no view is attached.
 */
public class DeviceDetailFragmentPresenter extends BaseFragmentPresenter<DeviceDetailFragment> implements DeviceDetailFragmentContract.Presenter{

    public DeviceDetailFragmentPresenter(DeviceDetailFragment view) {
        super(view);
    }
    /**
     * mIsHigh is set to true by setAccuracyPosition with type 0 and cleared by type 2.
     * queryDevicePosition reads it to decide whether a fix can be marked high accuracy.
     */
    public boolean isHigh() {
        return mIsHigh;
    }

    /**
     * Remaining package days. It stays 0 until the expiry callback in getDataFromApp succeeds.
     */
    public int getDay() {
        return mDay;
    }
    int mDay;
    /**
     * This is -1 until a high-accuracy fix with a matching stream number has been counted in
     * queryDevicePosition.
     */
    public int getLocationCount() {
        return mLocationCount;
    }
    public String getSsid() {
        return mSsid;
    }

    /**
     * This is one of the two conditions checked by useGoogleMap.
     */
    public void setAbroad(boolean abroad) {
        isAbroad = abroad;
    }

    /**
     * This stays empty until onQueryTrackerPackageList succeeds, so callers can see "" early on.
     */
    public String getServiceJson() {
        return serviceJson;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isTryRing = true;

    public boolean ringState = false;
    /**
     * The default is replaced by setMac. This value is sent in every request, used as the key of
     * bleControlMap, and its last four characters are matched against BLE names. It must therefore
     * hold at least four characters before find mode starts scanning.
     */
    private String mac = "3089D33C6B46";

    /**
     * This is the message code on mHandler that runs handleTimingCheckTrend.
     */
    public static final int UPDATE_TREND_SIGNAL = 2;
    public static final int UPDATE_TREND_INTERVAL = 1500; // 设定每1.5秒获取一次信号强度
    // 当BLE连续X次周期内不可见，即认为用户已离开
    public static final int VALID_BLE_LEAVE_COUNT = 6;

    /**
     * This lets notifyDeviceToRing send its request only once per find session. startFindPetMode
     * resets it to false.
     */
    private boolean isScanedDevice = false;

    /**
     * This is passed as the second constructor argument of bleSignalTracker.
     */
    public static final int FILTER_STRENGTH_LEVEL = 10;

    private List<ScanResult> lastScanResultList;

    // 信号强度追踪对象
    private final SignalStrengthTracker bleSignalTracker = new SignalStrengthTracker("BleSignal", FILTER_STRENGTH_LEVEL);

    // 需要扫描的MAC地址与离开次数需再次出现的统计
    private final Map<String, Integer> bleControlMap = new HashMap<>();

    // 记录BLE丢失状态
    private boolean isBleDisappeared = true;
    /**
     * This is written by the bind response and by property "11", and read through
     * isDeviceIsConnect.
     */
    private boolean deviceIsConnect = false;

    /**
     * The value is -1 after an offline report. Mode 2 makes parseProps start Wi-Fi search with the
     * device SSID, and mode 3 together with isEnterFollow makes queryDevicePosition record a path.
     */
    private int curMode = -1;

    /**
     * This is true between startFollowMode and stopFollowMode. Path points are recorded only while
     * it is set.
     */
    private boolean isEnterFollow = false;

    public void setCurMode(int curMode) {
        this.curMode = curMode;
    }

    public int getCurMode(){
        return curMode;
    }

    /**
     * This list holds the follow-mode path in arrival order. startFollowMode replaces it with a
     * new empty list, so each follow session draws a fresh line.
     */
    List<LatLng> latLngs = new ArrayList<>();

    /**
     * This plays the proximity clips in find mode and is released in stopFindPetMode.
     */
    VoicePlayHelper voicePlayHelper = new VoicePlayHelper();
    String serviceJson = "";
    private boolean isAbroad = false;
    /**
     * The language is sent with every position request. It is replaced when onQueryLanguage
     * succeeds, so queries sent before that use the default.
     */
    private String language = "zh-CN";
    /**
     * The last proximity state shown: -1 means none yet, and 0 to 3 are the values
     * handleTimingCheckTrend passes to setSignal. A state change is what triggers a voice clip.
     */
    private int currentStatus = -1;

    /**
     * This starts as true so that no scan runs before startFindPetMode. Scan restarts check it
     * again before rescheduling.
     */
    private boolean stopFindPet = true;

    /**
     * This guards against starting a second BLE scan while one is running. It is cleared by
     * onScanFinished and stopBle.
     */
    private boolean hasStartScanBle = false;
    /**
     * This keeps the Bluetooth state receiver from being registered twice or unregistered when it
     * was never registered.
     */
    private boolean hasRegisterBle = false;
    /**
     * This session number goes into the high-accuracy request, and the server echoes it back as
     * locationStreamNo. bindDevice seeds it with a random value from 0 to 999, and
     * setAccuracyPosition increments it.
     */
    private short mStreamNo;
    private int mLocationCount = -1;
    private boolean mIsHigh = false;
    /**
     * Both values come from property "13" in the form "ssid,password". They stay null until that
     * property arrives.
     */
    private String mPwd,mSsid;

    /**
     * One Retrofit service instance is built per presenter and shared by every request below.
     */
    private ApiService apiService = RetrofitClient.setBaseUrl(IP.BASE_URL).create(ApiService.class);

    /**
     * Message 0 queries the position. The delayed follow-up is posted back to this handler.
     */
    private Handler getPropsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Removing any queued message 0 before queuing the next one keeps a single 10 s loop
            // alive. Without it, each extra sendEmptyMessage(0) from parseProps would start
            // another parallel polling chain.
            if (msg.what == 0) {
                queryDevicePosition(false);
                getPropsHandler.removeMessages(0);
                getPropsHandler.sendEmptyMessageDelayed(0, 10*1000);
            }
        }
    };

    /**
     * Message 1 is the follow-mode property write that repeats every 60 s, and UPDATE_TREND_SIGNAL
     * is the find-mode tick. Because both share this handler, removeCallbacksAndMessages(null) in
     * the follow and find stop/start methods cancels the other loop's pending work as well.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Map<String, Object> data = new HashMap<>();
                // Key "5" is written with value "2". The message re-posts itself every 60 s until
                // a removeCallbacksAndMessages call on mHandler clears it.
                data.put("5", "2");
                setDeviceProps(data);
                mHandler.sendEmptyMessageDelayed(1, 60*1000);
            } else if (msg.what == UPDATE_TREND_SIGNAL) {
                handleTimingCheckTrend();
            }
        }
    };

    /**
     * This runs one proximity tick. It ages the BLE sighting counter, chooses a trend from BLE,
     * from Wi-Fi or a forced far state, announces changes through the view and voice clips, and
     * then schedules the next tick.
     */
    private void handleTimingCheckTrend() {
        LogUtil.d("处理扫描结果");
        boolean currentBleExists = false;
        // onLeScan writes the same map from the scan callback, hence the lock. Each sighting
        // resets the counter to 6 and each tick subtracts 1. The target therefore counts as
        // present for six ticks after its last sighting and is removed on the seventh, which is
        // about 10.5 s at the 1.5 s interval.
        synchronized (bleControlMap) {
            if (bleControlMap.containsKey(mac)) {
                int leaveCount = bleControlMap.get(mac);
                leaveCount--;
                LogUtil.d("目标ble 出现次数：" + leaveCount);
                if (leaveCount < 0) {
                    bleControlMap.remove(mac);
                } else {
                    bleControlMap.put(mac, leaveCount);
                    currentBleExists = true;
                }
            }
        }
        boolean isPlayVoice = false;
        int signalTrend = -1;
        // Seeing neither BLE nor Wi-Fi forces state 0 without consulting either tracker.
        if (!currentBleExists &&
                WifiSearchManager.getInstance().isDisappeared()) {
            // 当BLE不存在，且wifi也不存在，则强制表示用户远离
            LogUtil.d("wifi和蓝牙都丢失，设置当前为较远状态");
            signalTrend = 0;
        } else if (currentBleExists) {
            // 正在追踪的目标存在
            if (currentStatus != 0 && currentStatus != -1) {
                signalTrend = bleSignalTracker.getSignalTrend();
                LogUtil.d("当前有蓝牙, 状态为:" + SignalStrengthTracker.getDisplay(signalTrend));
            } else {
                LogUtil.d("当前有蓝牙且当前状态为较远，设置当前为在附近");
                signalTrend = 3;
            }
        } else {
            // In this branch BLE is absent but WifiSearchManager does not report disappearance, so
            // the Wi-Fi trend is used with the same jump-to-3 rule.
            if (currentStatus != 0 && currentStatus != -1) {
                signalTrend = WifiSearchManager.getInstance().getSignalTrend();
                LogUtil.d("当前有WiFi, 状态为:" + SignalStrengthTracker.getDisplay(signalTrend));
            } else {
                LogUtil.d("当前有WiFi且当前状态为较远，设置当前为在附近");
                signalTrend = 3;
            }
        }

        // signalTrend can stay -1 here only when a tracker's getSignalTrend returned -1.
        if (signalTrend == -1) {
            LogUtil.d("当前为默认状态，不处理");
        } else if (currentStatus != signalTrend) {
            // Both trackers are reset on every state change, so the next trend is computed only
            // from samples taken after this announcement.
            bleSignalTracker.reset();
            WifiSearchManager.getInstance().resetTrend();
            LogUtil.d("currentStatus = " + currentStatus + ", signalTrend = " + signalTrend);
            getView().setSignal(signalTrend);
            // Value 3 plays R.raw.near_to_ring, 1 plays R.raw.far, 2 plays R.raw.near and 0 plays
            // R.raw.too_far. Only 3 and 0 set isPlayVoice.
            if(signalTrend == 3){
                LogUtil.d("提示播报语音");
                voicePlayHelper.startPlay(getContext(), R.raw.near_to_ring);
                isPlayVoice = true;
            }else if(signalTrend == 1){
                if (currentStatus != signalTrend) {
                    voicePlayHelper.startPlay(getContext(), R.raw.far);
                    LogUtil.d("播报越来越远语音");
                }
            }else if(signalTrend == 2){
                if (currentStatus != signalTrend) {
                    voicePlayHelper.startPlay(getContext(), R.raw.near);
                    LogUtil.d("播报越来越近语音");
                }
            }else if(signalTrend == 0){
                if (currentStatus != signalTrend) {
                    voicePlayHelper.startPlay(getContext(), R.raw.too_far);
                    LogUtil.d("播报较远语音");
                    isPlayVoice = true;
                }
            }
            currentStatus = signalTrend;
        } else {
            LogUtil.d("当前状态没有变化");
        }
        // The tick re-posts itself, which keeps the loop running until stopFindPetMode or a
        // follow-mode call clears mHandler. For example, after a change to 3 or 0 the next check
        // waits 5000 ms; otherwise it waits 1500 ms.
        mHandler.sendEmptyMessageDelayed(UPDATE_TREND_SIGNAL, isPlayVoice ? 5000 : UPDATE_TREND_INTERVAL);
    }

    /**
     * This writes key "4" with value "3" once per find session and shows the failure message as a
     * toast.
     */
    private void notifyDeviceToRing(){
        if(!isScanedDevice){
            Map<String, Object> data = new HashMap<>();
            data.put("4", "3");
            setDeviceProps(data, new ControlCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail(String errorCode) {
                    ToastUtils.showShort(errorCode);
                }
            });
            // The flag is set as soon as the request is sent, not on success, so a failed request
            // is not retried in the same session.
            isScanedDevice=true;
        }
    }

    /**
     * This replaces any earlier IoT connection with one built from the oauth credentials. Any
     * device message then triggers a fresh property and position query, which is how pushed
     * reports reach the screen.
     */
    @Override
    public void initAws(String identityId, String endpoint, String token, String identifier,
                        String identityPoolId, String region) {
        // Disconnecting first means a second oauth in the same session does not leave the previous
        // client attached.
        AwsUtils.getInstance().disConnect();
        LogUtil.d("initAWSIotClient," + "\n" +
                "clientID=" + identityId + "\n" +
                "mCustomerSpecificEndpoint=" +endpoint + "\n" +
                "accountId=" + identifier + "\n" +
                "identityPoolId=" + identityPoolId + "\n" +
                "mRegion=" + region);
        AwsUtils.getInstance().initIoTClient(getContext(), identityId, endpoint, token, identifier, identityPoolId, region);
        AwsUtils.getInstance().setAwsListener(new AwsUtils.AWSListener() {
            @Override
            public void onConnectStatusChange(String status) {

            }

            @Override
            public void onGranWinMessage(JSONObject granWinMessage) {
                LogUtil.d("onGranWinMessage,接收到设备数据的上报" + granWinMessage.toString());
                queryDeviceProps();
                queryDevicePosition(false);
            }

            @Override
            public void onReceiveShadow(String mac, JSONObject status) {

            }

            @Override
            public void onConnectFail(String errorCode) {

            }
        });
    }


    @Override
    public void setMac(String mac) {
        this.mac = mac;
    }


    /**
     * Startup here only asks for permissions. The view's onGranted is what continues the flow.
     */
    @Override
    public void init() {
        initPositionPermission();
    }

    /**
     * This fires three independent callbacks through GranwinAgent's listener. Their results land
     * in language, mDay and serviceJson whenever each one answers, in no set order.
     */
    public void getDataFromApp() {
        //  获取地址信息语言地区
        GranwinAgent.getInstance().getGranwinListener().onQueryLanguage(new GranwinCallback() {
            @Override
            public void onSuccess(String data) {
                language = data;
            }

            @Override
            public void onFail(String errorCode) {

            }
        });
        //  查询剩余套餐时长
        GranwinAgent.getInstance().getGranwinListener().onQueryTrackerExpireTime(mac, new GranwinCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtil.d("onQueryTrackerExpireTime=>" + data);
                // expiryTime is compared with System.currentTimeMillis, so it is treated as epoch
                // milliseconds.
                TrackerExpireTime trackerExpireTime = new Gson().fromJson(data, new TypeToken<TrackerExpireTime>() {}.getType());
                long expiryTime = trackerExpireTime.expiryTime;
                LogUtil.d("expiryTime=>" + expiryTime);
                if (expiryTime < System.currentTimeMillis()) {
                    getView().setLeftDay(0);
                    mDay = 0;
                    //  已经过期了
                } else {
                    //  还在有效期，显示剩余时间
                    long differ = Math.abs(expiryTime - System.currentTimeMillis()) / (24 * 3600 * 1000);
                    mDay = (int)differ >= 0 ? (int)(differ + 1) : 0;
                    getView().setLeftDay(mDay);

                }
            }

            @Override
            public void onFail(String errorCode) {
                // -1 passes a failed query to the view, distinct from 0, which means expired.
                getView().setLeftDay(-1);

            }
        });
        //  获取服务包列表
        GranwinAgent.getInstance().getGranwinListener().onQueryTrackerPackageList(mac, new GranwinCallback() {
            @Override
            public void onSuccess(String data) {
                serviceJson = data;
            }

            @Override
            public void onFail(String errorCode) {

            }
        });
    }

    /**
     * Below Android 12 (API S) only the location permissions are requested. From API S the
     * Bluetooth scan, connect and advertise runtime permissions are added.
     */
    @Override
    public void initPositionPermission() {
        String[] PERMISSIONS;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            PERMISSIONS = new String[]{
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
        };}else {
            PERMISSIONS = new String[]{
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE"
        };
        }

        XXPermissions.with(getContext())
                .permission(PERMISSIONS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant does nothing, so the view continues only when every
                        // requested permission was granted.
                        if (all) {
                            //  都同意
                            getView().onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When a permission is permanently denied, a dialog offers to open the
                        // system permission screen for the denied list. Its OK click is also
                        // reported to SensorsDataAutoTrackHelper.
                        if (never) {
                            //  弹窗授权
                            new AlertDialog.Builder(getContext()).setTitle(R.string.gy_permission_set)
                                    .setMessage(getString(R.string.gy_permission_require))
                                    .setPositiveButton(getString(R.string.gy_confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            XXPermissions.startPermissionActivity(getContext(), permissions);
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    }).show();
                        }
                    }
                });
    }

    /**
     * This returns the wlan0 hardware address as uppercase hex without separators. For example,
     * bytes 0A 1B 2C 3D 4E 5F give "0A1B2C3D4E5F". It returns null if wlan0 has no address, and
     * "unknow" if no wlan0 interface exists or enumeration throws.
     */
    public static String getNewMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:",b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                String str = res1.toString().replaceAll(":", "");
                return str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknow";
    }

    /**
     * This clears the stored token first, so the token-gated queries return early until the new
     * one is saved. On success it saves the token and six IoT values, connects the client, and
     * calls bindDevice. The loading indicator shown here is dismissed later, by a bind failure or
     * by queryPetInfo.
     */
    @Override
    public void oauth() {
        SharedPreferencesUtil.cleanData(getContext(), "token");
        //  生成IMEI
        OauthRequest oauthRequest = new OauthRequest();
        // The identifier sent to the server is derived by DeviceUtils from the context and the
        // current mac.
        oauthRequest.imei = DeviceUtils.getDeviceIdentifier(getContext(), mac);
        if (getView() != null) {
            getView().showLoading();
        }
        apiService.oauth(oauthRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<OauthResponse>() {
                    @Override
                    public void onNext(OauthResponse response) {
                        if (getView() != null) {
                            // A non-zero code stops the chain here and shows the message from
                            // TrackerHttpsUtils.parseErrorCode.
                            if (response.getCode() != 0) {
                                ToastUtils.showLong(TrackerHttpsUtils.parseErrorCode(getContext(), response.getCode()));
                                getView().dismissLoading();
                                return;
                            }
                            //  存一下token等
                            SharedPreferencesUtil.saveString(getContext(), "token", response.getInfo().getGranwin_token());
                            SharedPreferencesUtil.saveString(getContext(), "IDENTITYID", response.getInfo().getPool().getIdentityId());
                            SharedPreferencesUtil.saveString(getContext(), "ENDPOINT", response.getInfo().getEndpoint());
                            SharedPreferencesUtil.saveString(getContext(), "POOLTOKEN", response.getInfo().getPool().getToken());
                            SharedPreferencesUtil.saveString(getContext(), "IDENTIFIER", response.getInfo().getPool().getIdentifier());
                            SharedPreferencesUtil.saveString(getContext(), "IDENTIFIERPOOLID", response.getInfo().getPool().getIdentityPoolId());
                            SharedPreferencesUtil.saveString(getContext(), "REGION", response.getInfo().getRegion());
                            // The credentials are read back from SharedPreferences rather than
                            // taken from the response, so initAws gets exactly what was stored.
                            initAws(SharedPreferencesUtil.getString(getContext(), "IDENTITYID"),
                                    SharedPreferencesUtil.getString(getContext(), "ENDPOINT"),
                                    SharedPreferencesUtil.getString(getContext(), "POOLTOKEN"),
                                    SharedPreferencesUtil.getString(getContext(), "IDENTIFIER"),
                                    SharedPreferencesUtil.getString(getContext(), "IDENTIFIERPOOLID"),
                                    SharedPreferencesUtil.getString(getContext(), "REGION"));
                            bindDevice();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public boolean isDeviceIsConnect() {
        return deviceIsConnect;
    }

    /**
     * This binds the current mac under the stored token. On success it reads the online flag,
     * picks a new random stream number, and starts the pet and property queries.
     */
    @Override
    public void bindDevice() {
        BindRequest bindRequest = new BindRequest(mac);
        apiService.bind(SharedPreferencesUtil.getString(getContext(), "token"), bindRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<BindDevResponse>() {
                    @Override
                    public void onNext(BindDevResponse response) {
                        if (getView() != null) {
                            if (response.getCode() != 0) {
                                ToastUtils.showLong(TrackerHttpsUtils.parseErrorCode(getContext(), response.getCode()));
                                // Only code 12021 marks the device offline and dismisses loading.
                                // Other non-zero codes return after the toast alone.
                                if (response.getCode() == 12021) {
                                    //  设备不在线
                                    getView().dismissLoading();
                                    deviceIsConnect = false;
                                    LogUtil.d("bindDevice deviceIsConnect=" + deviceIsConnect);
                                    getView().setIsOnline(deviceIsConnect, true);
                                }
                                return;
                            }
                            Random random = new Random();
                            // nextInt(1000) gives 0 to 999, which fits a short. The value is later
                            // echoed back by the server as locationStreamNo.
                            mStreamNo = (short)random.nextInt(1000);
                            deviceIsConnect = response.getInfo().isConnect();
                            LogUtil.d("bindDevice deviceIsConnect=" + deviceIsConnect + " mStreamNo:" + mStreamNo);
                            getView().setIsOnline(deviceIsConnect, true);
                            queryPetInfo();
                            queryDeviceProps();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            ToastUtils.showLong(getString(R.string.gy_network_error));
                            getView().dismissLoading();
                            getView().setIsOnline(deviceIsConnect, false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The pet card is updated with the info on code 0 and cleared with null otherwise. In both
     * cases the position and fence queries follow, so the map loads even without pet data.
     */
    @Override
    public void queryPetInfo() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(getContext(), "token"))) {
            return;
        }
        BindRequest queryPetRequest = new BindRequest(mac);
        apiService.queryPetInfo(SharedPreferencesUtil.getString(getContext(), "token"), queryPetRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<QueryPetResponse>() {
                    @Override
                    public void onNext(QueryPetResponse response) {
                        if (getView() != null) {
                            // Loading is dismissed here, which ends the indicator started in oauth
                            // on the normal path.
                            getView().dismissLoading();
                            if (response.getCode() == 0) {
                                LogUtil.d(response.getInfo().getAvatar());
                                //  在获取设备宠物信息回调里请求接口获取所有的电子围栏信息
                                getView().showPetInfo(response.getInfo());
                                queryDevicePosition(false);
                                getFences(mac);
                            } else {
                                getView().showPetInfo(null);
                                queryDevicePosition(false);
                                getFences(mac);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The info map is forwarded to parseProps. Errors are ignored, so the previous values stay on
     * screen.
     */
    @Override
    public void queryDeviceProps() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(getContext(), "token"))) {
            return;
        }
        BindRequest queryDevicePropsRequest = new BindRequest(mac);
        apiService.queryDeviceProps(SharedPreferencesUtil.getString(getContext(), "token"), queryDevicePropsRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<QueryDevicePropsResponse>() {
                    @Override
                    public void onNext(QueryDevicePropsResponse response) {
                        if (getView() != null) {
                            parseProps(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This picks the coordinate pair that matches the map in use. The Google map gets GCJ-02 when
     * locationInChina is 1 and WGS-84 otherwise, and the Baidu map always gets BD09.
     */
    LatLng getFinalLatLng(QueryDevicePositionResponse.InfoBean info){
        if (useGoogleMap()) { // 国外优先显示谷歌地图
            // 国内显示为火星地图
            if (info.getLocationInChina() == 1) {
                return new LatLng(Double.valueOf(info.getGcj02Latitude()), Double.valueOf(info.getGcj02Longitude()));
            } else {
                return new LatLng(Double.valueOf(info.getWsg84Latitude()), Double.valueOf(info.getWsg84Longitude()));
            }
        } else {
            // 百度地图使用BD09坐标
            return  new LatLng(Double.valueOf(info.getBd09Latitude()), Double.valueOf(info.getBd09Longitude()));
        }
    }

    /**
     * This fetches the latest fix, updates the marker, decides whether the marker is shown as high
     * accuracy, and in follow mode extends the path. It is reached from the 10 s poll, IoT
     * messages and the pet query.
     */
    @Override
    public void queryDevicePosition(boolean isShowLoading) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(getContext(), "token"))) {
            return;
        }
        QueryDevicePositionRequest queryDevicePositionRequest = new QueryDevicePositionRequest(mac,language);
        apiService.queryDevicePosition(SharedPreferencesUtil.getString(getContext(), "token"), queryDevicePositionRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<QueryDevicePositionResponse>() {
                    @Override
                    public void onNext(QueryDevicePositionResponse response) {
                        if (getView() != null) {
                            if (response.getCode() != 0) {
                                ToastUtils.showLong(TrackerHttpsUtils.parseErrorCode(getContext(), response.getCode()));
                                return;
                            }
                            //  服务器获取到的坐标信息设置到MapView上
                            if (response.getInfo() == null) {
                                return;
                            }
                            QueryDevicePositionResponse.InfoBean info = response.getInfo();
                            // 获取到最新位置信息
                            getView().setCurDevicePosition(response);
                            //获取宠物更新时间
                            String time = new SimpleDateFormat("HH:mm").format(new Date(info.getTime()));
                            //获取宠物位置国际化地址信息
                            String address = info.getAddress();
                            boolean isGps = "gps".equals(info.getType());
                            boolean isHigh = "high".equals(info.getLocationType());
                            LogUtil.d("queryDevicePosition isHigh=" + isHigh + ",isGps=" + isGps +
                                    ",locationCount=" + info.getLocationCount() +
                                    ",streamNo=" + info.getLocationStreamNo() + ",mStreamNo=" + mStreamNo);
                            // A fix is marked high accuracy only if a high request is active, the
                            // server reports "high", and its stream number equals ours as text,
                            // for example 57 against "57". The server count plus one is then
                            // compared with the previous count. For example, "2" gives 3, which is
                            // stored the first time; if the next poll brings "2" again, 3 equals 3
                            // and the repeated fix is shown as not high. A count that fails to
                            // parse resets mLocationCount to -1.
                            if (mIsHigh && isHigh && String.valueOf(mStreamNo).equals(info.getLocationStreamNo())) {
                                // 高精度，流水号相同
                                if (!TextUtils.isEmpty(info.getLocationCount())) {
                                    try {
                                        int count = Integer.parseInt(info.getLocationCount());
                                        count += 1;
                                        if (count == mLocationCount) {
                                            isHigh = false;
                                        } else {
                                            mLocationCount = count;
                                        }
                                    } catch (Exception e) {
                                        mLocationCount = -1;
                                    }
                                }
                            } else {
                                isHigh = false; //非高精度
                            }
                            LogUtil.d("queryDevicePosition conver isHigh=" + isHigh + " isGps=" + isGps + " locationCount=" + info.getLocationCount());
                            LatLng mLatLng = getFinalLatLng(info);
                            // 地图上添加一个宠物的MarkerView 指定位置
                            getView().addPetMarkerOnMap(mLatLng.latitude,mLatLng.longitude,time,address,isHigh,isGps, mLocationCount);
                            // The path grows only in mode 3 with follow active. A point is dropped
                            // only when it equals the last recorded point, so a revisited earlier
                            // spot is still added. drawPathStart is called once for the first
                            // point, and drawPath redraws the whole list.
                            if (curMode == 3 && isEnterFollow) {
                                //  画线逻辑
                                if (!(latLngs.size() > 0 && latLngs.get(latLngs.size() - 1).latitude == mLatLng.latitude
                                        && latLngs.get(latLngs.size() - 1).longitude == mLatLng.longitude)) {
                                    //  经纬度不能重复
                                    LogUtil.d("记录新轨迹数据-》" + mLatLng.latitude + "，" + mLatLng.longitude);
                                    latLngs.add(mLatLng);
                                    if (latLngs.size() == 1) {
                                        //  说明是第一次添加经纬度，需要开始画线了
                                        getView().drawPathStart(mLatLng.latitude, mLatLng.longitude);
                                    }
                                    getView().drawPath(latLngs);
                                } else {
                                    LogUtil.d("重复经纬度 不记录");
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This applies a device property map to the view. Keys handled: "1" battery, "2" mode, "6"
     * setFrq, "13" Wi-Fi credentials, "5" error, and "11" online state. Values are read through
     * toString and Integer.valueOf, so they must be integer text. A null map is ignored.
     */
    @Override
    public void parseProps(Map<String,Object> map) {
        if(map == null) return;
        if(map.containsKey("1") && !TextUtils.isEmpty(map.get("1").toString())){
            getView().setBattery(Integer.valueOf(map.get("1").toString()));
        }
        if(map.containsKey("2") && !TextUtils.isEmpty(map.get("2").toString())){
            LogUtil.d("parseProps mode:" + map.get("2"));
            getView().showByMode(Integer.valueOf(map.get("2").toString()));
        }
        if(map.containsKey("6") && !TextUtils.isEmpty(map.get("6").toString())){
            getView().setFrq(Integer.valueOf(map.get("6").toString()));
        }
        if(map.containsKey("13") && map.get("13") != null && !TextUtils.isEmpty(map.get("13").toString())){
            // The value is split on commas and only the first two parts are used. For example,
            // "Home,pw123" gives ssid "Home" and pwd "pw123", while "Home,a,b" gives pwd "a".
            String[] ssid = map.get("13").toString().split(",");
            if (ssid.length >= 2) {
                LogUtil.d("parseProps ssid:" + ssid[0]);
                mSsid = ssid[0];
                mPwd = ssid[1];
                // curMode is checked here before key "11" is handled below, so an offline report
                // in the same map has not yet reset it to -1.
                if (getCurMode() == 2) {
                    //Wi-Fi定位模式时需
                    WifiSearchManager.getInstance().start(mSsid);
                }
            }

        }
        if(map.containsKey("5") && !TextUtils.isEmpty(map.get("5").toString())){
            getView().handleError(Integer.valueOf(map.get("5").toString()));
        }
        if(map.containsKey("11") && !TextUtils.isEmpty(map.get("11").toString())){
            // "1" means online and starts the 10 s position poll through message 0. Any other
            // value means offline: it resets curMode to -1 and drops every pending poll.
            if(map.get("11").toString().equals("1")){
                deviceIsConnect = true;
                LogUtil.d("parseProps deviceIsConnect=" + deviceIsConnect);
                getView().setIsOnline(deviceIsConnect, false);
                //  在线
                getPropsHandler.sendEmptyMessage(0);
            }else {
                deviceIsConnect = false;
                LogUtil.d("parseProps deviceIsConnect=" + deviceIsConnect);
                setCurMode(-1);
                getView().setIsOnline(deviceIsConnect, false);
                getPropsHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * This write ignores its result. It sets type 0, whereas the callback variant below sets no
     * type. With no token it returns silently.
     */
    public void setDeviceProps(Map<String,Object> data){
        if(TextUtils.isEmpty(SharedPreferencesUtil.getString(getContext(), "token"))){
            return;
        }
        SetDevicePropsRequest setDevicePropsRequest = new SetDevicePropsRequest();
        setDevicePropsRequest.setData(data);
        setDevicePropsRequest.setMac(mac);
        setDevicePropsRequest.setType(0);
        apiService.setDeviceProps(SharedPreferencesUtil.getString(getContext(), "token"), setDevicePropsRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The callback receives user-facing text in every case. gy_opr is sent at once with no token
     * or on code 11011, parseErrorCode is used for other codes, and gy_network_error on a
     * transport error. The server-response callbacks are skipped when no view is attached, but the
     * no-token failure is always delivered.
     */
    @Override
    public void setDeviceProps(Map<String, Object> data, ControlCallback controlCallback) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(getContext(), "token"))) {
            controlCallback.onFail(getString(R.string.gy_opr));
            return;
        }
        SetDevicePropsRequest setDevicePropsRequest = new SetDevicePropsRequest();
        setDevicePropsRequest.setData(data);
        setDevicePropsRequest.setMac(mac);
        apiService.setDeviceProps(SharedPreferencesUtil.getString(getContext(), "token"), setDevicePropsRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        LogUtil.d("setDeviceProps 请求结果：" + result.getCode());
                        if (getView() != null) {
                            if (result.getCode() == 0) {
                                controlCallback.onSuccess();
                            } else {
                                if (result.getCode() == 11011) {
                                    controlCallback.onFail(getString(R.string.gy_opr));
                                }else
                                controlCallback.onFail(TrackerHttpsUtils.parseErrorCode(getContext(), result.getCode()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("setDeviceProps 请求异常：" + e);
                        if (getView() != null) {
                            controlCallback.onFail(getString(R.string.gy_network_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This resets the per-session ring flag and opens the stop gate, then requests permissions.
     * Only a full grant starts BLE scanning, Wi-Fi search and the first trend tick 1.5 s later.
     */
    @Override
    public void startFindPetMode() {
        if (getView() == null) {
            return;
        }
        isScanedDevice = false;
        stopFindPet = false;
        String[] PERMISSIONS;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            PERMISSIONS = new String[]{
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
            };}else {
            PERMISSIONS = new String[]{
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.BLUETOOTH_ADVERTISE"
            };
        }

        XXPermissions.with(getContext())
                .permission(PERMISSIONS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            startBleScan();
                            startScanWifi();
                            mHandler.sendEmptyMessageDelayed(UPDATE_TREND_SIGNAL, UPDATE_TREND_INTERVAL);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            //  弹窗授权
                            new AlertDialog.Builder(getContext()).setTitle(R.string.gy_permission_set)
                                    .setMessage(getString(R.string.gy_permission_require))
                                    .setPositiveButton(getString(R.string.gy_confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            XXPermissions.startPermissionActivity(getContext(), permissions);
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    }).show();
                        }
                    }
                });
    }

    /**
     * The state receiver lets scanning resume once Bluetooth turns on after startBleScan asked to
     * enable it.
     */
    private void registerBleSwitchReceiver() {
        if (hasRegisterBle) {
            return;
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            getContext().registerReceiver(mBluetoothStateReceiver, filter);
            LogUtil.d("注册蓝牙状态广播");
        } catch (Exception ex) {
            LogUtil.d("注册蓝牙状态广播异常:" + ex);
        }

        hasRegisterBle = true;
    }

    /**
     * This is called from stopFindPetMode. The flag check avoids unregistering a receiver that was
     * never registered.
     */
    private void unregisterBleSwitchReceiver() {
        if (!hasRegisterBle) {
            return;
        }

        try {
            getContext().unregisterReceiver(mBluetoothStateReceiver);
            LogUtil.d("反注册蓝牙状态广播");
        } catch (Exception ex) {
            LogUtil.d("反注册蓝牙状态广播异常:" + ex);
        }

        hasRegisterBle = false;
    }

    /**
     * This starts one 30 s filtered scan cycle. If Bluetooth is off, it registers the state
     * receiver and asks to enable it; because the adapter is still off right after that request,
     * no scan starts now, and the receiver's STATE_ON restarts it.
     */
    private void startBleScan() {
        if (stopFindPet) {
            return;
        }

        if (!BleManager.getInstance().isBlueEnable()) {
            registerBleSwitchReceiver();
            BleManager.getInstance().enableBluetooth();
        }

        if (hasStartScanBle) { // 已经开启扫描
            LogUtil.d("蓝牙已开启扫描，不重复开启");
            return;
        }
        if (BleManager.getInstance().isBlueEnable()) {
            // The scan rule does not auto-connect, stops after 30000 ms, and applies the
            // device-name rule with the "T10_BT_" prefix.
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                    .setAutoConnect(false)
                    .setScanTimeOut(30000L)
                    .setDeviceName(true, "T10_BT_")
                    .build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
            stopBle();

            LogUtil.d("准备扫描蓝牙:" + mac);
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    if (success) {
                        LogUtil.d("开启扫描成功");
                    } else {
                        LogUtil.d("开启扫描失败");
                    }
                }

                @Override
                public void onScanning(BleDevice result) {

                }

                // When a cycle ends the flag is cleared and, unless find mode was stopped, a new
                // scan starts 3 s later. This makes scanning continuous in 30 s cycles.
                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    LogUtil.d("ble scan finish");
                    hasStartScanBle = false;
                    if (stopFindPet) {
                        return;
                    }
                    delayToScanBle();
                }

                // A device is the target when its name starts with "T10_BT_" and ends with the
                // last four characters of mac, compared case-sensitively. For example, mac
                // "AABBCCDDEEFF" matches "T10_BT_EEFF". A match refreshes the six-tick presence
                // counter and feeds the RSSI to the signal tracker.
                @Override
                public void onLeScan(BleDevice result) {
                    if (getView() == null) {
                        return;
                    }
                    super.onLeScan(result);
                    if (result == null) {
                        return;
                    }
                    String deviceName = result.getName();
                    if (result == null) {
                        return;
                    }
                    if (deviceName == null) {
                        return;
                    }
                    int level = result.getRssi();

                    LogUtil.d("扫描到其他设备-> deviceName = " + deviceName + ", mac = " + result.getMac()+ ", level = " + level);

                    // 扫描到的设备
                    LogUtil.d("ble目标设备->" + mac);
                    if (deviceName.startsWith("T10_BT_") && deviceName.endsWith(mac.substring(mac.length() - 4))) {
                        synchronized (bleControlMap) {
                            bleControlMap.put(mac, VALID_BLE_LEAVE_COUNT);
                        }
                        LogUtil.d("扫描到目标设备->" + result.getMac() + ", level = " + level + ", deviceName = " + deviceName);
                        bleSignalTracker.addSignalStrength(level);
                    }
                }
            });
            // The flag is set right after scan is called, whatever onScanStarted later reports.
            hasStartScanBle = true;
        }
    }

    private void stopBle() {
        if (!hasStartScanBle) {
            LogUtil.d("蓝牙未开始扫描，不处理");
            return;
        }
        LogUtil.d("停止蓝牙扫描");
        BleManager.getInstance().cancelScan(false);
        hasStartScanBle = false;
    }

    /**
     * The restart is posted on mHandler, so any removeCallbacksAndMessages(null) on it also drops
     * a pending rescan.
     */
    private void delayToScanBle() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startBleScan();
            }
        }, 3000);
    }

    public final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                // STATE_ON schedules a scan in 3 s and STATE_TURNING_OFF stops the current one.
                // Other states only log.
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        LogUtil.d("蓝牙已打开");
                        delayToScanBle();
                        break;

                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtil.d("蓝牙正在关闭");
                        stopBle();
                        break;

                    case BluetoothAdapter.STATE_OFF:
                        LogUtil.d("蓝牙已关闭");
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * mSsid comes from property "13". It is still null here if that property has not been received
     * yet.
     */
    private void startScanWifi() {
        LogUtil.d("当前设备的wifi :" + mSsid);
        WifiHelper.getInstance().init(getContext());
        WifiSearchManager.getInstance().start(mSsid);
    }

    /**
     * This closes the find session: it blocks further rescans, cancels the scan, clears sightings
     * and trend state, sets currentStatus back to -1 so the next session starts fresh, and stops
     * Wi-Fi search. Clearing mHandler also cancels the follow-mode write loop.
     */
    @Override
    public void stopFindPetMode() {
        stopFindPet = true;
        stopBle();
        synchronized (bleControlMap) {
            bleControlMap.clear();
        }
        voicePlayHelper.release();
        isBleDisappeared = true;

        bleSignalTracker.reset();
        currentStatus = -1;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeMessages(UPDATE_TREND_SIGNAL);
        WifiSearchManager.getInstance().stop();
        unregisterBleSwitchReceiver();
    }

    /**
     * This starts a fresh path and the 60 s property write, sending message 1 at once. Clearing
     * mHandler first also cancels any pending find-mode tick or BLE rescan.
     */
    @Override
    public void startFollowMode() {
        //  开启跟踪定位逻辑
        isEnterFollow = true;
        latLngs = new ArrayList<>();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(1);

    }
    //  关闭跟踪的查询逻辑
    @Override
    public void stopFollowMode() {
        // This stops recording and cancels the 60 s write. It clears every mHandler message,
        // including find-mode ticks.
        isEnterFollow = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Ends the 10 s position polling of getPropsHandler, which otherwise outlives the screen.
     */
    public void stopQueryPosition() {
        getPropsHandler.removeCallbacksAndMessages(null);
    }

    /**
     * This queries fences for the given mac rather than the field and hands the list to the view.
     * Errors are ignored.
     */
    @Override
    public void getFences(String mac) {
        BindRequest getFenceRequest = new BindRequest(mac);
        apiService.getFence(SharedPreferencesUtil.getString(getContext(), "token"), getFenceRequest)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new DisposableObserver<QueryFenceResponse>() {
                    @Override
                    public void onNext(QueryFenceResponse response) {
                        if (getView() != null) {
                            getView().setFencesList(response.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This is a haversine great-circle distance on a sphere with radius 6378.137 km, converted to
     * metres. It returns true only when the distance is strictly less than radius. For example,
     * two points 0.001 degrees of latitude apart are about 111 m apart, so radius 100 gives false
     * and radius 120 gives true. Note that longitude comes before latitude in the arguments.
     */
    @Override
    public boolean inInCircle(Double lng1, Double lat1, Double radius, Double lng2, Double lat2) {
        double radLat1 = lat1 * Math.PI / 180.0;
        double radLat2 = lat2 * Math.PI / 180.0;
        double a = radLat1 - radLat2;
        double b = lng1 * Math.PI / 180.0 - lng2 * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378.137;
        s = s * 1000;
        if (s < radius) {
            return true;
        }

        return false;
    }

    /**
     * Both conditions must hold, so without Play services the Baidu coordinates are used even
     * abroad.
     */
    @Override
    public boolean useGoogleMap() {
        return onCheckGooglePlayServices() && isAbroad;
    }

    /**
     * This builds a new four-item list on each call, with ids 0 to 3 in display order: fence, off,
     * restart and settings, each with false as the last argument.
     */
    @Override
    public List<DeviceFunction> getDeviceFunctionList() {
        List<DeviceFunction> deviceFunctionList = new ArrayList<>();
        deviceFunctionList.add(new DeviceFunction(0, R.string.gy_electronic_fence, R.mipmap.fence_ic, false));
        deviceFunctionList.add(new DeviceFunction(1, R.string.gy_off, R.mipmap.off_ic, false));
        deviceFunctionList.add(new DeviceFunction(2, R.string.gy_restart, R.mipmap.reboot_ic, false));
        deviceFunctionList.add(new DeviceFunction(3, R.string.gy_set, R.mipmap.setting_ic, false));
        return deviceFunctionList;
    }

    public boolean isAbroad() {
        return isAbroad;
    }

    /**
     * This sends key "14" as "streamNo,frequency,type". Type 0 starts a new high-accuracy session:
     * it bumps the stream number, resets the count, and sets mIsHigh before the request is
     * answered. For example, mStreamNo 41, frequency 30 and type 0 send "42,30,0". Type 2 clears
     * mIsHigh and sends the current number, and other types change neither field.
     */
    public void setAccuracyPosition(int frequency, int type) {
        Map<String, Object> data = new HashMap<>();
        int no = mStreamNo;
        if (type == 0) {
            mIsHigh = true;
            mLocationCount = -1;
            // The wrap at 0x7FFF, the largest short, returns to 0 instead of letting the increment
            // overflow the short to -32768.
            if (no == 0x7FFF) {
                mStreamNo = 0;
            } else {
                mStreamNo += 1;
            }
            no = mStreamNo;
        } else if (type == 2){         //标准精度
            mIsHigh = false;
        }
        String sn = no + "," + frequency + "," + type;
        LogUtil.d("setAccuracyPosition data=" + sn);
        data.put("14", sn);
        if (getView() != null) {
            getView().showLoading();
        }
        setDeviceProps(data, new ControlCallback() {
            @Override
            public void onSuccess() {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().accuracyPosition(frequency, type);
                }
            }

            @Override
            public void onFail(String errorCode) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }
        });
    }

    /**
     * Both setDeviceProps callers pass onFail a displayable message string, not a raw error code,
     * despite the parameter name.
     */
    public interface ControlCallback {
        void onSuccess();

        void onFail(String errorCode);
    }
}
