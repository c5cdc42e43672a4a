/*
 * Shows one tracker device on either a Baidu map or a Google map, with pet details, battery,
 * remaining service days, fence status, work-mode switching, frequency buttons and a ring control.
 * The presenter picks the map through useGoogleMap() and pushes data in through the view callbacks
 * (addPetMarkerOnMap, showPetInfo, setBattery, setFencesList, accuracyPosition and others); user
 * commands go back out as key/value maps through presenter.setDeviceProps with success and failure
 * callbacks. The last device position (devLatlng, lastTime, lastAddress) is cached so markers can
 * be redrawn after a mode change or a cancelled search, and one Handler drives the timed parts:
 * the ring repeat, two dialog countdowns and the high-precision animation rounds. Setup order
 * matters: onViewCreated hands the presenter the device id, then checkCurrentPoi runs init once
 * from the stored region and again after a one-shot phone location settles it. With a Google map,
 * presenter.init waits for onMapReady.
 */
package com.lanrotor.lansatra.ui.main.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.utils.GsonUtils;
import com.ixvonia.sdk.utils.ScreenUtils;
import com.ixvonia.sdk.utils.SizeUtils;
import com.lanrotor.lansatra.R;
import com.ixvonia.sdk.pet.bean.DeviceFunction;
import com.lanrotor.lansatra.bean.response.QueryDevicePositionResponse;
import com.lanrotor.lansatra.bean.response.QueryFenceResponse;
import com.lanrotor.lansatra.bean.response.QueryPetResponse;
import com.lanrotor.lansatra.find.util.SwitchFindHelper;
import com.lanrotor.lansatra.http.utils.IP;
import com.lanrotor.lansatra.ui.base.LogUtil;
import com.lanrotor.lansatra.ui.base.fragment.AbsBaseFragment;
import com.lanrotor.lansatra.ui.dialog.AppDialog;
import com.ixvonia.ui.pet_track.ui.dialog.custom.CustomDialog;
import com.ixvonia.ui.pet_track.ui.dialog.custom.CustomDialogBuilder;
import com.lanrotor.lansatra.ui.listener.BackPressedListener;
import com.lanrotor.lansatra.ui.listener.OrientationListener;
import com.lanrotor.lansatra.ui.main.activity.DevSettingActivity;
import com.lanrotor.lansatra.ui.main.activity.ElectronicFenceActivity;
import com.lanrotor.lansatra.ui.main.activity.HistoryTrackActivity;
import com.lanrotor.lansatra.ui.main.activity.PetInfoActivity;
import com.lanrotor.lansatra.ui.main.activity.ServiceActivity;
import com.ixvonia.ui_tracker.ui.adapter.device.DeviceFunctionAdapter;
import com.lanrotor.lansatra.ui.main.contract.DeviceDetailFragmentContract;
import com.lanrotor.lansatra.ui.main.entity.AnimationBean;
import com.ixvonia.sdk.pet.bean.entity.PositioningAccuracyBean;
import com.lanrotor.lansatra.ui.main.presenter.DeviceDetailFragmentPresenter;
import com.ixvonia.sdk.pet.util.MapUtil;
import com.ixvonia.sdk.tracker.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.utils.ToastUtils;
import com.ixvonia.sdk.pet.util.WeChatShareUtils;
import com.ixvonia.sdk.pet.view.LocationView;
import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.sdk.pet.view.animation.WaveView;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fragment that acts as the presenter's view, handles every click on the detail page, receives the
 * Google map when it is ready, answers back presses and takes compass headings for the Baidu
 * location layer.
 */
public class DeviceDetailFragment extends AbsBaseFragment<DeviceDetailFragmentPresenter>
        implements DeviceDetailFragmentContract.View, View.OnClickListener, OnMapReadyCallback, BackPressedListener, OrientationListener {
    /**
     * Ring dialog views. ringtone() assigns them the first time it builds the dialog, and
     * updateRingView dereferences them without a null check.
     */
    protected ImageView mIvRing;
    protected TextView tvRing;
    /**
     * Ring entry on the page. showByMode shows it only in find mode and hides it in normal and
     * tracking modes.
     */
    protected View clRing;

    /**
     * Sent as the value under key "9" by sendRing on each ring request.
     */
    private static final int RING_SECONDS = 120;
    /**
     * Delay in milliseconds before sendRing runs again after a successful request: 110000 ms is
     * 110 s, ten seconds below RING_SECONDS, so while ringing continues the next request goes out
     * before 120 s have passed since the last one.
     */
    private static final long NETWORK_RING_SECONDS = 110000;
    /**
     * Value carried in arg1 of WHAT_STOP_RING when the toggle inside the ring dialog stops the
     * ring; stopRing then leaves the dialog open.
     */
    private static final int STOP_RING_DIALOG = 1;
    /**
     * Value carried in arg1 when the close icon stops the ring; any arg1 other than
     * STOP_RING_DIALOG makes stopRing dismiss the dialog.
     */
    private static final int STOP_RING_MANUAL = 2;

    /**
     * Handler message codes. Together with WHAT_SELETE_MODEL (1), WHAT_ANIMATION (3) and
     * WHAT_STOP_SEARCH_COUNTDOWN (4) they are distinct values, so removeMessages on one code never
     * drops another kind.
     */
    private static final int WHAT_SEND_RING = 5;
    /**
     * Posted by the ring dialog's close icon and toggle; arg1 tells stopRing whether the dialog
     * should stay open.
     */
    private static final int WHAT_STOP_RING = 6;

    /**
     * Sentinel passed as countSecond to showStopSearchDialog when the user taps the map, presses
     * back or picks a blocked action; when stopping is confirmed, it also makes the dialog
     * recompute the accuracy panel.
     */
    public static final int TOUCH_STOP_INDEX = 99999;
    public static final int MODE_NORMAL = 1;    //普通模式
    public static final int MODE_FIND = 2;      //寻宠模式
    public static final int MODE_TRACKING = 3;  //追踪模式
    public static final int NORMAL_POSITION = 1; //一次定位次数
    public static final int HIGH_PRECISION_POSITION = 2; //高精度定位次数

    public static final int OPEN_BLE_REQUEST_CODE = 2457;
    /**
     * Behavior of the ll_bottom sheet; selectModel collapses it when high-precision positioning
     * starts so the map animation is visible.
     */
    protected BottomSheetBehavior mBehavior;
    /**
     * Set when the user confirms find mode and cleared in both setDeviceProps callbacks; while it
     * is true onResume skips its refresh, so returning from whatever SwitchFindHelper opens does
     * not trigger queries halfway through the switch.
     */
    private boolean isChangeMode = false; // 是否处于寻宠确认切换中

    /**
     * Two-column grid of device functions. setIsOnline passes the online flag to it, and its
     * clicks go through deviceFunctionItemClick().
     */
    private DeviceFunctionAdapter mDeviceFunctionAdapter;
    
    public static final int WHAT_SELETE_MODEL = 1;
    public static final int WHAT_ANIMATION = 3;
    /**
     * countSecond value for actions refused while high-precision search runs (mode changes, power
     * off, restart). Unlike TOUCH_STOP_INDEX it does not trigger the extra accuracy-panel update
     * when stopping is confirmed.
     */
    public static final int CHANGE_MODEL_STOP_INDEX = 88888;
    /**
     * Posted once a second while the stop-search countdown dialog is open; arg1 carries the round
     * number shown in the text.
     */
    public static final int WHAT_STOP_SEARCH_COUNTDOWN = 4;
    private final int HIGH_TIMES_MAX = 3;
    /**
     * When false, choosing high precision in the locate-mode dialog calls showBuyAdvanced instead
     * of starting it. Protected, so subclasses can change it.
     */
    protected boolean mHighLocation = true;
    MapView mMapView;//百度的 mapview
    /**
     * Null when the Google map is in use; the Baidu-only paths (onOrientationChanged, the location
     * listener, onDestroy) check useGoogleMap or null first.
     */
    public BaiduMap mBaiduMap;//百度的map
    /**
     * Continuous phone-location client for the Baidu location layer. initLocation creates it,
     * onResume restarts it, and onPause and onDestroy stop it.
     */
    LocationClient mLocationClient;
    /**
     * One-shot client from checkCurrentPoi; its first result decides between domestic and abroad,
     * and then it stops and unregisters itself.
     */
    LocationClient mapTypeLocationClient;
    /**
     * Cleared by the first phone location so the Baidu camera centers on the user only once; later
     * locations update only the blue dot.
     */
    boolean isFirstLoc = true;
    /**
     * Latest position response, set through setCurDevicePosition; openMap reads the Google
     * navigation coordinates from it, so it must be set before a Google navigation choice.
     */
    QueryDevicePositionResponse curDevicePosition;
    RoundImageView ivHead;
    ImageView ivBack;
    ImageView ivBattery;
    TextView tvBattery;
    TextView tvPetName;
    ImageView ivSex;
    TextView tvPetType;
    TextView tvPetAge;
    TextView tvPetWeight;
    TextView tvDay;
    TextView tvFrq10;
    TextView tvFrq15;
    TextView tvFrq30;
    public TextView tvSignal;
    public TextView tvSignalTips;
    private View lyPoi;
    View lyFind;
    View lyNormal;
    View lyFollow;
    View lyFence;
    View lyOff;
    View lyRestart;
    View notBindView;
    public View findSubView;
    public View normalSubView;
    View petView;
    public ImageView ivFind;
    public ImageView ivNormal;
    public ImageView ivFollow;
    TextView tvTitle;
    RecyclerView mRvDeviceFunction;
    /**
     * Bound pet, or null when none is bound. addMarker falls back to the default head when it is
     * null or has no avatar.
     */
    QueryPetResponse.InfoBean pet = null;
    /**
     * Last device coordinate from addPetMarkerOnMap, kept in a Baidu LatLng even when the Google
     * map is shown; null until the first report. Navigation, sharing, fence checks and marker
     * redraws all depend on it.
     */
    public LatLng devLatlng = null;
    /**
     * Device id read from the "deviceImei" argument; it is passed as "mac" to every activity this
     * page opens and prefixes the daily high-precision counter key.
     */
    String mac;
    String mName;
    /**
     * Address of the last position handled by readyToAddMarker; used as the Baidu navigation label
     * and the WeChat share description.
     */
    public String devAddress = null;
    /**
     * Overlays for the Baidu map and their Google counterparts below; only one set is filled in a
     * session, and removeMarker clears the set that matches useGoogleMap().
     */
    Overlay lineOverlay;
    public Overlay petOverlay;
    public Marker petGoogleOverlay;
    Polyline lineGoogleOverlay;
    /**
     * Each fence circle drawn by drawFence is appended to the list that matches the current map;
     * setFencesList removes them from the map before redrawing.
     */
    List<Overlay> fenceOverlay = new ArrayList<>();
    List<Circle> fenceGoogleOverlay = new ArrayList<>();
    private Marker drawPathStartGoogleOverlay;
    private Overlay drawPathStartOverlay;
    View dangerView;
    View safeView;
    /**
     * Fences as last delivered by setFencesList; checkSafe tests devLatlng against every entry.
     */
    public List<QueryFenceResponse.InfoBean> mFencesList = new ArrayList<>();
    /**
     * Scanning animations for find mode, played by showByMode(MODE_FIND) and cancelled in the
     * other modes.
     */
    LottieAnimationView loadAnimView;
    LottieAnimationView wifiLoadAnimView;
    /**
     * Makes handleError show the GPS warning at most once; showing it clears the flag and entering
     * tracking mode sets it again.
     */
    boolean isShowGpsError = true;
    /**
     * Time of the last signal-text update; setSignal ignores calls that arrive within 3000 ms of
     * it.
     */
    public long lastUpdateSignalTime = 0;
    /**
     * Becomes true when the one-shot region check returns; until then onResume does nothing
     * because init has not yet run with the final map choice.
     */
    boolean isCheck = false;
    private ConstraintLayout clPositioningAccuracy;
    private TextView tvPositioningAccuracy;
    private TextView tvLocateModeTitle;
    private TextView tvRemainingToday;
    /**
     * Produces the day stamp, e.g. "2024-01-31" for that day, stored with the high-precision
     * counter; the counter only applies when the stored stamp equals today's.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Seconds left in the locate-mode dialog before normal positioning is chosen automatically;
     * reset to 5 whenever the dialog opens or auto-selects.
     */
    private int mCountdown = 5;
    /**
     * Length of one high-precision animation round in milliseconds: 180000 ms is three minutes.
     */
    private int AGPS_COUNTDOWN = 180000;
    /**
     * Pause between high-precision rounds: showNextAnimation posts the next round after 5000 ms,
     * matching the 5-second stop-search countdown.
     */
    private int ANIMATION_INTERVAL_COUNTDOWN = 5000;
    ImageView ivOff;
    ImageView ivRestart;
    ImageView ivFence;
    TextView tvOff;
    TextView tvRestart;
    TextView tvFence;
    /**
     * Result of the last checkSafe run: true only when devLatlng lies inside at least one fence.
     */
    public boolean isSafe = true;
    public TextView tvModeTips;
    TextView tvFoundTitle;
    TextView tvNormalTitle;
    TextView tvFollowTitle;

    TextView tvWorkModeTitle;
    TextView tvFeatureTitle;

    /**
     * 模式提示
     */
    View modeTipView;
    TextView tvBindNow;
    AppDialog gpsErrorDailog;

    private String lastTime;
    private String lastAddress;

    /**
     * Runs the locate animations; its completion callbacks add the marker or start the next round,
     * and hasAnimation() decides whether map touches offer to stop the search.
     */
    private final LocationView locationView = new LocationView();
    private boolean readyToLocation = false; //定位到达点，准备显示插旗动画

    /**
     * 是否正在播放动画
     */
    private boolean isAnimation = false;

    // Google map
    public GoogleMap mGoogleMap;
    /**
     * Container for the Google map fragment, shown instead of mMapView when useGoogleMap() is
     * true.
     */
    View mGMapView;
    /**
     * Seconds left on the stop-search dialog; showStopSearchDialog sets it to 5 and each
     * WHAT_STOP_SEARCH_COUNTDOWN tick lowers it.
     */
    private int mStopSearchCountdown = 5;

    /**
     * Text view inside the current stop-search dialog; the countdown tick returns early while it
     * is still null.
     */
    private TextView tvStopSearchContent;
    /**
     * Ring label and icon on the page itself; updateRingView keeps them in step with the dialog's
     * ring views.
     */
    protected TextView tvHuntingRing;
    protected ImageView ivHuntingRing;
    protected WaveView mWvRingtone;
    protected TextView tvRingBell;
    protected TextView tvLowBattery;

    /**
     * 第几次动画
     */
    private int animationIndex = 0;

    public static final int WHAT_NORMAL_POSITION = 2;

    /**
     * Stores the position response used for Google navigation; nothing is redrawn here.
     */
    public void setCurDevicePosition(QueryDevicePositionResponse curDevicePosition) {
        this.curDevicePosition = curDevicePosition;
    }

    /**
     * Makes the scanning animation square, about half of 90% of the screen width minus 5 dp.
     */
    private void updateScanViewSize(LottieAnimationView animationView) {
        // The cast applies before halving: on a 1080 px wide screen where 5 dp is 15 px,
        // (int)(1080 * 0.9) = 972, 972 / 2 = 486, and 486 - 15 = 471 px.
        int width = (int) (ScreenUtils.getAppScreenWidth() * 0.9) / 2 - SizeUtils.dp2px(5);
        ViewGroup.LayoutParams params = animationView.getLayoutParams();
        params.width = params.height = width;
        animationView.setLayoutParams(params);
    }

    /**
     * Placeholder and error image for the pet head in the header and in map markers; protected so
     * subclasses can supply another drawable.
     */
    protected @DrawableRes int getDefaultHeadIcon() {
        return R.mipmap.head_def;
    }
    
    /**
     * Ring dialog, built on the first ringtone() call and reused afterwards; not cancelable, so
     * only the close icon dismisses it.
     */
    private CustomDialog mRingtoneDialog;

    /**
     * Handler for every timed step on this page, bound to the looper of the thread that constructs
     * the fragment. Each case returns true, so every message counts as handled; stopHighLocation
     * and showMarker clear all of its pending messages at once.
     */
    private Handler mHandler = new Handler(message -> {
        switch (message.what) {
            case WHAT_STOP_RING:
                // STOP_RING_DIALOG keeps the dialog open after stopping; any other arg1 dismisses
                // it.
                stopRing(message.arg1 == STOP_RING_DIALOG);
                break;
            case WHAT_SEND_RING:
                sendRing();
                break;
            case WHAT_ANIMATION:
                // Posted by showNextAnimation after 5 s, or at once by the stop-search dialog's
                // continue button; the bean carries the cached position and the round number.
                AnimationBean animationBean = (AnimationBean) message.obj;
                // animationBean.index is 2 or 3 when it comes from showNextAnimation or from the continue
                // button of the stop-search dialog; any other value falls through and nothing
                // happens.
                if (animationBean.index == 2) {
                    LogUtil.d("postDelayed duration index:" + "22222222222222");
                    // Round 2: reports round 1 to the presenter, sets animationIndex to 1 for the
                    // accuracy panel, then loops agps_2 for AGPS_COUNTDOWN ms.
                    presenter.setAccuracyPosition(1, NORMAL_POSITION);
                    animationIndex = 1;
                    // 180000 ms; readyToAddMarker passes it to prepareDuration, whose completion
                    // starts round 3 or places the final marker.
                    int duration = AGPS_COUNTDOWN;
                    this.lottieNewlyLocated.setAnimation("agps_2.json");
                    this.lottieNewlyLocated.loop(true);

                    // isHigh is true, so in normal mode this removes the old markers and animates
                    // near a randomly offset point; index 2 makes the completion call
                    // showNextAnimation with index 2, which posts round 3.
                    readyToAddMarker(animationBean.lat, animationBean.lng, animationBean.time, animationBean.address, true, duration, 2);
                } else if (animationBean.index == 3) {
                    LogUtil.d("postDelayed duration index:" + "333333333333");
                    presenter.setAccuracyPosition(2, NORMAL_POSITION);
                    animationIndex = 2;
                    int duration = AGPS_COUNTDOWN;
                    this.lottieNewlyLocated.setAnimation("agps_3.json");
                    this.lottieNewlyLocated.loop(true);

                    readyToAddMarker(animationBean.lat, animationBean.lng, animationBean.time, animationBean.address, true, duration, 3);
                }
                break;
            // One second of the stop-search countdown: 5, 4, 3, 2, 1, then at 0 the counter resets
            // to 5 and the dialog closes, about when the 5000 ms WHAT_ANIMATION for the next round
            // arrives.
            case WHAT_STOP_SEARCH_COUNTDOWN:
                // The dialog has not been built yet, so there is nothing to update.
                if (tvStopSearchContent == null) {
                    return true;
                }

                mStopSearchCountdown = mStopSearchCountdown - 1;
                if (mStopSearchCountdown <= 0) {
                    // Reset before dismissing so the next showStopSearchDialog starts from 5;
                    // returning here ends the chain of ticks.
                    mStopSearchCountdown = 5;
                    if (this.mStopSearchDialog != null && this.mStopSearchDialog.isShowing()) {
                        this.mStopSearchDialog.dismiss();
                    }
                    return true;
                } else {
                    String countdown = String.valueOf(mStopSearchCountdown);
                    // Span position is taken from the last "%s" in the raw resource text, not from
                    // the formatted content.
                    int index = getActivity().getString(R.string.gy_agps_tips).lastIndexOf("%s");
                    // arg1 is the round number passed to stopSearchCountdown, so every tick
                    // repeats the same first argument while the second argument counts down.
                    String content = getActivity().getString(R.string.gy_agps_tips, String.valueOf(message.arg1), countdown);
                    SpannableString spannableString = new SpannableString(content);
                    ForegroundColorSpan irc06Span = new ForegroundColorSpan(getResources().getColor(R.color.gy_color_1fc10a));
                    spannableString.setSpan(irc06Span, index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvStopSearchContent.setText(spannableString);

                    // Schedules the next tick one second later, with the same round number.
                    stopSearchCountdown(message.arg1);
                }
                break;
            // Locate-mode dialog countdown. Opened at 5, ticks show 4, 3, 2, 1, and the tick that
            // finds 1 or less picks normal positioning, about five seconds after opening.
            case WHAT_SELETE_MODEL:
                // The dialog title view is only assigned in onClick after the dialog is built.
                if (tvLocateModeTitle == null) {
                    return true;
                }
                if (mCountdown <= 1) {
                    mCountdown = 5;
                    if (clPositioningAccuracy != null) {
                        clPositioningAccuracy.setVisibility(View.GONE);
                    }
                    // Auto-selection picks type 1 (normal); count is ignored for type 1, so 0 is
                    // passed.
                    selectModel(1, 0);

                    if (this.mSelectModelDialog != null && this.mSelectModelDialog.isShowing()) {
                        this.mSelectModelDialog.dismiss();
                    }
                } else {
                    // Decrement first, then render: a tick with mCountdown 5 shows "4".
                    mCountdown = mCountdown - 1;
                    String countdown = String.valueOf(mCountdown);
                    String countdownModel = getActivity().getString(R.string.gy_select_location_mode, countdown);
                    SpannableString countdownModelSpannable = new SpannableString(countdownModel);
                    ForegroundColorSpan irc06Span = new ForegroundColorSpan(getResources().getColor(R.color.gy_color_1fc10a));
                    // Colors the first occurrence of the digits in the formatted title.
                    countdownModelSpannable.setSpan(irc06Span, countdownModel.indexOf(countdown), countdownModel.indexOf(countdown) + countdown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLocateModeTitle.setText(countdownModelSpannable);

                    // Queues the next tick; the chain stops when a tick auto-selects or when
                    // removeMessages(WHAT_SELETE_MODEL) runs.
                    countDownSelectModel();
                }
                break;
            default:
                break;
        }

        return true;
    });
    private SwitchFindHelper switchFindModeHelper;
    private AppDialog mSelectModelDialog;
    private AppDialog mStopSearchDialog;

    /**
     * Binds views, listeners and the map for the current useGoogleMap() answer. checkCurrentPoi
     * calls it once immediately and once more after the region check, so each step must tolerate
     * running twice: views are simply looked up again and switchFindModeHelper is added only once.
     */
    @Override
    public void init() {
        // The second call comes from an asynchronous location callback that may arrive after the
        // activity is gone.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        
        // getView() must be non-null; init is reached only from onViewCreated and the region
        // callback that onViewCreated sets up.
        mMapView = getView().findViewById(R.id.bmapView);
        mGMapView = getView().findViewById(R.id.gmapView);


        // useGoogleMap() depends on the abroad flag that checkCurrentPoi sets just before each
        // init call.
        if (presenter.useGoogleMap()) {
            mMapView.setVisibility(View.GONE);
            // The Google map arrives asynchronously; presenter.init is deferred to onMapReady so
            // the presenter never draws on a null mGoogleMap.
            MapsInitializer.initialize(getContext());
            SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.gFragment);
            supportMapFragment.getMapAsync(this);
            mGMapView.setVisibility(View.VISIBLE);
            LogUtil.d("use google map");
        } else {
            mMapView.setVisibility(View.VISIBLE);
            mGMapView.setVisibility(View.GONE);
            LogUtil.d("use baidu map");
            // The Baidu map is ready synchronously, so the presenter starts now, before mBaiduMap
            // is assigned on the next line.
            presenter.init();
            mBaiduMap = mMapView.getMap();
            // 百度地图触摸监听
            mBaiduMap.setOnMapTouchListener(motionEvent -> {
                // Touches only matter while a locate animation runs; they offer to stop the
                // high-precision search.
                if (!locationView.hasAnimation()) {
                    return;
                }
                showStopSearchDialog(true, TOUCH_STOP_INDEX);
            });
            // NORMAL mode keeps the camera where the code puts it; true turns on the direction
            // arrow fed by onOrientationChanged; null keeps the SDK's default dot.
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, null);
            mBaiduMap.setMyLocationConfiguration(config);
            mBaiduMap.setMyLocationEnabled(true);
        }
        ivBack = getView().findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        lyPoi = getView().findViewById(R.id.ly_poi);
        lyPoi.setOnClickListener(this);
        lyFind = getView().findViewById(R.id.ly_find);
        lyFind.setOnClickListener(this);
        lyNormal = getView().findViewById(R.id.ly_normal);
        lyNormal.setOnClickListener(this);
        lyFollow = getView().findViewById(R.id.ly_follow);
        lyFollow.setOnClickListener(this);
        ivFind = getView().findViewById(R.id.iv_found);
        ivNormal = getView().findViewById(R.id.iv_normal);
        ivFollow = getView().findViewById(R.id.iv_follow);
        findSubView = getView().findViewById(R.id.ly_find_mode);
        normalSubView = getView().findViewById(R.id.ly_normal_sub_feature);
        safeView = getView().findViewById(R.id.ly_safe);
        dangerView = getView().findViewById(R.id.ly_danger);
        ivFence = getView().findViewById(R.id.iv_fence);
        ivOff = getView().findViewById(R.id.iv_off);
        ivRestart = getView().findViewById(R.id.iv_restart);
        tvFence = getView().findViewById(R.id.tv_fence);
        tvOff = getView().findViewById(R.id.tv_off);
        tvRestart = getView().findViewById(R.id.tv_restart);
        tvModeTips = getView().findViewById(R.id.tv_mode_tips);

        loadAnimView = getView().findViewById(R.id.loading_lottie);
        // Both scanning views get the same square size and the file from getAnimationFile(); they
        // start playing only in find mode.
        updateScanViewSize(loadAnimView);
        loadAnimView.setAnimation(getAnimationFile());

        wifiLoadAnimView = getView().findViewById(R.id.wifi_loading_lottie);
        updateScanViewSize(wifiLoadAnimView);
        wifiLoadAnimView.setAnimation(getAnimationFile());

        // Looks up and sizes the two locate animations before anything can start them.
        initLocationAnimation();

        tvBattery = getView().findViewById(R.id.tv_battery);
        ivBattery = getView().findViewById(R.id.iv_battery);
        tvPetName = getView().findViewById(R.id.tv_pet_name);
        ivSex = getView().findViewById(R.id.iv_sex);
        tvPetType = getView().findViewById(R.id.tv_pet_type);
        tvPetAge = getView().findViewById(R.id.tv_pet_age);
        tvPetWeight = getView().findViewById(R.id.tv_pet_weight);
        ivHead = getView().findViewById(R.id.iv_head);
        tvDay = getView().findViewById(R.id.tv_day);
        tvWorkModeTitle = getView().findViewById(R.id.tv_work_mode_title);
        tvFeatureTitle = getView().findViewById(R.id.tv_feature_title);
        tvFoundTitle = getView().findViewById(R.id.tv_found_title);
        tvNormalTitle = getView().findViewById(R.id.tv_normal_title);
        tvFollowTitle = getView().findViewById(R.id.tv_follow_title);

        modeTipView = getView().findViewById(R.id.ly_mode_tips);
        tvBindNow = getView().findViewById(R.id.tv_bind_now);

        tvFrq10 = getView().findViewById(R.id.tv_frq_10);
        tvFrq15 = getView().findViewById(R.id.tv_frq_15);
        tvFrq30 = getView().findViewById(R.id.tv_frq_30);
        tvLowBattery = getView().findViewById(R.id.tv_low_battery);
        tvFrq10.setOnClickListener(this);
        tvFrq15.setOnClickListener(this);
        tvFrq30.setOnClickListener(this);
        tvSignal = getView().findViewById(R.id.tv_singal);
        tvSignalTips = getView().findViewById(R.id.tv_singal_tips);
        lyOff = getView().findViewById(R.id.ly_off);
        lyOff.setOnClickListener(this);
        lyRestart = getView().findViewById(R.id.ly_restart);
        lyRestart.setOnClickListener(this);
        lyFence = getView().findViewById(R.id.ly_fence);
        lyFence.setOnClickListener(this);
        getView().findViewById(R.id.ly_day).setOnClickListener(this);

        getView().findViewById(R.id.ly_share).setOnClickListener(this);
        notBindView = getView().findViewById(R.id.ly_not_had_pet);
        petView = getView().findViewById(R.id.ly_pet);
        petView.setOnClickListener(this);
        tvTitle = getView().findViewById(R.id.tv_title);
        // mName is set in onViewCreated before init runs; a null name falls back to the generic
        // device title.
        tvTitle.setText(mName == null ? getActivity().getString(R.string.gy_pet_postioner) : mName);
        clPositioningAccuracy = getView().findViewById(R.id.cl_positioning_accuracy);
        tvPositioningAccuracy = getView().findViewById(R.id.tv_positioning_accuracy);

        getView().findViewById(R.id.tv_bind_now).setOnClickListener(this);
        getView().findViewById(R.id.tv_history).setOnClickListener(this);
        getView().findViewById(R.id.ly_nav).setOnClickListener(this);
        getView().findViewById(R.id.ly_setting).setOnClickListener(this);

        mRvDeviceFunction = getView().findViewById(R.id.rv_device_function);
        
        clRing = getView().findViewById(R.id.cl_ring);
        // The page's ring button opens the dialog and sends a ring at once; the dialog's own
        // toggle then switches between stop and resend.
        clRing.setOnClickListener(v -> {
            clickRing();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivHuntingRing = getView().findViewById(R.id.iv_hunting_ring);
        tvHuntingRing = getView().findViewById(R.id.tv_hunting_ring);

        // ll_bottom must carry a BottomSheetBehavior in the layout, or BottomSheetBehavior.from
        // throws.
        mBehavior = BottomSheetBehavior.from(getView().findViewById(R.id.ll_bottom));
        // getDeviceFunctionList() is overridable, so subclasses can change which function tiles
        // appear.
        initDeviceFunction(getDeviceFunctionList());

        // Only acts when the presenter's current mode is not already normal, or when the device is
        // disconnected; otherwise it returns without changing anything.
        showByMode(MODE_NORMAL);

        // SwitchFindHelper is a UI-less fragment attached to the parent fragment manager under
        // "findHelper"; the null check keeps the second init call from adding it twice.
        if (switchFindModeHelper == null) {
            switchFindModeHelper = new SwitchFindHelper();
            getParentFragmentManager().beginTransaction().add(switchFindModeHelper, "findHelper").commit();
        }

        // Runs last, after all views exist, so data the presenter pushes back can be displayed
        // straight away.
        presenter.getDataFromApp();
    }


    /**
     * Makes both locate animations squares 80% of the screen width, e.g. (int)(1080 * 0.8) = 864
     * px on a 1080 px screen.
     */
    private void initLocationAnimation() {
        locationAnimView = getView().findViewById(R.id.location_lottie);
        int removeViewWidth = ScreenUtils.getAppScreenWidth();
        ViewGroup.LayoutParams roundLottieParams = locationAnimView.getLayoutParams();
        int animationWidth = (int) (removeViewWidth * 0.8);
        roundLottieParams.height = animationWidth;
        roundLottieParams.width = animationWidth;
        locationAnimView.setLayoutParams(roundLottieParams);


        lottieNewlyLocated = getView().findViewById(R.id.lottie_newly_located);
        ViewGroup.LayoutParams lottieLocationParams = lottieNewlyLocated.getLayoutParams();
        lottieLocationParams.height = animationWidth;
        lottieLocationParams.width = animationWidth;
        lottieNewlyLocated.setLayoutParams(lottieLocationParams);
    }

    /**
     * 获取用户功能数据
     */
    protected List<DeviceFunction> getDeviceFunctionList() {
        // Default tiles come from the presenter.
        return presenter.getDeviceFunctionList();
    }

    /**
     * Does nothing if the layout has no rv_device_function.
     */
    private void initDeviceFunction(List<DeviceFunction> data) {
        if (mRvDeviceFunction != null) {
            mRvDeviceFunction.setLayoutManager(new GridLayoutManager(getContext(), 2));

            // Calls deviceFunctionItemClick() on every click, so an override of that method takes
            // effect; the position argument is dropped.
            mDeviceFunctionAdapter = new DeviceFunctionAdapter(data, false, (function, position) -> deviceFunctionItemClick().invoke(function));
            mRvDeviceFunction.setAdapter(mDeviceFunctionAdapter);
        }
    }

    /**
     * Maps a tile's type to an action: 0 fences, 1 power off, 2 restart, 3 settings; any other
     * type does nothing. Power off and restart are refused during high-precision search, which
     * shows the stop-search dialog instead.
     */
    protected Function1<? super DeviceFunction, Unit> deviceFunctionItemClick() {
        return function -> {
            // The Function1 must return Unit; from Java, null is returned on every path.
            int type = function.getType();
            if (type == 0) {
                clickLyFence();
            } else if (type == 1) {
                if (presenter.isHigh()) {
                    showStopSearchDialog(true, CHANGE_MODEL_STOP_INDEX);
                    return null;
                }
                clickOff();
            } else if (type == 2) {
                if (presenter.isHigh()) {
                    showStopSearchDialog(true, CHANGE_MODEL_STOP_INDEX);
                    return null;
                }
                clickRestart();
            } else if (type == 3) {
                clickSetting();
            }
            return null;
        };
    }

    /**
     * Page ring button: opens the ring dialog and sends a ring at once.
     */
    protected void clickRing() {
        ringtone(true);
    }

    /**
     * 正常模式 和 铃铛 公用弹窗
     *
     * @param isClickRing 是否立即发送响铃
     */
    protected void ringtone(boolean isClickRing) {
        // Marks that a ring has been tried before any request is made or the dialog is shown.
        presenter.isTryRing = true;
        if (isClickRing) {
            // The message is handled after this method returns, so the dialog views below exist
            // before sendRing's callbacks call updateRingView.
            mHandler.sendEmptyMessage(WHAT_SEND_RING);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Built once; its views go into the ring fields, which the page-level updateRingView
            // also uses.
            if (mRingtoneDialog == null) {
                View view = View.inflate(getContext(), R.layout.personal_dialog_custom_ringtone, null);

                this.mWvRingtone = view.findViewById(R.id.wv_ringtone);
                this.mIvRing = view.findViewById(R.id.iv_ring);
                this.tvRing = view.findViewById(R.id.tv_ring);
                this.tvRingBell = view.findViewById(R.id.tv_ring_the_bell);
                ImageView close = view.findViewById(R.id.iv_ringtone_close);
                // The dialog's own toggle; this local hides the page's clRing field.
                ConstraintLayout clRing = view.findViewById(R.id.cl_ring);
                // The close icon always goes through WHAT_STOP_RING with STOP_RING_MANUAL, so the
                // dialog is dismissed after the stop request, or at once when nothing is ringing.
                close.setOnClickListener(v -> {
                    Message message = Message.obtain();
                    message.what = WHAT_STOP_RING;
                    message.arg1 = STOP_RING_MANUAL;
                    mHandler.sendMessage(message);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });
                // Toggle: while ringState is true it stops but keeps the dialog open; otherwise it
                // sends a fresh ring.
                clRing.setOnClickListener(v -> {
                    if (presenter.ringState) {
                        Message message = Message.obtain();
                        message.what = WHAT_STOP_RING;
                        message.arg1 = STOP_RING_DIALOG;
                        mHandler.sendMessage(message);
                    } else {
                        mHandler.sendEmptyMessage(WHAT_SEND_RING);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });
                // Not cancelable by back or by touching outside; only the close icon path
                // dismisses it.
                mRingtoneDialog = new CustomDialogBuilder(activity)
                        .customView(view)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .build();
            }

            // Shows the ringing state as soon as a ring is requested; sendRing's callbacks then
            // set the state the device reports.
            updateRingView(isClickRing);

            if (mRingtoneDialog != null && !mRingtoneDialog.isShowing()) {
                mRingtoneDialog.show();
            }
        }
    }

    /**
     * Keeps the dialog's wave, icon and labels and the page's ring icon and label in one state;
     * mWvRingtone, mIvRing, tvRing and tvRingBell must already be assigned by ringtone().
     */
    protected void updateRingView(boolean isRinging) {
        FragmentActivity activity = getActivity();
        // Ringing shows the stop icon and "close ring" text; idle shows the start icon and hides
        // the wave.
        if (isRinging) {
            mWvRingtone.setVisibility(View.VISIBLE);
            mWvRingtone.start();

            if (activity != null) {
                mIvRing.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_stop_ring));
                ivHuntingRing.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_stop_ring));
            }
            
            tvRingBell.setVisibility(View.VISIBLE);
            tvRing.setText(R.string.ui_personal_search_device_close_ring);
            tvHuntingRing.setText(R.string.ui_personal_search_device_close_ring);
        } else {
            mWvRingtone.setVisibility(View.INVISIBLE);
            mWvRingtone.stop();

            if (activity != null) {
                mIvRing.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_start_ring));
                ivHuntingRing.setBackground(ContextCompat.getDrawable(activity, R.drawable.icon_start_ring));
            }
            
            tvRingBell.setVisibility(View.INVISIBLE);
            tvRing.setText(R.string.ui_personal_search_device_start_ring);
            tvHuntingRing.setText(R.string.ui_personal_search_device_start_ring);
        }
    }

    /**
     * When no ring is active, only closes the dialog (unless called from its toggle). Otherwise it
     * sends "0" under key "10", and either reply clears ringState and resets the views.
     */
    protected void stopRing(boolean isStopRingDialog) {
        ULog.INSTANCE.d("send stopRing");
        // Nothing is ringing, so no request is needed.
        if (!presenter.ringState) {
            if (mRingtoneDialog != null && mRingtoneDialog.isShowing() && !isStopRingDialog) {
                mRingtoneDialog.dismiss();
            }
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("10", "0");
        // Cancels the pending 110 s resend before the request goes out, so a reply that arrives
        // late cannot be overtaken by a new ring.
        mHandler.removeMessages(WHAT_SEND_RING);
        presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
            @Override
            public void onSuccess() {
                ULog.INSTANCE.d("send stopRing onSuccess");

                dismissLoading();
                // Success and failure both end in the idle state, so the UI never stays stuck on
                // "ringing" after a stop attempt.
                presenter.ringState = false;
                updateRingView(presenter.ringState);
                if (mRingtoneDialog != null && mRingtoneDialog.isShowing() && !isStopRingDialog) {
                    mRingtoneDialog.dismiss();
                }
            }

            @Override
            public void onFail(String error) {
                ULog.INSTANCE.d("send stopRing onFail error=$error");

                dismissLoading();
                presenter.ringState = false;
                updateRingView(false);
                if (mRingtoneDialog != null && mRingtoneDialog.isShowing() && !isStopRingDialog) {
                    mRingtoneDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends a ring request. Each success schedules itself again after NETWORK_RING_SECONDS, which
     * keeps the device ringing until stopRing removes WHAT_SEND_RING or stopHighLocation and
     * showMarker clear the handler; a failure ends the chain.
     */
    protected void sendRing() {
        ULog.INSTANCE.d("send ring");
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // RING_SECONDS (120) goes under key "9".
        map.put("9", RING_SECONDS);
        presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
            @Override
            public void onSuccess() {
                ULog.INSTANCE.d("send ring onSuccess");

                // The device accepted the request: the page switches to ringing and arms the next
                // resend.
                presenter.isTryRing = true;
                presenter.ringState = true;
                dismissLoading();
                updateRingView(presenter.ringState);
                mHandler.sendEmptyMessageDelayed(WHAT_SEND_RING, NETWORK_RING_SECONDS);
            }

            @Override
            public void onFail(String error) {
                ULog.INSTANCE.d("send ring onFail error=$error");

                // On failure no resend is scheduled and the views go back to idle.
                presenter.ringState = false;
                updateRingView(presenter.ringState);
                dismissLoading();
            }
        });
    }

    /**
     * No effect before init has assigned tvTitle; a null name falls back to the generic title.
     */
    public void setTitle(String name) {
        if (tvTitle != null) {
            tvTitle.setText(name == null ? getActivity().getString(R.string.gy_pet_postioner) : name);
        }
    }

    /**
     * Switches the page to a work mode. A disconnected device forces the normal sub-view and stops
     * find and follow modes without touching the stored mode; asking for the current mode does
     * nothing. Otherwise markers are redrawn from the cache, the mode is stored, presenter work is
     * started or stopped, and the three mode icons are restyled.
     */
    @Override
    public void showByMode(int mode) {
        // Early exit: the presenter's mode stays as it was, so a later call with the same mode
        // still returns at the next check.
        if (!presenter.isDeviceIsConnect()) {
            // 设备未连接
            LogUtil.d("设备未连接");
            findSubView.setVisibility(View.GONE);
            normalSubView.setVisibility(View.VISIBLE);
            presenter.stopFollowMode();
            presenter.stopFindPetMode();
            return;
        }

        // Repeated calls, e.g. setIsOnline passing getCurMode(), stop here.
        if (mode == presenter.getCurMode()) {
            LogUtil.d("当前已处于该模式");
            return;
        }
        LogUtil.d("切换模式 :" + presenter.getCurMode() + " -> " + mode);

        // Clears the pet marker, path line and path start, then redraws only the pet marker at the
        // cached position, so a path from the previous mode does not carry over.
        removeMarker();

        if (devLatlng != null) {
            addMarker(devLatlng.latitude, devLatlng.longitude, lastTime, lastAddress);
        }

        // Stored before the presenter calls below, so queryDevicePosition and the start/stop calls
        // see the new mode.
        presenter.setCurMode(mode);
        tvSignal.setVisibility(View.INVISIBLE);
        // Find mode: hides the locate button, shows the ring entry and plays both scans while the
        // presenter starts find work.
        if (mode == MODE_FIND) {
            lyPoi.setVisibility(View.GONE);
            presenter.queryDevicePosition(false);
            presenter.stopFollowMode();
            presenter.startFindPetMode();
            findSubView.setVisibility(View.VISIBLE);
            normalSubView.setVisibility(View.GONE);
            clRing.setVisibility(View.VISIBLE);
            wifiLoadAnimView.playAnimation();
            loadAnimView.playAnimation();
            ivFind.setBackgroundResource(R.drawable.gy_green_circle);
            ivFind.setImageResource(R.mipmap.found_sel_ic);
            ivNormal.setBackgroundResource(R.drawable.gy_grid_circle);
            ivNormal.setImageResource(R.mipmap.normal_ic);
            ivFollow.setBackgroundResource(R.drawable.gy_grid_circle);
            ivFollow.setImageResource(R.mipmap.track_ic);
            tvModeTips.setVisibility(View.GONE);
        } else if (mode == MODE_NORMAL) {
            lyPoi.setVisibility(View.VISIBLE);
            wifiLoadAnimView.cancelAnimation();
            loadAnimView.cancelAnimation();
            presenter.stopFindPetMode();
            presenter.stopFollowMode();
            presenter.queryDevicePosition(false);
            findSubView.setVisibility(View.GONE);
            normalSubView.setVisibility(View.VISIBLE);
            clRing.setVisibility(View.GONE);
            ivFind.setBackgroundResource(R.drawable.gy_grid_circle);
            ivFind.setImageResource(R.mipmap.found_ic);
            ivNormal.setBackgroundResource(R.drawable.gy_green_circle);
            ivNormal.setImageResource(R.mipmap.normal_sel_ic);
            ivFollow.setBackgroundResource(R.drawable.gy_grid_circle);
            ivFollow.setImageResource(R.mipmap.track_ic);
            tvModeTips.setVisibility(View.VISIBLE);
            tvModeTips.setText(getString(R.string.gy_normal_tips));
        } else {
            lyPoi.setVisibility(View.GONE);
            wifiLoadAnimView.cancelAnimation();
            loadAnimView.cancelAnimation();
            tvModeTips.setVisibility(View.VISIBLE);
            // Re-arms the one-time GPS warning for this tracking session.
            isShowGpsError = true;
            presenter.stopFindPetMode();
            presenter.startFollowMode();
            findSubView.setVisibility(View.GONE);
            normalSubView.setVisibility(View.GONE);
            clRing.setVisibility(View.GONE);
            ivFind.setBackgroundResource(R.drawable.gy_grid_circle);
            ivFind.setImageResource(R.mipmap.found_ic);
            ivNormal.setBackgroundResource(R.drawable.gy_grid_circle);
            ivNormal.setImageResource(R.mipmap.normal_ic);
            ivFollow.setBackgroundResource(R.drawable.gy_green_circle);
            ivFollow.setImageResource(R.mipmap.track_sel_ic);
            tvModeTips.setText(getString(R.string.gy_follow_tips));
        }
    }

    /**
     * Removes the pet marker, the path line and the path start marker of the active map. The
     * references are kept, and the add methods replace them.
     */
    private void removeMarker() {
        if (presenter.useGoogleMap()) {
            if (petGoogleOverlay != null) {
                petGoogleOverlay.remove();
            }
            if (lineGoogleOverlay != null) {
                lineGoogleOverlay.remove();
            }
            if (drawPathStartGoogleOverlay != null) {
                drawPathStartGoogleOverlay.remove();
            }
        } else {
            if (petOverlay != null) {
                petOverlay.remove();
            }
            if (lineOverlay != null) {
                lineOverlay.remove();
            }
            if (drawPathStartOverlay != null) {
                drawPathStartOverlay.remove();
            }
        }
    }

    /**
     * Highlights the selected report frequency: 2 → tvFrq10, 3 → tvFrq15, 4 → tvFrq30, matching
     * the values the frequency buttons send under key "6"; any other id leaves all three
     * unselected.
     */
    @Override
    public void setFrq(int id) {
        if (id == 2) {
            tvFrq10.setBackgroundResource(R.drawable.gy_white_circle);
            tvFrq10.setTextColor(getResources().getColor(R.color.gy_color_green));
            tvFrq15.setBackgroundResource(R.drawable.gy_shape_white);
            tvFrq15.setTextColor(getResources().getColor(R.color.gy_color_white_50));
            tvFrq30.setBackgroundResource(R.drawable.gy_shape_white);
            tvFrq30.setTextColor(getResources().getColor(R.color.gy_color_white_50));
        } else if (id == 3) {
            tvFrq15.setBackgroundResource(R.drawable.gy_white_circle);
            tvFrq15.setTextColor(getResources().getColor(R.color.gy_color_green));
            tvFrq10.setBackgroundResource(R.drawable.gy_shape_white);
            tvFrq10.setTextColor(getResources().getColor(R.color.gy_color_white_50));
            tvFrq30.setBackgroundResource(R.drawable.gy_shape_white);
            tvFrq30.setTextColor(getResources().getColor(R.color.gy_color_white_50));
        } else if (id == 4) {
            tvFrq30.setBackgroundResource(R.drawable.gy_white_circle);
            tvFrq30.setTextColor(getResources().getColor(R.color.gy_color_green));
            tvFrq10.setBackgroundResource(R.drawable.gy_shape_white);
            tvFrq10.setTextColor(getResources().getColor(R.color.gy_color_white_50));
            tvFrq15.setBackgroundResource(R.drawable.gy_shape_white);
            tvFrq15.setTextColor(getResources().getColor(R.color.gy_color_white_50));
        } else {
            tvFrq30.setBackgroundResource(R.drawable.gy_shape_white);
            tvFrq30.setTextColor(getResources().getColor(R.color.gy_color_white_50));
            tvFrq10.setBackgroundResource(R.drawable.gy_shape_white);
            tvFrq10.setTextColor(getResources().getColor(R.color.gy_color_white_50));
            tvFrq15.setBackgroundResource(R.drawable.gy_shape_white);
            tvFrq15.setTextColor(getResources().getColor(R.color.gy_color_white_50));
        }
    }

    /**
     * Shows "-%" and the offline icon when disconnected. Otherwise it picks an icon in steps of
     * ten with inclusive upper bounds (10 → battery_10, 11 → battery_20, 95 → battery_100), and
     * shows the low-battery tip only below 10.
     */
    @Override
    public void setBattery(int battery) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // Disconnected: the low-battery tip keeps whatever visibility it had.
        if (!presenter.isDeviceIsConnect()) {
            tvBattery.setText("-%");
            ivBattery.setBackgroundResource(R.mipmap.gy_offline_battery);
        } else {
            // Strictly below 10, so 10% shows the battery_10 icon without the tip.
            if (battery < 10) {
                tvLowBattery.setVisibility(View.VISIBLE);
            } else {
                setLowBatteryGone();
            }
            tvBattery.setText(battery + "%");

            // Values of 10 or less, negatives included, get battery_10; above 100 none of the
            // branches match and the previous icon stays.
            if (battery <= 10) {
                ivBattery.setBackgroundResource(R.mipmap.battery_10);
            } else if (battery <= 20) {
                ivBattery.setBackgroundResource(R.mipmap.battery_20);
            } else if (battery <= 30) {
                ivBattery.setBackgroundResource(R.mipmap.battery_30);
            } else if (battery <= 40) {
                ivBattery.setBackgroundResource(R.mipmap.battery_40);
            } else if (battery <= 50) {
                ivBattery.setBackgroundResource(R.mipmap.battery_50);
            } else if (battery <= 60) {
                ivBattery.setBackgroundResource(R.mipmap.battery_60);
            } else if (battery <= 70) {
                ivBattery.setBackgroundResource(R.mipmap.battery_70);
            } else if (battery <= 80) {
                ivBattery.setBackgroundResource(R.mipmap.battery_80);
            } else if (battery <= 90) {
                ivBattery.setBackgroundResource(R.mipmap.battery_90);
            } else if (battery <= 100) {
                ivBattery.setBackgroundResource(R.mipmap.battery_100);
            }
        }
    }

    /**
     * Protected hook; subclasses can hide more than the tip.
     */
    protected void setLowBatteryGone() {
        tvLowBattery.setVisibility(View.GONE);
    }

    /**
     * Caches the pet for markers and the pet-info screen. A null pet shows the bind prompt;
     * otherwise the header shows avatar, name, breed, age, weight and sex.
     */
    @Override
    public void showPetInfo(QueryPetResponse.InfoBean pet) {
        this.pet = pet;
        if (pet == null) {
            notBindView.setVisibility(View.VISIBLE);
            petView.setVisibility(View.GONE);
        } else {
            @DrawableRes int defaultHeadIconResId = getDefaultHeadIcon();
            // The listener sets the drawable itself and returns false, so Glide also delivers it
            // to ivHead; placeholder and error both use the default head.
            Glide.with(getActivity())
                    .load(pet.getAvatar())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ivHead.setImageDrawable(resource);
                            return false;
                        }
                    })
                    .placeholder(defaultHeadIconResId)
                    .error(defaultHeadIconResId)
                    .into(ivHead);
            notBindView.setVisibility(View.GONE);
            petView.setVisibility(View.VISIBLE);
            tvPetName.setText(pet.getPetName());

            String petTypeName = pet.getBreed();
            // Empty breed or weight leaves the views' previous text.
            if (!TextUtils.isEmpty(petTypeName)) {
                tvPetType.setText(petTypeName);
            }

            // The age is followed by the gy_age suffix string.
            tvPetAge.setText(pet.getAge() + getString(R.string.gy_age));
            String weight = pet.getWeight();
            if (!TextUtils.isEmpty(weight)) {
                tvPetWeight.setText(weight + "kg");
            }
            // A sex value containing "GG" selects the male icon; any other value selects the
            // female icon.
            ivSex.setImageResource(pet.getSex().contains("GG") ? R.mipmap.info_male_sel_ic : R.mipmap.info_female_sel_ic);
        }
    }

    /**
     * Turns on the user's own location. The Google branch enables the map's layer only when the
     * map is ready and either location permission is granted; the Baidu branch starts a new client
     * that reports every 2000 ms in bd09ll coordinates, matching the Baidu map's coordinate
     * system.
     */
    @Override
    public void initLocation() {
        // Before onMapReady mGoogleMap is null and nothing is enabled; a later call after
        // permission is granted can enable it.
        if (presenter.useGoogleMap()) {
            if (mGoogleMap != null &&
                    (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                mGoogleMap.setMyLocationEnabled(true);
            }
        } else {
            // A new client is created on every call, so repeated calls register another listener
            // each time.
            mLocationClient = new LocationClient(getActivity());
            LogUtil.d("initLocation baidu mode:" + presenter.getCurMode());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll"); // 设置坐标类型
            int span = 2000;
            // 2000 ms between location reports.
            option.setScanSpan(span);
            mLocationClient.setLocOption(option);

            // 注册定位监听
            MyLocationListener listener = new MyLocationListener();
            mLocationClient.registerLocationListener(listener);
            mLocationClient.start();
        }
    }

    /**
     * Permission granted: retries location setup.
     */
    @Override
    public void onGranted() {
        initLocation();
    }

    /**
     * View 转 BitmapDescriptor
     *
     * @param context 环境上下文
     * @param view    需要转化的View
     */
    public BitmapDescriptor fromView(Context context, View view) {
        // Wraps the marker view in a fresh FrameLayout and turns it into a Google map icon.
        // addMarker can render the same view two or three times, so it is detached from the
        // wrapper of the previous render first; a View can have only one parent.
        FrameLayout layout = new FrameLayout(context);
        // The cast assumes the previous parent, if any, is a FrameLayout; the only parent this
        // method gives a view is one.
        FrameLayout parent = (FrameLayout) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        layout.addView(view);
        layout.setDrawingCacheEnabled(true);
        // Measured at its natural size; getBitmapFromView returns null if the drawing cache is
        // unavailable.
        Bitmap bitmap = getBitmapFromView(layout);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        // The descriptor is created before the bitmap is recycled.
        bitmap.recycle();
        return descriptor;
    }

    /**
     * Renders a view that is not on screen: measure without limits, lay out at (0, 0) with the
     * measured size, read the drawing cache and copy it to an immutable ARGB_8888 bitmap. Returns
     * null when no cache is produced or when any step throws.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = null;
        try {
            // Without this, TextViews set to scroll horizontally would not measure their text the
            // way it is laid out inside the wrapper.
            banTextViewHorizontallyScrolling(view);
            // Drops a cache left from an earlier render so the copy shows the current content.
            view.destroyDrawingCache();
            // UNSPECIFIED with size 0 lets the view choose its own width and height.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            view.layout(0, 0, measuredWidth, measuredHeight);
            Bitmap ob = view.getDrawingCache();
            // A zero-sized view has no drawing cache.
            if (ob == null) return null;
            // A copy is returned, so the result does not depend on the view's cache, which
            // destroyDrawingCache clears on the next render.
            bitmap = ob.copy(Bitmap.Config.ARGB_8888, false);
        } catch (Throwable e) {
            bitmap = null;
        }
        return bitmap;
    }

    //递归将TextView禁止横向滚动
    private void banTextViewHorizontallyScrolling(View view) {
        // Depth-first over the whole tree; views that are neither groups nor TextViews are left
        // untouched.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                banTextViewHorizontallyScrolling(viewGroup.getChildAt(i));
            }
        } else {
            if (view instanceof TextView) {
                ((TextView) view).setHorizontallyScrolling(false);
            }
        }
    }

    /**
     * Entry point for each device position. Caches it, then: a high-precision GPS position ends
     * the search with the final marker; a high-precision report numbered 1–3 either ends the
     * search (3) or schedules the next round; anything else goes to readyToAddMarker as a plain,
     * non-animated update.
     */
    @Override
    public void addPetMarkerOnMap(double lat, double lng, String time, String address, boolean isHigh, boolean isGps, int locationCount) {
        // Cached first, so later redraws, fence checks and the stop-search dialog use this
        // position even if nothing is drawn yet.
        devLatlng = new LatLng(lat, lng);
        lastTime = time;
        lastAddress = address;
        LogUtil.d("addPetMarkerOnMap isGps:" + isGps + " isHigh:" + isHigh + " locationCount:" + locationCount);
        // GPS-quality result during high precision: the search ends at once, with the panel in its
        // isNormal form showing 40–50%.
        if (isHigh && isGps) {
            showMarker(lat, lng, time, address, true);
        } else if (isHigh && locationCount > 0 && locationCount <= 3) {
            LogUtil.d("get high location locationCount=" + locationCount);
            // Third report: animationIndex 3 gives the panel a 30–50% figure in showMarker.
            if (locationCount == 3) {
                animationIndex = 3;
                showMarker(lat, lng, time, address, false);
            } else {
                mHandler.removeMessages(WHAT_SELETE_MODEL);
                mHandler.removeMessages(WHAT_ANIMATION);
                // Clears every pending message, including the ring resend and both dialog
                // countdowns, not only the two codes removed above.
                mHandler.removeCallbacksAndMessages(null);
                locationView.cancel();
                showNextAnimation(address, AGPS_COUNTDOWN, lng, lat, time, locationCount);
            }
        } else {
            // Duration 0 and index 1: readyToAddMarker adds the marker directly, unless an
            // animation is playing.
            readyToAddMarker(lat, lng, time, address, isHigh, 0, 1);
        }
    }

    /**
     * Decides how a position reaches the map: during high precision in normal mode it starts a
     * timed animation; with readyToLocation set in normal mode it plays the one-shot locate
     * animation; otherwise it adds the marker at once, or does nothing while an animation is
     * playing.
     */
    private void readyToAddMarker(double lat, double lng, String time, String address, boolean isHigh, int duration, int index) {
        devAddress = address;
        // Uses the devLatlng cached by the caller, so the fence badge updates before any animation
        // finishes.
        checkSafe();

        LogUtil.d("mode = " + presenter.getCurMode() + ", lng = " + lng + ", lat = " + lat + ", isUseGoogle = " + presenter.useGoogleMap() + " isHigh:" + isHigh);
        // In find or tracking mode high-precision positions skip the animation and take the plain
        // path.
        if (isHigh && presenter.getCurMode() == MODE_NORMAL) {
            removeMarker();
            // 动画位置随机偏移，插旗仍使用原坐标
            int move = (new Random().nextInt(30) - 15);

            // move is a whole number from -15 to 14, added to both axes in units of 0.0001°: move
            // = -15 places the animation 0.0015° south-west of the device.
            startLocationAnimation(lottieNewlyLocated, lat, lng, time, address, getPoint(lat + move / 10000.0, lng + move / 10000.0), duration, index);
        } else {
            // The flag is cleared first, so this animation plays only once per arming.
            if (readyToLocation && presenter.getCurMode() == MODE_NORMAL) {
                readyToLocation = false;
                startLocationAnimation(locationAnimView, lat, lng, time, address, getPoint(lat, lng), 0, index);
            } else {
                // Plain updates that arrive during an animation are dropped; the animation's
                // completion callback draws the marker.
                if (isAnimation) {
                    return;
                }
                addMarker(lat, lng, time, address);
            }
        }
    }

    /**
     * Centers the camera on the point, then projects it to screen pixels, so the animation is
     * placed where the map now shows it. Returns null if anything throws, for example when the map
     * object is still null.
     */
    private Point getPoint(double lat, double lng) {
        Point screenLocation = null;
        try {
            if (presenter.useGoogleMap()) {
                com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(lat, lng);
                // The camera is moved first, so the projection describes the view after the move.
                moveToCenterByGoogle(latLng);
                screenLocation = mGoogleMap.getProjection().toScreenLocation(latLng);
            } else {
                LatLng latLng = new LatLng(lat, lng);
                moveToCenterByBaidu(latLng);
                screenLocation = mBaiduMap.getProjection().toScreenLocation(latLng);
            }
        } catch (Exception e) {
            LogUtil.d("screenLocation exception: " + e);
        }
        return screenLocation;
    }

    /**
     * Plays an animation over a screen point. With duration 0 it ends by adding the marker; with a
     * duration, its completion either places the final marker (index 3 or more) or schedules the
     * next round. The activity is checked again inside each callback because it may finish while
     * the animation runs.
     */
    private void startLocationAnimation(LottieAnimationView animationView, double lat, double lng, String time, String address, Point screenLocation, int duration, int index) {
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }

        // Set before starting; readyToAddMarker ignores plain updates until showMarker or
        // stopHighLocation clears it.
        isAnimation = true;
        LogUtil.d("duration：" + duration + " index:" + index);
        // Duration 0 comes from the one-shot locate path.
        if (duration == 0) {
            locationView.prepare(animationView, () -> {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                addMarker(lat, lng, time, address);
            });
        } else {
            // Timed round: AGPS_COUNTDOWN ms per round from accuracyPosition and the
            // WHAT_ANIMATION handler.
            locationView.prepareDuration(animationView, duration, () -> {
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                    return;
                }
                LogUtil.d("prepareDuration duration：" + duration + " index=" + index);
                if (index >= 3) { //次数已达3次，直接插旗
                    animationIndex = 3;
                    showMarker(lat, lng, time, address, false);
                } else {
                    showNextAnimation(address, duration, lng, lat, time, index);
                }
            });
        }

        // The same point is passed as both arguments.
        locationView.start(screenLocation, screenLocation);
    }

    /**
     * 显示下次动画
     */
    private void showNextAnimation(String address, int duration, double lng, double lat, String time, int index) {
        // Queues the next high-precision round after ANIMATION_INTERVAL_COUNTDOWN and opens the
        // countdown dialog. Index 1 posts round 2 and any other index posts round 3, e.g. a call
        // with index 2 yields a bean with index 3, which plays agps_3 with animationIndex 2.
        Message message = Message.obtain();
        message.what = WHAT_ANIMATION;
        AnimationBean animationBean = new AnimationBean();
        animationBean.address = address;
        animationBean.duration = duration;
        animationBean.lng = lng;
        animationBean.lat = lat;
        animationBean.newlyLocated = true;
        animationBean.time = time;
        // Index 1 becomes round 2; any other index becomes round 3.
        animationBean.index = index == 1 ? 2 : 3;
        message.obj = animationBean;
        // Posted 5000 ms ahead; the countdown dialog shown next runs for five seconds.
        mHandler.sendMessageDelayed(message, ANIMATION_INTERVAL_COUNTDOWN);
        // showTip false gives the countdown form with index as its round number; if a stop-search
        // dialog is already showing, nothing new appears.
        showStopSearchDialog(false, index);
    }

    /**
     * Ends high-precision search with a final marker: clears the animation flag and every pending
     * handler message, cancels the animation, updates the accuracy panel, tells the presenter,
     * resets animationIndex and draws the marker.
     */
    private void showMarker(double lat, double lng, String time, String address, boolean isHigh) {
        isAnimation = false;

        mHandler.removeMessages(WHAT_SELETE_MODEL);
        mHandler.removeMessages(WHAT_ANIMATION);
        mHandler.removeCallbacksAndMessages(null);
        LogUtil.d("showMarker stop Search");
        // Cancel before drawing so no late animation callback adds a second marker.
        locationView.cancel();

        // Must run before animationIndex is reset, because the panel's percentage range is chosen
        // from animationIndex.
        showPositioningAccuracy(isHigh);

        // The same presenter call stopHighLocation makes when the presenter still reports high
        // precision.
        presenter.setAccuracyPosition(10, HIGH_PRECISION_POSITION);
        animationIndex = 0;

        addMarker(lat, lng, time, address);
    }

    /**
     * Replaces the Baidu pet marker with one drawn from markerView and centers the camera on it at
     * zoom 18.
     */
    private void addMarkerByBaidu(double lat, double lng, View view) {
        // 定义Maker坐标点
        LatLng point = new LatLng(lat, lng);

        // 构建Marker图标
        com.baidu.mapapi.map.BitmapDescriptor bitmap = com.baidu.mapapi.map.BitmapDescriptorFactory
                .fromView(view);
        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        // The previous marker is removed both through removeOverLays and directly, so only one pet
        // marker remains when addMarker renders two or three times.
        if (petOverlay != null) {
            List<Overlay> markerList = new ArrayList<>();
            markerList.add(petOverlay);
            mBaiduMap.removeOverLays(markerList);
            petOverlay.remove();
        }
        // Kept so removeMarker and the next call can remove it.
        petOverlay = mBaiduMap.addOverlay(option);
        moveToCenterByBaidu(point);
    }

    /**
     * Builds the marker view (time, a line break, then the address, and the default head). Without
     * an avatar it draws once; with one it draws at once with the default head, then again from
     * the Glide callback with the loaded avatar or, on failure, with the default head. Each draw
     * replaces the previous marker.
     */
    protected void addMarker(double lat, double lng, String time, String address) {
        View markerView = getLayoutInflater().inflate(R.layout.gy_dev_marker, null);
        TextView pos = markerView.findViewById(R.id.tv_position_info);
        // With a null time or address, the text "null" appears in the marker.
        pos.setText(time + "\n" + address);
        RoundImageView head = markerView.findViewById(R.id.iv_head);
        @DrawableRes int defaultHeadIconResId = getDefaultHeadIcon();
        head.setImageResource(defaultHeadIconResId);
        final boolean isGoogleMap = presenter.useGoogleMap();

        // With no avatar there is nothing to wait for, so the marker is drawn once.
        if (pet == null || TextUtils.isEmpty(pet.getAvatar())) {
            addMarker(isGoogleMap, lat, lng, markerView);
            return;
        }
        LogUtil.d("pet.getAvatar()=" + pet.getAvatar());
        // Drawn immediately so a marker appears even while the avatar is loading.
        addMarker(isGoogleMap, lat, lng, markerView);
        // Glide loads into the head ImageView; the listener redraws the marker with it.
        Glide.with(getActivity())
                .load(pet.getAvatar())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtil.d("glide error->" + e.getMessage());
                        // On failure the marker is redrawn with the head as Glide left it after
                        // the error image.
                        addMarker(isGoogleMap, lat, lng, markerView);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtil.d("onResourceReady");
                        head.setImageDrawable(resource);
                        addMarker(isGoogleMap, lat, lng, markerView);
                        return false;
                    }
                })
                .placeholder(defaultHeadIconResId)
                .error(defaultHeadIconResId)
                .into(head);
    }

    /**
     * Sends the drawing to the SDK chosen when addMarker started, so a Glide callback uses the
     * same map as the first draw.
     */
    protected void addMarker(boolean isGoogleMap, double lat, double lng, View markerView) {
        if (isGoogleMap) {
            addMarkerByGoogle(lat, lng, markerView);
        } else {
            addMarkerByBaidu(lat, lng, markerView);
        }
    }

    /**
     * Replaces the Google pet marker with a bitmap rendered from markerView and centers the camera
     * at zoom 18, the same level the Baidu branch uses.
     */
    private void addMarkerByGoogle(double lat, double lng, View markerView) {
        com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(lat, lng);
        // Only one pet marker is kept.
        if (petGoogleOverlay != null) {
            petGoogleOverlay.remove();
        }

        // fromView detaches markerView from any earlier wrapper, so the repeated draws from
        // addMarker can reuse the same view.
        BitmapDescriptor bitmap = fromView(getActivity(), markerView);
        petGoogleOverlay = mGoogleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latLng).icon(bitmap));
        moveToCenterByGoogle(latLng);
    }

    /**
     * 移动到中心点 - google
     */
    private void moveToCenterByGoogle(com.google.android.gms.maps.model.LatLng latLng) {
        // Jumps without animation, so getPoint can project right after.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    /**
     * 移动到中心点 - baidu
     */
    private void moveToCenterByBaidu(LatLng point) {
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 matches the Google branch.
        builder.target(point).zoom(18.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Replaces the path line with one through the given points, drawn 12 wide in opaque blue. The
     * old line is always removed; with fewer than two points no new line is drawn, so an empty
     * list only clears it.
     */
    @Override
    public void drawPath(List<LatLng> points) {
        if (presenter.useGoogleMap()) {
            if (lineGoogleOverlay != null) {
                lineGoogleOverlay.remove();
            }

            // A polyline needs at least two points.
            if (points.size() >= 2) {
                //画线
                PolylineOptions lineOptions = new PolylineOptions();
                for (int i = 0; i < points.size(); i++) {
                    lineOptions.add(new com.google.android.gms.maps.model.LatLng(points.get(i).latitude, points.get(i).longitude));
                }
                // ARGB: alpha 0xFF (opaque) followed by the RGB blue.
                lineOptions.color(0xFF2E66F4);
                lineOptions.width(12);
                lineGoogleOverlay = mGoogleMap.addPolyline(lineOptions);
            }
        } else {
            if (lineOverlay != null) {
                lineOverlay.remove();
            }

            if (points.size() >= 2) {
                //画线
                OverlayOptions ooPolyline = new com.baidu.mapapi.map.PolylineOptions().width(12).color(0xFF2E66F4).points(points);
                lineOverlay = mBaiduMap.addOverlay(ooPolyline);
            }
        }
    }


    /**
     * Starts turn-by-turn navigation. Type 2 uses the Baidu app with the device address as label;
     * any other type uses the Google app with coordinates read from curDevicePosition. A toast is
     * shown when the chosen app is not installed.
     */
    @Override
    public void openMap(double lat, double lng, int type) {
        // Baidu navigation uses the lat/lng parameters.
        if (type == 2) {
            if (MapUtil.isBaiduMapInstalled(getContext())) {
                MapUtil.openBaiDuNavi(getActivity(), lat, lng, devAddress);
            } else {
                Toast.makeText(getActivity(), getString(R.string.gy_baidu_map_not_install), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (MapUtil.isGoogleMapInstalled(getContext())) {
                // getLocationInChina() == 1 selects the GCJ-02 pair; otherwise the WGS-84 pair is
                // used. Both are parsed from strings, so a null or non-numeric value throws here.
                if (curDevicePosition.getInfo().getLocationInChina() == 1) {
                    MapUtil.openGoogleNavi(getActivity(), Double.valueOf(curDevicePosition.getInfo().getGcj02Latitude()), Double.valueOf(curDevicePosition.getInfo().getGcj02Longitude()));
                } else {
                    MapUtil.openGoogleNavi(getActivity(), Double.valueOf(curDevicePosition.getInfo().getWsg84Latitude()), Double.valueOf(curDevicePosition.getInfo().getWsg84Longitude()));
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.gy_google_map_not_install), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 围栏列表
    @Override
    public void setFencesList(List<QueryFenceResponse.InfoBean> fencesList) {
        // Stores the list for checkSafe, removes every circle drawn before, then draws each fence
        // in the active map's coordinates and re-runs checkSafe after each one. An empty list
        // clears the circles and draws nothing.
        mFencesList = fencesList;

        //如果有绘制过电子围栏 先清除
        if (presenter.useGoogleMap()) {
            // Circles are removed from the map; the lists themselves keep growing with each
            // redraw.
            if (fenceGoogleOverlay != null && fenceGoogleOverlay.size() > 0) {
                for (int i = 0; i < fenceGoogleOverlay.size(); i++) {
                    fenceGoogleOverlay.get(i).remove();
                }
            }
        } else {
            if (fenceOverlay != null && fenceOverlay.size() > 0) {
                for (int i = 0; i < fenceOverlay.size(); i++) {
                    fenceOverlay.get(i).remove();
                }
            }
        }
        // GCJ-02 or WGS-84 for Google (chosen by getLocationInChina(), as in openMap), BD-09 for
        // Baidu.
        for (int i = 0; i < fencesList.size(); i++) {
            // The radius is first parsed as an integer; a decimal string such as "1.5" makes
            // Integer.valueOf throw, and the catch branch reparses it as a double and truncates it
            // to 1.
            try {
                if (presenter.useGoogleMap()) {
                    if (fencesList.get(i).getLocationInChina() == 1) {
                        drawFence(Double.parseDouble(fencesList.get(i).getGcj02Latitude()), Double.parseDouble(fencesList.get(i).getGcj02Longitude()), Integer.valueOf(fencesList.get(i).getRadius()));

                    } else {
                        drawFence(Double.parseDouble(fencesList.get(i).getWsg84Latitude()), Double.parseDouble(fencesList.get(i).getWsg84Longitude()), Integer.valueOf(fencesList.get(i).getRadius()));

                    }
                } else {
                    drawFence(Double.parseDouble(fencesList.get(i).getBd09Latitude()), Double.parseDouble(fencesList.get(i).getBd09Longitude()), Integer.valueOf(fencesList.get(i).getRadius()));
                }
            } catch (Exception e) {
                if (presenter.useGoogleMap()) {
                    if (fencesList.get(i).getLocationInChina() == 1) {
                        drawFence(Double.parseDouble(fencesList.get(i).getGcj02Latitude()), Double.parseDouble(fencesList.get(i).getGcj02Longitude()), Double.valueOf(fencesList.get(i).getRadius()).intValue());

                    } else {
                        drawFence(Double.parseDouble(fencesList.get(i).getWsg84Latitude()), Double.parseDouble(fencesList.get(i).getWsg84Longitude()), Double.valueOf(fencesList.get(i).getRadius()).intValue());

                    }
                } else {
                    drawFence(Double.parseDouble(fencesList.get(i).getBd09Latitude()), Double.parseDouble(fencesList.get(i).getBd09Longitude()), Double.valueOf(fencesList.get(i).getRadius()).intValue());

                }
            }
            // Re-evaluated after each fence is drawn; the last call sees the whole list, because
            // mFencesList was assigned before the loop.
            checkSafe();
        }
    }

    /**
     * Adds one fence circle to the active map and records it. The radius is multiplied by 1000
     * because both SDKs take circle radius in metres, so radius 2 draws a 2000 m circle.
     */
    @Override
    public void drawFence(Double lat, Double lng, int radius) {
        // A latitude or longitude of exactly 0 is skipped. The Double arguments are unboxed here,
        // so a null throws.
        if (lat == 0 || lng == 0) {
            return;
        }

        if (presenter.useGoogleMap()) {
            com.google.android.gms.maps.model.LatLng point = new com.google.android.gms.maps.model.LatLng(lat, lng);
            // Both SDKs get the same 1-width outline and translucent fill; the fill's alpha byte
            // 0x4A is 74 of 255, about 29% opacity.
            fenceGoogleOverlay.add(mGoogleMap.addCircle(new CircleOptions().center(point).radius(radius * 1000).strokeWidth(1f)
                    .strokeColor(Color.parseColor("#FF1FC00B")).fillColor(Color.parseColor("#4A1FC00B"))//填充颜色
                    .clickable(false)));

        } else {
            // Same geometry and colors through Baidu's Stroke and CircleOptions.
            LatLng point = new LatLng(lat, lng);
            OverlayOptions option = new com.baidu.mapapi.map.CircleOptions().center(point)
                    .radius(radius * 1000) //半径
                    .fillColor(Color.parseColor("#4A1FC00B")) //填充颜色
                    .stroke(new Stroke(1, Color.parseColor("#FF1FC00B"))); // 边框宽和边框颜色
            fenceOverlay.add(mBaiduMap.addOverlay(option)); //在地图上添加此图层
        }
    }

    /**
     * Shows remaining service days; -1 shows "-".
     */
    @Override
    public void setLeftDay(int day) {
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        // -1 marks unknown days.
        if (day == -1) {
            tvDay.setText("-");
        } else {
            tvDay.setText("" + day);
        }
    }

    /**
     * Updates the distance hint in find mode. Calls within 3 s of the last update are dropped, and
     * so is -1; other values show text from getTips.
     */
    @Override
    public void setSignal(int signal) {
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        // The throttle check comes first, so a -1 inside the window is dropped here and does not
        // reset the timer.
        if (System.currentTimeMillis() - lastUpdateSignalTime < 3000) {
            return;
        }

        // -1 means no reading; the previous hint stays.
        if (signal == -1) {
            return;
        }
        LogUtil.d("find dev....");
        tvSignal.setVisibility(View.VISIBLE);
        tvSignalTips.setVisibility(View.GONE);
        tvSignal.setText(getTips(signal));
        lastUpdateSignalTime = System.currentTimeMillis();
    }

    /**
     * 1 further, 2 closer, 3 closer with voice prompt; 0 and any other value fall to the "far"
     * text.
     */
    private String getTips(int signal) {
        switch (signal) {
            case 1:
                return getString(R.string.gy_further_away_from_the_target);
            case 2:
                return getString(R.string.gy_closer_to_the_target);
            case 3:
                return getString(R.string.gy_closer_to_the_target_and_enable_voice_playback);
            default:
                return getString(R.string.gy_far_from_the_target);
        }
    }

    /**
     * In tracking mode only, a result of 3 shows the low-GPS dialog once per tracking session.
     * Quitting switches the device back to normal mode; continuing sends "2" under key "5". The
     * dialog is built once and reshown later if it is closed.
     */
    @Override
    public void handleError(int result) {
        // Errors in other modes are ignored.
        if (presenter.getCurMode() == MODE_TRACKING) {
            if (isShowGpsError && result == 3) {
                // The dialog's buttons are fixed when it is first built.
                if (gpsErrorDailog == null) {
                    gpsErrorDailog = AppDialog.confirm(getActivity(), getString(R.string.gy_tips), getString(R.string.gy_gps_low), getString(R.string.gy_quit), getString(R.string.gy_continued_use), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeToNormalMode(true);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> map = new HashMap<>();
                            // Continue: "2" under key "5"; only a failure shows anything besides
                            // the loading indicator.
                            map.put("5", "2");
                            showLoading();
                            presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
                                @Override
                                public void onSuccess() {
                                    dismissLoading();
                                }

                                @Override
                                public void onFail(String error) {
                                    dismissLoading();
                                    ToastUtils.showShort(error);
                                }
                            });
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        }
                    });
                    gpsErrorDailog.show();
                    // Clears the guard so later errors in this tracking session do not reopen the
                    // dialog.
                    isShowGpsError = false;
                } else {
                    // A dialog that is already open is left alone.
                    if (!gpsErrorDailog.isShowing()) {
                        gpsErrorDailog.show();
                        isShowGpsError = false;
                    }
                }
            }
        }
    }

    /**
     * Switches the device to normal mode by sending "1" under key "2" (find sends "2" and tracking
     * "3" under the same key). With isShowUI false, as in onDestroy, neither callback touches the
     * UI.
     */
    private void changeToNormalMode(boolean isShowUI) {
        LogUtil.d("切换到正常模式，显示ui?" + isShowUI);
        Map<String, Object> map = new HashMap<>();
        map.put("2", "1");
        // onDestroy passes false because the fragment is being destroyed.
        if (isShowUI) {
            showLoading();
        }
        presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
            @Override
            public void onSuccess() {
                if (isShowUI) {
                    dismissLoading();
                    showByMode(MODE_NORMAL);
                }
            }

            @Override
            public void onFail(String error) {
                if (isShowUI) {
                    dismissLoading();
                    ToastUtils.showShort(error);
                }
            }
        });
    }

    /**
     * Adds the start marker of a drawn path, using the poi icon. removeMarker clears only the
     * marker stored here, which this method overwrites on each call.
     */
    @Override
    public void drawPathStart(Double latitude, Double longitude) {
        // Google uses its own LatLng class; the values are not converted.
        if (presenter.useGoogleMap()) {
            com.google.android.gms.maps.model.LatLng point = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
            drawPathStartGoogleOverlay = mGoogleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.poi)));
        } else {
            LatLng point = new LatLng(latitude, longitude);
            com.baidu.mapapi.map.BitmapDescriptor bitmap = com.baidu.mapapi.map.BitmapDescriptorFactory
                    .fromResource(R.mipmap.poi);
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);

            drawPathStartOverlay = mBaiduMap.addOverlay(option);
        }
    }

    /**
     * Shows the in-fence or out-of-fence badge. Disconnected or no fences hides both; otherwise
     * the result is true when devLatlng lies within any fence, tested with
     * presenter.inInCircle(pointLng, pointLat, radiusMetres, centerLng, centerLat) in the active
     * map's coordinates.
     */
    @Override
    public void checkSafe() {
        // Disconnected: both badges hidden and isSafe left unchanged.
        if (!presenter.isDeviceIsConnect()) {
            safeView.setVisibility(View.GONE);
            dangerView.setVisibility(View.GONE);
            return;
        }
        // Starts false, so with a null devLatlng and at least one fence the out-of-fence badge
        // shows.
        boolean isSafe = false;
        for (int i = 0; i < mFencesList.size(); i++) {
            try {
                // No device position yet, so no fence can contain it.
                if (devLatlng == null) {
                    continue;
                }
                // Google picks GCJ-02 or WGS-84 by getLocationInChina(), like setFencesList; Baidu
                // uses BD-09.
                if (presenter.useGoogleMap()) {
                    if (mFencesList.get(i).getLocationInChina() == 1) {
                        if (presenter.inInCircle(Double.valueOf(devLatlng.longitude), Double.valueOf(devLatlng.latitude), Double.valueOf(Integer.valueOf(mFencesList.get(i).getRadius()) * 1000), Double.valueOf(Double.parseDouble(mFencesList.get(i).getGcj02Longitude())), Double.valueOf(Double.parseDouble(mFencesList.get(i).getGcj02Latitude())))) {
                            isSafe = true;
                        }
                    } else {
                        if (presenter.inInCircle(Double.valueOf(devLatlng.longitude), Double.valueOf(devLatlng.latitude), Double.valueOf(Integer.valueOf(mFencesList.get(i).getRadius()) * 1000), Double.valueOf(Double.parseDouble(mFencesList.get(i).getWsg84Longitude())), Double.valueOf(Double.parseDouble(mFencesList.get(i).getWsg84Latitude())))) {
                            isSafe = true;
                        }
                    }
                } else {
                    // Radius in metres: an integer radius string "2" becomes 2 * 1000 = 2000.0.
                    if (presenter.inInCircle(devLatlng.longitude, devLatlng.latitude, (double) (Integer.valueOf(mFencesList.get(i).getRadius()) * 1000), Double.parseDouble(mFencesList.get(i).getBd09Longitude()), Double.parseDouble(mFencesList.get(i).getBd09Latitude()))) {
                        isSafe = true;
                    }
                }
            } catch (Exception e) {
                // Fallback for radius strings that are not integers: "0.5" becomes 0.5, truncated
                // to 0, so the fence is tested with a zero radius.
                if (devLatlng == null) {
                    continue;
                }
                if (presenter.useGoogleMap()) {
                    if (mFencesList.get(i).getLocationInChina() == 1) {
                        if (presenter.inInCircle(Double.valueOf(devLatlng.longitude), Double.valueOf(devLatlng.latitude), Double.valueOf(Double.valueOf(mFencesList.get(i).getRadius()).intValue() * 1000), Double.valueOf(Double.parseDouble(mFencesList.get(i).getGcj02Longitude())), Double.valueOf(Double.parseDouble(mFencesList.get(i).getGcj02Latitude())))) {
                            isSafe = true;
                        }
                    } else {
                        if (presenter.inInCircle(Double.valueOf(devLatlng.longitude), Double.valueOf(devLatlng.latitude), Double.valueOf(Double.valueOf(mFencesList.get(i).getRadius()).intValue() * 1000), Double.valueOf(Double.parseDouble(mFencesList.get(i).getWsg84Longitude())), Double.valueOf(Double.parseDouble(mFencesList.get(i).getWsg84Latitude())))) {
                            isSafe = true;
                        }
                    }
                } else {
                    if (presenter.inInCircle(Double.valueOf(devLatlng.longitude), Double.valueOf(devLatlng.latitude), Double.valueOf(Double.valueOf(mFencesList.get(i).getRadius()).intValue() * 1000), Double.valueOf(Double.parseDouble(mFencesList.get(i).getBd09Longitude())), Double.valueOf(Double.parseDouble(mFencesList.get(i).getBd09Latitude())))) {
                        isSafe = true;
                    }
                }
            }
        }
        // Only the last device position and fences decide the badge; no history is kept.
        this.isSafe = isSafe;
        // With no fences neither badge is shown.
        if (mFencesList.size() == 0) {
            safeView.setVisibility(View.GONE);
            dangerView.setVisibility(View.GONE);
        } else if (this.isSafe) {
            safeView.setVisibility(View.VISIBLE);
            dangerView.setVisibility(View.GONE);
        } else {
            safeView.setVisibility(View.GONE);
            dangerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reflects online state. The adapter gets the flag; showByMode is called with the current
     * mode, so it changes something only when the presenter reports the device disconnected.
     * Online restores dark titles and enables the controls; offline greys them, shows "-%" for
     * battery and hides the fence badges.
     */
    @Override
    public void setIsOnline(boolean isOnline, boolean showTip) {
        // Null until init has built the grid.
        if (mDeviceFunctionAdapter != null) {
            mDeviceFunctionAdapter.setOnLine(isOnline);
        }
        
        // The same mode is passed, so this only resets views when the presenter reports no
        // connection.
        showByMode(presenter.getCurMode());

        // The mode and feature rows are enabled here but not disabled in the offline branch; their
        // click handlers check isDeviceIsConnect themselves.
        if (isOnline) {
            tvWorkModeTitle.setTextColor(Color.parseColor("#313131"));
            tvFeatureTitle.setTextColor(Color.parseColor("#313131"));
            tvFoundTitle.setTextColor(Color.parseColor("#313131"));
            tvNormalTitle.setTextColor(Color.parseColor("#313131"));
            tvFollowTitle.setTextColor(Color.parseColor("#313131"));
            tvFence.setTextColor(Color.parseColor("#313131"));
            tvRestart.setTextColor(Color.parseColor("#313131"));
            tvOff.setTextColor(Color.parseColor("#313131"));
            ivNormal.setColorFilter(null);
            ivFollow.setColorFilter(null);
            ivFence.setColorFilter(null);
            ivOff.setColorFilter(null);
            ivRestart.setColorFilter(null);
            ivFind.setColorFilter(null);
            tvBindNow.setBackgroundResource(R.drawable.gy_rect_corner_solid_green);
            tvBindNow.setEnabled(true);
            lyFind.setEnabled(true);
            lyNormal.setEnabled(true);
            lyFollow.setEnabled(true);
            lyFence.setEnabled(true);
            lyRestart.setEnabled(true);
            lyOff.setEnabled(true);
            modeTipView.setVisibility(View.VISIBLE);
        } else {
            // showTip lets callers skip the toast on repeated offline reports.
            if (showTip) {
                ToastUtils.showShort(getString(R.string.gy_device_offline_tips));
            }
            tvBindNow.setBackgroundResource(R.drawable.gy_rect_corner_solid_grid2);
            tvBindNow.setEnabled(false);
            tvWorkModeTitle.setTextColor(Color.parseColor("#D0D0D0"));
            tvFeatureTitle.setTextColor(Color.parseColor("#D0D0D0"));
            tvFoundTitle.setTextColor(Color.parseColor("#D0D0D0"));
            tvNormalTitle.setTextColor(Color.parseColor("#D0D0D0"));
            tvFollowTitle.setTextColor(Color.parseColor("#D0D0D0"));
            tvFence.setTextColor(Color.parseColor("#D0D0D0"));
            tvRestart.setTextColor(Color.parseColor("#D0D0D0"));
            tvOff.setTextColor(Color.parseColor("#D0D0D0"));
            modeTipView.setVisibility(View.GONE);
            tvBattery.setText("-%");
            setIvFindUnable();
            ivNormal.setBackgroundResource(R.drawable.gy_grid_circle);
            ivNormal.setImageResource(R.mipmap.normal_ic);
            ivNormal.setColorFilter(Color.parseColor("#e7e7e7"));
            ivFollow.setBackgroundResource(R.drawable.gy_grid_circle);
            ivFollow.setImageResource(R.mipmap.track_ic);
            ivFollow.setColorFilter(Color.parseColor("#e7e7e7"));
            ivFence.setColorFilter(Color.parseColor("#e7e7e7"));
            ivOff.setColorFilter(Color.parseColor("#e7e7e7"));
            ivRestart.setColorFilter(Color.parseColor("#e7e7e7"));
            safeView.setVisibility(View.GONE);
            dangerView.setVisibility(View.GONE);
        }
    }

    /**
     * Offline style for the find icon: the selected image greyed by a color filter. Protected so
     * subclasses can restyle it.
     */
    protected void setIvFindUnable() {
        ivFind.setBackgroundResource(R.drawable.gy_grid_circle);
        ivFind.setImageResource(R.mipmap.found_sel_ic);
        ivFind.setColorFilter(Color.parseColor("#e7e7e7"));
    }

    /**
     * One dispatcher for every page click. Each path reports the click to
     * SensorsDataAutoTrackHelper once: early returns report before returning, and the other paths
     * fall through to the call at the end.
     */
    @Override
    public void onClick(View view) {
        // Back arrow: during high-precision search it offers to stop instead of closing the
        // activity.
        if (view.getId() == R.id.iv_back) {
            if (presenter.isHigh()) {
                showStopSearchDialog(true, TOUCH_STOP_INDEX);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            getActivity().finish();
        } else if (view.getId() == R.id.ly_poi) {
            if (!presenter.isDeviceIsConnect()) {
                ToastUtils.showShort(getString(R.string.gy_device_offline_tips));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (presenter.isHigh()) {
                showStopSearchDialog(true, TOUCH_STOP_INDEX);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // Stays 0 when no counter is stored, when it was stored on another day, or when it
            // cannot be parsed.
            int count = 0;
            // The counter key is the device id followed by "POSITIONINGACCURACY", so each device
            // has its own daily count.
            final String positionAccuracy = SharedPreferencesUtil.getString(getContext(), mac + "POSITIONINGACCURACY");
            Date date = new Date(System.currentTimeMillis());
            String str = formatter.format(date);
            if (!TextUtils.isEmpty(positionAccuracy)) {
                try {
                    PositioningAccuracyBean positioningAccuracyBean = GsonUtils.fromJson(positionAccuracy, PositioningAccuracyBean.class);
                    // Yesterday's count does not carry over: it is used only when its day stamp
                    // equals today's.
                    if (str.equals(positioningAccuracyBean.time)) {
                        count = positioningAccuracyBean.num;
                    }

                } catch (Exception e) {
                    // 解析失败时按 0 次处理
                    count = 0;
                }
            }
            // Stops a countdown left from an earlier dialog before the new one starts.
            mHandler.removeMessages(WHAT_SELETE_MODEL);

            if (mSelectModelDialog != null && mSelectModelDialog.isShowing()) {
                mSelectModelDialog.dismiss();
            }
            // Each opening starts from 5 seconds.
            mCountdown = 5;
            int finalCount = count;
            // User choice: any choice stops the countdown. Type 2 without mHighLocation calls
            // showBuyAdvanced and closes; type 2 with three uses today does nothing and leaves the
            // dialog open; anything else goes to selectModel.
            mSelectModelDialog = AppDialog.selLocateModeDialog(getContext(), type -> {
                mHandler.removeMessages(WHAT_SELETE_MODEL);
                // High precision is not available: showBuyAdvanced is called and the dialog
                // closes.
                if (type == 2 && !mHighLocation) {
                    showBuyAdvanced();
                    if (mSelectModelDialog.isShowing()) {
                        mSelectModelDialog.dismiss();
                    }
                    return;
                }

                // Daily limit reached: the countdown has already been removed, so the dialog
                // simply stays open.
                if (type == 2 && finalCount >= 3) {
                    return;
                }
                selectModel(type, finalCount);
            });

            // These views belong to the dialog's content, so they are looked up after it is built.
            tvLocateModeTitle = mSelectModelDialog.findViewById(R.id.tv_title);
            tvRemainingToday = mSelectModelDialog.findViewById(R.id.tv_remaining_today);
            TextView tvHighPrecisionPosition = mSelectModelDialog.findViewById(R.id.tv_high_precision_position);

            // Renders the initial "5" in the same style the countdown ticks use.
            String countdown = String.valueOf(mCountdown);
            String countdownModel = getActivity().getString(R.string.gy_select_location_mode, countdown);
            SpannableString countdownModelSpannable = new SpannableString(countdownModel);
            ForegroundColorSpan irc06Span = new ForegroundColorSpan(getResources().getColor(R.color.gy_color_1fc10a));
            countdownModelSpannable.setSpan(irc06Span, countdownModel.indexOf(countdown), countdownModel.indexOf(countdown) + countdown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLocateModeTitle.setText(countdownModelSpannable);

            mSelectModelDialog.show();
            // The first tick arrives one second after the dialog appears.
            countDownSelectModel();

            // Cancelling the dialog stops the countdown, so nothing is auto-selected afterwards.
            mSelectModelDialog.setOnCancelListener(dialog -> mHandler.removeMessages(WHAT_SELETE_MODEL));
            // Remaining uses are 3 minus count, never below zero: count 1 → "2"; count 3 or more
            // selects the "none left" string.
            String remainingCount = String.valueOf(count >= 3 ? 0 : 3 - count);
            String remaining = count >= 3 ? getActivity().getString(R.string.gy_remaining_zero_today) : getActivity().getString(R.string.gy_remaining_today, remainingCount);
            SpannableString remainingSpannable = new SpannableString(remaining);
            ForegroundColorSpan cr1207Span = count >= 3 ? new ForegroundColorSpan(getResources().getColor(R.color.color_ff4e4e)) : new ForegroundColorSpan(getResources().getColor(R.color.gy_color_1fc10a));
            // Colors the first occurrence of the number in the formatted text; if it does not
            // appear, the text is shown unstyled.
            int index = remaining.indexOf(remainingCount);
            if (index >= 0) {
                remainingSpannable.setSpan(cr1207Span, index, index + remainingCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRemainingToday.setText(remainingSpannable);
            } else {
                tvRemainingToday.setText(remaining);
            }
            // At the limit, both the remaining text and the high-precision option are greyed.
            if (count >= 3) {
                tvRemainingToday.setTextColor(getActivity().getResources().getColor(R.color.gy_color_3f000000));
                tvHighPrecisionPosition.setTextColor(getActivity().getResources().getColor(R.color.gy_color_3f000000));
            } else {
                tvRemainingToday.setTextColor(getActivity().getResources().getColor(R.color.color_black_85));
                tvHighPrecisionPosition.setTextColor(getActivity().getResources().getColor(R.color.color_black_85));
            }
        } else if (view.getId() == R.id.ly_find) {//寻宠模式
            // Shared with subclasses through the title and message resource ids.
            switchToFindMode(R.string.gy_find, R.string.gy_find_content);
        } else if (view.getId() == R.id.ly_normal) {
            // Normal mode: refused when offline and ignored when already active; otherwise it asks
            // for confirmation and then sends the switch.
            if (!presenter.isDeviceIsConnect()) {
                ToastUtils.showShort(getString(R.string.gy_device_offline_tips));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Already normal: only the click is reported.
            if (presenter.getCurMode() == MODE_NORMAL) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Confirming calls changeToNormalMode(true), whose success callback redraws the page
            // in normal mode.
            AppDialog.confirm(getActivity(), getString(R.string.gy_normal), getString(R.string.gy_normal_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm_change), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeToNormalMode(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).show();
        } else if (view.getId() == R.id.ly_follow) {
            // Tracking mode: refused when offline, already active or during high-precision search;
            // confirming sends "3" under key "2".
            if (!presenter.isDeviceIsConnect()) {
                ToastUtils.showShort(getString(R.string.gy_device_offline_tips));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (presenter.getCurMode() == MODE_TRACKING) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (presenter.isHigh()) {
                showStopSearchDialog(true, TOUCH_STOP_INDEX);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            AppDialog.confirm(getActivity(), getString(R.string.gy_follow), getString(R.string.gy_follow_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm_change), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // High precision is stopped only after the device accepts the switch, and
                    // before the page changes mode.
                    Map<String, Object> map = new HashMap<>();
                    map.put("2", "3");
                    showLoading();
                    presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
                        @Override
                        public void onSuccess() {
                            stopHighLocation();
                            dismissLoading();
                            showByMode(MODE_TRACKING);
                        }

                        @Override
                        public void onFail(String error) {
                            dismissLoading();
                            ToastUtils.showShort(error);
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).show();
        } else if (view.getId() == R.id.tv_frq_10) {
            // The three frequency buttons send "2", "3" or "4" under key "6" and highlight the
            // same id through setFrq only after success.
            Map<String, Object> map = new HashMap<>();
            map.put("6", "2");
            showLoading();
            presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
                @Override
                public void onSuccess() {
                    dismissLoading();
                    setFrq(2);
                }

                @Override
                public void onFail(String error) {
                    dismissLoading();
                    ToastUtils.showShort(error);
                }
            });
        } else if (view.getId() == R.id.tv_frq_15) {
            Map<String, Object> map = new HashMap<>();
            map.put("6", "3");
            showLoading();
            presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
                @Override
                public void onSuccess() {
                    dismissLoading();
                    setFrq(3);
                }

                @Override
                public void onFail(String error) {
                    dismissLoading();
                    ToastUtils.showShort(error);
                }
            });
        } else if (view.getId() == R.id.tv_frq_30) {
            Map<String, Object> map = new HashMap<>();
            map.put("6", "4");
            showLoading();
            presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
                @Override
                public void onSuccess() {
                    dismissLoading();
                    setFrq(4);
                }

                @Override
                public void onFail(String error) {
                    dismissLoading();
                    ToastUtils.showShort(error);
                }
            });
        } else if (view.getId() == R.id.ly_off) {
            // Power off and restart are refused during high-precision search.
            if (presenter.isHigh()) {
                showStopSearchDialog(true, CHANGE_MODEL_STOP_INDEX);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            clickOff();
        } else if (view.getId() == R.id.ly_restart) {
            if (presenter.isHigh()) {
                showStopSearchDialog(true, CHANGE_MODEL_STOP_INDEX);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            clickRestart();
        } else if (view.getId() == R.id.ly_fence) {
            clickLyFence();
        } else if (view.getId() == R.id.ly_pet) {
            // Opens pet editing with the cached pet; with no pet the click is only reported.
            if (pet != null) {
                Intent intent = new Intent(getActivity(), PetInfoActivity.class);
                intent.putExtra("isNew", false);
                intent.putExtra("pet", pet);
                intent.putExtra("MODIFY_TYPE", getModifyType());
                intent.putExtra("mac", mac);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.tv_bind_now) {
            // Binding a new pet requires a connected device.
            if (!presenter.isDeviceIsConnect()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intent intent = new Intent(getActivity(), PetInfoActivity.class);
            intent.putExtra("isNew", true);
            intent.putExtra("MODIFY_TYPE", getModifyType());
            intent.putExtra("mac", mac);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_history) {
            Intent intent = new Intent(getActivity(), HistoryTrackActivity.class);
            intent.putExtra("mac", mac);
            startActivity(intent);
        } else if (view.getId() == R.id.ly_nav) {
            // Navigation needs a known device position; the chosen map type goes to openMap.
            if (devLatlng != null) {
                AppDialog.selMapDialog(getContext(), new AppDialog.MapSelCallback() {
                    @Override
                    public void onSel(int type) {
                        openMap(devLatlng.latitude, devLatlng.longitude, type);
                    }
                }).show();
            }

        } else if (view.getId() == R.id.ly_setting) {
            clickSetting();
        } else if (view.getId() == R.id.ly_day) {
            // The service page opens only when the presenter has service data.
            if (TextUtils.isEmpty(presenter.getServiceJson())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intent intent = new Intent(getActivity(), ServiceActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("days", presenter.getDay());
            intent.putExtra("servicesJson", presenter.getServiceJson());
            startActivity(intent);
        } else if (view.getId() == R.id.ly_share) {
            // Sharing needs a device position; the share dialog's type picks WeChat (1), Facebook
            // (2) or Twitter (any other value).
            if (devLatlng == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            AppDialog.shareDialog(getContext(), new AppDialog.ShareCallback() {
                @Override
                public void onShare(int type) {
                    // Type 1 requires the app checked by isInstallApk; a null devAddress cancels
                    // the share without a message.
                    if (type == 1) {
                        if (MapUtil.isInstallApk(getContext(), "com.tencent.mm")) {
                            if (devAddress == null) {
                                return;
                            }
                            // Placeholders are replaced textually: lat 31.2 and lng 121.5 give
                            // "...ucl.html?lng=121.5&lat=31.2&lang=" followed by the presenter's
                            // language.
                            String shareUrl = IP.BASE_H5_URL + "ucl.html?lng={lng}&lat={lat}&lang=" + presenter.getLanguage();
                            shareUrl = shareUrl.replace("{lat}", "" + devLatlng.latitude).replace("{lng}", "" + devLatlng.longitude);
                            WeChatShareUtils.getInstance(getContext()).shareUrl(shareUrl, "分享位置", null, devAddress, 0);
                        } else {
                            ToastUtils.showShort(getString(R.string.gy_wechat_not_install));
                        }
                    } else if (type == 2) {
                        shareToFacebook();
                    } else {
                        shareToTwitter();
                    }
                }
            }).show();
        }
        // Reached by every branch that does not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Power-off command: refused offline; after confirmation sends "2" under key "4". Success only
     * hides the loading indicator.
     */
    private void clickOff() {
        if (!presenter.isDeviceIsConnect()) {
            ToastUtils.showShort(getString(R.string.gy_device_offline_tips));
            return;
        }
        AppDialog.confirmCenter(getActivity(), getString(R.string.gy_off), getString(R.string.gy_off_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                Map<String, Object> map = new HashMap<>();
                // Restart sends "1" under the same key "4".
                map.put("4", "2");
                presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
                    @Override
                    public void onSuccess() {
                        dismissLoading();
                    }

                    @Override
                    public void onFail(String error) {
                        dismissLoading();
                        ToastUtils.showShort(error);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }

    /**
     * Switches to find mode after three checks (connected, not already in find mode, no
     * high-precision search) and a confirmation. The helper decides when the switch may go ahead;
     * only then is "2" sent under key "2".
     */
    protected void switchToFindMode(int tittleResId, int tipResId) {
        if (!presenter.isDeviceIsConnect()) {
            ToastUtils.showShort(getString(R.string.gy_device_offline_tips));
            return;
        }
        // Already in find mode: nothing happens and no toast is shown.
        if (presenter.getCurMode() == MODE_FIND) {
            return;
        }
        // High-precision search must be stopped first; the stop-search dialog is shown instead.
        if (presenter.isHigh()) {
            showStopSearchDialog(true, CHANGE_MODEL_STOP_INDEX);
            return;
        }

        AppDialog.confirm(getActivity(), getString(tittleResId), getString(tipResId), getString(R.string.gy_cancel), getString(R.string.gy_confirm_change), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the helper runs so onResume stays idle while the switch is in
                // progress.
                isChangeMode = true;
                // readyToSwitch is called by the helper; the command goes out from that callback.
                switchFindModeHelper.changeToFindMode(new SwitchFindHelper.SwitchCallback() {
                    @Override
                    public void readyToSwitch() {
                        Map<String, Object> map = new HashMap<>();
                        // Find mode is "2" under key "2".
                        map.put("2", "2");
                        showLoading();
                        presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
                            @Override
                            public void onSuccess() {
                                // On success high precision is stopped before the mode change;
                                // both callbacks clear isChangeMode.
                                stopHighLocation();
                                showByMode(MODE_FIND);
                                dismissLoading();
                                isChangeMode = false;
                            }

                            @Override
                            public void onFail(String error) {
                                dismissLoading();
                                ToastUtils.showShort(error);
                                isChangeMode = false;
                            }
                        });
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }

    /**
     * Opens device settings for this device; protected so subclasses can redirect it.
     */
    protected void clickSetting() {
        Intent intent = new Intent(getActivity(), DevSettingActivity.class);
        intent.putExtra("mac", mac);
        startActivity(intent);
    }

    /**
     * Restart command: refused offline; after confirmation sends "1" under key "4".
     */
    protected void clickRestart() {
        if (!presenter.isDeviceIsConnect()) {
            ToastUtils.showShort(getString(R.string.gy_device_offline_tips));
            return;
        }
        AppDialog.confirmCenter(getActivity(), getString(R.string.gy_restart), getString(R.string.gy_restart_content), getString(R.string.gy_cancel), getString(R.string.gy_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("4", "1");
                showLoading();
                presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
                    @Override
                    public void onSuccess() {
                        dismissLoading();
                    }

                    @Override
                    public void onFail(String error) {
                        dismissLoading();
                        ToastUtils.showShort(error);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }

    /**
     * Fence list screen for this device; requires a connection.
     */
    protected void clickLyFence() {
        if (!presenter.isDeviceIsConnect()) {
            ToastUtils.showShort(getString(R.string.gy_device_offline_tips));
            return;
        }
        Intent intent = new Intent(getActivity(), ElectronicFenceActivity.class);
        intent.putExtra("mac", mac);
        startActivity(intent);
    }

    /**
     * Shares the location link through the Twitter composer. devLatlng must be non-null; the share
     * click handler checks it before calling.
     */
    public void shareToTwitter() {
        try {
            String shareUrl = IP.BASE_H5_URL + "ucl.html?lng={lng}&lat={lat}&lang=" + presenter.getLanguage();
            shareUrl = shareUrl.replace("{lat}", "" + devLatlng.latitude).replace("{lng}", "" + devLatlng.longitude);
            // new URL throws MalformedURLException for a bad base URL; the stack trace is printed
            // and nothing is shown.
            TweetComposer.Builder builder = new TweetComposer.Builder(getContext()).url(new URL(shareUrl));
            builder.show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the location link as plain text to the Facebook app only; if it is not installed
     * startActivity throws ActivityNotFoundException and a toast explains.
     */
    public void shareToFacebook() {
        String shareUrl = IP.BASE_H5_URL + "ucl.html?lng={lng}&lat={lat}&lang=" + presenter.getLanguage();
        shareUrl = shareUrl.replace("{lat}", "" + devLatlng.latitude).replace("{lng}", "" + devLatlng.longitude);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Setting the package skips the chooser and limits the intent to that app.
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(getString(R.string.gy_facebook_not_install));
        }
    }

    /**
     * Called by the base fragment; the presenter holds this fragment as its view.
     */
    @Override
    protected DeviceDetailFragmentPresenter createPresenter() {
        return new DeviceDetailFragmentPresenter(this);
    }

    /**
     * Layout that must contain every id init looks up.
     */
    @Override
    protected int initLayoutID() {
        return R.layout.gy_layout_dev_detail;
    }

    /**
     * Reads the device id and name, hands the id to the presenter, then runs setup: the region
     * check and the first init, then presenter.oauth().
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be present; getString on a null bundle throws.
        Bundle args = getArguments();
        mac = args.getString("deviceImei");
        mName = args.getString("deviceName");
        // Set before checkCurrentPoi so the first init already has the device id.
        presenter.setMac(mac);

        checkCurrentPoi();
        // Called after init has started the map and the presenter.
        presenter.oauth();
    }


    /**
     * Picks the map from the stored region, runs init at once, then starts a one-shot phone
     * location whose result corrects the region and runs init again.
     */
    public void checkCurrentPoi() {
        // A stored 0 means domestic; any other value means abroad.
        if (SharedPreferencesUtil.getInt(getContext(), "ISABROAD") == 0) {
            presenter.setAbroad(false);
        } else {
            presenter.setAbroad(true);
        }
        // The first init runs before the location result, so the page appears without waiting for
        // it.
        init();
        // The client needs no options here; only the first result is used.
        mapTypeLocationClient = new LocationClient(getActivity());
        mapTypeLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stopped and unregistered on the first result, so later results cannot run init
                // again.
                mapTypeLocationClient.stop();
                mapTypeLocationClient.unRegisterLocationListener(this);
                isCheck = true;
                myBdLocation = bdLocation;
                LogUtil.d("onReceiveLocation bdLocation Latitude=" + bdLocation.getLatitude() + " Longitude=" + bdLocation.getLongitude() + " errorCode=" + bdLocation.getLocType());
                // Only LOCATION_WHERE_IN_CN counts as domestic; any other value, unknown included,
                // is treated as abroad.
                if (bdLocation.getLocationWhere() == BDLocation.LOCATION_WHERE_IN_CN) {
                    LogUtil.d("onReceiveLocation 国内");
                    presenter.setAbroad(false);
                    SharedPreferencesUtil.saveInt(getContext(), "ISABROAD", 0);
                } else {
                    LogUtil.d("onReceiveLocation 国外");
                    presenter.setAbroad(true);
                    SharedPreferencesUtil.saveInt(getContext(), "ISABROAD", 1);
                }
                // Rebinds everything for the region just found; the saved value makes the next
                // start choose correctly from the beginning.
                DeviceDetailFragment.this.init();
            }
        });
        // Results arrive asynchronously on the listener above.
        mapTypeLocationClient.start();
    }

    /**
     * Refreshes pet and device data when the page comes back, but only after the region check and
     * not during a find-mode switch.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Before the region check init has not finished, so there is nothing to refresh.
        if (!isCheck) {
            return;
        }
        // The find-mode switch may have opened another screen; refreshing now would interfere with
        // it.
        if (isChangeMode) {
            LogUtil.d("on Resume 切换模式不处理");
            return;
        }
        // On the Google map, pet info is queried only after onMapReady.
        if (presenter.useGoogleMap()) {
            if (mGoogleMap != null) {
                presenter.queryPetInfo();
            }
        } else {
            // Baidu: restart phone location and resume the map view to match onPause.
            if (mLocationClient != null) {
                mLocationClient.restart();
            }
            if (mMapView != null) {
                mMapView.onResume();
            }
            presenter.queryPetInfo();
        }

        LogUtil.d("on Resume queryDeviceProps");
        // Device properties are queried on every qualifying resume, whichever map is used.
        presenter.queryDeviceProps();
    }

    /**
     * Pauses the Baidu map view and phone location; the Google map fragment is not touched here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!presenter.useGoogleMap()) {
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            if (mMapView != null) {
                mMapView.onPause();
            }
        }
    }

    /**
     * Closes the locate-mode dialog, returns the device to normal mode without UI, stops high
     * precision and the ring timers, stops presenter work and both location clients, and destroys
     * the Baidu map view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // An open dialog would outlive the fragment.
        if (mSelectModelDialog != null && mSelectModelDialog.isShowing()) {
            mSelectModelDialog.dismiss();
        }
        // -1 appears to be a mode value for which no command is sent, like normal mode.
        int curMode = presenter.getCurMode();
        if (curMode != DeviceDetailFragment.MODE_NORMAL && curMode != -1) {
            changeToNormalMode(false);
        }
        // Clears every pending handler message, so no countdown, animation round or ring resend
        // runs after destruction.
        stopHighLocation();
        mHandler.removeMessages(WHAT_SEND_RING);
        mHandler.removeMessages(WHAT_STOP_RING);
        
        // Stops the presenter's find, follow and position-query work.
        presenter.stopFindPetMode();
        presenter.stopFollowMode();
        presenter.stopQueryPosition();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The region check may still be waiting for its first result.
        if (mapTypeLocationClient != null) {
            mapTypeLocationClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        // Nulling mMapView makes MyLocationListener ignore results that arrive after destruction.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        presenter.useGoogleMap();
    }

    /**
     * Google map ready: stores it, makes taps offer to stop an animating search just as Baidu
     * touches do, and only now starts the presenter.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Taps matter only while a locate animation runs.
        mGoogleMap.setOnMapClickListener(latLng -> {
            if (!locationView.hasAnimation()) {
                return;
            }
            showStopSearchDialog(true, TOUCH_STOP_INDEX);
        });
        // Deferred from init so the presenter never draws on a null mGoogleMap.
        presenter.init();
    }

    /**
     * Applies the locate mode chosen in the dialog; only allowed in normal mode. Type 2 collapses
     * the sheet, saves today's use count plus one and asks the presenter to start; any other type
     * stops high precision and sends "1" under key "7", then queries the position on success.
     */
    private void selectModel(int type, int count) {
        // Outside normal mode the dialog is left as it is.
        if (presenter.getCurMode() != MODE_NORMAL) {
            return;
        }
        if (mSelectModelDialog != null && mSelectModelDialog.isShowing()) {
            mSelectModelDialog.dismiss();
        }
        // Stops the auto-select countdown so it cannot select a second time.
        mHandler.removeMessages(WHAT_SELETE_MODEL);
        if (type == 2) {  // 高精度, 收起BottomSheet
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            // Saves count + 1 with today's stamp, e.g. count 1 stores num 2; the next dialog then
            // shows one use remaining.
            Date date = new Date(System.currentTimeMillis());
            String str = formatter.format(date);
            PositioningAccuracyBean positioningAccuracyBean = new PositioningAccuracyBean();
            positioningAccuracyBean.setTime(str);
            positioningAccuracyBean.setNum(count + 1);

            String positioningAccuracyJson = GsonUtils.toJson(positioningAccuracyBean);
            SharedPreferencesUtil.saveString(getContext(), mac + "POSITIONINGACCURACY", positioningAccuracyJson);
            // Arguments (0, 0) are sent here; the first animation round starts in
            // accuracyPosition.
            presenter.setAccuracyPosition(0, 0);
            animationIndex = 0;

        } else {
            // Normal positioning cancels any running high-precision animation first.
            stopHighLocation();

            Map<String, Object> map = new HashMap<>();
            map.put("7", "1");
            showLoading();
            if (clPositioningAccuracy != null) {
                clPositioningAccuracy.setVisibility(View.GONE);
            }
            presenter.setDeviceProps(map, new DeviceDetailFragmentPresenter.ControlCallback() {
                @Override
                public void onSuccess() {
                    dismissLoading();

                    // Asks for the position again; the answer arrives through addPetMarkerOnMap.
                    presenter.queryDevicePosition(false);

                }

                @Override
                public void onFail(String error) {
                    dismissLoading();
                    // Failure shows the positioning error dialog instead of a toast.
                    AppDialog.getPoiError(getContext()).show();
                }
            });
        }
    }

    /**
     * 切换model倒计时
     */
    private void countDownSelectModel() {
        // Runs one tick later; the WHAT_SELETE_MODEL handler requeues itself until it
        // auto-selects.
        mHandler.sendEmptyMessageDelayed(WHAT_SELETE_MODEL, 1000);
    }

    /**
     * Queues one stop-search tick; arg1 keeps the round number for the text.
     */
    private void stopSearchCountdown(int countSecond) {
        Message message = Message.obtain();
        message.what = WHAT_STOP_SEARCH_COUNTDOWN;
        message.arg1 = countSecond;
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Shows the stop-search dialog once at a time. With showTip false it counts down from 5 with
     * the round number; otherwise it shows a static prompt. The first button stops the search and
     * draws the final marker; the second, in countdown form, restarts the next round at once.
     */
    private void showStopSearchDialog(boolean showTip, int countSecond) {
        // A dialog already showing wins, so a map touch during the countdown does not replace it.
        if (mStopSearchDialog != null && mStopSearchDialog.isShowing()) {
            return;
        }
        CharSequence content;
        // Countdown form, used between rounds by showNextAnimation.
        if (!showTip) {
            mStopSearchCountdown = 5;
            String countdown = String.valueOf(5);
            // The span is placed by the raw template's last "%s", the same way the handler's tick
            // does it.
            int index = getActivity().getString(R.string.gy_agps_tips).lastIndexOf("%s");
            String tips = getActivity().getString(R.string.gy_agps_tips, String.valueOf(countSecond), countdown);
            SpannableString spannableString = new SpannableString(tips);
            ForegroundColorSpan irc06Span = new ForegroundColorSpan(getResources().getColor(R.color.gy_color_1fc10a));
            spannableString.setSpan(irc06Span, index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content = spannableString;
            // The first tick arrives after one second and shows 4.
            stopSearchCountdown(countSecond);
        } else {
            // Static form for taps, back presses and blocked actions; no countdown.
            content = getActivity().getString(R.string.gy_positioning_accuracy_end_search);
        }
        // Two listeners are given to AppDialog.stopSearchDialog: the first stops the search and
        // the second continues it.
        mStopSearchDialog = AppDialog.stopSearchDialog(getContext(), content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectModelDialog != null && mSelectModelDialog.isShowing()) {
                    mSelectModelDialog.dismiss();
                }

                // Stopping clears all timers and the animation, and hides the accuracy panel.
                stopHighLocation();
                // Only touch-type stops update the panel here; showMarker then updates it again
                // from animationIndex, which has not been reset yet.
                if (countSecond == TOUCH_STOP_INDEX) {
                    showPositioningAccuracy(false);
                }
                // Without a cached position no marker can be drawn, and only the reset below runs.
                if (devLatlng != null) {
                    showMarker(devLatlng.latitude, devLatlng.longitude, lastTime, lastAddress, false);
                }
                // Back to the idle state used by showPositioningAccuracy.
                animationIndex = 0;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In countdown form, continuing cancels the 5-second wait and posts the next round
                // now; in static form it only reports the click.
                if (!showTip) {
                    isAnimation = false;
                    mHandler.removeMessages(WHAT_SELETE_MODEL);
                    mHandler.removeMessages(WHAT_ANIMATION);
                    // Clears every pending message, the scheduled WHAT_ANIMATION and the countdown
                    // ticks included, before posting the round again.
                    mHandler.removeCallbacksAndMessages(null);
                    locationView.cancel();
                    Message message = Message.obtain();
                    message.what = WHAT_ANIMATION;
                    AnimationBean animationBean = new AnimationBean();
                    animationBean.address = lastAddress;
                    animationBean.duration = AGPS_COUNTDOWN;
                    animationBean.lng = devLatlng.longitude;
                    animationBean.lat = devLatlng.latitude;
                    animationBean.newlyLocated = true;
                    animationBean.time = lastTime;
                    // Same mapping as showNextAnimation: round 1 continues as 2, anything else as
                    // 3. devLatlng must be non-null here.
                    animationBean.index = countSecond == 1 ? 2 : 3;
                    message.obj = animationBean;
                    // Sent without delay, so the next round starts as soon as the handler runs.
                    mHandler.sendMessage(message);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        // Bound after building so the tick handler can update this dialog's text.
        tvStopSearchContent = mStopSearchDialog.findViewById(R.id.tv_content);
        mStopSearchDialog.show();
    }

    /**
     * Shows the "accuracy improved by N%" panel with a random percentage. isNormal gives 40–50%;
     * otherwise the range follows animationIndex (1 → 10–20, 2 → 20–30, 3 → 30–50). With no
     * reported positions and animationIndex 0 the panel is hidden.
     */
    private void showPositioningAccuracy(boolean isNormal) {
        // Used when a GPS-quality result ends the search.
        if (isNormal) {
            // nextInt's upper bound is exclusive, so (40, 51) yields 40 through 50.
            String percent = ThreadLocalRandom.current().nextInt(40, 51) + "%";
            String content = getString(R.string.gy_improve_positioning_accuracy, percent);
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan forestSpan = new ForegroundColorSpan(getResources().getColor(R.color.gy_color_1fc10a));
            int index = content.indexOf(percent);
            spannableString.setSpan(forestSpan, index, index + percent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPositioningAccuracy.setText(spannableString);
            if (clPositioningAccuracy != null) {
                clPositioningAccuracy.setVisibility(View.VISIBLE);
            }
        } else {
            // Nothing was reported and no round ran, so there is no improvement to show.
            if (presenter.getLocationCount() <= 0 && animationIndex == 0) {
                if (clPositioningAccuracy != null) {
                    clPositioningAccuracy.setVisibility(View.GONE);
                }
            } else {
                // With animationIndex 0 but a positive location count, none of the branches match
                // and the panel keeps its current state.
                if (animationIndex == 1) {
                    // After round 2 (animationIndex 1): 10 through 20.
                    String percent = ThreadLocalRandom.current().nextInt(10, 21) + "%";
                    String content = getString(R.string.gy_improve_positioning_accuracy, percent);
                    SpannableString spannableString = new SpannableString(content);
                    ForegroundColorSpan forestSpan = new ForegroundColorSpan(getResources().getColor(R.color.gy_color_1fc10a));
                    int index = content.indexOf(percent);
                    spannableString.setSpan(forestSpan, index, index + percent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPositioningAccuracy.setText(spannableString);
                    if (clPositioningAccuracy != null) {
                        clPositioningAccuracy.setVisibility(View.VISIBLE);
                    }
                } else if (animationIndex == 2) {
                    // After round 3 (animationIndex 2): 20 through 30.
                    String percent = ThreadLocalRandom.current().nextInt(20, 31) + "%";
                    String content = getString(R.string.gy_improve_positioning_accuracy, percent);
                    SpannableString spannableString = new SpannableString(content);
                    ForegroundColorSpan forestSpan = new ForegroundColorSpan(getResources().getColor(R.color.gy_color_1fc10a));
                    int index = content.indexOf(percent);
                    spannableString.setSpan(forestSpan, index, index + percent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPositioningAccuracy.setText(spannableString);
                    if (clPositioningAccuracy != null) {
                        clPositioningAccuracy.setVisibility(View.VISIBLE);
                    }
                } else if (animationIndex == 3) {
                    // After the third report (animationIndex 3): 30 through 50.
                    String percent = ThreadLocalRandom.current().nextInt(30, 51) + "%";
                    String content = getString(R.string.gy_improve_positioning_accuracy, percent);
                    SpannableString spannableString = new SpannableString(content);
                    ForegroundColorSpan forestSpan = new ForegroundColorSpan(getResources().getColor(R.color.gy_color_1fc10a));
                    int index = content.indexOf(percent);
                    spannableString.setSpan(forestSpan, index, index + percent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPositioningAccuracy.setText(spannableString);
                    if (clPositioningAccuracy != null) {
                        clPositioningAccuracy.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Presenter callback for high-precision positioning. Status 0 starts round 1 at the cached
     * device position, or at the phone's position from the region check when there is none; other
     * statuses are ignored.
     */
    @Override
    public void accuracyPosition(int status, int type) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // Example: status 0 with devLatlng set → agps_1 loops for 180000 ms; when it ends, index 1
        // leads to showNextAnimation, which posts round 2 after 5 s.
        if (status == 0) {
            double lat;
            double lng;
            String time;
            String address;
            // The device's last position is preferred.
            if (devLatlng != null) {
                lat = devLatlng.latitude;
                lng = devLatlng.longitude;
                time = lastTime;
                address = lastAddress;
            } else {
                // No device or phone position: nothing to animate.
                if (myBdLocation == null) {
                    return;
                }
                lat = myBdLocation.getLatitude();
                lng = myBdLocation.getLongitude();
                time = "";
                address = "";
            }

            // agps_1 for round 1; the handler switches to agps_2 and agps_3 for later rounds.
            lottieNewlyLocated.setAnimation("agps_1.json");
            lottieNewlyLocated.loop(true);
            // Duration and index 1 select the timed path in readyToAddMarker when the mode is
            // normal.
            readyToAddMarker(lat, lng, time, address, true, AGPS_COUNTDOWN, 1);
        }
    }

    /**
     * Consumes back during high-precision search and offers to stop it; otherwise lets the host
     * handle back.
     */
    @Override
    public boolean onBackPressed() {
        if (presenter.isHigh()) {
            showStopSearchDialog(true, TOUCH_STOP_INDEX);
            return true;
        }
        return false;
    }

    /**
     * Called from the locate-mode dialog when type 2 is chosen while mHighLocation is false; the
     * body here is empty and, being public, can be overridden.
     */
    public void showBuyAdvanced() {

    }

    /**
     * Cancels high-precision search. Clears the animation flag, hides the accuracy panel, removes
     * every handler message (ring resend and countdowns included), cancels the animation and, if
     * the presenter still reports high precision, sends the same end call as showMarker.
     */
    private void stopHighLocation() {
        isAnimation = false;
        LogUtil.d("stop High Location");
        if (clPositioningAccuracy != null) {
            clPositioningAccuracy.setVisibility(View.GONE);
        }
        // The specific removals are followed by removeCallbacksAndMessages(null), which empties
        // the whole queue.
        mHandler.removeMessages(WHAT_SELETE_MODEL);
        mHandler.removeMessages(WHAT_ANIMATION);
        mHandler.removeMessages(WHAT_STOP_SEARCH_COUNTDOWN);
        mHandler.removeCallbacksAndMessages(null);
        locationView.cancel();

        // The presenter is told only when it still reports high precision.
        if (presenter.isHigh()) {
            presenter.setAccuracyPosition(10, HIGH_PRECISION_POSITION);
        }
    }


    /**
     * Latest phone coordinates from MyLocationListener; onOrientationChanged reuses them to redraw
     * the arrow. Both are 0.0 until the first result.
     */
    private double mMyLatitude;
    private double mMyLongitude;
    /**
     * Last compass heading in whole degrees, applied by both the listener and
     * onOrientationChanged.
     */
    private int myCurrentX;

    /**
     * 本机定位结果，设备坐标缺失时作为定位动画的位置
     */
    private BDLocation myBdLocation;
    /**
     * 定位效果
     */
    LottieAnimationView locationAnimView;

    /**
     * 新定位效果
     */
    LottieAnimationView lottieNewlyLocated;

    /**
     * Updates the direction arrow on the Baidu location dot; the Google map ignores headings here.
     */
    @Override
    public void onOrientationChanged(float x) {
        // The cast truncates, e.g. 123.9 becomes 123.
        myCurrentX = (int) x;
        LogUtil.d("方向:x---->" + x);

        // mBaiduMap exists only when the Baidu map is in use.
        if (!presenter.useGoogleMap()) {
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(myCurrentX).latitude(mMyLatitude)
                    .longitude(mMyLongitude).build();
            mBaiduMap.setMyLocationData(locData);
        }
    }

    /**
     * Receives phone locations from mLocationClient every 2000 ms and feeds the Baidu location
     * layer, centering the camera only on the first result.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Stored so heading updates can reuse the position.
            mMyLatitude = location.getLatitude();
            mMyLongitude = location.getLongitude();
            // The SDK's radius becomes the accuracy circle; the stored heading sets the arrow.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(myCurrentX)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);

            // isFirstLoc is a field, not reset on resume, so the camera recenters on the user only
            // once.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                moveToCenterByBaidu(ll);
            }
        }
    }

    /**
     * Lottie file for both find-mode scans, loaded from the app's assets; subclasses can override
     * it.
     */
    protected String getAnimationFile() {
        return "loading.json";
    }

    /**
     * Passed as MODIFY_TYPE to the pet-info screen; subclasses can override it.
     */
    protected int getModifyType() {
        return 0;
    }

}
