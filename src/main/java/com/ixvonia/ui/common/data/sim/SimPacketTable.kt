/*
 * Holds the table name and column names for SIM packet rows as compile-time constants, so every
 * query and schema statement uses the same spelling.
 */
package com.ixvonia.ui.common.data.sim

/**
 * Table and column names of the SIM packet table (SimPacketBean).
 */
object SimPacketTable {
    const val TABLE_USER = "simPacket"

    /**
     * Column names. A const val is copied into each caller when it compiles, so renaming one means
     * rebuilding the code that uses it.
     */
    object Columns {
        const val MID = "mid"
        const val CUSTOMER_ID = "customerId"
        const val GOODS_ID = "goodsId"
        const val GOODS_NAME = "goodsName"
        const val STATUS = "status"
        const val CREATE_TIME = "createTime"
        const val EFFECTIVE_TIME = "effectiveTime"
        const val EXPIRY_TIME = "expiryTime"
        const val ICCID = "iccid"
        const val RELATION_ID = "relationId"
        const val SIM_ROUTE = "simRoute"
        const val ESIM_ICCID = "esimIccid"
    }
}
