/*
 * Caps the length of an EditText after each edit by cutting the text back and setting it again.
 * afterTextChanged removes this watcher before it changes the text and adds it back afterwards, so
 * its own setText does not trigger another pass. Length is the char count when ignoreFilterChinese
 * is set, otherwise StringUtils.calculateLength.
 */
package com.ixvonia.ui.main.common.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixvonia.log.ULog;
import com.ixvonia.sdk.utils.StringUtils;

public class SketchTextWatcher implements TextWatcher {
    private final String TAG = "SketchTextWatcher";
    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    private final EditText editText;//输入框
    private int maxLen;//允许输入的最大长度
    private final boolean ignoreFilterChinese;

    public SketchTextWatcher(EditText editText, int maxLen, boolean ignoreFilterChinese) {
        super();
        this.editText = editText;
        this.maxLen = maxLen;
        this.ignoreFilterChinese = ignoreFilterChinese;
    }

    public SketchTextWatcher(EditText editText, int maxLen) {
        this(editText, maxLen, false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        ULog.INSTANCE.i(TAG, "afterTextChanged..." + s);
        editStart = editText.getSelectionStart();
        editEnd = editText.getSelectionEnd();
        editText.removeTextChangedListener(this);
        if (!TextUtils.isEmpty(s.toString())) {
            // Example with plain counts: maxLen 5 and text "abcdefg" with the cursor at 7. The
            // first pass deletes (6,7) and the second deletes (5,6), which leaves "abcde" with
            // editStart at 5.
            while ((ignoreFilterChinese ? s.toString().length() : StringUtils.calculateLength(s.toString())) > maxLen) {
                // Each pass removes text just before the cursor and steps the cursor back, so the
                // most recently typed characters go first. With the cursor at the start, the last
                // character is removed instead.
                if (editStart > 0) {
                    s.delete(--editStart, editEnd--);
                } else {
                    s.delete(s.length() - 1, s.length());
                }
                ULog.INSTANCE.i(TAG, "editStart = " + editStart + " editEnd = " + editEnd + " s = " + s);
            }
        }
        // setText runs even when nothing was cut. The cursor then goes back to editStart, which
        // the loop may have moved left.
        editText.setText(s);
        editText.setSelection(editStart);
        editText.addTextChangedListener(this);
    }
}
