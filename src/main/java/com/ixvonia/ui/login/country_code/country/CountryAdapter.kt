/*
 * Shows a cursor of countries as a list of rounded cards, one card per alphabetical group. The
 * adapter builds an alphabet indexer over the cursor's firstChar column and rebuilds it whenever
 * the cursor is swapped. Each bind asks that indexer which group the row and its neighbours belong
 * to, and picks the card shape from the answer. Tapping a row hands its ISO code, name, dial
 * prefix and currency back to the hosting CountryCodeActivity.
 */
package com.ixvonia.ui.login.country_code.country

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AlphabetIndexer
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.view.MyAlphabetIndexer
import com.ixvonia.ui.common.view.recycler_cusoradapter.BaseAbstractRecycleCursorAdapter
import com.ixvonia.ui.login.country_code.CountryCodeActivity
import com.lanrotor.lansatra.R

/**
 * type picks the extra column read per row: 0 reads and shows the dial prefix, 2 reads the
 * currency, and any other value reads neither.
 */
class CountryAdapter(context: Context, cursor: Cursor, var type:Int?
) : BaseAbstractRecycleCursorAdapter<RecyclerView.ViewHolder>(context, cursor) {
    var sectionIndexer: MyAlphabetIndexer? = null

    init {
        // With an empty cursor sectionIndexer stays null, so bind treats the whole list as one
        // group: only row 0 is first and only the last row is last.
        if (cursor.count > 0) {
            sectionIndexer = MyAlphabetIndexer(cursor, cursor.getColumnIndex("firstChar"), context.getString(R.string.ui_common_country_section).replace(";", ""))
        }
    }

    /**
     * A new indexer is built over the incoming cursor before the base class takes it, so group
     * lookups match the new rows; a null cursor keeps the previous indexer.
     */
    override fun swapCursor(newCursor: Cursor?): Cursor {
        if (null != newCursor) {
            sectionIndexer = MyAlphabetIndexer(newCursor, newCursor.getColumnIndex("firstChar"), "ABCDEFGHIJKLMNOPQRSTUVWXYZ")
        }
        return super.swapCursor(newCursor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.login_item_country_code, parent, false)
        return CountryViewHolder(view)
    }

    /**
     * A null cursor binds nothing. The cast holds because onCreateViewHolder only creates
     * CountryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, cursor: Cursor?) {
        cursor?.let {
            (holder as CountryViewHolder).bind(cursor, position, itemCount, sectionIndexer,type)
        }
    }

    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvCountry: TextView = itemView.findViewById(R.id.tv_country)
        private val llCountry: LinearLayout = itemView.findViewById(R.id.ll_country)
        private val tvCode: TextView = itemView.findViewById(R.id.tv_code)
        private val vLine: View = itemView.findViewById(R.id.v_line)

        fun bind(cursor: Cursor, position: Int, itemCount: Int, sectionIndexer: AlphabetIndexer?, type:Int?) {
            val iso2 = cursor.getString(cursor.getColumnIndex("iso2"))
            val countryName = cursor.getString(cursor.getColumnIndex("countryName"))
            // When type is not 0, telprex stays null; when type is not 2, currencyType is an empty
            // string. Both are still passed on click.
            val telprex = if(type==0) cursor.getString(cursor.getColumnIndex("telprex")) else null
            val currencyType = if(type==2) cursor.getString(cursor.getColumnIndex("currencyType")) else ""

            tvCountry.text= countryName
            when(type){
                0->{
                    tvCode.visibility = View.VISIBLE
                    tvCode.text= "+$telprex"
                }
                else->{
                    tvCode.visibility = View.GONE
                }
            }

            //根据前后条目是否同一分组决定卡片背景和分隔线
            val section = sectionIndexer?.getSectionForPosition(position)
            // Example: rows 0–2 in section A and row 3 in B. Row 0 is first but not last, row 2 is
            // last, and row 3 is both first and last. With a null indexer every neighbour lookup
            // is null, so only the list ends count as boundaries.
            val isFirstInSection = position == 0 || sectionIndexer?.getSectionForPosition(position - 1) != section
            val isLastInSection = (position == itemCount - 1) || sectionIndexer?.getSectionForPosition(position + 1) != section

            // Rows that are first and last get a full card; first rows get a top-rounded card;
            // last rows get a bottom-rounded card; middle rows get a flat colour. The divider is
            // hidden on each row that ends a group.
            when {
                isFirstInSection && isLastInSection -> {
                    vLine.visibility = View.GONE
                    llCountry.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card)
                }
                isFirstInSection -> {
                    vLine.visibility = View.VISIBLE
                    llCountry.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_top)
                }
                isLastInSection -> {
                    vLine.visibility = View.GONE
                    llCountry.background = SkinManager.getInstance().getDrawable(R.drawable.comm_card_bottom)
                }
                else -> {
                    vLine.visibility = View.VISIBLE
                    llCountry.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_bg_card))
                }
            }

            // The item view's context must be a CountryCodeActivity, or this cast throws on tap.
            itemView.setOnClickListener {
                (itemView.context as CountryCodeActivity).setResult(iso2, countryName, telprex, currencyType)
            }
        }
    }
}
