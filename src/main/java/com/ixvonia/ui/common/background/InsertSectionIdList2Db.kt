/*
 * Mirrors a dictionary list into the section table: a list is written through update, and anything
 * else, null included, clears the table.
 */
package com.ixvonia.ui.common.background

import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.db.data.section.Section
import com.ixvonia.ui.common.data.UiDataBase

import java.util.ArrayList

fun insertSectionIdList2Db(data: Any?){
    if(data is List<*>){
        val sectionList = ArrayList<Section>()
        data.forEach {
            // Each element must be a non-null DictionaryInfo. Any other element makes the cast
            // throw before the DAO is called.
            with(it as DictionaryInfo){
                sectionList.add(Section(key, value))
            }
        }
        UiDataBase.getInstance().sectionDao().update(sectionList)
    } else {
        // anything other than a list clears the stored sections
        UiDataBase.getInstance().sectionDao().delete()
    }
}
