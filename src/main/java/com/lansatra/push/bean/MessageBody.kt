/*
 * Parsed push body fields filled by MessageUtil.getMessageBody; message holds the nested
 * MultiMessage.
 */
package com.lansatra.push.bean

import com.ixvonia.ui.common.push.bean.MultiMessage

class MessageBody(
    var customerId:String? = null,
    var messagetype:Int = 0,
    var endpointId:String? = null,
    var baidutoken:String? = null,
    var message: MultiMessage? = null
)
