/*
 * Holds a display type code plus optional local and global ISO-2 codes and country names, each
 * defaulting to null.
 */
package com.ixvonia.ui.main.good_list

data class GoodsTypeInfo(val displayType: Int,
                         val localIso2: String? = null,
                         val globalIso2: String? = null,
                         val globalCountryName: String? = null,
                         val localCountryName: String? = null
)
