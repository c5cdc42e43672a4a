/*
 * Writes a play list entity by id. The DAO's queryById picks update for an existing row or insert
 * when it returns null, through two separate suspending calls.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music

import com.ixvonia.sdk.db.data.pet.music.PetPlayListEntity
import com.ixvonia.ui.common.data.UiDataBase

/**
 * @des 已存在则更新，否则插入
 */
suspend fun insertNewPlaylist(petPlayListEntity: PetPlayListEntity)
{
    if (UiDataBase.getInstance().petPlayListEntityDao().queryById(petPlayListEntity.id) != null)
    {
        UiDataBase.getInstance().petPlayListEntityDao().update(petPlayListEntity)
    } else
    {
        UiDataBase.getInstance().petPlayListEntityDao().insert(petPlayListEntity)
    }
}
