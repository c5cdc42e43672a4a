/*
 * Second-IMEI diagnostic reply, where imei returns the inherited data property.
 */
package com.ixvonia.sdk.common.mina.msg

class FotaDiagIMEIRsp(data: String) : FotaDiagRsp() {
    val imei: String?
        get() = data;
}
