/*
 * Builds a language-country tag from the app's current locale, falling back to en-US. It also
 * parses a URL's query string into a key/value map. URLRequest first uses truncateUrlPage to
 * isolate the text after the first '?', then splits that text on '&' and '='.
 */
package com.ixvonia.sdk.pay.base

import com.ixvonia.sdk.common.Common

internal object Utils {

    val langType: String
        get() {

            // On API 24 and later, the first entry of the locale list is used; older versions read
            // the single locale field. A null context yields a null locale and so the fallback.
            val local = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Common.getContext()?.getResources()?.getConfiguration()?.getLocales()?.get(0)
            } else {
                Common.getContext()?.getResources()?.getConfiguration()?.locale
            }
            val language = local?.language
            val country = local?.country ?: ""

            // Language "fr" with country "CA" gives "fr-CA". A language-only locale has an empty
            // country, so it gives "en-US".
            return if (!language.isNullOrEmpty() && !country.isNullOrEmpty()
                && language != "null" && country != "NULL") {
                "$language-$country"
            } else {
                "en-US"
            }
        }

    fun URLRequest(URL: String): Map<String, String> {

        val mapRequest = HashMap<String, String>()

        val pageStr = truncateUrlPage(URL) ?: return mapRequest

        val arrayParameters = pageStr.split("[&]".toRegex()).dropLastWhile { it.isEmpty() }

        for (parmeter in arrayParameters) {
            val arrayParts = parmeter.split("[=]".toRegex()).dropLastWhile { it.isEmpty() }

            // "a=1=2" keeps only "1", and a bare "flag" maps to an empty value. A repeated key
            // overwrites the earlier entry.
            if (arrayParts.size > 1) {
                mapRequest[arrayParts[0]] = arrayParts[1]
            } else if (arrayParts.isNotEmpty() && arrayParts[0] != "") {
                mapRequest[arrayParts[0]] = ""
            }
        }

        return mapRequest
    }

    // Returns the part of the URL after '?', or null if there is none
    private fun truncateUrlPage(strURL: String): String? {

        var strAllParam: String? = null

        val trimmedUrl = strURL.trim { it <= ' ' }
        // Only the segment between the first and second '?' is kept: "x?a=1?b=2" yields "a=1". A
        // URL with no '?' yields null.
        val arrSplit = trimmedUrl.split("[?]".toRegex()).dropLastWhile { it.isEmpty() }

        if (trimmedUrl.length > 1 && arrSplit.size > 1) {
            strAllParam = arrSplit[1]
        }

        return strAllParam
    }

}
