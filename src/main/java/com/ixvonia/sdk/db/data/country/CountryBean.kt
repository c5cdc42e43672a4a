/*
 * Room row for one country in one langType; _id is generated when left null, and the country
 * queries filter on coverFlag, iso2 and langType.
 */
package com.ixvonia.sdk.db.data.country

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country")
data class CountryBean(
    @PrimaryKey(autoGenerate = true) var _id: Long? = null,
    var continent: String? = null,
    var countryName: String,
    var coverFlag: String? = null,
    var iso2: String? = null,
    var iso3: String? = null,
    var sendFlag: String? = null,
    var smsFlag: String? = null,
    var telprex: String? = null,
    var langType: String,
    var firstChar: String? = null,
    var pinyin: String? = null
)
