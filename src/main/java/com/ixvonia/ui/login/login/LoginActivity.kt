/*
 * Presents the sign-in entry screen and sends each tap to the phone, email, Google or guest flow.
 * Once a login succeeds it either closes itself or jumps home. initArgs clears cached goods and
 * eSIM entries and reads the splash flag. initView builds the agreement text and one debounced
 * click handler. initData swaps the phone and email rows by language, sets close-button visibility
 * and registers the Google result launcher. Google results and WeChat auth responses both go to
 * viewModel.checkSocialUser, and doBusiness observes the outcome to call socialLogin, show
 * MessageCollectsDialog or open SelectPermanentAreaActivity.
 */
package com.ixvonia.ui.login.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.connect.databinding.LoginActivityLoginBinding
import com.ixvonia.connect.databinding.LoginDialogContrySelectTipsBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.LocationUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.base.appsflyer.AFEventManager
import com.ixvonia.ui.common.base.statistics.StatisticsManagerImpl
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.CacheMemoryUtils
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.ixvonia.ui.login.data.SocialUserData
import com.ixvonia.ui.login.register.SelectPermanentAreaActivity
import com.lanrotor.lansatra.R

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class LoginActivity : CommonActivity() {
    /**
     * Set only in initData; while it is null, initGoogle's safe call launches nothing.
     */
    private var registerActivityResultLauncherForGoogleSignIn: ActivityResultLauncher<Intent>? = null
    /**
     * Shared by every agreement-link ClickableSpan in spanUtilsByJp and initView, so a tap on
     * either link within 1000 ms of the last accepted one is ignored.
     */
    private var lastClickTime: Long = 0
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Written only by updateLocationIso from reverse geocoding; guestState prefers it over
     * RequestUtil.getCountryIso when it is non-empty.
     */
    private var mLocationCountryCode: String? = null
    /**
     * Country code chosen by guestState for guest entry; the IO coroutine reads it with !! after
     * the emptiness check.
     */
    private var iso2: String? = null
    private val bindingLoginActivityLogin by lazy { LoginActivityLoginBinding.inflate(layoutInflater) }
    /**
     * One lazy binding backs every MessageCollectsDialog instance, which is why the dialog
     * constructor detaches the root from any earlier parent first.
     */
    private val bindingLoginDialogCountrySelectTips by lazy {
        LoginDialogContrySelectTipsBinding.inflate(layoutInflater)
    }
    /**
     * Read from the "from_splash" extra; when true, initData hides the close button whatever the
     * saved guest state.
     */
    private var isFromSplash = false
    /**
     * Set to true only inside the Google result callback. The userInfo observer navigates home
     * only when it is true, so a userInfo update reached by the WeChat path does not navigate from
     * here.
     */
    private var isGoogleSign: Boolean? = false
    /**
     * Built on first access, either in initGoogle or by the signOut call after a sign-in result.
     */
    private val mGoogleSignInClient by lazy<GoogleSignInClient> {
        googleSignInClient()
    }

    override fun bindingLayout(): View = bindingLoginActivityLogin.root!!

    override fun bindViewModel(): LoginViewModel = viewModel

    /**
     * Returns true on every path; the cleanup below runs before the splash flag is read.
     */
    override fun initArgs(intent: Intent): Boolean {
        super.initArgs(intent)
        val isFromGoodsDetail = intent.getBooleanExtra("login_from_goods_details ", false)
        // The cached goods and eSIM entries survive only when the user is a guest and arrived from
        // goods details; e.g. guest=true, fromGoods=false makes the condition true and all four
        // keys are removed.
        if (!MyApplication.instance.myBackgroundManager.isGuestLogin() || !isFromGoodsDetail) {
            CacheMemoryUtils.getInstance().remove("login_form_goods_bean ")
            CacheMemoryUtils.getInstance().remove("sp_esim_key_iso2")
            CacheMemoryUtils.getInstance().remove("sp_esim_key_type")
            CacheMemoryUtils.getInstance().remove("sp_esim_title")
        }
        isFromSplash = intent.getBooleanExtra("from_splash", false)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AFEventManager.displayLoginPageEvent()
    }

    /**
     * Builds a hard-coded Japanese agreement sentence with two tinted, clickable ranges. Each
     * offset is the summed length of literal pieces of the same sentence: the prefix is 21 chars
     * and the first bracketed piece with spaces is 8, giving [21,29). Adding "および" (3) starts the
     * second range at 32, and its 14-char piece ends it at 46. Editing the text means editing
     * every length expression the same way.
     */
    fun spanUtilsByJp() {
        val allReadString = "サインインまたはアカウントを作成することで ≪利用規約≫ および ≪プライバシーポリシー≫ に同意したものとみなされます"
        val spannableString = SpannableStringBuilder(allReadString)
        spannableString.setSpan(
            ForegroundColorSpan(SkinManager.instance.getColor(R.color.colorAccent)),
            "サインインまたはアカウントを作成することで".length,
            ("サインインまたはアカウントを作成することで".length + " ≪利用規約≫ ".length),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Debounce example: lastClickTime 4500 and a tap at 5000 gives 500 < 1000, so
                    // navigation is skipped but the click is still tracked.
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime < 1000L) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        return
                    }
                    lastClickTime = currentTimeMillis
                    // 查看服务协议
                    TheRouter.build(MyApplication.instance.routeManager.privacyAgreementActivity)
                        .withInt("pageType", 0)
                        .navigation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                // The empty override drops ClickableSpan's default link colour and underline, so
                // the ForegroundColorSpan on the same range sets the colour.
                override fun updateDrawState(ds: TextPaint) {
                }
            },
            "サインインまたはアカウントを作成することで".length,
            ("サインインまたはアカウントを作成することで".length + " ≪利用規約≫ ".length),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(SkinManager.instance.getColor(R.color.colorAccent)),
            ("サインインまたはアカウントを作成することで".length + " ≪利用規約≫ ".length + "および"
                .length),
            ("サインインまたはアカウントを作成することで".length + " ≪利用規約≫ ".length + "および"
                .length + " ≪プライバシーポリシー≫ ".length),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime < 1000L) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        return
                    }
                    lastClickTime = currentTimeMillis
                    TheRouter.build(MyApplication.instance.routeManager.privacyAgreementActivity)
                        .withInt("pageType", 1).navigation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                }
            },
            ("サインインまたはアカウントを作成することで".length + " ≪利用規約≫ ".length + "および"
                .length),
            ("サインインまたはアカウントを作成することで".length + " ≪利用規約≫ ".length + "および"
                .length + " ≪プライバシーポリシー≫ ".length),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        bindingLoginActivityLogin.tvAllRead.text = spannableString
        bindingLoginActivityLogin.tvAllRead.movementMethod =
            LinkMovementMethod.getInstance() //使文字可以被点击
    }

    /**
     * 抖动动画效果
     *  @param cycle 指定动画效果重复的次数, float类型
     * @return 返回组装属性之后的TranslateAnimation
     */
    fun shakeAnimation(cycle: Float): Animation {
        // Moves between 0 and -8 px on x; CycleInterpolator(cycle) turns this into cycle full
        // swings that end back at the start, so shakeAnimation(3f) gives three swings in 1000 ms.
        val animation: TranslateAnimation =
            TranslateAnimation(0f, -8f, 0f, 0f)
        /* CycleInterpolator是一个摆动效果的Interpolator
       * 默认的value=1f，效果是向右（左）移动一定位置后，再移动回起始位置
       * 按照一定规律移动到左边x轴为0f的位置上
       */
        animation.interpolator = CycleInterpolator(cycle)
        animation.duration = 1000 // 移动的时间
        return animation
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // The Google row is removed from layout entirely, not just made invisible, when the view
        // model reports no Google support.
        if (!viewModel.isSupportGoogle) {
            bindingLoginActivityLogin.rlLoginOrRegisterWithGoogle.visibility = View.GONE
        }
        hideTop()

        // Update protocol UI
        SpanUtils.with(bindingLoginActivityLogin.tvAllRead)
            .append(getString(R.string.ui_login_privacy_part_one))
            .append(getString(R.string.ui_login_privacy_part_two))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime < 1000L) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        return
                    }
                    lastClickTime = currentTimeMillis
                    // 查看服务协议
                    TheRouter.build(MyApplication.instance.routeManager.privacyAgreementActivity)
                        .withInt("pageType", 0).navigation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                // Unlike spanUtilsByJp, these links draw in the accent colour with an underline
                // straight from the paint.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.instance.getColor(R.color.colorAccent)
                    ds.isUnderlineText = true
                }
            })
            .append(getString(R.string.ui_login_privacy_part_three))
            .append(getString(R.string.ui_login_privacy_part_four))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime < 1000L) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        return
                    }
                    lastClickTime = currentTimeMillis
                    TheRouter.build(MyApplication.instance.routeManager.privacyAgreementActivity)
                        .withInt("pageType", 1).navigation()
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.instance.getColor(R.color.colorAccent)
                    ds.isUnderlineText = true
                }
            })
            .append(getString(R.string.ui_login_privacy_part_five))
            .create()

        val views = arrayOf<View>(
            bindingLoginActivityLogin.rlLoginOrRegisterWithPhone,
            bindingLoginActivityLogin.rlLoginOrRegisterWithGoogle,
            bindingLoginActivityLogin.rlLoginOrRegisterWithEmail,
            bindingLoginActivityLogin.llGuest,
            bindingLoginActivityLogin.imgClose
        )
        // One debounced handler serves all five views. Close and guest work without the agreement
        // checkbox; any other tap with it unchecked shows a toast and shakes the agreement row.
        ClickUtils.applySingleDebouncing(views) { view ->
            if (!bindingLoginActivityLogin.cbAgreement.isChecked && view != bindingLoginActivityLogin.imgClose && view != bindingLoginActivityLogin.llGuest) {
                showToast(R.string.ui_login_confirm_agreement)
                bindingLoginActivityLogin.rlAllRead.startAnimation(shakeAnimation(3f))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@applySingleDebouncing
            }
            // Routing follows the tag that initData set, not the view's name: outside zh-CN the
            // phone row carries TAG_EMAIL, so tapping it opens email login.
            if (view == bindingLoginActivityLogin.rlLoginOrRegisterWithPhone) {
                if (bindingLoginActivityLogin.rlLoginOrRegisterWithPhone.tag == TAG_PHONE) {
                    loginWithPhone()
                } else {
                    loginWithEmail()
                }
            } else if (view == bindingLoginActivityLogin.rlLoginOrRegisterWithEmail) {
                if (bindingLoginActivityLogin.rlLoginOrRegisterWithEmail.tag == TAG_EMAIL) {
                    loginWithEmail()
                } else {
                    loginWithPhone()
                }
            } else if (view == bindingLoginActivityLogin.rlLoginOrRegisterWithGoogle) {
                loginWithGoogle()
            } else if (view == bindingLoginActivityLogin.llGuest) {
                guestState()
            } else if (view == bindingLoginActivityLogin.imgClose) {
                finish()
            }

            // Reached for every handled tap, including the close path after finish() is requested.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // A fresh StatisticsManagerImpl is created on each initView call for this registration.
        val statisticsManagerImpl = StatisticsManagerImpl()
        statisticsManagerImpl.registerDynamicLogout()
    }

    /**
     * A null location leaves mLocationCountryCode unchanged, while a null geocoder result sets it
     * to null.
     */
    private fun updateLocationIso(location: Location?) {
        location?.let {
            val addresses = LocationUtils.getAddress(it.latitude, it.longitude)
            mLocationCountryCode = addresses?.countryCode
        }
    }

    /**
     * 处理游客态
     */
    private fun guestState() {
        // Example: no location code and getCountryIso() returning "jp" gives iso2 = "jp".
        iso2 = if (mLocationCountryCode.isNullOrEmpty()) {
            RequestUtil.getCountryIso()
        } else {
            mLocationCountryCode
        }
        if (!iso2.isNullOrEmpty()) {
            // The enterprise config lookup runs on Dispatchers.IO so the database query stays off
            // the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val queryCountryByIso2 =
                    UiDataBase.instance.enterpriseConfigDao().queryCountryByIso2(iso2!!)
                // A code with no matching country row sends the user to the country picker instead
                // of storing it.
                if (queryCountryByIso2 == null) {
                    guestLoginBySelectCountry()

                } else {
                    // Uppercasing with Locale.US keeps the stored code the same on every device
                    // locale, e.g. "jp" becomes "JP". The callback finishes the screen on success
                    // and falls back to the picker on failure.
                    MyApplication.instance.backgroundManager.storeRegisterCountry(
                        iso2!!.uppercase(
                            Locale.US
                        ), null, false
                    ) {
                        if (it) {
                            finish()
                        } else {
                            guestLoginBySelectCountry()
                        }
                    }
                }
            }
        } else {
            guestLoginBySelectCountry()
        }
    }

    /**
     * Every guest fallback opens the country code screen with selectCountryBusinessType 3.
     */
    private fun guestLoginBySelectCountry() {
        TheRouter.build(MyApplication.instance.routeManager.countryCodeActivity)
            .withInt(
                "selectCountryBusinessType",
                3
            ).navigation()
    }

    /**
     * Records RegisterLoginButtonClickApp with an empty JSON payload before the sign-in intent is
     * launched.
     */
    private fun loginWithGoogle() {
        ULog.d("loginWithGoogle clicked")
        StatisticsManagerImpl().track(
            "RegisterLoginButtonClickApp",
            JSONObject()
        )

        initGoogle()
    }


    private fun loginWithEmail() {
        ULog.d("loginWithEmail clicked")
        ActivityUtils.startActivity(this, LoginWithEmailActivity::class.java)
    }

    private fun loginWithPhone() {
        ULog.d("loginWithPhone clicked")
        ActivityUtils.startActivity(this, LoginWithPhoneActivity::class.java)
    }

    override fun initData() {
        // Only the exact tag "zh-CN" makes phone the primary row; every other language makes email
        // primary and swaps the row tags to match.
        if (RequestUtil.getLangType() == "zh-CN") {
            bindingLoginActivityLogin.ivMainLogin.setImageResource(R.drawable.ui_login_phone_logo_primary)
            bindingLoginActivityLogin.tvMainLogin.text =
                getString(R.string.ui_login_login_with_phone)
            bindingLoginActivityLogin.rlLoginOrRegisterWithPhone.tag = TAG_PHONE
            bindingLoginActivityLogin.tvSecondaryLogin.text =
                getString(R.string.ui_login_login_with_email)
            bindingLoginActivityLogin.ivSecondaryLogin.setImageResource(R.drawable.ui_login_email_logo)
            bindingLoginActivityLogin.rlLoginOrRegisterWithEmail.tag = TAG_EMAIL
        } else {
            bindingLoginActivityLogin.ivMainLogin.setImageResource(R.drawable.ui_login_email_logo_primary)
            bindingLoginActivityLogin.tvMainLogin.text =
                getString(R.string.ui_login_login_with_email)
            bindingLoginActivityLogin.rlLoginOrRegisterWithPhone.tag = TAG_EMAIL
            bindingLoginActivityLogin.tvSecondaryLogin.text =
                getString(R.string.ui_login_login_with_phone)
            bindingLoginActivityLogin.ivSecondaryLogin.setImageResource(R.drawable.ui_login_phone_logo)
            bindingLoginActivityLogin.rlLoginOrRegisterWithEmail.tag = TAG_PHONE
        }

        //处理游客态按钮显现问题
        if (!KVUtils.instance.getString("GUEST_STATE_ISO2")
                .isNullOrEmpty() && !isFromSplash
        ) {
            bindingLoginActivityLogin.ivSecondaryLogin.visibility = View.VISIBLE
        } else {
            bindingLoginActivityLogin.imgClose.visibility = View.GONE
        }
        // Registered here and launched by initGoogle. task.getResult throws ApiException for a
        // failed or cancelled sign-in, which is passed to viewModel.googleLoginException.
        registerActivityResultLauncherForGoogleSignIn =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // Set before getResult, so the flag is true even when the result throws.
                    isGoogleSign = true
                    val account = task.getResult(ApiException::class.java)
                    viewModel.checkSocialUser(
                        SocialUserData(
                            idToken = account?.idToken,
                            loginType = "GOOGLE",
                            id = account?.id,
                            name = account?.displayName,
                            email = account?.email
                        )
                    )
                    // Signs the client out after the account data is handed over, so a later tap
                    // starts without the cached account.
                    mGoogleSignInClient.signOut()
                } catch (e: ApiException) {
                    viewModel.googleLoginException(e)
                }
            }
    }

    /**
     * The ID-token audience is chosen per app build via DeviceUtil.isLansatra(). The client is
     * built lazily on the first Google tap.
     */
    private fun googleSignInClient(): GoogleSignInClient {
        //根据是urc还是glocalme做google登录区分
        val clientId: String = if (DeviceUtil.isLansatra()) {
            resources.getString(R.string.lansatra_google_client_id)
        } else {
            resources.getString(R.string.server_client_id)
        }
        // The requested ID token is issued for clientId and is sent to the view model as
        // SocialUserData.idToken.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestIdToken(clientId)
                .requestEmail()
                .requestProfile()
                .build()
        return GoogleSignIn.getClient(this, gso)
    }


    override fun doBusiness() {
        // Navigation home needs a userId, accountType 0 and a completed Google result; any other
        // update is ignored here.
        viewModel.userInfo?.observe(this) {
            it?.let {
                if (it.userId != null && it.accountType == 0 && isGoogleSign == true) {
                    ULog.i("login success")
                    MyApplication.instance.backgroundManager.clearStackAndGotoHome()
                }
            }
        }

        viewModel.checkSocialUserResult?.observe(this) {
            // Only a true result with one of the listed codes acts here. The first two codes log
            // in at once with no country, and "00000000" queries countries first; any other code
            // does nothing.
            if (it?.result == true) {
                when (it.resultCode) {
                    "01020100", "01020040" -> {
                        viewModel.socialLogin(it.userData, null)
                    }

                    "00000000" -> {
                        viewModel.queryCountry { queryCountryList ->
                            ULog.d("socialType =  userData.socialType,queryCountry size = ${queryCountryList?.size}")
                            // Exactly one country shows the confirmation dialog. A null, empty or
                            // longer list opens SelectPermanentAreaActivity with the social data
                            // instead.
                            if (queryCountryList?.size == 1) {
                                val preCountry = queryCountryList.first()
                                // Launched on Dispatchers.Main so the dialog is built and shown on
                                // the UI thread whatever thread delivers the callback.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    MessageCollectsDialog(
                                        mContext,
                                        it.userData,
                                        preCountry.iso2,
                                        preCountry.countryName
                                    ).show()
                                }
                            } else {
                                val bundle = Bundle().apply {
                                    putString("register_type", REGISTER_TYPE_SOCIAL)
                                    putParcelable("social_data", it.userData)
                                }
                                ActivityUtils.startActivity(
                                    bundle,
                                    SelectPermanentAreaActivity::class.java
                                )
                                // The loading indicator is dismissed only on this branch; in the
                                // dialog branch it stays until later work clears it.
                                dismissLoading()
                            }
                        }
                    }
                }
            }
        }

        // 微信登陆结果
        LiveEventBus.get("WX_RESP_SENDAUTH", SendAuth.Resp::class.java).observe(this)
        { sendAuthResp ->
            ULog.d("wxAuth received , result = ${sendAuthResp.toString()} ，ErrCode = ${sendAuthResp.errCode} , msg = ${sendAuthResp.errStr}")
            // For a WeChat SendAuth response, errCode 0 means success; the returned code is sent
            // as idToken with a fixed appId, and failures are only logged.
            if (sendAuthResp.errCode == 0) {
                ULog.d("wxAuth 授权成功")
                ULog.d("wxAuth ,code = ${sendAuthResp.code} , country = ${sendAuthResp.country} , lang = ${sendAuthResp.lang} , state = ${sendAuthResp.state}")
                viewModel.checkSocialUser(
                    SocialUserData(
                        idToken = sendAuthResp.code,
                        loginType = "WEIXIN",
                        appId = "WEIXIN_LANSATRA_CONNECT"
                    )
                )
            } else {
                ULog.d("wxAuth 授权失败")
            }
        }
    }

    /**
     * Reading signInIntent builds the lazy client on the first tap.
     */
    private fun initGoogle() {
        val signInIntent = mGoogleSignInClient.signInIntent
        registerActivityResultLauncherForGoogleSignIn?.launch(signInIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * 判断第三方登录信息收集手机号国家地区弹窗
     */
    @SuppressLint("RestrictedApi")
    inner class MessageCollectsDialog : BottomSheetDialog {
        /**
         * constructor
         *
         * @param context context
         */

        constructor(
            context: Context,
            userData: SocialUserData,
            iso2: String?,
            countryName: String?
        ) : super(context) {
            // Because the binding is shared, a root still attached to an earlier dialog must be
            // removed first; adding a view that already has a parent throws IllegalStateException.
            val root: View = bindingLoginDialogCountrySelectTips.root
            (root.parent as? ViewGroup)?.removeView(root)
            setContentView(root)
            val textView = root.findViewById<TextView>(R.id.tvContent)
            if (countryName.isNullOrEmpty()) {
                ULog.w("query countryName is null or empty")
            }
            // A null country name is formatted as an empty string after the warning.
            textView.text = context.resources.getString(R.string.ui_login_select_register_place_tips_content, countryName ?: "")

            // Makes the bottom sheet container transparent so only the inflated layout's own
            // background shows.
            val bottomSheet =
                delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(
                Utils.getApp().resources.getColor(R.color.color_transparent)
            )

            //取消
            ClickUtils.applySingleDebouncing(bindingLoginDialogCountrySelectTips.mTvCancel) { view ->
                this@MessageCollectsDialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            //确定
            ClickUtils.applySingleDebouncing(bindingLoginDialogCountrySelectTips.mTvDone) { view ->
                ULog.d("LoginActivity MessageCollectsDialog Done , socialLoginType = ${userData.socialType}")
                this@MessageCollectsDialog.dismiss()
                viewModel.socialLogin(userData, iso2)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }

    /**
     * REGISTER_TYPE_SOCIAL is put into the bundle for SelectPermanentAreaActivity; TAG_PHONE and
     * TAG_EMAIL are the view tags that initData sets and initView compares.
     */
    companion object {
        const val REGISTER_TYPE_EMAIL = "register_bt_email"
        const val REGISTER_TYPE_PHONE = "register_bt_phone"
        const val REGISTER_TYPE_SOCIAL = "register_bt_social_type"
        const val REGISTER_TYPE_GUEST = "register_by_guest"
        private const val TAG_PHONE = "phone"
        private const val TAG_EMAIL = "email"
    }
}
