/*
 * Wraps a Material text field in a ConstraintLayout and adds two buttons: an eye button that
 * switches the text between masked and plain display, and a button that empties the field. XML
 * attributes set the hint, IME options, action label and whether the hint shows, and both buttons
 * get the same gray tint. Text and focus listeners on the edit text keep the buttons' visibility
 * in step. The eye button shows while the field has focus, and the clear button shows while it has
 * focus and text.
 */
package com.ixvonia.ui.common.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.ui.common.R

/**
 * 密码输入控件：
 * - 右侧「显示密码」按钮（眼睛）切换明文/密文，仅在编辑框获焦时显示。
 * - 清空按钮仅在编辑框获焦且有文字时显示，点击清空内容。
 */
class PasswordInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val textInputLayout: TextInputLayout
    val editText: TextInputEditText
    private val btnTogglePwd: ImageButton
    private val btnClear: ImageButton

    /** false=密文(圆点)  true=明文 */
    private var isPwdVisible = false

    init {
        // The layout is inflated without attaching and its root is added explicitly, so it becomes
        // this view's child; the four lookups below depend on its ids.
        addView(LayoutInflater.from(context).inflate(R.layout.comm_layout_password_input, this, false))
        editText = findViewById(R.id.xpil_edit_text)
        textInputLayout = findViewById(R.id.xpil_text_input_layout)
        btnTogglePwd = findViewById(R.id.xpil_btn_toggle_pwd)
        btnClear = findViewById(R.id.xpil_btn_clear)

        // 解析 XML 属性
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputLayout)
            ta.getString(R.styleable.PasswordInputLayout_pil_hint)?.let {
                textInputLayout.hint = it
            }
            // A value of 0 counts as unset and leaves the edit text's own IME options in place.
            val imeOptions = ta.getInt(R.styleable.PasswordInputLayout_pil_imeOptions, 0)
            if (imeOptions != 0) {
                editText.imeOptions = imeOptions
            }
            val imeLabel = ta.getString(R.styleable.PasswordInputLayout_pil_imeActionLabel)
            if (imeLabel != null) {
                // The parsed IME options value doubles as the action id, so without pil_imeOptions
                // the label is set with id 0.
                editText.setImeActionLabel(imeLabel, imeOptions)
            }
            textInputLayout.isHintEnabled = ta.getBoolean(
                R.styleable.PasswordInputLayout_pil_hintEnabled, true
            )
            ta.recycle()
        }
        applyIconTint(btnTogglePwd, R.color.color_gray_2)
        applyIconTint(btnClear, R.color.color_gray_2)
        btnTogglePwd.contentDescription =
            context.getString(R.string.comm_accessibility_show_password)
        btnClear.contentDescription = context.getString(R.string.comm_accessibility_clear)

        // 点击：眼睛切换明文/密文；清空按钮清空并聚焦编辑框
        btnTogglePwd.setOnClickListener { view ->
            isPwdVisible = !isPwdVisible
            editText.transformationMethod = if (isPwdVisible)
                HideReturnsTransformationMethod.getInstance()
            else
                PasswordTransformationMethod.getInstance()
            // Reapplies the current selection after the transformation method is swapped, so the
            // cursor keeps its place.
            editText.setSelection(editText.selectionStart, editText.selectionEnd)
            btnTogglePwd.setImageResource(
                if (isPwdVisible) R.drawable.common_icon_password_visible
                else R.drawable.common_icon_password_invisible
            )
            // setImageResource installs a fresh, untinted drawable, so the tint has to be applied
            // again.
            applyIconTint(btnTogglePwd, R.color.color_gray_2)
            btnTogglePwd.contentDescription =
                context.getString(
                    if (isPwdVisible) R.string.comm_accessibility_hide_password
                    else R.string.comm_accessibility_show_password
                )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        btnClear.setOnClickListener { view ->
            editText.setText("")
            editText.requestFocus()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


        // 默认隐藏显示密码按钮，编辑框获焦时出现
        btnTogglePwd.visibility = View.GONE
        // 监听文本变化与焦点变化，自动显隐清空按钮和显示密码按钮
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateClearVisibility()
                updateToggleVisibility()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // A view holds only one focus listener, so a caller setting its own on editText replaces
        // this one and visibility stops following focus.
        editText.setOnFocusChangeListener { _, _ ->
            updateClearVisibility()
            updateToggleVisibility()
        }
    }

    /** 设置 hint */
    fun setHint(hint: CharSequence?) {
        textInputLayout.hint = hint
    }

    /** 设置键盘完成按钮等 ImeOptions */
    fun setImeOptions(imeOptions: Int) {
        editText.imeOptions = imeOptions
    }

    /** 设置键盘动作监听 */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(listener)
    }

    /** 仅在编辑框获焦且有文字时显示清空按钮 */
    private fun updateClearVisibility() {
        val text = editText.text
        // Focused with text shows the button. Focused but empty, or unfocused with text, hides it.
        btnClear.visibility = if (editText.hasFocus() && !text.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The eye button shows whenever the field is focused, whatever the text.
     */
    private fun updateToggleVisibility() {
        btnTogglePwd.visibility = if (editText.hasFocus()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun applyIconTint(btn: ImageButton, colorResId: Int) {
        // A button without a drawable is left untinted. mutate() keeps the tint from reaching
        // other drawables loaded from the same resource.
        val d = btn.drawable ?: return
        val wrapped = DrawableCompat.wrap(d.mutate())
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorResId))
        btn.setImageDrawable(wrapped)
    }
}
