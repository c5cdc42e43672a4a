/*
 * Builds a bottom-anchored, full-width tip dialog from optional parts passed to the constructor.
 * Each non-null argument makes one region of CommDialogTipBinding visible and fills it. A null
 * argument leaves its region as the layout defines it. Buttons come from selects: each is added to
 * one horizontal row, and a tap reports the dialog with that button's string resource id. Cancel
 * behaviour and a dismiss callback are applied only when given, and builder returns a
 * BlePermissionDialogBuilder for the same context.
 */
package com.ixvonia.ui.common.dialog.permissions

import android.app.Dialog
import android.content.Context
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
import com.ixvonia.ui.common.databinding.CommDialogTipBinding
import com.ixvonia.ui.common.dialog.tip.BtnBean
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.TextTypeUtil

class BlePermissionDialog(
    context: Context,
    title: String? = null,
    titleTypeface: Int? = null,
    spanTitle: SpannableString? = null,
    content: String? = null,
    contentCharSequence: CharSequence? = null,
    permissionList: Array<Pair<String, String>>? = null,
    spanContent: SpannableString? = null,
    imageId: Int? = null,
    selects: Array<BtnBean>? = null,
    customView: View? = null,
    click: ((BlePermissionDialog, Int) -> Unit)? = null,
    canceledOnTouchOutside: Boolean? = null,
    cancelable: Boolean? = null,
    dismiss: (() -> Unit)? = null,
) : Dialog(context, R.style.dialog_default) {

    /**
     * ViewBinding
     */
    val binding by lazy {
        // Inflated lazily from the dialog's own layoutInflater on first use, which is
        // setContentView in init.
        CommDialogTipBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)

        window?.attributes?.apply {
            // The window width is set to the full screen width, and together with bottom gravity
            // the dialog sits as a sheet along the lower edge.
            width = (1f * ScreenUtils.getScreenWidth()).toInt()
        }
        window?.setGravity(Gravity.BOTTOM)

        //标题
        title?.let {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = it
            titleTypeface?.let { typeface ->
                binding.tvTitle.setTypeface(null, typeface)
            }
        }

        // This runs after title, so when both title and spanTitle are given the styled text
        // replaces the plain one.
        spanTitle?.let {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = it
        }

        //内容
        contentCharSequence?.let {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = it
        }

        // Content sources are applied in the order contentCharSequence, content, spanContent, so
        // the last non-null one is what tvContent shows; with both content and spanContent set,
        // spanContent wins.
        content?.let {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = it
        }

        permissionList?.let {
            it.forEach { p ->
            }
        }

        //spanContent
        spanContent?.let {
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = it
        }

        //图片
        imageId?.let {
            binding.ivSuccess.visibility = View.VISIBLE
            // The drawable is looked up through SkinManager so it follows the active skin.
            binding.ivSuccess.setImageDrawable(SkinManager.getInstance().getDrawable(it))
        }

        //操作选项
        selects?.let {
            binding.llSelects.visibility = View.VISIBLE
            // Width 0 with weight 1 splits the row evenly among buttons, for example three buttons
            // each take a third of the row; the same params object is reused for every button.
            val layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin = SizeUtils.dp2px(5f)
            layoutParams.weight = 1f
            layoutParams.topMargin = margin
            layoutParams.bottomMargin = margin
            for (i in it.indices) {
                val tv = TextView(BaseApplication.getInstance())
                tv.setText(it[i].stringId)
                tv.textSize = 16f
                tv.gravity = Gravity.CENTER
                tv.typeface = TextTypeUtil.getTypefaceDIN()
                tv.setTextColor(SkinManager.getInstance().getColor(it[i].colorId))
                // The Int passed to click is the button's string resource id, not its index, so
                // callers tell buttons apart by their text resource.
                tv.setOnClickListener { view ->
                    click?.invoke(this, it[i].stringId)
                }
                binding.llSelects.addView(tv, layoutParams)

                // A divider is added only after the first button and only when there are at least
                // two, so with three buttons just the first pair is separated.
                if (it.size > 1 && i == 0) {
                    val lineLayoutParams = LinearLayout.LayoutParams(
                        SizeUtils.dp2px(0.5f),
                        SizeUtils.dp2px(14f)
                    )
                    val columnLine = View(context)
                    columnLine.setBackgroundColor(
                        SkinManager.getInstance().getColor(R.color.color_line)
                    )
                    binding.llSelects.addView(columnLine, lineLayoutParams)
                }
            }
        }

        //自定义布局
        customView?.let {
            binding.flCustom.visibility = View.VISIBLE
            binding.flCustom.addView(it)
        }

        //触摸外部
        canceledOnTouchOutside?.let { setCanceledOnTouchOutside(it) }

        //回退
        cancelable?.let { setCancelable(it) }

        //消失监听
        dismiss?.let { callback -> setOnDismissListener { callback() } }
    }

    /**
     * position counts every child of llSelects, dividers included: with two buttons the second
     * button is at index 2.
     */
    fun getSelectText(position: Int): TextView {
        return binding.llSelects.getChildAt(position) as TextView
    }

    fun getContentText(): TextView {
        return binding.tvContent
    }

    companion object {
        /**
         * Returns a BlePermissionDialogBuilder bound to the given context.
         */
        fun builder(context: Context): BlePermissionDialogBuilder {
            return BlePermissionDialogBuilder(context)
        }
    }
}
