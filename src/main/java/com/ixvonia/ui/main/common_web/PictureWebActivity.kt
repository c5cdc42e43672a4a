/*
 * Shows a single image in a web view: a picture URL is built from the page type and a language
 * code, wrapped in a minimal HTML page and loaded. The page type is read from the intent in
 * initTitle; if doBusiness runs before that, pageType is still -1 and the icon description path is
 * used.
 */
package com.ixvonia.ui.main.common_web

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseGuideActivity

class PictureWebActivity: BaseGuideActivity() {

    private var showUrl:String?=null
    private var pageType = -1
    private var hasLoadEnRes = false

    override fun initTitle(){
        pageType = intent.getIntExtra("pageType",-1)
        intent.getStringExtra("url_title")?.let { setHeadline(it) }
    }

    override fun showPageByLanguage(language:String){
        // Page type 0 picks the sound training manual path; any other value, including the default
        // -1, picks the icon description path.
        var dirPath = if(pageType == 0) "lansatra/app/device/func/music/" else "lansatra/app/icon/desc/petphone/"
        var filePreName = if(pageType == 0) "petphone_sound_training_manual_" else  "icon_desc_"
        // For example, pageType 0 and language code "en" give
        // "…appweb/lansatra/app/device/func/music/petphone_sound_training_manual_en.png".
        showUrl = "${ServiceEnvironment.MP_BASE_URL}appweb/${dirPath}${filePreName}${getLanguageType(language)}.png"
        reloadPage()
    }

    override fun reloadPage() {
        // Does nothing until showPageByLanguage has set showUrl.
        showUrl?.let {showPageByUrl(it)}
    }

    override fun showPageByUrl(url:String){
        ULog.d("showPageByUrl url = $url")
        var resHtml = "<html><body><img src='$url'></body></html>"
        binding.settingPrivacyWebview.apply {
            loadData(resHtml,  "text/html", "UTF-8")
            JSHookAop.loadData(this, resHtml,  "text/html", "UTF-8")
        }
    }

    /**
     * Always false; the two flags are only logged.
     */
    override fun isShowEnPage():Boolean{
        ULog.d("isShowEnPage pageType = $pageType, hasLoadEnRes = $hasLoadEnRes")
        return false
    }

    override fun doBusiness(){
       showPageByLanguage(RequestUtil.getLangType())
    }

}
