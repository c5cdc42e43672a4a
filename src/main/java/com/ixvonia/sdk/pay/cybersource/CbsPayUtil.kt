/*
 * Turns a JSON form description into an HTML POST form that submits itself, and opens it in
 * CysPayWebActivity. The outcome is reported through a Boolean callback. payWap builds the markup
 * through getCysParamUrl before any screen starts, so bad JSON fails before the activity opens.
 * The activity's listener maps success to true and failure to false.
 */
package com.ixvonia.sdk.pay.cybersource

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson

internal object CbsPayUtil {

    fun payWap(context: Context, formInput: String?, formAction: String?, result: ((Boolean) -> Unit)?) {
        val cysParamUrl = getCysParamUrl(formInput, formAction)

        CysPayWebActivity.requestPayWebView(context, "", cysParamUrl, "", object : CysPayWebActivity.PayListener {
                override fun onPaySuccess() {
                    result?.invoke(true)
                }

                // The error text is dropped, so the caller learns only that payment did not
                // succeed.
                override fun onPayFail(errorMsg: String) {
                    result?.invoke(false)
                }
            }
        )

    }

    private fun getCysParamUrl(formInput: String?, formAction: String?): String {

        val map = HashMap<String, String?>()


        // formInput must hold non-empty JSON, because Gson returns null for null input and the
        // field reads below assume an object.
        val input = Gson().fromJson(formInput, CysFormInputBean::class.java)

        map["unsigned_field_names"] = input.unsigned_field_names
        map["amount"] = input.amount
        map["bill_to_address_postal_code"] = input.bill_to_address_postal_code
        map["override_backoffice_post_url"] = input.override_backoffice_post_url
        map["signature"] = input.signature
        map["bill_to_address_state"] = input.bill_to_address_state
        map["transaction_uuid"] = input.transaction_uuid
        map["locale"] = input.locale
        map["bill_to_email"] = input.bill_to_email
        map["transaction_type"] = input.transaction_type
        map["signed_field_names"] = input.signed_field_names
        map["reference_number"] = input.reference_number


        map["bill_to_address_country"] = input.bill_to_address_country
        map["bill_to_surname"] = input.bill_to_surname
        map["bill_to_address_line1"] = input.bill_to_address_line1
        map["profile_id"] = input.profile_id
        map["access_key"] = input.access_key
        map["override_custom_receipt_page"] = input.override_custom_receipt_page
        map["merchant_defined_data1"] = input.merchant_defined_data1
        map["bill_to_address_city"] = input.bill_to_address_city
        map["currency"] = input.currency
        map["bill_to_forename"] = input.bill_to_forename
        map["signed_date_time"] = input.signed_date_time
        map["override_custom_cancel_page"] = input.override_custom_cancel_page
        // Only the phone is checked for emptiness here. Other absent fields are added as null and
        // skipped when the inputs are written.
        if (!TextUtils.isEmpty(input.bill_to_phone))
            map["bill_to_phone"] = input.bill_to_phone

        val html = StringBuilder()
        // A null formAction becomes the literal text "null" through toString.
        html.append("<form action=\"${TextUtils.htmlEncode(formAction.toString())}\" method=\"post\" name=\"payform\" id=\"payform\">")
        // HashMap iteration order is unspecified, so the hidden inputs may appear in any order.
        for ((key, value) in map.entries) {
            if (value == null) continue

            html.append("<input  type=\"hidden\" id=\"")
            html.append(key)
            html.append("\"  name=\"")
            html.append(key)
            html.append("\" value=\"")
            // Values are HTML-encoded, so a value like a"b is written as a&quot;b and stays inside
            // its attribute.
            html.append(TextUtils.htmlEncode(value))
            html.append("\"/>")
        }
        // The inline script submits the form as soon as it runs, so the page moves straight on to
        // formAction.
        html.append("</form>" + "<script>document.getElementById('payform').submit()</script>")


        return html.toString()
    }
}
