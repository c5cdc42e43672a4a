/*
 * Orders countries by continent, using a fixed rank from 0 to 6. compare subtracts the two ranks,
 * so countries on the same continent tie. An unknown or null continent ranks 0 and sorts together
 * with Africa.
 */
package com.ixvonia.ui.common.util

import com.ixvonia.sdk.db.data.country.CountryBean
import java.util.Comparator

/**
 * 洲 国家 排序顺序
 */
class CountryByContinentComparator : Comparator<CountryBean> {
        val Africa = 0
        val Asia = 1
        val NorthAmerica = 2
        val SouthAmerica = 3
        val European = 4
        val Oceania = 5
        val Antarctica = 6


        private fun getPriority(continent: String): Int {
            return when (continent) {
                "Africa" -> Africa
                "Asia" -> Asia
                "NorthAmerica" -> NorthAmerica
                "SouthAmerica" -> SouthAmerica
                "European" -> European
                "Oceania" -> Oceania
                "Antarctica" -> Antarctica
                else -> 0
            }
        }

    override fun compare(countryOne: CountryBean, countryTwo: CountryBean): Int {
        // The ranks lie in 0..6, so the difference cannot overflow; for example Asia against
        // Oceania gives 1 - 5 = -4.
        return getPriority(countryOne.continent ?: "") - getPriority(countryTwo.continent ?: "")
    }
}
