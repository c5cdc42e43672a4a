/*
 * Base type for diagnostic replies that holds item, time and data, with a companion that maps an
 * item code to the matching reply subtype. The factory only builds the object and does not fill
 * item, time or data.
 */
package com.ixvonia.sdk.common.mina.msg

open class FotaDiagRsp protected constructor() {
    var item: Int = 0;
    var time: Long = 0;
    var data: String? = null;

    companion object {
        /**
         * Builds the response type for a diagnostic item; only mainboard items
         * and the second IMEI yield a response, anything else gives null.
         */
        fun getFactory(item: Int, data: String): FotaDiagRsp? {
            val rsp: FotaDiagRsp? = null
            val rsp1:FotaDiagRsp =
                when (item) {
                    4001, 4002 ->    FotaDiagLocationRsp(data)
                    4003, 4004 ->    FotaDiagDeviceRsp(data)
                    4005, 4006 ->    FotaDiagServiceRsp(data)
                    4007, 4008 ->    FotaDiagNetworkRsp(data)
                    4504       ->    FotaDiagIMEIRsp(data)
                    else       ->    FotaDiagRsp()
                }
            // For example, 4002 builds a FotaDiagLocationRsp, but isMainboard(4002) is false, so
            // null is returned. 4009 passes the check but falls to the else branch and yields a
            // bare FotaDiagRsp.
            return if (isMainboard(item) || isSecondIMEI(item)) rsp1 else rsp
        }

        fun isMainboard(cmd: Int):Boolean{
            return (4001 == cmd) ||
                   (4003 == cmd) ||
                   (4005 == cmd) ||
                   (4007 == cmd) ||
                   (4009 == cmd);
        }
        fun isSecondIMEI(cmd:Int):Boolean{
            return 4504 == cmd;
        }
    }
}
