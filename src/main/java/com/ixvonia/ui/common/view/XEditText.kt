/*
 * Keeps the end compound drawable in step with the field's state: text changes, focus changes and
 * setEnabled each call updateClearButton, which puts clearDrawable in the end slot or empties it.
 * onTouchEvent treats an ACTION_UP near the end edge as a tap on the button only while that slot
 * holds clearDrawable itself, so touches go the normal way at all other times.
 */
package com.ixvonia.ui.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.ixvonia.ui.common.R

/**
 * EditText with a clear button at its end. The button shows while the field is focused, enabled
 * and not empty; tapping it empties the field.
 */
class XEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.icon_clear_black)?.mutate()?.apply {
            // Bounds must be set by hand because setCompoundDrawablesRelative draws with the
            // drawable's own bounds; at density 2.75 the 18 dp icon gives 49.5, truncated to 49
            // px.
            val size = (CLEAR_SIZE_DP * resources.displayMetrics.density).toInt()
            setBounds(0, 0, size, size)
        }

    /** The current text without leading and trailing white space. */
    val trimmedString: String
        get() = text?.toString()?.trim().orEmpty()

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearButton()
            }
        })
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearButton()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateClearButton()
    }

    private fun updateClearButton() {
        // Called from the super constructor through setEnabled, before the drawable exists.
        val clear = clearDrawable ?: return
        val show = isEnabled && hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        val end = if (show) clear else null
        // The identity check skips the setter when the end slot already holds the right drawable,
        // so most keystrokes change nothing; the start, top and bottom drawables are passed back
        // unchanged.
        if (drawables[2] !== end) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3])
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val end = compoundDrawablesRelative[2]
        if (end != null && end === clearDrawable && event.action == MotionEvent.ACTION_UP) {
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            // With a 49 px icon, 30 px end padding and an 8 px drawable gap, a release within 87
            // px of the end edge counts as a hit.
            val touchWidth = end.bounds.width() + paddingEnd + compoundDrawablePadding
            // In right-to-left layout the end is on the left, so the strip is measured from x = 0.
            val hit = if (rtl) event.x <= touchWidth else event.x >= width - touchWidth
            if (hit) {
                // Emptying the text triggers afterTextChanged, which hides the button again.
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private companion object {
        const val CLEAR_SIZE_DP = 18f
    }
}
