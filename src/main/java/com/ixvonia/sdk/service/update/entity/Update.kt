package com.ixvonia.sdk.service.update.entity

/**
 * @desc: Auto upgrade
 */
data class Update(val UDP:String?, val VER:String?, val MDVALUE:String?
                  , val DESC :String?, val SIZE:String? ,val FTP:String?) {
}
