package com.lansatra.push.bean

/**
 * pushtype codes; the BaseMessage default of 0 matches none of these.
 */
object MessageType {
    const val PUSH_TYPE_APP:Int = 1//app push
    const val PUSH_TYPE_SMS:Int = 2//sms
    const val PUSH_TYPE_EMAIL:Int = 3//email
}
