/*
 * Suspending call that clears the cached play list table through its DAO's deleteAll.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import com.ixvonia.ui.common.data.UiDataBase

/**
 * @des 删除全部音乐缓存
 */
suspend fun clearAllMusicCache()
{
    UiDataBase.getInstance().petPlayListEntityDao().deleteAll()
}
