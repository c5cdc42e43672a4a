package com.ixvonia.sdk.service.pay.entity.response

/**
 * Data of GetPaypalCredential when the source is "SDK". Callers only pass it on and read none of
 * its fields.
 */
class PaypalSdkCredential
