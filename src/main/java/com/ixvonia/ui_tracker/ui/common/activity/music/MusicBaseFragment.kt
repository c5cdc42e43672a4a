/*
 * An abstract fragment base that adds a guarded context getter plus overridable hooks whose
 * defaults do nothing, return an empty title or return false.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.ixvonia.ui.common.base.BaseFragment

abstract class MusicBaseFragment : BaseFragment() {

    fun safeContext(): Context? {
        // Yields null unless the fragment is added, not detached or being removed, and at least
        // CREATED, so every caller must handle null.
        val isOk = isAdded && !isDetached && !isRemoving &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        return if (isOk) context else null
    }

    open fun headTitle(): String {
        return ""
    }

    open fun isShowBottomPlayMusicStatus(): Boolean {
        return false
    }

    open fun isRefreshMusicList(isRefresh: Boolean) {}

    open fun onVisible() {}

    open fun onInvisible() {}
}
