/*
 * Shows the account-deletion notice screen. Everything happens in initView: it sets the headline,
 * builds the notice text with a tappable part that opens the privacy agreement page, and points
 * the delete button at toOnlineService. initData and doBusiness are empty, and there is no view
 * model.
 */
package com.ixvonia.ui.main.settings

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.therouter.TheRouter
import com.ixvonia.connect.databinding.MainSettingsAccountDeleteBinding
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.toOnlineService
import com.ixvonia.ui.common.util.DeviceUtil
import com.ixvonia.ui.common.util.SpanUtils
import com.lanrotor.lansatra.R

class AccountDelete : CommonActivity() {
    /**
     * Inflated lazily on first access, which happens when the base activity calls bindingLayout.
     */
    private val binding: MainSettingsAccountDeleteBinding by lazy {
        MainSettingsAccountDeleteBinding.inflate(layoutInflater)
    }

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        setHeadline(R.string.ui_main_delete_account)
        val strKnows3 = getString(R.string.ui_main_delete_knows_three)
        val strKnows4 = getString(R.string.ui_main_delete_knows_two)
        val strKnows5 = getString(R.string.ui_main_delete_knows_four)
        // The text is the ui_main_delete_knows_three, _two and _four strings in that order. The
        // click span is set straight after the _two text is appended, whatever the variable names
        // suggest.
        SpanUtils.with(binding.tvDeleteKnows)
            .append(strKnows3).append(strKnows4)
            .setClickSpan(object : ClickableSpan() {
                // Colours the clickable text with the current skin's colorAccent and removes the
                // default link underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = SkinManager.instance.getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Lansatra devices open the privacy agreement page with pageType 4, all others
                    // with 1.
                    val pageType =
                        if (DeviceUtil.isLansatra()) 4
                        else 1
                    TheRouter.build(MyApplication.instance.routeManager.privacyAgreementActivity)
                        .withInt("pageType", pageType)
                        .navigation()
                }
            }).append(strKnows5)
            .create()
        // The delete button doesn't remove the account here. It only calls toOnlineService.
        binding.btnDelete.setOnClickListener {
            toOnlineService()
        }
    }

    override fun doBusiness() {
    }

    override fun bindViewModel(): BaseViewModel? {
        return null
    }
}
