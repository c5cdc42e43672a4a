/*
 * Converts the tag records in a response into tag beans labelled with the requested language,
 * passes them to the offer tag DAO's update for that language, and reports them to the optional
 * callback; a response without data instead removes that language's stored tags and reports null.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.bss.entity.response.OfferTag
import com.ixvonia.sdk.data.entity.ParamsEntity
import com.ixvonia.sdk.db.data.offer_tag.OfferTagBean
import com.ixvonia.ui.common.data.UiDataBase

/**
 * 查询订购时的标签列表，存入RoomDB
 */
internal suspend fun queryOfferTagBlock(params: ParamsEntity<*>,
                                               langType:String,
                                               success: ((ArrayList<OfferTagBean>?)->Unit)?
){
    val data = params.data
        if(data != null) {
            val records = data as ArrayList<OfferTag>
            val tagBeans = arrayListOf<OfferTagBean>()
            records.forEach {
                val bean = OfferTagBean(
                    lang = langType,
                    tagKey = it.tagKey,
                    tagName = it.tagName,
                    tagValueList = it.tagValueList)
                tagBeans.add(bean)
            }
            UiDataBase.instance.offerTagDao().update(langType,tagBeans)
            success?.invoke(tagBeans)
        }else {
            // Deletion runs only when queryAll returns a non-null result for the language; the
            // callback receives null in either case.
            UiDataBase.instance.offerTagDao().queryAll(langType)?.let {
                UiDataBase.instance.offerTagDao().deleteAll(it)
            }
            success?.invoke(null)
        }
}
