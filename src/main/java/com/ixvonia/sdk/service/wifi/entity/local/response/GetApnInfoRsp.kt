/*
 * Models the APN server response with a list of APN entries. Two entries are equal when numeric,
 * name, user name, password, auth and type all match, regardless of index, preferred or isSelect.
 */
package com.ixvonia.sdk.service.wifi.entity.local.response

/**
 * get Apn server response
 */
data class GetApnInfoRsp(
    val streamNo: String?,
    val resultCode: String?,
    val resultDesc: String?,
    val data: ApnData?
) {
    data class ApnData(
        val apnCount: Int,
        val apnLists: MutableList<ApnInfo>?
    ) {
        /**
         * isSelect is a var, so it can be toggled without changing equality or hash.
         */
        data class ApnInfo(

            val index: Int,
            val numeric: String,
            val name: String,
            val apnUserName: String,
            val apnPassword: String,
            val apnAuth: Int,
            val type: String,
            val preferred: Int = 0,
            var isSelect: Boolean = false
        ) {
            override fun equals(other: Any?): Boolean {
                // A null or non-ApnInfo argument becomes null, and every comparison against null
                // is false, so equals returns false.
                val info = other as? ApnInfo
                return (numeric == info?.numeric && name == info?.name && apnUserName == info?.apnUserName
                        && apnPassword == info?.apnPassword && apnAuth == info?.apnAuth && type == info?.type)
            }
            override fun hashCode(): Int {
                // Folds the compared fields, numeric through type, with factor 31.
                var result = numeric.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + apnUserName.hashCode()
                result = 31 * result + apnPassword.hashCode()
                // apnAuth is an Int, so its value is folded in as is.
                result = 31 * result + apnAuth
                result = 31 * result + type.hashCode()
                return result
            }

        }
    }
}
