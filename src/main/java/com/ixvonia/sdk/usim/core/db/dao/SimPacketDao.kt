/*
 * Room data access for the sl_packet rows of the sl_sim_packet table, split into "valid" packets
 * and "expired" packets. Valid means USAGE_STATUS 1, UPDATE_MODE_STATUS not 0 or 3, and
 * PACKET_TYPE not 2. Expired means USAGE_STATUS 1 and PACKET_TYPE 2. Each update method first
 * deletes the rows of its category, either all of them or one ICCID's, and then inserts the new
 * list with replace-on-conflict. Rows outside the category stay in place.
 */
package com.ixvonia.sdk.usim.core.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvonia.sdk.usim.core.db.table.SimPacketBean

@Dao
interface SimPacketDao {

    @Query("select * from sl_sim_packet ORDER  BY START_TIME")
    fun queryAll(): MutableList<SimPacketBean>

    @Query("select * from sl_sim_packet ORDER  BY START_TIME")
    fun queryLiveData(): LiveData<MutableList<SimPacketBean>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: MutableList<SimPacketBean>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: SimPacketBean)

    //获取没有过期的包，排除0和3，
    @Query("SELECT * FROM sl_sim_packet WHERE USAGE_STATUS =1 AND UPDATE_MODE_STATUS !=0 AND" +
            " UPDATE_MODE_STATUS !=3 AND PACKET_TYPE != 2 ORDER  BY START_TIME")
    /**
     * Rows whose UPDATE_MODE_STATUS is NULL fail the != tests in SQL and are left out.
     */
    fun queryAllValidPacket(): MutableList<SimPacketBean>?

    @Delete
    fun delete(data: SimPacketBean)

    @Delete
    fun deleteAll(data: MutableList<SimPacketBean>)

    @Transaction
    fun updateAllValidPacket(dataList: MutableList<SimPacketBean>) {
        // Deletes exactly the rows queryAllValidPacket returns before inserting, all in one
        // transaction.
        deleteAllValidPacket()
        insert(dataList)
    }

    @Query("delete from sl_sim_packet")
    fun deleteAllTable()

    //获取 package_type=2 的Expired资费包
    @Query("SELECT * FROM sl_sim_packet WHERE USAGE_STATUS =1 AND PACKET_TYPE = 2 ORDER  BY START_TIME")
    fun queryAllExpiredPacket(): MutableList<SimPacketBean>?

    fun updateAllExpiredPacket(dataList: MutableList<SimPacketBean>) {
        deleteAllExpiredPacket()
        insert(dataList)
    }

    //跟据iccid的值 更新PACKET
    fun updateExpiredPacketByIccid(iccid: String?, dataList: MutableList<SimPacketBean>) {
        // With a null iccid nothing is deleted, and the list is only inserted or replaced by
        // primary key.
        iccid?.let {
            deleteExpiredPacketByIccid(iccid)
        }
        insert(dataList)
    }

    //跟据iccid的值 更新PACKET
    fun updateValidPacketByIccid(iccid: String?, dataList: MutableList<SimPacketBean>) {
        // A null iccid skips the delete. This delete filters on UPDATE_MODE_STATUS only, so for
        // that ICCID it also removes PACKET_TYPE 2 rows and rows whose USAGE_STATUS is not 1.
        iccid?.let {
            deleteValidPacketByIccid(iccid)
        }
        insert(dataList)
    }



    fun deleteAllValidPacket() {
        val list = queryAllValidPacket()
        list?.let {
            deleteAll(list)
        }
    }

    fun deleteAllExpiredPacket() {
        val list = queryAllExpiredPacket()
        list?.let {
            deleteAll(list)
        }
    }

    //获取CAN_USE !=0的数据
    @Query("SELECT * FROM sl_sim_packet WHERE ICCID =:iccid AND UPDATE_MODE_STATUS !=0 AND UPDATE_MODE_STATUS " +
            "!=3 AND CAN_USE !=0 ORDER  BY START_TIME")
   /**
    * Filters on CAN_USE instead of USAGE_STATUS and PACKET_TYPE, so for one ICCID it can return
    * rows that queryAllValidPacket excludes.
    */
   fun queryAllValidPacketByIccid(iccid: String?): MutableList<SimPacketBean>?

    @Query("SELECT * FROM sl_sim_packet WHERE relation_id =:relationId")
    fun queryPacketByRelationId(relationId: String?): SimPacketBean?

    @Query("DELETE FROM sl_sim_packet WHERE ICCID =:iccid AND PACKET_TYPE = 2")
    fun deleteExpiredPacketByIccid(iccid: String?)

    /**
     * Removes every packet of the ICCID in every category. A null iccid removes nothing.
     */
    @Query("DELETE FROM sl_sim_packet WHERE ICCID =:iccid")
    fun deleteByIccid(iccid: String?)

    @Query("DELETE FROM sl_sim_packet WHERE ICCID =:iccid AND  UPDATE_MODE_STATUS !=0 AND UPDATE_MODE_STATUS !=3")
    fun deleteValidPacketByIccid(iccid: String?)

}
