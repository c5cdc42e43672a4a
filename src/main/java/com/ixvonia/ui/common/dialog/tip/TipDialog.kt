/*
 * Inflates its view binding, hides every optional view, then applies each non-null constructor
 * argument in a fixed order. Title and content can each come from more than one argument, and the
 * order of steps in init decides which text shows. Buttons form a row or a column depending on
 * bottomSelectsOrientation, and each tap goes to one callback that receives the dialog, which
 * stays open until that callback closes it. Outside-touch cancelling, back-key cancelling and the
 * dismiss callback are applied only when their arguments are given.
 */
package com.ixvonia.ui.common.dialog.tip

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.databinding.CommDialogTipBinding
import com.ixvonia.ui.common.skin.SkinManager

/**
 * Bottom-anchored, full-width tip dialog built by TipDialogBuilder. Each optional part stays
 * hidden unless its argument is non-null. A button click reports the button's stringId.
 */
class TipDialog(
    context: Context,
    title: String?,
    titleGravity: Int?,
    titleTypeface: Int?,
    spanTitle: SpannableString?,
    content: String?,
    charSequenceContent: CharSequence?,
    contentGravity: Int?,
    contentSize: Float?,
    spanContent: SpannableString?,
    imageId: Int?,
    selects: Array<out BtnBean>?,
    customView: View?,
    noSpacing: Boolean?,
    click: ((t: TipDialog, idx: Int) -> Unit?)?,
    canceledOnTouchOutside: Boolean?,
    cancelable: Boolean?,
    dismiss: (() -> Unit)?,
    bottomSelectsOrientation: Int?
) : Dialog(context, R.style.dialog_default) {

    /**
     * Lazy, so the binding comes from the dialog's layoutInflater on first access; init reads it
     * first, so it exists before anything else uses it.
     */
    val binding: CommDialogTipBinding by lazy {
        CommDialogTipBinding.inflate(layoutInflater)
    }

    /** The content text, for callers that adjust it after build (as on DarkTipDialog). */
    val contentText: TextView get() = binding.tvContent

    companion object {
        fun builder(context: Context): TipDialogBuilder {
            return TipDialogBuilder(context)
        }
    }

    init {
        setContentView(binding.root)
        window?.attributes?.let {
            it.width = ScreenUtils.getScreenWidth()
        }
        window?.setGravity(Gravity.BOTTOM)
        binding.tvTitle.visibility = View.GONE
        binding.tvContent.visibility = View.GONE
        binding.ivSuccess.visibility = View.GONE
        binding.llSelects.visibility = View.GONE
        binding.flCustom.visibility = View.GONE
        if (title != null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
            // A Typeface style constant such as Typeface.BOLD, applied only when a plain title is
            // given; null keeps the layout's style.
            if (titleTypeface != null) {
                binding.tvTitle.setTypeface(null, titleTypeface)
            }
        }
        // Applied even without a plain title, so it also positions a spanTitle.
        if (titleGravity != null) {
            binding.tvTitle.gravity = titleGravity
        }
        // Set after title, so spanTitle wins when both are given.
        if (spanTitle != null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = spanTitle
        }
        // The last non-null of charSequenceContent, content and spanContent shows.
        if (charSequenceContent != null) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = charSequenceContent
        }
        if (content != null) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = content
        }
        // Gravity and size apply to whichever content text ends up showing, including a
        // spanContent set below.
        if (contentGravity != null) {
            binding.tvContent.gravity = contentGravity
        }
        if (contentSize != null) {
            // TextView's float setter takes the size in sp.
            binding.tvContent.textSize = contentSize
        }
        if (spanContent != null) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = spanContent
        }
        // Only the root's padding is cleared; margins inside the layout stay.
        if (noSpacing == true) {
            binding.root.setPadding(0, 0, 0, 0)
        }
        // The id goes through SkinManager, so it must name a drawable resource there.
        if (imageId != null) {
            binding.ivSuccess.visibility = View.VISIBLE
            binding.ivSuccess.setImageDrawable(SkinManager.getInstance().getDrawable(imageId))
        }
        if (selects != null) {
            binding.llSelects.visibility = View.VISIBLE
            // Only VERTICAL changes the row; the builder default 0 is HORIZONTAL.
            if (bottomSelectsOrientation == LinearLayout.VERTICAL) {
                binding.llSelects.orientation = LinearLayout.VERTICAL
            }
            val verticalPadding = SizeUtils.dp2px(14F)
            val marginSize = SizeUtils.dp2px(20F)
            // Read back from the layout, so a container that the XML already makes vertical also
            // counts as vertical.
            val vertical = binding.llSelects.orientation == LinearLayout.VERTICAL
            selects.forEachIndexed { idx, select ->
                val selectView = TextView(context)
                // The button's id is its string's id, the value a click reports.
                selectView.id = select.stringId
                selectView.setText(select.stringId)
                selectView.textSize = 16f
                selectView.gravity = Gravity.CENTER
                selectView.setPadding(0, verticalPadding, 0, verticalPadding)
                selectView.setTextColor(SkinManager.getInstance().getColor(select.colorId))
                select.backgroundDrawable?.let { selectView.setBackgroundResource(it) }
                if (select.isBold) {
                    selectView.setTypeface(null, Typeface.BOLD)
                }
                selectView.setOnClickListener {
                    // The dialog is not dismissed here; without a callback the tap does nothing.
                    click?.invoke(this@TipDialog, select.stringId)
                }
                val lp = if (vertical) {
                    // In a column each button is full width; with three buttons the top margins
                    // are 0, 20dp and 20dp.
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { if (idx > 0) topMargin = marginSize }
                } else {
                    // Zero width with weight 1 splits the row evenly; gaps fall between buttons.
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        weight = 1F
                        marginStart = if (idx == 0) 0 else marginSize
                    }
                }
                binding.llSelects.addView(selectView, lp)
            }
        }
        if (customView != null) {
            binding.flCustom.visibility = View.VISIBLE
            binding.flCustom.addView(customView)
        }
        // Null leaves the Dialog defaults in place.
        if (canceledOnTouchOutside != null) {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
        if (cancelable != null) {
            setCancelable(cancelable)
        }
        if (dismiss != null) {
            // Dialog keeps one dismiss listener, so a listener set on this dialog after build
            // replaces this one.
            setOnDismissListener {
                dismiss.invoke()
            }
        }
    }
}
