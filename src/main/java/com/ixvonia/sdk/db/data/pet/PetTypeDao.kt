/*
 * Room data access for pet_type_table, with lookups by key or by type and deletes. updateData
 * swaps one type's rows by deleting them and then inserting the new list inside a single
 * transaction, so readers never see a half-replaced set.
 */
package com.ixvonia.sdk.db.data.pet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PetTypeDao {
    
    @Deprecated("Use query with lang parameter")
    @Query("SELECT * FROM pet_type_table WHERE petKey = :petKey AND petType = :petType")
    fun query(petKey : String, petType : String) : PetTypeBean?
    
    @Query("SELECT * FROM pet_type_table WHERE petKey = :petKey AND petType = :petType AND (lang = :lang OR lang = '')")
    fun query(petKey : String, petType : String, lang : String) : PetTypeBean?

    @Deprecated("Use queryPetType with lang parameter")
    @Query("SELECT * FROM pet_type_table WHERE petType = :petType")
    fun queryPetType(petType : String) : List<PetTypeBean>

    /**
     * Rows with an empty lang match every language, so neutral entries come back with the
     * requested ones.
     */
    @Query("SELECT * FROM pet_type_table WHERE petType = :petType AND (lang = :lang OR lang = '')")
    fun queryPetType(petType : String, lang : String) : List<PetTypeBean>
    
    @Query("DELETE FROM pet_type_table WHERE petType = :petType")
    fun delete(petType : String)
    
    @Query("DELETE FROM pet_type_table")
    fun deleteAll()
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data : List<PetTypeBean>)
    
    /**
     * 更新数据：先删除指定petType的数据，再插入新数据
     */
    @Transaction
    fun updateData(data : List<PetTypeBean>, petType : String) {
        // Without this delete, rows with a null mid would get new ids and sit beside the old rows
        // instead of replacing them.
        delete(petType)
        insert(data)
    }
}
