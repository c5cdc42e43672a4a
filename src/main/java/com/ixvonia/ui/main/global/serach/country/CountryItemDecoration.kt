/*
 * Supplies per-position tags, colors and a trailing bottom gap to TitleItemDecoration for a
 * RecyclerView whose adapter is GlobalCountryAdapter. The first three positions get no tag. Later
 * positions are shifted back by three and passed to the adapter's section indexer, and the
 * resulting section number indexes a semicolon-separated string resource. check then folds several
 * letters into one shared heading, and getItemOffsets adds space below the last item only.
 */
package com.ixvonia.ui.main.global.serach.country

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.utils.SizeUtils
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.view.TitleItemDecoration
import com.lanrotor.lansatra.R

class CountryItemDecoration(context: Context) : TitleItemDecoration(context) {
    /**
     * Both colors are read once at construction, so this instance keeps the skin colors that were
     * current when it was created.
     */
    private val colorFont: Int
    private val colorBg: Int
    /**
     * Indexed by the section number returned from the adapter's section indexer.
     */
    private val letters: List<String>
    /**
     * Bottom gap in pixels for the last item, set to 15dp converted in init.
     */
    private var space: Int?
    override fun getColorFontBg(): Int {
        return colorFont
    }

    override fun getColorTitleBg(): Int {
        return colorBg
    }

    override fun getTag(recyclerView: RecyclerView, position: Int): String? {
        if (position == 0 || position == 1 || position == 2)
            return null
        val countryAdapter: GlobalCountryAdapter = recyclerView.adapter as GlobalCountryAdapter? ?: return null
        // Adapter position 5 asks for the section of list index 2. A missing adapter or indexer
        // yields no tag.
        val section = countryAdapter.sectionIndexer?.getRealSectionForPosition(position - 3)?: return null
        if (section == -1) return "#"
        return check(letters[section])
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childLayoutPosition = parent.getChildLayoutPosition(view)
        val adapter = parent.adapter as GlobalCountryAdapter
        // Every other item is set to 0 explicitly, replacing whatever bottom value the base call
        // left.
        if ( childLayoutPosition == adapter.itemCount -1){
            outRect.bottom = space!!
        }else {
            outRect.bottom = 0
        }
    }

    /**
     * 对字母进行check，归类
     */
    private fun check(letter: String): String {
        // Every letter in a group returns the group's representative letter, so the whole group
        // shares one tag; any letter not listed is returned unchanged.
        return when (letter) {
            "\u30A2","\u30A4","\u30A6","\u30A8","\u30AA" -> "\u30A2" // 日语片假名 ア行
            "\u30AB", "\u30AD", "\u30AF", "\u30B1", "\u30B3",
            "\u30AC", "\u30AE", "\u30B0", "\u30B2", "\u30B4" -> "\u30AB" // 日语片假名 カ行、ガ行
            "\u30B5", "\u30B7", "\u30B9", "\u30BB", "\u30BD",
            "\u30B6", "\u30B8", "\u30BA", "\u30BC", "\u30BE" -> "\u30B5" // 日语片假名 サ行、ザ行
            "\u30BF", "\u30C1", "\u30C4", "\u30C6", "\u30C8",
            "\u30C0", "\u30C2", "\u30C5", "\u30C7", "\u30C9" -> "\u30BF" // 日语片假名 タ行、ダ行
            "\u30CA", "\u30CB", "\u30CC", "\u30CD", "\u30CE" -> "\u30CA" // 日语片假名 ナ行
            "\u30cf", "\u30d2", "\u30d5", "\u30d8", "\u30db",
            "\u30d0", "\u30d3", "\u30d6", "\u30d9", "\u30dc",
            "\u30d1", "\u30d4", "\u30d7", "\u30da", "\u30dd" -> "\u30cf" // 日语片假名 ハ行、バ行、パ行
            "\u30de", "\u30df", "\u30e0", "\u30e1", "\u30e2" -> "\u30de" // 日语片假名 マ行
            "\u30e4", "\u30e6", "\u30e8" -> "\u30e4" // 日语片假名 ヤ行
            "\u30e9", "\u30ea", "\u30eb", "\u30ec", "\u30ed" -> "\u30e9" // 日语片假名 ラ行
            "\u30ef", "\u30f2" -> "\u30ef" // 日语片假名 ワ行
            "\u30f3" -> "\u30f3"
            else -> letter
        }
    }

    init {
        colorFont = SkinManager.getInstance().getColor(R.color.color_black_60)
        colorBg = SkinManager.getInstance().getColor(R.color.color_bg_main_1)
        letters = context.getString(R.string.ui_common_country_section).split(";")
        space = SizeUtils.dp2px(15F)
    }
}
