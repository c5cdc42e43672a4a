/*
 * An EditText that caps its text by UTF-8 byte count, because String.toByteArray defaults to
 * UTF-8, rather than by character count. onTextChanged walks the new text and stores in realCount
 * how many characters fit. afterTextChanged then runs for the same edit and deletes everything
 * past that point.
 */
package com.ixvonia.sdk.utilcode.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText

class LimitEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    /**
     * The limit is in bytes, so a 3-byte CJK character uses three units of it.
     */
    var maxLength: Int = Int.MAX_VALUE

    private var realCount:Int = 0

    init {

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The reset makes an edit that stays under the limit leave 0, which
                // afterTextChanged treats as nothing to cut.
                realCount = 0
                var count = 0
                var s = s.toString()
                var arr = s.toCharArray()
                for (i in arr.indices) {
                    var encode = arr[i].toString().toByteArray()
                    var byteLength = encode.size
                    Log.d("onTextChanged","输入的s="+s+"==="+"长度："+byteLength)
                    
                    // Counts the encoded bytes of each char: 1-byte chars add 1, 2-byte chars add
                    // 2, 3-byte chars add 3, and any other size adds nothing.
                    when (byteLength) {
                        1 -> {

                            count++
                        }
                        2 -> {
                            count += 2
                        }
                        3 -> {
                            count += 3
                        }
                    }
                    // Example with maxLength 5: in "ab中文", 中 brings the count to exactly 5, so
                    // realCount is 3. In "abc中", 中 raises the count from 3 to 6, so realCount is 3
                    // and 中 is dropped.
                    if (count > maxLength){
                        // 大于最大限制，就截取

                        if (byteLength == 3 || byteLength == 2) realCount = i  else realCount = i+1
                        Log.d("onTextChanged","realCount"+realCount)
                        break
                    }else if (count == maxLength) {
                        realCount = i + 1
                        break
                    }

                }

            }

            override fun afterTextChanged(s: Editable?) {
                if (realCount==0) return
                if (s!!.length > realCount) {
                    // The delete re-enters the watcher. That pass finds the text within the limit,
                    // so no second delete happens.
                    s.delete(realCount,s.length)
                    realCount = 0
                }
            }
        })
    }
}
