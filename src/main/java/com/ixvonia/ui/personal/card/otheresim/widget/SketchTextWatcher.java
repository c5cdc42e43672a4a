package com.ixvonia.ui.personal.card.otheresim.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixvonia.log.ULog;

/**
 * Caps an EditText by weighted length (see calculateLength) by trimming characters just before the
 * cursor after each edit.
 */
public class SketchTextWatcher implements TextWatcher {

    private String TAG="SketchTextWatcher";
    private EditText editText;
    private int maxLen;

    private int editStart ; // 光标开始位置

    private int editEnd ; // 光标结束位置

    public SketchTextWatcher(EditText editText,int maxLen){
        this.editText = editText;
        this.maxLen = maxLen;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        ULog.INSTANCE.i(TAG,"afterTextChanged..."+s);
        // Read the cursor before trimming, because each trim pass deletes the character just
        // before it.
        editStart = editText.getSelectionStart();
        editEnd = editText.getSelectionEnd();
        // 先去掉监听器，否则会出现stackoverflow错误
        editText.removeTextChangedListener(this);
        if(!TextUtils.isEmpty(s.toString())){
            while(calculateLength(s.toString()) > maxLen){ // 当输入字符个数超过限制的大小时，进行截断操作
                // Each pass removes one character before the cursor and moves the range back by
                // one, so the overflow comes off what was just typed. With the cursor at the
                // start, the last character is removed instead.
                if (editStart > 0) {
                    s.delete(--editStart, editEnd--);
                } else {
                    s.delete(s.length() - 1, s.length());
                }
                ULog.INSTANCE.i(TAG,"editStart = "+editStart+" editEnd = "+editEnd+" s = "+s);
            }
        }
        editText.setText(s);
        // The cursor goes back to where trimming stopped.
        editText.setSelection(editStart);
        // 恢复监听器
        editText.addTextChangedListener(this);
    }

    /**
     * 计算字数：非 ASCII 字符（如汉字、全角符号）计 2，其余字符计 1
     */
    private int calculateLength(String c) {
        // Example: "ab中" counts 1 + 1 + 2 = 4. Any char at or above 0x0080 counts 2, and a
        // surrogate pair counts 4.
        char[] tempC = c.toCharArray();
        int tempLen = 0;
        for (char value : tempC) {
            if ((value >= 0x2e80 && value <= 0xFE4F) || (value >= 0xA13F && value <= 0xAA40) || value >= 0x0080) {
                tempLen += 2;
            } else {
                tempLen += 1;
            }
        }
        ULog.INSTANCE.i(TAG,"length : "+tempLen+" l: "+c.length());
        return tempLen;
    }

}
