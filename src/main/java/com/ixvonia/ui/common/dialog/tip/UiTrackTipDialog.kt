/*
 * Shows a bottom-anchored dialog, sized to ScreenUtils.getScreenWidth(), built from optional
 * parts: a title, content text, an image, buttons described by BtnBean, and a custom view.
 * JpTipDialogBuilder gathers the settings and passes them to the constructor. The init block
 * applies each non-null setting to the inflated binding in a fixed order, so later steps overwrite
 * earlier ones on the same view. Buttons are created as TextViews at runtime and report taps
 * through one callback, which receives the dialog and the tapped button's string resource id.
 * After construction, getSelectText and getContentText expose views for further changes.
 */
package com.ixvonia.ui.common.dialog.tip

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.databinding.UiTrackDialogTipBinding
import com.ixvonia.ui.common.skin.SkinManager

class UiTrackTipDialog(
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
    justTitle: Boolean?,
    click: ((t: UiTrackTipDialog, idx: Int) -> Unit?)?,
    canceledOnTouchOutside: Boolean?,
    cancelable: Boolean?,
    dismiss: (() -> Unit)?,
    bottomSelectsOrientation: Int?
) : Dialog(context, R.style.dialog_default) {

    /**
     * Inflated on first access; init touches it first through setContentView, so every later
     * binding use sees the attached views.
     */
    val binding: UiTrackDialogTipBinding by lazy {
        UiTrackDialogTipBinding.inflate(layoutInflater)
    }

    companion object {
        fun builder(context: Context): JpTipDialogBuilder {
            return JpTipDialogBuilder(context)
        }
    }

    init {
        setContentView(binding.root)
        window?.attributes?.let {
            // The factor 1F keeps the width equal to the reported screen width, e.g. 1080 stays
            // 1080.
            it.width = (1F * ScreenUtils.getScreenWidth()).toInt()
        }
        window?.setGravity(Gravity.BOTTOM) // 默认屏幕底部
        // titleTypeface is applied only when a String title is given; with spanTitle alone, the
        // layout's typeface stays.
        if (title != null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title
            if (titleTypeface != null) {
                binding.tvTitle.setTypeface(null, titleTypeface)
            }
        }
        // Set independently of the text, so it applies even when the title stays hidden.
        if (titleGravity != null) {
            binding.tvTitle.gravity = titleGravity
        }
        // Runs after the String title, so when both are given the spanned title is what shows.
        if (spanTitle != null) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = spanTitle
        }
        // The three content sources are applied in this order, so the last non-null one wins:
        // spanContent over content over charSequenceContent.
        if (charSequenceContent != null) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = charSequenceContent
        }
        if (content != null) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = content
        }
        if (contentGravity != null) {
            binding.tvContent.gravity = contentGravity
        }
        // TextView.textSize takes scaled pixels, so 14F means 14sp.
        if (contentSize != null) {
            binding.tvContent.textSize = contentSize
        }
        if (spanContent != null) {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = spanContent
        }
        // Runs only for true. It zeroes both padding and margins of the container.
        if (noSpacing == true) {
            // The cast requires llContainer's parent to give it margin-capable layout params.
            val lp: ViewGroup.MarginLayoutParams =
                binding.llContainer.layoutParams as ViewGroup.MarginLayoutParams
            binding.llContainer.setPadding(0, 0, 0, 0)
            lp.setMargins(0, 0, 0, 0)
            binding.llContainer.layoutParams = lp
        }

        if (imageId != null) {
            binding.ivSuccess.visibility = View.VISIBLE
            // The drawable is resolved through SkinManager, the same lookup the buttons below use
            // for their colours.
            val drawable = SkinManager.getInstance().getDrawable(imageId)
            binding.ivSuccess.setImageDrawable(drawable)
        }

        // A non-null but empty selects array still makes llSelects visible, with no buttons in it.
        if (selects != null) {
            binding.llSelects.visibility = View.VISIBLE
            // Only LinearLayout.VERTICAL changes anything: it switches the orientation and
            // replaces llSelects' layout params with full width and dp_38 height. Any other value,
            // including the builder's default 0, keeps the orientation from the layout.
            if (bottomSelectsOrientation != null) {
                when (bottomSelectsOrientation) {
                    LinearLayout.VERTICAL -> {
                        binding.llSelects.orientation = bottomSelectsOrientation
                        binding.llSelects.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            context.resources.getDimensionPixelSize(R.dimen.dp_38)
                        )
                    }
                }
            }
            // Computed once outside the loop: 14dp padding above and below each button's text, and
            // the 20dp gap between buttons.
            val bottomPadding = SizeUtils.dp2px(14F)
            val marginSize = SizeUtils.dp2px(20F)
            // idx and i both run over 0 until selects.size, so either one indexes the same button.
            for ((idx, i) in selects.indices.withIndex()) {
                val selectView = TextView(BaseApplication.getInstance())
                selectView.setText(selects[i].stringId)
                selectView.textSize = 16f
                selectView.gravity = Gravity.CENTER
                selectView.setPadding(0, bottomPadding, 0, bottomPadding)

                // Text colour is resolved through the skin manager from the bean's colour
                // resource; isBold false keeps the default typeface.
                val skinM = SkinManager.getInstance()
                selects[i].apply {
                    selectView.setTextColor(skinM.getColor(colorId))
                    if (backgroundDrawable != null) {
                        selectView.setBackgroundResource(backgroundDrawable!!)
                    }
                    if (isBold) {
                        selectView.setTypeface(null, Typeface.BOLD)
                    }
                }

                // The callback receives the button's stringId, not its position, so callers tell
                // buttons apart by string resource, and two buttons with the same string are
                // indistinguishable. Tapping does not dismiss the dialog here, and with no click
                // set nothing happens.
                selectView.setOnClickListener {
                    click?.invoke(this@UiTrackTipDialog, selects[idx].stringId)
                }
                // Read after the optional switch above, so it also reflects an orientation set in
                // the layout XML.
                val vertical = binding.llSelects.orientation == LinearLayout.VERTICAL
                val lllp: LinearLayout.LayoutParams =
                    if (vertical) LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    else LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                // In a horizontal row, zero width with weight 1 splits the row evenly. For example,
                // three buttons share the width minus two 20dp gaps.
                if (!vertical) lllp.weight = 1F
                // Only the first button skips the gap margin (top when vertical, start otherwise),
                // so gaps fall between buttons only.
                if (idx == 0) {
                    lllp.marginStart = 0
                } else if (vertical) {
                    lllp.topMargin = marginSize
                } else {
                    lllp.marginStart = marginSize
                }

                // Views are added in array order, which lets getSelectText(position) map a
                // position back to selects[position].
                binding.llSelects.addView(selectView, lllp)
            }
        }

        // The 20dp top margin is added only for a String title, not when only spanTitle is set.
        if (customView != null) {
            binding.flCustom.visibility = View.VISIBLE
            if (title != null) { // 标题不为空，需要添加间距
                val params = binding.flCustom.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = SizeUtils.dp2px(20F)
                binding.flCustom.layoutParams = params
            }
            binding.flCustom.addView(customView)
        }

        // 单独标题修改内部布局
        if (justTitle == true) {
            // Runs after noSpacing, so it replaces that zero padding with 56dp top and bottom and
            // 0 left and right.
            val verticalMargin = SizeUtils.dp2px(56F)
            binding.llContainer.setPadding(0, verticalMargin, 0, verticalMargin)
        }

        // Both flags are applied only when set; otherwise the Dialog keeps its own defaults.
        if (canceledOnTouchOutside != null) {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
        if (cancelable != null) {
            setCancelable(cancelable)
        }
        if (dismiss != null) {
            // A Dialog holds one dismiss listener, so a later setOnDismissListener call by the
            // caller replaces this one.
            setOnDismissListener {
                dismiss.invoke()
            }
        }
    }

    /**
     * Setters only store values; build creates a new UiTrackTipDialog from the current state on
     * each call.
     */
    class JpTipDialogBuilder(private val context: Context) {
        private var title: String? = null
        private var titleGravity: Int? = null
        /**
         * Starts at 0, which is not VERTICAL, so buttons keep the layout's orientation until the
         * setter is used.
         */
        private var bottomSelectsOrientation: Int? = 0
        /**
         * Null by default, so init leaves the title's typeface unchanged unless the setter is
         * called.
         */
        private var titleTypeface: Int? = null
        private var spanTitle: SpannableString? = null
        private var content: String? = null
        private var charSequenceContent: CharSequence? = null
        private var contentGravity: Int? = null
        private var contentSize: Float? = null
        private var spanContent: SpannableString? = null
        private var imageId: Int? = null
        private var selects: Array<out BtnBean>? = null
        private var customView: View? = null
        private var noSpacing: Boolean? = null
        private var justTitle: Boolean? = null
        private var click: ((t: UiTrackTipDialog, idx: Int) -> Unit?)? = null
        private var canceledOnTouchOutside: Boolean? = null
        private var cancelable: Boolean? = null
        private var dismiss: (() -> Unit)? = null

        /**
         * Arguments are positional and must follow the constructor's parameter order; neighbouring
         * Int? and SpannableString? parameters would still compile if swapped.
         */
        fun build(): UiTrackTipDialog {
            return UiTrackTipDialog(context, title, titleGravity, titleTypeface, spanTitle,
                content, charSequenceContent, contentGravity,contentSize, spanContent,
                imageId, selects, customView, noSpacing, justTitle,
                click, canceledOnTouchOutside, cancelable, dismiss, bottomSelectsOrientation)
        }

        fun title(title: String?): JpTipDialogBuilder {
            this.title = title
            return this
        }

        fun bottomSelectsOrientation(orientation: Int): JpTipDialogBuilder {
            this.bottomSelectsOrientation = orientation
            return this
        }

        fun titleGravity(gravity: Int): JpTipDialogBuilder {
            this.titleGravity = gravity
            return this
        }

        fun titleTypeface(titleTypeface: Int): JpTipDialogBuilder {
            this.titleTypeface = titleTypeface
            return this
        }

        fun spanTitle(spanTitle: SpannableString): JpTipDialogBuilder {
            this.spanTitle = spanTitle
            return this
        }

        fun imageId(imageId: Int): JpTipDialogBuilder {
            this.imageId = imageId
            return this
        }

        /**
         * Takes non-null text, unlike TipDialogBuilder; a String picks this overload, and other
         * CharSequence values go to the next one.
         */
        fun content(content: String): JpTipDialogBuilder {
            this.content = content
            return this
        }

        fun content(charSequence: CharSequence): JpTipDialogBuilder {
            this.charSequenceContent = charSequence
            return this
        }

        fun contentGravity(gravity: Int): JpTipDialogBuilder {
            this.contentGravity = gravity
            return this
        }

        fun contentSize(size: Float): JpTipDialogBuilder {
            this.contentSize = size
            return this
        }

        fun spanContent(spanContent: SpannableString): JpTipDialogBuilder {
            this.spanContent = spanContent
            return this
        }

        /**
         * Stores the vararg array; the dialog shows the buttons in argument order.
         */
        fun selects(vararg selects: BtnBean): JpTipDialogBuilder {
            this.selects = selects
            return this
        }
        fun customView(customView: View): JpTipDialogBuilder {
            this.customView = customView
            return this
        }
        fun click(click: ((t: UiTrackTipDialog, idx: Int) -> Unit)): JpTipDialogBuilder {
            this.click = click
            return this
        }
        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): JpTipDialogBuilder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun cancelable(cancelable: Boolean): JpTipDialogBuilder {
            this.cancelable = cancelable
            return this
        }

        fun noSpacing(noSpacing: Boolean): JpTipDialogBuilder {
            this.noSpacing = noSpacing
            return this
        }
        /**
         * When true, init gives llContainer 56dp vertical padding, replacing any padding set by
         * noSpacing.
         */
        fun justTitle(justTitle: Boolean): JpTipDialogBuilder {
            this.justTitle = justTitle
            return this
        }

        fun dismiss(d: () -> Unit): JpTipDialogBuilder {
            this.dismiss = d
            return this
        }
    }

    /**
     * position is a child index of llSelects and matches the selects array index; an index outside
     * the added buttons makes getChildAt return null, and the cast then fails.
     */
    fun getSelectText(position: Int): TextView {
        return binding.llSelects.getChildAt(position) as TextView
    }

    /**
     * Gives callers the content TextView to adjust after build, e.g. to change its text.
     */
    fun getContentText(): TextView {
        return binding.tvContent
    }
}
