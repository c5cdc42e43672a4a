/*
 * Mutable holder for a chunked upload's progress: block counters, byte counts and the target
 * device, starting at zero or null.
 */
package com.ixvonia.sdk.common.mina.msg

class FotaPackUploadDatParams {
    var blockIndex: Int = 0        //当前包序号
    var blockLength: Int = 0       //当前包长度
    var blockQuantity: Int = 0     //总包数
    var deviceMac: String? = null        //设备mac
    var uploadedSize: Int = 0      //当前已经传输的字节数
    var lastBlockSize: Int = 0     //最后一包的字节数
    var uploadedBlockQuantity: Int = 0 //当前已上传的包数量
}
