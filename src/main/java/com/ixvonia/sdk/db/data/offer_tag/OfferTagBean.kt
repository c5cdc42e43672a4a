package com.ixvonia.sdk.db.data.offer_tag

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixvonia.sdk.client.bss.entity.response.OfferTag
import kotlinx.parcelize.Parcelize

/** Parcelable so a mall page (GoodsFragment) can take its tag as an argument. */
@Parcelize
@Entity(tableName = "offerTag")
data class OfferTagBean(
    @PrimaryKey(autoGenerate = true) var mid: Int? = null,
    var lang: String,
    var tagKey: String? = null,
    var tagName: String? = null,
    var tagValueList: List<OfferTag.TagValue>? = null
) : Parcelable
