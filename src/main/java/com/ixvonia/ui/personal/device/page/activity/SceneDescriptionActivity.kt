/*
 * Shows a scene guide web page inside a guide activity. The scene type comes from the "SceneType"
 * extra and defaults to "FLOW", and the page follows the app's language.
 */
package com.ixvonia.ui.personal.device.page.activity

import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseGuideActivity

class SceneDescriptionActivity : BaseGuideActivity() {
    var sceneType = "FLOW"

    override fun initData() {
        super.initData()
        // This repeats the "FLOW" default because the extra may be absent.
        sceneType = intent.getStringExtra("SceneType") ?: "FLOW"
    }

    override fun initTitle() {
        hideTop()
    }

    override fun enableTarget35EdgeToEdge() {
        setTopPaddingStatusBar(binding.root)
        setBottomPaddingNavigationBar(commActivityBaseBinding.root)
    }

    override fun isShowEnPage() = false

    override fun showPageByLanguage(language: String) {
        // The URL starts at MP_BASE_URL, sends the language as mapped by getLanguageType, and
        // passes sceneType as tag.
        showPageByUrl("${ServiceEnvironment.MP_BASE_URL}appweb/lansatra/app/flutter_web" +
                "/scene_guide/web/index.html#/scene_description?language=${getLanguageType(language)}&tag=$sceneType")
    }

    override fun doBusiness() {
        showPageByLanguage(RequestUtil.getLangType())
    }
}
