/*
 * Hosts a web page in a WebView whose URL comes from the view model, and connects the page's file
 * inputs to the system file picker, camera and video recorder. initView sets up the WebView and
 * registers three permission launchers. initData starts the view model, and doBusiness loads every
 * URL it emits. When the page asks for a file, onShowFileChooser stores the WebView's callback and
 * requests a permission, which then starts an activity. onActivityResult answers that stored
 * callback and clears it. Load failures swap an error view into the WebView's parent layout, and
 * page starts swap the WebView back; skin mode 2 restyles the status bar area.
 */
package com.ixvonia.ui.udesk

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.ixvonia.log.ULog
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utilcode.utils.AndroidBug5497Workaround
import com.ixvonia.sdk.utils.FileUtils
import com.ixvonia.ui.common.util.PathUtils
import com.ixvonia.ui.common.udesk.OnlineChatViewModel
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.sdk.utils.UriUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.SkinUtil

import java.io.File

class OnlineChatActivity: CommonActivity() {
    /**
     * Request codes that tell onActivityResult which launched activity (picker, image capture or
     * video capture) is returning.
     */
    private val FILE_CHOOSER_REQUEST_CODE = 10000
    private val OPEN_CAMERA_REQUEST_CODE = 10001
    private val OPEN_VIDEO_REQUEST_CODE = 10002
    /**
     * Pending callback from onShowFileChooser. Each path ends by passing it URIs or null and then
     * setting it to null.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Output URIs created before a capture intent starts. onActivityResult reads them back because
     * the capture result is taken from here, not from the returned intent, and clears them after
     * delivery.
     */
    private var mCurrentImageUri: Uri? = null
    private var mCurrentVideoUri: Uri? = null
    /**
     * Parent layout of the WebView, where showErrorPage and showNormalPage swap their child views.
     */
    var webParentView: LinearLayout? = null
    private var mErrorView: View? = null
    private var viewModel: OnlineChatViewModel? = null
    private var isSupportSkin = true

    override fun bindLayout(): Int {
        return R.layout.online_chat_layout
    }

    override fun isSupportSkin(): Boolean {
        return isSupportSkin
    }

    override fun setSupportSkin(isSupportSkin: Boolean) {
        this.isSupportSkin = isSupportSkin
    }
    override fun bindViewModel(): BaseViewModel? {
        // The view model is kept in a field because initData and doBusiness use it later.
        viewModel = ViewModelProviders.of(this).get(OnlineChatViewModel::class.java)
        return viewModel
    }

    /**
     * Note getSkinMode () = = 2
     */
    override fun initWidows() {
        // Only skin mode 2 clears translucent status and uses layout-fullscreen flags, so content
        // is laid out behind the status bar; the base setup still runs afterwards for every mode.
        if (SkinUtil.getSkinMode() == 2) {
            window.apply {
                this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                this.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
        super.initWidows()
    }

    override fun setStatusBarColor() {
        // In skin mode 2 the status bar turns transparent and the window background becomes the
        // skin drawable, so that drawable shows through behind the bar.
        if (SkinUtil.getSkinMode() == 2) {
            window.statusBarColor = Color.TRANSPARENT
            window.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.ui_personal_customer_bg_svip))
        } else {
            super.setStatusBarColor()
        }
    }

    /**
     * Note getSkinMode () = = 2
     */
    private fun initTopView() {
        if (SkinUtil.getSkinMode() == 2) {

            // The status bar height is read from the platform dimen resource and passed to
            // setTopBackground, so the top background can cover that height; this runs only on N
            // and above, while the workaround below runs for skin mode 2 on any version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val resourceId: Int = resources!!.getIdentifier("status_bar_height", "dimen", "android")
                val result = resources!!.getDimensionPixelSize(resourceId)
                //svip
                setTopBackground(SkinManager.getInstance()
                        .getDrawable(R.drawable.ui_personal_customer_bg_svip), result)
            }
            AndroidBug5497Workaround.assistActivity(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_udesk_online_service)
        initTopView()
        // The error view must be inflated before any load can fail, because showErrorPage adds
        // mErrorView as it is at that moment.
        this.initErrorPage()
        var webSettings = findViewById<WebView>(R.id.online_chat_webview).settings
        webSettings?.javaScriptEnabled = true
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.allowFileAccess = true
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings?.domStorageEnabled = true
        webSettings?.builtInZoomControls = true
        webSettings?.displayZoomControls = false
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        // registerForActivityResult has to be called before the activity reaches STARTED. That is
        // why all three launchers are created here and only launched later from onShowFileChooser.
        // A denied camera permission answers the pending callback with null.
        var registerForImage =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                openCamera()
            } else {
                cancelFilePathCallback()
            }
        }
        var registerForVideo =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                takeVideo()
            } else {
                cancelFilePathCallback()
            }
        }
        // Unlike the camera launchers, this callback ignores the permission result and opens the
        // any-type content picker either way.
        var registerForChooserFile =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                    val i = Intent(Intent.ACTION_GET_CONTENT)
                    i.addCategory(Intent.CATEGORY_DEFAULT)
                    i.addCategory(Intent.CATEGORY_OPENABLE)
                    i.type = "*/*"
                    ActivityUtils.startActivityForResult(this@OnlineChatActivity, Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE)
                }

        findViewById<WebView>(R.id.online_chat_webview).webChromeClient = object: WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                uploadMessageAboveL = filePathCallback
                if (fileChooserParams == null) {
                    openFiles(registerForChooserFile)
                } else {
                    val acceptTypes = fileChooserParams.acceptTypes
                    val isCaptureEnabled = fileChooserParams.isCaptureEnabled
                    val mode = fileChooserParams.mode
                    if (acceptTypes.isNotEmpty()) {
                       val acceptType = acceptTypes.first()
                        if (acceptType.startsWith("image") && isCaptureEnabled && mode == FileChooserParams.MODE_OPEN) {
                           registerForImage.launch(Manifest.permission.CAMERA)
                        } else if (acceptType.startsWith("video") && isCaptureEnabled && mode == FileChooserParams.MODE_OPEN) {
                            registerForVideo.launch(Manifest.permission.CAMERA)
                        } else {
                          openFiles(registerForChooserFile)
                        }
                    } else {
                        openFiles(registerForChooserFile)
                    }
                }
                return true
            }

            override fun onReceivedIcon(view: WebView, icon: Bitmap) {
                super.onReceivedIcon(view, icon)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // A title containing "404" or "System Error" is treated as a failed page. For
                // example, "404 Not Found" shows the error view even though no load error was
                // reported.
                if("${title}".isNotEmpty()
                    && ("${title}".contains("404")
                            || "${title}".contains("System Error")) ) {
                    showErrorPage()
                }
            }

        }
        webParentView = findViewById<WebView>(R.id.online_chat_webview).parent as LinearLayout
        setWebClient()
    }


    override fun initData() {
        viewModel?.start()
    }

    override fun doBusiness() {
        // Each non-null URI the view model emits is loaded into the WebView and also handed to
        // JSHookAop.loadUrl. A null emission is ignored.
        viewModel?.contentUri?.observe(this, Observer {
            it?.let { uri ->
                val webView = findViewById<WebView>(R.id.online_chat_webview)
                var url = uri.toString()
                webView.loadUrl(url)
                JSHookAop.loadUrl(webView, url)
            }
        })
    }

    /**
     * Select files to send
     */
    private fun openFiles(registerForChooserFile:ActivityResultLauncher<String>) {
        // The storage-read permission is requested first; the picker is opened from that
        // launcher's result callback.
        registerForChooserFile.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Video capture
     */
    private fun takeVideo() {
        // If no output URI could be created, the capture intent is started without EXTRA_OUTPUT,
        // and mCurrentVideoUri keeps whatever value it had before.
        val uri = createVideoUri()
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        if (uri != null) {
            mCurrentVideoUri = uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        ActivityUtils.startActivityForResult(this, intent, OPEN_VIDEO_REQUEST_CODE)
    }

    /**
     * Open camera
     */
    private fun openCamera() {
        // Same flow as takeVideo, for still images: the created URI becomes EXTRA_OUTPUT and is
        // saved in mCurrentImageUri for onActivityResult.
        val uri = createImageUri()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        if (uri != null) {
            mCurrentImageUri = uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        ActivityUtils.startActivityForResult(this, intent, OPEN_CAMERA_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any non-OK result, such as the user backing out of the picker or the camera, answers the
        // pending callback with null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                // With no pending callback the picker result is dropped, and this return also
                // skips the reset at the end of the branch.
                if (null == uploadMessageAboveL) {
                    return
                }
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
                // Capture apps write to the EXTRA_OUTPUT URI, so the stored URI is delivered as a
                // one-element array. Without a stored URI the callback receives null.
                if (null != mCurrentImageUri) {
                    uploadMessageAboveL?.onReceiveValue(arrayOf(mCurrentImageUri!!))
                    mCurrentImageUri = null
                } else {
                    uploadMessageAboveL?.onReceiveValue(null)
                }
            } else if (requestCode == OPEN_VIDEO_REQUEST_CODE) {
                if (null != mCurrentVideoUri) {
                    uploadMessageAboveL?.onReceiveValue(arrayOf(mCurrentVideoUri!!))
                    mCurrentVideoUri = null
                } else {
                    uploadMessageAboveL?.onReceiveValue(null)
                }
            }
            uploadMessageAboveL = null

        } else {
            cancelFilePathCallback()
        }
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The caller already checks both conditions, so this guard only matters if the method is
        // reached another way; it still answers the callback with null.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null) {
            uploadMessageAboveL?.onReceiveValue(null)
            return
        }
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // With a multi-select clip, one URI is collected per item. A single dataString is
                // checked afterwards and replaces that array. Example: clip items A and B plus
                // dataString A give just [A].
                if (clipData != null) {
                    results = Array(clipData.itemCount){
                      clipData.getItemAt(it).uri
                    }
                }
                if (dataString != null)
                    results = arrayOf(Uri.parse(dataString))
            }
        }
        uploadMessageAboveL?.onReceiveValue(results)
    }
    private fun setWebClient() {
        findViewById<WebView>(R.id.online_chat_webview)?.run {
            this.webViewClient = object: WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    ULog.d("emailweb onPageFinished--$url")
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    ULog.d("emailweb","onPageStarted--$url")
                    super.onPageStarted(view, url, favicon)
                    // Every page start puts the WebView back into the parent layout, replacing an
                    // error view shown earlier.
                    showNormalPage()
                }

                /**
                 * webView 加载出现错误。
                 *
                 * @param view
                 * @param errorCode
                 * @param description 错误的描述相信。
                 * @param failingUrl  加载出错的链接。
                 */
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    this@OnlineChatActivity.findViewById<WebView>(R.id.online_chat_webview)?.let {
                        it.settings?.run {
                            // After a load error, mixed content stays in compatibility mode
                            // for later loads on this WebView.
                            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        }
                    }
                    // This overload logs the failing URL and shows the error view for every error
                    // it receives, with no main-frame or code filtering.
                    ULog.d("webview",failingUrl)
                    showErrorPage()
                }

                /**
                 * webView 加载出现错误
                 *
                 * api 23 以上调用
                 * @param view
                 * @param request
                 * @param error 需要去进行错误的判断进行处理
                 */
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // The request and error objects are only read on M and above; older versions
                    // just log the error.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val errorCode = error?.errorCode
                        val description = error?.description
                        ULog.i(TAG, "onReceivedError:$error" + " , code = $errorCode" + " , msg = $description")
                        // Only main-frame failures that handleError accepts go further. Those
                        // whose description is one of the four listed strings are left alone, and
                        // the rest show the error view. Example: code -2 with
                        // "net::ERR_NAME_NOT_RESOLVED" shows it. Code -8 with "net::ERR_TIMED_OUT"
                        // shows nothing. Any code handleError rejects shows nothing.
                        if (request?.isForMainFrame == true && handleError(errorCode, description.toString())) {
                            if (description.toString() == "net::ERR_TIMED_OUT"
                                || description.toString() == "net::ERR_CONNECTION_REFUSED"
                                || description.toString() == "net::ERR_UNKNOWN_URL_SCHEME"
                                || description.toString() == "net::ERR_CONNECTION_TIMED_OUT"
                            ) {

                            } else {
                                showErrorPage()
                            }

                        }
                    } else {
                        ULog.i(TAG, "onReceivedError:$error")
                    }
                }
            }
        }
    }

    /**
     * 木有网络 VPN 网络超时等一些网络问题 也包括请求失败显示本地错误页面
     */
    private fun handleError(errorCode: Int?, errorMsg: String?): Boolean {
        // && binds tighter than ||, so this is true for code -8, -6 or -10 with any message. It is
        // true for -2 only when the message is one of the two named strings, and false for null or
        // any other code.
        return errorCode != null && errorCode == -8 || errorCode != null && errorCode == -6
                || errorCode != null && errorCode == -10
                || errorCode != null && errorCode == -2 && (errorMsg == "net::ERR_INTERNET_DISCONNECTED"
                || errorMsg == "net::ERR_NAME_NOT_RESOLVED")
    }

    private fun showErrorPage() {
        // Removing every child first keeps the parent to a single full-size child; the -1 values
        // are MATCH_PARENT for both width and height.
        webParentView?.run {
            this.removeAllViews()
        }

        val params = LinearLayout.LayoutParams(-1, -1)
        webParentView?.addView(mErrorView, 0, params)
    }

    private fun showNormalPage() {
        webParentView?.run {
            removeAllViews()
        }
        val params = LinearLayout.LayoutParams(-1, -1)
        webParentView?.addView(findViewById<WebView>(R.id.online_chat_webview), 0, params)
    }

    private fun initErrorPage() {
        if (mErrorView == null) {
            // Inflated once; later calls reuse the same view and only reset its click listener,
            // which asks the activity's WebView to reload.
            mErrorView = View.inflate(this, com.ixvonia.ui.common.R.layout.agentweb_error_page, null)
        }
        mErrorView?.setOnClickListener {
            findViewById<WebView>(R.id.online_chat_webview).reload()
        }
    }

    private fun cancelFilePathCallback() {
        // Answering with null tells the WebView the selection was cancelled; clearing the field
        // keeps a later result from reaching the same callback.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL?.onReceiveValue(null)
            uploadMessageAboveL = null
        }
    }
    private fun createImageUri(): Uri? {
        // On Q and above an empty MediaStore image row is inserted, in external storage when it is
        // mounted and internal otherwise; insert may return null. Below Q a "JPEG_" plus timestamp
        // ".jpg" file is created and converted to a URI, and null is returned if the file cannot
        // be created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val status = Environment.getExternalStorageState()
            return if (status == Environment.MEDIA_MOUNTED) {
                this@OnlineChatActivity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            } else {
                this@OnlineChatActivity.contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,  ContentValues())
            }
        } else {
            var path = PathUtils.getFilesPathExternalFirst() + File.separator +
                    "JPEG_" + TimeUtils.getNowString() + "" + ".jpg"
            return if (FileUtils.createOrExistsFile(path)) {
                UriUtils.file2Uri(FileUtils.getFileByPath(path))
            } else null
        }
    }

    private fun createVideoUri(): Uri? {
        // Mirrors createImageUri for video: MediaStore Video collections on Q and above, otherwise
        // a "Video_" plus timestamp ".mp4" file that is converted to a URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val status = Environment.getExternalStorageState()
            return if (status == Environment.MEDIA_MOUNTED) {
                this@OnlineChatActivity.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues())
            } else {
                this@OnlineChatActivity.contentResolver.insert(MediaStore.Video.Media.INTERNAL_CONTENT_URI,  ContentValues())
            }
        } else {
            var path = PathUtils.getFilesPathExternalFirst() + File.separator +
                    "Video_" + TimeUtils.getNowString() + "" + ".mp4"
            return if (FileUtils.createOrExistsFile(path)) {
                UriUtils.file2Uri(FileUtils.getFileByPath(path))
            } else null
        }
    }
}
