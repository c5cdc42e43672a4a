package com.lanrotor.lansatra.host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Every text under [view], depth first; with [shownOnly], only those of views the screen shows. */
fun texts(view: View, shownOnly: Boolean = false): List<String> = when {
    shownOnly && !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
    else -> emptyList()
}
