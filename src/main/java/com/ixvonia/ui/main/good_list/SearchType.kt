/*
 * Defines five integer codes for kinds of goods search and an IntDef annotation that limits
 * annotated Int values to those codes.
 */
package com.ixvonia.ui.main.good_list

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    SearchType.TYPE_SEARCH,
    SearchType.TYPE_COUNTRY,
    SearchType.TYPE_REGION,
    SearchType.TYPE_VIP,
    SearchType.TYPE_GLOBAL
)
/**
 * Source retention keeps the annotation for lint checks only, so it is absent from compiled
 * classes and at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SearchType {

    companion object {
        const val TYPE_SEARCH = 0//搜索的
        const val TYPE_COUNTRY = 1//国家的
        const val TYPE_REGION = 2//区域的
        const val TYPE_VIP = 3
        const val TYPE_GLOBAL = 4//全球的
    }
}
