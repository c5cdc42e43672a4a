/*
 * String constants that name hidden classes and methods, plus two reflection helpers that look up
 * a class by name at run time and then read a public static field or call a public method. Each
 * helper catches every exception, prints and logs it, and returns null, so a caller can't tell a
 * failure from a genuine null result.
 */
package com.ixvonia.sdk.common.mina.utils

import com.ixvonia.log.ULog

import java.util.Arrays

object SystemHideClass {

    /**
     * These names are only checked when a lookup runs, so a misspelling shows up as a caught
     * exception and a null result.
     */
    val CLASS_SYSTEM_PROPERTIES = "android.os.SystemProperties"

    val CLASS_TELEPHONY_MANAGER = "android.telephony.TelephonyManager"

    val CLASS_TELEPHONY_SUBSCRIPTION_MANAGER = "android.telephony.SubscriptionManager"

    val METHOD_GET = "get"

    val METHOD_GET_SUBSCRIBER_ID = "getSubscriberId"

    val METHOD_GET_CURRENT_PHONE_TYPE = "getCurrentPhoneType"

    val METHOD_FROM = "from"

    val METHOD_GET_DATA_NETWORK_TYPE = "getDataNetworkType"

    val METHOD_GET_TELEPHONY_PROPERTY = "getTelephonyProperty"

    val METHOD_GET_PHONE_ID = "getPhoneId"

    val METHOD_GET_NETWORK_OPERATOR_FOR_PHONE = "getNetworkOperatorForPhone"



    fun getStaticField(className: String, fieldName: String): Any? {
        try {
            val clazz = Class.forName(className)
            val field = clazz.getField(fieldName)
            // The receiver is null, so this works only for static fields; an instance field throws
            // here, which the catch below turns into null.
            val result = field.get(null)
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.d("className : " + className + "| error_msg " + e.message)
        }

        return null
    }

    /**
     * The types in parameterTypes must match the target's declared signature exactly and in order,
     * because getMethod does no widening, and args must follow that order.
     */
    fun invokeMethod(className: String, methodName: String, `object`: Any, parameterTypes: Array<Class<*>>, vararg args: Any): Any? {
        try {
            val clazz = Class.forName(className)
            val method = clazz.getMethod(methodName, *Arrays.copyOf<Class<*>>(parameterTypes, parameterTypes.size))
            // If the target method itself throws, the exception arrives wrapped, so the logged
            // message may be null.
            val result = method.invoke(`object`, *Arrays.copyOf<Any>(args, args.size))
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            ULog.e("className : " + className + "| methodName:" + methodName + "| error_msg " + e.message)
        }

        return null
    }


}
