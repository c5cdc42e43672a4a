/*
 * Stores country rows per langType and serves them as lists, suspend lists or Cursors, most of
 * them ordered by firstChar. update swaps the rows of one langType by reading them, deleting them
 * by _id and inserting the new list. The Cursor queries hand rows to the caller, who walks and
 * closes them, and most of them hide rows whose iso2 is 'ALL' and, where coverFlag is tested, any
 * value but 'SHOW'.
 */
package com.ixvonia.sdk.db.data.country

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CountryDao {

    @Insert
    fun insertList(countryList: List<CountryBean>)

    @Delete
    fun delete(countryList: List<CountryBean>)

    /**
     * Rows of other langType values stay; beans in countryList with a null _id get new ids on
     * insert.
     */
    fun update(countryList: List<CountryBean>, langType: String) {
        delete(queryCountryWithLangTypeToList(langType))
        insertList(countryList)
    }

    @Query("SELECT * FROM country")
    fun getAllCountry(): List<CountryBean>

    @Query("SELECT * FROM country WHERE iso2=:iso2 AND langType=:langType LIMIT 1")
    fun queryCountryByIso2WithLangType(iso2: String, langType: String): CountryBean?

    @Query("SELECT * FROM country WHERE countryName COLLATE NOCASE =:countryName AND coverFlag='SHOW' AND langType=:langType AND iso2!='ALL' LIMIT 1")
    fun queryCountryByNameWithLangType(countryName: String, langType: String): CountryBean?

    @Query("SELECT * FROM country WHERE langType = :langType")
    fun queryCountryWithLangTypeToList(langType: String): List<CountryBean>

    /**
     * iso2!='ALL' is not true when iso2 is NULL, so rows without an iso2 are left out as well.
     */
    @Query("SELECT * FROM country WHERE langType = :langType AND  iso2!='ALL' AND coverFlag='SHOW' ORDER BY firstChar  ASC")
    fun queryCountryWithShowToCursor(langType: String): Cursor

    /**
     * Also drops the row whose iso2 equals iso; a null iso makes that test fail for every row,
     * giving an empty Cursor.
     */
    @Query("SELECT * FROM country WHERE langType = :langType AND  iso2!='ALL' AND  iso2!=:iso AND coverFlag='SHOW' ORDER BY firstChar  ASC")
    fun queryCountryWithShowToCursorWithoutLocal(langType: String, iso: String): Cursor

    /**
     * searchKey is used as a LIKE pattern as given, so the caller adds wildcards; for example
     * 'fr%' matches names or pinyin starting with fr in any ASCII case.
     */
    @Query(" SELECT * FROM country WHERE langType = :langType AND  iso2!='ALL' AND coverFlag='SHOW' AND (countryName LIKE :searchKey OR pinyin LIKE :searchKey)ORDER BY firstChar ASC")
    fun queryCountryWithShowByKeyToCursor(langType: String, searchKey: String): Cursor

    @Query(" SELECT * FROM country WHERE langType = :langType AND  iso2!='ALL' AND iso2 !=:iso AND coverFlag='SHOW' AND (countryName LIKE :searchKey OR pinyin LIKE :searchKey)ORDER BY firstChar ASC")
    fun queryCountryWithShowByKeyToCursor(langType: String, searchKey: String, iso: String): Cursor

    /**
     * An empty iso2List matches no row.
     */
    @Query("SELECT * FROM country WHERE langType = :langType AND iso2 IN (:iso2List)")
    suspend fun queryCountryWithIsoList(langType: String, iso2List: List<String>): List<CountryBean>

    /**
     * The key is wrapped in % on both sides, so '86' finds any row whose iso2, telprex or
     * countryName contains 86; GROUP BY countryName then keeps one row per name.
     */
    @Query("""
        SELECT *
        FROM country
        WHERE langType = :langType
          AND ( iso2 LIKE '%'||:searchKey||'%' OR telprex LIKE '%'||:searchKey||'%' OR countryName LIKE '%'||:searchKey||'%' )
        GROUP BY countryName
        ORDER BY firstChar ASC;
        """)
    suspend fun searchByKey(langType: String, searchKey: String): List<CountryBean>

    @Query("SELECT * FROM country WHERE langType = :langType AND telprex is not null AND iso2!='ALL' ORDER BY firstChar ASC")
    fun queryCountryHasTelprexToCursor(langType: String): Cursor

    @Query("SELECT * FROM country WHERE langType = :langType AND telprex is not null AND iso2!='ALL' ORDER BY firstChar ASC")
    fun queryCountryHasTelprexToList(langType: String): List<CountryBean>

    /**
     * No coverFlag test here, unlike the SHOW queries, and the key is matched against telprex as
     * well as name and pinyin.
     */
    @Query(" SELECT * FROM country WHERE langType = :langType AND telprex is not null AND  iso2!='ALL' AND (countryName LIKE :searchKey OR pinyin LIKE :searchKey OR telprex LIKE:searchKey)ORDER BY firstChar ASC")
    fun queryCountryHasTelprexByKeyToCursor(langType: String, searchKey: String): Cursor

    @Query("SELECT * FROM country WHERE langType = :langType AND iso2 IN (:iso2List) ORDER BY firstChar ASC")
    fun queryCountryWithIsoListToCursor(langType: String, iso2List: List<String>): Cursor

    @Query(" SELECT * FROM country WHERE langType = :langType AND iso2 IN (:iso2List) AND (countryName LIKE :searchKey OR pinyin LIKE :searchKey OR telprex LIKE:searchKey)ORDER BY firstChar ASC")
    fun queryCountryWithIsoListByKeyToCursor(langType: String, iso2List: List<String>, searchKey: String): Cursor
}

