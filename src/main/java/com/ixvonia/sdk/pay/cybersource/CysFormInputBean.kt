/*
 * Holds every CyberSource form field as a nullable string, with each property name used as the
 * field name, so renaming a property changes what is posted.
 */
package com.ixvonia.sdk.pay.cybersource

/**
 * Gson form of the CyberSource form input: property names are the hidden form fields posted to
 * the form action.
 */
internal class CysFormInputBean {
    var access_key: String? = null
    var amount: String? = null
    var bill_to_address_city: String? = null
    var bill_to_address_country: String? = null
    var bill_to_address_line1: String? = null
    var bill_to_address_postal_code: String? = null
    var bill_to_address_state: String? = null
    var bill_to_email: String? = null
    var bill_to_forename: String? = null
    var bill_to_phone: String? = null
    var bill_to_surname: String? = null
    var currency: String? = null
    var locale: String? = null
    var merchant_defined_data1: String? = null
    var override_backoffice_post_url: String? = null
    var override_custom_cancel_page: String? = null
    var override_custom_receipt_page: String? = null
    var profile_id: String? = null
    var reference_number: String? = null
    /**
     * signature covers the fields named in signed_field_names, and unsigned_field_names lists the
     * others, so changing any signed value without a new signature breaks the form.
     */
    var signature: String? = null
    var signed_date_time: String? = null
    var signed_field_names: String? = null
    var transaction_type: String? = null
    var transaction_uuid: String? = null
    var unsigned_field_names: String? = null
}
