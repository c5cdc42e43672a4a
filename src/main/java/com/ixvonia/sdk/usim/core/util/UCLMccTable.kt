package com.ixvonia.sdk.usim.core.util

import android.util.Log
import com.ixvonia.sdk.usim.core.MccTableHelper
import java.util.Collections

/**
 * Two-way lookup between a numeric MCC and a lowercase two-letter ISO code. Each instance builds
 * and sorts its own table in init, so construction costs a full table build.
 */
class UCLMccTable {
    val TAG: String = "UCLMccTable"
    /**
     * Must stay sorted by mMcc, because entryForMcc binary-searches it. Anything that adds to or
     * replaces this list afterwards has to re-sort, or lookups can miss entries that are present.
     */
    var sTable: ArrayList<UCLMccEntry> = ArrayList()

    /**
     * Mcc entry
     *
     * @param mcc               Mobile Country Code
     * @param iso               ISO two character Country
     * @param smallestDigitsMCC Digits in the corresponding MNC
     */
    class UCLMccEntry(mcc: Int, iso: String,
                      smallestDigitsMCC: Int) : Comparable<UCLMccEntry> {
        val mMcc: Int = mcc
        val mIso: String = iso
        // The table uses only 2 or 3 here. For example, 310 through 316, 302 and 334 carry 3, and
        // most others carry 2.
        val mSmallestDigitsMnc: Int = smallestDigitsMCC

        // Orders by mMcc alone, so iso and digit count play no part. That is what lets entryForMcc
        // search with a probe whose other fields are blank.
        override fun compareTo(other: UCLMccEntry): Int {
            return this.mMcc - (other.mMcc)
        }
    }

    /**
     * Fills sTable, then sorts it by MCC as the last step. The calls are written in ascending MCC
     * order, but the sort is what the binary search relies on. No MCC appears twice; with
     * duplicates, the binary search could return any one of them.
     */
    init {
        // Each entry gives the MCC, the lowercase ISO code and the MNC digit count, in that order.
        // ISO codes must stay lowercase to match what getMcc looks up.
        MccTableHelper.addMccEntry(202, "gr", 2, sTable) // Greece
        MccTableHelper.addMccEntry(204, "nl", 2, sTable) // Netherlands (Kingdom of the)
        MccTableHelper.addMccEntry(206, "be", 2, sTable) // Belgium
        MccTableHelper.addMccEntry(208, "fr", 2, sTable) // France
        MccTableHelper.addMccEntry(212, "mc", 2, sTable) // Monaco (Principality of)
        MccTableHelper.addMccEntry(213, "ad", 2, sTable) // Andorra (Principality of)
        MccTableHelper.addMccEntry(214, "es", 2, sTable) // Spain
        MccTableHelper.addMccEntry(216, "hu", 2, sTable) // Hungary (Republic of)
        MccTableHelper.addMccEntry(218, "ba", 2, sTable) // Bosnia and Herzegovina
        MccTableHelper.addMccEntry(219, "hr", 2, sTable) // Croatia (Republic of)
        MccTableHelper.addMccEntry(220, "rs", 2, sTable) // Serbia (Republic of)
        MccTableHelper.addMccEntry(221, "xk", 2, sTable) // Kosovo
        MccTableHelper.addMccEntry(222, "it", 2, sTable) // Italy
        MccTableHelper.addMccEntry(225, "va", 2, sTable) // Vatican City State
        MccTableHelper.addMccEntry(226, "ro", 2, sTable) // Romania
        MccTableHelper.addMccEntry(228, "ch", 2, sTable) // Switzerland (Confederation of)
        MccTableHelper.addMccEntry(230, "cz", 2, sTable) // Czech Republic
        MccTableHelper.addMccEntry(231, "sk", 2, sTable) // Slovak Republic
        MccTableHelper.addMccEntry(232, "at", 2, sTable) // Austria
        // 234 and 235 both map to "gb". Forward lookup returns "gb" for either, and getMcc("gb")
        // returns 234, the lower one.
        MccTableHelper.addMccEntry(234, "gb", 2, sTable) // United Kingdom of Great Britain and Northern Ireland
        MccTableHelper.addMccEntry(235, "gb", 2, sTable) // United Kingdom of Great Britain and Northern Ireland
        MccTableHelper.addMccEntry(238, "dk", 2, sTable) // Denmark
        MccTableHelper.addMccEntry(240, "se", 2, sTable) // Sweden
        MccTableHelper.addMccEntry(242, "no", 2, sTable) // Norway
        MccTableHelper.addMccEntry(244, "fi", 2, sTable) // Finland
        MccTableHelper.addMccEntry(246, "lt", 2, sTable) // Lithuania
        MccTableHelper.addMccEntry(247, "lv", 2, sTable) // Latvia
        MccTableHelper.addMccEntry(248, "ee", 2, sTable) // Estonia
        MccTableHelper.addMccEntry(250, "ru", 2, sTable) // Russia (Federation of)
        MccTableHelper.addMccEntry(255, "ua", 2, sTable) // Ukraine
        MccTableHelper.addMccEntry(257, "by", 2, sTable) // Belarus (Republic of)
        MccTableHelper.addMccEntry(259, "md", 2, sTable) // Moldova (Republic of)
        MccTableHelper.addMccEntry(260, "pl", 2, sTable) // Poland (Republic of)
        MccTableHelper.addMccEntry(262, "de", 2, sTable) // Germany (Federal Republic of)
        MccTableHelper.addMccEntry(266, "gi", 2, sTable) // Gibraltar
        MccTableHelper.addMccEntry(268, "pt", 2, sTable) // Portugal
        MccTableHelper.addMccEntry(270, "lu", 2, sTable) // Luxembourg
        MccTableHelper.addMccEntry(272, "ie", 2, sTable) // Ireland
        MccTableHelper.addMccEntry(274, "is", 2, sTable) // Iceland
        MccTableHelper.addMccEntry(276, "al", 2, sTable) // Albania (Republic of)
        MccTableHelper.addMccEntry(278, "mt", 2, sTable) // Malta
        MccTableHelper.addMccEntry(280, "cy", 2, sTable) // Cyprus (Republic of)
        MccTableHelper.addMccEntry(282, "ge", 2, sTable) // Georgia
        MccTableHelper.addMccEntry(283, "am", 2, sTable) // Armenia (Republic of)
        MccTableHelper.addMccEntry(284, "bg", 2, sTable) // Bulgaria (Republic of)
        MccTableHelper.addMccEntry(286, "tr", 2, sTable) // Turkey
        MccTableHelper.addMccEntry(288, "fo", 2, sTable) // Faroe Islands
        // Shares "ge" with 282, so getMcc("ge") returns 282, never 289.
        MccTableHelper.addMccEntry(289, "ge", 2, sTable) // "Abkhazia (Georgia)"
        MccTableHelper.addMccEntry(290, "gl", 2, sTable) // Greenland (Denmark)
        MccTableHelper.addMccEntry(292, "sm", 2, sTable) // San Marino (Republic of)
        MccTableHelper.addMccEntry(293, "si", 2, sTable) // Slovenia (Republic of)
        MccTableHelper.addMccEntry(294, "mk", 2, sTable) // The Former Yugoslav Republic of Macedonia
        MccTableHelper.addMccEntry(295, "li", 2, sTable) // Liechtenstein (Principality of)
        MccTableHelper.addMccEntry(297, "me", 2, sTable) // Montenegro (Republic of)
        MccTableHelper.addMccEntry(302, "ca", 3, sTable) // Canada
        MccTableHelper.addMccEntry(308, "pm", 2, sTable) // Saint Pierre and Miquelon (French Department of)
        // 310 through 316 all map to "us", and getMcc("us") returns 310. These entries carry a
        // 3-digit MNC length.
        MccTableHelper.addMccEntry(310, "us", 3, sTable) // United States of America
        MccTableHelper.addMccEntry(311, "us", 3, sTable) // United States of America
        MccTableHelper.addMccEntry(312, "us", 3, sTable) // United States of America
        MccTableHelper.addMccEntry(313, "us", 3, sTable) // United States of America
        MccTableHelper.addMccEntry(314, "us", 3, sTable) // United States of America
        MccTableHelper.addMccEntry(315, "us", 3, sTable) // United States of America
        MccTableHelper.addMccEntry(316, "us", 3, sTable) // United States of America
        MccTableHelper.addMccEntry(330, "pr", 2, sTable) // Puerto Rico
        MccTableHelper.addMccEntry(332, "vi", 2, sTable) // United States Virgin Islands
        MccTableHelper.addMccEntry(334, "mx", 3, sTable) // Mexico
        MccTableHelper.addMccEntry(338, "jm", 3, sTable) // Jamaica
        MccTableHelper.addMccEntry(340, "gp", 2, sTable) // "Guadeloupe (French Department of)"
        MccTableHelper.addMccEntry(342, "bb", 3, sTable) // Barbados
        MccTableHelper.addMccEntry(344, "ag", 3, sTable) // Antigua and Barbuda
        MccTableHelper.addMccEntry(346, "ky", 3, sTable) // Cayman Islands
        MccTableHelper.addMccEntry(348, "vg", 3, sTable) // Virgin Islands (British)
        MccTableHelper.addMccEntry(350, "bm", 2, sTable) // Bermuda
        MccTableHelper.addMccEntry(352, "gd", 2, sTable) // Grenada
        MccTableHelper.addMccEntry(354, "ms", 2, sTable) // Montserrat
        MccTableHelper.addMccEntry(356, "kn", 2, sTable) // Saint Kitts and Nevis
        MccTableHelper.addMccEntry(358, "lc", 2, sTable) // Saint Lucia
        MccTableHelper.addMccEntry(360, "vc", 2, sTable) // Saint Vincent and the Grenadines
        MccTableHelper.addMccEntry(362, "cw", 2, sTable) // Curacao
        MccTableHelper.addMccEntry(363, "aw", 2, sTable) // Aruba
        MccTableHelper.addMccEntry(364, "bs", 2, sTable) // Bahamas (Commonwealth of the)
        MccTableHelper.addMccEntry(365, "ai", 3, sTable) // Anguilla
        MccTableHelper.addMccEntry(366, "dm", 2, sTable) // Dominica (Commonwealth of)
        MccTableHelper.addMccEntry(368, "cu", 2, sTable) // Cuba
        MccTableHelper.addMccEntry(370, "do", 2, sTable) // Dominican Republic
        MccTableHelper.addMccEntry(372, "ht", 2, sTable) // Haiti (Republic of)
        MccTableHelper.addMccEntry(374, "tt", 2, sTable) // Trinidad and Tobago
        MccTableHelper.addMccEntry(376, "tc", 2, sTable) // Turks and Caicos Islands
        MccTableHelper.addMccEntry(400, "az", 2, sTable) // Azerbaijani Republic
        MccTableHelper.addMccEntry(401, "kz", 2, sTable) // Kazakhstan (Republic of)
        MccTableHelper.addMccEntry(402, "bt", 2, sTable) // Bhutan (Kingdom of)
        MccTableHelper.addMccEntry(404, "in", 2, sTable) // India (Republic of)
        MccTableHelper.addMccEntry(405, "in", 2, sTable) // India (Republic of)
        MccTableHelper.addMccEntry(406, "in", 2, sTable) // India (Republic of)
        MccTableHelper.addMccEntry(410, "pk", 2, sTable) // Pakistan (Islamic Republic of)
        MccTableHelper.addMccEntry(412, "af", 2, sTable) // Afghanistan
        MccTableHelper.addMccEntry(413, "lk", 2, sTable) // Sri Lanka (Democratic Socialist Republic of)
        MccTableHelper.addMccEntry(414, "mm", 2, sTable) // Myanmar (Union of)
        MccTableHelper.addMccEntry(415, "lb", 2, sTable) // Lebanon
        MccTableHelper.addMccEntry(416, "jo", 2, sTable) // Jordan (Hashemite Kingdom of)
        MccTableHelper.addMccEntry(417, "sy", 2, sTable) // Syrian Arab Republic
        MccTableHelper.addMccEntry(418, "iq", 2, sTable) // Iraq (Republic of)
        MccTableHelper.addMccEntry(419, "kw", 2, sTable) // Kuwait (State of)
        MccTableHelper.addMccEntry(420, "sa", 2, sTable) // Saudi Arabia (Kingdom of)
        MccTableHelper.addMccEntry(421, "ye", 2, sTable) // Yemen (Republic of)
        MccTableHelper.addMccEntry(422, "om", 2, sTable) // Oman (Sultanate of)
        MccTableHelper.addMccEntry(423, "ps", 2, sTable) // Palestine
        MccTableHelper.addMccEntry(424, "ae", 2, sTable) // United Arab Emirates
        MccTableHelper.addMccEntry(425, "il", 2, sTable) // Israel (State of)
        MccTableHelper.addMccEntry(426, "bh", 2, sTable) // Bahrain (Kingdom of)
        MccTableHelper.addMccEntry(427, "qa", 2, sTable) // Qatar (State of)
        MccTableHelper.addMccEntry(428, "mn", 2, sTable) // Mongolia
        MccTableHelper.addMccEntry(429, "np", 2, sTable) // Nepal
        // 424, 430 and 431 all map to "ae". Because the reverse scan runs in sorted order,
        // getMcc("ae") returns 424.
        MccTableHelper.addMccEntry(430, "ae", 2, sTable) // United Arab Emirates
        MccTableHelper.addMccEntry(431, "ae", 2, sTable) // United Arab Emirates
        MccTableHelper.addMccEntry(432, "ir", 2, sTable) // Iran (Islamic Republic of)
        MccTableHelper.addMccEntry(434, "uz", 2, sTable) // Uzbekistan (Republic of)
        MccTableHelper.addMccEntry(436, "tj", 2, sTable) // Tajikistan (Republic of)
        MccTableHelper.addMccEntry(437, "kg", 2, sTable) // Kyrgyz Republic
        MccTableHelper.addMccEntry(438, "tm", 2, sTable) // Turkmenistan
        MccTableHelper.addMccEntry(440, "jp", 2, sTable) // Japan
        MccTableHelper.addMccEntry(441, "jp", 2, sTable) // Japan
        MccTableHelper.addMccEntry(450, "kr", 2, sTable) // "Korea (Republic of)"
        MccTableHelper.addMccEntry(452, "vn", 2, sTable) // Viet Nam (Socialist Republic of)
        MccTableHelper.addMccEntry(454, "hk", 2, sTable) // Hong Kong (China)
        MccTableHelper.addMccEntry(455, "mo", 2, sTable) // Macao (China)
        MccTableHelper.addMccEntry(456, "kh", 2, sTable) // Cambodia (Kingdom of)
        MccTableHelper.addMccEntry(457, "la", 2, sTable) // Lao People's Democratic Republic
        MccTableHelper.addMccEntry(460, "cn", 2, sTable) // China (People's Republic of)
        MccTableHelper.addMccEntry(461, "cn", 2, sTable) // China (People's Republic of)
        MccTableHelper.addMccEntry(466, "tw", 2, sTable) // Taiwan China
        MccTableHelper.addMccEntry(467, "kp", 2, sTable) // "Korea (Democratic People's Republic of) North Korea"
        MccTableHelper.addMccEntry(470, "bd", 2, sTable) // Bangladesh (People's Republic of)
        MccTableHelper.addMccEntry(472, "mv", 2, sTable) // Maldives (Republic of)
        MccTableHelper.addMccEntry(502, "my", 2, sTable) // Malaysia
        MccTableHelper.addMccEntry(505, "au", 2, sTable) // Australia
        MccTableHelper.addMccEntry(510, "id", 2, sTable) // Indonesia (Republic of)
        MccTableHelper.addMccEntry(514, "tl", 2, sTable) // Democratic Republic of Timor-Leste
        MccTableHelper.addMccEntry(515, "ph", 2, sTable) // Philippines (Republic of the)
        MccTableHelper.addMccEntry(520, "th", 2, sTable) // Thailand
        MccTableHelper.addMccEntry(525, "sg", 2, sTable) // Singapore (Republic of)
        MccTableHelper.addMccEntry(528, "bn", 2, sTable) // Brunei Darussalam
        MccTableHelper.addMccEntry(530, "nz", 2, sTable) // New Zealand
        MccTableHelper.addMccEntry(534, "mp", 2, sTable) // Northern Mariana Islands (Commonwealth of the)
        MccTableHelper.addMccEntry(535, "gu", 2, sTable) // Guam
        MccTableHelper.addMccEntry(536, "nr", 2, sTable) // Nauru (Republic of)
        MccTableHelper.addMccEntry(537, "pg", 2, sTable) // Papua New Guinea
        MccTableHelper.addMccEntry(539, "to", 2, sTable) // Tonga (Kingdom of)
        MccTableHelper.addMccEntry(540, "sb", 2, sTable) // Solomon Islands
        MccTableHelper.addMccEntry(541, "vu", 2, sTable) // Vanuatu (Republic of)
        MccTableHelper.addMccEntry(542, "fj", 2, sTable) // Fiji (Republic of)
        MccTableHelper.addMccEntry(543, "wf", 2, sTable) // Wallis and Futuna (French Territory)
        MccTableHelper.addMccEntry(544, "as", 2, sTable) // American Samoa
        MccTableHelper.addMccEntry(545, "ki", 2, sTable) // Kiribati (Republic of)
        MccTableHelper.addMccEntry(546, "nc", 2, sTable) // "New Caledonia (French Territory)"
        MccTableHelper.addMccEntry(547, "pf", 2, sTable) // French Polynesia (French Territory)
        MccTableHelper.addMccEntry(548, "ck", 2, sTable) // Cook Islands
        MccTableHelper.addMccEntry(549, "ws", 2, sTable) // Samoa (Independent State of)
        MccTableHelper.addMccEntry(550, "fm", 2, sTable) // Micronesia (Federated States of)
        MccTableHelper.addMccEntry(551, "mh", 2, sTable) // Marshall Islands (Republic of the)
        MccTableHelper.addMccEntry(552, "pw", 2, sTable) // Palau (Republic of)
        MccTableHelper.addMccEntry(553, "tv", 2, sTable) // Tuvalu
        MccTableHelper.addMccEntry(554, "tk", 2, sTable) // Tokelau
        MccTableHelper.addMccEntry(555, "nu", 2, sTable) // Niue

        MccTableHelper.addMccEntry(602, "eg", 2, sTable) // Egypt (Arab Republic of)
        MccTableHelper.addMccEntry(603, "dz", 2, sTable) // Algeria (Democratic and Popular Republic of)
        MccTableHelper.addMccEntry(604, "ma", 2, sTable) // Morocco (Kingdom of)
        MccTableHelper.addMccEntry(605, "tn", 2, sTable) // Tunisia
        MccTableHelper.addMccEntry(606, "ly", 2, sTable) // Libyan Arab Jamahiriya
        MccTableHelper.addMccEntry(607, "gm", 2, sTable) // Gambia (Republic of the)
        MccTableHelper.addMccEntry(608, "sn", 2, sTable) // Senegal (Republic of)
        MccTableHelper.addMccEntry(609, "mr", 2, sTable) // Mauritania (Islamic Republic of)
        MccTableHelper.addMccEntry(610, "ml", 2, sTable) // Mali (Republic of)
        MccTableHelper.addMccEntry(611, "gn", 2, sTable) // Guinea (Republic of)
        MccTableHelper.addMccEntry(612, "ci", 2, sTable) // Cote d'Ivoire (Republic of)
        MccTableHelper.addMccEntry(613, "bf", 2, sTable) // Burkina Faso
        MccTableHelper.addMccEntry(614, "ne", 2, sTable) // Niger (Republic of the)
        MccTableHelper.addMccEntry(615, "tg", 2, sTable) // Togolese Republic
        MccTableHelper.addMccEntry(616, "bj", 2, sTable) // Benin (Republic of)
        MccTableHelper.addMccEntry(617, "mu", 2, sTable) // Mauritius (Republic of)
        MccTableHelper.addMccEntry(618, "lr", 2, sTable) // Liberia (Republic of)
        MccTableHelper.addMccEntry(619, "sl", 2, sTable) // Sierra Leone
        MccTableHelper.addMccEntry(620, "gh", 2, sTable) // Ghana
        MccTableHelper.addMccEntry(621, "ng", 2, sTable) // Nigeria (Federal Republic of)
        MccTableHelper.addMccEntry(622, "td", 2, sTable) // Chad (Republic of)
        MccTableHelper.addMccEntry(623, "cf", 2, sTable) // Central African Republic
        MccTableHelper.addMccEntry(624, "cm", 2, sTable) // Cameroon (Republic of)
        MccTableHelper.addMccEntry(625, "cv", 2, sTable) // Cape Verde (Republic of)
        MccTableHelper.addMccEntry(626, "st", 2, sTable) // Sao Tome and Principe (Democratic Republic of)
        MccTableHelper.addMccEntry(627, "gq", 2, sTable) // Equatorial Guinea (Republic of)
        MccTableHelper.addMccEntry(628, "ga", 2, sTable) // Gabonese Republic
        MccTableHelper.addMccEntry(629, "cg", 2, sTable) // Congo (Republic of the)
        MccTableHelper.addMccEntry(630, "cd", 2, sTable) // Democratic Republic of the Congo
        MccTableHelper.addMccEntry(631, "ao", 2, sTable) // Angola (Republic of)
        MccTableHelper.addMccEntry(632, "gw", 2, sTable) // Guinea-Bissau (Republic of)
        MccTableHelper.addMccEntry(633, "sc", 2, sTable) // Seychelles (Republic of)
        MccTableHelper.addMccEntry(634, "sd", 2, sTable) // Sudan (Republic of the)
        MccTableHelper.addMccEntry(635, "rw", 2, sTable) // Rwanda (Republic of)
        MccTableHelper.addMccEntry(636, "et", 2, sTable) // Ethiopia (Federal Democratic Republic of)
        MccTableHelper.addMccEntry(637, "so", 2, sTable) // Somali Democratic Republic
        MccTableHelper.addMccEntry(638, "dj", 2, sTable) // Djibouti (Republic of)
        MccTableHelper.addMccEntry(639, "ke", 2, sTable) // Kenya (Republic of)
        MccTableHelper.addMccEntry(640, "tz", 2, sTable) // Tanzania (United Republic of)
        MccTableHelper.addMccEntry(641, "ug", 2, sTable) // Uganda (Republic of)
        MccTableHelper.addMccEntry(642, "bi", 2, sTable) // Burundi (Republic of)
        MccTableHelper.addMccEntry(643, "mz", 2, sTable) // Mozambique (Republic of)
        MccTableHelper.addMccEntry(645, "zm", 2, sTable) // Zambia (Republic of)
        MccTableHelper.addMccEntry(646, "mg", 2, sTable) // Madagascar (Republic of)
        MccTableHelper.addMccEntry(647, "re", 2, sTable) // Reunion (French Department of)
        MccTableHelper.addMccEntry(648, "zw", 2, sTable) // Zimbabwe (Republic of)
        MccTableHelper.addMccEntry(649, "na", 2, sTable) // Namibia (Republic of)
        MccTableHelper.addMccEntry(650, "mw", 2, sTable) // Malawi
        MccTableHelper.addMccEntry(651, "ls", 2, sTable) // Lesotho (Kingdom of)
        MccTableHelper.addMccEntry(652, "bw", 2, sTable) // Botswana (Republic of)
        MccTableHelper.addMccEntry(653, "sz", 2, sTable) // Swaziland (Kingdom of)
        MccTableHelper.addMccEntry(654, "km", 2, sTable) // Comoros (Union of the)
        MccTableHelper.addMccEntry(655, "za", 2, sTable) // South Africa (Republic of)
        MccTableHelper.addMccEntry(657, "er", 2, sTable) // Eritrea
        MccTableHelper.addMccEntry(658, "sh", 2, sTable) // Saint Helena, Ascension and Tristan da Cunha
        MccTableHelper.addMccEntry(659, "ss", 2, sTable) // South Sudan (Republic of)

        MccTableHelper.addMccEntry(702, "bz", 2, sTable) // Belize
        MccTableHelper.addMccEntry(704, "gt", 2, sTable) // Guatemala (Republic of)
        MccTableHelper.addMccEntry(706, "sv", 2, sTable) // El Salvador (Republic of)
        MccTableHelper.addMccEntry(708, "hn", 3, sTable) // Honduras (Republic of)
        MccTableHelper.addMccEntry(710, "ni", 2, sTable) // Nicaragua
        MccTableHelper.addMccEntry(712, "cr", 2, sTable) // Costa Rica
        MccTableHelper.addMccEntry(714, "pa", 2, sTable) // Panama (Republic of)
        MccTableHelper.addMccEntry(716, "pe", 2, sTable) // Peru
        MccTableHelper.addMccEntry(722, "ar", 3, sTable) // Argentine Republic
        MccTableHelper.addMccEntry(724, "br", 2, sTable) // Brazil (Federative Republic of)
        MccTableHelper.addMccEntry(730, "cl", 2, sTable) // Chile

        MccTableHelper.addMccEntry(732, "co", 3, sTable) // Colombia (Republic of)
        MccTableHelper.addMccEntry(734, "ve", 2, sTable) // Venezuela (Bolivarian Republic of)
        MccTableHelper.addMccEntry(736, "bo", 2, sTable) // Bolivia (Republic of)
        MccTableHelper.addMccEntry(738, "gy", 2, sTable) // Guyana

        MccTableHelper.addMccEntry(740, "ec", 2, sTable) // Ecuador
        MccTableHelper.addMccEntry(742, "gf", 2, sTable) // French Guiana (French Department of)
        MccTableHelper.addMccEntry(744, "py", 2, sTable) // Paraguay (Republic of)
        MccTableHelper.addMccEntry(746, "sr", 2, sTable) // Suriname (Republic of)
        MccTableHelper.addMccEntry(748, "uy", 2, sTable) // Uruguay (Eastern Republic of)
        MccTableHelper.addMccEntry(750, "fk", 2, sTable) // Falkland Islands (Malvinas)

        // Sorted by MCC for the binary search in entryForMcc
        sTable.sort()
    }

    /**
     * Returns "" when the MCC is not in the table, so callers never get null.
     */
    private fun countryOrRegionCodeForMcc(mcc: Int): String {
        // Not cached, lookup via entryForMcc
        val entry = entryForMcc(mcc)
        return if (entry == null || entry.mIso == null) "" else entry.mIso
    }

    /**
     * Given a mcc return the ISO two character country code
     */
    fun countryOrRegionCodeForMcc(mcc: String): String {
        // Any string that toInt rejects yields "": empty, non-digits, surrounding spaces, or a
        // value beyond Int range. Leading zeros parse, so "0460" gives "cn", the same as "460".
        try {
            return countryOrRegionCodeForMcc(mcc.toInt())
        } catch (ex: NumberFormatException) {
            Log.d(TAG, "countryOrRegionCodeForMcc_e:" + ex)
            return ""
        }
    }

    /**
     * Search sTable for mcc
     *
     * @return entry for mcc or null if not found
     */
    private fun entryForMcc(mcc: Int): UCLMccEntry? {
        // Probe entry: only mMcc is compared, so the blank iso and the 0 digit count never affect
        // the result.
        val entry = UCLMccEntry(mcc, "", 0)
        // binarySearch returns a negative insertion point when the MCC is absent. For example, 203
        // falls between 202 and 204, giving a negative index.
        val index = Collections.binarySearch(sTable, entry)
        // Any negative index means not found, so this returns null rather than a neighbouring
        // entry.
        return if (index < 0) null else sTable[index]
    }

    /**
     * Linear scan of the sorted table, returning the first match, which is the lowest MCC for that
     * ISO code. It returns null when nothing matches, including for "".
     */
    private fun getMccEntryFromIso(iso: String): UCLMccEntry? {
        var mccEntry: UCLMccEntry? = null
        for (entry in sTable) {
            // Case-insensitive comparison, so "GB", "gb" and "Gb" all match the "gb" entries.
            if ((iso.equals(entry.mIso, true))) {
                mccEntry = entry
                break
            }
        }
        return mccEntry
    }

    /**
     * Returns null for an unknown ISO code. Where a code has several MCCs, it returns the lowest:
     * "in" gives 404, "jp" gives 440, and "cn" gives 460.
     */
    fun getMcc(iso: String): Int? {
        var isoTmp: String = iso
        isoTmp = isoTmp.lowercase()
        val entry: UCLMccEntry? = getMccEntryFromIso(isoTmp)
        return entry?.mMcc
    }

    /**
     * do two mccs have the same country code?
     */
    fun sameCountryOrRegionCodeForMcc(mcc: String, otherMcc: String): Boolean {
        // Compares the ISO codes, not the MCC numbers: "234" and "235" both give "gb", so this
        // returns true. An unknown or unparseable MCC maps to "", so two such inputs also compare
        // equal and return true. For example, "abc" and "999" return true, while "abc" and "460"
        // return false.
        return countryOrRegionCodeForMcc(mcc) == countryOrRegionCodeForMcc(otherMcc)
    }
}
