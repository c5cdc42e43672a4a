/*
 * Runs a camera barcode-scan screen and routes each decoded string by its query parameters and by
 * the caller's EXTRA_TYPE_FROM value. A code parameter becomes a recharge code passed through
 * Base64Util.decode. An imei parameter either opens ScanBindDevicePage or, for G2 types scanned
 * from home, starts a device handshake; anything else offers to open the text as a URL or copy it.
 * The handshake is asynchronous: requests go out through the MINA client, and replies come back as
 * G2Rsp events on the main thread via EventBus, with boolean flags recording which step is
 * waiting. The usual order is device info, then auth (which stores a token per Wi-Fi MAC), then an
 * optional logout, then a delayed login request.
 */
package com.lanrotor.zbar.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotor.lansatra.BaseActivity;
import com.lanrotor.lansatra.R;
import com.ixvonia.ui.login.login.LoginActivity;
import com.lanrotor.lansatra.activity.mydevice.BindDevicePage;
import com.lanrotor.lansatra.activity.mydevice.ScanBindDevicePage;
import com.lanrotor.lansatra.activity.mydevice.MyDevicePage;
import com.lanrotor.lansatra.activity.pay.RechargeCardPage;
import com.ixvonia.sdk.utils.MinaClientWrap;
import com.ixvonia.sdk.common.mina.msg.G2AuthReq;
import com.ixvonia.sdk.common.mina.msg.G2AuthRsp;
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoReq;
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp;
import com.lanrotor.lansatra.mina.msg.G2LoginReq;
import com.ixvonia.sdk.common.mina.msg.G2LoginRsp;
import com.ixvonia.sdk.common.mina.msg.G2LogoutReq;
import com.ixvonia.sdk.common.mina.msg.G2LogoutRsp;
import com.ixvonia.sdk.common.mina.msg.G2Rsp;
import com.lanrotor.lansatra.util.Base64Util;
import com.lanrotor.lansatra.util.DeviceUtil;
import com.lanrotor.lansatra.util.DialogUtil;
import com.lanrotor.lansatra.util.DialogUtil.OnClickNoListener;
import com.lanrotor.lansatra.util.DialogUtil.OnClickYesListener;
import com.lanrotor.lansatra.util.SharedPreferencesUtils;
import com.lanrotor.lansatra.util.Utils;
import com.ixvonia.sdk.common.mina.utils.WifiUtil;
import com.lanrotor.zbar.lib.camera.CameraManager;
import com.lanrotor.zbar.lib.decode.CaptureActivityHandler;
import com.lanrotor.zbar.lib.decode.InactivityTimer;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * Implements SurfaceHolder.Callback so that creation of the preview surface can start the camera
 * when onResume ran before the surface existed.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * Intent extra key read once in onCreate; its value, one of the TYPE_FROM_* constants or
     * absent, selects the title, the tip text, the back-link target and how a decoded code is
     * routed.
     */
    public static final String EXTRA_TYPE_FROM = "extra_type_from";
    /**
     * Decode loop handler, created only after the camera opens in initCamera and set to null in
     * onPause; dialogs send it R.id.restart_preview to resume scanning after the user declines a
     * result.
     */
    private CaptureActivityHandler handler;
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed; onResume uses it to choose between
     * opening the camera at once and waiting for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on every onResume: true only while the ringer mode is normal.
     */
    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.50f;
    private boolean vibrate;
    private ClipboardManager clipboard;
    /**
     * what codes for mHandler: handleDecode picks exactly one per scan and handleMessage acts on
     * it; PARSE_BARCODE_FAIL is handled only as a no-op.
     */
    private final static int PARSE_BARCODE_SUC = 300;
    private final static int PARSE_BARCODE_SUC_URL = 301;
    private final static int PARSE_BARCODE_FAIL = 303;
    private final static int PARSE_BARCODE_SUC_INVALID = 310;
    private Context context;
    private TextView tvQRBack;

    private TextView tv_g2_device_tips;
    /**
     * Values for EXTRA_TYPE_FROM. VOUCHER, HOME and MY_DEVICE also force isFirstStart to false, so
     * the skip button appears only for other callers.
     */
    public final static String TYPE_FROM_BIND_DEVICE = "type_from_bind_device";
    public final static String TYPE_FROM_VOUCHER = "type_from_voucher";
    public final static String TYPE_FROM_HOME = "type_from_home";
    public final static String TYPE_FROM_MY_DEVICE = "type_from_my_device";

    /**
     * Step flags for the asynchronous handshake, each set before a request is sent and cleared by
     * the matching reply handler: requestLogin marks a device-info request made for a login, and
     * pendingLogin marks the auth request that follows it. requestFromScanQrcode marks a
     * device-info request made after a G2 code was scanned, and requestLogoutForLogin marks a
     * logout sent so that a login can follow.
     */
    private boolean requestLogin;
    private boolean pendingLogin;
    private boolean requestFromScanQrcode;
    private boolean requestLogoutForLogin;

    private String fromType;
    /**
     * IMEI from the last scanned code; compared with the IMEI the device reports and reset to null
     * when the user declines to connect.
     */
    private String mIMEIFromQRCode;
    /**
     * Latest device-info reply; its login status, default-account flag and account name decide
     * whether to log in, log out first or only report that the account is already logged in.
     */
    private G2DeviceInfoRsp mDeviceInfo;
    /**
     * Account extras (account, password, optional countryCode) read by sendLoginMsgToDevice;
     * filled from the incoming intent or from the saved current account.
     */
    private Bundle mLoginInfo;

    /** 从二维码获取到的数据(兑换码) */
    private final static int PARSE_RECHARGE_CODE = 299;
    /**
     * Posted when a voucher scan has no code parameter; it shows an invalid-code dialog whose OK
     * resumes scanning.
     */
    private final static int PARSE_INVALID_RECHARGE_CODE = 298;

    /**
     * Crop rectangle accessors, in camera-resolution pixels as computed by initCamera; all four
     * values stay 0 until the camera has opened successfully once.
     */
    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    private int x = 0;
    private int y = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;
    /**
     * Full preview container and the scan window inside it; initCamera scales their on-screen
     * geometry into the crop rectangle.
     */
    private RelativeLayout mContainer = null;
    private RelativeLayout mCropLayout = null;

    @Override
    protected void findViews() { }

    @Override
    protected void setListener() { }

    /**
     * Must run after the layout is set, because every findViewById call here depends on it;
     * onCreate calls it after baseSetContentViewAndTitle and before bindListener.
     */
    protected void init() {
        CameraManager.init(getApplication());
        hasSurface = false;
        context = this;
        inactivityTimer = new InactivityTimer(this);
        clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);

        tvQRBack = (TextView) findViewById(R.id.tv_qr_back);
        tv_g2_device_tips = (TextView) findViewById(R.id.tv_g2_device_tips);

        mContainer = (RelativeLayout) findViewById(R.id.capture_containter);
        mCropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);

        // 扫描线动画
        ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
        // Moves the scan line from the top of its parent (0.0) to the bottom (1.0) in 2500 ms at
        // constant speed; a repeat count of -1 repeats forever, and RESTART jumps the line back to
        // the top on each cycle.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2500);
        mQrLineView.startAnimation(animation);
    }

    /**
     * Depends on fromType and isFirstStart, which onCreate reads first. A click on the back link
     * opens the recharge page and closes this screen for voucher scans; for other callers it opens
     * the bind-device page, passing isFirstStart along.
     */
    protected void bindListener() {
        if (TYPE_FROM_BIND_DEVICE.equals(fromType)) {
            tvQRBack.setVisibility(View.INVISIBLE);
        }

        tvQRBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TYPE_FROM_VOUCHER.equals(fromType)) {
                    Intent i = new Intent(CaptureActivity.this, RechargeCardPage.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(CaptureActivity.this, BindDevicePage.class);
                    i.putExtra("ISFIRSTSTART", isFirstStart);
                    startActivity(i);
                }
            }
        });
        // Skip button only during a first start when the caller passed needSkip; clicking it
        // stores ISFIRSTSTART as false so later launches behave normally, then closes the screen.
        if (isFirstStart && needSkip) {
            hideLeft();
            showTextRight(R.string.btn_skip, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SharedPreferencesUtils.putBoolean(CaptureActivity.this, "ISFIRSTSTART", false);
                    finish();
                }
            });
        }

    }

    private boolean needSkip;
    private boolean isFirstStart;

    /**
     * Order matters: the extras must be read before init and bindListener, and the receiver and
     * EventBus registration at the end pairs with the unregistration in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetContentViewAndTitle(R.layout.activity_qr_scan, R.string.scan_QR_code);
        fromType = getIntent().getStringExtra(EXTRA_TYPE_FROM);
        needSkip = getIntent().getBooleanExtra("needSkip", false);
        isFirstStart = SharedPreferencesUtils.getBoolean(this, "ISFIRSTSTART");
        // These callers never count as a first start, whatever the stored preference says, which
        // also keeps the skip button hidden.
        if (TYPE_FROM_VOUCHER.equals(fromType) || TYPE_FROM_HOME.equals(fromType) || TYPE_FROM_MY_DEVICE.equals(fromType)) {
            isFirstStart = false;
        }
        init();
        bindListener();
        final ViewGroup layoutTips = (ViewGroup) findViewById(R.id.layout_tips);
        layoutTips.setVisibility(View.VISIBLE);
        // Title and tip text per caller; callers with no type or any other type keep the default
        // title and the layout's tip text.
        if (TYPE_FROM_VOUCHER.equals(fromType)) {
            setCustomTitle(getString(R.string.recharge_code_scan_title));
            tv_g2_device_tips.setText(Html.fromHtml(getString(R.string.qrcode_scan_tips_2)));
            isFirstStart = false;
        } else if (TYPE_FROM_HOME.equals(fromType) || TYPE_FROM_MY_DEVICE.equals(fromType)) {
            setCustomTitle(getString(R.string.scan_QR_code_general));
            tvQRBack.setVisibility(View.GONE);
            if (TYPE_FROM_MY_DEVICE.equals(fromType)) {
                tv_g2_device_tips.setText(Html.fromHtml(getString(R.string.qrcode_scan_tips_3)));
            } else {
                tv_g2_device_tips.setText(Html.fromHtml(getString(R.string.qrcode_scan_tips_1)));
            }
            isFirstStart = false;
        }
        reqisterMinaAndNetworkReceiver();
    }

    /**
     * Replaces the stored intent so that processLoginDataFromLoginPage, which runs in the
     * following onResume, reads the new account extras instead of those this activity was first
     * started with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * True while the light is off; each light() call flips it and switches the flash to match.
     */
    boolean flag = true;

    protected void light() {
        if (flag == true) {
            flag = false;
            // 开闪光灯
            CameraManager.get().openLight();
        } else {
            flag = true;
            // 关闪光灯
            CameraManager.get().offLight();
        }
    }

    /**
     * The camera starts here only if the surface already exists; on the first resume,
     * surfaceCreated starts it instead. Beep and vibration are re-enabled each time, and any
     * pending login extras are handled last.
     */
    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            // Push-buffer type for the camera preview; this setting is deprecated and ignored on
            // newer Android versions, which choose the buffer type themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // 恢复活动状态
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // A silent or vibrate ringer mode turns off the beep only; vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

        processLoginDataFromLoginPage();

    }

    /**
     * Consumes the account and password extras from the login page. When both are non-empty, it
     * keeps all extras in mLoginInfo and starts the device-info request. Blanking the two extras
     * afterwards makes the check fail on later resumes, so coming back to the screen does not log
     * in again.
     */
    private void processLoginDataFromLoginPage() {
        Intent intent = getIntent();
        String accountName = intent.getStringExtra("account");
        String password = intent.getStringExtra("password");

        Bundle data = intent.getExtras();
        Log.d(TAG, "onResume() --hasLoginExtras=" + (data != null));
        // mLoginInfo is replaced only when both credentials are present; otherwise it keeps its
        // earlier value.
        if (data != null && !TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password)) {
            mLoginInfo = new Bundle(data);
        }
        if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password)) {
            Log.d(TAG, "device login-----accountName=" + accountName);
            requestLoginDevice();

            intent.putExtra("account", "");
            intent.putExtra("password", "");
        }

    }

    /**
     * First step of a login: asks the device for its info with requestLogin set, so the
     * G2DeviceInfoRsp handler follows up with an auth request. The loading dialog gets a 20 s
     * watchdog that hides it if no reply arrives.
     */
    private final void requestLoginDevice() {
        showLoadingDialog(getString(R.string.connect_device));
        listenLoadingDialogHide();
        requestLogin = true;
        MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2DeviceInfoReq());
    }

    /**
     * Stops the decode loop synchronously before closing the camera driver; handler is set to null
     * so that initCamera creates a new one on the next resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    /**
     * Undoes what onCreate and onResume set up: the inactivity timer, the beep player, the network
     * receiver and the EventBus registration.
     */
    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
        hideLoadingDialog();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unreqisterMinaAndNetworkReceiver();
    }

    /**
     * Requires the phone to be on the device's network. If DeviceUtil.isLansaTraWifi fails, or the
     * client does not report a G2 device, the user is asked to connect: yes opens Wi-Fi settings,
     * and no resumes scanning and forgets the IMEI. When connected, it sends a device-info request
     * with requestFromScanQrcode set, and the reply is matched against the scanned IMEI.
     */
    private final void processG2QRcode() {
        if (!DeviceUtil.isLansaTraWifi(getApplication())) {
            // 连接设备热点
            DialogUtil.createTextQADialog(this, R.string.Please_connect_with_your_device, null, new OnClickNoListener() {

                @Override
                public void onClickNo() {
                    handler.sendEmptyMessage(R.id.restart_preview);
                    mIMEIFromQRCode = null;
                }
            }, new OnClickYesListener() {

                @Override
                public void onClickYes() {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        } else if (MinaClientWrap.Companion.getInstance().getClient().isG2Device()) {
            // 已经连接上设备
            showLoadingDialog(R.string.connect_device);
            requestFromScanQrcode = true;
            MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2DeviceInfoReq());
        } else {
            DialogUtil.createTextQADialog(this, R.string.Please_connect_with_your_device, null, new OnClickNoListener() {

                @Override
                public void onClickNo() {
                    handler.sendEmptyMessage(R.id.restart_preview);
                    mIMEIFromQRCode = null;
                }
            }, new OnClickYesListener() {

                @Override
                public void onClickYes() {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 处理扫描过后的结果
     */
    public void handleDecode(String result) {
        // Resets the inactivity timer and gives beep and vibration feedback before classifying the
        // string, so every decoded string gets feedback, valid or not.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        Message m = mHandler.obtainMessage();
        m.obj = result;
        try {
            // getQueryParameter throws for opaque URIs such as mailto:x, and the catch below sends
            // those to the clipboard path. Plain text without a scheme parses as a relative URI
            // with no parameters and so falls through to the URL branch.
            Uri uri = Uri.parse(m.obj.toString());
            String codeParam = uri.getQueryParameter("code");
            String imeiParam = uri.getQueryParameter("imei");
            String pwdParam = uri.getQueryParameter("pwd");
            if (TYPE_FROM_VOUCHER.equals(fromType) || (TYPE_FROM_HOME.equals(fromType) && !TextUtils.isEmpty(codeParam))) {
                if (!TextUtils.isEmpty(codeParam)) {
                    codeParam = Base64Util.decode(codeParam);
                    m.obj = codeParam;
                    m.what = PARSE_RECHARGE_CODE;
                    mHandler.sendMessage(m);
                } else {
                    m.what = PARSE_INVALID_RECHARGE_CODE;
                    mHandler.sendMessage(m);
                }
            } else if (!TextUtils.isEmpty(imeiParam)) {
                mIMEIFromQRCode = imeiParam;
                String deviceType = uri.getQueryParameter("type");
                // The type check ignores case through toUpperCase; only home scans take the G2
                // path, so other callers get the bind page even for G2 codes.
                if (TYPE_FROM_HOME.equals(fromType) && !TextUtils.isEmpty(deviceType) && "G2".equals(deviceType.toUpperCase())) {
                    processG2QRcode();
                } else {
                    // A missing pwd becomes an empty string, so the result array always holds two
                    // non-null entries.
                    if (TextUtils.isEmpty(pwdParam)) {
                        pwdParam = "";
                    }
                    String[] imeiAndPwd = {imeiParam, pwdParam};
                    m.obj = imeiAndPwd;
                    m.what = PARSE_BARCODE_SUC;
                    mHandler.sendMessage(m);
                }
            } else {
                m.what = PARSE_BARCODE_SUC_URL;
                mHandler.sendMessage(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
            m.what = PARSE_BARCODE_SUC_INVALID;
            mHandler.sendMessage(m);
        }
    }

    /**
     * Created on the main thread with the no-argument constructor, so it runs on the main looper;
     * besides scan results, it also runs the delayed login and the loading-dialog watchdog.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The {imei, pwd} array is both set as the result and started as ScanBindDevicePage,
                // and then this screen closes.
                case PARSE_BARCODE_SUC:
                    Intent resultIntent = new Intent(CaptureActivity.this, ScanBindDevicePage.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("result", (String[]) msg.obj);
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    startActivity(resultIntent);
                    finish();
                    break;
                case PARSE_BARCODE_FAIL:
                    break;
                // Yes opens the text as a URI in a viewer in a new task and closes this screen; no
                // resumes scanning.
                case PARSE_BARCODE_SUC_URL:
                    final Uri uri = Uri.parse((String) msg.obj);

                    DialogUtil.createTextQADialog(CaptureActivity.this, R.string.whether_to_open_the_web, (String) msg.obj, new OnClickNoListener() {

                        @Override
                        public void onClickNo() {
                            handler.sendEmptyMessage(R.id.restart_preview);
                        }
                    }, new OnClickYesListener() {

                        @Override
                        public void onClickYes() {
                            Intent it_url = new Intent(Intent.ACTION_VIEW, uri);
                            it_url.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(it_url);
                            finish();
                        }
                    });
                    break;
                // Reached when classification threw any exception; yes copies the raw text to the
                // clipboard and closes, and no resumes scanning.
                case PARSE_BARCODE_SUC_INVALID:

                    final String text = (String) msg.obj;

                    DialogUtil.createTextQADialog(CaptureActivity.this, R.string.whether_to_copy_it_to_the_clipboard, (String) msg.obj, new OnClickNoListener() {

                        @Override
                        public void onClickNo() {
                            handler.sendEmptyMessage(R.id.restart_preview);
                        }
                    }, new OnClickYesListener() {

                        @Override
                        public void onClickYes() {
                            clipboard.setText(text);
                            finish();
                        }
                    });
                    break;
                case PARSE_RECHARGE_CODE:
                    // 扫描二维码获取的代金券代码
                    Intent i = new Intent(CaptureActivity.this, RechargeCardPage.class);
                    // The decoded code is both set as this screen's result and passed to a newly
                    // started RechargeCardPage.
                    i.putExtra("result", (String) msg.obj);
                    setResult(RESULT_OK, i);
                    startActivity(i);
                    finish();
                    break;
                case PARSE_INVALID_RECHARGE_CODE:
                    DialogUtil.createTextOKDialog(context, R.string.invalid_recharge_code, new OnClickYesListener() {

                        @Override
                        public void onClickYes() {
                            handler.sendEmptyMessage(R.id.restart_preview);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Used when the device has no logged-in account or the user declines the saved one; the extra
     * tags the login screen as opened from a device scan.
     */
    private void requestLoginPage() {
        Intent it = new Intent(CaptureActivity.this, LoginActivity.class);
        it.putExtra("extra_from", "from_device_login_scan");
        startActivity(it);
        finish();
    }

    /**
     * Reads the token that the G2AuthRsp handler saves under G2_TOKEN followed by the Wi-Fi MAC,
     * so each MAC keeps its own token.
     */
    private String getG2AuthToken(Context context) {
        String mac = WifiUtil.tryGetMAC(context);
        return SharedPreferencesUtils.getString(context, "G2_TOKEN" + mac);
    }

    /**
     * Last step of the handshake: after 8000 ms (isDelay, which every call here passes) or 1000
     * ms, it sends G2LoginReq with the stored credentials and auth token. The runnable rechecks
     * isFinishing because the screen may close during the wait. With no stored token, it hides the
     * dialog instead of sending. It does nothing when mLoginInfo or either credential is missing.
     */
    private void sendLoginMsgToDevice(final boolean isDelay) {
        if (mLoginInfo != null) {
            final String accountName = mLoginInfo.getString("account");
            final String password = mLoginInfo.getString("password");
            String countryCode = mLoginInfo.getString("countryCode");
            if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password)) {
                Log.d(TAG, "device login-----accountName=" + accountName);
                long delayMillis = isDelay ? 8000 : 1000;
                // countryCode is optional; an empty string is sent when it is absent.
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = "";
                }
                final String countryCodeFinal = countryCode;
                showLoadingDialog(getString(R.string.connect_device));
                listenLoadingDialogHide();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Activity activity = CaptureActivity.this;
                        if (!activity.isFinishing()) {
                            String token = getG2AuthToken(activity);
                            if (!TextUtils.isEmpty(token)) {
                                showLoadingDialog(getString(R.string.connect_device));
                                MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2LoginReq(accountName, password, countryCodeFinal, token));
                            } else {
                                hideLoadingDialog();
                            }
                        }
                    }
                }, delayMillis);
            }
        }

    }

    /**
     * Restarts a 20 s (20 * 1000 ms) watchdog; removing the task first means repeated calls push
     * the deadline back instead of queuing several hides.
     */
    private final void listenLoadingDialogHide() {
        mHandler.removeCallbacks(listenLoadingDialogTask);
        mHandler.postDelayed(listenLoadingDialogTask, 20 * 1000);
    }

    private final void removelistenLoadingDialogHide() {
        mHandler.removeCallbacks(listenLoadingDialogTask);
    }

    /**
     * Watchdog body: hides the loading dialog if it is still showing and logs whether it was
     * showing.
     */
    private final Runnable listenLoadingDialogTask = new Runnable() {

        @Override
        public void run() {
            boolean isShow = isShowLoadingDialog();
            if (isShowLoadingDialog()) {
                hideLoadingDialog();
            }
            Log.d(TAG, "listenLoadingDialogTask:isShow=" + isShow);
        }
    };

    /**
     * EventBus delivers device replies here on the main thread because of the method name, for as
     * long as this screen is registered (onCreate to onDestroy). Each reply type drives the next
     * step according to the flags that were set when its request was sent.
     */
    public void onEventMainThread(G2Rsp rsp) {
        if (rsp != null) {
            if (rsp instanceof G2LogoutRsp) {
                G2LogoutRsp logoutRsp = (G2LogoutRsp) rsp;
                int status = logoutRsp.getStatus();
                // Status 1 while a logout-for-login is pending sends the login after the 8 s
                // delay; the flag keeps logouts not started here from triggering a login. Status 3
                // shows the logout-failed dialog.
                if (1 == status) {
                    if (requestLogoutForLogin) {
                        removelistenLoadingDialogHide();
                        hideLoadingDialog();
                        requestLogoutForLogin = false;
                        sendLoginMsgToDevice(true);
                    }
                } else if (2 == status) {

                } else if (3 == status) {
                    hideLoadingDialog();
                    DialogUtil.createTextOKDialog(CaptureActivity.this, getString(R.string.Device_logout_failed_please_try_again), new OnClickYesListener() {

                        @Override
                        public void onClickYes() {
                        }
                    });
                }
            } else if (rsp instanceof G2AuthRsp) {
                G2AuthRsp authRsp = (G2AuthRsp) rsp;
                int status = authRsp.getStatus();
                String token = authRsp.getToken();
                // pendingLogin separates an auth reply that is part of a login (started by
                // requestLoginDevice) from one that follows a scanned G2 code. On both paths, a
                // non-empty token with status 2 is stored under G2_TOKEN plus the MAC before
                // continuing.
                if (pendingLogin) {
                    if (!TextUtils.isEmpty(token) && 2 == status) {
                        pendingLogin = false;
                        String mac = WifiUtil.tryGetMAC(getApplication());
                        SharedPreferencesUtils.putString(this, "G2_TOKEN" + mac, token);
                        // With no device info the status counts as 0. Any status other than 1 or 2
                        // sends the login directly. Otherwise a default account is replaced by a
                        // login, the same account only gets an already-logged-in notice, and a
                        // different account is logged out first.
                        int loginStatus = mDeviceInfo != null ? mDeviceInfo.getLoginStatus() : 0;
                        if (2 != loginStatus && 1 != loginStatus) {
                            sendLoginMsgToDevice(true);

                        } else {
                            boolean isDefaultAccount = mDeviceInfo.isDefaultAccount();
                            if (isDefaultAccount) {
                                // 登陆默认账号，发送登陆信息
                                sendLoginMsgToDevice(true);
                            } else {
                                String accountName = mDeviceInfo.getAccountName();
                                if (mLoginInfo != null && accountName != null && accountName.equals(mLoginInfo.getString("account"))) {
                                    // 提示当前账号已经登陆
                                    DialogUtil.createTextOKDialog(CaptureActivity.this, getString(R.string.the_account_logined_device, accountName), new OnClickYesListener() {

                                        @Override
                                        public void onClickYes() {
                                            finish();
                                        }
                                    });
                                } else {
                                    // 退出当前帐号
                                    requestLogoutForLogin = true;
                                    showLoadingDialog(getString(R.string.connect_device));
                                    // The logout carries the new token; because
                                    // requestLogoutForLogin is set, the G2LogoutRsp handler then
                                    // continues with the login.
                                    MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2LogoutReq(token));
                                }
                            }
                        }
                    } else {
                        hideLoadingDialog();
                        DialogUtil.createTextOKDialog(CaptureActivity.this, getString(R.string.Please_connect_your_device_scanned), null);
                    }
                } else {
                    // Scan path: if the device has no logged-in account, the user goes to the
                    // login page. Otherwise the saved current account is compared with the
                    // device's account name; the user may reuse the saved account, which restarts
                    // the flow through requestLoginDevice with its credentials.
                    if (!TextUtils.isEmpty(token) && 2 == status) {
                        // 保存token
                        String mac = WifiUtil.tryGetMAC(getApplication());
                        SharedPreferencesUtils.putString(getApplication(), "G2_TOKEN" + mac, token);
                        int loginStatus = mDeviceInfo != null ? mDeviceInfo.getLoginStatus() : 0;
                        if (2 != loginStatus && 1 != loginStatus) {
                            requestLoginPage();
                        } else {
                            final LoginData account = Utils.getCurrentAccount(CaptureActivity.this);
                            if (account != null) {
                                if (mDeviceInfo != null && account.account.equals(mDeviceInfo.getAccountName())) {
                                    DialogUtil.createTextOKDialog(CaptureActivity.this, getString(R.string.the_account_logined_device, account.account), new OnClickYesListener() {

                                        @Override
                                        public void onClickYes() {
                                            finish();
                                        }
                                    });
                                } else {
                                    DialogUtil.createTextQADialog(this, getString(R.string.Whether_to_use_the_account, account.account), null,
                                            getString(R.string.dialog_btn_yes), getString(R.string.dialog_btn_no), new OnClickNoListener() {

                                                @Override
                                                public void onClickNo() {
                                                    requestLoginPage();
                                                }
                                            }, new OnClickYesListener() {

                                                @Override
                                                public void onClickYes() {
                                                    Activity activity = CaptureActivity.this;
                                                    if (activity != null) {
                                                        // This Intent only serves as a container for
                                                        // building mLoginInfo and is never started; its
                                                        // target class depends on fromType, but only its
                                                        // extras are kept.
                                                        Intent data = new Intent(CaptureActivity.this, MyDevicePage.class);
                                                        if (TYPE_FROM_BIND_DEVICE.equals(fromType)) {
                                                            data = new Intent(CaptureActivity.this, ScanBindDevicePage.class);
                                                        }
                                                        data.putExtra("type", account.type);
                                                        data.putExtra("countryCode", account.countryCode);
                                                        data.putExtra("account2", account.account2);
                                                        data.putExtra("account", account.account);
                                                        data.putExtra("password", account.password);
                                                        data.putExtra("save_password", account.save_password);
                                                        mLoginInfo = data.getExtras();
                                                        requestLoginDevice();
                                                    }

                                                }
                                            });
                                }
                            } else {
                                requestLoginPage();
                            }
                        }
                    } else {
                        DialogUtil.createTextOKDialog(CaptureActivity.this, getString(R.string.Please_connect_your_device_scanned), null);
                    }
                }
                hideLoadingDialog();
            } else if (rsp instanceof G2DeviceInfoRsp) {
                // 二维码里面搜索设备操作
                G2DeviceInfoRsp g2Rsp = (G2DeviceInfoRsp) rsp;
                // Device-info replies answer two waits, a scanned-code check
                // (requestFromScanQrcode) and a login start (requestLogin). The two flags are
                // checked independently, so one reply can serve both. A matching IMEI sends
                // G2AuthReq without pendingLogin set, so the auth reply takes the scan path; an
                // empty scanned IMEI does nothing here.
                String templMEI = g2Rsp.getDeviceIMEI();
                if (requestFromScanQrcode) {
                    requestFromScanQrcode = false;
                    if (!TextUtils.isEmpty(mIMEIFromQRCode)) {
                        if (mIMEIFromQRCode.equals(templMEI)) {
                            mDeviceInfo = g2Rsp;
                            showLoadingDialog(getString(R.string.connect_device));
                            MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2AuthReq(templMEI));
                        } else {
                            DialogUtil.createTextQADialog(this, R.string.Please_connect_with_your_device, null, new OnClickNoListener() {

                                @Override
                                public void onClickNo() {
                                    handler.sendEmptyMessage(R.id.restart_preview);
                                    mIMEIFromQRCode = null;
                                }
                            }, new OnClickYesListener() {

                                @Override
                                public void onClickYes() {
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
                // Stored every time, so replies to requests sent by the network receiver also
                // refresh mDeviceInfo.
                mDeviceInfo = g2Rsp;
                if (requestLogin) {
                    requestLogin = false;
                    pendingLogin = true;
                    showLoadingDialog(getString(R.string.connect_device));
                    // Auth for a login is requested with a null IMEI and pendingLogin set, so its
                    // reply takes the login path of the auth handler.
                    MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2AuthReq(null));
                }
                hideLoadingDialog();
            } else if (rsp instanceof G2LoginRsp) {
                G2LoginRsp loginRsp = (G2LoginRsp) rsp;
                int status = loginRsp.getStatus();
                // Status 1 shows the device-is-logging-in notice, and OK closes the screen; other
                // statuses only hide the dialog.
                if (1 == status) {
                    DialogUtil.createTextOKDialog(CaptureActivity.this, getString(R.string.device_is_logining_please_look), new OnClickYesListener() {

                        @Override
                        public void onClickYes() {
                            finish();
                        }
                    });
                }
                hideLoadingDialog();
            }
            Log.d(TAG, "onEventMainThread(): G2Rsp=" + rsp);
        }
    }

    /**
     * Receives errors posted as Throwable events; for every error, the loading dialog is hidden so
     * the screen does not stay blocked behind it.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Throwable message) {
        Log.d(TAG, "onEventMainThread(): exception=" + message);
        if (message instanceof RuntimeException) {
            if (message.getMessage() != null && message.getMessage().contains("sessionIdle")) {

            }
        }
        hideLoadingDialog();
    }

    /**
     * On each connectivity change where Wi-Fi or mobile data is connected and
     * DeviceUtil.isLansaTraWifi holds, it sends a device-info request without setting any flag, so
     * the reply only refreshes mDeviceInfo. Disconnects are only logged.
     */
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetworkInfo.State wifiState = WifiUtil.getNetworkState(context, ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State mobileState = WifiUtil.getNetworkState(context, ConnectivityManager.TYPE_MOBILE);
                Log.d(TAG, "网络状态发生变化 wifi=" + wifiState + ",mobile=" + mobileState);
                if ((NetworkInfo.State.CONNECTED == wifiState) || (NetworkInfo.State.CONNECTED == mobileState)) {
                    // 网络连接成功
                    Log.d(TAG, "网络连接成功！");
                    if (DeviceUtil.isLansaTraWifi(context)) {
                        // 尝试搜索设备
                        MinaClientWrap.Companion.getInstance().getClient().sendMessage(new G2DeviceInfoReq());
                    }
                } else if ((NetworkInfo.State.DISCONNECTED == wifiState) || (NetworkInfo.State.UNKNOWN == wifiState)
                        || (NetworkInfo.State.DISCONNECTED == mobileState) || (NetworkInfo.State.UNKNOWN == mobileState)) {
                    // 网络连接断开
                    Log.d(TAG, "网络连接断开！");
                }
            }
        }
    };

    /**
     * Registered in onCreate and undone in onDestroy; the two calls must stay paired, because
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private final void reqisterMinaAndNetworkReceiver() {
        IntentFilter i = new IntentFilter();
        i.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, i);
        EventBus.getDefault().register(this);
    }

    private final void unreqisterMinaAndNetworkReceiver() {
        unregisterReceiver(mNetworkReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化Camera
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Opens the camera on the surface, then maps the scan window from view coordinates to
        // camera pixels with integer division.
        try {
            CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();

            // Width is taken from the resolution's y and height from its x, treating the camera
            // frame as rotated relative to the screen. Example: resolution 1280x720 gives width
            // 720 and height 1280; in a 1080x1920 container, a 600x600 window at left 240, top 480
            // gives x=240*720/1080=160, y=480*1280/1920=320 and a 400x400 crop.
            int width = point.y;
            int height = point.x;
            // A container width or height of 0 makes the division throw ArithmeticException, which
            // the RuntimeException catch reports as a camera-open failure.
            int x = mCropLayout.getLeft() * width / mContainer.getWidth();
            int y = mCropLayout.getTop() * height / mContainer.getHeight();

            int cropWidth = mCropLayout.getWidth() * width / mContainer.getWidth();
            int cropHeight = mCropLayout.getHeight() * height / mContainer.getHeight();

            setX(x);
            setY(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
        } catch (IOException ioe) {
            DialogUtil.createTextOKDialog(CaptureActivity.this, R.string.camera_open_failed, null);
            return;
        } catch (RuntimeException e) {
            DialogUtil.createTextOKDialog(CaptureActivity.this, R.string.camera_open_failed, null);
            return;
        }
        // An existing handler is reused; onPause is the only place that sets it to null.
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * The hasSurface guard keeps a repeated callback from opening the camera twice.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    /**
     * Only clears the flag; the camera itself is closed in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    /**
     * Null until the camera opens and again after onPause.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Prepares the beep player once, and only when beeping is enabled. Volume keys are tied to the
     * music stream it uses. A failed load releases the player and leaves mediaPlayer null, which
     * keeps playBeepSoundAndVibrate silent.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                // The descriptor can be closed right after setDataSource returns; the catch also
                // closes it when loading fails.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // BEEP_VOLUME 0.50 plays both channels at half the stream volume.
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private static final long VIBRATE_DURATION = 200L;

    /**
     * The beep plays only when it is enabled and prepared; vibration lasts VIBRATE_DURATION (200
     * ms) whenever vibrate is set, which every onResume does.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final OnCompletionListener beepListener = new OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    /** 设备登录数据结构 */
    public static class LoginData {
        /**
         * Saved account fields; Utils.getCurrentAccount returns one of these, and the G2AuthRsp
         * handler copies each field into the login extras under a key of the same name.
         */
        public String type;
        public String countryCode;
        public String account2;
        public String account;
        public String password;
        public boolean save_password;

        /**
         * Builds a display string from countryCode and account2. Plus signs are stripped, and the
         * field itself is overwritten with the stripped form, before one plus sign is added back
         * inside the prefix. The prefix is left out when either part is empty. Example: "+44" and
         * "7700" give "(+44)7700", and an empty account2 gives "".
         */
        public String getCountryCodeAndPhone() {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(account2)) {
                countryCode = countryCode.replaceAll("\\+", "");
                sb.append("(+").append(countryCode).append(")");
            }
            if (!TextUtils.isEmpty(account2)) {
                sb.append(account2);
            }
            return sb.toString();
        }

    }

}
