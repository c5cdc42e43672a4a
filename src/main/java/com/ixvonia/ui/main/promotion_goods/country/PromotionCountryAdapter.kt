/*
 * Binds rows of a country cursor to the country-code item layout, hiding the code column and
 * showing only the name. Its MyAlphabetIndexer over the firstChar column lets CountryFragment's
 * letter bar find a section's first row. A tap returns the row's name and iso2 to
 * CountryListActivity as a non-group PromotionCountryBean.
 */
package com.ixvonia.ui.main.promotion_goods.country

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.view.MyAlphabetIndexer
import com.ixvonia.ui.common.view.recycler_cusoradapter.BaseAbstractRecycleCursorAdapter
import com.lanrotor.lansatra.R

/**
 * The countries of a country cursor (columns iso2, countryName, firstChar) on CountryListActivity;
 * a tap returns the country to the promotion goods page.
 */
class PromotionCountryAdapter(context: Context, cursor: Cursor) :
    BaseAbstractRecycleCursorAdapter<RecyclerView.ViewHolder>(context, cursor) {
    /**
     * Null until a non-empty cursor is passed at construction or any non-null cursor is swapped
     * in.
     */
    var sectionIndexer: MyAlphabetIndexer? = null

    init {
        if (cursor.count > 0) {
            // Built only for a non-empty starting cursor, over the section letters of the string
            // resource with semicolons removed.
            sectionIndexer = MyAlphabetIndexer(cursor, cursor.getColumnIndex("firstChar"), context.getString(R.string.ui_common_country_section).replace(";", ""))
        }
    }

    override fun swapCursor(newCursor: Cursor?): Cursor {
        if (null != newCursor) {
            // A swapped-in cursor gets an indexer over the fixed letters A to Z, even when it is
            // empty; a null cursor keeps the previous indexer.
            sectionIndexer = MyAlphabetIndexer(newCursor, newCursor.getColumnIndex("firstChar"), "ABCDEFGHIJKLMNOPQRSTUVWXYZ")
        }
        return super.swapCursor(newCursor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.login_item_country_code, parent, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, cursor: Cursor?) {
        cursor?.let { (holder as CountryViewHolder).bind(it) }
    }

    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvCountry: TextView = itemView.findViewById(R.id.tv_country)
        private val tvCode: TextView = itemView.findViewById(R.id.tv_code)

        fun bind(cursor: Cursor) {
            // Values are copied when the row is bound, so the click closure does not depend on
            // where the shared cursor has moved since.
            val iso2 = cursor.getString(cursor.getColumnIndex("iso2"))
            val countryName = cursor.getString(cursor.getColumnIndex("countryName"))
            tvCountry.text = countryName
            tvCode.visibility = View.GONE
            // A result is reported only when the row's context is a CountryListActivity; in any
            // other context the tap does nothing.
            itemView.setOnClickListener {
                (itemView.context as? CountryListActivity)?.setResult(PromotionCountryBean(countryName, iso2, false))
            }
        }
    }
}
