package com.ixvonia.ui.common.util

import java.util.regex.Pattern

/**
 * Input format checks. Every check is false for null or empty input.
 */
object RegexUtils {

    /** name@domain.tld, words joined by '-', '+' or '.'. */
    private const val REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"

    /** The stricter form the card payment gateway takes: ASCII only, a letter TLD of 2 or more. */
    private const val REGEX_CYBERSOURCE_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$"

    /** The national number only (the country code is picked separately): 6 to 15 digits. */
    private const val REGEX_PHONE = "^\\d{6,15}$"

    /** 8 to 16 visible ASCII characters with at least one letter and one digit. */
    private const val REGEX_PASSWORD = "^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{8,16}$"

    /** Wi-Fi name or password: printable ASCII (space included), at most 63 characters. */
    private const val REGEX_WIFI = "^[\\x20-\\x7E]{1,63}$"

    @JvmStatic
    fun isEmail(input: CharSequence?): Boolean = isMatch(REGEX_EMAIL, input)

    @JvmStatic
    fun isCybersourceEmail(input: CharSequence?): Boolean = isMatch(REGEX_CYBERSOURCE_EMAIL, input)

    @JvmStatic
    fun isPhone(input: CharSequence?): Boolean = isMatch(REGEX_PHONE, input)

    @JvmStatic
    fun isPassword(input: CharSequence?): Boolean = isMatch(REGEX_PASSWORD, input)

    @JvmStatic
    fun isVaildWifi(input: CharSequence?): Boolean = isMatch(REGEX_WIFI, input)

    /** True when the whole input matches [regex]. */
    @JvmStatic
    fun isMatch(regex: String, input: CharSequence?): Boolean {
        return !input.isNullOrEmpty() && Pattern.matches(regex, input)
    }

    /** Every match of [regex] in [input] replaced by [replacement] ("$0" etc. refer to groups); "" for null. */
    @JvmStatic
    fun getReplaceAll(input: String?, regex: String, replacement: String): String {
        if (input == null) return ""
        return Pattern.compile(regex).matcher(input).replaceAll(replacement)
    }
}
