/*
 * Text watcher that trims input to a maximum length and can optionally turn an input of exactly 0
 * into 1.
 */
package com.ixvonia.sdk.pet.util;

import android.text.Editable;
import android.text.TextWatcher;

public class EditTextMaxLengthWatcher implements TextWatcher {
    private int maxLength;
    private boolean mConvertZero;

    /** Length limit only; a lone "0" is left as it is. */
    public EditTextMaxLengthWatcher(int maxLength) {
        this(maxLength, false);
    }

    public EditTextMaxLengthWatcher(int maxLength, boolean convertZero) {
        this.maxLength = maxLength;
        this.mConvertZero = convertZero;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        // Editing the Editable here triggers afterTextChanged again, and on that pass the length
        // no longer exceeds maxLength. For example, maxLength 3 turns 12345 into 123.
        if (length > maxLength) {
            s.delete(maxLength, s.length());
        }else if (mConvertZero && "0".equals(s.toString())){
            s.replace(0,1,"1");
        }

    }
}
