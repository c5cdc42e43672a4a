/*
 * Resolves section ids either from the remote dictionary of type SECTION_TYPE, handed raw to a
 * callback, or from the local section table, where a key maps to a stored value.
 */
package com.ixvonia.ui.common.repository

import com.ixvonia.sdk.client.ClientManager
import com.ixvonia.sdk.db.data.section.Section
import com.ixvonia.ui.common.base.BaseRepository
import com.ixvonia.ui.common.data.UiDataBase

class SectionRepository : BaseRepository() {

    fun queryStatisticsSectionIdMap(
        success: ((Any?) -> Unit)? = null
    ) {
        this.getNetClients()
            .add(
                ClientManager.getBssClient().queryDictionaryValueListInfo(
                    type = SECTION_TYPE,
                    key = null,
                    success = success
                )
            )
    }

    private fun querySectionByKey(key: String): Section? {
        return UiDataBase.getInstance().sectionDao().querySectionIdByKey(key)
    }

    /**
     * Falls back to the key itself: with no row, a null value or an empty one, getSectionId("a")
     * returns "a".
     */
    fun getSectionId(defaultSection: String): String {
        val section = SectionRepository().querySectionByKey(defaultSection)
        val value = section?.value
        if (!value.isNullOrEmpty()) {
            return value
        } else {
            return defaultSection
        }
    }

    companion object {
        const val SECTION_TYPE = "SENSORS_SECTION_ID"
    }

}
