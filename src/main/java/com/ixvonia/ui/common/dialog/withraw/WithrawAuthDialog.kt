/*
 * Builds a full-width dialog pinned to the bottom of the screen from the tip layout. It makes
 * visible only the title, content, button row and custom view that were passed in. Each entry of
 * selects becomes a button whose click hands the dialog, the button and its string resource id to
 * onItemClick. A button carrying the withdraw-auth confirm text stays disabled behind a
 * five-second countdown. A null option leaves the matching dialog default untouched, and the
 * companion factory returns a builder.
 */
package com.ixvonia.ui.common.dialog.withraw

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.databinding.CommDialogTipBinding
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.skin.SkinManager

@SuppressLint("SetTextI18n")
class WithrawAuthDialog
constructor(
        context: Context,
        title: String?,
        content: String?,
        selects: Array<BtnBean>?,
        customView: View?,
        onItemClick: ((WithrawAuthDialog, TextView, Int) -> Unit)?,
        canceledOnTouchOutside: Boolean?,
        cancelable: Boolean?,
        onDismiss: (() -> Unit)?,
) : Dialog(context, R.style.dialog_default) {

    // Inflated on first access, which is the setContentView call in init, so the views below exist
    // before they are filled.
    val binding: CommDialogTipBinding by lazy {
        CommDialogTipBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)

        // A factor of 1.0 makes the window exactly as wide as the screen.
        window?.attributes?.width = (ScreenUtils.getScreenWidth() * 1.0f).toInt()
        window?.setGravity(Gravity.BOTTOM)

        if (title != null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
        }


        if (content != null) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = content
        }

        // A null array leaves the row in its layout default state, while an empty array makes it
        // visible but adds no buttons.
        if (selects != null) {
            binding.llSelects.visibility = View.VISIBLE
            // One LayoutParams instance is shared by every button, so width 0 with weight 1 splits
            // the row equally; for example, two buttons get half the width each.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            val half = SizeUtils.dp2px(5f)
            params.weight = 1f
            params.topMargin = half
            params.bottomMargin = half
            for (i in selects.indices) {
                val textView = TextView(context)
                textView.setText(selects[i].stringId)
                textView.textSize = 16f
                textView.gravity = Gravity.CENTER
                textView.setTextColor(SkinManager.getInstance().getColor(selects[i].colorId))
                textView.setOnClickListener {
                    // The callback receives the button's string resource id, not its index, so
                    // callers tell buttons apart by resource id.
                    onItemClick?.invoke(this, textView, selects[i].stringId)
                }
                binding.llSelects.addView(textView, params)
                // Only one divider is added, after the first button, so with three buttons the
                // second and third have no line between them.
                if (selects.size > 1 && i == 0) {
                    val params2 = LinearLayout.LayoutParams(SizeUtils.dp2px(0.5f), SizeUtils.dp2px(14f))
                    val line = View(context)
                    line.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_line))
                    binding.llSelects.addView(line, params2)
                }
                // The countdown is chosen by matching the string resource id, so any entry using
                // the confirm string gets it, wherever it sits in the row.
                if (R.string.ui_common_withdraw_auth_dialog_confirm == selects[i].stringId) {
                    textView.isEnabled = false
                    // Keeps the confirm button disabled while the countdown runs
                    val timer = object : CountDownTimer((5000L), (1000L)) {

                        override fun onTick(millisUntilFinished: Long) {
                            // Integer division drops the remainder; for example, 4300 ms left
                            // shows 4.
                            val seconds = millisUntilFinished / 1000
                            val format = context.getString(R.string.ui_common_withdraw_auth_dialog_confirm_format)
                            val text = String.format(format, seconds)
                            textView.text = text
                            textView.setTextColor(context.getColor(R.color.color_gray))
                        }

                        // Restores the plain confirm label in red and re-enables the button, after
                        // which clicks reach onItemClick.
                        override fun onFinish() {
                            textView.text = context.getString(R.string.ui_common_withdraw_auth_dialog_confirm)
                            textView.setTextColor(context.getColor(R.color.dialog_confirm_red))
                            textView.isEnabled = true
                        }
                    }
                    timer.start()
                }
            }
        }

        // The custom view is added as a child of flCustom, so it must not already have a parent.
        if (customView != null) {
            binding.flCustom.visibility = View.VISIBLE
            binding.flCustom.addView(customView)
        }

        if (canceledOnTouchOutside != null) {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }

        if(cancelable!=null){
            setCancelable(cancelable)
        }

        // The listener is installed only when a callback is given, so a null onDismiss keeps any
        // listener set earlier.
        if (onDismiss!=null){
            setOnDismissListener {
                onDismiss.invoke()
            }
        }
    }

    companion object {
        /**
         * Returns a new builder each time, holding only the context.
         */
        fun builder(context: Context): WithrawAuthDialogBuilder {
            return WithrawAuthDialogBuilder(context)
        }
    }

}
