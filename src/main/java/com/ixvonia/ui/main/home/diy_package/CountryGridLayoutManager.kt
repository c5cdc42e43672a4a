package com.ixvonia.ui.main.home.diy_package

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Lays the chosen countries of the DIY package screen out three to a row inside the screen's
 * scroll view, so the list itself does not scroll.
 */
class CountryGridLayoutManager(context: Context) : GridLayoutManager(context, 3) {
    override fun canScrollVertically(): Boolean = false
}
