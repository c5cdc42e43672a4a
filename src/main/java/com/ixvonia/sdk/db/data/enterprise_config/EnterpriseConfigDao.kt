/*
 * Stores enterprise config rows and looks them up by iso2, optionally with langType, or lists one
 * langType through Cursors ordered by firstChar. update replaces the whole table: it reads every
 * row, deletes them and inserts data.
 */
package com.ixvonia.sdk.db.data.enterprise_config

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EnterpriseConfigDao {

    @Insert
    fun insert(data: List<EnterpriseConfigBean>?)

    @Delete
    fun delete(list: List<EnterpriseConfigBean>?)

    fun update(data: List<EnterpriseConfigBean>) {
        delete(query())
        insert(data)
    }

    @Query("SELECT * FROM enterpriseconfig")
    fun query(): List<EnterpriseConfigBean>

    /**
     * A null iso2 or langType binds NULL and finds nothing.
     */
    @Query("SELECT * FROM enterpriseconfig WHERE iso2=:iso2 AND langType=:langType LIMIT 1")
    fun queryCountryByIso2WithLangType(iso2: String?, langType: String?): EnterpriseConfigBean?

    @Query("SELECT * FROM enterpriseconfig WHERE iso2=:iso2 LIMIT 1")
    fun queryCountryByIso2(iso2: String?): EnterpriseConfigBean?

    @Query("SELECT * FROM enterpriseconfig WHERE iso2=:iso2 LIMIT 1")
    suspend fun queryCountryByIso2Async(iso2: String?): EnterpriseConfigBean?

    @Query("SELECT * FROM enterpriseconfig WHERE langType = :langType ORDER BY firstChar ASC")
    fun queryToCursor(langType: String?): Cursor

    /**
     * searchKey is a LIKE pattern used as given; the caller supplies any % wildcards.
     */
    @Query(" SELECT * FROM enterpriseconfig WHERE langType = :langType AND (countryName LIKE :searchKey OR pinyin LIKE :searchKey)ORDER BY firstChar ASC")
    fun queryByKeyToCursor(langType: String?, searchKey: String?): Cursor
}

