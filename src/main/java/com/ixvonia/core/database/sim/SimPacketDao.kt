/*
 * Reads and writes SimPacketBean rows through Room, treating rows with a non-null iso2List as
 * valid (unexpired) packets and rows with a null iso2List as expired ones. The plain queries
 * select, insert or delete by the whole table, by relationId, by iccid or by one of the two
 * groups. The update methods replace a group: they delete the matching old rows first and then
 * insert the new list, so the freshly inserted rows are never the ones removed.
 */
package com.ixvonia.core.database.sim

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.ixvonia.log.ULog

@Dao
interface SimPacketDao{
    /**
     * 从数据库查出SimPacketBean表列表
     */
    @Query("select * from SimPacketBean")
    fun queryAll(): List<SimPacketBean>?

    /**
     * 以LiveData形式观察SimPacketBean表数据
     */
    @Query("select * from SimPacketBean")
    fun queryLiveData(): LiveData<List<SimPacketBean>>?

    @Insert
    fun insert(data: List<SimPacketBean>)

    /**
     * Uses Room's default conflict handling, so a row whose relationId and expiryTime pair already
     * exists makes this insert fail.
     */
    @Insert
    fun insert(data: SimPacketBean)

    @Delete
    fun delete(data: SimPacketBean)

    @Delete
    fun deleteAll(data: List<SimPacketBean>)

    /**
     * Several rows can share a relationId, since expiryTime is also part of the key, but only one
     * matching row is returned.
     */
    @Query("select * from SimPacketBean where relationId = :relationId")
    fun queryPacketByRelationId(relationId: String): SimPacketBean?

    @Query("delete from SimPacketBean")
    fun deleteAllTable()

    /**
     * @return SimPacketBean表中的所有未过期流量包信息
     */
    @Query("select * from SimPacketBean where iso2List is not null")
    fun queryAllValidPacket(): List<SimPacketBean>?

    /**
     * 获取所有为过期的流量包信息
     * */
    @Query("select * from SimPacketBean where iso2List is null")
    fun queryAllExpiredPacket(): List<SimPacketBean>?

    @Query("select * from SimPacketBean where iccid = :iccid and iso2List is not null")
    fun queryAllValidPacketByIccid(iccid: String): List<SimPacketBean>?

    @Query("delete from SimPacketBean where iccid = :iccid and iso2List is not null")
    fun deleteValidPacketByIccid(iccid: String)

    /**
     * Removes the card's rows from both groups, unlike the two iccid deletes around it.
     */
    @Query("delete FROM SimPacketBean where iccid = :iccid")
    fun deleteByIccid(iccid: String)

    @Query("delete from SimPacketBean where iccid = :iccid and iso2List is null")
    fun deleteExpiredPacketByIccid(iccid: String)
    /**
     * SimPacketBean表中删除所有过期流量包信息
     */
    @Query("delete from SimPacketBean where iso2List is null")
    fun deleteAllExpiredPacket() {
        // Finds the expired rows and then removes them one by one through the @Delete method,
        // which matches rows by their relationId and expiryTime key.
        queryAllExpiredPacket()?.let {
            ULog.d("deleteAllExpiredPacket simPacket data = $it")
            deleteAll(it)
        }
    }

    @Query("delete from SimPacketBean where iso2List is not null")
    fun deleteAllValidPacket() {
        // Works the same way as deleteAllExpiredPacket, but on the rows whose iso2List is not
        // null.
        queryAllValidPacket()?.let {
            ULog.d("deleteAllValidPacket simPacket data = $it")
            deleteAll(it)
        }
    }
    /**
     * 某张卡未过期流量包信息更新，先删除表中原有之前的未过期信息，
     * 再将新的流量信息插入表中
     * */
    fun updateValidPacketByIccid(iccid: String?, dataList: List<SimPacketBean>) {
        ULog.d("updateValidPacketByIccid iccid=$iccid simPacketList = $dataList")
        // A null iccid skips the delete but still inserts, so the old valid rows stay and any new
        // row with the same key pair makes the insert fail.
        iccid?.let { deleteValidPacketByIccid(it) }
        insert(dataList)
    }

    /**
     * 某张卡过期流量包信息更新，先删除表中原有的过期流量包信息，
     * 再将最新的过期流量包信息更新如数据库
     * @param dataList 最新流量包信息
     */
    fun updateExpiredPacketByIccid(iccid: String?,dataList: List<SimPacketBean>) {
        ULog.d("updateExpiredPacketByIccid iccid=$iccid simPacketList = $dataList")
        // Only this card's expired rows are cleared; its valid rows and other cards' rows are
        // kept.
        iccid?.let { deleteExpiredPacketByIccid(it) }
        insert(dataList)
    }

    /**
     * 更新SimPacketBean所有过期卡信息 先删除全部过期流量包信息，再插入最新的查询到的
     * @param dataList 最新流量包信息
     */
    fun updateAllExpiredPacket(dataList: List<SimPacketBean>) {
        ULog.d("updateAllExpiredPacket simPacketList = $dataList")
        // The delete must come first, or the newly inserted expired rows would be removed as well.
        deleteAllExpiredPacket()
        insert(dataList)
    }

    /**
     * 更新SimPacketBean所有未过期卡信息 先删除全部未过期流量包信息，再插入最新的查询到的
     * @param dataList 最新流量包信息
     */
    fun updateAllValidPacket(dataList: List<SimPacketBean>) {
        ULog.d("updateAllValidPacket simPacketList = $dataList")
        // Clears every card's valid rows, not just one card's, before inserting the new list.
        deleteAllValidPacket()
        insert(dataList)
    }
}
