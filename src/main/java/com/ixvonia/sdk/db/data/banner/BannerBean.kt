/*
 * Room row for one banner, filed under a lang and a position_code that BannerDao uses to select
 * and replace banners; mid is the generated key, so a mid left at 0 gets a new value on insert.
 */
package com.ixvonia.sdk.db.data.banner

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Banner")
data class BannerBean(
    var id: Long = 0,
    var lang: String,
    var title: String? = null,
    var status: Int? = null,
    var mvno_code: String? = null,
    var channel_code: String? = null,
    var sequence: Int? = null,
    var position_code: String? = null,
    var org_code: String? = null,
    var region_code: String? = null,
    var res_uri: String? = null,
    var link_to: String? = null,
    var act_code: String? = null,
    var streamNo: String? = null,
    var section_id: String? = null,
    var sensorsMap: Map<String, String>? = null,
    @PrimaryKey(autoGenerate = true) var mid: Int = 0
)
