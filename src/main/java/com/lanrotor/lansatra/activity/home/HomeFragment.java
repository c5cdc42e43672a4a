/*
 * Home screen that shows the signed-in user's active data package, or else the account balance and
 * per-MB rate, above a grid of four shortcuts. onResume registers the fragment on EventBus and a
 * connectivity receiver. It then starts two self-reposting Handler loops: every 10 s one asks the
 * connected device (through the MinaClientWrap client) for device info and network diagnostics,
 * and every 50 s the other refreshes balance, packages and location rate over HTTP. onPause undoes
 * all of this. The country code iso2 comes from LocationItem events, device info, or the device's
 * MCC, and the package and rate requests need it. HTTP callbacks store their results in fields and
 * call updateViewsByData, and any response that reports a lost login runs doLogoutAction.
 */
package com.lanrotor.lansatra.activity.home;


import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixvonia.ui.personal.center.PersonalCenterActivity;
import com.lanrotor.lansatra.BaseFragment;
import com.lanrotor.lansatra.EventLogout;
import com.lanrotor.lansatra.JSONHelper;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.UApplication;
import com.lanrotor.lansatra.activity.account.MyAccountNewPage;
import com.ixvonia.ui.login.login.LoginActivity;
import com.lanrotor.lansatra.activity.more.SettingsPage;
import com.lanrotor.lansatra.activity.mydevice.MyDevicePage;
import com.lanrotor.lansatra.activity.packages.VolumeShopPage;
import com.ixvonia.ui.main.mall.traffic.TrafficMallActivity;
import com.lanrotor.lansatra.activity.more.UserGuidePage;
import com.lanrotor.lansatra.adapter.FeatureListAdapter;
import com.lanrotor.lansatra.dialog.TipsDialog;
import com.lanrotor.lansatra.http.HttpClientUtil;
import com.lanrotor.lansatra.http.HttpClientUtil.BaseTextHttpResponseHandler;
import com.lanrotor.lansatra.http.RequestHelper;
import com.ixvonia.sdk.utils.MinaClientWrap;
import com.ixvonia.sdk.common.mina.msg.FotaDiagIMEIRsp;
import com.ixvonia.sdk.common.mina.msg.FotaDiagLocationReq;
import com.ixvonia.sdk.common.mina.msg.FotaDiagLocationRsp;
import com.ixvonia.sdk.common.mina.msg.FotaDiagNetworkReq;
import com.ixvonia.sdk.common.mina.msg.FotaDiagNetworkRsp;
import com.ixvonia.sdk.common.mina.msg.FotaDiagRsp;
import com.ixvonia.sdk.common.mina.msg.G2AuthRsp;
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoReq;
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp;
import com.lanrotor.lansatra.mina.msg.G2LoginReq;
import com.ixvonia.sdk.common.mina.msg.G2LoginRsp;
import com.ixvonia.sdk.common.mina.msg.G2Rsp;
import com.lanrotor.lansatra.model.FeatureItem;
import com.lanrotor.lansatra.model.LocationItem;
import com.lanrotor.lansatra.model.MyPackageItem;
import com.lanrotor.lansatra.server.LocationSvc;
import com.lanrotor.lansatra.util.DensityUtil;
import com.lanrotor.lansatra.util.DeviceUtil;
import com.lanrotor.lansatra.util.DialogUtil;
import com.ixvonia.sdk.usim.core.util.UCLMccTable;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.ixvonia.sdk.common.mina.utils.StringUtils;
import com.lanrotor.lansatra.util.Utils;
import com.ixvonia.sdk.common.mina.utils.WifiUtil;
import com.lanrotor.zbar.lib.CaptureActivity;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides rendering the home screen, the fragment is its own grid item click listener; onItemClick
 * is wired in setListener.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * The view fields below are assigned in findViews from the inflated layout; the tips banner
     * container is shared by all three tips.
     */
    ViewGroup layout_package_tips;

    ViewGroup layout_account;

    TextView tv_top;

    TextView tv_middle;

    TextView tv_bottom;
    
    TextView tv_bottom2;
    
    ImageView img_right;
    
    ImageView btn_back;
    
    TextView tv_title;
    
    GridView gridview;

    /**
     * Banner shown by mNetworkReceiver when neither Wi-Fi nor mobile is connected; tapping it
     * opens the system Wi-Fi settings.
     */
    View network_bad;

    View header_netbad;

    private FeatureListAdapter adapter;

    /**
     * Two-decimal formatter created in onActivityCreated.
     */
    private DecimalFormat df;

    // 账户余额
    private double balance = 0;

    // 套餐流量
    private String traffic = "0";

    private Context mContext;

    // 是否是第一次进入
    private boolean isFirst;

    private Handler mHandler;

    /**
     * Starts true and, together with the login flag, decides whether a FotaDiagNetworkRsp is
     * examined.
     */
    private boolean isActivited = true;

    /**
     * Set by the package callbacks: true when the last in-use (or telecom) package request
     * returned a package, false when it returned none.
     */
    private boolean isHasPakage;
    private boolean isHasTelecomPackage;

    /**
     * Package from doGetinUsePackage; when set, updateViewsByData shows it ahead of the telecom
     * package and the balance. It is reset by doLogoutAction.
     */
    private MyPackageItem mMyPackageItem;

    private MyPackageItem mTelecomMyPackageItem;

    /**
     * Raw "countFlow" byte count from the telecom list response; the telecom branch of
     * updatePackageViews formats it instead of any field of the item.
     */
    private String mTelecomMyPackageFlow;

    /**
     * Body of an in-use package response that contained no package and no "html"; it fills the
     * "you can also use" line. It is nulled whenever either package request finds a package.
     */
    private String mRemainingTraffForBanacle;

    /**
     * Upper-case country code; while it is null or empty, doGetLoactionRate and doGetinUsePackage
     * send nothing.
     */
    private String iso2;

    /**
     * Compared with the IMEI carried by a FotaDiagIMEIRsp.
     */
    private String mBindImei;

    /**
     * Pending-auth flags read by the next G2AuthRsp, which clears both; onPause also clears them
     * so a response arriving after a later resume is not acted on.
     */
    private boolean checkConnectedDeviceAuthForLogin;
    private boolean checkConnectedDeviceAuthFromMenu;

    /**
     * Parsed response of the rate request; its "price" feeds the per-MB text, and null hides the
     * rate line.
     */
    private JSONObject mLocationRate;

    /**
     * Balance and package requests run only while the "islogin" preference is true, but the rate
     * request runs either way. Reposting at the end keeps a 50 s cycle alive until removeCallbacks
     * stops it.
     */
    private Runnable mRefreshTask = new Runnable() {

        @Override
        public void run() {
            // 请求刷新余额信息
            if (SharedPreferencesUtils.getBoolean(mContext,
                    "islogin")) {
                doLoadUserBalance();
                doGetinUsePackage();
                reqTelecomPackageList();
            }
            doGetLoactionRate();
            mHandler.postDelayed(this, 50 * 1000);
        }
    };

    /**
     * Device poll every 10 s: device info is always requested, and network diagnostics only when
     * the client reports a non-G2 device.
     */
    private Runnable netWorkSigleRun = new Runnable() {
        @Override
        public void run() {
            MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2DeviceInfoReq());
            if (!MinaClientWrap.Companion.getInstance().getClient().isG2Device()) {
                MinaClientWrap.Companion.getInstance().getClient().sendMessage(new FotaDiagNetworkReq());
            }
            mHandler.postDelayed(this, 10 * 1000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid gets the fixed four-item list; onItemClick identifies items by icon resource,
        // so icons and click targets must change together.
        adapter = new FeatureListAdapter();
        adapter.add(makeFeatureData(), false);
        gridview.setAdapter(adapter);
        
        // The shared title bar is reused: the left button becomes the menu icon, and the right
        // icon, tinted white and scaled to 85 %, becomes the scan button.
        btn_back.setImageResource(R.drawable.menu_icon);
        img_right.setImageResource(R.drawable.recharge_card_scan);
        img_right.setVisibility(View.VISIBLE);
        img_right.setColorFilter(Color.WHITE);
        img_right.setScaleX(0.85f);
        img_right.setScaleY(0.85f);
        
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mContext is the host activity, used later by the receiver and HTTP callbacks. The
        // Handler is created here, which is before onResume posts to it.
        mContext = getActivity();
        df = new DecimalFormat("#0.00");
        mHandler = new Handler();
        isFirst = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Removing before posting keeps a single chain of this runnable. The connectivity receiver
     * calls this on every change, so without the removal each call would add another 50 s loop.
     */
    private void startRefreshDataTask() {
        mHandler.removeCallbacks(mRefreshTask);
        mHandler.post(mRefreshTask);
    }
    
    private void startRequestDeviceTask() {
        mHandler.removeCallbacks(netWorkSigleRun);
        mHandler.post(netWorkSigleRun);
    }

    @Override
    public void onResume() {
        isFirst = false;
        super.onResume();
        // Immediate balance load so the figure appears without waiting for the first refresh
        // cycle.
        if (SharedPreferencesUtils.getBoolean(mContext, "islogin")) {
            doLoadUserBalance();
        }
        // Must stay paired with the unregister in onPause. Because CONNECTIVITY_ACTION is a sticky
        // broadcast, the receiver usually gets the current state right after registering, which
        // runs its refresh path once more.
        reqisterMinaAndNetworkReceiver();

        startRequestDeviceTask();
        
        startRefreshDataTask();
        
        // Renders from the cached fields before any response arrives.
        updateViewsByData();
        
        Activity activity = getActivity();
        // A false preference hides the save-traffic tip and true shows it; both click handlers of
        // that tip write false, so it stays hidden on later resumes.
        if (!SharedPreferencesUtils.getBoolean(activity,
                "HIDE_SAVE_TRAFFIC_TIPS")) {
            hideHowToSaveTrafficTips();
        } else {
            showHowToSaveTrafficTips();
        }
        
        // The activity intent may carry device-login credentials. They are sent as a G2LoginReq
        // only when a token is stored for the current Wi-Fi MAC, and a missing country code is
        // sent as "".
        Intent intent = activity.getIntent();
        String accountName = intent.getStringExtra("account");
        String password = intent.getStringExtra("password");
        String countryCode = intent.getStringExtra("countryCode");
        Log.d(TAG, "onResume() --mG2LoginInfo=" + (intent.getExtras() != null ? intent.getExtras().keySet() : null));

        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password)) {
            Log.d(TAG, "device login-----accountName=" + accountName);
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = "";
            }
            String token = getG2AuthToken(activity);
            if (!TextUtils.isEmpty(token)) {
                MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2LoginReq(accountName, password, countryCode, token));
            }

            // Blanking the extras makes TextUtils.isEmpty true on the next resume, so the same
            // credentials are not sent again.
            intent.putExtra("account", "");
            intent.putExtra("password", "");
        }
    }

    @Override
    public void onPause() {
        // Mirror of onResume: stops event delivery, the connectivity receiver and both polling
        // loops before the fragment leaves the foreground.
        unreqisterMinaAndNetworkReceiver();
        mHandler.removeCallbacks(mRefreshTask);
        mHandler.removeCallbacks(netWorkSigleRun);
        checkConnectedDeviceAuthForLogin = false;
        checkConnectedDeviceAuthFromMenu = false;
        super.onPause();

    }

    /**
     * The token key is "G2_TOKEN" plus the MAC reported for the current Wi-Fi, so each device
     * network keeps its own token; the G2AuthRsp handler writes it when status is 2.
     */
    private String getG2AuthToken(Context context) {
        String deviceMac = WifiUtil.tryGetMAC(context);
        return SharedPreferencesUtils.getString(context, "G2_TOKEN" + deviceMac);
    }

    private final void reqisterMinaAndNetworkReceiver() {
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkReceiver, filter);
    }

    private final void unreqisterMinaAndNetworkReceiver() {
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mNetworkReceiver);
    }

    /**
     * Builds the four shortcut tiles in display order: account, add traffic, my device, settings.
     */
    private List<FeatureItem> makeFeatureData() {
        FeatureItem item;
        ArrayList<FeatureItem> data = new ArrayList<FeatureItem>();

        // 账户
        item = new FeatureItem();
        item.setTitle(getString(R.string.home_feature_name_account));
        
        item.setIconResId(R.drawable.home_icon_zhanghu);
        data.add(item);
        
        // 加流量
        item = new FeatureItem();
        item.setTitle(getString(R.string.volume_shop));
        item.setIconResId(R.drawable.home_icon_volume_shop);
        data.add(item);

        // 我的设备
        item = new FeatureItem();
        item.setTitle(getString(R.string.sidebar_feature_name_device));
        item.setIconResId(R.drawable.home_icon_device);
        data.add(item);

        // 设置
        item = new FeatureItem();
        item.setTitle(getString(R.string.home_feature_name_settings));
        item.setIconResId(R.drawable.home_icon_settings);
        data.add(item);

        return data;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void findViews(View root) {
        layout_package_tips = (ViewGroup) find(root,R.id.layout_package_tips);
        layout_account = (ViewGroup) find(root,R.id.layout_account);
        tv_top = (TextView) find(root,R.id.tv_top);
        tv_middle = (TextView)find(root,R.id.tv_middle);
        tv_bottom = (TextView) find(root,R.id.tv_bottom);
        tv_bottom2 = (TextView) find(root,R.id.tv_bottom2);
        img_right = (ImageView)find(root,R.id.img_right);
        btn_back = (ImageView)find(root,R.id.btn_back);
        tv_title = (TextView)find(root,R.id.tv_title);
        gridview = (GridView)find(root,R.id.gridview);
        network_bad = find(root,R.id.home_network_bad);

        ViewGroup layout_head = (ViewGroup)find(R.id.layout_head);
        layout_head.setBackgroundColor(getResources().getColor(R.color.green_bg));
    }

    /**
     * The delete icon hides its parent, the banner container. A tap on the banner itself hides it
     * and opens the user guide. Both write false so the tip stays off afterwards.
     */
    private void showHowToSaveTrafficTips() {
        String content = getString(R.string.sidebar_feature_name_save_traffic);

        OnClickListener listenerDelete = new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((View)v.getParent()).setVisibility(View.GONE);
                SharedPreferencesUtils.putBoolean(v.getContext(),
                        "HIDE_SAVE_TRAFFIC_TIPS", false);
            }
        };

        OnClickListener listenerRoot = new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                SharedPreferencesUtils.putBoolean(v.getContext(), "HIDE_SAVE_TRAFFIC_TIPS", false);
                // 跳转到用户流量帮助
                Intent it = new Intent(mContext, UserGuidePage.class);
                startActivity(it);
            }
        };

        showFixedTips(content, listenerDelete, listenerRoot);
    }

    /**
     * Tip shown by updatePackageViews when remaining traffic is low; tapping the banner opens the
     * volume shop.
     */
    private void showPackageTips() {
        String content = getString(R.string.package_traffic_little_buy);

        OnClickListener listenerDelete = new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((View) v.getParent()).setVisibility(View.GONE);
            }
        };

        OnClickListener listenerRoot = new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                // 跳转到流量商店
                Intent it = new Intent(mContext, VolumeShopPage.class);
                startActivity(it);
            }
        };

        showFixedTips(content, listenerDelete, listenerRoot);
    }

    /**
     * The threshold 10 is built into the text through the euro symbol string; hideBalanceTips
     * rebuilds the identical string to recognise this tip, so both must change together.
     */
    private void showBalanceTips() {
        String content = getString(R.string.insufficient_balance,
                getString(R.string.eur_symbol, 10));

        OnClickListener listenerDelete = new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((View) v.getParent()).setVisibility(View.GONE);
            }
        };

        OnClickListener listenerRoot = new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        };

        showFixedTips(content, listenerDelete, listenerRoot);
    }

    /**
     * All tips share one banner, so the latest call replaces the text and both listeners of the
     * previous tip.
     */
    private void showFixedTips(String content,
            OnClickListener listenerDelete, OnClickListener listenerRoot) {
        ViewGroup root = layout_package_tips;
        layout_package_tips.setVisibility(View.VISIBLE);
        TextView tvTips = (TextView) root.findViewById(R.id.tv_tips);
        tvTips.setText(content);

        ImageView iv_delete = (ImageView) root.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(listenerDelete);

        root.setOnClickListener(listenerRoot);
    }

    /**
     * Each hide method first checks that the banner still shows its own text. For example, when
     * the package tip is visible, hideBalanceTips leaves it alone.
     */
    private void hideHowToSaveTrafficTips() {
        TextView tvTips = (TextView) layout_package_tips.findViewById(R.id.tv_tips);
        String content = tvTips.getText().toString();
        if (getString(R.string.sidebar_feature_name_save_traffic).equals(content)) {
            layout_package_tips.setVisibility(View.GONE);
        }
    }

    private void hidePackageTips() {
        TextView tvTips = (TextView) layout_package_tips.findViewById(R.id.tv_tips);
        String content = tvTips.getText().toString();
        if (getString(R.string.package_traffic_little_buy).equals(content)) {
            layout_package_tips.setVisibility(View.GONE);
        }
    }

    private void hideBalanceTips() {
        TextView tvTips = (TextView) layout_package_tips.findViewById(R.id.tv_tips);
        String content = tvTips.getText().toString();
        String balanceText = getString(R.string.insufficient_balance,
                getString(R.string.eur_symbol, 10));

        if (balanceText.equals(content)) {
            layout_package_tips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener(View root) {
        // Bottom line of the summary: without login it opens the login screen, and after login it
        // shows the disclaimer dialog with HTML content.
        tv_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPreferencesUtils.getBoolean(mContext, "islogin")) {
                    Intent it = new Intent(mContext, LoginActivity.class);
                    startActivity(it);
                } else {
                    TipsDialog dialog = new TipsDialog(v.getContext());
                    dialog.setTitle(getString(R.string.disclaimer));
                    dialog.setContent(Html
                            .fromHtml(getString(R.string.disclaimer_content)));
                    dialog.show();
                }
            }

        });

        layout_account.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SharedPreferencesUtils.getBoolean(mContext, "islogin")) {
                    Intent it = new Intent(mContext, LoginActivity.class);
                    startActivity(it);
                } 
            }
        });
        
        gridview.setOnItemClickListener(this);
        // Opens the QR scanner with the "type_from_home" origin, the same extra the failed-auth
        // dialog uses.
        img_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) v.getContext();
                if (activity != null) {
                    Intent intent = new Intent(activity,CaptureActivity.class);
                    intent.putExtra("extra_type_from", "type_from_home");
                    activity.startActivity(intent);
                    
                }
            }
        });
        
        // Only the menu button uses this listener, so the switch has one real case; it opens the
        // personal center.
        btn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                
                switch (v.getId()) {
                case R.id.btn_back:
                    // The menu's pages are in the personal center.
                    Activity activity = (Activity) mContext;
                    if (activity != null) {
                        activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
                    }
                    break;

                default:
                    break;
                }
            }
        });
        
        network_bad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The platform action string for the Wi-Fi settings screen.
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }
        });
    }
    
    /**
     * Skipped while no country is known. Success stores the parsed rate and failure clears it, and
     * both re-render so the rate line appears or disappears right away.
     */
    private void doGetLoactionRate() {
        if (!TextUtils.isEmpty(iso2)) {
            RequestHelper.getRateForLocation(iso2,
                    new BaseTextHttpResponseHandler() {

                        @Override
                        public void doSuccessCallback(Header[] headers, String responseBody) {

                            mLocationRate = JSONHelper.toObject(responseBody);
                            updateViewsByData();
                        }

                        @Override
                        public void doFailureCallback(int statusCode,
                                Header[] headers, String responseBody,
                                Throwable error) {
                            super.doFailureCallback(statusCode, headers,
                                    responseBody, error);
                            
                            mLocationRate = null;
                            updateViewsByData();
                        }

                    });

        }

    }

    private void requestLocationData() {
        // Over the LansaTra device's Wi-Fi, the location comes from the device as a
        // FotaDiagLocationRsp, sent 100 ms later. Otherwise LocationSvc supplies it as a
        // LocationItem event.
        if (DeviceUtil.isLansaTraWifi(mContext)) {
            // G2设备Wi-Fi模式
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    MinaClientWrap.Companion.getInstance().getClient().sendMessage(new FotaDiagLocationReq());
                }
            }, 100);
        } else if (mContext != null) {
            mContext.startService(new Intent(mContext, LocationSvc.class));
        }
    }

    /**
     * Success is ignored once the fragment is detached. The user counts as logged out if the
     * server response says so or the local "islogin" flag is false, and then doLogoutAction runs.
     * Otherwise a found package clears the balance-based traffic text, and none triggers rate and
     * balance reloads.
     */
    private void reqTelecomPackageList() {
        RequestHelper.getTelecomMyPackageList(0, new BaseTextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void doSuccessCallback(Header[] headers,
                        String responseBody) {

                    Activity activity = getActivity();
                    if (!isAdded() || (activity == null) || (mContext == null) || isDetached())
                        return;

                    boolean isNoLogin = UApplication
                            .isNoLoginStatus(activity, responseBody, false);

                    if (!isNoLogin) {
                        isNoLogin = !SharedPreferencesUtils.getBoolean(
                                activity, "islogin");
                    }

                    if (isNoLogin) {
                        doLogoutAction();
                    } else {
                        // If parsing throws, the previous mTelecomMyPackageItem is kept and the
                        // view is still refreshed with it.
                        try {
                            mTelecomMyPackageItem = convertToTelecomMyPackageItem(responseBody);
                            if (mTelecomMyPackageItem != null) {
                                mRemainingTraffForBanacle = null;
                                isHasTelecomPackage = true;
                            } else {
                                if (!isNoLogin) {
                                    doGetLoactionRate();
                                    isHasTelecomPackage = false;
                                    doLoadUserBalance();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        updateViewsByData();
                    }
                }

                @Override
                public void doFailureCallback(int statusCode, Header[] headers,
                        String responseBody, Throwable error) {
                    super.doFailureCallback(statusCode, headers, responseBody, error);

                    error.printStackTrace();
                }
            });
    }
    
    /**
     * Only the first "usersaleList" entry is used, and "countFlow" is stored even when the list is
     * empty. getJSONArray and getInt throw when their keys are missing, which the caller catches.
     */
    private MyPackageItem convertToTelecomMyPackageItem(String responseBody)
            throws Exception {
        MyPackageItem item = null;
        JSONObject jsonObj = new JSONObject(responseBody);

        JSONArray json = jsonObj.getJSONArray("usersaleList");

        mTelecomMyPackageFlow = jsonObj.optString("countFlow");

        int size = json.length();
        if (size > 0) {
            item = new MyPackageItem();
            JSONObject obj = json.getJSONObject(0);

            // 销售套餐购买ID
            item.setId(obj.getInt("itemid"));

            // 激活时间
            item.setActivationTime(obj.optString("uptime"));

            // 套餐失效日期str
            item.setExpireTime(obj.optString("failuretime"));

            // 下单时间str
            item.setInitDateTime(obj.optString("ordertime"));

            // 剩余时间
            item.setRemainingTime(obj.optString("ramainingTime"));

            item.setProductType("type_package");

            JSONObject salePackageDto = obj.optJSONObject("salesProductDTO");
            if (salePackageDto != null) {

                item.setName(salePackageDto.optString("salename"));
                item.setValidityPeriod(salePackageDto.getInt("validate"));
                item.setDiscounttype(salePackageDto.optInt("discounttype"));
                // Total traffic is the first comma-separated value; for example "1024,2048" gives
                // 1024.
                String[] str = salePackageDto.getString("limitflowlist").split(
                        ",");
                item.setTotalTraffic(Long.valueOf(str[0]));

                // countryselecttype "1" wraps the country list in the "outside of" wording; any
                // other value shows it as is.
                if ("1".equals(salePackageDto.optString("countryselecttype"))) {
                    // 排外的拼装国家
                    item.setCountries(getString(R.string.outside_of_country,
                            salePackageDto.optString("countryStr")));
                } else {
                    // 国家
                    item.setCountries(salePackageDto.optString("countryStr"));
                }
                
                // orderStatus maps "0" to status 2, "1" to 1 and "2" to 3; any other value leaves
                // the item's default status.
                String orderStatus = obj.optString("orderStatus");
                if("0".equals(orderStatus)){
                    item.setStatus(2);
                }else if("1".equals(orderStatus)){
                    item.setStatus(1);
                }else if("2".equals(orderStatus)){
                    item.setStatus(3);
                }
            }

        }
        return item;
    }

    /**
     * Returns {number, unit}. The number is formatted with Utils.byte2HurmanUnit, and the first of
     * MB, GB, TB found in that order is stripped and becomes the unit. A result such as "1.5GB"
     * becomes {"1.5", "GB"}, and text with none of these units keeps an empty unit.
     */
    private String[] byte2HurmanString(String bytes) {
        String volume = bytes;
        String unitStr = "";

        try {
            double surplusflowbyte = Double.valueOf(bytes);
            
            String volumeStr = Utils.byte2HurmanUnit(surplusflowbyte);
            if (volumeStr != null) {
                String oldVolumeStr = volumeStr;
                volumeStr = volumeStr.replaceAll("MB", "");
                if (!oldVolumeStr.equals(volumeStr)) {
                    unitStr = "MB";
                } else {
                    volumeStr = volumeStr.replaceAll("GB", "");
                    if (!oldVolumeStr.equals(volumeStr)) {
                        unitStr = "GB";
                    } else {
                        volumeStr = volumeStr.replaceAll("TB", "");
                        if (!oldVolumeStr.equals(volumeStr)) {
                            unitStr = "TB";
                        }
                    }
                }
            }
            
            return new String[]{volumeStr, unitStr};
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new String[]{volume, unitStr};
    }

    /**
     * "type_volume_bag" comes from convertToMyPackageItem; any other type is treated as the
     * telecom package, whose figure comes from mTelecomMyPackageFlow.
     */
    private void updatePackageViews(MyPackageItem mMyPackageItem) {
        if (mMyPackageItem != null) {
            String productType = mMyPackageItem.getProductType();
            
            if ("type_volume_bag".equals(productType)) {
                // 流量包
                // 剩余流量单位:KB MB　GB

                traffic = mMyPackageItem.getRemainingTraffic();
                long surplusflowbyte = mMyPackageItem.getSurplusflowbyte();
                String[] volumeAndUnit = byte2HurmanString(String.valueOf(surplusflowbyte));
                tv_top.setText(getString(R.string.package_remaining_flow)
                        + "/" + volumeAndUnit[1]);
                tv_middle.setText(volumeAndUnit[0]);

                if(!TextUtils.isEmpty(mMyPackageItem.getRemainingTime())){
                    
                    tv_bottom.setText(mMyPackageItem.getRemainingTime() + " " + getString(R.string.after_expired));
                }else{
                    tv_bottom.setText(" ");
                }

                tv_bottom2.setText(mMyPackageItem.getName());
                // 100 * 1024 * 1024 = 104,857,600 bytes; below that the buy-more tip is shown.
                if (surplusflowbyte < 100 * 1024 * 1024) {
                    showPackageTips();
                } else {
                    hidePackageTips();
                }
            } else {

                String[] volumeAndUnit = byte2HurmanString(mTelecomMyPackageFlow);
                tv_top.setText(getString(R.string.current_month_count_flow)
                        + "/" + volumeAndUnit[1]);
                tv_middle.setText(volumeAndUnit[0]);

                // The expiry string is formatted through StringUtils.getDateString and appended to
                // the expiry label.
                String failuretime = mMyPackageItem.getExpireTime();

                tv_bottom.setText(getString(R.string.expired_time) + StringUtils.getDateString(failuretime));
                tv_bottom2.setText(mMyPackageItem.getName());

            }
        }
    }
    
    /**
     * Sets the day to the current month's actual maximum, so in a 30-day month the result carries
     * day 30, formatted as yyyy-MM-dd.
     */
    private String getLastDayWithMonth(){
        
        Calendar ca = Calendar.getInstance();//获取当前日期  

        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
    
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
        String last = sdf.format(ca.getTime());
        
        return last;
    }

    /**
     * Central renderer, called after every data change. Without login it shows placeholders. With
     * login, the in-use package is shown first, then the telecom package, and otherwise the
     * balance with an optional rate line.
     */
    private void updateViewsByData() {

        Activity activity = getActivity();
        if (!isAdded() || (activity == null)) {
            return;
        }

        if (SharedPreferencesUtils.getBoolean(mContext, "islogin")) {

            tv_middle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getActivity(), 25));
            // 已登录
            if (mMyPackageItem != null) {
                updatePackageViews(mMyPackageItem);

                // 隐藏余额不足提示
                hideBalanceTips();
            } else if (mTelecomMyPackageItem != null) {

                // 电信的流量包
                updatePackageViews(mTelecomMyPackageItem);
                hideBalanceTips();
                hidePackageTips();
            } else {
                // 非流量包
                hidePackageTips();

                // 没有流量包的提示：显示账户余额
                if (!Double.isNaN(balance)) {
                    tv_top.setText(getString(R.string.my_account_balance));
                    tv_middle.setText(StringUtils.processAmountFormat(balance));
                    // The tip shows for any balance below 10 except exactly 0, negatives included:
                    // 5.2 shows it, while 0 and 12 hide it.
                    if (balance < 10 && balance != 0) {
                        showBalanceTips();
                    } else {
                        hideBalanceTips();
                    }

                } else {
                    hideBalanceTips();
                }

                tv_bottom.setText("");
                // The rate line needs both the rate JSON and the leftover-traffic text; "price" is
                // shown as the euro amount per MB.
                if (mLocationRate != null && mRemainingTraffForBanacle != null) {
                    double rate = mLocationRate.optDouble("price");

                    tv_bottom.setText(getString(R.string.you_can_also_use,
                            mRemainingTraffForBanacle));

                    tv_bottom2.setText(getString(R.string.traffic_accounting,
                            getString(R.string.eur_symbol, rate + "/MB")));
                }

            }

        } else {
            
            tv_middle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(getActivity(), 20));
            // 未登录
            tv_top.setText(getString(R.string.my_account_balance));
            tv_middle.setText("- - - -");
            tv_bottom.setText(getString(R.string.home_not_login));
            tv_bottom2.setText("");

            // Resets the cached figures so numbers from a previous session are not shown before
            // fresh data arrives after a new login.
            balance = 0;
            traffic = "0";
        }
    }

    /**
     * 接口验证失败的处理
     */
    public void doLogoutAction() {
        // Skipped when the fragment has no activity. The method clears the stored cookie string
        // and login flag, empties the push alias and tags, clears the HTTP client's cookies and
        // drops the cached packages and balance. The final render then takes the not-logged-in
        // branch.
        Activity context = getActivity();
        if ((context == null) || isDetached()) {
            return;
        }

        SharedPreferencesUtils.putString(context, "COOKIES_STRING","");
        SharedPreferencesUtils.putBoolean(context, "islogin", false);
        
        // 清空别名
        Set<String> setList = new HashSet<String>();
        JPushInterface.setAliasAndTags(context, "", setList, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                Log.d("setAliasAndTags_delelet", responseCode + "/" + alias + "/" + tags);
            }
        });
        
        //清除本地存储的cookie
        HttpClientUtil.clearCookie();
        mTelecomMyPackageItem = null;
        mTelecomMyPackageFlow = null;
        mMyPackageItem = null;
        balance = 0.0;
        updateViewsByData();
    }

    /**
     * A NaN amount leaves the previous balance in place. optDouble yields NaN when "amount" is
     * missing, and optString yields "" rather than null when "uid" is missing, so in that case the
     * push alias is set to an empty string.
     */
    private void updateBalanceViews(double newBalance, final String uid) {

        if (!Double.isNaN(newBalance)) {
            balance = newBalance;
        }

        if (uid != null) {
            Set<String> setList = new HashSet<String>();
            setList.add(uid);

            if ((mContext != null) && isAdded()) {
                // The push alias and single tag are both the user id, and they are set only while
                // the fragment is attached.
                JPushInterface.setAliasAndTags(mContext, uid, setList, new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                        Log.d("setAliasAndTags", responseCode + "/" + alias + "/" + tags);
                    }
                });
            }
        }

    }
    

    /**
     * Failure only delegates to the base handler. On success the same login check as the package
     * requests runs. A null JSON body sets the balance to 0 without touching the push alias, and
     * the screen is re-rendered in every attached case.
     */
    private void doLoadUserBalance() {
        RequestHelper.getMyAccount(new BaseTextHttpResponseHandler() {
            @Override
            public void doFailureCallback(int statusCode, Header[] headers,
                    String responseBody, Throwable error) {
                super.doFailureCallback(statusCode, headers, responseBody, error);
            }

            @Override
            public void doSuccessCallback(Header[] headers, String responseBody) {

                Activity activity = getActivity();
                if (!isAdded() || (activity == null)) {
                    return;
                }

                boolean isNoLogin = UApplication.isNoLoginStatus(mContext, responseBody, false);

                if (!isNoLogin) {
                    // 交互第一步 判断用户是否登录
                    isNoLogin = !SharedPreferencesUtils.getBoolean(mContext, "islogin");
                }
                if (isNoLogin) {
                    doLogoutAction();
                }
                if (!isNoLogin) {
                    JSONObject data = JSONHelper.toObject(responseBody);
                    if (data != null) {
                        String uid = data.optString("uid");
                        double amount = data.optDouble("amount");
                        updateBalanceViews(amount, uid);
                    } else {
                        updateBalanceViews(0, null);
                    }
                }
                
                updateViewsByData();
            }
        });
    }

    /**
     * Returns null when the body is not an array or has no object at index 0. Otherwise only that
     * first object is read, and missing sub-objects give default values instead of errors.
     */
    private MyPackageItem convertToMyPackageItem(String responseBody) {

        MyPackageItem item = null;
        JSONArray data = JSONHelper.toArray(responseBody);
        if (data != null) {
            JSONObject obj = data.optJSONObject(0);
            if (obj != null) {

                item = new MyPackageItem();
                item.setRemainingTraffic(obj.optString("ramainingTraffic"));
                String strTime = obj.optString("ramainingTime");
                if(strTime!=null){
                    // Replaces the English " days" and " hours" suffixes with the localized
                    // strings.
                    strTime = strTime.replace(" days", getString(R.string.days));
                    strTime = strTime.replace(" hours", getString(R.string.hours));
                }
                item.setRemainingTime(strTime);

                JSONObject userPackageObj = obj.optJSONObject("userpackageDTO");

                JSONObject packageObj = obj.optJSONObject("packageDTO");
                if (packageObj == null) {
                    packageObj = new JSONObject();
                }

                if (userPackageObj != null) {
                    // 销售套餐购买ID
                    item.setId(userPackageObj.optInt("itemid"));

                    // 激活时间
                    item.setActivationTime(userPackageObj.optString("activationtimestr"));

                    item.setSurplusflowbyte(userPackageObj.optLong("surplusflowbyte"));
                }

                JSONArray jaCountrys = packageObj.optJSONArray("countryList");

                // Joins the country names with commas and no trailing comma: ["A","B"] gives
                // "A,B".
                StringBuffer sb = new StringBuffer();
                for (int j = 0; jaCountrys != null && j < jaCountrys.length(); j++) {
                    sb.append(jaCountrys.optString(j));
                    if (j != (jaCountrys.length() - 1)) {
                        sb.append(",");
                    }
                }
                item.setCountries(sb.toString());

                item.setName(packageObj.optString("name"));

                item.setValidityPeriod(packageObj.optInt("periodofvalidity"));
                item.setTotalTraffic(packageObj.optLong("flowbytes"));

                int type = packageObj.optInt("countryselecttype");
                
                // Flag path choice: one ISO code gives that code's image, for example ["fr"] gives
                // ".../50/fr.png". Several codes with countryselecttype 3 give the global image,
                // and any other case, including an empty list, gives the multi-nation image.
                // Without "iso2List" no URL is set.
                JSONArray iso2Arr = packageObj.optJSONArray("iso2List");
                if(iso2Arr!=null){
                    int length = iso2Arr.length();
                    if(length==1){
                        String str = iso2Arr.optString(0);//存放小写国家缩写
                        if(str!=null){
                            str = str.trim();
                        }
                        item.setCountryIconUrl("/resources/en/nationalflagImg/50/"+str+".png");
                    }else if(length>1 && type==3){
                        item.setCountryIconUrl("/resources/en/nationalflagImg/50/global_50_50.png");
                    }else{
                        item.setCountryIconUrl("/resources/en/nationalflagImg/50/multi_nation_50_50.png");
                    }
                    
                }
                
                
                item.setStatus(1);

                item.setProductType("type_volume_bag");
                
                return item;
            }
        }
        return item;
    }

    /**
     * Runs in parallel with reqTelecomPackageList and uses the same attachment and login checks;
     * it sends nothing until iso2 is known.
     */
    private void doGetinUsePackage() {

        if (!TextUtils.isEmpty(iso2)) {
            RequestHelper.getInUsePackage(iso2,
                    new BaseTextHttpResponseHandler() {

                        @Override
                        public void doSuccessCallback(Header[] headers,
                                String responseBody) {

                            Activity activity = getActivity();
                            if (!isAdded() || (activity == null)) {
                                return;
                            }

                            if ((mContext == null) || isDetached()) {
                                return;
                            }

                            boolean isNoLogin = UApplication
                                    .isNoLoginStatus(activity, responseBody,
                                            false);

                            if (!isNoLogin) {
                                isNoLogin = !SharedPreferencesUtils.getBoolean(
                                        activity, "islogin");
                            }

                            if (isNoLogin) {
                                doLogoutAction();
                            } else {

                                mMyPackageItem = convertToMyPackageItem(responseBody);
                                if (mMyPackageItem != null) {
                                    mRemainingTraffForBanacle = null;
                                    isHasPakage = true;
                                } else {
                                    if (!isNoLogin) {
                                        doGetLoactionRate();
                                        isHasPakage = false;
                                        doLoadUserBalance();
                                        // With no package, the whole response body is kept as the
                                        // leftover-traffic text unless it contains "html", in
                                        // which case the rate line stays hidden.
                                        mRemainingTraffForBanacle = responseBody;
                                        if (responseBody != null) {
                                            if (responseBody.contains("html")) {
                                                mRemainingTraffForBanacle = null;
                                            }
                                        }
                                    }
                                }
                                updateViewsByData();
                            }
                        }

                        @Override
                        public void doFailureCallback(int statusCode,
                                Header[] headers, String responseBody,
                                Throwable error) {
                            super.doFailureCallback(statusCode, headers,
                                    responseBody, error);

                        }
                    });
        }
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread. A null iso2 clears the country
     * and so blocks later package and rate requests. When logged in, all three requests run even
     * if the country is unchanged.
     */
    public void onEventMainThread(LocationItem item) {

        Log.d(TAG, "onEventMainThread(): iso2=" + item.getIso2());
        String newIso = item.getIso2();
        
        iso2 = newIso != null ? newIso.toUpperCase() : null;
        if (SharedPreferencesUtils.getBoolean(mContext, "islogin")) {
            reqTelecomPackageList();
            doGetinUsePackage();
            doGetLoactionRate();
        }
    }
    
    /**
     * A logout event from elsewhere in the app clears this screen's session state as well.
     */
    public void onEventMainThread(EventLogout item) {
        doLogoutAction();
    }

    /**
     * Handles responses from the device: auth results store or use the token, device info feeds
     * the country check, and login results go to processG2LoginResponse.
     */
    public void onEventMainThread(G2Rsp rsp) {
        if (rsp != null) {
            if (rsp instanceof G2AuthRsp) {
                G2AuthRsp authRsp = (G2AuthRsp) rsp;
                
                final int status = authRsp.getStatus();
                // Status 2 means verified, so the token is stored under the current Wi-Fi MAC for
                // the login in onResume.
                if (2 == status) {
                    // 验证通过
                    String deviceMac = WifiUtil.tryGetMAC(getActivity());
                    SharedPreferencesUtils.putString(getActivity(), "G2_TOKEN" + deviceMac, authRsp.getToken());
                    
                }
                
                // Both flags are cleared first, so one auth response acts at most once. An empty
                // token opens a dialog whose confirm button starts the scanner.
                if (checkConnectedDeviceAuthForLogin || checkConnectedDeviceAuthFromMenu) {
                    checkConnectedDeviceAuthForLogin = false;
                    checkConnectedDeviceAuthFromMenu = false;
                    final Activity activity = getActivity();
                    if (TextUtils.isEmpty(authRsp.getToken())) {
                        DialogUtil.createTextQADialog(activity,
                                getString(R.string.Please_scan_the_QR_code_on_the_device_to_login_device), null, null,
                                new DialogUtil.OnClickYesListener() {
                                    @Override
                                    public void onClickYes() {
                                        Intent intent = new Intent(activity, CaptureActivity.class);
                                        intent.putExtra("extra_type_from", "type_from_home");
                                        activity.startActivity(intent);
                                    }
                                });
                    } else if (2 == status) {
                        // 验证通过
                        if (checkConnectedDeviceAuthFromMenu) {
                            Intent it = new Intent(activity, MyDevicePage.class);
                            activity.startActivity(it);
                        } else {
                            Intent it = new Intent(activity, LoginActivity.class);// 跳转到登陆
                            it.putExtra("extra_from", "from_device_login_home");
                            activity.startActivity(it);
                        }
                    }
                }
                
            } else if (rsp instanceof G2DeviceInfoRsp) {
                G2DeviceInfoRsp g2Rsp = (G2DeviceInfoRsp) rsp;
                String countryCode = g2Rsp.getNetworkCountryIso();
                
                updateSignalViewWithG2(g2Rsp);
                // needRefresh is false here because this arrives on every 10 s poll, so requests
                // go out only when the reported country changes.
                requestFuncByCountryCode(countryCode, false);

            } else if (rsp instanceof G2LoginRsp) {
                G2LoginRsp loginRsp = (G2LoginRsp) rsp;
                
                processG2LoginResponse(loginRsp);
                
            }

            Log.d(TAG, "onEventMainThread(): G2Rsp=" + rsp);
        }
    }
    
    /**
     * The block runs only for status 3. The error code picks a message: 1 is a username error, 2 a
     * password error, 7 insufficient balance, anything else a generic text with the code. A fresh
     * G2DeviceInfoReq is then sent, whose response repeats the country check.
     */
    private void processG2LoginResponse(G2LoginRsp loginRsp) {
        int status = loginRsp.getStatus();
        
        if (1 != status 
                && 2 != status 
                && 3 == status) {
            int errorCode = loginRsp.getErrorCode();
            String tips = null;
            if (1 == errorCode) {
                tips = getString(R.string.Device_login_failed_username_error);
            } else if (2 == errorCode) {
                tips = getString(R.string.Device_login_failed_password_error);
            } else if (7 == errorCode) {
                tips = getString(R.string.Device_login_failed_Insufficient_account_balance);
            } else {
                tips = getString(R.string.Device_login_failed_device_error_code, errorCode);
            }
            MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2DeviceInfoReq());
        }
    }
    
    /**
     * Reads signal level, data state and login status from device info and logs them.
     */
    private void updateSignalViewWithG2(G2DeviceInfoRsp g2Rsp) {
        int signalLevel = g2Rsp.getSignalLevel();
        int dataState = g2Rsp.getDataState();
        int loginStatus = g2Rsp.getLoginStatus();
        
        Log.d(TAG, "updateSignalViewWithG2() signalLevel=" + signalLevel + ",dataState=" + dataState +
                ",loginStatus=" + loginStatus);
        
        if (2 != dataState) {
            switch(loginStatus) {
            default:
                break;
            }
            
        }
    }

    public void onEventMainThread(FotaDiagRsp message) {
        Log.d(TAG, "onEventMainThread() FOTA诊断- rsp:" + message);

        if (message instanceof FotaDiagIMEIRsp) {
            FotaDiagIMEIRsp rsp = (FotaDiagIMEIRsp) message;
            Log.d(TAG, "onEventMainThread(): imei=" + rsp.getImei());
            if ((rsp.getImei() != null) && rsp.getImei().equals(mBindImei)) {
            }
        } else if (message instanceof FotaDiagNetworkRsp) {
            // Examined only when not logged in or while isActivited is true. SYSMOD "0" or CGREG
            // "2,2" skip the signal and operator readout.
            if (!SharedPreferencesUtils.getBoolean(mContext, "islogin") || isActivited) {
                FotaDiagNetworkRsp rsp = (FotaDiagNetworkRsp) message;
                final String CSQ = rsp.getCsq();
                final String SYSMOD = rsp.getSysmod();
                final String CGREG = rsp.getCgreg();
                final String COPS = rsp.getCops();
                
                Log.d(TAG, "onEventMainThread(): csq=" + CSQ + "--sysmod=" + SYSMOD);
                
                String regHumanInfo = DeviceUtil.getHumanInfoForCGREG(CGREG);
                String sysmodHumanInfo = DeviceUtil.getHumanInfoForSYSMOD(SYSMOD);

                Log.d(TAG, "设备网络：CGREG:" + regHumanInfo + ",SYSMOD" + sysmodHumanInfo);
                
                if (!"0".equals(SYSMOD) && !"2,2".equals(CGREG)) {
                    int signalLength = DeviceUtil.getSignalLength(CSQ);
                    String networkType = "";
                    if (!COPS.startsWith("null")) {
                        networkType = rsp.getCops();
                    }
                }
            }
        } else if (message instanceof FotaDiagLocationRsp) {
            // The MCC goes through Integer.valueOf and back to text, which drops leading zeros.
            // Non-numeric input is caught and leaves the code null, as does an empty table result.
            // needRefresh is true, so the requests always repeat for a known country.
            FotaDiagLocationRsp rsp = (FotaDiagLocationRsp) message;
            String countryCode = null;
            try {
                Integer mcc = Integer.valueOf(rsp.getMcc());
                String iso = new UCLMccTable().countryOrRegionCodeForMcc(String.valueOf(mcc));
                countryCode = iso.isEmpty() ? null : iso.toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            requestFuncByCountryCode(countryCode, true);
        }
    }
    
    /**
     * Compares before overwriting iso2. For example, with iso2 "FR", a report of "fr" is unchanged
     * and triggers nothing unless needRefresh is true, while "DE" triggers all three requests.
     * iso2 is updated even without login. A null code starts LocationSvc from the Application
     * context instead.
     */
    private void requestFuncByCountryCode(String countryCode, boolean needRefresh) {
        if (countryCode != null) {
            boolean countryChanged = (!countryCode.toUpperCase().equals(iso2));
            iso2 = countryCode.toUpperCase();
            if (SharedPreferencesUtils.getBoolean(mContext, "islogin")) {
                if (needRefresh || countryChanged) {
                    // 需要刷新 或 国家发生改变
                    reqTelecomPackageList();
                    doGetinUsePackage();
                    doGetLoactionRate();
                }
            }
            
        } else if(getActivity() != null){
            Application app = getActivity().getApplication();
            app.startService(new Intent(app, LocationSvc.class));
        }
    }
    
    /**
     * Registered without a Handler, so onReceive runs on the main thread and can touch views.
     * Either transport connected counts as online. The offline banner appears only when neither is
     * connected and at least one reports DISCONNECTED or UNKNOWN; for example, Wi-Fi connected
     * with mobile disconnected stays online.
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // 检查网络连接状态
                NetworkInfo.State wifiState = WifiUtil.getNetworkState(context, ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State mobileState = WifiUtil.getNetworkState(context, ConnectivityManager.TYPE_MOBILE);
                Log.d(TAG, "网络状态发生变化 wifi=" + wifiState + ",mobile=" + mobileState);

                
                if (NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == mobileState) {
                    Log.d(TAG, "网络连接成功！");
                    network_bad.setVisibility(View.GONE);
                    // On reconnect both loops restart from an immediate run, so data refreshes
                    // right away rather than at the next scheduled tick.
                    startRefreshDataTask();
                    updateViewsByData();
                    startRequestDeviceTask();
                    requestLocationData();
                    
                } else if (NetworkInfo.State.DISCONNECTED == wifiState || NetworkInfo.State.UNKNOWN == wifiState
                        || NetworkInfo.State.DISCONNECTED == mobileState || NetworkInfo.State.UNKNOWN == mobileState) {
                    Log.d(TAG, "网络连接断开！");
                    network_bad.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Dispatches on the tile's icon resource rather than its position. The add-traffic tile opens
     * TrafficMallActivity and the device tile has no login check; only the account tile switches
     * to login when signed out.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        FeatureItem item = (FeatureItem) parent.getItemAtPosition(position);
        if (item != null) {
            
            Context context = parent.getContext();
            int resId = item.getIconResId();
            if (R.drawable.home_icon_zhanghu == resId) {
                // 我的账户
                if (SharedPreferencesUtils.getBoolean(parent.getContext(), "islogin")) {
                    context.startActivity(new Intent(context, MyAccountNewPage.class));
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            } else if (R.drawable.home_icon_volume_shop == resId) {
                // 加流量
                Intent i = new Intent(context,TrafficMallActivity.class);
                context.startActivity(i);
                
            } else if (R.drawable.home_icon_device == resId) {
                // 我的设备
                context.startActivity(new Intent(context, MyDevicePage.class));
            } else if (R.drawable.home_icon_settings == resId) {
                context.startActivity(new Intent(context, SettingsPage.class));
            }
            
        }
        
    }

}
