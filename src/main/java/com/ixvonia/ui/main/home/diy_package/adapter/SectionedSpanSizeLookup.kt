package com.ixvonia.ui.main.home.diy_package.adapter

import androidx.recyclerview.widget.GridLayoutManager

/** A continent's header (or footer) row takes the whole width of the grid; a country takes one cell. */
class SectionedSpanSizeLookup(
    private val adapter: DiyCountrySectionAdapter,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)) layoutManager.spanCount else 1
}
