/*
 * Intercepts an UP on the end compound drawable of a password-type field and flips between the
 * password transformation and plain text. The selection saved before the switch is put back
 * afterwards. Every other touch goes to the normal EditText handling.
 */
package com.ixvonia.ui.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText for passwords: when the input type is a password and an end drawable is set, tapping
 * that drawable switches between hidden and shown text, keeping the cursor where it was.
 */
class MyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * False matches a field that starts with the password transformation; only a tap on the end
     * drawable toggles it.
     */
    private var passwordShown = false

    private fun isPasswordInput(): Boolean {
        // Keeps only the variation bits, so the class bits don't affect the test. For example,
        // TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD (0x81) masks to 0x80.
        val variation = inputType and InputType.TYPE_MASK_VARIATION
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
            variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 of the relative array is the end drawable, which sits on the left in RTL.
        val end = compoundDrawablesRelative[2]
        if (end != null && isPasswordInput() && event.action == MotionEvent.ACTION_UP) {
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            // The hit zone is measured from the end edge. For example, a 48 px drawable with 16 px
            // end padding and 8 px drawable padding on a 600 px LTR view hits at x ≥ 528; in RTL
            // it hits at x ≤ 72.
            val touchWidth = end.bounds.width() + paddingEnd + compoundDrawablePadding
            val hit = if (rtl) event.x <= touchWidth else event.x >= width - touchWidth
            if (hit) {
                val selStart = selectionStart
                val selEnd = selectionEnd
                passwordShown = !passwordShown
                transformationMethod = if (passwordShown) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                // selectionStart and selectionEnd can be -1 with no selection, so they are clamped
                // to 0 before being reapplied.
                setSelection(selStart.coerceAtLeast(0), selEnd.coerceAtLeast(0))
                // Consuming the UP keeps the tap out of the default handling.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
