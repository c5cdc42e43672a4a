/*
 * Room data-access interface for pet_play_list that reads rows by id, by functionType (active rows
 * only) or all at once, and inserts, updates or deletes them.
 */
package com.ixvonia.sdk.db.data.pet.music

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PetPlayListEntityDao {
    @Query("SELECT * FROM pet_play_list WHERE id = :id")
    fun queryById(id: Long): PetPlayListEntity?

    @Query("SELECT * FROM pet_play_list WHERE functionType = :functionType AND status = 1")
    fun queryByFunctionType(functionType: Int): List<PetPlayListEntity>?

    @Query("DELETE FROM pet_play_list WHERE functionType = :functionType")
    fun deleteByFunctionType(functionType: String)

    /**
     * Returns every row whatever its status, unlike queryByFunctionType, which keeps only status
     * 1.
     */
    @Query("SELECT * FROM pet_play_list")
    fun queryAll(): List<PetPlayListEntity>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playList: PetPlayListEntity)

    /**
     * Finds the row by its primary key id; if no row has that id, nothing is changed.
     */
    @Update
    fun update(playList: PetPlayListEntity)

    @Query("DELETE FROM pet_play_list")
    fun deleteAll()
}
