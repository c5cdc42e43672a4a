/*
 * Outer push envelope: message id, push type code, optional parsed body.
 */
package com.lansatra.push.bean

class BaseMessage(
    var messageId:String? = null,
    var pushtype:Int = 0,
    var messageBody: MessageBody? = null
)
