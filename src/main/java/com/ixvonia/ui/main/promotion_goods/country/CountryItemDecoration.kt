/*
 * Supplies the country list's section titles: skin colours for the title band and its text, a
 * title string per adapter position, and a bottom gap under the last row. The title comes from the
 * adapter's section indexer, whose section number indexes into a list of letters read from a
 * string resource. Katakana letters are then folded onto the first letter of their row, so
 * neighbouring sections give the same title.
 */
package com.ixvonia.ui.main.promotion_goods.country

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.view.TitleItemDecoration
import com.ixvonia.ui.login.country_code.country.CountryAdapter
import com.lanrotor.lansatra.R

class CountryItemDecoration(context: Context) : TitleItemDecoration(context) {
    /**
     * Both colours are read from SkinManager once, at construction, so a skin change made later is
     * not reflected by this instance.
     */
    private val colorBg: Int = SkinManager.getInstance().getColor(R.color.color_bg_main_1)
    private val colorFont: Int = SkinManager.getInstance().getColor(R.color.color_text_black_3)
    private val letters: List<String>
    private var space: Int? = SizeUtils.dp2px(15f)

    init {
        // The indexer's section numbers index straight into this list, so its order must match the
        // indexer's sections; a section number at or past the list size throws
        // IndexOutOfBoundsException.
        letters = context.getString(R.string.ui_common_country_section).split(";")
    }

    override fun getColorTitleBg(): Int {
        return colorBg
    }

    override fun getColorFontBg(): Int {
        return colorFont
    }

    override fun getTag(recyclerView: RecyclerView, position: Int): String? {
        // The list has no header row: an adapter position is the indexer's position. A missing
        // adapter or indexer gives a null tag.
        val letterIndex: Int? =
            (recyclerView.adapter as CountryAdapter?)?.sectionIndexer?.getRealSectionForPosition(position)

        // A section of -1 means the position belongs to no lettered section, and it is titled "#".
        return if (letterIndex != null && letterIndex == -1) {
            "#"
        } else if (letterIndex != null) {
            // For example, a section whose letter is "ギ" is titled "カ", the same as a "カ" section.
            check(letters[letterIndex])
        } else {
            null
        }
    }

    // Maps a katakana letter to the first letter of its row, other letters are returned unchanged
    private fun check(letter: String): String{
        return when(letter) {
            "ア", "イ", "ウ", "エ", "オ" -> {
                "ア"
            }
            "カ", "キ", "ク", "ケ", "コ",
            "ガ", "ギ", "グ", "ゲ", "ゴ" -> {
                "カ"
            }
            "サ", "シ", "ス", "セ", "ソ",
            "ザ", "ジ", "ズ", "ゼ", "ゾ" -> {
                "サ"
            }
            "タ", "チ", "ツ", "テ", "ト",
            "ダ", "ヂ", "ヅ", "デ", "ド" -> {
                "タ"
            }
            "ナ", "ニ", "ヌ", "ネ", "ノ" -> {
                "ナ"
            }
            "ハ", "ヒ", "フ", "ヘ", "ホ",
            "バ", "ビ", "ブ", "ベ", "ボ",
            "パ", "ピ", "プ", "ペ", "ポ" -> {
                "ハ"
            }
            "マ", "ミ", "ム", "メ", "モ" -> {
                "マ"
            }
            "ヤ", "ユ", "ヨ" -> {
                "ヤ"
            }
            "ラ", "リ", "ル", "レ", "ロ" -> {
                "ラ"
            }
            "ワ", "ヲ" -> {
                "ワ"
            }
            "ン" -> {
                "ン"
            }
            else -> {
                letter
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the last adapter item gets the 15dp bottom gap; every other row has its bottom
        // reset to 0, overriding whatever the base class set. The cast assumes the adapter is a
        // non-null CountryAdapter.
        val position = parent.getChildLayoutPosition(view)
        val count: Int = (parent.adapter as CountryAdapter).itemCount
        if (position == count - 1) {
            outRect.bottom = space!!
        } else {
            outRect.bottom = 0
        }
    }
}
