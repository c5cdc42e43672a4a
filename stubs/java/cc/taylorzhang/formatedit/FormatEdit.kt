// Stand-in for FormatEdit (com.github.taylorzhang:FormatEdit, JitPack only): only the member the app calls; a real TextWatcher that groups the text.
package cc.taylorzhang.formatedit

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.WeakHashMap

private const val SEPARATOR = ' '
private val installedWatchers = WeakHashMap<EditText, TextWatcher>()

/**
 * Shows the text in groups: rules [4, 4, 4] turns "123456789012" into "1234 5678 9012".
 * Spaces are only shown, typed text keeps its characters; text past the last group stays as typed.
 * Calling it again replaces the earlier rules.
 */
fun EditText.setFormatRules(rules: IntArray) {
    installedWatchers.remove(this)?.let { removeTextChangedListener(it) }
    val watcher = GroupingWatcher(this, rules.filter { it > 0 }.toIntArray())
    installedWatchers[this] = watcher
    addTextChangedListener(watcher)
    text?.let { watcher.afterTextChanged(it) }
}

private class GroupingWatcher(private val editText: EditText, private val rules: IntArray) : TextWatcher {
    private var selfChange = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        val raw = s.toString()
        val formatted = format(raw.filter { it != SEPARATOR })
        if (formatted == raw) return
        // The cursor stays after the same typed character.
        val cursor = editText.selectionEnd.coerceIn(0, raw.length)
        val typedBeforeCursor = raw.substring(0, cursor).count { it != SEPARATOR }
        selfChange = true
        try {
            s.replace(0, s.length, formatted)
        } finally {
            selfChange = false
        }
        editText.setSelection(positionAfter(formatted, typedBeforeCursor).coerceIn(0, editText.length()))
    }

    private fun format(plain: String): String {
        val out = StringBuilder()
        var index = 0
        for ((group, size) in rules.withIndex()) {
            if (index >= plain.length) break
            if (group > 0) out.append(SEPARATOR)
            val end = minOf(plain.length, index + size)
            out.append(plain, index, end)
            index = end
        }
        if (index < plain.length) out.append(plain, index, plain.length)
        return out.toString()
    }

    private fun positionAfter(formatted: String, typedCount: Int): Int {
        if (typedCount == 0) return 0
        var seen = 0
        for ((i, c) in formatted.withIndex()) {
            if (c != SEPARATOR) seen++
            if (seen == typedCount) return i + 1
        }
        return formatted.length
    }
}
