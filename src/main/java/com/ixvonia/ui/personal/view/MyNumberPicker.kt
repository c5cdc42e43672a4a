/*
 * A NumberPicker subclass that restyles its text-field children as they are added. It can recolor
 * the selection divider by reflection on the framework's private mSelectionDivider field, and it
 * offers a two-digit Locale.US formatter. Reflection failures are printed and otherwise ignored.
 */
package com.ixvonia.ui.personal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.annotation.ColorInt
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R
import java.util.Locale

class MyNumberPicker : NumberPicker {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 输出两位数的格式化器
     */
    private val sTwoDigitFormatter = TwoDigitFormatter()

    /**
     * Every addView variant of ViewGroup ends in this overload, so each child the picker adds to
     * itself passes through updateView.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        updateView(child)
    }

    @SuppressLint("PrivateApi")
    private fun setDividerColor() {
        try {
            val selectionDivider = javaClass.getDeclaredField("mSelectionDivider")
            if (selectionDivider != null) {
                selectionDivider.isAccessible = true
                selectionDivider[this] = ColorDrawable(Color.TRANSPARENT)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * ☆☆☆修改NumberPicker的默认文字大小、颜色
     */
    private fun updateView(v: View) {
        // Only EditText children are restyled. The plain float textSize setter is in sp, so text
        // is 16sp, and its color comes from SkinManager.
        if (v is EditText) {
            v.setTextColor(
                SkinManager.getInstance().getColor(R.color.color_text_black_1)
            )
            v.textSize = 16f
        }
    }

    /**
     * Searches NumberPicker's own declared fields rather than the subclass's, since the private
     * field lives there. If no field has that name, nothing changes and no error is raised.
     */
    fun setNumberPickerDividerColor(@ColorInt color: Int) {
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pickerField in pickerFields) {
            if (pickerField.name == "mSelectionDivider") {
                pickerField.isAccessible = true
                try {
                    pickerField[this] = ColorDrawable(color)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Installs the shared formatter. For example, 7 is shown as "07", while four-digit years such
     * as those in BottomDaTeSelector print unchanged.
     */
    fun setFormatter() {
        setFormatter(sTwoDigitFormatter)
    }

    override fun setFormatter(formatter: NumberPicker.Formatter?) {
        super.setFormatter(formatter)
    }

    companion object {
        /**
         * 按Locale.US输出两位数
         */
        private class TwoDigitFormatter : NumberPicker.Formatter {
            /**
             * This builder is the destination of mFmt. It is reused on every call, together with
             * mArgs, so one instance holds state between calls.
             */
            val mBuilder = StringBuilder()
            var mFmt: java.util.Formatter? = null
            val mArgs = arrayOfNulls<Any>(1)

            init {
                // Locale.US keeps the digits ASCII whatever the device locale is.
                init(Locale.US)
            }

            private fun init(locale: Locale) {
                mFmt = createFormatter(locale)
            }

            override fun format(value: Int): String {
                mArgs[0] = value
                // Clears the earlier result so that mFmt.toString(), which returns the builder's
                // text, holds only this value.
                mBuilder.delete(0, mBuilder.length)
                mFmt!!.format("%02d", *mArgs)
                return mFmt.toString()
            }

            private fun createFormatter(locale: Locale): java.util.Formatter {
                return java.util.Formatter(mBuilder, locale)
            }
        }
    }
}
