/*
 * Inflates one layout, hides every optional view, then turns parts back on from the constructor
 * arguments in a fixed order: title, content, spacing, close icon, buttons, custom view. The
 * nested Builder collects the same arguments with chained setters and passes them positionally to
 * the constructor, and the companion's builder() is the entry point. Every tap on a button or the
 * close icon goes to one callback that receives the dialog itself, so that callback decides
 * whether the dialog closes.
 */
package com.ixvonia.ui.common.dialog.tip

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.skin.SkinManager

/**
 * Bottom-anchored, full-width tip dialog in the dark style. Each optional part stays hidden unless
 * its argument is non-null. Clicks report the button's stringId, or R.id.iv_close for the close icon.
 */
class DarkTipDialog(
    context: Context,
    title: String?,
    normalTitle: Boolean,
    content: String?,
    charSequenceContent: CharSequence?,
    selects: Array<out BtnBean>?,
    customView: View?,
    noSpacing: Boolean?,
    showClose: Boolean,
    click: ((t: DarkTipDialog, idx: Int) -> Unit?)?
) : Dialog(context, R.style.dialog_default) {

    /**
     * Property initializers run in declaration order before init, so the view fields below are
     * found in this layout before init fills them.
     */
    private val root: View = View.inflate(context, R.layout.comm_dark_mode_dialog_tip, null)
    /**
     * Public, so callers can change the title and content text after build.
     */
    val titleText: TextView = root.findViewById(R.id.tv_title)
    val contentText: TextView = root.findViewById(R.id.tv_content)
    private val llContainer: LinearLayout = root.findViewById(R.id.ll_container)
    private val llSelects: LinearLayout = root.findViewById(R.id.ll_selects)
    private val flCustom: FrameLayout = root.findViewById(R.id.fl_custom)
    private val ivClose: ImageView = root.findViewById(R.id.iv_close)

    companion object {
        fun builder(context: Context): Builder {
            return Builder(context)
        }
    }

    init {
        setContentView(root)
        // Width is the full screen width in pixels, set on the window's layout attributes.
        window?.attributes?.let {
            it.width = ScreenUtils.getScreenWidth()
        }
        window?.setGravity(Gravity.BOTTOM)
        // Hiding all five first means the layout's own visibility values never decide what shows.
        titleText.visibility = View.GONE
        contentText.visibility = View.GONE
        llSelects.visibility = View.GONE
        flCustom.visibility = View.GONE
        ivClose.visibility = View.GONE
        if (title != null) {
            titleText.visibility = View.VISIBLE
            titleText.text = title
            // Titles are bold unless normalTitle() was called.
            titleText.setTypeface(null, if (normalTitle) Typeface.NORMAL else Typeface.BOLD)
        }
        // The last non-null content wins: charSequenceContent, then content.
        if (charSequenceContent != null) {
            contentText.visibility = View.VISIBLE
            contentText.text = charSequenceContent
        }
        if (content != null) {
            contentText.visibility = View.VISIBLE
            contentText.text = content
        }
        // Only true strips the spacing; null and false keep the layout's padding and margins.
        if (noSpacing == true) {
            // Requires the container's parent to give it margin layout params, otherwise the cast
            // throws ClassCastException.
            val lp = llContainer.layoutParams as ViewGroup.MarginLayoutParams
            llContainer.setPadding(0, 0, 0, 0)
            lp.setMargins(0, 0, 0, 0)
            llContainer.layoutParams = lp
        }
        if (showClose) {
            ivClose.visibility = View.VISIBLE
            ivClose.setOnClickListener {
                // With a callback the dialog stays open until the callback dismisses it; with none
                // the icon just dismisses.
                if (click != null) click.invoke(this, R.id.iv_close) else dismiss()
            }
        }
        if (selects != null) {
            llSelects.visibility = View.VISIBLE
            // Converted from dp to pixels once, outside the loop, and shared by every button.
            val verticalPadding = SizeUtils.dp2px(14F)
            val marginSize = SizeUtils.dp2px(20F)
            val skinM = SkinManager.getInstance()
            // Each BtnBean becomes one TextView in the row; with three buttons the start margins
            // are 0, 20dp and 20dp, so gaps fall only between buttons.
            for ((idx, select) in selects.withIndex()) {
                val selectView = TextView(context)
                // stringId is used as a string resource here and is also the value a click
                // reports.
                selectView.setText(select.stringId)
                selectView.textSize = 16f
                selectView.gravity = Gravity.CENTER
                selectView.setPadding(0, verticalPadding, 0, verticalPadding)
                selectView.setTextColor(skinM.getColor(select.colorId))
                select.backgroundDrawable?.let { selectView.setBackgroundResource(it) }
                // The drawable goes at the start side; the zeros mean no top, end or bottom
                // drawable.
                select.leftDrawable?.let { selectView.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
                if (select.isBold) {
                    selectView.setTypeface(null, Typeface.BOLD)
                }
                selectView.setOnClickListener {
                    // Without a callback, tapping a button does nothing and the dialog stays open.
                    click?.invoke(this@DarkTipDialog, select.stringId)
                }
                // Zero width with weight 1 gives every button an equal share of the row.
                val lllp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                lllp.weight = 1F
                lllp.marginStart = if (idx == 0) 0 else marginSize
                llSelects.addView(selectView, lllp)
            }
        }
        if (customView != null) {
            flCustom.visibility = View.VISIBLE
            // The 20dp top margin is added only when a title shows; with no title the layout's own
            // margin stays.
            if (title != null) {
                val params = flCustom.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = SizeUtils.dp2px(20F)
                flCustom.layoutParams = params
            }
            // Android throws IllegalStateException if this view already has a parent, so one view
            // cannot go into two dialogs.
            flCustom.addView(customView)
        }
    }

    /**
     * Holds each option until build; anything left unset reaches the dialog as null, or as false
     * for the two flags.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var normalTitle = false
        private var content: String? = null
        private var charSequenceContent: CharSequence? = null
        private var selects: Array<out BtnBean>? = null
        private var customView: View? = null
        private var noSpacing: Boolean? = null
        private var showClose = false
        private var click: ((t: DarkTipDialog, idx: Int) -> Unit?)? = null

        fun build(): DarkTipDialog {
            // Arguments are positional, and title and content are both String?, so a swapped order
            // would still compile; keep it matching the constructor.
            return DarkTipDialog(context, title, normalTitle, content, charSequenceContent, selects,
                customView, noSpacing, showClose, click)
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Shows the title in the normal (not bold) typeface.
         */
        fun normalTitle(): Builder {
            this.normalTitle = true
            return this
        }

        fun content(content: String?): Builder {
            this.content = content
            return this
        }

        /**
         * Kotlin resolves a plain String to the String overload above, so only non-String text
         * such as a Spannable lands here; if both are set, the String content shows.
         */
        fun content(charSequence: CharSequence?): Builder {
            this.charSequenceContent = charSequence
            return this
        }

        fun selects(vararg selects: BtnBean): Builder {
            this.selects = selects
            return this
        }

        fun customView(customView: View): Builder {
            this.customView = customView
            return this
        }

        /**
         * noSpacing(false) behaves the same as never calling it.
         */
        fun noSpacing(noSpacing: Boolean): Builder {
            this.noSpacing = noSpacing
            return this
        }

        /**
         * Shows the close icon; tapping it reports R.id.iv_close to click.
         */
        fun showClose(): Builder {
            this.showClose = true
            return this
        }

        fun click(click: ((t: DarkTipDialog, idx: Int) -> Unit?)): Builder {
            this.click = click
            return this
        }
    }
}
