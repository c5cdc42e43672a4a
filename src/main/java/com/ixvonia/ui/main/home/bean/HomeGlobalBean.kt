package com.ixvonia.ui.main.home.bean

/**
 * Global packages module: the countries shown, followed by one "more" entry.
 */
class HomeGlobalBean(type: Int) : HomeBean(type) {
    var locations: List<LocationBean>? = null

    companion object {
        /**
         * type 0 is a country (iso2, countryName), type 1 the trailing "more" entry.
         */
        class LocationBean(var type: Int) {
            var iso2: String? = null
            var countryName: String? = null
        }
    }
}
