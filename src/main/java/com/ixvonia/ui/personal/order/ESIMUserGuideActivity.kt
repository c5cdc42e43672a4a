/*
 * Shows the eSIM usage tutorial web page in the language of the current request settings, under a
 * tutorial title.
 */
package com.ixvonia.ui.personal.order

import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.base.BaseGuideActivity
import com.lanrotor.lansatra.R

class ESIMUserGuideActivity : BaseGuideActivity() {

    override fun doBusiness() {
        showPageByLanguage(RequestUtil.getLangType());
    }

    override fun showPageByLanguage(language: String) {
        // The page name is tutorial_for_use_ plus the value getLanguageType returns, then .html,
        // appended to the base URL.
        showPageByUrl(ServiceEnvironment.MP_BASE_URL + "appweb/lansatra/app/card/esim/guide/tutorial_for_use_" + getLanguageType(language) + ".html");
    }

    override fun initTitle() {
        setHeadline(R.string.comm_tutorial_for_use)
    }
}
