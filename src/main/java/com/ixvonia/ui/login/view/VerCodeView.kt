/*
 * Provides a six-box verification code input built from the inflated layout's EditTexts. Every
 * text change rebuilds the full code from all boxes. Focus then moves to the first empty box, or,
 * once every box is filled, the finish callback fires and the soft keyboard is hidden. The delete
 * key clears the current box, or the previous one when the current box is empty. Callers register
 * callbacks through the two setters, and the change callback receives the edited box plus the
 * whole code.
 */
package com.ixvonia.ui.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.view.LayoutInflater
import com.ixvonia.connect.databinding.LoginVercodeViewBinding
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.afterTextChanged
import com.lanrotor.lansatra.R

class VerCodeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    //回调
    private var mOnTextChange: ((EditText, String) -> Unit)? = null
    private var mOnTextFinish :((String) -> Unit)? = null

    private val mEditList = mutableListOf<EditText>()

    /**
     * Holds the last accepted combined code. The setText calls in clearPreText also trigger
     * afterTextChanged, and an unchanged result is skipped by comparing against this value.
     */
    private var lastVerCode = ""

    init {
        val binding = LoginVercodeViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.login_vercode_view, this, true))
        with(binding) {
            mEditList.addAll(
                listOf(
                    etCodeFirst, etCodeTwo, etCodeThree,
                    etCodeFour, etCodeFive, etCodeSix
                )
            )

            //监听
            mEditList.forEachIndexed { index, editText ->
                //焦点
                editText.setOnFocusChangeListener { view, hasFocus ->
                    val editText = view as EditText
                    //处理点击之后光标位置
                    ULog.d("VerCodeView hasFocus = $hasFocus , index = $index")
                    val editable = editText.text
                    if (hasFocus) {
                        if (editable != null && editable.isNotEmpty()) {
                            ULog.d("VerCodeView text is not empty , length = ${editText.text.length}")
                            editText.setSelection(editable.length)
                        }
                    }
                }
                //输入
                editText.afterTextChanged {
                    // A combined result longer than six characters is ignored, so no callback
                    // fires and lastVerCode keeps its previous value.
                    val code = result
                    if (lastVerCode != code && code.length <= 6) {
                        lastVerCode = code
                        if (completeInput()) {
                            //输入完成
                            mOnTextFinish?.invoke(code)
                            //键盘
                            val manager =
                                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                        } else {
                            //焦点
                            nextEmptyEditText()?.requestFocus()
                        }
                        //通知
                        mOnTextChange?.invoke(editText, lastVerCode)
                    }
                }
                //回删
                editText.setOnKeyListener { view, keyCode, event ->
                    val result = (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN)
                    if(result){
                        clearPreText(editText, index)
                    }
                    result
                }
            }
        }
    }

    fun getEditView(position: Int): EditText? {
        // A position outside 0..5 returns null instead of throwing.
        return if (position in 0..5) {
            mEditList[position]
        } else null
    }

    /**
     * Only direct children are toggled; super is not called, so this view's own enabled flag is
     * unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        for (i in 0 until childCount) {
            getChildAt(i).isEnabled = enabled
        }
    }

    //清空前面的
    private fun clearPreText(editText: EditText, index: Int) {
        val editable = editText.text
        // Example: DEL in an empty box 3 clears box 2 and focuses it. DEL in a filled box only
        // clears that box. In an empty box 0, nothing happens.
        if (editable == null || editable.isEmpty()) {
            if (index > 0) {
                mEditList[index - 1].run {
                    setText("")
                    requestFocus()
                }
            }
        } else {
            editText.setText("")
        }
    }

    private fun nextEmptyEditText(): EditText? {
        return try {
            // first throws when no box is empty, and that exception is turned into null.
            mEditList.first { it.text.isNullOrEmpty() }
        } catch (ignore: Exception) {
            null
        }
    }

    private fun completeInput(): Boolean {
        return when {
            // An empty list counts as complete. After init, the list always holds six boxes.
            mEditList.isEmpty() -> true
            else ->  mEditList.find { it.text.isNullOrEmpty() } == null
        }
    }

    /**
     * Recomputed on every access by concatenating the boxes in order, so it never goes stale.
     */
    private val result get() = StringBuilder().apply {
        mEditList.forEach {
            append(it.text.toString())
        }
    }.toString()

    //监听设置
    fun setOnInputFinishListener(onFinish:(String) -> Unit){
        mOnTextFinish = onFinish
    }

    fun setOnTextChangeListener(onChange: (EditText, String) -> Unit){
        mOnTextChange = onChange
    }

}
