/*
 * Shows a fixed guide screen with no view model and no data loading. It inflates the guide layout
 * with no parent, sets the headline, and adds a toolbar customer-service icon that opens the
 * online service.
 */
package com.ixvonia.ui.main.new_guideline

import android.os.Bundle
import android.view.View

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.toOnlineService
import com.lanrotor.lansatra.R

class NewGuideLinesActivity : CommonActivity() {
    override fun bindViewModel(): BaseViewModel? {
        return null
    }

    override fun bindingLayout(): View? {
        return layoutInflater.inflate(R.layout.main_activity_new_guidelines, null)
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_common_novice_guide)
        addToolBarImgRight(R.drawable.comm_icon_customer_service) {
            toOnlineService()
        }
    }

    override fun initData() {
    }

    override fun doBusiness() {
    }

}
