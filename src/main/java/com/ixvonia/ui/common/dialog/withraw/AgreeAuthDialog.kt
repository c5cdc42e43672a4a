/*
 * Shows a bottom-anchored, full-width dialog with an optional title, a row of equal-width buttons,
 * an optional custom view and an agreement text containing two tappable policy links. Everything
 * is configured once in init from constructor arguments, which callers can supply through the
 * AgreeAuthDialogBuilder returned by builder. A button click passes the dialog, the tapped
 * TextView and that button's string id to click, and then reports the view to the Sensors
 * analytics click tracker. Null arguments leave the related section hidden or keep the Dialog's
 * default behaviour.
 */
package com.ixvonia.ui.common.dialog.withraw

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.span.PolicyClickableSpan
import com.ixvonia.ui.common.constants.AppConstants
import com.ixvonia.ui.common.databinding.CommDialogTipBinding
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.skin.SkinManager

class AgreeAuthDialog constructor(
    context: Context, title: String?, content: String?,
    selects: Array<BtnBean>?,
    customView: View?,
    click: ((Dialog: AgreeAuthDialog, view: TextView, id: Int) -> Unit)?,
    canceledOnTouchOutside: Boolean?,
    cancelable: Boolean?,
    dismiss: (() -> Unit)?, ) : Dialog(context, R.style.dialog_default) {
    companion object {
        fun builder(context: Context): AgreeAuthDialogBuilder {
            return AgreeAuthDialogBuilder(context)
        }
    }

    /**
     * Property initializers run before the init block, so binding already exists when
     * setContentView uses it.
     */
    val binding = CommDialogTipBinding.inflate(layoutInflater)
    init {
        setContentView(binding.root)
        val widthPixels = ScreenUtils.getScreenWidth()
        // The factor 1.0 makes the window span the full screen width, and the gravity pins it to
        // the bottom edge.
        window?.attributes?.width = (widthPixels * 1.0f).toInt()
        window?.setGravity(Gravity.BOTTOM)

        title?.run {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }

        if (selects != null) {
            binding.llSelects.visibility = View.VISIBLE
            // A width of 0 with weight 1 splits the row equally. One params object is shared by
            // all buttons, so each one gets the same 5 dp top and bottom margins.
            val buttonParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
            val margin = SizeUtils.dp2px(5f)
            buttonParams.weight = 1.0f
            buttonParams.topMargin = margin
            buttonParams.bottomMargin = margin
            for (index in selects.indices) {
                val tv = TextView(context)
                tv.setText(selects[index].stringId)
                tv.textSize = 16f
                tv.gravity = Gravity.CENTER
                // The agree button always takes the accent color, whatever colorId its BtnBean
                // carries.
                if (R.string.ui_common_agree == selects[index].stringId) {
                    tv.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
                } else {
                    tv.setTextColor(SkinManager.getInstance().getColor(selects[index].colorId))
                }
                tv.setOnClickListener {
                    // Callers identify the tapped button by its string resource id, so two buttons
                    // with the same string cannot be told apart.
                    click?.invoke(this, tv, selects[index].stringId)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                binding.llSelects.addView(tv, buttonParams)
                // The single divider goes after the first button only. Three buttons give the
                // order button, divider, button, button, and a lone button gets no divider.
                if (selects.size > 1 && index == 0) {
                    val dividerParams = LinearLayout.LayoutParams(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(14f))
                    val vLine = View(context)
                    vLine.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_line))
                    binding.llSelects.addView(vLine, dividerParams)
                }
            }
        }
        if (customView != null) {
            binding.flCustom.visibility = View.VISIBLE
            binding.flCustom.addView(customView)
        }
        // Each null leaves the Dialog default unchanged. When given, dismiss becomes the dismiss
        // listener and replaces any listener set earlier.
        canceledOnTouchOutside?.run { setCanceledOnTouchOutside(canceledOnTouchOutside) }
        cancelable?.run { setCancelable(cancelable) }
        dismiss?.run { setOnDismissListener { dismiss.invoke() } }
        val sAgreeAuthDialogContent0 = context.getString(R.string.ui_common_agree_auth_dialog_content0)
        val sAgreeAuthDialogContent1 = context.getString(R.string.ui_common_agree_auth_dialog_content1)
        val sAnd = context.getString(R.string.ui_common_and)
        val sAgreeAuthDialogContent3 = context.getString(R.string.ui_common_agree_auth_dialog_content3)
        val sAgreeAuthDialogContent4 = context.getString(R.string.ui_common_agree_auth_dialog_content4)
        // Only whether content is null matters here. The text shown is built entirely from the
        // five string resources read above.
        if (content != null) {
            binding.tvContent.visibility = View.VISIBLE
            val sAgreement = SpannableString(sAgreeAuthDialogContent1)
            val sPolicy = SpannableString(sAgreeAuthDialogContent3)
            // Each span covers its whole string, so any tap within the agreement or policy words
            // opens the matching policy type.
            sAgreement.setSpan(
                PolicyClickableSpan(AppConstants.PolicyType.AGREE, context),
                0,
                sAgreeAuthDialogContent1.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            sPolicy.setSpan(
                PolicyClickableSpan(AppConstants.PolicyType.POLICY, context),
                0,
                sAgreeAuthDialogContent3.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // The final text reads content0, agreement, "and", policy, content4, in that order.
            binding.tvContent.append(sAgreeAuthDialogContent0)
            binding.tvContent.append(sAgreement)
            binding.tvContent.append(sAnd)
            binding.tvContent.append(sPolicy)
            binding.tvContent.append(sAgreeAuthDialogContent4)
            // Without LinkMovementMethod, the TextView would not pass taps to the clickable spans.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
